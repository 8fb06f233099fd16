/*
 * Collects the doctor's name plus a chosen organization, job title and department, then posts the
 * registration. Each choose button fetches its list with a GET request and shows a progress
 * dialog. The picked item is held in the OrganizationBean, ProfessionalBean and DoctorDetpBean
 * singletons, which onResume reads back to fill the labels and persist to
 * DoctorSharepreferenceBean. On done, the name is validated, and the phone number, password and
 * invitation value stored by earlier steps are read from DoctorSharepreferenceBean. They are sent
 * as JSON with RegisterCallback, and the three selections are cleared after that submit and again
 * on destroy.
 */
package com.callalix.yimidoctor.loginRegistor.registor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorDetpBean;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.loginRegistor.registor.bean.OrganizationBean;
import com.callalix.yimidoctor.loginRegistor.registor.bean.ProfessionalBean;
import com.callalix.yimidoctor.loginRegistor.registor.callback.DeptCallback;
import com.callalix.yimidoctor.loginRegistor.registor.callback.OrganizationCallback;
import com.callalix.yimidoctor.loginRegistor.registor.callback.ProfessionalCallback;
import com.callalix.yimidoctor.loginRegistor.registor.callback.RegisterCallback;
import com.callalix.yimidoctor.loginRegistor.registor.request.ApiUrls;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.JsonUtil;
import com.callalix.yimidoctor.util.StringValidator;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.http.HttpRequestHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册流程-个人信息
 */
public class RegisterInformationActivity extends BaseActivity {

