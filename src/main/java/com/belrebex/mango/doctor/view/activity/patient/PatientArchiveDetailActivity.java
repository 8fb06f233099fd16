/*
 * Shows one patient archive record, with its date, type, name and photo and voice attachments, and
 * lets a doctor create or edit it. initViews resolves the patient and the record from the intent,
 * opening a new record straight in edit mode, then wires the recorder and attachment grid and
 * draws the screen through refreshViewMode. The title action enters edit mode or saves: a record
 * whose id is NO_ID is added, any other is updated, and onSaved closes the screen on success. At
 * save time the photo and voice lists come from the attachment grid, which is fed by the record,
 * the intent, the recorder and picker results.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.util.Phones;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveAddDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveAttachDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveBean;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveUpdateDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity;
import com.belrebex.mango.doctor.view.widget.AudioRecordView;
import com.belrebex.mango.doctor.view.widget.FilePickGridLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public final class PatientArchiveDetailActivity extends BaseActivity {

    /**
     * Id given to a record built by createNewArchive; onSaveClick sends an add request while the
     * id still equals it and an update request otherwise.
     */
    private static final long NO_ID = -1L;

    /**
     * Day-precision pattern used by formatDate for the date row, so the time of day stored in
     * appendTime is never shown.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Filled by the CDI inject call at the start of initViews; every use, including the patient
     * lookup right after it, comes later.
     */
    @Inject
    PatientPresenter patientPresenter;

    /**
     * Supplies the current account's userId, which createNewArchive stores as the doctor id of a
     * new record.
     */
    @Inject
    AccountManager accountManager;

    // 病患信息。
    PatientEntity patient;

    int attachCount;

    // 档案对象。
    PatientArchiveBean archiveBean;

    // 是否处在编辑的模式。
    private boolean editMode;

    /**
     * The date row is clickable, and its arrow shown, only while editing a record that is not a
     * referral record.
     */
    @Bind(R.id.pat_archive_time_layout)
    View timeLayout;
    @Bind(R.id.pat_archive_time_tv)
    TextView timeText;
    @Bind(R.id.pat_archive_time_arrow)
    View timeArrow;

    @Bind(R.id.pat_archive_type_layout)
    View typeLayout;
    @Bind(R.id.pat_archive_type_tv)
    TextView typeText;
    @Bind(R.id.pat_archive_type_arrow)
    View typeArrow;

    @Bind(R.id.pat_archive_name_edt)
    EditText nameEdit;

    /**
     * Holds the album, camera and recording buttons; refreshViewMode shows it under the same rule
     * as the date and type rows.
     */
    @Bind(R.id.pat_archive_bottom_operate)
    View bottomOperate;
    @Bind(R.id.pat_archive_operate_album)
    View operateAlbum;
    @Bind(R.id.pat_archive_operate_camera)
    View operateCamera;
    @Bind(R.id.pat_archive_operate_audio_record)
    View operateAudioRecord;

    @Bind(R.id.pat_archive_record)
    AudioRecordView recordView;
    /**
     * Overlay shown by onAudioClick while recordView is in use; cancelling, completing a
     * recording, or a tap while idle hides it again.
     */
    @Bind(R.id.pat_archive_shelter_layout)
    View shelterLayout;

    int recordCount;
    @Bind(R.id.pat_archive_referral)
    View referralView;

    /**
     * Holds remote and local attachments alike; its item counts drive the 10-image and 3-voice
     * limits and its paths become the saved lists.
     */
    @Bind(R.id.pat_archive_attach_grid_layout)
    FilePickGridLayout attachGrid;

    /**
     * Fetched lazily on the first hideKeyboard call and reused after that.
     */
    private InputMethodManager inputMethodManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_archive_detail;
    }

    /**
     * Injection must come first because the patient lookup and createNewArchive read injected
     * fields, and the patient must be set before createNewArchive, which copies its id.
     */
    @Override
    public void initViews() {
        CDI.getDefaultComponent().inject(this);

        // A parcelled patient wins; only without one is the id extra looked up, with -1 when that
        // extra is absent.
        patient = getIntent().getParcelableExtra("PATIENT");
        if (patient == null) {
            long patientId = getIntent().getLongExtra("PATIENT_ID", -1);
            patient = patientPresenter.getPatient(patientId);
            // Returning here matters: finish does not stop this method, and every step below would
            // use the null patient.
            if (patient == null) {
                Toasts.showShortToast("病患信息出错", App.getInstance());
                finish();
                return;
            }
        }

        archiveBean = getIntent().getParcelableExtra("PATIENT_ARCHIVE");
        // No record in the intent means a new one, so the screen opens in edit mode; a passed
        // record opens read-only.
        if (archiveBean == null) {
            archiveBean = createNewArchive();
            editMode = true;
        } else {
            editMode = false;
        }

        setupEditAction();
        setupRecordListeners();
        setupAttachments();

        // Copies every edit of the name into archiveBean, because both request builders read the
        // name from the bean, not from the field.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                archiveBean.setRecordName(s.toString());
            }
        });

        // Runs last because it fills every bound view from archiveBean, including the name field,
        // whose watcher then writes the same name back.
        refreshViewMode();
    }

    private void setupAttachments() {
        // The add tile is hidden and every grid callback does nothing, so items enter the grid
        // only through this method, the recorder listener and onActivityResult.
        attachGrid.setShowAddItem(false);
        attachGrid.setClickListener(new FilePickGridLayout.ClickListener() {

            @Override
            public void onAddClick(View view) {}

            @Override
            public void onItemClick(View view, FilePickGridLayout.ItemData item) {}

            @Override
            public void onItemRemoved(View view, FilePickGridLayout.ItemData item) {}

            @Override
            public boolean onItemLongClick(View view, FilePickGridLayout.ItemData item) {
                return false;
            }
        });

        // 加载远程图片，需要辨别语音和图片。
        String photoList = archiveBean.getPhotoList();
        String voiceList = archiveBean.getVoiceList();
        // "a.jpg,b.jpg" becomes two photo items (displayType 1) already on the server (type 1). An
        // empty or null list adds nothing.
        if (!TextUtils.isEmpty(photoList)) {
            String[] photoUrls = photoList.split(",");
            for (String url : photoUrls) {
                FilePickGridLayout.ItemData data = new FilePickGridLayout.ItemData();
                data.path = Servers.buildPhotoUrl(url, "archives");
                data.remoteUrl = url;
                data.type = 1;
                data.fileType = "archives";
                data.displayType = FilePickGridLayout.DisplayType.IMAGE;

                attachGrid.addItem(data);
            }
        }
        // Voice entries take the same path as photos but are marked as audio items.
        if (!TextUtils.isEmpty(voiceList)) {
            String[] voiceUrls = voiceList.split(",");
            for (String url : voiceUrls) {
                FilePickGridLayout.ItemData data = new FilePickGridLayout.ItemData();
                data.path = Servers.buildPhotoUrl(url, "archives");// 当前没有判断语音的。
                data.remoteUrl = url;
                data.type = 1;
                data.fileType = "archives";
                data.displayType = FilePickGridLayout.DisplayType.AUDIO;

                attachGrid.addItem(data);
            }
        }

        // A local image passed in is added as pending upload (type 0), but only if the file
        // exists.
        String fileToAdd = getIntent().getStringExtra("PATIENT_ARCHIVE_ATTACH_IMG");
        if (!TextUtils.isEmpty(fileToAdd)) {
            if (new File(fileToAdd).exists()) {
                FilePickGridLayout.ItemData data = new FilePickGridLayout.ItemData();
                data.path = fileToAdd;
                data.type = 0;
                data.fileType = "archives";
                data.displayType = FilePickGridLayout.DisplayType.IMAGE;

                attachGrid.addItem(data);
            } else {
                Toasts.showShortToast("图片不存在", this);
            }
        }
    }

    /**
     * Both outcomes close the recording overlay; a finished recording is added as a voice item
     * (displayType 0) pending upload.
     */
    private void setupRecordListeners() {
        recordView.setOnCancelListener(() -> shelterLayout.setVisibility(View.GONE));
        recordView.setOnCompleteListener(filePath -> {
            shelterLayout.setVisibility(View.GONE);

            FilePickGridLayout.ItemData data = new FilePickGridLayout.ItemData();
            data.path = filePath;
            data.type = 0;
            data.fileType = "archives";
            data.displayType = FilePickGridLayout.DisplayType.AUDIO;

            attachGrid.addItem(data);
        });
    }

    /**
     * The single title action: in read mode it switches to edit mode, in edit mode it saves;
     * refreshViewMode relabels it for each mode.
     */
    private void setupEditAction() {
        addRightText("编辑").setOnClickListener(v -> onSaveClick());
    }

    /**
     * Edit mode opens the date and type rows and the bottom buttons unless the record is a
     * referral record, where they stay closed and only the name field is opened; read mode closes
     * all of them and takes focus off the name.
     */
    private void refreshViewMode() {
        if (editMode) {
            setTitleRightText("完成");
            nameEdit.setFocusableInTouchMode(true);
            nameEdit.setFocusable(true);
            nameEdit.requestFocus();

            if (archiveBean.isReferralRecord()) {
                timeArrow.setVisibility(View.GONE);
                typeArrow.setVisibility(View.GONE);
                timeLayout.setClickable(false);
                typeLayout.setClickable(false);
                // referral record not editable.
                bottomOperate.setVisibility(View.GONE);
            } else {
                timeArrow.setVisibility(View.VISIBLE);
                typeArrow.setVisibility(View.VISIBLE);
                timeLayout.setClickable(true);
                typeLayout.setClickable(true);
                bottomOperate.setVisibility(View.VISIBLE);
            }
        } else {
            setTitleRightText("编辑");
            timeArrow.setVisibility(View.GONE);
            typeArrow.setVisibility(View.GONE);
            timeLayout.setClickable(false);
            typeLayout.setClickable(false);
            nameEdit.setFocusable(false);
            nameEdit.clearFocus();
            bottomOperate.setVisibility(View.GONE);
        }

        // appendTime holds milliseconds since the epoch and is shown through DATE_PATTERN.
        timeText.setText(formatDate(new Date(archiveBean.getAppendTime())));
        nameEdit.setText(archiveBean.getRecordName());

        // 显示档案类型。
        showRecordType(archiveBean.getRecordType());

        // The grid follows the screen mode, while the referral marker below depends only on the
        // record.
        attachGrid.setEditMode(editMode);

        // update referral flag.
        referralView.setVisibility(archiveBean.isReferralRecord() ? View.VISIBLE : View.GONE);
    }

    /**
     * Codes 1, 2 and 3 each set the type label and a matching hint for the name field; any other
     * code leaves both as they were.
     */
    private void showRecordType(int recordType) {
        switch (recordType) {
            case 1:
                typeText.setText("处方记录");
                nameEdit.setHint("请输入处方名称");
                break;
            case 2:
                typeText.setText("检查记录");
                nameEdit.setHint("请输入检查名称");
                break;
            case 3:
                typeText.setText("门诊记录");
                nameEdit.setHint("请输入门诊名称");
                break;
        }
    }

    /**
     * Leaving edit mode closes the screen rather than showing read mode, so a successful save ends
     * here; entering edit mode redraws the views.
     */
    void toggleEditMode() {
        editMode = !editMode;
        if (!editMode) {
            finish();
        } else {
            refreshViewMode();
        }
    }

    /**
     * Turns the comma lists into attach items, photos first and voices after; for photo list "a,b"
     * and voice list "c" it returns a and b as images then c as voice, and empty lists give an
     * empty result.
     */
    private List<PatientArchiveAttachDO> buildAttachList(PatientArchiveBean bean) {
        List<PatientArchiveAttachDO> list = new ArrayList<>();

        String photoList = bean.getPhotoList();
        String voiceList = bean.getVoiceList();
        if (!TextUtils.isEmpty(photoList)) {
            String[] photoUrls = photoList.split(",");
            for (String url : photoUrls) {
                PatientArchiveAttachDO item = new PatientArchiveAttachDO();
                item.addressUrl = url;
                item.type = PatientArchiveAttachDO.TYPE_IMG; // 0：照片，1：音频

                list.add(item);
            }
        }
        if (!TextUtils.isEmpty(voiceList)) {
            String[] voiceUrls = voiceList.split(",");
            for (String url : voiceUrls) {
                PatientArchiveAttachDO item = new PatientArchiveAttachDO();
                item.addressUrl = url;
                item.type = PatientArchiveAttachDO.TYPE_VOICE;

                list.add(item);
            }
        }

        return list;
    }

    /**
     * Needs patient and accountManager already set. NO_ID marks the record unsaved, the time is
     * now, the type comes from the intent extra with 1 when absent, and the text fields and lists
     * start empty.
     */
    private PatientArchiveBean createNewArchive() {
        PatientArchiveBean bean = new PatientArchiveBean();
        bean.setId(NO_ID);
        bean.setMirrUserId(patient.getId());
        bean.setAppendTime(System.currentTimeMillis());
        bean.setDoctorId(accountManager.getAccount().userId);
        bean.setRecordType(getIntent().getIntExtra("PATIENT_ARCHIVE_TYPE", 1));
        bean.setRecordName("");
        bean.setRecordNote("");

        bean.setPhotoList("");
        bean.setVoiceList("");
        return bean;
    }

    /**
     * Takes patient id, time, name, note and type from archiveBean and the attachment lists from
     * the grid, joined with commas; an add request carries no record id.
     */
    final PatientArchiveAddDO buildAddRequest() {
        PatientArchiveAddDO addDO = new PatientArchiveAddDO();
        addDO.mirrUserId = archiveBean.getMirrUserId();
        addDO.appendTime = archiveBean.getAppendTime();
        addDO.photoList = Strings.join(attachGrid.getFilePaths(1).iterator(), ",");
        addDO.voiceList = Strings.join(attachGrid.getFilePaths(0).iterator(), ",");
        addDO.recordName = archiveBean.getRecordName();
        addDO.recordNote = archiveBean.getRecordNote();
        addDO.recordType = archiveBean.getRecordType();
        return addDO;
    }

    /**
     * Unlike the add request it carries the record id and no patient id; the attachment lists are
     * rebuilt from the grid the same way.
     */
    final PatientArchiveUpdateDO buildUpdateRequest() {
        PatientArchiveUpdateDO updateDO = new PatientArchiveUpdateDO();
        updateDO.id = archiveBean.getId();
        updateDO.appendTime = archiveBean.getAppendTime();
        updateDO.recordName = archiveBean.getRecordName();
        updateDO.recordNote = archiveBean.getRecordNote();
        updateDO.recordType = archiveBean.getRecordType();

        updateDO.photoList = Strings.join(attachGrid.getFilePaths(1).iterator(), ",");
        updateDO.voiceList = Strings.join(attachGrid.getFilePaths(0).iterator(), ",");

        return updateDO;
    }

    /**
     * The dialog opens on the given day and, through the max date, refuses any day after today.
     */
    void showDatePicker(Calendar cal, DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog pickerDialog = new DatePickerDialog(this, listener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        pickerDialog.show();
    }

    private String formatDate(Date date) {
        // A new formatter on every call, using the device's default locale and time zone.
        SimpleDateFormat simpleDF = new SimpleDateFormat(DATE_PATTERN);
        String text = simpleDF.format(date);

        return text;
    }

    /**
     * The picker opens on today, not on the stored date; the chosen day is stored with hour,
     * minute and second set to zero and shown at once, reaching the server only on save.
     */
    @OnClick(R.id.pat_archive_time_layout)
    void onTimeClick() {
        showDatePicker(Calendar.getInstance(), (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
            long time = calendar.getTimeInMillis();
            archiveBean.setAppendTime(time);
            timeText.setText(formatDate(new Date(time)));
        });
    }

    /**
     * In edit mode it validates the name, then builds the request here, before submitTask, so the
     * task only sends it; both paths end in onSaved. In read mode it only switches to edit mode.
     */
    void onSaveClick() {
        if (editMode) {
            String name = nameEdit.getText().toString();
            // An empty name gets its own prompt before the 1-50 length check below.
            if (TextUtils.isEmpty(name)) {
                Toasts.showShortToast("请输入档案名称", PatientArchiveDetailActivity.this);
            } else if (!Strings.isLengthInRange(name, 1, 50)) {
                Toasts.showShortToast("档案名称请输入1-50个字符", PatientArchiveDetailActivity.this);
            } else {
                // A record still holding NO_ID has never been saved, so it is added; any other id
                // is updated.
                if (archiveBean.getId() == NO_ID) {
                    PatientArchiveAddDO addRequest = buildAddRequest();
                    submitTask(new Callback<ApiResult<String>>() {
                        @Override
                        public ApiResult<String> compute() throws Exception {
                            return patientPresenter.addArchive(addRequest);
                        }

                        @Override
                        public void onSuccess(ApiResult<String> result) {
                            onSaved(result);
                        }
                    });
                } else {
                    PatientArchiveUpdateDO updateDO = buildUpdateRequest();
                    submitTask(new Callback<ApiResult<String>>() {
                        @Override
                        public ApiResult<String> compute() throws Exception {
                            return patientPresenter.updateArchive(updateDO);
                        }

                        @Override
                        public void onSuccess(ApiResult<String> result) {
                            onSaved(result);
                        }
                    });
                }
            }
        } else {
            toggleEditMode();
        }
    }

    /**
     * A saved record leaves edit mode (which closes the screen) with RESULT_OK; a failure shows the
     * server's message and stays in edit mode.
     */
    void onSaved(ApiResult<String> result) {
        if (result.isSuccess()) {
            setResult(RESULT_OK);
            toggleEditMode();
        } else {
            Toasts.showShortToast(TextUtils.isEmpty(result.getMessage()) ? "保存失败" : result.getMessage(), this);
        }
    }

    /**
     * Opens the type chooser under request 6; onActivityResult applies the chosen type.
     */
    @OnClick(R.id.pat_archive_type_layout)
    void onTypeClick() {
        Intent intent = new Intent(this, PatientArchiveTypeChoiceActivity.class);
        startActivityForResult(intent, 6);
    }

    @OnClick(R.id.pat_archive_operate_album)
    void onAlbumClick() {
        hideKeyboard();
        // The 10-image limit counts remote and local images alike; the picked photo returns under
        // request 7.
        if (attachGrid.countItemsOfType(FilePickGridLayout.DisplayType.IMAGE) >= 10) {
            Toasts.showShortToast("单条档案最多只能添加10张图片", PatientArchiveDetailActivity.this);
        } else {
            Phones.pickPhoto(PatientArchiveDetailActivity.this, 7);
        }
    }

    @OnClick(R.id.pat_archive_operate_camera)
    void onCameraClick() {
        hideKeyboard();
        // Same limit as the album; the photo returns under request 8, with its path read from
        // Phones rather than the intent.
        if (attachGrid.countItemsOfType(FilePickGridLayout.DisplayType.IMAGE) >= 10) {
            Toasts.showShortToast("单条档案最多只能添加10张图片", PatientArchiveDetailActivity.this);
        } else {
            Phones.takePhoto(PatientArchiveDetailActivity.this, 8);
        }
    }

    @OnClick(R.id.pat_archive_operate_audio_record)
    void onAudioClick() {
        hideKeyboard();
        // At 3 voice items no overlay opens; otherwise recording goes on through the listeners set
        // in setupRecordListeners.
        if (attachGrid.countItemsOfType(FilePickGridLayout.DisplayType.AUDIO) >= 3) {
            Toasts.showShortToast("单条档案最多只能添加3条语音", PatientArchiveDetailActivity.this);
        } else {
            shelterLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.pat_archive_shelter_layout)
    void onAudioRecordStop() {
        // A tap on the overlay closes it only when the recorder is neither recording nor playing,
        // so an active recording or playback is not hidden.
        if (!recordView.isRecording() && !recordView.playing) {
            shelterLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.pat_archive_referral)
    void onReferralClick() {
        // Opens the referral detail with the record's referral record id.
        if (archiveBean != null) {
            Intent intent = new Intent(this, ReferralRecordDetailActivity.class);
            intent.putExtra("REFERRAL_RECORD_ID", archiveBean.getReferralRecordId());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    if (intent != null) {
                        int type = intent.getIntExtra("PATIENT_ARCHIVE_TYPE", -1);
                        // -1 means the chooser returned no type, so the current type is kept.
                        if (type != -1) {
                            archiveBean.setRecordType(type);
                            showRecordType(type);
                        }
                    }
                    break;
                case 7:
                    if (intent != null) {
                        // The image limit was checked before the picker opened, so the picked
                        // image is added without checking again.
                        String path = Phones.getPickedPhotoPath(intent, PatientArchiveDetailActivity.this);
                        FilePickGridLayout.ItemData data = new FilePickGridLayout.ItemData();
                        data.path = path;
                        data.type = 0;
                        data.fileType = "archives";
                        data.displayType = FilePickGridLayout.DisplayType.IMAGE;

                        attachGrid.addItem(data);
                    }
                    break;
                case 8:
                    // The camera result carries no path; the file is located through Phones and
                    // added only if it exists.
                    String path = Phones.getCameraPhotoPath(PatientArchiveDetailActivity.this);
                    if (!new File(path).exists()) {
                        Toasts.showShortToast("图片文件出错", PatientArchiveDetailActivity.this);
                    } else {
                        FilePickGridLayout.ItemData data = new FilePickGridLayout.ItemData();
                        data.path = path;
                        data.type = 0;
                        data.fileType = "archives";
                        data.displayType = FilePickGridLayout.DisplayType.IMAGE;

                        attachGrid.addItem(data);
                    }
                    break;
            }
        }
    }

    /**
     * Joins the urls of one attach type with commas, skipping empty ones and dropping the trailing
     * comma; for items a (type 0), an empty url (type 0) and b (type 1), type 0 gives "a", and no
     * match gives an empty string.
     */
    private String joinAttachUrls(List<PatientArchiveAttachDO> list, int type) {
        StringBuffer sb = new StringBuffer();
        for (PatientArchiveAttachDO attach : list) {
            if (!TextUtils.isEmpty(attach.addressUrl) && attach.type == type) {
                sb.append(attach.addressUrl).append(",");
            }
        }

        String text = "";
        if (!TextUtils.isEmpty(sb)) {
            text = sb.substring(0, sb.length() - 1);
        }
        return text;
    }

    /**
     * Counts the items whose type equals the given one; an empty list gives 0.
     */
    private int countAttachType(List<PatientArchiveAttachDO> list, int type) {
        int count = 0;
        for (PatientArchiveAttachDO attach : list) {
            if (attach.type == type) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Hides the soft keyboard through the name field's window token; each picker and recording
     * action calls it first so the keyboard does not cover them.
     */
    private void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
    }
}
