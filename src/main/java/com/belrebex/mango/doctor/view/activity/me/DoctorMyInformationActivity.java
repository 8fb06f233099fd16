/*
 * Shows the profile of the doctor held by DoctorManager and lets each row be changed. Name edits
 * return through onActivityResult with request code 4, phone edits open ModifyPhoneNumActivity,
 * and a new avatar is cropped by PhotoSelector and passed to the presenter. Organization,
 * department and title taps show a loading dialog and ask the presenter for a list, and
 * GetOrgDeptProEvent goes to OrgDeptProSelectHandler. On each onResume the static holders are
 * read, any pick is sent with updateDoctorField and the holder is cleared, and
 * UpdateDoctorInfoEvent closes the dialog and reports the outcome.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.GetOrgDeptProEvent;
import com.belrebex.mango.component.event.UpdateDoctorInfoEvent;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.OrgDeptProSelectHandler;
import com.belrebex.mango.doctor.model.domain.account.DoctorDeptBean;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;
import com.belrebex.mango.doctor.model.domain.account.ProfessionalBean;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;
import com.belrebex.mango.doctor.view.activity.BigPictureActivity;
import com.belrebex.mango.doctor.view.activity.account.ModifyPhoneNumActivity;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;
import com.belrebex.mango.doctor.view.widget.YMPreferenceView2;
import com.belrebex.mango.doctor.view.widget.photo.PhotoSelector;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

import javax.inject.Inject;

/**
 * 我的基本信息
 */
public final class DoctorMyInformationActivity extends BaseActivity {

    /**
     * Bound by the generated ViewBinder, which also attaches the click listeners; these fields are
     * null after unbind.
     */
    @Bind(R.id.doctorImgView)
    ImageView doctorImgView;

    @Bind(R.id.doctor_info_name)
    YMPreferenceView2 nameView;

    @Bind(R.id.doctor_info_mobile)
    YMPreferenceView2 mobileView;

    @Bind(R.id.doctor_info_organization)
    YMPreferenceView2 organizationView;

    @Bind(R.id.doctor_info_department)
    YMPreferenceView2 departmentView;

    @Bind(R.id.doctor_info_professional)
    YMPreferenceView2 professionalView;

    @Bind(R.id.doctor_info_qr)
    YMPreferenceView2 rqView;

    @Inject
    DoctorManager doctorManager;

