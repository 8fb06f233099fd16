/*
 * Opens what a find entry points to: an entry of type "html5" opens its link as a web page titled
 * with the main title and carrying the given intent flags, and any other type passes the link to
 * ActionHandler as an action key. A null link does nothing.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.belrebex.mango.doctor.model.entity.FindEntity;

public final class FindHandler {

  private final FindEntity findEntity;
  private final Context context;
  private ProgressDialog progressDialog;

  public FindHandler(FindEntity findEntity, Context context) {
    this.findEntity = findEntity;
    this.context = context;
  }

  public void openAction(int flag) {
    if (findEntity.getActionOrLink() != null) {
      if (isHtml5()) {
        String url = findEntity.getActionOrLink();
        String title = findEntity.getMainTitle();
        // An empty link on an html5 entry opens nothing; for other types the link goes to
        // ActionHandler unchecked, and unknown keys are ignored there.
        if (!TextUtils.isEmpty(url)) {
          H5Handler.openWebPageWithFlags(context, url, title, flag);
        }
      } else {
        ActionHandler.open(findEntity.getActionOrLink(), context);
      }
    }
  }

  public boolean isHtml5() {
    return "html5".equals(findEntity.getType());
  }

}
