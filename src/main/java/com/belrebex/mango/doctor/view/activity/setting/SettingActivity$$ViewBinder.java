/*
 * Wires the four clickable rows of the settings screen to SettingActivity: bind looks up each
 * required view in the source by id and attaches a debouncing click listener that calls the
 * matching handler on the activity, so rapid repeat taps are collapsed. unbind does nothing
 * because bind keeps no references of its own.
 */
package com.belrebex.mango.doctor.view.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T activity, Object source) {
        ((View) finder.findRequiredView(source, R.id.logout_btn, "method 'onLogoutEvent'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onLogoutEvent();
            }
        });
        ((View) finder.findRequiredView(source, R.id.aboutView, "method 'onAboutMangoDoctorEvent'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onAboutMangoDoctorEvent(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.messageRemind, "method 'onMsgRemindEvent'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onMsgRemindEvent(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.safeSetting, "method 'onSafeSettingEvent'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onSafeSettingEvent(view);
            }
        });
    }

    @Override
    public void unbind(T activity) {
    }
}
