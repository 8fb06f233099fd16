/*
 * Wraps a plain Dialog around one fixed layout holding a title, message, progress bar, custom
 * content area, list and up to three buttons, which the setters make visible. The constructor sets
 * the content view and looks up every part at once, so any setter can run before show(). Each
 * button setter records a bit in buttonFlags and recomputes the button backgrounds from the full
 * set, so call order does not change the final look. onCreate sizes the window, and show() skips a
 * finishing activity and notifies a show listener after a short delay.
 */
package com.belrebex.mango.doctor.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.method.MovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.Utils;

public class CustomDialog extends Dialog {

    private TextView titleView;
    private View titleLayout;
    private TextView messageView;
    private Button confirmButton, middleButton, cancelButton;
    private LinearLayout customLayout;
    private ProgressBar progressBar;
    /**
     * Used to inflate custom views, to measure the display, and in show() to check whether an
     * Activity is finishing.
     */
    private Context context;
    private ListView listView;
    private View rootView;
    private View contentLayout;
    private View buttonDivider;
    MangoDialogListItemOnClickListener itemClickListener;

    private int buttonFlags;
    /**
     * Each flag is a distinct bit, so buttonFlags can hold any combination; for example, cancel
     * plus confirm is 1 | 4 = 5.
     */
    private static final int FLAG_CANCEL = 1, FLAG_MIDDLE = 2, FLAG_CONFIRM = 4;
    MangoDialogShowListener showListener;

    public CustomDialog(Context context) {
        super(context, R.style.MangoDialog);
        this.context = context;
        // Touching outside or pressing back closes the dialog by default; setBackKeyBlocked can
        // stop the back key.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.layout_mango_dialog);
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DisplayMetrics dm = Utils.getDisplayMetrics(context);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // The width is 85% of the shorter screen side, so it fits in both orientations: a
        // 1080x1920 display gives 918 pixels. The height is left as the window attributes had it.
        layoutParams.width = (int) (width >= height ? height * 0.85 : width * 0.85);
        this.getWindow().setAttributes(layoutParams);
        super.onCreate(savedInstanceState);
        // Only the first child of the custom area is stretched to full width; the custom view
        // setters leave exactly one child there.
        if (customLayout.getChildCount() > 0) {
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View child = customLayout.getChildAt(0);
            child.setLayoutParams(lps);
        }
    }

