/*
 * Shows and edits the doctor's profile. initViews injects the presenter and fills each row from
 * doctorManager and AccountManager; taps open an editor screen, the photo picker, or a loading
 * dialog plus a presenter request. Organization, department and title choices are read back in
 * onResume from the OrganizationBean, DoctorDeptBean and ProfessionalBean singletons, sent through
 * doctorPresenter.updateInfo, and then cleared. Update replies arrive as UpdateDoctorInfoEvent,
 * and GetOrgDeptProEvent is handed to OrgDeptProSelectHandler.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppHelper;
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
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;
import com.belrebex.mango.doctor.view.activity.account.ModifyPhoneNumActivity;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;
import com.belrebex.mango.doctor.view.widget.YMPreferenceView2;
import com.belrebex.mango.doctor.view.widget.imgpreview.ImagePreview;
import com.belrebex.mango.doctor.view.widget.photo.PhotoSelector;
import com.belrebex.mango.doctor.view.widget.photo.ResultCallback;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

import javax.inject.Inject;

/**
 * 医生的基本信息界面
 */
public final class MyInfoActivity extends BaseActivity {

    /**
     * Supplied by the activity component injection in initViews, so it is null until initViews has
     * run.
     */
    @Inject
    DoctorPresenter doctorPresenter;

    @Bind(R.id.doctorImgView)
    ImageView headImageView;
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
    @Bind(R.id.doctor_info_skill)
    YMPreferenceView2 skillView;
    @Bind(R.id.doctor_info_introduction)
    YMPreferenceView2 introductionView;

    @Bind(R.id.my_info_bottom_tips_phone) TextView bottomTipsPhone;

    /**
     * Taken from the app component when the activity object is constructed, unlike
     * doctorPresenter, so it is usable before initViews; every row except mobile reads getDoctor()
     * from it.
     */
    DoctorManager doctorManager = CDI.getAppComponent().getDoctorManager();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initViews() {
        // Injection must come first: bindDoctorInfo does not need the presenter, but every change
        // handler and onResume's apply methods call doctorPresenter.
        CDI.userComponent(this).injectMyInfoActivity(this);
        setTitle("基本信息");
        bindDoctorInfo();
    }

