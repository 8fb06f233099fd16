/*
 * Shows one patient's details and lets the user switch between a read-only view and an edit mode,
 * then saves the edits. The patient, the edit flag and the "perfect" flag come from the launching
 * intent. The views are filled from the patient, and three list controllers (illness, area, crowd)
 * are registered in a ControllerGroup. Name, ID card and phone are edited in separate activities
 * started for a result, and onActivityResult writes the returned "info" text back into the
 * matching view. The title-bar action toggles edit mode, and leaving edit mode validates every
 * field before handing the values and tag ids to PatientInfoSaver.
 */
package com.callalix.yimidoctor.patientManager.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.c.a.af;
import com.a.c.p;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.activity.remindActivity.UpdatePatientPhoneNumActivity;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.controller.uiController.AreaController;
import com.callalix.yimidoctor.patientManager.controller.uiController.CrowdController;
import com.callalix.yimidoctor.patientManager.controller.uiController.IllnessController;
import com.callalix.yimidoctor.patientManager.data.PatientDataHelper;
import com.callalix.yimidoctor.patientManager.data.patient.PatientInfoSaver;
import com.callalix.yimidoctor.util.CheckUtil;
import com.callalix.yimidoctor.util.ControllerGroup;
import com.callalix.yimidoctor.util.DateUtil;
import com.callalix.yimidoctor.util.StatisticsUtil;
import com.callalix.yimidoctor.util.StringUtil;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.view.FlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改病患信息页面
 */
public class UpdatePatientActivity extends BaseActivity {

    /**
     * Intent extra keys read in readIntentExtras: a Parcelable Patient and two booleans that both
     * default to false when absent.
     */
    public static final String EXTRA_PATIENT = "patient";
    public static final String EXTRA_IS_EDIT = "isEdit";
    public static final String EXTRA_IS_PERFECT = "isPerfect";
    /**
     * Request codes for the editor activities; UpdatePatientInfoActivity also returns them as its
     * result code, but onActivityResult switches only on requestCode.
     */
    public static final int REQUEST_NAME = 1;
    public static final int REQUEST_PHONE = 2;
    public static final int REQUEST_ID_CARD = 3;
    Patient patient = null;
    /**
     * editMode is the current state of the screen and is flipped by onForShowEvent; isMale holds
     * the shown gender, is changed by the gender icons and is saved as "男" or "女".
     */
    private boolean editMode, perfect, isMale;
    private TextView nameText;
    private TextView sexText;
    private TextView phoneText;
    private TextView actionText;
    private TextView idCardText;
    private EditText noteEdit;
    private View womanIcon;
    private View manIcon;
    private Button deleteButton;

    private IllnessController illnessController;
    private AreaController areaController;
    private CrowdController crowdController;
    private ControllerGroup controllerGroup;

