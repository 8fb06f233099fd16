/*
 * ButterKnife binder for ModifyPasswordActivity: bind stores the old and new password fields and
 * attaches listener $1 to nextBtn, and unbind clears only the two field references.
 * findRequiredView throws with the quoted description when an id is missing from the layout.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.oldPasswordInput = finder.castView((View) finder.findRequiredView(source, R.id.etOldPassword, "field 'etOldPassword'"), R.id.etOldPassword, "field 'etOldPassword'");
    target.newPasswordInput = finder.castView((View) finder.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword'"), R.id.etNewPassword, "field 'etNewPassword'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.nextBtn, "method 'onAffirmEvent'");
    view.setOnClickListener(new ModifyPasswordActivity$$ViewBinder$1(this, target));
  }

  @Override public void unbind(T target) {
    target.oldPasswordInput = null;
    target.newPasswordInput = null;
  }
}
