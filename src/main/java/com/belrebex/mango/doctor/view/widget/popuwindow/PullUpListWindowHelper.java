/*
 * Builds a new PopupWindow each time a list is shown: single-line entries separated by dividers,
 * measured to their natural size, widened to the anchor's width or a minimum, then placed centered
 * just above the anchor. Only one window is held at a time. Showing again or tapping an entry
 * first dismisses the previous window and drops it. The click listener is read when the tap
 * happens, so it can be set or replaced after the list is shown.
 */
package com.belrebex.mango.doctor.view.widget.popuwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrebex.mango.doctor.model.domain.gzh.MenuItem;

import java.util.List;

/**
 * Pops a list of sub-menus up above a menu button (the bottom menu of a public account chat). A
 * tap on an entry closes the list and hands the entry to the OnSubMenuItemClick listener; a tap
 * outside just closes it.
 */
public class PullUpListWindowHelper {

    /**
     * Receives the sub-menu entry that was tapped, with the view of the entry.
     */
    public interface OnSubMenuItemClick {
        void onSubMenuItemClick(View v, MenuItem menuItem);
    }

    private static final int ITEM_HEIGHT_DP = 44;
    private static final int MIN_WIDTH_DP = 96;
    private static final int GAP_DP = 4;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    private final Context context;
    private PopupWindow window;
    private OnSubMenuItemClick onSubMenuItemClick;

    public PullUpListWindowHelper(Context context) {
        this.context = context;
    }

    public void setOnSubMenuItemClickListener(OnSubMenuItemClick listener) {
        this.onSubMenuItemClick = listener;
    }

    /**
     * Shows the entries above the anchor, centered on it and at least as wide as it. An empty or
     * null list shows nothing.
     */
    public void showWithItems(View anchor, List<MenuItem> items) {
        // Closes any list already up, so a second call replaces it rather than stacking windows.
        dismiss();
        if (anchor == null || anchor.getWindowToken() == null || items == null || items.isEmpty()) {
            return;
        }
        final float density = context.getResources().getDisplayMetrics().density;

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // At least 1 pixel, since (int) density is 0 on displays with a density below 1.
        background.setStroke(Math.max(1, (int) density), DIVIDER_COLOR);
        background.setCornerRadius(4 * density);
        list.setBackgroundDrawable(background);

        int itemHeight = (int) (ITEM_HEIGHT_DP * density);
        for (int i = 0; i < items.size(); i++) {
            final MenuItem item = items.get(i);
            // Dividers go only between entries, so n entries get n - 1 of them.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(DIVIDER_COLOR);
                list.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
            }
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextColor(TEXT_COLOR);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            int padding = (int) (12 * density);
            textView.setPadding(padding, 0, padding, 0);
            textView.setTag(item);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window is dismissed before the listener runs, so the listener may show a
                    // new list right away.
                    dismiss();
                    if (onSubMenuItemClick != null) {
                        onSubMenuItemClick.onSubMenuItemClick(v, item);
                    }
                }
            });
            list.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }

        // UNSPECIFIED lets the list report its natural size before a window exists to constrain
        // it.
        list.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Example at density 2.0: a list 150 px wide above a 120 px button gets max(150, 120, 192)
        // = 192 px.
        int width = Math.max(Math.max(list.getMeasuredWidth(), anchor.getWidth()), (int) (MIN_WIDTH_DP * density));
        int height = list.getMeasuredHeight();

        // Focusable, together with outside touchable and a background, so a tap outside closes the
        // window.
        window = new PopupWindow(list, width, height, true);
        window.setBackgroundDrawable(new GradientDrawable());
        window.setOutsideTouchable(true);
        window.setTouchable(true);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Centers on the anchor: an anchor 120 px wide at x 300 and a window 192 px wide give 300
        // + (120 - 192) / 2 = 264.
        int x = location[0] + (anchor.getWidth() - width) / 2;
        int y = location[1] - height - (int) (GAP_DP * density);
        // Clamped to 0 so that a wide list near the left edge or a tall one near the top doesn't
        // start off the window.
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        // Set to null so that isShowing reports false and the next list builds a fresh window.
        window = null;
    }
}