    /**
     * Passed as the tag argument of every request sent from this screen and handed to
     * RegisterCallback as well, so they all share one tag.
     */
    private AudioPlayer requestTag = new AudioPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registerinformation);
        initTitleBar();
    }

    private void initTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("个人信息");
        findViewById(R.id.title).setBackgroundColor(getResources().getColor(R.color.titleGreen));
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
    }

    //从选择页面返回后，自动填充已选的机构、职称和科室
    @Override
    public void onResume() {
        super.onResume();
        fillOrganization();
        fillProfessional();
        fillDept();
    }

    private void fillOrganization() {
        OrganizationBean organization = OrganizationBean.getInstance().getOrganization();
        // With nothing chosen, the label stays as it is and nothing is stored.
        if (organization == null)
            return;
        DoctorSharepreferenceBean.saveOrganizationBean(RegisterInformationActivity.this, organization);
        // Commas are removed for display only, e.g. "A,B" shows as "AB"; the bean saved just above
        // keeps its raw name.
        String name = organization.getName().replace(",", "");
        TextView tvDoctotOrganization = (TextView) findViewById(R.id.tvDoctotOrganization);
        tvDoctotOrganization.setText(name);
    }

    private void fillProfessional() {
        ProfessionalBean bean = ProfessionalBean.getInstance().getSelectedProfissional();
        // A null selected title skips both persisting and the label, as with the organization.
        if (bean == null)
            return;
        DoctorSharepreferenceBean.saveProfessionalBean(this, bean);
        String name = bean.getName();
        TextView tvDoctorProfessional = (TextView) findViewById(R.id.tvDoctorProfessional);
        tvDoctorProfessional.setText(name);
    }

    private void fillDept(){
        DoctorDetpBean deptBean = DoctorDetpBean.getInstance().getDoctorDept();
        if (deptBean == null){
            return;
        }
        DoctorSharepreferenceBean.saveDoctorDetpBean(this,deptBean);
        String deptName = deptBean.getName();
        TextView tvDoctorDept = (TextView) findViewById(R.id.tvDoctorDept);
        tvDoctorDept.setText(deptName);
    }

    public void onOrganizationEvent(View v) {
        // The "0" argument goes into the organization list URL. The response is handled by
        // OrganizationCallback, which receives this activity.
        String url = ApiUrls.getOrganizationUrl("0");
        OrganizationCallback callback = new OrganizationCallback(RegisterInformationActivity.this);
        HttpRequestHelper.sendGet(url, null, null, 1, false, requestTag, callback);
        DialogUtil.showProgressDialog(this, false);

    }

    public void onProfessionalEvent(View v) {
        String url = ApiUrls.getProfessionalUrl();
        ProfessionalCallback professionalCallback = new ProfessionalCallback(RegisterInformationActivity.this);
        HttpRequestHelper.sendGet(url, null, null,2, false, requestTag, professionalCallback);
        DialogUtil.showProgressDialog(this, false);

    }

    public void onDeptEvent(View v) {
        String url = ApiUrls.getDeptUrl();
        DeptCallback callback = new DeptCallback(RegisterInformationActivity.this);
        HttpRequestHelper.sendGet(url,null,null,3,false,requestTag,callback);
        DialogUtil.showProgressDialog(this, false);
    }

    /**
     * 点击完成注册
     */
    public void onDoneRegisterEvent(View v) {
        //友盟 相应按钮统计
        EventTracker.onEvent(this, "RegistorButton_Login");
        // 验证 并且提交注册
        String doctorName = ((EditText) findViewById(R.id.etDoctorName)).getText().toString();
        // The typed name is saved before validation, so even an empty or rejected name overwrites
        // the stored one.
        DoctorSharepreferenceBean.saveDoctorName(RegisterInformationActivity.this, doctorName);

        String phonenum = DoctorSharepreferenceBean.getPhoneNum(this);
        String passwod = DoctorSharepreferenceBean.getPasswod(this);
        String registorInvitingCode = DoctorSharepreferenceBean.getRegistorInvitingCode();

        // Checks run in order: empty name, then 2 to 12 characters that must also pass
        // StringValidator.isChinese. For example, a single character or a Latin name like "Li"
        // shows the second toast.
        if (TextUtils.isEmpty(doctorName)) {
            ToastUtil.show("请输入姓名", this);
        } else if (!StringValidator.isLengthInRange(doctorName, 2, 12)
                || !StringValidator.isChinese(doctorName)) {
            ToastUtil.show("请输入2-12位中文字符", this);
        } else {
            Map<String, Object> requestMap = new HashMap<String, Object>();
            requestMap.put("name", doctorName);
            requestMap.put("phoneNum", phonenum);
            requestMap.put("phoneType", "android");
            requestMap.put("password", passwod);

            // Organization, title and department are checked one by one. The first missing one
            // shows its toast and returns before anything is sent, leaving the partly filled map
            // unused.
            String organizationId = getOrganizationId();
            if (organizationId == null) {
                ToastUtil.show("请选择机构", this);
                return;
            }
            String professionalId = getProfessionalId();
            if (professionalId == null) {
                ToastUtil.show("请选择职称", this);
                return;
            }
            requestMap.put("titleId", professionalId);

            String deptId = getDeptId();
            if (deptId==null){
                ToastUtil.show("请选择科室", this);
                return;
            }
            requestMap.put("deptId", deptId);

            requestMap.put("organizationId", organizationId);


            //注册是否有邀请码
            requestMap.put("useInvitingCode", registorInvitingCode);

            // The map is serialized to JSON and sent as the POST body, with RegisterCallback
            // handling the reply.
            String requestString = JsonUtil.toJson(requestMap);

            RegisterCallback callback = new RegisterCallback(this, requestTag);
            String url = ApiUrls.getRegisterUrl();
            HttpRequestHelper.sendPost(url, null, requestString, 0, false, requestTag, callback);
            DialogUtil.showProgressDialog(this, false);
            // Cleared only after the request is started, because the three ids above were read
            // from these same singletons.
            clearSelections();
        }
    }

    /**
     * 清空之前所选的机构/科室/职称
     */
    private void clearSelections() {
        OrganizationBean.clear();
        DoctorDetpBean.clear();
        ProfessionalBean.clear();
    }

    /**
     * 得到用户选中的机构，并且将其转换为机构ID
     *
     * @return 机构Id，
     */
    private String getOrganizationId() {
        // A null return is what onDoneRegisterEvent uses to detect an unpicked organization and
        // stop with a toast.
        OrganizationBean bean = OrganizationBean.getInstance().getOrganization();
        if (bean == null) {
            return null;
        } else {
            return bean.getId();
        }
    }

    /**
     * 得到用户选中的职称，并且将其转换为职称ID
     *
     * @return 此职称的id，
     */

    public String getProfessionalId() {
        // Public, but used in this class only by onDoneRegisterEvent; returns null when no title
        // has been selected.
        ProfessionalBean bean = ProfessionalBean.getInstance().getSelectedProfissional();
        if (bean == null) {
            return null;
        } else {
            return bean.getId();
        }
    }


    /**
     * Returns the selected department's id, or null when none is selected, which blocks
     * submission.
     */
    public String getDeptId() {
        DoctorDetpBean bean = DoctorDetpBean.getInstance().getDoctorDept();
        if (bean == null) {
            return null;
        } else {
            return bean.getId();
        }
    }

    @Override
    public void onBackEvent(View v) {
        finish();
    }


    @Override
    protected void onDestroy() {
        // Resets the three shared selection singletons when leaving the screen, as the submit path
        // also does.
        clearSelections();
        super.onDestroy();
    }
}
