/*
 * Edits one patient archive whose attachments live as comma-separated strings in its photo and
 * voice lists; the grid is kept in step with those strings. initViews reads the patient id, wires
 * the buttons, then either builds a new archive at once or loads the stored one on a background
 * task and fills the views on the UI thread. Until that load finishes archive is null, and every
 * handler that touches it returns early. Saving validates the name, hands the archive to the
 * presenter on a background task to store it and request the upload, and finishes with RESULT_OK
 * straight away.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.util.Phones;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientArchiveEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter;
import com.belrebex.mango.doctor.view.widget.AudioRecordView;
import com.belrebex.mango.doctor.view.widget.FilePickGridLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Adds or edits a patient archive in the local store (the offline twin of
 * PatientArchiveDetailActivity): time, type (1 处方, 2 检查, 3 门诊), name, photos and voices. Saving
 * stores the archive and starts the upload of pending archives, whose local files are uploaded
 * first; the list refreshes on the PatientArchiveEvent the store posts.
 *
 * Extras: PATIENT_ID (long, required); PATIENT_ARCHIVE_LOCAL_ID (long) edits that stored archive;
 * otherwise a new one of PATIENT_ARCHIVE_TYPE (int, default 1) is made, with
 * PATIENT_ARCHIVE_ATTACH_IMG (a local picture path) attached when given. Result: RESULT_OK once
 * saved.
 */
public final class PatientArchiveAddEditActivity extends BaseActivity {

    /**
     * Request codes let onActivityResult tell the type picker, album and camera results apart.
     */
    static final int REQUEST_TYPE = 6;
    static final int REQUEST_ALBUM = 7;
    static final int REQUEST_CAMERA = 8;

    /**
     * Both limits are counted from the archive's list strings, not from the grid.
     */
    static final int MAX_PHOTOS = 10;
    static final int MAX_VOICES = 3;

    @Inject
    PatientArchivePresenter archivePresenter;

    /**
     * Null while a stored archive is still loading or if loading failed.
     */
    PatientArchiveEntity archive;
    long patientId;

