/*
 * Shows MenuItem entries as rows of the pull-up list window sub-item layout, setting each row's
 * textView to the item's name field. The items are whatever the RichAdapter base has been given.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.gzh.MenuItem;

public class MenuItemAdapter extends RichAdapter<MenuItem> {

    public MenuItemAdapter(Context context) {
        super(context, R.layout.item_pull_up_list_window_sub_item);
    }

    @Override
    public void bindItem(ViewHolderFactory factory, int position) {
        MenuItem item = getItem(position);
        TextView contentText = factory.getView(R.id.textView);
        contentText.setText(item.name);
    }
}
