/*
 * Shows one referral record and lets the doctor cancel it, open the patient, or refer the patient
 * again. The record arrives either as a parcelable in the starting intent or as an id that is
 * fetched through ReferralPresenter on a submitted task. Either way, recordBean, patient and
 * recordId are set first, and fillRecord then writes them into the bound views. Pull-to-refresh
 * and a matching ReferralCancelEvent both rerun the fetch with recordId, and the click handlers
 * read patient and recordId from that shared state.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.ReferralCancelEvent;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.ReferralRecordBean;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.activity.BigPictureActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.widget.FilePickGridLayout;
import com.belrebex.mango.doctor.view.widget.GalleryPickGridLayout;

import java.util.Date;

import javax.inject.Inject;

public final class ReferralRecordDetailActivity extends BaseActivity {

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.ref_result_tv)
    TextView resultTv;
    @Bind(R.id.ref_result_reason_rv)
    TextView resultReasonTv;

    @Bind(R.id.ref_order_tv)
    TextView orderTv;
    @Bind(R.id.ref_date_tv)
    TextView dateTv;

    @Bind(R.id.ref_pat_name_tv)
    TextView patNameTv;
    @Bind(R.id.ref_hospital_tv)
    TextView hospitalTv;
    @Bind(R.id.ref_category_tv)
    TextView categoryTv;
    @Bind(R.id.ref_suggest_tv)
    TextView suggestTv;
    @Bind(R.id.referral_suggest_pic_layout)
    GalleryPickGridLayout suggestPicLayout;

    @Bind(R.id.ref_cancel)
    View cancelView;

    @Bind(R.id.ref_call_pat_layout)
    View callLayout;
    @Bind(R.id.ref_again_layout)
    View refAgainLayout;
    @Bind(R.id.ref_order_layout)
    View refOrderLayout;

    @Inject
    ReferralPresenter referralPresenter;
    @Inject
    PatientPresenter patientPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_referral_record_detail;
    }

    @Override
    public void initViews() {
        // Injection must come first: both presenters are null until this call, and the lookups
        // below use them.
        CDI.getDefaultComponent().inject(this);

        setupRefreshAndPictures();

        // A record passed in under this key is shown at once without a fetch. The patient is still
        // looked up through patientPresenter by the record's user id.
        recordBean = this.getIntent().getParcelableExtra("REFERRAL_RECORD");

        if (null != recordBean) {
            try {
                patient = patientPresenter.getPatient(recordBean.getMirrUserId());
            } catch (Exception ex) {
                // If the patient lookup throws, patient keeps its earlier value (null on first
                // open), so the patient buttons show a toast; recordId still takes the record's id.
                Tags.Referral.log(ex, ex.getMessage());
            }
            try {
                recordId = recordBean.getId();
            } catch (Exception ex) {
                // A record without an id gives -1.
                Tags.Referral.log(ex, ex.getMessage());
                recordId = -1;
            }
            fillRecord();
        } else {
            // Without a parcelable record the id extra is required. A value of -1, which is also
            // the default when the extra is missing, closes the screen before anything loads.
            recordId = this.getIntent().getLongExtra("REFERRAL_RECORD_ID", -1);
            if (recordId == -1) {
                this.finish();
            } else {
                loadRecord(recordId);
            }
        }

    }

    private void setupRefreshAndPictures() {
        swipeLayout.setColorSchemeColors(this.getResources().getColor(R.color.blue_primary));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads the field when the refresh fires, so it fetches whatever id initViews
                // settled on.
                loadRecord(recordId);
            }
        });

        // The grid is display-only here: it has no add tile, the add and remove callbacks do
        // nothing, and long clicks are consumed by returning true.
        suggestPicLayout.setShowAddItem(false);
        suggestPicLayout.setClickListener(new FilePickGridLayout.ClickListener() {
            @Override
            public void onAddClick(View root) {

            }

            @Override
            public void onItemRemoved(View root, FilePickGridLayout.ItemData itemData) {

            }

            @Override
            public boolean onItemLongClick(View root, FilePickGridLayout.ItemData itemData) {
                return true;
            }

            @Override
            public void onItemClick(View root, final FilePickGridLayout.ItemData itemData) {
                // Tapping a picture opens it full size, with deleting and saving both turned off.
                BigPictureActivity.PicDisplayDO picDisplay = new BigPictureActivity.PicDisplayDO();
                picDisplay.setPath(itemData.path);
                picDisplay.setDeletable(false);
                picDisplay.setSaveable(false);

                Intent intent = new Intent(ReferralRecordDetailActivity.this, BigPictureActivity.class);
                intent.putExtra("BIG_PICTURE_DISPLAY_DO", picDisplay);
                startActivity(intent);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. Every caller passes the field, so both
     * hold the same id.
     */
    private void loadRecord(final long recordId) {
        // onStart and onFinish bracket the request with the refresh spinner. The cast in onSuccess
        // relies on it receiving the ApiResult that doInBackground returned.
        submitTask(new Callback() {
            @Override
            public void onStart() {
                swipeLayout.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object result) {
                handleRecord((ApiResult<ReferralRecordBean>) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return fetchRecord();
            }

            public ApiResult<ReferralRecordBean> fetchRecord() throws Exception {
                return referralPresenter.getReferralRecord(recordId);
            }

            public void handleRecord(ApiResult<ReferralRecordBean> result) {
                // A result that is not a success leaves the current record, patient and views
                // unchanged. On success, the patient is looked up again from the new record's user
                // id so the buttons act on current data.
                if (result.isSuccess()) {
                    recordBean = result.getData();
                    patient = patientPresenter.getPatient(recordBean.getMirrUserId());
                    fillRecord();
                }
            }
        });
    }

    /**
     * Shared state set by initViews or handleRecord and read by fillRecord and the click handlers.
     * When patient is null, both patient buttons show a toast instead of navigating.
     */
    ReferralRecordBean recordBean;
    PatientEntity patient;
    long recordId;

    /**
     * Must run only after recordBean is set. Each optional section is hidden and blanked when its
     * value is empty, so a reload leaves nothing from the previous record showing.
     */
    final void fillRecord() {

        String reason = recordBean.getHrefuseReason();
        if (TextUtils.isEmpty(reason)) {
            resultReasonTv.setVisibility(View.GONE);
            resultReasonTv.setText("");
        } else {
            resultReasonTv.setVisibility(View.VISIBLE);
            resultReasonTv.setText(reason);
        }

        // The cancel button is hidden first, and only status 1 shows it again. The status cases
        // run after the reason step, so statuses 1, 2 and 3 hide the refusal reason even when one
        // is present. For example, status 2 with reason text shows the agree string and no reason,
        // while -1 with reason text shows both.
        cancelView.setVisibility(View.GONE);
        switch (recordBean.getStatus()) {
            case -3:
            case -2:
                resultTv.setText(R.string.ref_status_cancel);
                break;
            case -1:
                resultTv.setText(R.string.ref_status_cancel_commit);
                break;
            case 1:
                resultTv.setText(R.string.ref_status_commit);
                resultReasonTv.setVisibility(View.GONE);
                cancelView.setVisibility(View.VISIBLE);
                break;
            case 2:
                resultTv.setText(R.string.ref_status_hospital_agree);
                resultReasonTv.setVisibility(View.GONE);
                break;
            case 3:
                resultTv.setText(R.string.ref_status_complete);
                resultReasonTv.setVisibility(View.GONE);
                break;
            // Any status not listed, such as 0 or 4, shows the same text as -2 and -3.
            default:
                resultTv.setText(R.string.ref_status_cancel);
                break;
        }
        // The creation time goes to Date(long), which takes milliseconds since the epoch.
        dateTv.setText(DateUtil.formatDateTime(new Date(recordBean.getCreateTime())));

        if (TextUtils.isEmpty(recordBean.getOrderId())) {
            refOrderLayout.setVisibility(View.GONE);
            orderTv.setText("");
        } else {
            refOrderLayout.setVisibility(View.VISIBLE);
            orderTv.setText(recordBean.getOrderId());
        }
        patNameTv.setText(recordBean.getUserName());
        hospitalTv.setText(recordBean.getHname());
        categoryTv.setText(recordBean.getTypeTotalDesc());
        suggestTv.setText(recordBean.getDesc_sug());

        if (!TextUtils.isEmpty(recordBean.getPhoto())) {
            suggestPicLayout.clearItems();
            // split drops trailing empty strings, so "a.jpg,b.jpg," gives two items. An empty
            // string between two commas is kept and still becomes an item.
            String[] pics = recordBean.getPhoto().split(",");
            for (String pic : pics) {
                FilePickGridLayout.ItemData itemData = new FilePickGridLayout.ItemData();
                // Each stored name is turned into a full image URL under the referral category.
                itemData.path = Servers.buildImgUrl(pic, "referral");
                itemData.type = 1;
                suggestPicLayout.addItem(itemData);
            }
            suggestPicLayout.setVisibility(View.VISIBLE);
        } else {
            // Old items are only hidden here, not cleared. The next non-empty photo string clears
            // them before adding new ones.
            suggestPicLayout.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.ref_cancel)
    void onCancelClick() {
        Intent intent = new Intent(this, ReferralCancelActivity.class);
        // The cancel screen gets only the id. This screen reloads when a ReferralCancelEvent
        // carrying the same id arrives.
        intent.putExtra("REFERRAL_RECORD_ID", recordId);
        startActivity(intent);
        UmTracker.trackWithDoctorId("PatientReferredCancel");
    }

    @OnClick(R.id.ref_call_pat_layout)
    void onPatientClick() {
        if (null == patient) {
            Toasts.showShortToast(getString(R.string.patient_has_deleted), this);
            return;
        }
        Intent intent = new Intent(this, PatientBasicActivity.class);
        intent.putExtra("PATIENT", patient);
        startActivity(intent);
        UmTracker.trackWithDoctorId("PatientContact");
    }

    @OnClick(R.id.ref_again_layout)
    void onReferAgainClick() {
        if (null == patient) {
            Toasts.showShortToast(getString(R.string.patient_has_deleted), this);
            return;
        }
        Intent intent = new Intent(this, ReferralHomeActivity.class);
        intent.putExtra("PATIENT", patient);
        // With FLAG_ACTIVITY_CLEAR_TOP, if ReferralHomeActivity is already in the task, the
        // activities above it are finished, this one included, and the home screen is shown with
        // this patient.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        UmTracker.trackWithDoctorId("PatientReferAgain");
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ReferralCancelEvent event) {
        // Events for other records are ignored. A match refetches the record, so the status text
        // and cancel button reflect the cancellation.
        if (event.referralId == recordId) {
            loadRecord(recordId);
        }
    }

}
