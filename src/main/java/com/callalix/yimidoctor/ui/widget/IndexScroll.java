/*
 * Vertical index bar: it draws each string of indexList centred in an equal-height row and turns a
 * finger's Y position into a row number. itemHeight, the view height divided by the entry count,
 * is recomputed in onMeasure, onSizeChanged and setIndexList, and both onDraw and onTouchEvent
 * depend on it. Touches report down and up to an OnIndexChangeListener, and a row is reported only
 * when it differs from selectIndex. With a null or empty list nothing is drawn and touches get
 * View's default handling.
 */
package com.callalix.yimidoctor.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.callalix.yimidoctor.R;

import java.util.List;

public class IndexScroll extends View{
	
	private static final int DEFAULT_TEXT_SIZE=12;
	private List<String> indexList;
	private Paint paint;
	private int itemHeight;
    private OnIndexChangeListener indexChangeListener;
    private int selectIndex = 0;
	
	public IndexScroll(Context context){
	    this(context, null);
	}
	
	public IndexScroll(Context context, AttributeSet attrs){
	    this(context, attrs, 0);
	}
	
	public IndexScroll(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
		
        TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.IndexScrollStyle);
		// Attributes are read by position in IndexScrollStyle; getDimension returns the fallback
		// 12 unchanged, so it acts as raw pixels.
		float textSize=ta.getDimension(0, DEFAULT_TEXT_SIZE);
		int textColor=ta.getColor(1, Color.BLACK);
        ta.recycle();
		
		paint=new TextPaint();
		paint.setTextSize(textSize);
		paint.setColor(textColor);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (indexList != null && indexList.size()>0) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Integer division leaves any remainder unused at the bottom, e.g. 500px over 26
            // entries gives rows of 19px.
            itemHeight = heightSize / indexList.size();
        }
    }
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	    if (indexList != null && indexList.size()>0) {
            itemHeight = h / indexList.size();
        }
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
	    if (indexList == null || indexList.size()==0) {
	        return;
        }
	    
	    int viewWidth=getWidth();
	    float y=0;
	    for(int i=0,n=indexList.size();i<n;i++){
	        String text=indexList.get(i);
	        float textWidth=paint.measureText(text);
	        float x=(viewWidth-textWidth)/2;
	        // y grows before drawing, so entry i's baseline sits at the bottom of its row, at
	        // (i+1) * itemHeight.
	        y+=itemHeight;
	        canvas.drawText(text, x, y, paint);
	    }
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result=super.onTouchEvent(event);
		if (indexList != null && indexList.size()>0) {
		    // Y is clamped to the view, divided by the row height and capped at the last row; e.g.
		    // height 260 with 26 entries gives 10px rows, y 265 or 259 both map to 25, and y -5
		    // maps to 0.
		    int position = Math.min((int) (Math.min(Math.max(event.getY(), 0), getHeight()) / itemHeight), indexList.size() - 1);
    		switch (event.getAction()) {
    		case MotionEvent.ACTION_DOWN:
                if (indexChangeListener != null) {
                    indexChangeListener.onIndexTouchDown();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // Up and cancel only report the end of the touch and return without selecting a row.
            case MotionEvent.ACTION_UP:
                if (indexChangeListener != null) {
                    indexChangeListener.onIndexTouchUp();
                }
                return result;
    		case MotionEvent.ACTION_MOVE:
    			break;
    		default:
    		    return result;
    		}
    		// Down and move reach here; a row is reported only when it differs from selectIndex,
    		// so moving within one row, or touching down on the row already selected, fires
    		// nothing.
    		if (position != selectIndex) {
    		    selectIndex = position;
    		    notifyIndexChanged(position);
    		}
    		// Claiming the event from ACTION_DOWN onward keeps the following move and up events
    		// coming to this view.
    		result=true;
		}
		return result;
	}
	
	public interface OnIndexChangeListener{
        void onIndexTouchDown();
        void onIndexSelected(int index);
        void onIndexTouchUp();
	}
	
	private void notifyIndexChanged(int position){
        if (indexChangeListener != null) {
            indexChangeListener.onIndexSelected(position);
        }
	}
	
	public void setSelectIndex(int position){
	    // Updates the selection without notifying, so a later touch on this row will not call
	    // onIndexSelected.
	    this.selectIndex = position;
	}
	
	public void setIndexList(List<String> indexList){
		// itemHeight is recalculated here from the current height, and again on the next measure or size change.
		this.indexList=indexList;
		if (indexList != null && indexList.size()>0) {
		    itemHeight = getHeight() / indexList.size();
		}
        invalidate();
	}
	
	public void setOnIndexChangeListener(OnIndexChangeListener indexChangeListener){
		this.indexChangeListener=indexChangeListener;
	}
}
