/*
 * Handler for the negative button of the page confirm dialog: it dismisses the dialog, then
 * cancels the JsResult so the page's confirm() returns false; a null result is skipped.
 */
package com.belrebex.mango.doctor.view.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ActiveWebViewActivity$CustomChromeClient$3
  implements DialogInterface.OnClickListener
{
  final ActiveWebViewActivity.CustomChromeClient client;
  final JsResult result;

  ActiveWebViewActivity$CustomChromeClient$3(final ActiveWebViewActivity.CustomChromeClient client, final JsResult result)
  {
    this.client = client;
    this.result = result;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which)
  {
    dialog.dismiss();
    if (this.result != null)
      this.result.cancel();
  }
}
