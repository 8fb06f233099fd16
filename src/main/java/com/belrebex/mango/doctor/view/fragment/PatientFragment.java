/*
 * Shows the doctor's patient list beside a letter index bar, with a header of shortcut rows above
 * it. afterViewCreated sets up the index bar, the list and its header, and a reminder-count task,
 * then asks the presenter to load labeled patients. Results arrive as events: the
 * onEventMainThread handlers refresh the list, the title count and the reminder badge, or request
 * a reload. The list holds both patient rows and letter-label rows, told apart by isLabel. Each
 * click handler opens another screen and records a tracking event.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.GetLabelPatientEvent;
import com.belrebex.mango.component.event.PatientDeleteEvent;
import com.belrebex.mango.component.event.RemindTodayCountRefreshEvent;
import com.belrebex.mango.component.event.RequestAllPatientEvent;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.PatientWithLabelDO;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientChoiceActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindListActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordListActivity;
import com.belrebex.mango.doctor.view.adapter.PatientWithLabelListAdapter;
import com.belrebex.mango.doctor.view.widget.IndexScroll;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public final class PatientFragment extends BaseFragment {

    /**
     * Set in onCreate; used here to request loads and by PatientFragment$8 to fetch today's
     * reminders.
     */
    @Inject
    PatientPresenter                patientPresenter;

    @Bind(R.id.patientFraListView)
    ListView                        patListView;

    @Bind(R.id.patient_list_index)
    IndexScroll                     indexScroll;
    /**
     * Filled lazily by getIndexLabelTv; a ViewStub can be inflated only once, so the inflated view
     * is kept here.
     */
    private TextView                indexLabelTv;
    @Bind(R.id.stub_index_label)
    ViewStub                        indexLabelViewStub;

    private PatientWithLabelListAdapter patAdapter;

    /**
     * Created once by initListView; the null check there stops a repeat call from adding a second
     * header or rebuilding its listeners.
     */
    private View                        headView;
    /**
     * Package-visible reference to the reminder row inside headView.
     */
    View                                patientRemindView;

    private TextView                    remindCountTv;
    private View                        remindCountImg;

    @Bind(R.id.progressBar)
    ProgressBar                     progressBar;

    /**
     * The latest result of GetLabelPatientEvent, holding patient and label rows; it is null until
     * the first result arrives.
     */
    private List<PatientWithLabelDO>    patientDOList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // patientPresenter stays null until this runs.
        CDI.getSingletonComponent().inject(this);
    }

    @Override
    protected boolean showBack() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_patient;
    }

    @Override
    public void afterViewCreated(View rootView) {
        setTitle(R.string.title_fragment_patient);

        initIndexScrollView();
        initListView();
        initRemindCount();
        // The load runs after initListView because the GetLabelPatientEvent handler fills
        // patAdapter, which initListView creates.
        patientPresenter.loadLabeledPatients();

        UmTracker.trackWithDoctorId("PatientMain");
    }

    private void initIndexScrollView() {
        // The index the bar reports is a position in this array, and PatientFragment$1 uses it to
        // look up the letter.
        final String[] letterIndex = AppConstants.letterIndex;
        indexScroll.setIndexList(Arrays.asList(letterIndex));
        indexScroll.setOnIndexChangeListener(new PatientFragment$1(this, letterIndex));
    }

    private void initListView() {
        if (headView == null) {
            headView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.patient_fragment_header_view, null, false);

            patientRemindView = headView.findViewById(R.id.patientRemindView);

            headView.findViewById(R.id.addPatientView).setOnClickListener(new PatientFragment$2(this));

            headView.findViewById(R.id.groupSendMSGView).setOnClickListener(new PatientFragment$3(this));

            headView.findViewById(R.id.patientRemindView).setOnClickListener(new PatientFragment$4(this));

            headView.findViewById(R.id.referralRecordView).setOnClickListener(new PatientFragment$5(this));

            remindCountTv = (TextView) headView.findViewById(R.id.remind_count_tv);
            remindCountImg = headView.findViewById(R.id.remind_count_flag);
            // The header is added before setAdapter below, because older Android versions reject
            // addHeaderView once an adapter is set.
            patListView.addHeaderView(headView);
        }
        // A new adapter is made on every call, and the index bar and the list are bound to that
        // same instance so that letter matching sees the rows the list shows.
        patAdapter = new PatientWithLabelListAdapter(getActivity());
        patListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        indexScroll.setIndexMatcherHandle(new PatientFragment$6(this));
        indexScroll.bindAdapter(patAdapter);
        patListView.setAdapter(patAdapter);
        patListView.setOnItemClickListener(new PatientFragment$7(this));

    }

    private void initRemindCount() {
        // The resulting count reaches the badge through RemindTodayCountRefreshEvent and
        // refreshRemindCount.
        submitTask(new PatientFragment$8(this));
    }

    private void refreshUI() {
        // Depends on patAdapter from initListView; the title is recounted from the same list.
        patAdapter.setItems(patientDOList);
        refreshTitle();
    }

    private void refreshTitle() {
        int patientCount = getPatientCount();
        // For example, with 12 patient rows the title is the base string followed by "（12）" in
        // full-width parentheses; with no patients it is the base string alone.
        setTitle(getString(R.string.title_fragment_patient)
                + (patientCount == 0 ? "" : "（" + patientCount + "）"));
    }

    /**
     * Counts only rows whose isLabel is false, so labels A and B over five patients give 5; a null
     * or empty list gives 0.
     */
    private int getPatientCount() {
        int count = 0;
        if (Verifier.isNotEmpty(patientDOList)) {
            for (PatientWithLabelDO obj : patientDOList) {
                if (!obj.isLabel) {
                    count++;
                }
            }
        }
        return count;
    }

    private void refreshRemindCount(int remindCount) {
        // A count of zero or below hides both the number and its flag image.
        if (remindCount > 0) {
            remindCountTv.setText(String.valueOf(remindCount));
            remindCountTv.setVisibility(View.VISIBLE);
            remindCountImg.setVisibility(View.VISIBLE);
        } else {
            remindCountTv.setVisibility(View.GONE);
            remindCountImg.setVisibility(View.GONE);
        }
    }

    /**
     * Package-visible so PatientFragment$1 can set the letter and show or hide the label; the stub
     * is inflated on the first call.
     */
    final TextView getIndexLabelTv() {
        if (indexLabelTv == null) {
            indexLabelTv = (TextView) indexLabelViewStub.inflate();
        }
        return indexLabelTv;
    }

    //-----------------click interface------------------

    @Nullable
    @OnClick(R.id.addPatientView)
    void click_AddPatient() {
        // Reached from the header listener set in initListView, and also from the binder's
        // listener if the binder finds this view.
        startActivity(new Intent(getActivity(), PatientAddBySelectActivity.class));
        UmTracker.trackWithDoctorId("PatientAdd");
    }

    @Nullable
    @OnClick(R.id.groupSendMSGView)
    void click_GroupSend() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PatientGroupSendActivity.class);
        startActivity(intent);
        UmTracker.trackWithDoctorId("PatientBulkMessage");
    }

    @Nullable
    @OnClick(R.id.referralRecordView)
    void click_RefRecord() {
        startActivity(new Intent(getActivity(), ReferralRecordListActivity.class));
        UmTracker.trackWithDoctorId("PatientReferredRecord");
    }

    @Nullable
    @OnClick(R.id.patientRemindView)
    void click_PatRemind() {
        startActivity(new Intent(getActivity(), RemindListActivity.class));
        UmTracker.trackWithDoctorId("PatientWaitHandle");
    }

    @OnClick(R.id.searchView)
    void click_PatSearch() {
        Intent intent = new Intent(getActivity(), PatientChoiceActivity.class);
        // These extra keys and values have to match what PatientChoiceActivity reads.
        intent.putExtra("PATIENT_CHOICE_ONLY_SEARCH", true);
        intent.putExtra("PATIENT_CHOICE_TYPE", 1);
        startActivity(intent);

        UmTracker.trackWithDoctorId("PatientSearch");
    }

    public void onEventMainThread(RequestAllPatientEvent event) {
        // A reload happens only when the event asks for it.
        if (event.refresh) {
            patientPresenter.loadLabeledPatients();
        }
    }

    public void onEventMainThread(PatientDeleteEvent event) {
        // Any deletion reloads the whole labeled list instead of removing one row.
        patientPresenter.loadLabeledPatients();
    }

    public void onEventMainThread(GetLabelPatientEvent event) {
        // Hides the spinner and replaces patientDOList with the event's list before the list and
        // title are redrawn.
        progressBar.setVisibility(View.GONE);

        patientDOList = event.patients;
        refreshUI();
    }

    public void onEventMainThread(RemindTodayCountRefreshEvent event) {
        // The count comes from PatientFragment$8.
        refreshRemindCount(event.count);
    }
}