    @Inject
    DoctorPresenter doctorPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_information;
    }

    @Override
    public void initViews() {
        // Injection must come before showInfo, which reads doctorManager. This screen uses the
        // singleton component.
        CDI.getSingletonComponent().inject(this);
        setTitle("基本信息");
        showInfo();
    }

    private void showInfo() {
        loadHeadPhoto();
        nameView.setTip(doctorManager.getDoctor().getName());
        mobileView.setTip(doctorManager.getDoctor().getPhoneNum());
        // Commas are removed rather than split on, so "A,B" shows as "AB", while
        // handleSelectedOrganization shows only "B" for the same name.
        String organizationName = doctorManager.getDoctor().getOrganizationName().replace(",", "");
        organizationView.setTip(organizationName);
        departmentView.setTip(doctorManager.getDoctor().getDeptName());
        professionalView.setTip(doctorManager.getDoctor().getTitleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included. Each handler clears its holder, so a pick
        // is applied and sent once.
        handleSelectedOrganization();
        handleSelectedDepartment();
        handleSelectedProfessional();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1 is the result code DoctorMyAmendNameActivity sets on success, with the new name.
        if (requestCode == 4 && resultCode == 1) {
            // Only the displayed tip changes here; no update request is sent.
            nameView.setTip(data.getStringExtra("amendName"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 更改信息result */
    public void onEventMainThread(UpdateDoctorInfoEvent event) {
        DialogUtil.dismiss();
        ApiResult<String> updateInfo = event.result;
        // Success ends with RESULT_OK for a caller that started this screen for a result. A
        // failure with an empty or null message shows nothing.
        if (updateInfo.isSuccess()) {
            Toasts.showLongToast(this, "更改信息成功！");
            setResult(Activity.RESULT_OK);
        } else if (!TextUtils.isEmpty(updateInfo.getMessage())) {
            ToastUtil.a(this, updateInfo.getMessage());
        }
    }

    /** 获取医院/科室/职称结果回调分发 */
    public void onEventMainThread(GetOrgDeptProEvent event) {
        OrgDeptProSelectHandler.handleSelectResult(event, this);
    }

    private void loadHeadPhoto() {
        // showHeadPicture builds the same "head" URL, so the viewer shows the image loaded here.
        ImageLoaders.displayLoader.display(doctorImgView, Servers.buildImgUrl(doctorManager.getDoctor().getHeadPhoto(), "head"));
    }

    /** 更改手机号 */
    @OnClick(R.id.doctor_info_mobile)
    protected void onChangePhoneEvent() {
        Intent gotoEditPhone = new Intent();
        gotoEditPhone.setClass(this, ModifyPhoneNumActivity.class);
        startActivity(gotoEditPhone);
    }

    /** 更改头像 */
    @OnClick(R.id.doctor_info_avatar)
    protected void onChangePictureEvent() {
        PhotoSelector.create(new DoctorMyInformationActivity$1(this, doctorImgView, "head", null))
                .setCrop(true).setSize(300, 300).start(this);
    }

    /** 更改姓名 */
    @OnClick(R.id.doctor_info_name)
    protected void changeName() {
        Intent intent = new Intent(this, DoctorMyAmendNameActivity.class);
        intent.putExtra("name", nameView.getTip());
        // Request code 4 is the one onActivityResult checks, and the current tip goes in as the
        // "name" extra.
        startActivityForResult(intent, 4);
    }

    /** 查看图片 */
    @OnClick(R.id.doctorImgView)
    protected void showHeadPicture() {
        BigPictureActivity.PicDisplayDO picDisplay = new BigPictureActivity.PicDisplayDO();
        picDisplay.setPath(Servers.buildImgUrl(doctorManager.getDoctor().getHeadPhoto(), "head"));
        // The viewer opens read-only, with delete and save turned off.
        picDisplay.setDeletable(false);
        picDisplay.setSaveable(false);
        Intent intent = new Intent(this, BigPictureActivity.class);
        intent.putExtra("BIG_PICTURE_DISPLAY_DO", picDisplay);
        startActivity(intent);
    }

    /** 更改医院 */
    @OnClick(R.id.doctor_info_organization)
    protected void changeOrganization() {
        DialogUtil.show(this, "加载中...");
        // The argument passed is the string "0". Within this class, only the UpdateDoctorInfoEvent
        // handler dismisses the loading dialog.
        doctorPresenter.loadOrganizations(String.valueOf(0));
    }

    /** 更改科室 */
    @OnClick(R.id.doctor_info_department)
    protected void changeDepartment() {
        DialogUtil.show(this, "加载中...");
        doctorPresenter.loadDoctorDepartments();
    }

    /** 更改职称 */
    @OnClick(R.id.doctor_info_professional)
    protected void changeProfessional() {
        DialogUtil.show(this, "加载中...");
        doctorPresenter.loadProfessionals();
    }

    /** 打开我的二维码 */
    @OnClick(R.id.doctor_info_qr)
    protected void openMyCode() {
        startActivity(new Intent(this, DoctorMyCodeActivity.class));
        // Tracking is recorded after the screen is started, under a fixed event name.
        UmTracker.trackWithDoctorId("MyAccountTwodimensionCode");
    }

    private void handleSelectedProfessional() {
        // getInstance returns a shared holder, and a null pick means nothing was chosen since the
        // last clear.
        ProfessionalBean professionalVo = ProfessionalBean.getInstance().getSelectedProfissional();
        if (professionalVo != null) {
            String name = professionalVo.getName();
            professionalView.setTip(name);
            String titleId = professionalVo.getId();
            DialogUtil.show(this, "加载中...");
            // The title id goes as a string, whereas organization and department ids are parsed to
            // Integer first.
            doctorPresenter.updateDoctorField("titleId", titleId);
        }
        // The holder is cleared whether or not a pick existed, so the next resume does not resend
        // it.
        ProfessionalBean.clear();
    }

    private void handleSelectedOrganization() {
        OrganizationBean organizationVo = OrganizationBean.getInstance().getOrganization();
        if (organizationVo != null) {
            String orgName = organizationVo.getName();
            // Keeps the text after the last comma, so "Prov,City,Hosp" becomes "Hosp". With no
            // comma, lastIndexOf gives -1, the start is 0 and the whole name stays.
            orgName = orgName.substring(orgName.lastIndexOf(",") + 1, orgName.length());
            organizationView.setTip(orgName);
            DialogUtil.show(this, "加载中...");
            // Integer.valueOf throws NumberFormatException if the id is not a decimal integer.
            doctorPresenter.updateDoctorField("organizationId", Integer.valueOf(organizationVo.getId()));
        }
        OrganizationBean.clear();
    }

    private void handleSelectedDepartment() {
        DoctorDeptBean departmentVo = DoctorDeptBean.getInstance().getDoctorDept();
        if (departmentVo != null) {
            String deptName = departmentVo.getName();
            departmentView.setTip(deptName);
            // Here the request is sent before the loading dialog is shown, the reverse of the
            // other two handlers.
            doctorPresenter.updateDoctorField("deptId", Integer.valueOf(departmentVo.getId()));
            DialogUtil.show(this, "加载中...");
        }
        DoctorDeptBean.clear();
    }
}
