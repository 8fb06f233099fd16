/*
 * Builds the footer indicator of a pull-to-refresh list, a progress bar and a hint text inflated
 * from the footer layout. The base constructor adds the inflated view first, so initViews can find
 * its children and then set the RESET state. Each later state change passes through
 * onStateChanged, which hides the progress bar and the hint before the base class calls the hook
 * that shows what the new state needs.
 */
package com.belrebex.mango.doctor.view.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

public class FooterLoadingLayout extends LoadingLayout {

    private ProgressBar progressBar;
    private TextView hintView;

    public FooterLoadingLayout(Context context) {
        super(context);
        initViews(context);
    }

    public FooterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context)
    {
        progressBar = (ProgressBar) findViewById(R.id.pull_to_load_footer_progressbar);
        hintView = (TextView) findViewById(R.id.pull_to_load_footer_hint_textview);
        // Setting RESET here runs onStateChanged, which leaves the progress bar gone and the hint
        // invisible but already holding the loading text.
        setState(ILoadingLayout.State.RESET);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        View container = LayoutInflater.from(context).inflate(R.layout.item_common_widget_pull_load_footer, null);
        return container;
    }

    /**
     * The footer has no time label, so the label is dropped.
     */
    @Override
    public void setLastUpdatedLabel(CharSequence label) {

    }


    @Override
    public int getContentSize() {
        View view = findViewById(R.id.pull_to_load_footer_content);
        // Before layout, or when the content view is absent, this falls back to 40 dp: at density
        // 2.0 that is 80 px.
        return null != view ? view.getHeight() : (int) (getResources().getDisplayMetrics().density * 40);
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State newState, ILoadingLayout.State oldState) {
        progressBar.setVisibility(View.GONE);
        hintView.setVisibility(View.INVISIBLE);

        super.onStateChanged(newState, oldState);
    }

    @Override
    protected void onReset() {
        hintView.setText(R.string.pull_to_refresh_header_hint_loading);
    }

    @Override
    protected void onPullToRefresh() {
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.pull_to_refresh_header_hint_normal2);
    }

    @Override
    protected void onReleaseToRefresh() {
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void onRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.pull_to_refresh_header_hint_loading);
    }

    @Override
    protected void onNoMoreData() {
        hintView.setVisibility(VISIBLE);
        hintView.setText(R.string.pushmsg_center_no_more_msg);
    }
}
