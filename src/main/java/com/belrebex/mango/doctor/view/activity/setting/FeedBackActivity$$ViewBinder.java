/*
 * Binds FeedBackActivity: the feedback input is stored in contentEditText and gets a text watcher
 * that forwards each finished edit to onContentChanged. The two counter text views are stored as
 * well. unbind nulls all three stored references.
 */
package com.belrebex.mango.doctor.view.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etSuggestionFeedBack, "field 'contentET' and method 'onTextChanged'");
    target.contentEditText = finder.castView(view, R.id.etSuggestionFeedBack, "field 'contentET'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Left empty because the activity asked only for the after-text-changed callback.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      
      // Runs after every edit, including the first programmatic text set, so the counter and
      // submit state follow the full current text.
      @Override public void afterTextChanged(Editable p0) {
        target.onContentChanged(p0);
      }
    });
    // tvNumCount shows the current length and tvCountOver shows the over-limit notice;
    // onContentChanged drives both.
    view = finder.findRequiredView(source, R.id.tvNumCount, "field 'tvNumCount'");
    target.countText = finder.castView(view, R.id.tvNumCount, "field 'tvNumCount'");
    view = finder.findRequiredView(source, R.id.tvCountOver, "field 'tvCountOver'");
    target.countOverText = finder.castView(view, R.id.tvCountOver, "field 'tvCountOver'");
  }

  @Override public void unbind(T target) {
    target.contentEditText = null;
    target.countText = null;
    target.countOverText = null;
  }
}
