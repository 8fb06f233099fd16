/*
 * Looks up remarkText and listView in the source and casts each to its field type, then nulls both
 * fields on unbind. A missing id makes findRequiredView fail with the field named in its
 * description.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class SelectDateActivity$$ViewBinder<T extends SelectDateActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        final T activity__=target;
		View view;
		view = finder.findRequiredView(source, R.id.remarkText, "field 'remarkText'");
		activity__.remarkText = (TextView) finder.castView(view, R.id.remarkText, "field 'remarkText'");
		view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
		activity__.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
	}

	@Override
	public void unbind(final T target) {
		final T activity__=target;
		activity__.remarkText = null;
		activity__.listView = null;
	}
}
