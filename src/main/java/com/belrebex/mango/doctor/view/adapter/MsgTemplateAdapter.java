/*
 * Lists message templates, showing each template's content in its contentText view. Rows start
 * disabled: isEnabled returns false until setItemsEnabled(true), after which the base adapter
 * decides. removeItem rebuilds the item list without one position and redraws.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.MsgTemplateEntity;
import java.util.ArrayList;
import java.util.List;

public class MsgTemplateAdapter extends RichAdapter<MsgTemplateEntity> {

    /** 列表中每一项是否可选 */
    private boolean itemsEnabled;

    public MsgTemplateAdapter(Context context) {
        super(context, R.layout.item_msg_templet);
        itemsEnabled = false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Changing the flag through setItemsEnabled does not redraw by itself; it applies the next
        // time the list asks isEnabled.
        return itemsEnabled ? super.isEnabled(position) : false;
    }

    @Override
    public void bindItem(ViewHolderFactory factory, int position) {
        MsgTemplateEntity item = getItem(position);
        TextView contentText = factory.getView(R.id.contentText);
        contentText.setText(item.getContent());
    }

    public void setItemsEnabled(boolean itemsEnabled) {
        this.itemsEnabled = itemsEnabled;
    }

    /**
     * Drops the template at the position and redraws; an out-of-range position changes nothing.
     */
    public void removeItem(int position) {
        // Copies every item except the one at position. For example, with 3 items and position 1,
        // it keeps items 0 and 2.
        List<MsgTemplateEntity> rest = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (i != position) {
                rest.add(getItem(i));
            }
        }
        setItems(rest);
        notifyDataSetChanged();
    }
}
