/*
 * Wires the call screen's views and its cancel button to an activity instance. bind looks up three
 * required views by id, casts them into the target's fields, and attaches a debounced click
 * listener that calls cancelCall. unbind clears those three fields again. bind must run before the
 * target touches its views.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.RippleBackground;

public class Call400PhoneActivity$$ViewBinder<T extends Call400PhoneActivity> implements ButterKnife.ViewBinder<T> {
    public Call400PhoneActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and castView fails when the
        // view has the wrong type; the description string names the field in those errors.
        target.receiverImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.receiver_image, "field \'receiverImage\'"), R.id.receiver_image, "field \'receiverImage\'");
        target.receiverNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.receiver_name_tv, "field \'receiverNameTv\'"), R.id.receiver_name_tv, "field \'receiverNameTv\'");
        target.ripple = (RippleBackground) finder.castView((View) finder.findRequiredView(source, R.id.ripple, "field \'ripple\'"), R.id.ripple, "field \'ripple\'");
        ((View) finder.findRequiredView(source, R.id.cancel_call_image, "method \'cancelCall\'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
            // fast taps do not issue several cancels.
            @Override
            public void doClick(View view) {
                target.cancelCall();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are cleared; the click listener set in bind stays on the view.
        target.receiverImage = null;
        target.receiverNameTv = null;
        target.ripple = null;
    }
}
