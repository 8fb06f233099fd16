/*
 * Lays a translucent panel with a spinner and a label over a given view by means of a PopupWindow.
 * The window and label are built once, on the first setText or show, and then reused. show sizes
 * and places the window on the view's current bounds, and moves it in place when it is already up.
 * dismiss only hides it, so a later show can bring it back.
 */
package com.belrebex.mango.doctor.view.widget.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a "加载中..." spinner in a window laid exactly over a view (e.g. the chat list while a
 * message is being sent), so the view below can't be used until dismiss. Showing again moves the
 * window to the new view.
 */
public class AboveLoadingWindowHelper {

    private static final String LOADING_TEXT = "加载中...";

    private final Context context;
    /**
     * Null until the first setText or show; textView is created together with it, so setText can
     * rely on it after createWindow.
     */
    private PopupWindow window;
    private TextView textView;

    public AboveLoadingWindowHelper(Context context) {
        this.context = context;
    }

    private void createWindow() {
        final float density = context.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(0x33000000);
        // Clickable so that the panel consumes the taps that land on it.
        content.setClickable(true);

        ProgressBar progressBar = new ProgressBar(context);
        // The spinner is 36 dp square; at density 2.0 that is 72 by 72 pixels.
        content.addView(progressBar, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));

        textView = new TextView(context);
        textView.setText(LOADING_TEXT);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (8 * density);
        content.addView(textView, textParams);

        // Not focusable, so key events and focus stay with the activity; show replaces this
        // MATCH_PARENT size.
        window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(false);
    }

    public void setText(CharSequence text) {
        if (window == null) {
            createWindow();
        }
        textView.setText(text);
    }

    /**
     * Covers the view with the loading window. Nothing happens for a null or detached view, or
     * when the activity is finishing.
     */
    public void show(View anchor) {
        // A view that isn't attached has no window token to show the popup against.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (window == null) {
            createWindow();
        }
        int[] location = new int[2];
        // Window coordinates match the offsets that showAtLocation takes with NO_GRAVITY.
        anchor.getLocationInWindow(location);
        int width = anchor.getWidth();
        int height = anchor.getHeight();
        // When the window is already up, it is moved and resized in place instead of being shown a
        // second time.
        if (window.isShowing()) {
            window.update(location[0], location[1], width, height);
        } else {
            // A view that is not yet laid out reports 0, so the window then fills its parent
            // window instead of being zero-sized.
            window.setWidth(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT);
            window.setHeight(height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
        }
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    /**
     * Only hides the window; the window is kept, so a later show reuses it with the same text.
     */
    public void dismiss() {
        if (window != null && window.isShowing()) {
            try {
                window.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The activity's window is already gone.
            }
        }
    }
}
