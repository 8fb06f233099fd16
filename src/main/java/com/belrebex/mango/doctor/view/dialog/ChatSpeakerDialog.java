/*
 * Shows the recording prompt as a DialogFragment whose window takes no touch or focus, so gestures
 * stay with the screen underneath. onCreateView inflates the popup, caches the cancel view, volume
 * image, hint text and both hint strings, and starts in the volume state. updatePopoView then
 * switches between the volume state and the cancel state. onResume and onPause start and stop the
 * volume image's frame animation while the fragment is visible.
 */
package com.belrebex.mango.doctor.view.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

/**
 * 录音的提示组件
 */
public class ChatSpeakerDialog extends DialogFragment {
    private AnimationDrawable animationDrawable;
    private View cancelSendView;
    private ImageView volumeView;
    private TextView remindText;

    private CharSequence cancleSend;
    private CharSequence cancleSend2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_INPUT, R.style.common_dialog);
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater i = LayoutInflater.from(getActivity());
        View view = i.inflate(R.layout.widget_speak_popup_view, null);
        LinearLayout popLayout = (LinearLayout) view.findViewById(R.id.pop_clickToSpeack);
        // Alpha 90 out of 255 leaves the popup background about a third opaque.
        popLayout.getBackground().setAlpha(90);

        cancleSend = getText(R.string.cancel_send);
        cancleSend2 = getText(R.string.cancel_send2);

        cancelSendView = view.findViewById(R.id.cancelSendView);
        cancelSendView.setVisibility(View.GONE);
        volumeView = (ImageView) view.findViewById(R.id.volumeView);
        Drawable drawable = volumeView.getDrawable();
        // Only an AnimationDrawable gets animated; any other drawable leaves animationDrawable
        // null, and the lifecycle methods then skip it.
        if (drawable instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) drawable;
        }
        volumeView.setVisibility(View.VISIBLE);
        remindText = (TextView) view.findViewById(R.id.remindText);
        remindText.setText(cancleSend);
        return view;
    }

    /**
     * Before onCreateView has run, the cached views are null and the call does nothing. true shows
     * the volume image with the first hint; false shows the cancel view with the second hint.
     */
    public void updatePopoView(boolean showVolume) {
        if (cancelSendView != null) {
            if (showVolume) {
                cancelSendView.setVisibility(View.GONE);
                volumeView.setVisibility(View.VISIBLE);
                remindText.setText(cancleSend);
            } else {
                cancelSendView.setVisibility(View.VISIBLE);
                volumeView.setVisibility(View.GONE);
                remindText.setText(cancleSend2);
            }
        }
    }

    @Override
    public void onResume() {
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        super.onPause();
    }
}
