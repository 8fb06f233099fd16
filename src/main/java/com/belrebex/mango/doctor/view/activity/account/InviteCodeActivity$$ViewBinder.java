/*
 * Wires InviteCodeActivity's views. bind looks up nextBtn, nextTV and etInvitationCode in the
 * given source and attaches the three listener classes to them, and unbind releases the stored
 * button reference.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

// Generated code from Butter Knife.
public class InviteCodeActivity$$ViewBinder<T extends InviteCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and its message string names the field and
    // method that depend on that view.
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onUseInvitationCodeEvent'");
    target.nextBtn = (Button) finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
	view.setOnClickListener(new InviteCodeActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.nextTV, "method 'goRegisterInfo'");
	view.setOnClickListener(new InviteCodeActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.etInvitationCode, "method 'onTextChanged'");
	((TextView) view).addTextChangedListener(new InviteCodeActivity$$ViewBinder$3(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the field is nulled; the listeners set in bind stay attached to their views.
    target.nextBtn = null;
  }
}
