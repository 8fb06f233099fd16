/*
 * Builds the footer row for a paged list and drives loading through LoadListener. While the
 * loading flag is false, each getFooterView call shows a progress message and asks the listener
 * for the next page; once a caller sets the flag to true, the footer shows the error text instead
 * and becomes clickable, and a click clears the flag and asks for a retry.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class ItemLoadMoreController {
    /**
     * When true, getFooterView shows the error and retry state; when false, it shows progress and
     * requests more.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private LayoutInflater inflater;
    LoadListener listener;


    public ItemLoadMoreController(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public View getFooterView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.service_progress_item_layout, parent, false);
        TextView messageTx = (TextView) view.findViewById(R.id.sync_message);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.sync_progress_bar);
        if (isLoading()) {
            messageTx.setText(R.string.sync_message_error);
            progressBar.setVisibility(View.GONE);
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared before onRetry so that the next footer built shows progress again.
                    setLoading(false);
                    if(listener!=null){
                        listener.onRetry();
                    }
                }
            });
        } else {
            messageTx.setText(R.string.sync_message_loading);
            progressBar.setVisibility(View.VISIBLE);
            if(listener!=null){
                listener.onLoadMore();
            }
        }
        return view;
    }

    public void setLoading(boolean isLoading) {
        this.loading.set(isLoading);
    }

    private boolean isLoading() {
        return this.loading.get();
    }

    /**
     * Has the same effect as setLoading(false).
     */
    public void resetLoading() {
        if (isLoading()) {
            setLoading(false);
        }
    }

    public void setLoadListener(LoadListener listener) {
        this.listener = listener;
    }

    public static interface LoadListener {
        public void onRetry();
        public void onLoadMore();
    }
}
