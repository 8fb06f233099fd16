/*
 * Server-share hook handed to ShareSMS. When the user picks a phone number, it submits a
 * ShareActivity$1$1 task through the activity to send the share for that number.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.doctor.view.widget.share.ShareSMS;

class ShareActivity$1 implements ShareSMS.ShareByServer {
  final ShareActivity activity;

  ShareActivity$1(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPhoneSelected(final String phone) {
    activity.submitTask(new ShareActivity$1$1(this, phone));
  }
}
