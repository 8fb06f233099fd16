/*
 * Shows and edits the doctor's basic profile. initViews fills seven YMPreferenceView rows from
 * values cached in DoctorSharepreferenceBean and routes their clicks through onClick. onClick
 * opens the name, phone, QR or large-avatar screens, shows the avatar popup, or asks DoctorInfoApi
 * to load organizations, departments or titles. Choices come back through the OrganizationBean,
 * ProfessionalBean and DoctorDetpBean singletons, which onResume reads, saves, shows, sends to the
 * server and then clears. Name edits and photos return through onActivityResult, and photoPath is
 * shared state that each avatar path sets before uploadAvatar sends it.
 */
package com.callalix.yimidoctor.myself.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalix.yimidoctor.BigPictureActivity;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorDetpBean;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.loginRegistor.registor.bean.OrganizationBean;
import com.callalix.yimidoctor.loginRegistor.registor.bean.ProfessionalBean;
import com.callalix.yimidoctor.myself.request.DoctorInfoApi;
import com.callalix.yimidoctor.myself.view.popup.AvatarPopup;
import com.callalix.yimidoctor.ui.widget.YMPreferenceView;
import com.callalix.yimidoctor.util.CameraUtils;
import com.callalix.yimidoctor.util.ImageUrlUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.image.ImageLoader;

import java.io.File;

/**
 * 医生自己的信息界面
 */
public class DoctorMyInformationActivity extends BaseActivity implements View.OnClickListener {

    private YMPreferenceView avatarView, nameView, mobileView, organizationView, departmentView, professionalView, qrView;

    /**
     * 头像弹出框
     */
    private AvatarPopup avatarPopup;
    /**
     * 照片的位置
     */
    private String photoPath;
    /**
     * 请求修改姓名界面
     */
    public static final int REQUEST_AMEND_NAME = 1;

