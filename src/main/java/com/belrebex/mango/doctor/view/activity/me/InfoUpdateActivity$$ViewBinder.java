/*
 * Binds the single-field edit screen. bind resolves six required views into the activity's fields
 * and casts each one except tipsView, which is kept as a plain View. It also attaches a debounced
 * listener that passes the clicked tvForShow view to onForShowEvent, and unbind sets the same six
 * fields to null.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class InfoUpdateActivity$$ViewBinder<T extends InfoUpdateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
        target.contentEdit = (EditText) finder.castView(view, R.id.content, "field 'content'");
        // One lookup serves both the forShowText field and the click listener, which is why its
        // description names a field and a method.
        view = (View) finder.findRequiredView(source, R.id.tvForShow, "field 'tvForShow' and method 'onForShowEvent'");
        target.forShowText = (TextView) finder.castView(view, R.id.tvForShow, "field 'tvForShow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onForShowEvent(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.titleText = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.words_count, "field 'wordsCount'");
        target.wordsCountText = (TextView) finder.castView(view, R.id.words_count, "field 'wordsCount'");
        view = (View) finder.findRequiredView(source, R.id.info_update_tips_view, "field 'tipsView'");
        target.tipsView = view;
        view = (View) finder.findRequiredView(source, R.id.long_tips_view, "field 'longView'");
        target.longTipsView = (TextView) finder.castView(view, R.id.long_tips_view, "field 'longView'");
    }

    /**
     * The listener on tvForShow stays attached; only the field references are cleared.
     */
    @Override
    public void unbind(T target) {
        target.contentEdit = null;
        target.forShowText = null;
        target.titleText = null;
        target.wordsCountText = null;
        target.tipsView = null;
        target.longTipsView = null;
    }
}
