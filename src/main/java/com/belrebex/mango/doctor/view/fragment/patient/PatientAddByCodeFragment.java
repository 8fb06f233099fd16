/*
 * Shows the doctor held by DoctorManager with a QR code image and a share action. onCreate injects
 * dependencies and reads the cached doctor. afterViewCreated fills in the name, card number,
 * organization and title, then asks the presenter for the QR image. The reply arrives as a
 * GetCodeImageEvent in onEventMainThread, which stores the image URL on the cached doctor and
 * shows the image. With no cached doctor, nothing is filled in, no QR is requested and sharing
 * does nothing.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.GetCodeImageEvent;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.VILImpl;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.belrebex.mango.doctor.model.domain.me.CodeImageBean;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;
import com.belrebex.mango.doctor.view.widget.share.ShareHelper;

import javax.inject.Inject;

public class PatientAddByCodeFragment extends BaseFragment {

    @Inject
    DoctorManager doctorManager;
    @Inject
    DoctorPresenter doctorPresenter;
    @Bind(R.id.wechatScan)
    TextView weChatScanTv;
    @Bind(R.id.pat_add_doctor_qr_img)
    NetworkImageView qrImg;
    @Bind(R.id.nameView)
    TextView nameTv;
    @Bind(R.id.cardNumberView)
    TextView cardNumTv;
    @Bind(R.id.organizationView)
    TextView organizationTv;
    @Bind(R.id.professionalView)
    TextView professionalTv;
    private DoctorBean doctor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the next line reads doctorManager.
        CDI.getDefaultComponent().inject(this);
        doctor = doctorManager.getDoctor();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_patient_add_by_qr;
    }

    @Override
    public void afterViewCreated(View view) {
        // Wraps the phrase in a colored font tag; Html.fromHtml then turns the string into a
        // styled span, so only that phrase is colored. If the text does not contain the phrase,
        // replace leaves it unchanged.
        String str = getString(R.string.my_qr_tips).replace("微信扫一扫", "<font color=\"#49c864\">微信扫一扫</font>");
        Spanned span = Html.fromHtml(str);
        weChatScanTv.setText(span);

        if (null != doctor) {
            nameTv.setText(doctor.getName());
            cardNumTv.setText(doctor.getCardNum());
            organizationTv.setText(doctor.getOrganizationName());
            professionalTv.setText(doctor.getTitleName());
            // This placeholder shows until an image URL is set on the view.
            qrImg.setDefaultImageResId(R.drawable.pic_morentupian);
            doctorPresenter.loadCodeImage(doctor.getId());
        }
    }

    @OnClick(R.id.shareYIMIView)
    void click_share() {
        if (null == doctor) return;

        ShareDO sdo = new ShareDO();
        sdo.customContent = true;
        // The default text is formatted with the doctor's name and card number, and it also
        // becomes the shared content.
        sdo.defaultContent = getString(R.string.share_default, doctor.getName(), doctor.getCardNum());
        sdo.content = sdo.defaultContent;
        sdo.title = "芒果医生";
        sdo.smsByServer = true;

        ShareHelper.share(getActivity(), sdo);
    }

    public void onEventMainThread(GetCodeImageEvent event) {
        CodeImageBean qrImgBean = event.codeImage;
        // Only events with pull state "2" are handled; all others are ignored. The URL is built
        // with the "qr" variant and saved back through DoctorManager, so later reads of the doctor
        // carry it.
        if ("2".equals(qrImgBean.getPullState())) {
            String imgUrl = Servers.buildImgUrl(qrImgBean.getCodeAdress(), "qr");
            DoctorBean doctor = doctorManager.getDoctor();
            doctor.setCodeUrl(imgUrl);
            doctorManager.setDoctor(doctor);
            Activity activity = getActivity();
            // The image view is updated only while the activity exists and is not finishing.
            if (null != activity && !activity.isFinishing()) {
                qrImg.setImageUrl(imgUrl, VILImpl.getImageLoader());
            }
        }
    }

}
