/*
 * Read-only detail screen for one referral record. initViews takes the record either whole from
 * the REFERRAL_RECORD extra or by id from REFERRAL_RECORD_ID; the id path loads it through the
 * ReferralRecordDetailActivity2$2 callback. Both paths end in showRecord, which fills the views
 * from referralRecord. The click handlers open the cancel, patient and new-referral screens. A
 * ReferralCancelEvent for this record fetches and redraws it again.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.util.Toasts;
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
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.adapter.referral.ReferralRecordDeptListAdapter;
import com.belrebex.mango.doctor.view.widget.FilePickGridLayout;
import com.belrebex.mango.doctor.view.widget.GalleryPickGridLayout;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public final class ReferralRecordDetailActivity2 extends BaseActivity {

    @Bind(R.id.ref_result_tv) TextView resultTv;
    @Bind(R.id.ref_result_reason_rv) TextView resultReasonTv;
    @Bind(R.id.ref_order_tv) TextView orderTv;
    @Bind(R.id.ref_date_tv) TextView dateTv;
    @Bind(R.id.ref_pat_name_tv) TextView patNameTv;
    @Bind(R.id.ref_hospital_tv) TextView hospitalTv;
    @Bind(R.id.ref_category_tv)
    TextView categoryTv;
    @Bind(R.id.ref_suggest_tv) TextView suggestTv;
    @Bind(R.id.ref_cancel) View cancelView;
    @Bind(R.id.referral_suggest_pic_layout) GalleryPickGridLayout suggestPicLayout;

    @Inject ReferralPresenter referralPresenter;
    @Inject PatientPresenter patientPresenter;

    @Bind(R.id.listView) ListView listView;

    private ReferralRecordDeptListAdapter deptListAdapter;

    /**
     * -1 marks an unknown id. On the id-only path it makes the screen finish at once.
     */
    private long referralRecordId;
    /**
     * Package-private, like patient, so the loading callback can set both before it calls
     * showRecord.
     */
    ReferralRecordBean referralRecord;
    /**
     * Stays null when no lookup has set it or the lookup returned null. The call and
     * referral-again handlers then show a toast instead of navigating.
     */
    PatientEntity patient;


    @Override
    public int getLayoutId() {
        return R.layout.activity_referral_record_detail_2;
    }

    @Override
    public void initViews() {
        CDI.referralComponent(this).injectReferralRecordDetailActivity2(this);
        // initList must run before showRecord, because showRecord fills deptListAdapter and
        // suggestPicLayout.
        initList();
        //try get full entity first
        referralRecord = getIntent().getParcelableExtra("REFERRAL_RECORD");
        if (referralRecord != null) {
            try {
                patient = patientPresenter.getPatient(referralRecord.getMirrUserId());
            } catch (Exception e) {
                Tags.Referral.error(e, e.getMessage());
                // If the patient lookup throws, patient keeps its previous value and the id is
                // still taken from the parcel. The record is still shown from the parcel.
            }
            try {
                // If this throws, the id falls back to -1 but the record is still shown, unlike on
                // the id-only path below.
                referralRecordId = referralRecord.getId();
            } catch (Exception e) {
                Tags.Referral.error(e, e.getMessage());
                referralRecordId = -1l;
            }
            showRecord();
        } else {
            referralRecordId = getIntent().getLongExtra("REFERRAL_RECORD_ID", -1l);
            // With neither a record nor an id there is nothing to load, so the screen closes
            // before any request is made.
            if (referralRecordId == -1l) {
                finish();
                return;
            }
            loadRecordDetail(referralRecordId);
        }
    }

    private void initList() {
        deptListAdapter = new ReferralRecordDeptListAdapter(this);
        listView.setAdapter(deptListAdapter);

        suggestPicLayout.setShowAddItem(false);
        suggestPicLayout.setClickListener(new ReferralRecordDetailActivity2$1(this));
    }

    private void loadRecordDetail(final long referralId) {
        runTask("requestRecordDetail", new ReferralRecordDetailActivity2$2(this, referralId));
    }

    final void showRecord() {
        // The reason row is set here from getHrefuseReason and then hidden again for statuses 1, 2
        // and 3. It only stays visible for other statuses that have a reason.
        String hrefuseReason = referralRecord.getHrefuseReason();
        if (TextUtils.isEmpty(hrefuseReason)) {
            resultReasonTv.setVisibility(View.GONE);
            resultReasonTv.setText("");
        } else {
            resultReasonTv.setVisibility(View.VISIBLE);
            resultReasonTv.setText(hrefuseReason);
        }
        // Hidden first so that status 1 is the only one that shows cancel. On a reload, a cancel
        // view shown before disappears.
        cancelView.setVisibility(View.GONE);
        // Example: status 1 sets ref_status_commit, hides the reason and shows cancel; -3, -2 and
        // any unlisted value all use ref_status_cancel.
        switch (referralRecord.getStatus()) {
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
            default:
                resultTv.setText(R.string.ref_status_cancel);
        }
        // getCreateTime is taken as milliseconds since the epoch, which is what the Date(long)
        // constructor expects.
        dateTv.setText(DateUtil.formatDate(new Date(referralRecord.getCreateTime())));
        if (TextUtils.isEmpty(referralRecord.getOrderId())) {
            orderTv.setText("");
        } else {
            orderTv.setText(referralRecord.getOrderId());
        }
        patNameTv.setText(referralRecord.getUserName());
        hospitalTv.setText(referralRecord.getHname());

        // A null list clears the adapter, so a reload does not leave the previous departments on
        // screen.
        List<String> deptList = referralRecord.getDeptList();
        if (deptList != null) {
            deptListAdapter.setItems(deptList);
        } else {
            deptListAdapter.clearItems();
        }
        deptListAdapter.notifyDataSetChanged();

        suggestTv.setText(referralRecord.getDesc_sug());
        // getPhoto is split on commas: "a.jpg,b.jpg" adds two items, and each path is built with
        // Servers.buildImgUrl and "referral". The grid is only cleared in this branch, so without
        // photos the old items stay but are hidden.
        if (!TextUtils.isEmpty(referralRecord.getPhoto())) {
            suggestPicLayout.clearItems();
            for (String s: referralRecord.getPhoto().split(",")) {
                FilePickGridLayout.ItemData item = new FilePickGridLayout.ItemData();
                item.path = Servers.buildImgUrl(s, "referral");
                item.type = 1;
                suggestPicLayout.addItem(item);
            }
            suggestPicLayout.setVisibility(View.VISIBLE);
        } else {
            suggestPicLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ref_cancel)
    void clickCancel() {
        Intent intent = new Intent(this, ReferralCancelActivity.class);
        // The cancel screen receives only the id, which is the same value onEventMainThread
        // compares events against.
        intent.putExtra("REFERRAL_RECORD_ID", referralRecordId);
        startActivity(intent);
        UmTracker.trackEvent("0321010406300");
    }

    @OnClick(R.id.pat_call_phone)
    void clickCall() {
        // With no patient for this record, navigation is replaced by a patient_has_deleted toast;
        // clickReferralAgain has the same guard.
        if (patient == null) {
            Toasts.show(getString(R.string.patient_has_deleted), this);
            return;
        }
        Intent intent = new Intent(this, PatientBasicActivity.class);
        intent.putExtra("PATIENT", patient);
        // setFlags replaces any other flags with FLAG_ACTIVITY_CLEAR_TOP. An existing
        // PatientBasicActivity in the task is reached with the activities above it closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        UmTracker.trackEvent("0321010404300");
    }

    @OnClick(R.id.pat_referral)
    void clickReferralAgain() {
        if (patient == null) {
            Toasts.show(getString(R.string.patient_has_deleted), this);
            return;
        }
        Intent intent = new Intent(this, ReferralHomeActivity.class);
        intent.putExtra("PATIENT", patient);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        UmTracker.trackEvent("0321010403300");
    }

    public void onEventMainThread(ReferralCancelEvent event) {
        // Only events for the record on screen trigger a reload, and the screen is redrawn only if
        // that reload succeeds.
        if (event.referralId == referralRecordId) {
            loadRecordDetail(referralRecordId);
        }
    }

}
