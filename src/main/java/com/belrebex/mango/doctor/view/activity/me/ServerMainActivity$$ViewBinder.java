/*
 * Connects ServerMainActivity to its layout. bind looks up six TextViews by id and stores them in
 * the activity's fields. It then attaches click listeners to five container views, and each
 * listener forwards to one of the activity's handler methods. unbind clears only the six view
 * fields, so the click listeners stay attached to their views. Every lookup goes through the
 * Finder, which resolves ids against the given source, so bind has to run after that source's
 * layout is in place.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class ServerMainActivity$$ViewBinder<T extends ServerMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field or method when the id is
        // absent, so every id listed here must exist in the bound layout.
        View view = (View) finder.findRequiredView(source, R.id.oneServerBtn, "field 'oneServerBtn'");
        target.oneServerButton = (TextView) finder.castView(view, R.id.oneServerBtn, "field 'oneServerBtn'");
        view = (View) finder.findRequiredView(source, R.id.sevenServerBtn, "field 'sevenServerBtn'");
        target.sevenServerButton = (TextView) finder.castView(view, R.id.sevenServerBtn, "field 'sevenServerBtn'");
        view = (View) finder.findRequiredView(source, R.id.monthServerBtn, "field 'monthServerBtn'");
        target.monthServerButton = (TextView) finder.castView(view, R.id.monthServerBtn, "field 'monthServerBtn'");
        view = (View) finder.findRequiredView(source, R.id.server_day_tips, "field 'dayTips'");
        target.dayTipsView = (TextView) finder.castView(view, R.id.server_day_tips, "field 'dayTips'");
        view = (View) finder.findRequiredView(source, R.id.server_week_tips, "field 'weekTips'");
        target.weekTipsView = (TextView) finder.castView(view, R.id.server_week_tips, "field 'weekTips'");
        view = (View) finder.findRequiredView(source, R.id.server_month_tips, "field 'monthTips'");
        target.monthTipsView = (TextView) finder.castView(view, R.id.server_month_tips, "field 'monthTips'");
        view = (View) finder.findRequiredView(source, R.id.oneServerAllView, "method 'onOneClick'");
        // DebouncingOnClickListener drops further clicks until the main thread has run its posted
        // reset, so a fast double tap on the tile calls onOneClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onOneClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sevenServerAllView, "method 'onSevenClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSevenClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.monthServerAllView, "method 'onMonthClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMonthClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.server_record_view, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.custom_phone_view, "method 'onCustomPhoneEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCustomPhoneEvent(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners set in bind still hold the target
        // until their views go away.
        target.oneServerButton = null;
        target.sevenServerButton = null;
        target.monthServerButton = null;
        target.dayTipsView = null;
        target.weekTipsView = null;
        target.monthTipsView = null;
    }
}
