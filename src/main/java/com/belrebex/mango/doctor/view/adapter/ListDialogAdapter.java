/*
 * Shows a fixed array of strings as dialog rows, writing each string into the row's textView. The
 * list given to setItems comes from Arrays.asList, so it is a fixed-size view backed by the array.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;

import java.util.Arrays;

/**
 * @Description:用于ListDialog
 */
public class ListDialogAdapter extends RichAdapter<String> {

    public ListDialogAdapter(Context context, String[] items) {
        super(context, R.layout.item_list_dialog);
        setItems(Arrays.asList(items));
    }

    @Override
    public void bindItem(ViewHolderFactory factory, int position) {
        ((TextView) factory.getView(R.id.textView)).setText(getItem(position).toString());
    }
}
