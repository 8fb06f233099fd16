/*
 * Shows the doctor's invite code as text, a QR image and a share message, and lets the doctor
 * share it. On start it displays the code cached in preferences, then asks InvitePresenter to load
 * it; a GetInviteCodeEvent later replaces the field, stores it back in preferences and redraws.
 * The share button works from the same inviteCode field, so it does nothing until a code is known.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.GetInviteCodeEvent;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.storage.SPrefsKeys;
import com.belrebex.mango.component.util.QRCodes;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.me.InvitePresenter;
import com.belrebex.mango.doctor.view.widget.share.ShareHelper;

import javax.inject.Inject;

public final class InviteDoctorActivity extends BaseActivity {
    @Inject
    InvitePresenter invitePresenter;
    @Inject
    AccountManager accountManager;
    private TextView inviteCodeView;
    private ImageView qrCodeView;
    private TextView inviteShareView;
    /**
     * Last known invite code, from preferences or the latest GetInviteCodeEvent; may be null or
     * empty until one is available.
     */
    private String inviteCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_doctor;
    }

    @Override
    public void initViews() {
        CDI.getDefaultComponent().inject(this);
        initTitle();
        initInviteViews();
    }

    private void initTitle() {
        // getDoctor's result is used without a null check, so a current doctor has to exist when
        // this screen opens.
        DoctorBean doctorBean = DoctorManager.instance.getDoctor();
        setTitle(doctorBean.getName());
    }

    private void initInviteViews() {
        inviteCodeView = (TextView) findViewById(R.id.invite_code_tv);
        qrCodeView = (ImageView) findViewById(R.id.invite_qr_code_img);
        inviteShareView = (TextView) findViewById(R.id.invite_share_tv);

        // The same userKey("invite_code") key is written in onEventMainThread, so a code received
        // once shows at once on the next visit.
        inviteCode = AppSPrefs.getString(SPrefsKeys.userKey("invite_code"));
        showInviteCode(inviteCode);
        loadInviteCode();
    }

    private void showInviteCode(String inviteCode) {
        // An empty code leaves all three views as the layout set them; a null bitmap from QRCodes
        // leaves the image unchanged while both texts still update.
        if (!TextUtils.isEmpty(inviteCode)) {
            inviteCodeView.setText(getResources().getString(R.string.my_invite_code, inviteCode));
            Bitmap bitmap = QRCodes.createInviteQRCode(inviteCode);
            if (bitmap != null) {
                qrCodeView.setImageBitmap(bitmap);
            }
            inviteShareView.setText(getResources().getString(R.string.invite_share_msg, inviteCode));
        }
    }

    private void loadInviteCode() {
        invitePresenter.loadInviteCode();
    }

    @OnClick({R.id.invite_share_btn})
    public void shareBtnClick() {
        ShareDO shareDO = new ShareDO();
        shareDO.customContent = false;
        // Before any code is loaded, inviteCode may be empty and there is nothing to share yet.
        if (TextUtils.isEmpty(inviteCode)) {
            return;
        }
        // The share text is the same invite_share_msg string shown on screen, used both as the
        // default and as the actual content.
        shareDO.defaultContent = getString(R.string.invite_share_msg, inviteCode);
        shareDO.content = shareDO.defaultContent;
        shareDO.title = "示例诊所";
        shareDO.smsByServer = false;

        ShareHelper.startShareActivity(this, shareDO);
    }

    public void onEventMainThread(GetInviteCodeEvent getInviteCodeEvent) {
        inviteCode = getInviteCodeEvent.invitingCode;
        inviteCodeView.setText(getResources().getString(R.string.my_invite_code, inviteCode));
        AppSPrefs.getPrefs().putString(SPrefsKeys.userKey("invite_code"), inviteCode);
        showInviteCode(inviteCode);
    }
}
