/*
 * Debounced click handler for the edit view. PatientDetailFragment$$ViewBinder installs it during
 * bind, and each accepted click calls OnClick_editView, which opens the detail screen with edit
 * mode off.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditViewClickListener extends DebouncingOnClickListener {
    final PatientDetailFragment$$ViewBinder binder;
    final PatientDetailFragment fragment;

    EditViewClickListener(final PatientDetailFragment$$ViewBinder binder, final PatientDetailFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.OnClick_editView();
    }
}
