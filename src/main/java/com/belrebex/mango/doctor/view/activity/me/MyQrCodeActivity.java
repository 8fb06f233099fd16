/*
 * Shows the user's QR code screen. initViews injects the QR handler through the user component and
 * then calls showQrCode. showQrCode loads the code image into the bound ImageView and fills in the
 * title, the tip text and the doctor's details. Injection has to come first, because
 * doctorQrCodeHandler stays null until it runs.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.DoctorQrCodeHandler;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.DoctorManager;

import javax.inject.Inject;

public final class MyQrCodeActivity extends BaseActivity {

        @Bind(R.id.wechatScan)
        TextView weChatScanTv;
        @Bind(R.id.codeView)
        ImageView qrCodeView;
        @Inject
        DoctorQrCodeHandler doctorQrCodeHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public void initViews() {
        // Must run before showQrCode, which dereferences the injected handler.
        CDI.userComponent(this).injectMyQrCodeActivity(this);

        showQrCode();
    }

    private void showQrCode() {
        doctorQrCodeHandler.loadQrCode(qrCodeView);

        setupTitle();
        showTips();
        showDoctorInfo();
    }

    private void setupTitle() {
        setTitle("我的二维码");
    }

    private void showTips() {
        String tips = getString(R.string.my_qr_tips);
        // Wrapping the phrase in a font tag makes Html.fromHtml color just that phrase; if the
        // string resource lacks the phrase, the tip is shown unchanged.
        tips = tips.replace("微信扫一扫", "<font color=\"#49c864\">微信扫一扫</font>");
        weChatScanTv.setText(Html.fromHtml(tips));
    }

    private void showDoctorInfo() {
        // The doctor is read from a shared singleton; if getDoctor returns null, the first setText
        // below throws.
        DoctorBean doctorBean = DoctorManager.INSTANCE.getDoctor();

        ((TextView)findViewById(R.id.nameView)).setText(doctorBean.getName());
        ((TextView)findViewById(R.id.cardNumberView)).setText(doctorBean.getCardNum());
        ((TextView)findViewById(R.id.organizationView)).setText(doctorBean.getOrganizationName());
        ((TextView)findViewById(R.id.professionalView)).setText(doctorBean.getTitleName());
    }

}