    /**
     * Read from the crowd controller only while saving, then passed to PatientInfoSaver.
     */
    private String pregnancyDate;
    p tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntentExtras must run before initViews, because the init methods read patient and
        // the initial editMode.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_patient);
        super.setPageName("修改病患信息的界面");
        readIntentExtras();
        tracker = af.a(this);
        initViews();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result Intent, as when the editor finishes without setResult, skips both the view
        // update and the super call.
        if (data != null) {
            Bundle bundle = data.getExtras();
            // Every editor returns the edited text under the "info" key; resultCode is not
            // checked.
            String info = bundle.getString("info");
            switch (requestCode) {
                case REQUEST_NAME://回传姓名
                    nameText.setText(info);
                    break;
                case REQUEST_PHONE://回传联系方式
                    phoneText.setText(info);
                    break;
                case REQUEST_ID_CARD://回传身份证
                    this.idCardText.setText(info);
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void readIntentExtras() {
        Intent extrasIntent = this.getIntent();
        Bundle extras = extrasIntent.getExtras();
        //读取病人数据
        if (extras != null) {
            // If the extras are missing, patient stays null, while the init methods call patient's
            // getters directly, so the patient extra is required.
            patient = extras.getParcelable(EXTRA_PATIENT);
        }
        //是否处于编辑模式
        editMode = extrasIntent.getBooleanExtra(EXTRA_IS_EDIT, false);
        //是否是完善信息
        perfect = extrasIntent.getBooleanExtra(EXTRA_IS_PERFECT, false);
    }


    private void initViews() {
        // The group must exist before the three init methods register controllers in slots 0, 1
        // and 2; setEditMode needs those controllers and actionText, so it runs after them.
        controllerGroup = new ControllerGroup();
        initTitleBar();
        //填充病患信息
        fillPatientInfo();
        //填充病患病症信息
        initIllnessView();
        //填充病患小区信息
        initAreaView();
        //填充病患年龄分组信息
        initCrowdView();
        //列出病患创建时间
        showCreateTime();
        //设定 初次进入时的状态
        setEditMode(editMode);
        //初始化删除病患的按钮
        initDeleteButton();
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.tvTitle)).setText("患者详情");
        findViewById(R.id.iconForShow).setVisibility(View.GONE);
        // actionText reads "编辑" in view mode and "完成" in edit mode; setEditMode keeps it in step.
        actionText = (TextView) findViewById(R.id.tvForShow);
        actionText.setText("编辑");
    }


    /**
     * nameText, sexText, phoneText, idCardText and noteEdit are only assigned when the patient and
     * its information are non-null, and onForShowEvent and the editor handlers read them later.
     */
    private void fillPatientInfo() {
        //取出病患基本信息
        if (patient != null && patient.getPatientInformation() != null) {
            patient.getPatientInformation();
            //填充姓名
            String patientName = patient.getPatientName();
            this.nameText = (TextView) findViewById(R.id.nameView);
            nameText.setText(patientName);
            //填充性别
            String sex = patient.getSex();
            // A blank sex is shown and treated as male, so isMale becomes true; any value other
            // than "男" counts as female.
            if (TextUtils.isEmpty(sex)) {
                sex = "男";
            }
            this.sexText = (TextView) findViewById(R.id.sexView);
            sexText.setText(sex);
            if (!TextUtils.isEmpty(sex)) {
                if (sex.equals("男")) {
                    isMale = true;
                } else {
                    isMale = false;
                }
            }
            //填充手机号
            String phoneNum = patient.getPhoneNum();
            this.phoneText = (TextView) findViewById(R.id.phoneView);
            phoneText.setText(phoneNum);
            //填充身份证号
            String idCardNum = patient.getIdCardNum();
            // A null ID card number is shown as an empty string.
            idCardNum = idCardNum == null ? "" : idCardNum;
            this.idCardText = (TextView) findViewById(R.id.idCardView);
            idCardText.setText(idCardNum);
            //填充备注
            String note = patient.getNote();
            this.noteEdit = (EditText) findViewById(R.id.noteView);
            noteEdit.setText(note);
        }
    }

    private void initIllnessView() {
        // Registered in slot 0; its selected ids become the first part of the tag list in
        // onForShowEvent.
        List<String> illnessList = patient.getIllnessList();
        FlowLayout illnessView = (FlowLayout) findViewById(R.id.illnessView);
        illnessController = new IllnessController(illnessView, illnessList, true, null);
        this.controllerGroup.addController(0, illnessController);
        controllerGroup.initController(0);
    }

    private void initAreaView() {
        String area = patient.getArea();
        // The single area string is wrapped in a one-element list for AreaController; a null area
        // still gives a list of size 1 holding null.
        List<String> areaList = new ArrayList<String>();
        areaList.add(area);
        TextView tvTishi = (TextView) findViewById(R.id.tvTishi);
        FlowLayout areaView = (FlowLayout) findViewById(R.id.areaView);
        areaController = new AreaController(areaView, areaList, tvTishi, null);
        this.controllerGroup.addController(1, areaController);
        controllerGroup.initController(1);
    }

