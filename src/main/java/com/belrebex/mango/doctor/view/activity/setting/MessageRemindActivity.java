/*
 * Reminder settings screen. On start it fetches the saved remind setting and shows it in the
 * no-remind toggle; each change of that toggle is sent to DoctorManager.setNoRemind, and any
 * non-empty reply is shown as a toast. The two other switches only show a toast for their new
 * state and keep no setting.
 */
package com.belrebex.mango.doctor.view.activity.setting;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.me.RemindSetting;
import com.belrebex.mango.doctor.model.manager.DoctorManager;

public final class MessageRemindActivity extends BaseActivity {

    @Bind(R.id.no_remind_switch)
    ToggleButton noRemindSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_remind;
    }

    @Override
    public void initViews() {
        // Until this callback arrives, the toggle shows whatever state the layout gives it.
        DoctorManager.INSTANCE.fetchRemindSetting(new Callback<RemindSetting>() {
            @Override
            public void onSuccess(RemindSetting remindSetting) {
                onRemindSettingLoaded(remindSetting);
            }

            private void onRemindSettingLoaded(RemindSetting remindSetting) {
                // setChecked fires the bound checked-change listener when the state differs. That
                // sends the loaded value back through setNoRemind.
                noRemindSwitch.setChecked(remindSetting.notRemind());
            }
        });
    }

    @OnCheckedChanged({
            R.id.new_msg_switch,
            R.id.new_msm_switch
    })
    void onNewMsgSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // buttonView is not read, so both switches show the same pair of toasts.
        if (isChecked)
            Toasts.showShortToast("打开", this);
        else
            Toasts.showShortToast("关闭", this);
    }

    @OnCheckedChanged(R.id.no_remind_switch)
    void onNoRemindSwitchChanged(CompoundButton buttonView, final boolean isChecked) {
        // The callback comes first and the new state second. Both user toggles and the setChecked
        // from loading reach this call.
        DoctorManager.INSTANCE.setNoRemind(new Callback<String>() {
            @Override
            public void onSuccess(String message) {
                showToast(message);
            }

            private void showToast(String message) {
                // Empty replies produce no toast, so a silent success shows nothing.
                if (!Strings.isEmpty((CharSequence) message))
                    Toasts.showShortToast(message, MessageRemindActivity.this);
            }
        }, isChecked);
    }
}
