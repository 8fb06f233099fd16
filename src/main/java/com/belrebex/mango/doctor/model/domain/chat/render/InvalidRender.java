/*
 * Supplies the gzh_invalid_item layout for a chat row and binds no data into it, so the row looks
 * the same whatever the message or position.
 */
package com.belrebex.mango.doctor.model.domain.chat.render;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.msg.IChatUser;
import com.belrebex.mango.component.msg.IRenderer;
import com.belrebex.mango.doctor.R;

public class InvalidRender implements IRenderer {
    @Override
    public int getViewId(boolean isSelfItem) {
        return R.layout.gzh_invalid_item;
    }

    @Override
    public void render(RichAdapter.ViewHolderFactory holder, IChatUser user, int position, boolean isSelfItem) {
    }
}