    private void initCrowdView() {
        List<String> crowdList = patient.getCrowdList();
        LinearLayout crowdView = (LinearLayout) findViewById(R.id.crowdView);
        // The patient's maternal value is passed in too; on save this controller supplies the
        // maternal date and the selected names for the pregnancy check.
        crowdController = new CrowdController(crowdView, crowdList, patient.getMaternal(), null);
        this.controllerGroup.addController(2, crowdController);
        controllerGroup.initController(2);
    }

    //最右面的编辑按钮点击事件
    public void onForShowEvent(View v) {
        // In view mode the tap only enters edit mode and returns. In edit mode editMode is set to
        // false and the UI locked before validation, so each "&& !editMode" test below sees true,
        // and each failing check shows a toast and flips the screen back into edit mode without
        // saving.
        if (editMode) {
            StatisticsUtil.onEvent(this, "editPatientSuccess");
            editMode = !editMode;
            setEditMode(false);
            actionText.setText("编辑");

        } else {
            StatisticsUtil.onEvent(this, "editPatientButton");

            editMode = !editMode;
            setEditMode(true);
            actionText.setText("完成");
            return;
        }

        String patientName = nameText.getText().toString();
        // Example: an empty name shows the toast, editMode goes from false back to true, the
        // controllers become editable again and the action reads "完成".
        if (TextUtils.isEmpty(patientName) && !editMode) {
            ToastUtil.show("请输入病患真实姓名", this);
            editMode = !editMode;
            setEditMode(true);
            actionText.setText("完成");
            return;
        }
        // 长度2-12并且为中文
        if (!StringUtil.isLengthInRange(patientName, 2, 12) || !StringUtil.isChinese(patientName)) {
            if (!editMode) {
                ToastUtil.show("姓名请输入2-12位中文字符", this);
                editMode = !editMode;
                setEditMode(true);
                actionText.setText("完成");
                return;
            }
        }

        // Gender comes from isMale, which the icon listeners may have changed, not from the sex
        // text view.
        String sex = isMale ? "男" : "女";
        String idCardNum = idCardText.getText().toString();
        String phoneNumber = phoneText.getText().toString();
        if (TextUtils.isEmpty(phoneNumber) && !editMode) {
            ToastUtil.show("请输入病患手机号码", this);
            editMode = !editMode;
            setEditMode(true);
            actionText.setText("完成");
            return;
        }

        // An unchanged phone number is sent to the saver as an empty string, so only a changed
        // number is passed on.
        if (phoneNumber.equals(patient.getPhoneNum())) {
            phoneNumber = "";
        }

        //核对疾病类型id
        List<String> selectedIllIds = illnessController.getSelectedIds();
        //核对小区id
        List<String> orginalAreaIds = areaController.getSelectedIds();
        //核对年龄分组
        List<String> orginalCrowdIds = crowdController.getSelectedIds();
        //没选任何疾病类型
        if (!CheckUtil.isNotEmpty(selectedIllIds) && !editMode) {
            // CheckUtil.isNotEmpty is negated, so an empty selection in any of the three
            // controllers fails here or below and returns before saving.
            ToastUtil.show("请选择疾病类型", this);
            editMode = !editMode;
            setEditMode(true);
            actionText.setText("完成");
            return;
        }
        //没选任何小区
        if (!CheckUtil.isNotEmpty(orginalAreaIds) && !editMode) {
            ToastUtil.show("请选择小区", this);
            editMode = !editMode;
            setEditMode(true);
            actionText.setText("完成");
            return;
        }
        //没选任何年龄分组
        if (!CheckUtil.isNotEmpty(orginalCrowdIds) && !editMode) {
            ToastUtil.show("请选择年龄分组", this);
            editMode = !editMode;
            setEditMode(true);
            actionText.setText("完成");
            return;
        }

        //孕产期的时间日期
        pregnancyDate = crowdController.getMaternalDate();
        //  如果是孕产期且未输入日期
        if (crowdController.getSelectedNames().contains("孕产期") && TextUtils.isEmpty(pregnancyDate)) {
            // Selecting the crowd named "孕产期" requires a non-empty date from the crowd controller.
            ToastUtil.show("孕产期时间不正确!", this);
            editMode = !editMode;
            setEditMode(true);
            actionText.setText("完成");
            return;
        }

        // Tags are concatenated in the order illness, area, crowd, with no de-duplication.
        List<String> tagList = new ArrayList<String>();
        tagList.addAll(selectedIllIds);
        tagList.addAll(orginalAreaIds);
        tagList.addAll(orginalCrowdIds);
        // All checks passed; the note and pregnancyDate go to PatientInfoSaver with the perfect
        // flag from the intent, and the screen stays in view mode.
        String note = noteEdit.getText().toString();
        //保存修改后的病患信息
        PatientInfoSaver.save(this, tagList, patient, patientName, sex, idCardNum, phoneNumber, note, pregnancyDate,
                perfect);
    }

