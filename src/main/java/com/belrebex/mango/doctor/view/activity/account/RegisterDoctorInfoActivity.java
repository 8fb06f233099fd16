/*
 * Collects a doctor's name plus a chosen organization, department and professional title, then
 * submits a registration. The click handlers only ask the doctor presenter to load lists. The
 * choices come back through shared singletons, which onResume reads, displays and clears, keeping
 * only the ids in fields. Submit validates the name and checks that all three ids are set, then
 * calls the account manager with the invitation code and logs in with the saved account on
 * success.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.GetOrgDeptProEvent;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.LoginHandler;
import com.belrebex.mango.doctor.biz.handler.OrgDeptProSelectHandler;
import com.belrebex.mango.doctor.model.domain.account.DoctorDeptBean;
import com.belrebex.mango.doctor.model.domain.account.LoginDO;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;
import com.belrebex.mango.doctor.model.domain.account.ProfessionalBean;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;
import com.belrebex.mango.doctor.view.dialog.LoadingDialog;

import javax.inject.Inject;

public final class RegisterDoctorInfoActivity extends BaseActivity {

    @Inject
    DoctorPresenter doctorPresenter;

    @Inject
    LoginPresenter loginPresenter;

    LoginHandler loginHandler;

    /**
     * Read from the launching intent's "invitationCode" extra. It is null if the extra is absent
     * and is passed to register as is.
     */
    private String invitationCode;

    //所选机构ID
    private String organizationId;
    //所选科室ID
    private String doctorDeptId;
    //所选职称ID
    private String professionalId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_doctor_info;
    }

    @Override
    public void initViews() {
        // Injection must come before the LoginHandler below, because that handler captures
        // loginPresenter when it is constructed.
        CDI.getDefaultComponent().inject(this);
        invitationCode = getIntent().getStringExtra("invitationCode");
        loginHandler = new LoginHandler(loginPresenter, this);
    }

    /**
     * Runs on every return to this screen, including after a picker closes, so each helper picks
     * up whatever its singleton currently holds.
     */
    @Override
    public void onResume() {
        super.onResume();
        showSelectedOrganization();
        showSelectedProfessional();
        showDoctorDept();
    }

    private void showSelectedOrganization() {
        OrganizationBean organization = OrganizationBean.getInstance().getOrganization();
        if (organization != null) {
            // Only the part after the last comma is shown, so "A,B,C" becomes "C". With no comma,
            // lastIndexOf gives -1, so the start index is 0 and the whole name is kept.
            String organizationName = organization.getName();
            //截取最后一个","之后的部分显示
            organizationName = organizationName.substring(organizationName.
                    lastIndexOf(",") + 1, organizationName.length());
            ((TextView) findViewById(R.id.tvDoctorOrganization)).setText(organizationName);
            // The id is only overwritten when a selection exists, so an earlier choice survives a
            // later resume that finds the singleton empty.
            organizationId = organization.getId();
        }
        // Cleared even when nothing was selected, so the same selection is not applied again on
        // the next resume.
        OrganizationBean.clear();
    }

    private void showSelectedProfessional() {
        ProfessionalBean selected = ProfessionalBean.getInstance().getSelectedProfissional();
        if (selected != null) {
            String name = selected.getName();
            ((TextView) findViewById(R.id.tvDoctorProfessional)).setText(name);
            professionalId = selected.getId();
        }
        ProfessionalBean.clear();
    }

    private void showDoctorDept() {
        DoctorDeptBean doctorDeptBean = DoctorDeptBean.getInstance().getDoctorDept();
        if (doctorDeptBean != null) {
            String name = doctorDeptBean.getName();
            ((TextView) findViewById(R.id.tvDoctorDept)).setText(name);
            doctorDeptId = doctorDeptBean.getId();
        }
        DoctorDeptBean.clear();
    }



    public void onEventMainThread(GetOrgDeptProEvent event){
        OrgDeptProSelectHandler.handleSelectResult(event, this);
    }

    @OnClick({R.id.tvDoctorOrganization, R.id.select_org_icon})
    void onOrgBtnClick(View v) {
        doctorPresenter.loadOrganizations(String.valueOf(0));
    }

    @OnClick({R.id.tvDoctorDept, R.id.select_dept_icon})
    void onDeptBtnClick(View v) {
        doctorPresenter.loadDoctorDepartments();
    }

    @OnClick({R.id.tvDoctorProfessional, R.id.select_pro_icon})
    void onProBtnClick(View v) {
        doctorPresenter.loadProfessionals();
    }

    @OnClick(R.id.nextBtn)
    void onDoneBtnClick(View v) {
        //姓名
        String name = ((EditText) findViewById(R.id.etDoctorName)).getText().toString().trim();
        // Checks run in order and stop at the first failure, showing its toast. The order is:
        // empty name, then length 2 to 12 with Strings.isChinese, then the organization, title and
        // department ids. For example, a one-character name gets the length message even if
        // nothing is selected.
        if (Strings.isEmpty((CharSequence) name)) {
            Toasts.showShortToast("请输入姓名", this);
        } else if (name.length() < 2 || name.length() > 12 || !Strings.isChinese(name)) {
            Toasts.showShortToast("请输入2-12位中文字符", this);
        } else if (organizationId == null) {
            Toasts.showShortToast("请选择机构", this);
        } else if (professionalId == null) {
            Toasts.showShortToast("请选择职称", this);
        } else if (doctorDeptId == null) {
            Toasts.showShortToast("请选择科室", this);
        } else {

            // The dialog reference lives inside the callback so onFinish closes the one onStart
            // opened. If onStart never ran, the reference stays null and dismissal is skipped.
            Callback<LoginDO> callback = new Callback<LoginDO>() {
                private LoadingDialog loadingDialog;

                @Override
                public void onSuccess(LoginDO data) {
                    // A successful registration leads straight into logging in with the saved
                    // account.
                    loginHandler.loginSavedAccount();
                }

                @Override
                public void onStart() {
                    loadingDialog = LoadingDialog.show(RegisterDoctorInfoActivity.this, "请求中...");
                }

                @Override
                public void onFinish() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            };

            AccountManager.INSTANCE.register(callback, name, professionalId, doctorDeptId, organizationId, invitationCode);
        }
    }
}
