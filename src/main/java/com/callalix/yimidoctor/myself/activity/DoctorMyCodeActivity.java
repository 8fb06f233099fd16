/*
 * Shows the doctor's own QR code on a layout that also holds patient-count, surplus-count, list
 * and type-switch views, which are hidden along with the right header area. The QR image comes
 * from a URL cached in DoctorSharepreferenceBean when one is stored; otherwise PatientInfoSaver
 * loads it into the same ImageView. Name, card number, organization and title text come from the
 * cached DoctorBean.
 */
package com.callalix.yimidoctor.myself.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorBean;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.request.qrcode.PatientInfoSaver;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.image.ImageLoader;

/**
 * 医生自己的二维码
 */
public class DoctorMyCodeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addpatientbyerweima);
        super.setPageName("我-我的二维码界面");
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Titles are set and unused views hidden before the image and text fields are filled.
        initTitleAndHideViews();
        loadQrCode();
        loadDoctorInfo();
    }

    /**
     * 加载标题和隐藏界面
     */
    private void initTitleAndHideViews() {
        //设置标题和隐藏界面
        ((TextView) findViewById(R.id.tvTitle)).setText("我的二维码");
        findViewById(R.id.changeTypeView).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.patientNumView)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.surplusNumView)).setVisibility(View.GONE);
        ((ListView) findViewById(R.id.lvShowAddPatient)).setVisibility(View.GONE);
        (findViewById(R.id.rlForShow)).setVisibility(View.GONE);
    }

    /**
     * 加载二维码
     */
    private void loadQrCode() {
        // 加载二维码
        ImageView qrImage = (ImageView) findViewById(R.id.codeView);
        String codeImageUrl = DoctorSharepreferenceBean.getCodeImageUrl(this);
        // An empty or missing stored URL triggers a fresh load through PatientInfoSaver. When a
        // URL exists, it is passed to ImageLoader together with the pic_morentupian drawable
        // resource.
        if (TextUtils.isEmpty(codeImageUrl)) {
            PatientInfoSaver.loadDoctorQrCode(DoctorMyCodeActivity.this, qrImage);
        } else {
            ImageLoader.loadImage(qrImage, codeImageUrl, this, R.drawable.pic_morentupian, false);
        }
    }

    /**
     * 加载用户信息
     */
    private void loadDoctorInfo() {
        // The cached bean must be present, because a null return would make the getter calls below
        // throw.
        DoctorBean doctorBean = DoctorSharepreferenceBean.getDoctorBean(DoctorMyCodeActivity.this);
        ((TextView) findViewById(R.id.nameView)).setText(doctorBean.getName());
        ((TextView) findViewById(R.id.cardNumberView)).setText(doctorBean.getCardNum());
        ((TextView) findViewById(R.id.organizationView)).setText(doctorBean.getOrganizationName());
        ((TextView) findViewById(R.id.professionalView)).setText(doctorBean.getTitleName());
    }
}
