/*
 * Callback task for one server-side SMS share. onStart shows a loading dialog and onFinish
 * dismisses it. compute returns sendShare's Boolean, which onSuccess turns into a success or
 * failure toast before closing the activity. showError and onError only toast failure and leave
 * the activity open.
 */
package com.belrebex.mango.doctor.view.activity;

import android.support.v4.app.DialogFragment;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.doctor.view.dialog.LoadingDialog;

/**
 * Background task that sends the share through toolManager to the selected phone number, with a loading
 * dialog while it runs.
 */
class ShareActivity$1$1 extends Callback {
  final ShareActivity$1 listener;

  final String phone;

  ShareActivity$1$1(ShareActivity$1 listener, String phone) {
    this.listener = listener;
    this.phone = phone;
  }

  /**
   * Set in onStart. onFinish checks it for null, so dismissal is skipped if the dialog was never
   * created.
   */
  DialogFragment loadingDialog;

  @Override
  public Object compute() throws Exception {
    return sendShare();
  }

  @Override
  public void onStart() {
    loadingDialog = LoadingDialog.builder(listener.activity).show();
  }

  @Override
  public void onFinish() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onSuccess(Object o) {
    // The cast depends on compute returning the Boolean from sendShare.
    onShareResult((Boolean) o);
  }

  public Boolean sendShare() throws Exception {
    return listener.activity.toolManager.sendShareSms(phone).isSuccess();
  }

  public void onShareResult(Boolean success) {
    // A request that completes but reports failure still closes the sheet. Only showError and
    // onError keep it open, so the user can retry.
    Toasts.showShortToast(success ? "发送成功" : "发送失败", listener.activity);
    listener.activity.finish();
  }

  @Override
  public void showError(int errorCode, String errorDesc) {
    Toasts.showShortToast("发送失败", listener.activity);
  }

  @Override
  public void onError(Throwable e) {
    Toasts.showShortToast("发送失败", listener.activity);
  }
}
