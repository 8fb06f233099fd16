/*
 * Shows a dialog with an optional title and a list of strings, both read from the fragment's
 * arguments, and reports a tapped row to an OnListDialogClick. The listener is a plain field, so
 * it must be set with setOnListDialogClick on the instance that is shown; while it is null, taps
 * do nothing.
 */
package com.belrebex.mango.doctor.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.adapter.ListDialogAdapter;

/**
 * 列表dialog
 */
public class ListDialogFragment extends DialogFragment {

    private TextView titleText; // title

    private ListView listView;
    private View headerView;

    private ListDialogAdapter adapter;

    OnListDialogClick onListDialogClick;

    public void setOnListDialogClick(OnListDialogClick onListDialogClick) {
        this.onListDialogClick = onListDialogClick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it is called here rather than in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.common_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //先得到bundle
        Bundle bundle = getArguments();

        View v = inflater.inflate(R.layout.fragment_list_dialog, container, false);
        titleText = (TextView) v.findViewById(R.id.titleText);
        listView = (ListView) v.findViewById(R.id.listView);
        headerView = v.findViewById(R.id.headerView);
        //列表
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onListDialogClick != null) {
                    // Items are cast to String, matching the string array given to the adapter.
                    String data = (String)parent.getItemAtPosition(position);
                    // The fragment itself is passed so the handler can dismiss it.
                    onListDialogClick.onDialogItemClick(ListDialogFragment.this, position, data);
                }
            }
        });


        // Without arguments no adapter is set, so the list stays empty and the header keeps its
        // visibility from the layout.
        if (bundle != null) {
            // Callers put the items and the title under these keys; a missing or empty title hides
            // the header.
            String[] array = bundle.getStringArray("DIALOG_LIST_DATA");
            String title = bundle.getString("DIALOG_LIST_TITLE");
            //如果有标题就显示，否则隐藏
            if (!TextUtils.isEmpty(title)) {
                headerView.setVisibility(View.VISIBLE);
                titleText.setText(title);
            } else {
                headerView.setVisibility(View.GONE);
            }

            adapter = new ListDialogAdapter(getActivity(), array);
            listView.setAdapter(adapter);
        }
        return v;
    }


    public interface OnListDialogClick {
        void onDialogItemClick(DialogFragment dialogFragment, int position, String data);
    }
}
