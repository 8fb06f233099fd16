/*
 * Task run through submitTask that resolves which chat group the activity shows before any history
 * is loaded. For a patient chat it asks chatManager for the group shared by the account and the
 * patient's user id; with no user id it loads the account's customer record and takes that
 * record's group id. onFinish then toasts a failure when no group id was found, or sets the
 * adapter's left and right users and requests the first history page.
 */
package com.belrebex.mango.doctor.view.activity;

import android.text.TextUtils;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.doctor.model.domain.account.Account;
import com.belrebex.mango.doctor.model.domain.chat.CustomerBean;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;

class ChatActivity$3 extends SimpleCallback {
    final ChatActivity this$0;
    final boolean val$forceRefresh;
    final Long val$userId;

    ChatActivity$3(ChatActivity this$0, Long val$userId, boolean val$forceRefresh) {
        this.this$0 = this$0;
        this.val$userId = val$userId;
        this.val$forceRefresh = val$forceRefresh;
    }

    @Override
    public Object compute() throws Exception {
        return prepareChat();
    }

    public Void prepareChat() throws Exception {
        Account account = AccountManager.INSTANCE.getAccount();
        // With no logged-in account nothing is looked up, so groupId keeps its intent value, which
        // may be null.
        if (account != null) {
            if (val$userId != null) {
                // A group id already set is reused unless forceRefresh is true, which onNewIntent
                // passes when switching to another patient.
                if (TextUtils.isEmpty(this.this$0.groupId) || val$forceRefresh) {
                    this.this$0.groupId = this.this$0.chatManager.getGroupId(account.userId, val$userId);
                }
            } else {
                this.this$0.customer = this.this$0.chatManager.getCustomer(account.userId);
                if (this.this$0.customer != null) {
                    // A group id passed in the intent takes precedence over the customer record's
                    // own.
                    if (TextUtils.isEmpty(this.this$0.groupId)) {
                        this.this$0.groupId = this.this$0.customer.getGid();
                    }
                } else {
                    // A blank CustomerBean keeps customer non-null, so onFinish can still pass it
                    // as the left user.
                    this.this$0.customer = new CustomerBean();
                }
            }
        }
        return null;
    }

    @Override
    public void onFinish() {
        if (this.this$0.groupId == null) {
            Toasts.showShortToast("初始化失败", this.this$0.getBaseContext());
        } else {
            // The patient, when present, is the left-hand party; otherwise the customer record is.
            if (this.this$0.patient != null) {
                this.this$0.adapter.setLeftUser(this.this$0.patient);
            } else {
                this.this$0.adapter.setLeftUser(this.this$0.customer);
            }
            DoctorBean bean = DoctorManager.instance.getDoctor();
            this.this$0.adapter.setRightUser(bean);
            this.this$0.loadMoreHistory();
        }
    }
}
