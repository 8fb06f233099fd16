/*
 * Process-wide store of item heights keyed by adapter position, used to turn a position into a
 * scroll distance by summing the heights above it.
 */
package com.belrebex.mango.doctor.view.widget;

import android.util.SparseIntArray;

/**
 * 记录ListView或者GridView每个item的高度，
 * 可以通过计算在指定位置之前的所有item的高度之和，来确定滚动距离
 */
public class AdapterViewScrollDistanceHelper {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads; every caller shares this one heights map, so clear empties it for all of them.
     */
    private static volatile AdapterViewScrollDistanceHelper instance;
    private SparseIntArray heights;
    
    private AdapterViewScrollDistanceHelper() {
        heights = new SparseIntArray();
    }
    
    public static AdapterViewScrollDistanceHelper getInstance() {
        if(instance == null){
            synchronized (AdapterViewScrollDistanceHelper.class) {
                if(instance == null){
                    instance = new AdapterViewScrollDistanceHelper();
                }
            }
        }
        return instance;
    }
    
    public void setHeight(int position, int height){
        heights.put(position, height);
    }
    
    public int getHeight(int position){
        return heights.get(position, 0);
    }
    
    /**
     * 这个方法要在view创建完成之后才能调用，否则获取到的高度不准确
     */
    public int getOffset(int position){
        int offset = 0;
        // Positions never set count as 0: with heights 100, 50 and 80 at positions 0 to 2,
        // getOffset(2) is 150, and a position of 0 or less gives 0.
        for(int i = 0; i < position; i++){
            offset += heights.get(i, 0);
        }
        return offset;
    }
    
    public void clear(){
        heights.clear();
    }
}
