/*
 * Handler for the positive button of the page alert dialog: it dismisses the dialog, then confirms
 * the JsResult so the page's alert() returns and its script continues; a null result is skipped.
 */
package com.belrebex.mango.doctor.view.activity;

import android.webkit.JsResult;

import com.belrebex.mango.doctor.view.dialog.IDialog;

class ActiveWebViewActivity$CustomChromeClient$1
  implements IDialog.OnClickListener
{
  final ActiveWebViewActivity.CustomChromeClient client;
  final JsResult result;

  ActiveWebViewActivity$CustomChromeClient$1(final ActiveWebViewActivity.CustomChromeClient client, final JsResult result)
  {
    this.client = client;
    this.result = result;
  }

  @Override
  public void onClick(final IDialog dialog, final int which)
  {
    dialog.dismiss();
    if (this.result != null)
      this.result.confirm();
  }
}
