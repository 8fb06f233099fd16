/*
 * Attaches a debounced click listener to the next button that calls the target's onOkBtnClick.
 * findRequiredView throws if that id is missing. unbind has nothing to release because no views
 * are stored.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    public ResetPasswordActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.nextBtn, "method \'onOkBtnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkBtnClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
