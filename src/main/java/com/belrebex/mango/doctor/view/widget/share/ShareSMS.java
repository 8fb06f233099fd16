package com.belrebex.mango.doctor.view.widget.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.belrebex.mango.doctor.view.activity.ContactsListActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.SmsHandler;

/**
 * Shares by SMS. Content marked smsByServer is sent by the server: the user picks a contact
 * (ContactsListActivity), and the picked phone number goes to the ShareByServer callback, which
 * asks the server to send the message. Other content goes out through the SMS target of the
 * Umeng service.
 */
public class ShareSMS extends ShareTarget {

    /**
     * Sends the share to the phone number through the server.
     */
    public interface ShareByServer {
        void onPhoneSelected(String phone);
    }

    /**
     * Request code of the contact picker; ContactsListActivity answers with "CONTACTS_PHONE".
     */
    public static final int REQUEST_PICK_CONTACT = 0x5301;

    private ShareByServer serverCallback;

    public ShareSMS(Activity activity) {
        super(activity);
    }

    public void setServerCallback(ShareByServer serverCallback) {
        this.serverCallback = serverCallback;
    }

    @Override
    public void share(ShareDO content) {
        if (content == null) {
            Toast.makeText(activity, "没有可分享的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (content.smsByServer && serverCallback != null) {
            try {
                activity.startActivityForResult(new Intent(activity, ContactsListActivity.class), REQUEST_PICK_CONTACT);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "无法打开通讯录", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        new SmsHandler().e();
        postShare(content, SHARE_MEDIA.SMS);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_CONTACT) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            String phone = data.getStringExtra("CONTACTS_PHONE");
            // Contacts keep spaces and dashes in their numbers; the server wants digits.
            phone = phone == null ? null : phone.replaceAll("[\\s-]", "");
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(activity, "该联系人没有手机号码", Toast.LENGTH_SHORT).show();
            } else if (serverCallback != null) {
                serverCallback.onPhoneSelected(phone);
            }
        }
        return true;
    }
}