    /**
     * 根据editMode切换各视图的编辑状态
     */
    private void setEditMode(boolean editMode) {
        // The parameter shadows the field and does not change it; callers update the field
        // themselves.
        if (editMode) {
            actionText.setText("完成");
        } else {
            actionText.setText("编辑");
        }
        illnessController.setEditable(editMode);
        areaController.setEditable(editMode);
        crowdController.setEditable(editMode);
        updateEditViews(editMode);
    }

    private void initDeleteButton() {
        this.deleteButton = (Button) findViewById(R.id.pat_del);
        // The confirm dialog is built once here with the delete text and its success and failure
        // listeners, then handed to the button's DeleteClickListener.
        String deleteContent = PatientDataHelper.getDeleteContent();
        ConfirmDialog confirmDialog = new ConfirmDialog(this, 1, deleteContent,
                new DeleteSuccessListener(this), new DeleteFailListener(this));
        this.deleteButton.setOnClickListener(new DeleteClickListener(this, confirmDialog));
    }

    /**
     * 修改 或 隐藏 编辑视图
     *
     * @param editMode 控制editView的visibilty
     */
    private void updateEditViews(boolean editMode) {
        // Views are looked up again on every call, and the gender icon listeners are re-attached
        // each time.
        View nameImage = findViewById(R.id.icon_name_arrow);
        View idCardImage = findViewById(R.id.icon_idcard_arrow);
        View phoneImage = findViewById(R.id.icon_phone_arrow);
        View sexEdit = findViewById(R.id.selectSexView);
        // This local sexText is the container for the read-only sex display; this.sexText below is
        // the TextView filled in fillPatientInfo.
        View sexText = findViewById(R.id.showSexView);
        View manIcon = findViewById(R.id.manView);
        View womanIcon = findViewById(R.id.womanView);
        noteEdit = (EditText) findViewById(R.id.noteView);
        // The manIcon and womanIcon fields are assigned here, so resetGenderIcons and the gender
        // listeners depend on this method having run once.
        this.womanIcon = findViewById(R.id.selectIconWoman);
        womanIcon.setOnClickListener(new SelectWomanListener());
        this.manIcon = findViewById(R.id.selectIconMan);
        manIcon.setOnClickListener(new SelectManListener());
        if (editMode) {//可编辑
            nameImage.setVisibility(View.VISIBLE);
            idCardImage.setVisibility(View.VISIBLE);
            phoneImage.setVisibility(View.VISIBLE);
            sexEdit.setVisibility(View.VISIBLE);
            sexText.setVisibility(View.GONE);
            noteEdit.setEnabled(true);
            // The icon matching isMale gets the selected drawable and the other gets the
            // unselected one.
            if (isMale) {
                this.manIcon.setBackgroundResource(R.drawable.chs_xuanzhong);
                this.womanIcon.setBackgroundResource(R.drawable.chs_weixuanzhong);
            } else {
                this.manIcon.setBackgroundResource(R.drawable.chs_weixuanzhong);
                this.womanIcon.setBackgroundResource(R.drawable.chs_xuanzhong);
            }
        } else {//不可编辑
            nameImage.setVisibility(View.GONE);
            idCardImage.setVisibility(View.GONE);
            phoneImage.setVisibility(View.GONE);
            sexEdit.setVisibility(View.GONE);
            sexText.setVisibility(View.VISIBLE);
            noteEdit.setEnabled(false);
            // Leaving edit mode writes the possibly changed gender back into the read-only text.
            if (isMale) {
                this.sexText.setText("男");
            } else {
                this.sexText.setText("女");
            }
        }
    }