    /**
     * 请求照相片
     */
    public static final int REQUEST_TAKE_PHOTO = 2;
    /**
     * 请求选择图片
     */
    public static final int REQUEST_PICK_PHOTO = 3;
    /**
     * Only startAmendName assigns this field; the other methods build local intents.
     */
    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctormyinformation);
        super.setPageName("我-医生详情界面");
        initViews();
    }

    @Override
    public void onResume() {
        // Runs after onCreate as well as on every return, so a selection left in any of the three
        // singletons is applied whenever this screen comes back to the front.
        super.onResume();
        // 更新医院科室职称
        this.updateOrganization();
        this.updateProfessional();
        this.updateDepartment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_AMEND_NAME:
                // Result code 1 is what DoctorMyAmendNameActivity sets along with the new name
                // under "amendName". Any other code, such as the canceled result from a plain back
                // press, leaves the row unchanged.
                if (resultCode == 1) {
                    Bundle extra = data.getExtras();
                    String amendName = extra.getString("amendName");
                    nameView.setTip(amendName);
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // The result code is not checked here. Instead, takePhoto looks for the file at
                // the camera path and does nothing when it is absent.
                takePhoto();
                break;
            case REQUEST_PICK_PHOTO:
                if (data != null) {
                    handlePickedPhoto(data);
                } else {
                    // Returning here skips the superclass call below, unlike the other cases.
                    return;
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // 隐藏右侧view
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        // 展示标题
        ((TextView) this.findViewById(R.id.tvTitle)).setText("基本信息");
        avatarView = (YMPreferenceView) findViewById(R.id.doctor_info_avatar);
        nameView = (YMPreferenceView) findViewById(R.id.doctor_info_name);
        mobileView = (YMPreferenceView) findViewById(R.id.doctor_info_mobile);
        organizationView = (YMPreferenceView) findViewById(R.id.doctor_info_organization);
        departmentView = (YMPreferenceView) findViewById(R.id.doctor_info_department);
        professionalView = (YMPreferenceView) findViewById(R.id.doctor_info_professional);
        qrView = (YMPreferenceView) findViewById(R.id.doctor_info_qr);

        // photoPath starts as the full URL of the stored head photo. The camera and gallery paths
        // later overwrite it with a local file path.
        photoPath = ImageUrlUtil.getImageUrl(DoctorSharepreferenceBean.getHeadPhoto(this)); // 提前获取headphoto的信息
        ImageLoader.loadImage(avatarView.getRightIcon(), photoPath, this, R.drawable.avatar_default, true);
        nameView.setTip(DoctorSharepreferenceBean.getDoctorName(this));
        mobileView.setTip(DoctorSharepreferenceBean.getPhoneNum(this));
        // Commas are removed from the stored organization name, so "A,B" shows as "AB", whereas
        // updateOrganization shows only the part after the last comma, "B".
        String organizationName = DoctorSharepreferenceBean.getOrganizationBean(this).getName().replace(",", "");
        organizationView.setTip(organizationName);
        departmentView.setTip(DoctorSharepreferenceBean.getDoctorDetpBean(this).getName());
        professionalView.setTip(DoctorSharepreferenceBean.getProfessionalBean(this).getName());
        // 按钮监听
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        organizationView.setOnClickListener(this);
        departmentView.setOnClickListener(this);
        professionalView.setOnClickListener(this);
        qrView.setOnClickListener(this);
        mobileView.setOnClickListener(this);
        // The right icon is registered separately from its row. onClick sends a view with id
        // ym_pref_icon_right to the large picture, while the row's own id opens the avatar popup.
        avatarView.getRightIcon().setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doctor_info_avatar:
                showAvatarPopup();
                break;
            case R.id.doctor_info_name:
                startAmendName();
                break;
            case R.id.doctor_info_mobile:
                startChangePhone();
                break;
            case R.id.doctor_info_organization:
                // Nothing on screen is updated here; onResume later applies whatever value the
                // matching singleton holds.
                DoctorInfoApi.loadOrganizations(this, true);
                break;
            case R.id.doctor_info_department:
                // 走接口
                DoctorInfoApi.loadDepartments(this, true);
                break;
            case R.id.doctor_info_professional:
                DoctorInfoApi.loadProfessionals(this, true);
                break;
            case R.id.doctor_info_qr: {
                Intent intent = new Intent();
                intent.setClass(this, DoctorMyCodeActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ym_pref_icon_right:
                showBigAvatar();
                break;
        }

    }

    /**
     * 跳转到改变手机号码的界面
     */
    private void startChangePhone() {
        Intent intent = new Intent();
        intent.setClass(this, DoctorMyAmendPhoneNumFirstActivity.class);
        startActivity(intent);
    }

    /**
     * 显示头像弹出框，
     */
    private void showAvatarPopup() {
        View viewById = findViewById(R.id.rlDoctorMyInformation);
        // The popup is created once, anchored to the root layout, and reused on later taps.
        if (null == avatarPopup) {
            avatarPopup = new AvatarPopup(this, viewById);
        }
        avatarPopup.show();
    }

    // 点击修改姓名
    private void startAmendName() {
        intent = new Intent();
        // The row's current tip is sent, so a name already changed in this session is what the
        // editor starts from; the editor requires this extra.
        intent.putExtra("name", nameView.getTip()); // 把姓名传递过去供显示
        intent.setClass(this, DoctorMyAmendNameActivity.class);
        startActivityForResult(intent, REQUEST_AMEND_NAME);
    }

    @Override
    public void onBackEvent(View v) {
        finish();
    }

    /**
     * 头像查看大图
     */
    private void showBigAvatar() {
        // Re-read from the cache rather than taken from photoPath, which may hold a local file
        // path after a photo was taken or picked.
        photoPath = ImageUrlUtil.getImageUrl(DoctorSharepreferenceBean.getHeadPhoto(this));
        Intent intent = new Intent(this, BigPictureActivity.class);
        intent.putExtra("picturePath", photoPath);
        startActivity(intent);
    }

    /**
     * 更新机构
     */
    private void updateOrganization() {
        OrganizationBean organization = OrganizationBean.getInstance().getOrganization();
        // A null selection skips saving and sending, but the singleton is still cleared below.
        if (null != organization) {
            // 保存到本地
            DoctorSharepreferenceBean.saveOrganizationBean(this, organization);
            String organizationName = organization.getName();
            // Only the text after the last comma is shown: "A,B,C" becomes "C", and a name with no
            // comma stays whole because lastIndexOf returns -1.
            organizationName = organizationName.substring(organizationName.lastIndexOf(",") + 1, organizationName.length());
            organizationView.setTip(organizationName);
            // 发修改请求
            DoctorInfoApi.updateDoctorInfo(this, "organizationId", organization.getId(), true);
        }
        OrganizationBean.clear();
    }

    /**
     * 更新职称
     */
    private void updateProfessional() {
        ProfessionalBean selectedProfissional = ProfessionalBean.getInstance().getSelectedProfissional();
        if (null != selectedProfissional) {
            DoctorSharepreferenceBean.saveProfessionalBean(this, selectedProfissional);
            String professionalName = selectedProfissional.getName();
            professionalView.setTip(professionalName);
            // 发修改请求
            DoctorInfoApi.updateDoctorInfo(this, "titleId", selectedProfissional.getId(), true);
        }
        ProfessionalBean.clear();
    }

    /**
     * 更新科室
     */
    private void updateDepartment() {
        // Same pattern as the other two: save to preferences, show the name, send the id under
        // "deptId", then clear the singleton.
        DoctorDetpBean doctorDept = DoctorDetpBean.getInstance().getDoctorDept();
        if (null != doctorDept) {
            DoctorSharepreferenceBean.saveDoctorDetpBean(this, doctorDept);
            String departmentName = doctorDept.getName();
            departmentView.setTip(departmentName);
            // 发修改请求
            DoctorInfoApi.updateDoctorInfo(this, "deptId", doctorDept.getId(), true);
        }
        DoctorDetpBean.clear();
    }

    //拍张照片
    private void takePhoto() {
        // 获取相片存储的地址
        photoPath = CameraUtils.getCameraPhotoPath();
        File photoFile = new File(photoPath);
        // If the camera left no file at the path, neither the preview nor the upload happens.
        if (photoFile.exists()) {
            ImageLoader.loadLocalImage(this, photoPath, avatarView.getRightIcon(), true);
            //上传图片
            uploadAvatar();
        }
    }

    //从相册中获取到图片
    private void handlePickedPhoto(Intent data) {
        // Unlike takePhoto, this path makes no existence check; the path derived from the picked
        // data is shown and uploaded directly.
        photoPath = CameraUtils.getPickedPhotoPath(data, this);
        ImageLoader.loadLocalImage(this, photoPath, avatarView.getRightIcon(), true);
        // 上传头像
        uploadAvatar();
    }

    // 上传头像
    public void uploadAvatar() {
        // Uploads whatever photoPath holds at call time, so callers must set it to the new local
        // file first.
        DoctorInfoApi.uploadHeadPhoto(this, photoPath, true);
    }
}
