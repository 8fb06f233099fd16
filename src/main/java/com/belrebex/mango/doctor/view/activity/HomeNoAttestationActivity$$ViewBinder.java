/*
 * Binds the activity's attestation button and title text and wires three tapped views to its
 * handler methods through ButterKnife's Finder. Unbind then clears the two view fields.
 * findRequiredView fails if an id is missing from the inflated layout, and the description string
 * names the field or method in that error.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class HomeNoAttestationActivity$$ViewBinder<T extends HomeNoAttestationActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        final T activity__=target;
		View view;
		// One lookup serves both as the bound button field and as the click target that calls
		// attestation().
		view = finder.findRequiredView(source, R.id.attestationBtn, "field 'attestationBtn' and method 'attestation'");
		activity__.attestationBtn = (Button) finder.castView(view, R.id.attestationBtn, "field 'attestationBtn'");
		// ButterKnife's debouncing listener ignores a repeat click that arrives too soon after the
		// previous one.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View view) {
					activity__.attestation();
				}
			});
		view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
		activity__.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
		// contact_custom and exist_info_text only get click listeners and no fields, so unbind has
		// nothing to clear for them.
		view = finder.findRequiredView(source, R.id.contact_custom, "method 'contactCustom'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View view) {
					activity__.contactCustom();
				}
			});
		view = finder.findRequiredView(source, R.id.exist_info_text, "method 'exist'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View view) {
					activity__.exist();
				}
			});
	}

	@Override
	public void unbind(final T target) {
		final T activity__=target;
		activity__.attestationBtn = null;
		activity__.tvTitle = null;
	}
}