    private void resetGenderIcons() {

        // Both icons are cleared first so the listener can then highlight exactly one.
        manIcon.setBackgroundResource(R.drawable.chs_weixuanzhong);
        womanIcon.setBackgroundResource(R.drawable.chs_weixuanzhong);
    }

    //最里面的编辑按钮点击事件，跳转到编辑idCard
    public void onUpdateIdCardEvent(View view) {
        // These editor handlers do nothing outside edit mode; each passes the current text as
        // "info", and UpdatePatientInfoActivity also gets an "infoType" label that picks its title
        // and validation.
        if (editMode) {
            String idCardNum = idCardText.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("info", idCardNum);
            intent.putExtra("infoType", "患者身份证");
            intent.setClass(this, UpdatePatientInfoActivity.class);
            startActivityForResult(intent, REQUEST_ID_CARD);
        }
    }

    //最里面的编辑按钮点击事件，跳转到编辑联系方式
    public void onUpdatePhoneEvent(View view) {
        if (editMode) {
            String phoneNumber = this.phoneText.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("info", phoneNumber);
            // The phone editor receives no "infoType".
            intent.setClass(this, UpdatePatientPhoneNumActivity.class);
            startActivityForResult(intent, REQUEST_PHONE);
        }
    }

    //最里面的编辑按钮点击事件，跳转到编辑姓名
    public void onUpdateNameEvent(View view) {
        if (editMode) {
            String patientName = nameText.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("info", patientName);
            intent.putExtra("infoType", "姓名");
            intent.setClass(this, UpdatePatientInfoActivity.class);
            startActivityForResult(intent, REQUEST_NAME);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void showCreateTime() {
        TextView creatTimeView = (TextView) findViewById(R.id.creatTimeView);
        long createTime_lon = 0;
        long time = 0;
        // This holds the creation time string, parsed with the pattern yyyy-MM-dd HH:mm:ss.
        String updateTime = patient.getCreateTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Log.i("", updateTime);
        String createTime = "";
        try {
            time = DateUtil.parse(updateTime, sdf);
            createTime_lon = time;
            DateUtil.formatTime(time);
            long realTime = DateUtil.currentTime();
            // A time on the same day as now is shown with DateUtil.formatTime, otherwise as a
            // yyyy-MM-dd date.
            if (DateUtil.isSameDay(time, realTime)) {
                createTime = createTime + DateUtil.formatTime(createTime_lon);
            } else {
                createTime = createTime + DateUtil.format(time, new SimpleDateFormat("yyyy-MM-dd"));
            }
            // Suffixes are appended, not substituted: a patient created 10 minutes ago gets the
            // formatTime text followed by "刚刚", with "今天" between them if isToday also holds.
            if (DateUtil.isToday(time)) {
                createTime = createTime + "今天";
            }
            // 1800000 ms is 30 minutes.
            if ((realTime - time) < 1800000) {
                createTime = createTime + "刚刚";
            }
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and the view is set to an empty
            // string.
            e.printStackTrace();
        }
        creatTimeView.setText(createTime);
    }

    private class SelectManListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Selecting a gender only updates isMale and the icons; the sex text is rewritten when
            // edit mode ends.
            resetGenderIcons();
            manIcon.setBackgroundResource(R.drawable.chs_xuanzhong);
            UpdatePatientActivity.this.isMale = true;
        }
    }

    private class SelectWomanListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            resetGenderIcons();
            womanIcon.setBackgroundResource(R.drawable.chs_xuanzhong);
            UpdatePatientActivity.this.isMale = false;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        tracker.a(this);
    }

}
