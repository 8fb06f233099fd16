/*
 * Shows one patient's archive screen: a header with the patient's info and action shortcuts, above
 * a paged list of archive records. initViews resolves the patient from the intent or the
 * presenter, then builds the header and list and loads the first page; every later click, event or
 * paging callback reads that patient field. Archives arrive through loadArchives, which either
 * replaces the adapter's data (offset 0) or appends a page. The add-archive choice overlay is
 * shown and hidden by the ButterKnife click methods, and each option opens the archive detail
 * screen with a type code.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResponse;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.PatientArchiveEvent;
import com.belrebex.mango.component.event.PatientDeleteEvent;
import com.belrebex.mango.component.event.PatientUpdateEvent;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveBean;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.activity.CallSuccessWaitIncomeActivity;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.doctor.view.adapter.PatientArchiveListAdapter;
import com.belrebex.mango.doctor.view.widget.PatientInfoView;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshBase;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

import java.util.List;

import javax.inject.Inject;

/**
 * 患者档案首页
 */
public final class PatientBasicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These seven fields are assigned by PatientBasicActivity$$ViewBinder by id; the header views
     * below are looked up by hand in initHeaderView because they live in a separately inflated
     * layout.
     */
    @Bind(R.id.pat_archive_lv) PullToRefreshListView archiveListView;
    @Bind(R.id.patient_basic_archive_add) View archiveAddView;
    @Bind(R.id.patient_basic_archive_choice_layout) View archiveAddChoiceLayout;
    @Bind(R.id.pat_archive_add_cancel) View archiveAddCancelView;
    @Bind(R.id.pat_archive_add_cf) View archiveAddCF;
    @Bind(R.id.pat_archive_add_mz) View archiveAddMZ;
    @Bind(R.id.pat_archive_add_jc) View archiveAddJC;

    PatientInfoView patientInfoView;
    View leftArrowView, rightArrowView;
    HorizontalScrollView operateScrollLayout;
    ImageView chatIconView;
    View referralLayout, chatLayout, phoneLayout;
    View remindMzLayout, remindSfLayout, remindJkLayout;
    View emptyView;

    PatientArchiveListAdapter archiveAdapter;

    PatientEntity patient;
    /**
     * Holds only the most recent archive request; each loadArchives call overwrites it, so
     * onDestroy cancels just the latest one.
     */
    ApiResponse<?> pendingRequest;

    @Inject PatientPresenter patientPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_basic;
    }

    @Override
    public void initViews() {
        // Injection must come first because the fallback lookup below and every loadArchives call
        // use patientPresenter.
        CDI.getDefaultComponent().inject(this);

        // A full patient passed under PATIENT wins; otherwise the id under PATIENT_ID, defaulting
        // to -1, is looked up through the presenter.
        patient = getIntent().getParcelableExtra("PATIENT");
        if (patient == null) {
            long patientId = getIntent().getLongExtra("PATIENT_ID", -1);
            patient = patientPresenter.getPatient(patientId);
            if (patient == null) {
                Toasts.showShortToast("病患信息出错", App.getInstance());
                // Returning right after finish skips initHeaderView, so no header views, adapter
                // or request are created for a missing patient.
                finish();
                return;
            }
        }

        setTitle(patient.getPatientName());
        initHeaderView();
    }

    private void initHeaderView() {
        // The header is inflated with no parent and added to the ListView below, so it scrolls
        // with the archive rows.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_patient_basic_header,
                null);
        patientInfoView = (PatientInfoView) headerView.findViewById(R.id.pat_basic_info);
        leftArrowView = headerView.findViewById(R.id.pat_operate_left_arrow);
        rightArrowView = headerView.findViewById(R.id.pat_operate_right_arrow);
        operateScrollLayout = (HorizontalScrollView) headerView.findViewById(
                R.id.pat_operate_scroll_layout);
        chatIconView = (ImageView) headerView.findViewById(R.id.pat_operate_chat_ic);
        referralLayout = headerView.findViewById(R.id.pat_operate_referral_layout);
        chatLayout = headerView.findViewById(R.id.pat_operate_chat_layout);
        phoneLayout = headerView.findViewById(R.id.pat_operate_phone_layout);
        remindMzLayout = headerView.findViewById(R.id.pat_operate_remind_mz_layout);
        remindSfLayout = headerView.findViewById(R.id.pat_operate_remind_sf_layout);
        remindJkLayout = headerView.findViewById(R.id.pat_operate_remind_jk_layout);
        emptyView = headerView.findViewById(R.id.empty_view);

        headerView.findViewById(R.id.pat_basic_info_layout).setOnClickListener(this);
        patientInfoView.setOnClickListener(this);
        leftArrowView.setOnClickListener(this);
        rightArrowView.setOnClickListener(this);
        referralLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        remindMzLayout.setOnClickListener(this);
        remindSfLayout.setOnClickListener(this);
        remindJkLayout.setOnClickListener(this);

        // The chat icon reflects patient.isBuilt(), the same flag that decides in onClick whether
        // the chat screen opens.
        chatIconView.setImageResource(patient.isBuilt() ? R.mipmap.icons_zaixian_no :
                R.mipmap.icons_zaixian);

        patientInfoView.setPatient(patient);

        ListView listView = archiveListView.getRefreshableView();
        listView.setDividerHeight(0);
        // Adding the header makes the ListView wrap archiveAdapter, so positions reported to
        // listeners are shifted by one relative to the adapter.
        listView.addHeaderView(headerView);

        archiveAdapter = new PatientArchiveListAdapter(this);
        listView.setAdapter(archiveAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parent.getAdapter() returns the header-wrapping adapter, so position 0 is the
                // header; its item is not a PatientArchiveBean, and the check returns without
                // opening anything.
                Object item = parent.getAdapter().getItem(position);
                if (!(item instanceof PatientArchiveBean)) {
                    return;
                }
                Intent intent =
                        new Intent(PatientBasicActivity.this, PatientArchiveDetailActivity.class);
                intent.putExtra("PATIENT", patient);
                intent.putExtra("PATIENT_ARCHIVE", (PatientArchiveBean) item);
                startActivity(intent);
            }
        });

        // Manual pull gestures are off and only scroll-to-bottom loading is on, so
        // onPullUpToRefresh is the normal path for the next page; onPullDownToRefresh reloads from
        // offset 0.
        archiveListView.setPullRefreshEnabled(false);
        archiveListView.setPullLoadEnabled(false);
        archiveListView.setScrollLoadEnabled(true);
        archiveListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadArchives(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                emptyView.setVisibility(View.GONE);
                // The next page starts at the number of rows already loaded, e.g. 20 loaded rows
                // request offset 20; archiveAdapter counts only archive rows, not the header.
                loadArchives(archiveAdapter.getCount());
            }
        });

        // First page load; offset 0 makes onSuccess replace the adapter's data rather than append.
        loadArchives(0);
    }

    /**
     * The empty view sits inside the header, so it shows beneath the patient info instead of
     * replacing the whole list.
     */
    final void updateEmptyView() {
        if (archiveAdapter.getCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.pat_basic_info_layout:
        // Both the outer info layout and the info view itself open the patient detail screen.
        case R.id.pat_basic_info:
            Intent intent = new Intent(this, PatientDetailActivity.class);
            intent.putExtra("PATIENT", patient);
            startActivity(intent);
            UmTracker.trackWithDoctorId("MyPatientInformation");
            break;
        case R.id.pat_operate_left_arrow:
            // arrowScroll moves the shortcut strip one step in the given direction, letting the
            // arrows reveal shortcuts that do not fit on screen.
            operateScrollLayout.arrowScroll(View.FOCUS_LEFT);
            break;
        case R.id.pat_operate_right_arrow:
            operateScrollLayout.arrowScroll(View.FOCUS_RIGHT);
            break;
        case R.id.pat_operate_referral_layout:
            intent = new Intent(this, ReferralHomeActivity.class);
            intent.putExtra("PATIENT", patient);
            startActivity(intent);
            UmTracker.trackWithDoctorId("MyPatientRefArrange");
            break;
        case R.id.pat_operate_chat_layout:
            // The chat screen opens only when isBuilt() is false, but the click is tracked either
            // way.
            if (!patient.isBuilt()) {
                intent = new Intent(this, ChatActivity.class);
                intent.putExtra("PATIENT", patient);
                startActivity(intent);
            }
            UmTracker.trackWithDoctorId("MyPatientOnlineChat");
            break;
        case R.id.pat_operate_phone_layout:
            new AlertDialog.Builder(this).setTitle(R.string.dialog_tips_title)
                    .setMessage("确定联系该患者")
                    .setNegativeButton(getString(android.R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("好的",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The call screen starts only from the positive button; the
                                    // negative button just dismisses the dialog.
                                    startActivity(new Intent(PatientBasicActivity.this,
                                            CallSuccessWaitIncomeActivity.class)
                                            .putExtra("PATIENT", patient));
                                    dialog.dismiss();
                                }
                            }).show();
            UmTracker.trackWithDoctorId("MyPatientPhone");
            break;
        case R.id.pat_operate_remind_mz_layout:
            intent = new Intent(this, RemindDetailActivity.class);
            // The remind shortcuts share RemindDetailActivity and differ only by
            // PATIENT_REMIND_TYPE: 1 for the mz layout, 2 for sf and 3 for jk.
            intent.putExtra("PATIENT_REMIND_TYPE", 1);
            intent.putExtra("PATIENT", patient);
            startActivity(intent);
            UmTracker.trackWithDoctorId("MyPatientOutpatientRemind");
            break;
        case R.id.pat_operate_remind_sf_layout:
            intent = new Intent(this, RemindDetailActivity.class);
            intent.putExtra("PATIENT_REMIND_TYPE", 2);
            intent.putExtra("PATIENT", patient);
            startActivity(intent);
            UmTracker.trackWithDoctorId("MyPatientSuifangRemind");
            break;
        case R.id.pat_operate_remind_jk_layout:
            intent = new Intent(this, RemindDetailActivity.class);
            intent.putExtra("PATIENT_REMIND_TYPE", 3);
            intent.putExtra("PATIENT", patient);
            startActivity(intent);
            UmTracker.trackWithDoctorId("MyPatientHealthEdu");
            break;
        default:
            break;
        }
    }

    @OnClick(R.id.patient_basic_archive_add)
    void click_AddArchive() {
        // Showing the overlay is all this does; each option and both cancel targets hide it again.
        archiveAddChoiceLayout.setVisibility(View.VISIBLE);
        UmTracker.trackWithDoctorId("MyPatientRecord");
    }

    @OnClick(R.id.patient_basic_archive_choice_layout)
    void click_AddArchiveCancelFrame() {
        archiveAddChoiceLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.pat_archive_add_cancel)
    void click_AddArchiveCancel() {
        archiveAddChoiceLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.pat_archive_add_cf)
    void click_AddArchiveCF() {
        archiveAddChoiceLayout.setVisibility(View.GONE);
        Intent intent = new Intent(this, PatientArchiveDetailActivity.class);
        intent.putExtra("PATIENT", patient);
        // Archive type codes sent to PatientArchiveDetailActivity are 1 here, 2 for the JC option
        // and 3 for the MZ option, so the numbers do not follow the order of the methods.
        intent.putExtra("PATIENT_ARCHIVE_TYPE", 1);
        startActivity(intent);
        UmTracker.trackWithDoctorId("MyPatientRecordPrescription");
    }

    @OnClick(R.id.pat_archive_add_jc)
    void click_AddArchiveJC() {
        archiveAddChoiceLayout.setVisibility(View.GONE);
        Intent intent = new Intent(this, PatientArchiveDetailActivity.class);
        intent.putExtra("PATIENT", patient);
        intent.putExtra("PATIENT_ARCHIVE_TYPE", 2);
        startActivity(intent);
        UmTracker.trackWithDoctorId("MyPatientRecordExamination");
    }

    @OnClick(R.id.pat_archive_add_mz)
    void click_AddArchiveMZ() {
        archiveAddChoiceLayout.setVisibility(View.GONE);
        Intent intent = new Intent(this, PatientArchiveDetailActivity.class);
        intent.putExtra("PATIENT", patient);
        intent.putExtra("PATIENT_ARCHIVE_TYPE", 3);
        startActivity(intent);
        UmTracker.trackWithDoctorId("MyPatientRecordOutpatient");
    }

    /**
     * Any archive change reloads from offset 0, which replaces the whole list rather than patching
     * one row.
     */
    public void onEventMainThread(PatientArchiveEvent e) {
        loadArchives(0);
    }

    public void onEventMainThread(PatientDeleteEvent e) {
        // Only events for this screen's patient matter; a delete of that patient closes the
        // screen.
        if (e.patientId == patient.getId()) {
            finish();
        }
    }

    public void onEventMainThread(PatientUpdateEvent e) {
        if (e.patientId == patient.getId()) {
            // The patient is re-read through the presenter by id and pushed into the info view.
            patient = patientPresenter.getPatient(e.patientId);
            patientInfoView.setPatient(patient);
        }
    }

    final void loadArchives(final int offset) {
        // offset 0 means a fresh load that replaces the list; any positive offset appends a page.
        pendingRequest = patientPresenter.queryPatientArchives(patient.getId(), offset,
                new Callback<List<PatientArchiveBean>>() {
                    @Override
                    public void onSuccess(List<PatientArchiveBean> response) {
                        super.onSuccess(response);
                        // Both completion calls are made because the same callback serves the
                        // initial, reload and scroll-load paths, and this code does not track
                        // which one started the request.
                        archiveListView.onPullDownRefreshComplete();
                        archiveListView.onPullUpRefreshComplete();
                        // More data is assumed only while Verifier reports the page non-empty, so
                        // an empty page ends scroll loading.
                        archiveListView.setHasMoreData(Verifier.isNotEmpty(
                                response));
                        if (!Verifier.isNotEmpty(
                                response) && archiveAdapter.getCount() <= 0) {
                            archiveListView.getFooterLoadingLayout().show(false);
                            archiveListView.setPullLoadEnabled(false);
                        }

                        if (offset > 0) {
                            // An empty further page leaves existing rows untouched, while offset 0
                            // always replaces the data with the response.
                            if (Verifier.isNotEmpty(response)) {
                                archiveAdapter.addAll(response);
                            }
                        } else {
                            archiveAdapter.setData(response);
                        }

                        updateEmptyView();
                    }

                    @Override
                    public void onError(Throwable cause) {
                        super.onError(cause);
                        // After a failed request, scroll loading is switched off, so reaching the
                        // bottom no longer triggers requests.
                        archiveListView.setScrollLoadEnabled(false);
                    }

                    @Override
                    public void showError(int code, String message) {
                        super.showError(code, message);
                        archiveListView.setScrollLoadEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish repeats the completion calls and the empty-view refresh without
                        // depending on whether success or an error was reported.
                        archiveListView.onPullDownRefreshComplete();
                        archiveListView.onPullUpRefreshComplete();
                        updateEmptyView();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pendingRequest is null when initViews finished early for a missing patient, hence the
        // check.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
    }
}