    TextView dateText;
    TextView timeText;
    TextView typeText;
    EditText nameEdit;
    FilePickGridLayout filePickGrid;
    AudioRecordView recordView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_archive_add_edit;
    }

    @Override
    public void initViews() {
        CDI.patientComponent(this).injectPatientArchiveAddEditActivity(this);

        // -1 is the "missing" value; without a patient id the screen shows a toast and closes
        // before any view is wired.
        patientId = getIntent().getLongExtra("PATIENT_ID", -1);
        if (patientId == -1) {
            Toasts.showShortToast(this, "病患信息出错");
            finish();
            return;
        }

        dateText = (TextView) findViewById(R.id.pat_archive_ae_date_tv);
        timeText = (TextView) findViewById(R.id.pat_archive_ae_time_tv);
        typeText = (TextView) findViewById(R.id.pat_archive_ae_type_tv);
        nameEdit = (EditText) findViewById(R.id.pat_archive_ae_name_edt);
        filePickGrid = (FilePickGridLayout) findViewById(R.id.pat_archive_ae_file_grid);
        recordView = (AudioRecordView) findViewById(R.id.pat_archive_ae_record);
        // Files are added with the album, camera and record buttons, so the grid shows no "+".
        filePickGrid.setShowAddItem(false);

        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
        findViewById(R.id.pat_archive_ae_type_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PatientArchiveAddEditActivity.this,
                        PatientArchiveTypeChoiceActivity.class), REQUEST_TYPE);
            }
        });
        findViewById(R.id.pat_archive_ae_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Album and camera share one check, so the photo limit holds whichever source is
                // used.
                if (checkPhotoCount()) {
                    Phones.pickPhoto(PatientArchiveAddEditActivity.this, REQUEST_ALBUM);
                }
            }
        });
        findViewById(R.id.pat_archive_ae_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPhotoCount()) {
                    Phones.takePhoto(PatientArchiveAddEditActivity.this, REQUEST_CAMERA);
                }
            }
        });
        findViewById(R.id.pat_archive_ae_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Before the archive exists the recorder stays closed.
                if (archive == null) {
                    return;
                }
                // With 3 voices already listed, the toast shows and the recorder is not opened;
                // this is the only place the voice limit is enforced.
                if (countList(archive.getVoiceList()) >= MAX_VOICES) {
                    Toasts.showShortToast(PatientArchiveAddEditActivity.this, "单条档案最多只能添加" + MAX_VOICES + "条语音");
                } else {
                    recordView.setVisibility(View.VISIBLE);
                }
            }
        });
        recordView.setOnCancelListener(new PatientArchiveAddEditActivity$3(this));
        recordView.setOnCompleteListener(new PatientArchiveAddEditActivity$4(this));
        addRightText("保存").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick();
            }
        });

        // -1 means no stored archive was named, so a new one is created.
        final long localId = getIntent().getLongExtra("PATIENT_ARCHIVE_LOCAL_ID", -1);
        if (localId == -1) {
            archive = createArchive();
            setTitle("新建档案");
            // For a new archive the same runnable that the edit path posts after loading is run
            // directly on the UI thread.
            new PatientArchiveAddEditActivity$2(this).run();
            // The attached picture is only taken for a new archive and goes through addPhoto's
            // existence check.
            String img = getIntent().getStringExtra("PATIENT_ARCHIVE_ATTACH_IMG");
            if (!TextUtils.isEmpty(img)) {
                addPhoto(img);
            }
        } else {
            setTitle("编辑档案");
            // The stored archive is read off the main thread, then the views are filled on it.
            submitTask(new Runnable() {
                @Override
                public void run() {
                    // The presenter read runs inside submitTask; a null result shows a toast and
                    // closes on the UI thread.
                    PatientArchiveEntity stored = archivePresenter.getArchive(localId);
                    if (stored == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toasts.showShortToast(PatientArchiveAddEditActivity.this, "档案不存在");
                                finish();
                            }
                        });
                        return;
                    }
                    // archive is set before the UI runnable is posted, so the views are filled
                    // from the loaded entity.
                    archive = stored;
                    runOnUiThread(new PatientArchiveAddEditActivity$2(PatientArchiveAddEditActivity.this));
                }
            });
        }
    }

    PatientArchiveEntity createArchive() {
        PatientArchiveEntity entity = new PatientArchiveEntity();
        entity.setMirrUserId(patientId);
        // Type defaults to 1 (prescription); empty strings give the list helpers a defined
        // starting point.
        entity.setRecordType(getIntent().getIntExtra("PATIENT_ARCHIVE_TYPE", 1));
        entity.setAppendTime(System.currentTimeMillis());
        entity.setRecordName("");
        entity.setRecordNote("");
        entity.setPhotoList("");
        entity.setVoiceList("");
        return entity;
    }

    void initArchiveViews() {
        nameEdit.setText(archive.getRecordName());
        // A stored archive with no type is shown as type 1.
        showRecordType(archive.getRecordType() == null ? 1 : archive.getRecordType());
        showAppendTime();
    }

    /**
     * Rebuilds the grid from the archive's comma-separated lists: stored keys are shown from the
     * server, local paths (not uploaded yet) from the file.
     */
    void initFileViews() {
        filePickGrid.setClickListener(new PatientArchiveAddEditActivity$5(this));
        filePickGrid.clearItems();
        if (!TextUtils.isEmpty(archive.getPhotoList())) {
            // Empty entries are skipped, so "a,,b" adds two items.
            for (String photo : archive.getPhotoList().split(",")) {
                if (!TextUtils.isEmpty(photo)) {
                    filePickGrid.addItem(createItem(photo, FilePickGridLayout.DisplayType.IMAGE));
                }
            }
        }
        if (!TextUtils.isEmpty(archive.getVoiceList())) {
            for (String voice : archive.getVoiceList().split(",")) {
                if (!TextUtils.isEmpty(voice)) {
                    filePickGrid.addItem(createItem(voice, FilePickGridLayout.DisplayType.AUDIO));
                }
            }
        }
    }

    /**
     * displayType 0 is a voice, 1 a photo. remoteUrl is the entry of the archive's list, so
     * removing the item removes that entry: a stored key is loaded from the server (type 1), a
     * local file not uploaded yet is shown as it is (type 2) and uploaded when the archive syncs.
     */
    static FilePickGridLayout.ItemData createItem(String file, int displayType) {
        FilePickGridLayout.ItemData data = new FilePickGridLayout.ItemData();
        data.displayType = displayType;
        data.fileType = "archives";
        data.remoteUrl = file;
        // An entry that exists as a local file is shown from that path (type 2); any other entry
        // is treated as a server key and shown from the URL built for the "archives" folder (type
        // 1).
        if (new File(file).exists()) {
            data.type = 2;
            data.path = file;
        } else {
            data.type = 1;
            data.path = Servers.buildPhotoUrl(file, "archives");
        }
        return data;
    }

    void showRecordType(int type) {
        // Any value other than 2 or 3, including 1, shows the prescription label and hint.
        switch (type) {
            case 2:
                typeText.setText("检查记录");
                nameEdit.setHint("请输入检查名称");
                break;
            case 3:
                typeText.setText("门诊记录");
                nameEdit.setHint("请输入门诊名称");
                break;
            default:
                typeText.setText("处方记录");
                nameEdit.setHint("请输入处方名称");
                break;
        }
    }

    void showAppendTime() {
        Date date = new Date(archive.getAppendTimeL());
        // Two formatters split the single timestamp into a year-month-day date and a 24-hour time.
        dateText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
        timeText.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
    }

    void showDatePicker() {
        if (archive == null) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        // The picker starts from the archive's time; Calendar's zero-based month matches what
        // DatePickerDialog expects.
        cal.setTimeInMillis(archive.getAppendTimeL());
        DatePickerDialog dialog = new DatePickerDialog(this, new PatientArchiveAddEditActivity$8(this),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // Days after today cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    void showTimePicker() {
        if (archive == null) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(archive.getAppendTimeL());
        // The final true requests a 24-hour clock, matching the "HH:mm" display.
        new TimePickerDialog(this, new PatientArchiveAddEditActivity$9(this),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show();
    }

    boolean checkPhotoCount() {
        hideKeyboard();
        if (archive == null) {
            return false;
        }
        // With 10 photos listed, the toast shows and no picker opens.
        if (countList(archive.getPhotoList()) >= MAX_PHOTOS) {
            Toasts.showShortToast(this, "单条档案最多只能添加" + MAX_PHOTOS + "张图片");
            return false;
        }
        return true;
    }

    /**
     * Null or empty gives 0; empty entries are not counted, so "a,,b" counts 2.
     */
    static int countList(String list) {
        int count = 0;
        if (!TextUtils.isEmpty(list)) {
            for (String s : list.split(",")) {
                if (!TextUtils.isEmpty(s)) {
                    count++;
                }
            }
        }
        return count;
    }

    static String appendToList(String list, String entry) {
        // An empty list becomes just the entry, so "" plus "p" gives "p" and "p" plus "q" gives
        // "p,q"; entries must not contain commas, because readers split on them.
        return TextUtils.isEmpty(list) ? entry : list + "," + entry;
    }

    void addPhoto(String path) {
        // A null picker result or a path that no longer exists shows an error toast and changes
        // nothing.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            Toasts.showShortToast(this, "图片文件出错");
            return;
        }
        // The list is updated before the grid item is added, keeping the two in the same order.
        archive.setPhotoList(appendToList(archive.getPhotoList(), path));
        filePickGrid.addItem(createItem(path, FilePickGridLayout.DisplayType.IMAGE));
    }

    /**
     * A finished recording (from the recorder's complete listener) joins the voices.
     */
    static void addVoice(PatientArchiveAddEditActivity activity, String uri) {
        // Only empty URIs are rejected; the voice limit is not checked again here.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        activity.archive.setVoiceList(appendToList(activity.archive.getVoiceList(), uri));
        activity.filePickGrid.addItem(createItem(uri, FilePickGridLayout.DisplayType.AUDIO));
    }

    /**
     * A long press asks before removing the attachment; confirming removes it from the grid,
     * whose remove callback drops it from the archive's list.
     */
    static void confirmRemoveItem(PatientArchiveAddEditActivity activity, FilePickGridLayout.ItemData data) {
        // Only the listener objects receive the chosen item, so removal happens through those
        // callbacks.
        new AlertDialog.Builder(activity)
                .setMessage("删除该附件？")
                .setPositiveButton("删除", new PatientArchiveAddEditActivity$6(activity, data))
                .setNegativeButton("取消", new PatientArchiveAddEditActivity$7(activity))
                .show();
    }

    void onSaveClick() {
        if (archive == null) {
            return;
        }
        // The name is trimmed first, so input of only spaces fails the empty check.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toasts.showShortToast(this, "请输入档案名称");
            return;
        }
        // Names outside 1 to 50, as isLengthInRange measures them, are rejected before anything is
        // stored.
        if (!Strings.isLengthInRange(name, 1, 50)) {
            Toasts.showShortToast(this, "档案名称请输入1-50个字符");
            return;
        }
        archive.setRecordName(name);
        // The final local lets the background task use the archive after the activity finishes.
        final PatientArchiveEntity toSave = archive;
        submitTask(new Runnable() {
            @Override
            public void run() {
                // Storing comes before the upload request inside one task, so the request sees the
                // saved archive.
                archivePresenter.saveArchive(toSave);
                archivePresenter.requestAddUpdateArchive();
            }
        });
        // The result is set and the screen closes without waiting for the task to finish.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results that arrive before the archive exists are ignored.
        if (resultCode != RESULT_OK || archive == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TYPE:
                if (data != null) {
                    // A missing type extra reads as -1 and leaves the current type unchanged.
                    int type = data.getIntExtra("PATIENT_ARCHIVE_TYPE", -1);
                    if (type != -1) {
                        archive.setRecordType(type);
                        showRecordType(type);
                    }
                }
                break;
            case REQUEST_ALBUM:
                if (data != null) {
                    // Album results need data to find the picked path.
                    addPhoto(Phones.getPickedPhotoPath(data, this));
                }
                break;
            case REQUEST_CAMERA:
                // The camera path is read through Phones rather than from data, so this case does
                // not depend on the result intent.
                addPhoto(Phones.getCameraPhotoPath(this));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the recorder while nothing is being recorded.
        if (recordView != null && recordView.getVisibility() == View.VISIBLE && !recordView.isRecording()) {
            recordView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    private void hideKeyboard() {
        // The keyboard is hidden using the name field's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        }
    }
}
