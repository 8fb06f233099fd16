/*
 * Builds the header indicator of a pull-to-refresh list, with an arrow, a progress bar, a hint and
 * a last-updated time inflated from the header layout. The base constructor adds the layout before
 * initViews looks up its children and prepares two 180-degree arrow rotations. State changes
 * arrive through onStateChanged, which first shows the arrow and hides the progress bar, then lets
 * the base class call the hook for the new state. The hooks flip the arrow up when the pull passes
 * the threshold and back down when it falls below again, and they swap the arrow for the progress
 * bar while refreshing.
 */
package com.belrebex.mango.doctor.view.widget.pullrefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

public class HeaderLoadingLayout extends LoadingLayout {

    /**
     * Length of each arrow flip, in milliseconds.
     */
    private static final int ANIMATION_DURATION = 150;

    private RelativeLayout headerContent;
    private ImageView arrowImage;
    private TextView hintView;
    private TextView timeView;
    private TextView lastUpdateTextView;
    private ProgressBar progressBar;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    public HeaderLoadingLayout(Context context) {
        super(context);
        initViews(context);
    }

    public HeaderLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        headerContent = (RelativeLayout) findViewById(R.id.pull_to_refresh_header_content);
        arrowImage = (ImageView) findViewById(R.id.pull_to_refresh_header_arrow);
        hintView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_header_progressbar);
        timeView = (TextView) findViewById(R.id.pull_to_refresh_header_time);
        lastUpdateTextView = (TextView) findViewById(R.id.pull_to_refresh_last_update_time_text);

        // 初始化动画效果
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(ANIMATION_DURATION);
        // fillAfter keeps the arrow pointing up after the animation ends instead of letting it
        // snap back.
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(ANIMATION_DURATION);
        rotateDownAnimation.setFillAfter(true);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // An empty or null label hides the caption but keeps its space; the time text is still
        // set, so it clears as well.
        lastUpdateTextView.setVisibility(TextUtils.isEmpty(label) ? View.INVISIBLE : View.VISIBLE);
        timeView.setText(label);
    }

    @Override
    public int getContentSize() {
        // When the content view was not found, this falls back to 60 dp: at density 3.0 that is
        // 180 px.
        return null != headerContent ? headerContent.getHeight() : (int) (getResources().getDisplayMetrics().density * 60);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        View container = LayoutInflater.from(context).inflate(R.layout.item_common_widget_pull_refresh_header, null);
        return container;
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State newState, ILoadingLayout.State oldState) {
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        super.onStateChanged(newState, oldState);
    }

    @Override
    protected void onReset() {
        arrowImage.clearAnimation();
        hintView.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected void onPullToRefresh() {
        // Only a drop back from RELEASE_TO_REFRESH flips the arrow down; coming from RESET the
        // arrow was never turned, so no animation runs.
        if (ILoadingLayout.State.RELEASE_TO_REFRESH == getPreState()) {
            arrowImage.clearAnimation();
            arrowImage.startAnimation(rotateDownAnimation);
        }
        hintView.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected void onReleaseToRefresh() {
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUpAnimation);
        hintView.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void onRefreshing() {
        // Clearing drops the held rotation before the arrow is hidden, so it reappears unrotated
        // at the next pull.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        hintView.setText(R.string.pull_to_refresh_header_hint_loading);
    }
}
