/*
 * Collects a referral form and submits it. The form lives in the fields patient, hospital,
 * categoryList, visitDate and imagePaths. Each row opens a picker with startActivityForResult;
 * onActivityResult writes the answer into the matching field, and refreshViews redraws every row
 * and thumbnail from those fields. readExtras fills the same fields from the launching intent and
 * from a later one through onNewIntent. onSubmitClick checks the fields, builds a ReferralCommitDO
 * and runs a task that uploads each picture before sending the commit, while the submitting flag
 * blocks repeat taps until the task ends.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.util.Phones;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.hospital.HospitalDO;
import com.belrebex.mango.doctor.model.domain.referral.OutpatientBean;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCategoryDisplayEntity;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCommitDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralDoctorBean;
import com.belrebex.mango.doctor.model.domain.referral.ReferralItemDO;
import com.belrebex.mango.doctor.model.entity.HospitalEntity;
import com.belrebex.mango.doctor.model.entity.IHospital;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.FileManager;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.activity.patient.PatientChoiceActivity;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * 发起转诊: the patient, the hospital, the departments, doctors or items there, the visit half-day,
 * a description and up to nine pictures, then submit.
 *
 * Extras read: PATIENT (PatientEntity, preselects the patient; also on a CLEAR_TOP restart through
 * onNewIntent); REF_FROM_HOSPITAL (boolean), REF_HOSPITAL (a HospitalDO or HospitalEntity) and
 * REF_CATEGORY_LIST (ArrayList of ReferralItemDO) from the hospital detail, which preselect the
 * hospital and its items. On success it sets RESULT_OK, opens the new record and finishes.
 */
public final class ReferralHomeActivity extends BaseActivity {

    /**
     * Request codes tell onActivityResult which picker answered; the album and camera codes add a
     * picture instead of redrawing the whole form.
     */
    static final int REQUEST_PATIENT = 1;
    static final int REQUEST_HOSPITAL = 2;
    static final int REQUEST_CATEGORY = 3;
    static final int REQUEST_DATE = 4;
    static final int REQUEST_ALBUM = 5;
    static final int REQUEST_CAMERA = 6;

    /** 单次转诊最多可添加的图片数 */
    static final int MAX_IMAGES = 9;

    /**
     * Both presenters are filled by the injection in initViews.
     */
    @Inject
    PatientPresenter patientPresenter;
    @Inject
    ReferralPresenter referralPresenter;

    /**
     * Set from the PATIENT extra or the patient picker, and only when a non-null patient arrives;
     * no code here sets it back to null.
     */
    PatientEntity patient;
    /**
     * Always stored as a HospitalEntity, converted by toHospitalEntity whichever IHospital
     * arrived.
     */
    HospitalEntity hospital;
    /**
     * Items at the chosen hospital; the list is passed to the category screen, replaced by its
     * answer, emptied when the hospital changes, and sent in the commit.
     */
    ArrayList<ReferralCategoryDisplayEntity> categoryList = new ArrayList<>();
    /** 就诊时间, with AM_PM telling the half-day; null until picked. */
    Calendar visitDate;
    /** Local paths of the pictures to upload, in the order shown. */
    final ArrayList<String> imagePaths = new ArrayList<>();

    TextView patientText;
    TextView hospitalText;
    TextView categoryText;
    TextView dateText;
    EditText descEdit;
    LinearLayout imageContainer;
    View addImageView;
    View submitButton;

