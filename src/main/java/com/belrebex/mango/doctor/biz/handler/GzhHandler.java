/*
 * Acts on a tapped message whose JSON body carries either a link or a referral id. A link message
 * opens its url in the web page screen, with the title taken from a nested kv JSON string, and a
 * referral message opens the referral record detail by numeric id. Other message types, a null
 * entity and an empty body do nothing.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.doctor.model.entity.GzhMsgEntity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GzhHandler {

  private Activity activity;
  private GzhMsgEntity msgEntity;

  public GzhHandler(Activity act, GzhMsgEntity msg) {
    activity = act;
    msgEntity = msg;
  }

  public void handleMessage(int flag) {
    if (msgEntity != null) {
      if (isLinkMessage()) {
        if (!TextUtils.isEmpty(msgEntity.getMsgBody())) {
          try {
            JSONObject json = new JSONObject(msgEntity.getMsgBody());
            String kv = "";
            String link = "";
            if (json != null) {
              // Both fields default to empty strings, so a body without a url shows the empty-link
              // toast rather than throwing.
              kv = json.optString("kv", "");
              link = json.optString("url", "");
            }
            if (TextUtils.isEmpty(link)) {
              Toasts.show(activity, "链接地址为空");
            } else {
              String title = null;
              // The title stays null when kv is empty; a kv that is not valid JSON is caught and
              // also leaves it null, while a valid kv without a title yields the literal default.
              if (!TextUtils.isEmpty(kv)) {
                try {
                  title = new JSONObject(kv).optString("title", "分享");
                } catch (Exception e) {
                }
              }
              H5Handler.openWebPageWithFlags(activity, link, title, flag);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      } else if (isReferralMessage()) {
        if (!TextUtils.isEmpty(msgEntity.getMsgBody())) {
          String referralId = "";
          try {
            JSONObject json = new JSONObject(msgEntity.getMsgBody());
            // getString throws when referralId is missing, and the empty catch then leaves the id
            // empty so nothing opens.
            referralId = json.getString("referralId");
          } catch (JSONException e) {
          }
          if (!TextUtils.isEmpty(referralId)) {
            Intent intent = new Intent(activity, ReferralRecordDetailActivity.class);
            // The id is sent as a long extra, e.g. "1024" becomes 1024L.
            intent.putExtra("REFERRAL_RECORD_ID", Long.parseLong(referralId));
            activity.startActivity(intent);
          }
        }
      }
    }

  }

  public boolean isLinkMessage() {
    // Compares the raw type string with the enum constant's name, so the match is exact and
    // case-sensitive.
    return msgEntity.getMsgType().equals(AppConstants.MsgType.link.name());
  }

  public boolean isReferralMessage() {
    return msgEntity.getMsgType().equals(AppConstants.MsgType.referral.name());
  }
}