    private void initViews() {
        rootView = findViewById(R.id.dialog_root_view);
        titleView = (TextView) findViewById(R.id.dialog_title);
        titleLayout = findViewById(R.id.dialog_title_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        messageView = (TextView) findViewById(R.id.dialog_message);
        customLayout = (LinearLayout) findViewById(R.id.dialog_setview);
        contentLayout = findViewById(R.id.dialog_content_layout);
        listView = (ListView) findViewById(android.R.id.list);
        buttonDivider = findViewById(R.id.dialog_btn_msg_divider);
        confirmButton = (Button) findViewById(R.id.dialog_btn_confirm);
        middleButton = (Button) findViewById(R.id.dialog_btn_middle);
        cancelButton = (Button) findViewById(R.id.dialog_btn_cancel);
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(int id) {
        titleLayout.setVisibility(View.VISIBLE);
        titleView.setText(id);
    }

    public void setTitleText(String text) {
        titleLayout.setVisibility(View.VISIBLE);
        titleView.setText(text);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleLayout.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void setMessage(int id) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(id);
    }

    public void setMessage(CharSequence message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    public void setMessage(CharSequence message, int gravity) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setGravity(gravity);
        messageView.setText(message);
    }

    public void setMessage(Spanned message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    public void setMessageMovementMethod(MovementMethod method) {
        messageView.setMovementMethod(method);
    }

    /**
     * Inflating with a null parent drops the layout's root layout parameters, which onCreate then
     * replaces with full width.
     */
    public void setCustomView(int resId) {
        customLayout.setVisibility(View.VISIBLE);
        customLayout.removeAllViews();
        View view = View.inflate(context, resId, null);
        customLayout.addView(view);
    }

    public void setCustomView(View view) {
        customLayout.setVisibility(View.VISIBLE);
        customLayout.removeAllViews();
        customLayout.addView(view);
        customLayout.invalidate();
    }

    /**
     * Returns the holder layout, not the view placed in it; reach the custom view through
     * getChildAt(0).
     */
    public View getCustomView() {
        return customLayout;
    }

    public View getContentView() {
        return contentLayout;
    }

    /**
     * Buttons can be set in any order and more than once; each call rebinds text and listener and
     * ORs in its flag, which is never cleared.
     */
    public void setConfirmButton(int textId, View.OnClickListener listener) {
        bindButton(confirmButton, textId, listener);
        buttonFlags |= FLAG_CONFIRM;
        updateButtonBackgrounds();
    }


    public void setMiddleButton(int textId, View.OnClickListener listener) {
        bindButton(middleButton, textId, listener);
        buttonFlags |= FLAG_MIDDLE;
        updateButtonBackgrounds();
    }

    public void setCancelButton(int textId, View.OnClickListener listener) {
        bindButton(cancelButton, textId, listener);
        buttonFlags |= FLAG_CANCEL;
        updateButtonBackgrounds();
    }

    /**
     * Binding any button shows the divider above the button row, and the middle and cancel buttons
     * also show their own divider; the confirm button has none. A null listener makes the button
     * simply dismiss the dialog.
     */
    private void bindButton(Button button, int textId, View.OnClickListener listener) {
        buttonDivider.setVisibility(View.VISIBLE);
        if (button == middleButton) {
            findViewById(R.id.dialog_btn_middle_divider).setVisibility(View.VISIBLE);
        } else if (button == cancelButton) {
            findViewById(R.id.dialog_btn_cancel_divider).setVisibility(View.VISIBLE);
        }

        button.setVisibility(View.VISIBLE);
        button.setText(textId);
        if (listener != null) {
            button.setOnClickListener(listener);
        } else {
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * Picks backgrounds from the set of buttons present: all three get left, middle and right; one
     * alone gets the single shape; cancel with one other is left, with that other on the right;
     * middle with confirm is left and right. With no flags set it changes nothing.
     */
    private void updateButtonBackgrounds() {
        boolean hasCancel = (buttonFlags & FLAG_CANCEL) == FLAG_CANCEL;
        boolean hasMiddle = (buttonFlags & FLAG_MIDDLE) == FLAG_MIDDLE;
        boolean hasConfirm = (buttonFlags & FLAG_CONFIRM) == FLAG_CONFIRM;
        if (hasCancel || hasMiddle || hasConfirm) {
            if (hasCancel && hasMiddle && hasConfirm) {
                cancelButton.setBackgroundResource(R.drawable.dialog_btn_left);
                middleButton.setBackgroundResource(R.drawable.dialog_btn_middle);
                confirmButton.setBackgroundResource(R.drawable.dialog_btn_right);
            } else if (isSingleButton(hasCancel, hasMiddle, hasConfirm)) {
                cancelButton.setBackgroundResource(R.drawable.dialog_btn_single);
                middleButton.setBackgroundResource(R.drawable.dialog_btn_single);
                confirmButton.setBackgroundResource(R.drawable.dialog_btn_single);
            } else if (hasCancel) {
                cancelButton.setBackgroundResource(R.drawable.dialog_btn_left);
                if (hasMiddle) {
                    middleButton.setBackgroundResource(R.drawable.dialog_btn_right);
                } else {
                    confirmButton.setBackgroundResource(R.drawable.dialog_btn_right);
                }
            } else {
                // Reached only when cancel is absent and the set is not a single button, which
                // leaves middle and confirm both present.
                middleButton.setBackgroundResource(R.drawable.dialog_btn_left);
                confirmButton.setBackgroundResource(R.drawable.dialog_btn_right);
            }
        }
    }

    private boolean hasMultipleButtons(boolean hasCancel, boolean hasMiddle, boolean hasConfirm) {
        if (hasCancel) {
            return hasMiddle || hasConfirm;
        } else {
            return hasMiddle && hasConfirm;
        }
    }

    /**
     * True when exactly one of the three flags is set: with cancel, the other two must be off;
     * without it, exactly one of middle and confirm must be on.
     */
    private boolean isSingleButton(boolean hasCancel, boolean hasMiddle, boolean hasConfirm) {
        if (hasCancel) {
            return !hasMiddle && !hasConfirm;
        } else {
            return hasMiddle != hasConfirm;
        }
    }

    /**
     * Item clicks report the dialog and the row position, and the dialog stays open unless the
     * listener closes it. A null listener turns clicks into no-ops.
     */
    public void setAdapter(BaseAdapter adapter, MangoDialogListItemOnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CustomDialog.this.itemClickListener != null) {
                    CustomDialog.this.itemClickListener.onItemClick(CustomDialog.this, position);
                }
            }
        });
    }

    @Override
    public void show() {
        // A finishing activity gets no dialog; the call returns without showing the dialog or
        // notifying the show listener.
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        super.show();

        // The show listener is read 100 ms later on the calling thread's looper, so a listener set
        // right after show() is still called.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (showListener != null) {
                    showListener.onShow(CustomDialog.this);
                }

            }
        }, 100);
    }

    public void setShowListener(MangoDialogShowListener showListener) {
        this.showListener = showListener;
    }

    public ListView getListView() {
        return listView;
    }

    public interface MangoDialogListItemOnClickListener {
        public void onItemClick(Dialog dialog, int which);
    }

    public interface MangoDialogShowListener {
        public void onShow(Dialog dialog);
    }

    public void setBackKeyBlocked(boolean blocked) {
        if (blocked) {
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first event of a back press (repeat count 0) is consumed; other
                    // keys and repeated back events fall through to normal handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
        } else {
            // Clearing the listener returns back presses to the dialog's default handling.
            setOnKeyListener(null);
        }
    }
}
