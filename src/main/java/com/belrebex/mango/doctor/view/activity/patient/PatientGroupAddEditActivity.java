/*
 * Lets the user enter a group name and pick one of four type radio buttons, then either creates
 * the group on the server or hands back an edited copy. initViews injects the presenter, binds the
 * views and reads the GROUP extra. When the extra is present the fields are prefilled for editing;
 * otherwise the screen adds a new group with 疾病 preselected. The save text in the title bar calls
 * onSaveClick, which checks the trimmed name and maps the checked radio back to a type number. It
 * then reaches finishWithGroup either directly when editing, or after the create request succeeds
 * when adding.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.GroupCreateDO;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;

import javax.inject.Inject;

/**
 * 新建或编辑分组: a name (1–20 characters) and a type (1 疾病, 2 区域, 3 群体, 4 其他).
 *
 * Without extras it creates the group on the server and returns it as GROUP (PatientGroupEntity)
 * with RESULT_OK. With a GROUP extra it edits that group: the copy with the new name and type
 * comes back as GROUP with RESULT_OK, and the caller saves it.
 */
public class PatientGroupAddEditActivity extends BaseActivity {

    /**
     * Set by the injection in initViews; only the add path of onSaveClick uses it.
     */
    @Inject
    PatientGroupPresenter groupPresenter;

    /** The group being edited; null when adding. */
    PatientGroupEntity group;

    EditText nameEdit;
    RadioGroup typeGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_group_add_edit;
    }

    @Override
    public void initViews() {
        // Injection runs before anything else so groupPresenter is ready before a save click can
        // happen.
        CDI.patientComponent(this).injectPatientGroupAddEditActivity(this);

        nameEdit = (EditText) findViewById(R.id.pat_grp_edit_name_edt);
        typeGroup = (RadioGroup) findViewById(R.id.pat_grp_edit_type_group);

        // The only place the mode is decided: onSaveClick branches on whether this field is null.
        group = getIntent().getParcelableExtra("GROUP");
        if (group != null) {
            setTitle(getString(R.string.patient_group_edit_title));
            nameEdit.setText(group.getGroupName());
            // Puts the cursor after the prefilled name, so typing extends it.
            nameEdit.setSelection(nameEdit.getText().length());
            // A group with no stored type shows as 其他 (4), the same button radioIdOfType gives for
            // any number outside 1–3.
            typeGroup.check(radioIdOfType(group.getType() == null ? 4 : group.getType()));
        } else {
            setTitle(getString(R.string.patient_group_add_title));
            // New groups start with a radio checked, so checkedType has a real choice to read.
            typeGroup.check(R.id.pat_grp_edit_type_illness);
        }

        addRightText(getString(R.string.patient_group_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick();
            }
        });
    }

    /**
     * Inverse of checkedType; any value other than 1, 2 or 3, for example 0 or 7, lands on the 其他
     * button.
     */
    static int radioIdOfType(int type) {
        switch (type) {
            case 1:
                return R.id.pat_grp_edit_type_illness;
            case 2:
                return R.id.pat_grp_edit_type_area;
            case 3:
                return R.id.pat_grp_edit_type_crowd;
            default:
                return R.id.pat_grp_edit_type_other;
        }
    }

    /**
     * Reads the checked id back into a type number, e.g. the area button gives 2; the other button
     * and no checked button (-1) both give 4.
     */
    int checkedType() {
        int id = typeGroup.getCheckedRadioButtonId();
        if (id == R.id.pat_grp_edit_type_illness) {
            return 1;
        } else if (id == R.id.pat_grp_edit_type_area) {
            return 2;
        } else if (id == R.id.pat_grp_edit_type_crowd) {
            return 3;
        }
        return 4;
    }

    void onSaveClick() {
        // Trimmed, so "  心内  " is checked and saved as "心内", and a name of only spaces counts as
        // empty.
        final String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toasts.showShortToast(this, "请输入分组名称");
            return;
        }
        // Empty names were already rejected above, so this catches names over 20 characters.
        if (!Strings.isLengthInRange(name, 1, 20)) {
            Toasts.showShortToast(this, "分组名称请输入1-20个字符");
            return;
        }
        final int type = checkedType();

        // Editing makes no server call: the clone leaves the caller's object untouched, and only
        // name and type differ in what is returned.
        if (group != null) {
            PatientGroupEntity edited = group.clone();
            edited.setGroupName(name);
            edited.setType(type);
            finishWithGroup(edited);
            return;
        }

        // submitTask drives the callback: onStart shows the progress dialog, compute sends the
        // create request, onSuccess or onError reports the outcome, and onFinish closes the
        // dialog.
        submitTask(new Callback<ApiResult<PatientGroupEntity>>() {
            @Override
            public void onStart() {
                DialogUtil.show(PatientGroupAddEditActivity.this, "正在保存…");
            }

            @Override
            public ApiResult<PatientGroupEntity> compute() throws Exception {
                return groupPresenter.createGroup(new GroupCreateDO(name, type));
            }

            @Override
            public void onSuccess(ApiResult<PatientGroupEntity> result) {
                // A success flag with no data counts as a failure, so this path never returns a
                // null GROUP.
                if (result.isSuccess() && result.getData() != null) {
                    finishWithGroup(result.getData());
                } else {
                    // The server's message is shown when it has one, otherwise a fixed text; the
                    // screen stays open so the user can retry.
                    String msg = result.getMessage();
                    Toasts.showShortToast(PatientGroupAddEditActivity.this, TextUtils.isEmpty(msg) ? "分组保存失败" : msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                Toasts.showShortToast(PatientGroupAddEditActivity.this, "分组保存失败");
            }

            @Override
            public void onFinish() {
                DialogUtil.dismiss();
            }
        });
    }

    /**
     * Both the add and edit paths end here, returning the group as GROUP with RESULT_OK and
     * closing the screen.
     */
    void finishWithGroup(PatientGroupEntity result) {
        Intent data = new Intent();
        data.putExtra("GROUP", result);
        setResult(RESULT_OK, data);
        finish();
    }
}