    /**
     * True from the start of the submit task until its onFinish; onSubmitClick returns early while
     * it is set.
     */
    private boolean submitting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_referral_home;
    }

    @Override
    public void initViews() {
        // Injection comes first so referralPresenter is ready before any click can submit.
        CDI.getDefaultComponent().inject(this);

        patientText = (TextView) findViewById(R.id.ref_home_patient_tv);
        hospitalText = (TextView) findViewById(R.id.ref_home_hospital_tv);
        categoryText = (TextView) findViewById(R.id.ref_home_category_tv);
        dateText = (TextView) findViewById(R.id.ref_home_date_tv);
        descEdit = (EditText) findViewById(R.id.ref_home_desc_edt);
        imageContainer = (LinearLayout) findViewById(R.id.ref_home_image_container);
        addImageView = findViewById(R.id.ref_home_image_add);
        submitButton = findViewById(R.id.ref_home_submit_btn);

        findViewById(R.id.ref_home_patient_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPatientClick();
            }
        });
        findViewById(R.id.ref_home_hospital_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHospitalClick();
            }
        });
        findViewById(R.id.ref_home_category_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategoryClick();
            }
        });
        findViewById(R.id.ref_home_date_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDateClick();
            }
        });
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddImageClick();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });

        // Extras are read before the first refreshViews, so preselected values show on first draw.
        readExtras(getIntent());
        refreshViews();
    }

    /**
     * A CLEAR_TOP start ("再次转诊") reaches an open screen here; only its patient is taken.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls in step with the one just
        // received.
        setIntent(intent);
        // Overwrites the patient only when PATIENT is present, and the hospital and items only
        // when REF_FROM_HOSPITAL is true; date, description and pictures keep their values.
        readExtras(intent);
        refreshViews();
    }

    private void readExtras(Intent intent) {
        PatientEntity p = intent.getParcelableExtra("PATIENT");
        if (p != null) {
            patient = p;
        }
        if (intent.getBooleanExtra("REF_FROM_HOSPITAL", false)) {
            IHospital h = intent.getParcelableExtra("REF_HOSPITAL");
            if (h != null) {
                hospital = toHospitalEntity(h);
            }
            // The items are replaced whenever the intent comes from the hospital detail; a missing
            // list yields an empty one through toDisplayEntities.
            ArrayList<ReferralItemDO> items = intent.getParcelableArrayListExtra("REF_CATEGORY_LIST");
            categoryList = toDisplayEntities(items);
        }
    }

    /**
     * The category screen and the commit read a HospitalEntity, so a HospitalDO from the hospital
     * detail is copied into one.
     */
    static HospitalEntity toHospitalEntity(IHospital h) {
        // An entity is returned as is; any other IHospital is taken to be a HospitalDO.
        if (h instanceof HospitalEntity) {
            return (HospitalEntity) h;
        }
        HospitalDO d = (HospitalDO) h;
        // The special departments become one string, e.g. [心内科, 骨科] gives "心内科、骨科"; a null list
        // stays null.
        String specDept = d.specDeptList == null ? null : Strings.join(d.specDeptList, "、");
        return new HospitalEntity(d.id, d.name, d.address, d.img, d.isOpen, specDept);
    }

    /**
     * Each item picked on the hospital detail becomes one display entity of the same type: the
     * clinic is the data, and an expert item carries its doctor as the only attached doctor.
     */
    static ArrayList<ReferralCategoryDisplayEntity> toDisplayEntities(List<ReferralItemDO> items) {
        ArrayList<ReferralCategoryDisplayEntity> list = new ArrayList<>();
        if (items == null) {
            return list;
        }
        for (ReferralItemDO item : items) {
            // Null items and items without a clinic are skipped, so the result can be shorter than
            // the input.
            if (item == null || item.clinic == null) {
                continue;
            }
            OutpatientBean bean = new OutpatientBean();
            bean.setId(item.clinic.getId());
            bean.setName(item.clinic.getName());
            // The item type is copied to both the clinic bean and the entity.
            bean.setClinicType(item.type);
            ReferralCategoryDisplayEntity entity = new ReferralCategoryDisplayEntity();
            entity.setType(item.type);
            entity.setData(bean);
            if (item.type == ReferralCategoryDisplayEntity.Type.OUTPATIENT_EXPERT && item.doctor != null) {
                ReferralDoctorBean doctor = new ReferralDoctorBean();
                doctor.setId(item.doctor.getId());
                doctor.setName(item.doctor.getName());
                // The doctor is tied to the clinic through its id used as the doctor's department
                // id.
                doctor.setDeptID(item.clinic.getId());
                ArrayList<ReferralDoctorBean> doctors = new ArrayList<>(1);
                doctors.add(doctor);
                entity.setAttach(doctors);
            }
            list.add(entity);
        }
        return list;
    }

    void refreshViews() {
        // patientName prefers the note name and falls back to the real name; unset fields show as
        // empty text.
        patientText.setText(patient == null ? "" : patientName(patient));
        hospitalText.setText(hospital == null ? "" : hospital.getName());
        categoryText.setText(categoryDescription());
        dateText.setText(visitDate == null ? "" : formatVisitTime(visitDate));
        refreshImages();
    }

    static String patientName(PatientEntity p) {
        return TextUtils.isEmpty(p.getNoteName()) ? p.getRealName() : p.getNoteName();
    }

    /**
     * One line per selected item, e.g. "普通号：内科" and "专家号：心内科 张三".
     */
    String categoryDescription() {
        StringBuilder sb = new StringBuilder();
        for (ReferralCategoryDisplayEntity entity : categoryList) {
            // A newline goes only between entries, so one item gives a single line and an empty
            // list gives an empty string.
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(entity.getRefContent());
        }
        return sb.toString();
    }

    /**
     * "2016-05-20 上午" or "2016-05-20 下午"; the server reads the day and the half-day from it.
     */
    static String formatVisitTime(Calendar c) {
        // A fresh formatter per call; Locale.CHINA fixes how the digits are written.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
        // Hours 0–11 read as AM and give 上午, 12–23 give 下午; e.g. 14:00 gives " 下午".
        return day + (c.get(Calendar.AM_PM) == Calendar.AM ? " 上午" : " 下午");
    }

    void onPatientClick() {
        Intent intent = new Intent(this, PatientChoiceActivity.class);
        // Type 2 is the referral pick: it returns the chosen patient as PATIENT.
        intent.putExtra("PATIENT_CHOICE_TYPE", 2);
        startActivityForResult(intent, REQUEST_PATIENT);
    }

    void onHospitalClick() {
        startActivityForResult(new Intent(this, ReferralHospitalActivity.class), REQUEST_HOSPITAL);
    }

    void onCategoryClick() {
        // The category screen lists one hospital's items, so it cannot open without a hospital.
        if (hospital == null) {
            Toasts.showShortToast(this, "请先选择转诊医院");
            return;
        }
        Intent intent = new Intent(this, ReferralCategoryActivity.class);
        intent.putExtra("REF_HOSPITAL", hospital);
        // The current picks go along so the category screen starts from them; its answer replaces
        // the whole list.
        intent.putParcelableArrayListExtra("REF_CATEGORY_LIST", categoryList);
        startActivityForResult(intent, REQUEST_CATEGORY);
    }

    void onDateClick() {
        Intent intent = new Intent(this, ReferralDateSelectActivity.class);
        // The current date is passed, null before the first pick, so the date screen can start
        // from it.
        intent.putExtra("REF_DATE_SELECT", visitDate);
        startActivityForResult(intent, REQUEST_DATE);
    }

    void onAddImageClick() {
        // The limit is checked before a source is chosen; refreshImages also hides the add button
        // at the limit.
        if (imagePaths.size() >= MAX_IMAGES) {
            Toasts.showShortToast(this, "最多只能添加" + MAX_IMAGES + "张图片");
            return;
        }
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the camera; any other item opens the album. The request codes
                        // route the result to addImage.
                        if (which == 0) {
                            Phones.takePhoto(ReferralHomeActivity.this, REQUEST_CAMERA);
                        } else {
                            Phones.pickPhoto(ReferralHomeActivity.this, REQUEST_ALBUM);
                        }
                    }
                })
                .show();
    }

    /**
     * Rebuilds the thumbnails; a tap on one asks whether to remove it. The add button hides at
     * the limit.
     */
    void refreshImages() {
        imageContainer.removeAllViews();
        // Thumbnails are 72 dp square with a margin of one eighth, e.g. density 2.0 gives 144 px
        // with an 18 px right margin.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        int margin = size / 8;
        // The row is rebuilt from imagePaths on every call, so the thumbnails follow the list
        // order.
        for (final String path : imagePaths) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = margin;
            imageView.setLayoutParams(lp);
            imageView.setImageURI(Uri.fromFile(new File(path)));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmRemoveImage(path);
                }
            });
            imageContainer.addView(imageView);
        }
        addImageView.setVisibility(imagePaths.size() >= MAX_IMAGES ? View.GONE : View.VISIBLE);
    }

    void confirmRemoveImage(final String path) {
        new AlertDialog.Builder(this)
                .setMessage("删除这张图片？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // remove(Object) drops the first equal path, so a file added twice needs
                        // two removals.
                        imagePaths.remove(path);
                        refreshImages();
                    }
                })
                .show();
    }

    void addImage(String path) {
        // An empty path or a file that no longer exists is rejected with a toast and leaves the
        // list unchanged.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            Toasts.showShortToast(this, "图片文件出错");
            return;
        }
        imagePaths.add(path);
        refreshImages();
    }

    /**
     * Checks the form in the order it is shown, then uploads the pictures (bucket "referral") and
     * submits. A failed upload stops the submit with that upload's message.
     */
    void onSubmitClick() {
        // Stops a second tap from starting another upload and commit while one is running.
        if (submitting) {
            return;
        }
        if (patient == null) {
            Toasts.showShortToast(this, "请选择转诊患者");
            return;
        }
        if (hospital == null) {
            Toasts.showShortToast(this, "请选择转诊医院");
            return;
        }
        if (Verifier.isEmpty(categoryList)) {
            Toasts.showShortToast(this, "请选择转诊科室或项目");
            return;
        }
        if (visitDate == null) {
            Toasts.showShortToast(this, "请选择就诊时间");
            return;
        }
        final String desc = descEdit.getText().toString().trim();
        // Only the upper limit is checked: an empty description passes, and 501 trimmed characters
        // stop here.
        if (desc.length() > 500) {
            Toasts.showShortToast(this, "病情描述请输入500字以内");
            return;
        }

        final ReferralCommitDO commitDO = new ReferralCommitDO(categoryList);
        commitDO.mirrUserId = patient.getId();
        commitDO.desc_sug = desc;
        commitDO.visitTime = formatVisitTime(visitDate);
        // A copy is uploaded, so thumbnails removed after this point do not change what is sent.
        final List<String> paths = new ArrayList<>(imagePaths);

        // Set before the task starts and cleared in onFinish, whatever the outcome.
        submitting = true;
        submitTask(new Callback<ApiResult<String>>() {
            @Override
            public void onStart() {
                DialogUtil.show(ReferralHomeActivity.this, "正在提交转诊…");
            }

            @Override
            public ApiResult<String> compute() throws Exception {
                List<String> keys = new ArrayList<>(paths.size());
                // Uploads run in order and the first failure is returned as the task's result,
                // e.g. with three pictures and a failing second, the third is never tried and no
                // commit is sent.
                for (String path : paths) {
                    ApiResult<String> upload = FileManager.uploadFile("referral", new File(path));
                    if (!upload.isSuccess()) {
                        return upload;
                    }
                    keys.add(upload.getData());
                }
                // The upload keys are joined with commas in picture order.
                commitDO.photo = Strings.join(keys, ",");
                return referralPresenter.commitReferral(commitDO);
            }

            @Override
            public void onSuccess(ApiResult<String> result) {
                // The result is either a failed upload or the commit's answer; both are handled
                // alike, showing the message or a fixed text.
                if (result.isSuccess()) {
                    onSubmitted(result.getData());
                } else {
                    String msg = result.getMessage();
                    Toasts.showShortToast(ReferralHomeActivity.this, TextUtils.isEmpty(msg) ? "转诊提交失败" : msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                Toasts.showShortToast(ReferralHomeActivity.this, "转诊提交失败");
            }

            @Override
            public void onFinish() {
                // Clearing the flag here lets a failed submit be retried.
                submitting = false;
                DialogUtil.dismiss();
            }
        });
    }

    /**
     * The server answers with the new record's id; the record opens when the id is a number.
     */
    void onSubmitted(String referralId) {
        Toasts.showShortToast(this, "转诊提交成功");
        // An id that does not parse becomes -1, and only ids above 0 open the record; the screen
        // closes either way.
        long id = Strings.parseLong(referralId, -1);
        if (id > 0) {
            Intent intent = new Intent(this, ReferralRecordDetailActivity.class);
            intent.putExtra("REFERRAL_RECORD_ID", id);
            startActivity(intent);
        }
        // RESULT_OK is set whether or not the record opened.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the form as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PATIENT:
                if (data != null && data.getParcelableExtra("PATIENT") != null) {
                    patient = data.getParcelableExtra("PATIENT");
                }
                break;
            case REQUEST_HOSPITAL:
                if (data != null) {
                    IHospital h = data.getParcelableExtra("REF_HOSPITAL");
                    if (h != null) {
                        HospitalEntity picked = toHospitalEntity(h);
                        // Items of one hospital can't be sent with another, so a new hospital
                        // drops them.
                        if (hospital == null || !picked.getId().equals(hospital.getId())) {
                            categoryList = new ArrayList<>();
                        }
                        hospital = picked;
                    }
                }
                break;
            case REQUEST_CATEGORY:
                if (data != null) {
                    ArrayList<ReferralCategoryDisplayEntity> list = data.getParcelableArrayListExtra("REF_CATEGORY_LIST");
                    // A missing list clears the items rather than keeping the old ones.
                    categoryList = list == null ? new ArrayList<ReferralCategoryDisplayEntity>() : list;
                }
                break;
            case REQUEST_DATE:
                if (data != null && data.getSerializableExtra("REF_DATE_SELECT") != null) {
                    visitDate = (Calendar) data.getSerializableExtra("REF_DATE_SELECT");
                }
                break;
            case REQUEST_ALBUM:
                if (data != null) {
                    addImage(Phones.getPickedPhotoPath(data, this));
                }
                // return instead of break: addImage already redraws the thumbnails, and no text
                // row changed.
                return;
            case REQUEST_CAMERA:
                addImage(Phones.getCameraPhotoPath(this));
                return;
        }
        // Every other picker result redraws the form from its fields.
        refreshViews();
    }
}
