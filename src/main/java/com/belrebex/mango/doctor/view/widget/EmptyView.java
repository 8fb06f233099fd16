package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

/**
 * Placeholder that covers a content area while it loads, when it has nothing to show (empty, or
 * "coming soon"), or when the load failed. The error state offers the main button (setMainBtn),
 * usually a retry; setShowMainBtn shows or hides it in the other states too. hide and showContent
 * take the placeholder away so the content shows.
 */
public class EmptyView extends FrameLayout {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_EXPECT = 4;

    private static final String DEFAULT_LOADING_TEXT = "加载中...";
    private static final String DEFAULT_EMPTY_TEXT = "暂无数据";
    private static final String DEFAULT_ERROR_TEXT = "加载失败，请检查网络";
    private static final String DEFAULT_NETWORK_ERROR_TEXT = "网络不给力";
    private static final String DEFAULT_EXPECT_TEXT = "敬请期待";
    private static final String DEFAULT_BUTTON_TEXT = "重新加载";

    private ProgressBar progressBar;
    private TextView iconView;
    private TextView messageView;
    private Button mainButton;

    private CharSequence loadingText = DEFAULT_LOADING_TEXT;
    private CharSequence emptyText = DEFAULT_EMPTY_TEXT;
    private CharSequence errorText = DEFAULT_ERROR_TEXT;
    private CharSequence expectText = DEFAULT_EXPECT_TEXT;
    private CharSequence iconText;

    private OnClickListener mainBtnListener;
    /**
     * Set by setShowMainBtn: forces the main button shown or hidden in every state but loading.
     */
    private Boolean showMainBtn;
    private int state = STATE_CONTENT;
    private boolean networkError;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CharSequence buttonText = DEFAULT_BUTTON_TEXT;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
            CharSequence text = a.getText(R.styleable.EmptyView_ev_emptyText);
            if (!TextUtils.isEmpty(text)) {
                emptyText = text;
            }
            text = a.getText(R.styleable.EmptyView_ev_errorText);
            if (!TextUtils.isEmpty(text)) {
                errorText = text;
            }
            text = a.getText(R.styleable.EmptyView_ev_loadingText);
            if (!TextUtils.isEmpty(text)) {
                loadingText = text;
            }
            text = a.getText(R.styleable.EmptyView_ev_buttonText);
            if (!TextUtils.isEmpty(text)) {
                buttonText = text;
            }
            a.recycle();
        }
        initViews(context, buttonText);
        // Like the content it covers, the view starts hidden until a state is shown.
        if (isInEditMode()) {
            showEmpty();
        } else {
            hide();
        }
    }

    private void initViews(Context context, CharSequence buttonText) {
        final float density = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(context);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density));
        box.addView(progressBar, progressParams);

        // Icon font glyph (setIconView), e.g. R.string.icon_font_happy.
        iconView = isInEditMode() ? new TextView(context) : new FontIcon(context);
        iconView.setGravity(Gravity.CENTER);
        iconView.setTextColor(Color.LTGRAY);
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        iconView.setVisibility(GONE);
        box.addView(iconView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.GRAY);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = (int) (12 * density);
        box.addView(messageView, messageParams);

        mainButton = new Button(context);
        mainButton.setText(buttonText);
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainBtnListener != null) {
                    mainBtnListener.onClick(v);
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = (int) (16 * density);
        box.addView(mainButton, buttonParams);

        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * The listener of the main button, shown in the error state. Null hides the button there.
     */
    public void setMainBtn(OnClickListener listener) {
        this.mainBtnListener = listener;
        updateViews();
    }

    /**
     * The main button's text and listener.
     */
    public void setMainBtn(CharSequence text, OnClickListener listener) {
        setMainBtnText(text);
        setMainBtn(listener);
    }

    public void setMainBtnText(CharSequence text) {
        mainButton.setText(text);
    }

    /**
     * Shows or hides the main button in the empty, expect and error states, whatever the states
     * would do by themselves (by default only the error state shows it, when it has a listener).
     */
    public void setShowMainBtn(boolean show) {
        this.showMainBtn = show;
        updateViews();
    }

    /**
     * Text of the state now shown (the loading, empty, expect or error text).
     */
    public void setTitle(CharSequence title) {
        switch (state) {
            case STATE_LOADING:
                loadingText = title;
                break;
            case STATE_ERROR:
                errorText = title;
                networkError = false;
                break;
            case STATE_EXPECT:
                expectText = title;
                break;
            case STATE_EMPTY:
            default:
                emptyText = title;
                break;
        }
        updateViews();
    }

    /**
     * Icon font glyph shown above the text in the empty, expect and error states; 0 removes it.
     *
     * @param iconTextRes string resource of the glyph, e.g. R.string.icon_font_happy
     */
    public void setIconView(int iconTextRes) {
        this.iconText = iconTextRes != 0 ? getContext().getText(iconTextRes) : null;
        updateViews();
    }

    public void setEmptyText(CharSequence text) {
        this.emptyText = text;
        updateViews();
    }

    public void setErrorText(CharSequence text) {
        this.errorText = text;
        this.networkError = false;
        updateViews();
    }

    public void setLoadingText(CharSequence text) {
        this.loadingText = text;
        updateViews();
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    /**
     * Same as {@link #showLoading()}.
     */
    public void showProgress() {
        showLoading();
    }

    public void showEmpty() {
        setState(STATE_EMPTY);
    }

    public void showError() {
        setState(STATE_ERROR);
    }

    /**
     * Same as {@link #showEmpty()}.
     */
    public void showNoData() {
        showEmpty();
    }

    /**
     * The error state with the network error text ("网络不给力").
     */
    public void showNetworkError() {
        showError();
        networkError = true;
        updateViews();
    }

    /**
     * "Coming soon" state, for content that is not offered yet.
     */
    public void showExpect() {
        setState(STATE_EXPECT);
    }

    /**
     * Takes the placeholder away; the content under it shows.
     */
    public void showContent() {
        setState(STATE_CONTENT);
    }

    /**
     * Same as {@link #showContent()}.
     */
    public void hide() {
        showContent();
    }

    public int getState() {
        return state;
    }

    private void setState(int state) {
        this.state = state;
        this.networkError = false;
        updateViews();
    }

    private void updateViews() {
        iconView.setText(iconText);
        switch (state) {
            case STATE_LOADING:
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                iconView.setVisibility(GONE);
                messageView.setText(loadingText);
                mainButton.setVisibility(GONE);
                break;
            case STATE_EMPTY:
                showMessage(emptyText, false);
                break;
            case STATE_EXPECT:
                showMessage(expectText, false);
                break;
            case STATE_ERROR:
                showMessage(networkError ? DEFAULT_NETWORK_ERROR_TEXT : errorText, mainBtnListener != null);
                break;
            case STATE_CONTENT:
            default:
                setVisibility(GONE);
                break;
        }
    }

    private void showMessage(CharSequence text, boolean buttonByDefault) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        iconView.setVisibility(iconText != null ? VISIBLE : GONE);
        messageView.setText(text);
        boolean showButton = showMainBtn != null ? showMainBtn : buttonByDefault;
        mainButton.setVisibility(showButton ? VISIBLE : GONE);
    }
}
