/*
 * Shared click listener for the header action buttons, which reads the WebAction stored in the
 * clicked view's tag. An OpenActForResultAction starts its activity under requestOpenAct and is
 * remembered in openActAction so onActivityResult can deliver the result. A ClickAction runs
 * doClick.
 */
package com.belrebex.mango.doctor.view.activity;

import android.content.Intent;
import android.view.View;

import com.belrebex.mango.doctor.view.web.actions.ClickAction;
import com.belrebex.mango.doctor.view.web.actions.OpenActForResultAction;
import com.belrebex.mango.doctor.view.web.actions.WebAction;

class ActiveWebViewActivity$1 implements View.OnClickListener {
  final ActiveWebViewActivity activity;

  ActiveWebViewActivity$1(final ActiveWebViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view)
  {
    final Object tag = view.getTag();
    // Views whose tag is not a WebAction do nothing when clicked.
    if ((tag == null) || (!(tag instanceof WebAction)))
      return;

    WebAction action = (WebAction)tag;
    if ((action instanceof OpenActForResultAction)) {
      final OpenActForResultAction openAct = (OpenActForResultAction)action;
      Intent subIntent = openAct.getIntent(activity);
      activity.startActivityForResult(subIntent, ActiveWebViewActivity.requestOpenAct);
      activity.openActAction = openAct;
      return;
    }
    if ((action instanceof ClickAction)) {
      final ClickAction click = (ClickAction)action;
      click.doClick(activity);
    }
    // Actions of any other WebAction type are ignored.
    return;
  }
}
