/*
 * Shows the QR code page for the doctor held by DoctorManager. It hides the list, count and
 * type-switch views of its layout, renders the scan hint with one phrase colored, and fills name,
 * card number, organization and title. The code URL is cached on the DoctorBean; when it is empty
 * the presenter is asked for it, and onEventMainThread later builds the URL from a
 * GetCodeImageEvent, displays it and stores it back.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.GetCodeImageEvent;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.me.CodeImageBean;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;

import javax.inject.Inject;

public final class DoctorMyCodeActivity extends BaseActivity {

    @Inject
    DoctorPresenter doctorPresenter;

    @Inject
    DoctorManager doctorManager;

    @Bind(R.id.wechatScan)
    TextView weChatScanTv;

    @Bind(R.id.changeTypeView)
    View changeTypeView;

    @Bind(R.id.patientNumView)
    TextView patientNumView;

    @Bind(R.id.surplusNumView)
    TextView surplusNumView;

    @Bind(R.id.lvShowAddPatient)
    ListView lvShowAddPatient;

    @Bind(R.id.codeView)
    ImageView codeView;

    @Override
    public int getLayoutId() {
        return R.layout.addpatientbyerweima;
    }

    @Override
    public void initViews() {
        // Injection has to come before showCodePage, because loadQrCode and showDoctorInfo read
        // doctorManager and doctorPresenter.
        CDI.getDefaultComponent().inject(this);
        showCodePage();
    }

    private void showCodePage() {
        setupTitle();
        setWeChatScanTip();
        loadQrCode();
        showDoctorInfo();
    }

    private void setupTitle() {
        setTitle("我的二维码");
        // GONE rather than INVISIBLE, so the hidden views take no space in the layout.
        changeTypeView.setVisibility(View.GONE);
        patientNumView.setVisibility(View.GONE);
        surplusNumView.setVisibility(View.GONE);
        lvShowAddPatient.setVisibility(View.GONE);
    }

    private void setWeChatScanTip() {
        String str = getString(R.string.my_qr_tips);
        // highlight the scan hint in green
        str = str.replace("微信扫一扫", "<font color=\"#49c864\">微信扫一扫</font>");
        weChatScanTv.setText(Html.fromHtml(str));
    }

    private void loadQrCode() {
        String url = doctorManager.getDoctor().getCodeUrl();
        // isEmpty covers both null and an empty string. In that case nothing is shown yet, and the
        // image appears only when onEventMainThread handles a GetCodeImageEvent.
        if (TextUtils.isEmpty(url)) {
            doctorPresenter.loadCodeImage(doctorManager.getDoctor().getId());
        } else {
            ImageLoaders.displayLoader.display(codeView, url);
        }
    }

    private void showDoctorInfo() {
        // These four views have no bound fields and are looked up on each call; each must be a
        // TextView in the layout or the cast fails.
        DoctorBean doctorBean = doctorManager.getDoctor();
        ((TextView) findViewById(R.id.nameView)).setText(doctorBean.getName());
        ((TextView) findViewById(R.id.cardNumberView)).setText(doctorBean.getCardNum());
        ((TextView) findViewById(R.id.organizationView)).setText(doctorBean.getOrganizationName());
        ((TextView) findViewById(R.id.professionalView)).setText(doctorBean.getTitleName());
    }

    public void onEventMainThread(GetCodeImageEvent event) {
        CodeImageBean bean = event.codeImage;
        // Only pull state "2" leads to display, so any other state, null included, leaves the code
        // view empty. The constant-first equals keeps a null state from throwing.
        if ("2".equals(bean.getPullState())) {
            String url = Servers.buildImgUrl(bean.getCodeAdress(), "qr");
            DoctorBean doctorBean = doctorManager.getDoctor();
            doctorBean.setCodeUrl(url);
            // Writing the URL back through setDoctor makes the next loadQrCode call take the
            // direct display path.
            doctorManager.setDoctor(doctorBean);
            ImageLoaders.displayLoader.display(codeView, url);
        }
    }
}
