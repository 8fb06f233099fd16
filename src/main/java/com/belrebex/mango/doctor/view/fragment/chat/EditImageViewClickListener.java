/*
 * Debounced click handler for the edit image view. PatientDetailFragment$$ViewBinder installs it
 * during bind, and each accepted click calls OnClick_editImageView, which opens the detail screen
 * in edit mode.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditImageViewClickListener extends DebouncingOnClickListener {
    final PatientDetailFragment$$ViewBinder binder;
    final PatientDetailFragment fragment;

    EditImageViewClickListener(final PatientDetailFragment$$ViewBinder binder, final PatientDetailFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.OnClick_editImageView();
    }
}