    private void bindDoctorInfo() {
        loadHeadPhoto();
        nameView.setTip(doctorManager.getDoctor().getName());
        mobileView.setTip(AccountManager.instance.getAccount().phoneNum);
        String hint = doctorManager.getDoctor().getOrganizationName();
        // A null organization name becomes empty; otherwise every comma is stripped, so "A,B" is
        // shown as "AB".
        hint = hint == null ? "" : hint.replace(",", "");
        organizationView.setTip(hint);
        // For organization, department and title, the right icon is set to resource 0 and
        // clickability is turned off. Because View.setOnClickListener makes a view clickable
        // again, the result depends on this running after the binder has attached its listeners.
        organizationView.setRightIconRes(0);
        organizationView.setClickable(false);
        departmentView.setTip(doctorManager.getDoctor().getDeptName());
        departmentView.setRightIconRes(0);
        departmentView.setClickable(false);
        professionalView.setTip(doctorManager.getDoctor().getTitleName());
        professionalView.setRightIconRes(0);
        professionalView.setClickable(false);
        skillView.setTip(doctorManager.getDoctor().getSpeciality());
        introductionView.setTip(doctorManager.getDoctor().getIntruduction());

        String bottomPhoneText = getString(R.string.my_info_bottom_phone);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bottomPhoneText);
        // Only the tail of the string is coloured with home_page_tab_pre, from the first
        // occurrence of the literal number text to the end; the text before it keeps the
        // TextView's own colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_page_tab_pre)),bottomPhoneText.indexOf("400-1234567"),bottomPhoneText.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bottomTipsPhone.setText(spannableStringBuilder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. Name and phone are re-read from doctorManager and
        // AccountManager so that values changed while this screen was hidden show up, and each
        // apply method pushes a selection made on another screen.
        refreshNameAndPhone();
        applyOrganization();
        applyDepartment();
        applyProfessional();
    }

    /**
     * The only place in this class that closes the loading dialog. On success it marks the
     * activity result OK so the caller can see a change; on failure it toasts the server message
     * only when that message is non-empty.
     */
    public void onEventMainThread(UpdateDoctorInfoEvent event) {
        DialogUtil.dismissLoading();
        ApiResult<String> apiResult = event.result;
        if (apiResult.success()) {
            Toasts.show(MyInfoActivity.this, "更改信息成功！");
            setResult(RESULT_OK);
        } else if (!TextUtils.isEmpty(apiResult.msg())) {
            ToastUtil.a(MyInfoActivity.this, apiResult.msg());
        }
    }

    public void onEventMainThread(GetOrgDeptProEvent event) {
        // Delegates the loaded organization, department or title list to OrgDeptProSelectHandler;
        // the loading dialog opened by the change methods is not closed here.
        OrgDeptProSelectHandler.handle(event, this);
    }

    //医生信息界面操作代码
    private void loadHeadPhoto() {
        // With no stored photo the image view is left as it is; otherwise Servers.buildImgUrl
        // turns the photo name into a URL with the "head" argument.
        if (!Strings.isEmpty((CharSequence) doctorManager.getDoctor().getHeadPhoto())) {
            ImageLoaders.get().display(headImageView, Servers.buildImgUrl(doctorManager.getDoctor().getHeadPhoto(), "head"));
        }
    }

    @OnClick(R.id.doctor_info_mobile)
    protected void onChangePhoneEvent() {
        Intent intent = new Intent();
        intent.setClass(MyInfoActivity.this, ModifyPhoneNumActivity.class);
        startActivity(intent);
        UmTracker.onEvent("0431020000200");
    }

    @OnClick(R.id.doctor_info_avatar)
    protected void onChangePictureEvent() {
        // The picked image is cropped to 300 by 300 before onResult receives its path, and the
        // upload is left to doctorPresenter.
        PhotoSelector.with(new ResultCallback(headImageView, "head", null) {
            @Override public void onResult(String path) {
                doctorPresenter.uploadHeadPhoto(path);
            }
        }).crop(true).cropSize(300, 300).start(this);
        UmTracker.onEvent("0431010000200");
    }

    @OnClick(R.id.doctor_info_name)
    protected void onChangeNameEvent() {
        Intent intent = new Intent(MyInfoActivity.this, DoctorMyAmendNameActivity.class);
        // Extras pass the current tip as starting text, single-line mode, no digit-only input and
        // a length of 12.
        intent.putExtra("update_content", nameView.getTip());
        intent.putExtra("update_title", "修改姓名");
        intent.putExtra("update_type", "name");
        intent.putExtra("isSingle", true);
        intent.putExtra("isDigital", false);
        intent.putExtra("length", 12);
        // All three editors use request code 4, and onActivityResult does not check requestCode,
        // so results are told apart only by their "type" extra.
        startActivityForResult(intent, 4);
    }

    @OnClick(R.id.doctorImgView)
    protected void onSeeHeadImageEvent() {
        if (!Strings.isEmpty((CharSequence) doctorManager.getDoctor().getHeadPhoto())) {
            ImagePreview.of(new String[]{Servers.buildImgUrl(doctorManager.getDoctor().getHeadPhoto(), "head")}).show(this);
        }
    }

    @OnClick(R.id.doctor_info_organization)
    protected void changeOrganization() {
        DialogUtil.showLoading(this, "加载中...");
        doctorPresenter.loadOrganizations(String.valueOf(0));
    }

    @OnClick(R.id.doctor_info_department)
    protected void changeDepartment() {
        DialogUtil.showLoading(this, "加载中...");
        doctorPresenter.loadDepartments();
    }

    @OnClick(R.id.doctor_info_professional)
    protected void changeProfessional() {
        DialogUtil.showLoading(this, "加载中...");
        doctorPresenter.loadProfessionals();
    }

    @OnClick(R.id.doctor_info_qr)
    protected void onMyCode() {
        startActivity(new Intent(MyInfoActivity.this, MyQrCodeActivity.class));
        UmTracker.onEvent("0431030000200");
    }

    @OnClick(R.id.doctor_info_skill)
    protected void onSkill() {
        // Same editor as for the introduction, multi-line with length 200; "speciality" is the
        // type that onActivityResult matches to update skillView.
        Intent intent = new Intent(MyInfoActivity.this, InfoUpdateActivity.class);
        intent.putExtra("update_content", skillView.getTip());
        intent.putExtra("update_title", "擅长方向");
        intent.putExtra("update_hint", "填写您的擅长领域，让患者更关注您");
        intent.putExtra("update_type", "speciality");
        intent.putExtra("isSingle", false);
        intent.putExtra("isDigital", false);
        intent.putExtra("length", 200);
        startActivityForResult(intent, 4);
    }

    @OnClick(R.id.doctor_info_introduction)
    protected void onIntroduction() {
        Intent intent = new Intent(MyInfoActivity.this, InfoUpdateActivity.class);
        intent.putExtra("update_content", introductionView.getTip());
        intent.putExtra("update_title", "个人介绍");
        intent.putExtra("update_hint", "个人介绍，提高自我知名度");
        // This type string must match the case in onActivityResult exactly, or the introduction
        // row would not be updated from the result.
        intent.putExtra("update_type", "intruduction");
        intent.putExtra("isSingle", false);
        intent.putExtra("isDigital", false);
        intent.putExtra("length", 200);
        startActivityForResult(intent, 4);
    }

    @OnClick(R.id.my_info_bottom) protected void onCallCustom() {
        AppHelper.callCustomerService(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results carry an edit. The new value sits in data under a key equal to
        // its own type; for example, type "speciality" has its text under "speciality".
        if (resultCode == RESULT_OK) {
            String type = data.getStringExtra("type");
            if (!TextUtils.isEmpty(type)) {

                // Only speciality and introduction update a row here. Any other type, such as
                // "name", skips the switch and relies on refreshNameAndPhone in onResume, which
                // Android runs after onActivityResult.
                switch (type){
                    case "speciality":
                        skillView.setTip(data.getStringExtra(type));
                        break;
                    case "intruduction":
                        introductionView.setTip(data.getStringExtra(type));
                        break;
                }

                // Every non-empty type, including ones the switch ignores, is sent to updateInfo
                // with its value.
                DialogUtil.showLoading(this, "处理中...");
                doctorPresenter.updateInfo(type, data.getStringExtra(type));
            }
        }
    }

    private void refreshNameAndPhone() {
        nameView.setTip(doctorManager.getDoctor().getName());
        mobileView.setTip(AccountManager.instance.getAccount().phoneNum);
    }

    /**
     * 更新医生职称信息
     */
    private void applyProfessional() {
        ProfessionalBean selectedProfissional = ProfessionalBean.getInstance().getSelectedProfissional();
        if (selectedProfissional != null) {
            String name = selectedProfissional.getName();
            professionalView.setTip(name);
            final String id = selectedProfissional.getId();
            DialogUtil.showLoading(this, "加载中...");
            doctorPresenter.updateInfo("titleId", id);
        }
        // Cleared whether or not a choice existed, so a title picked once is applied on one resume
        // only.
        ProfessionalBean.clear();
    }

    /**
     * 更新医生所在医院信息
     */
    private void applyOrganization() {
        OrganizationBean organization = OrganizationBean.getInstance().getOrganization();
        if (organization != null) {
            String name = organization.getName();
            // Keeps only the part after the last comma: "X,Y" shows "Y", and a name without commas
            // stays whole because lastIndexOf gives -1 and the substring starts at 0.
            name = name.substring(name.lastIndexOf(",") + 1, name.length());
            organizationView.setTip(name);
            DialogUtil.showLoading(this, "加载中...");
            doctorPresenter.updateInfo("organizationId", organization.getId());
        }
        OrganizationBean.clear();
    }

    private void applyDepartment() {
        DoctorDeptBean deptBean = DoctorDeptBean.getInstance().getDoctorDept();
        if (deptBean != null) {
            String name = deptBean.getName();
            departmentView.setTip(name);
            doctorPresenter.updateInfo("deptId", deptBean.getId());
            DialogUtil.showLoading(this, "加载中...");
        }
        DoctorDeptBean.clear();
    }
}
