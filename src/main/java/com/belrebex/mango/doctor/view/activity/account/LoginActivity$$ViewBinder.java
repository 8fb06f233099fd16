/*
 * Binds the login screen's views to LoginActivity's fields and connects their events to its
 * handler methods. bind looks up each view by id in the given source, stores it in the matching
 * field where there is one, and attaches listeners that forward focus, text, editor-action and
 * click events to methods on the target. unbind later clears the same twelve fields that bind
 * assigned.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type, here TextView; a view of another class fails
    // with the same description in the message.
    view = finder.findRequiredView(source, R.id.login_user_icon, "field 'loginUserIcon'");
    target.loginUserIcon = finder.castView(view, R.id.login_user_icon, "field 'loginUserIcon'");
    view = finder.findRequiredView(source, R.id.login_pwd_icon, "field 'loginPwdIcon'");
    target.loginPwdIcon = finder.castView(view, R.id.login_pwd_icon, "field 'loginPwdIcon'");
    // The phone field gets two listeners: focus changes recolour its icon, and text changes drive
    // the number formatting in onPhoneNumChanged.
    view = finder.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum', method 'onFocusChange', and method 'onPhoneNumChanged'");
    target.etPhoneNum = finder.castView(view, R.id.etPhoneNum, "field 'etPhoneNum'");
    view.setOnFocusChangeListener(
        new android.view.View.OnFocusChangeListener() {
          public void onFocusChange(android.view.View v, boolean hasFocus) {
            target.onFocusChange(v, hasFocus);
          }
        });
    ((TextView) view).addTextChangedListener(
        new android.text.TextWatcher() {
          public void afterTextChanged(android.text.Editable editable) {
          }

          public void beforeTextChanged(CharSequence text, int start, int count, int after) {
          }

          public void onTextChanged(CharSequence text, int start, int before, int count) {
            target.onPhoneNumChanged(text, start, before, count);
          }
        });
    // The password field gets three listeners: the keyboard action, focus and text changes.
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword', method 'onEditorAction', method 'onFocusChange', and method 'onPasswordChanged'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    ((TextView) view).setOnEditorActionListener(
        new android.widget.TextView.OnEditorActionListener() {
          public boolean onEditorAction(android.widget.TextView v, int actionId,
              android.view.KeyEvent event) {
            // The handler's boolean is passed through unchanged, so the handler decides whether
            // the editor action is consumed.
            return target.onEditorAction(v, actionId, event);
          }
        });
    view.setOnFocusChangeListener(
        new android.view.View.OnFocusChangeListener() {
          public void onFocusChange(android.view.View v, boolean hasFocus) {
            target.onFocusChange(v, hasFocus);
          }
        });
    ((TextView) view).addTextChangedListener(
        new android.text.TextWatcher() {
          public void afterTextChanged(android.text.Editable editable) {
          }

          public void beforeTextChanged(CharSequence text, int start, int count, int after) {
          }

          public void onTextChanged(CharSequence text, int start, int before, int count) {
            target.onPasswordChanged(text, start, before, count);
          }
        });
    // This field is typed as View, so the view is stored directly without castView.
    view = finder.findRequiredView(source, R.id.clear_phone_num_icon, "field 'clearPhoneNumIcon' and method 'onPhoneNumClearBtnClick'");
    target.clearPhoneNumIcon = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive in quick succession,
    // so a double tap calls the handler once.
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          public void doClick(android.view.View v) {
            target.onPhoneNumClearBtnClick();
          }
        });
    view = finder.findRequiredView(source, R.id.clear_pwd_icon, "field 'clearPwdIcon' and method 'onPasswordClearBtnClick'");
    target.clearPwdIcon = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          public void doClick(android.view.View v) {
            target.onPasswordClearBtnClick();
          }
        });
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onLoginBtnClick'");
    target.loginBtn = finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          public void doClick(android.view.View v) {
            target.onLoginBtnClick();
          }
        });
    view = finder.findRequiredView(source, R.id.defaultHead, "field 'defaultHead'");
    target.defaultHead = finder.castView(view, R.id.defaultHead, "field 'defaultHead'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onForgetPasswordBtnClick'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          public void doClick(android.view.View v) {
            target.onForgetPasswordBtnClick();
          }
        });
    // android.R.id.content is the activity's content frame; tapping outside the inputs reaches
    // this listener.
    view = finder.findRequiredView(source, android.R.id.content, "field 'contentView' and method 'onContentViewClick'");
    target.contentView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          public void doClick(android.view.View v) {
            target.onContentViewClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.helpBtn, "field 'helpBtn' and method 'onHelpBtnClick'");
    target.helpBtn = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          public void doClick(android.view.View v) {
            target.onHelpBtnClick();
          }
        });
    // The platform list id is only looked up and stored here; no listener is attached.
    view = finder.findRequiredView(source, android.R.id.list, "field 'bottomView'");
    target.bottomView = view;
    // loginArea is only looked up to attach a listener. It shares onContentViewClick with the
    // content frame and has no field.
    view = finder.findRequiredView(source, R.id.loginArea, "method 'onContentViewClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          public void doClick(android.view.View v) {
            target.onContentViewClick(v);
          }
        });
    // The register button also has no field, only a click listener.
    view = finder.findRequiredView(source, R.id.registerBtn, "method 'onRegisterBtnClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          public void doClick(android.view.View v) {
            target.onRegisterBtnClick();
          }
        });
  }

  /**
   * Only the fields are set to null; the listeners attached in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.loginUserIcon = null;
    target.loginPwdIcon = null;
    target.etPhoneNum = null;
    target.etPassword = null;
    target.clearPhoneNumIcon = null;
    target.clearPwdIcon = null;
    target.loginBtn = null;
    target.defaultHead = null;
    target.forgetPassword = null;
    target.contentView = null;
    target.helpBtn = null;
    target.bottomView = null;
  }
}
