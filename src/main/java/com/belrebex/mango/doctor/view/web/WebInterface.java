package com.belrebex.mango.doctor.view.web;

import android.content.Context;

import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.component.util.ShakeHelper;
import com.belrebex.mango.doctor.view.web.bean.WebEvent;
import com.belrebex.mango.doctor.view.web.actions.WebAction;
import com.belrebex.mango.doctor.view.web.execute.impl.LocalExecute;
import com.belrebex.mango.doctor.view.web.inters.Inter;

/**
 * 
 * web 接口,面向对象
 */
public interface WebInterface {
	void callJs(final String js);

    /**
     * 刷新
     */
    void reload();
    
    int getOpenLevel();

    /**
     * 给Web添加Interface
     * 
     * @param inter
     * @param callback
     */
    void addInter(Inter inter, LocalExecute.OnCallback callback);
    
    /**
     * 添加Action
     * 
     * @param action
     */
    void addAction(WebAction action);
    
    /**
     * 返回当前页面的地址
     * 
     */
    String getCurrentUrl();

    /**
     * 开始监听摇一摇: 每次摇动(两次间隔至少 timeInterval 毫秒)向页面发送 shake 事件.
     * The implementing class must be a Context (the web activity).
     */
    default void startShake(int timeInterval) {
        ShakeHelper.getInstance().startListening((Context) this, timeInterval, new ShakeHelper.ShakeListener() {
            @Override
            public void onShake() {
                callJs("javascript:if(JSBridge.onEvent){JSBridge.onEvent(" + Jsons.toJson(new WebEvent("shake")) + ")}");
            }
        });
    }

    /**
     * 停止监听摇一摇
     */
    default void stopShake() {
        ShakeHelper.getInstance().stopListening((Context) this);
    }
}
