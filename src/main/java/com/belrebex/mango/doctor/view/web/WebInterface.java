package com.belrebex.mango.doctor.view.web;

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
    
    int getProgress();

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
     * 初始化返回按钮
     * 
     */
    String initBackButton();
}
