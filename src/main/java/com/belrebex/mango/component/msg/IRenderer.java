/*
 * Renders one kind of message: getViewId picks a layout by whether the message is mine, render
 * fills it.
 */
package com.belrebex.mango.component.msg;

import com.belrebex.mango.component.base.RichAdapter;

public interface IRenderer<M extends IMessage> {
    /**
     * 渲染消息布局
     */
    int getViewId(boolean mine);

    /**
     * 复写此方法，完成数据渲染
     */
    void render(RichAdapter.ViewHolderFactory v,IChatUser chatUser, int pos, boolean mine);
}
