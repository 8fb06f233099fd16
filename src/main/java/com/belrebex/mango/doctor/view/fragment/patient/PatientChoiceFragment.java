/*
 * Hosts a patient list whose behaviour depends on a choice type passed to create. afterViewCreated
 * reads that type, gets the matching controller from getUIController and takes its adapter. It
 * then adds any header rows the CallBack asks for, forwards item taps to the controller with the
 * current header count, and sets up the empty view, an optional bottom view and an optional letter
 * index. Loading starts separately through initSearch or reSearch, which run the controller's
 * query in a submitted task and hand the result to the adapter. Patients chosen on the add-patient
 * screen come back through onActivityResult and are returned to the host activity.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.adapter.patient.BasePatientListAdapter;
import com.belrebex.mango.doctor.view.widget.IndexScroll;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public final class PatientChoiceFragment extends BaseFragment implements IPatientChoiceUIController.BottomListener {
    /**
     * Argument keys; create writes them and afterViewCreated reads them back, defaulting to -1 and
     * false.
     */
    private static final String CHOICE_TYPE = "CHOICE_TYPE";
    private static final String SHOW_INDEX = "SHOW_INDEX";
    @Bind(R.id.pat_choice_list)
    ListView patientLv;
    @Bind(R.id.emptyView)
    View emptyView;
    @Bind(R.id.emptyView_title)
    TextView emptyViewTitle;
    @Nullable
    @Bind(R.id.pat_choice_bottom_holder)
    ViewStub bottomStub;
    @Bind(R.id.patient_list_index)
    IndexScroll indexScroll;
    @Bind(R.id.stub_index_label)
    ViewStub indexLabelViewStub;
    /**
     * The adapter, controller and bottom view are created in afterViewCreated and shared by the
     * item listener, the index scroller and the search callback.
     */
    BasePatientListAdapter adapter;
    IPatientChoiceUIController uiController;
    View bottomView;
    @Inject
    PatientPresenter patientPresenter;
    /**
     * Read from the arguments; -1 means no type was given, and then the fragment skips all setup.
     */
    private int type;
    private boolean showIndex;
    private TextView indexLabelTv;
    private CallBack callBack;
    /**
     * Action codes from the CallBack; code 1 adds the add-patient header row, and other codes are
     * ignored.
     */
    private List<Integer> headerActions;

    /**
     * Putting the type and index flag in the arguments bundle lets them survive when the system
     * recreates the fragment.
     */
    public static PatientChoiceFragment create(int type, boolean showIndex) {
        PatientChoiceFragment fragment = new PatientChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CHOICE_TYPE, type);
        bundle.putBoolean(SHOW_INDEX, showIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_patient_choice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills patientPresenter, which both the search task and onActivityResult use.
        CDI.getDefaultComponent().inject(this);
    }

    @Override
    public void afterViewCreated(final View view) {
        type = getArguments().getInt(CHOICE_TYPE, -1);
        showIndex = getArguments().getBoolean(SHOW_INDEX, false);
        // No controller, adapter or listener is created in this case, so initSearch and reSearch
        // rely on the fragment having been created with a type.
        if (type == -1) {
            return;
        }
        uiController = getUIController(type);
        adapter = uiController.createAdapter();
        if (null != callBack) {
            headerActions = callBack.getHeaderActions(type);
            // Headers are added before setAdapter below, because ListView before API 19 rejects
            // addHeaderView once an adapter is set.
            if (null != headerActions && headerActions.size() > 0) {
                for (int i = 0; i < headerActions.size(); i++) {
                    switch (headerActions.get(i)) {
                        // 添加患者入口
                        case 1:
                            View headerView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_patient_add_header,
                                    patientLv, false);
                            headerView.findViewById(R.id.addPatientView).setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(View v) {
                                                                                                    Intent intent = new Intent(
                                                                                                            getActivity(),
                                                                                                            PatientAddBySelectActivity.class);
                                                                                                    // The add-patient screen's result comes back in
                                                                                                    // onActivityResult under request code 16.
                                                                                                    startActivityForResult(intent,
                                                                                                            16);
                                                                                                }
                                                                                            }
                            );
                            patientLv.addHeaderView(headerView);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        patientLv.setAdapter(adapter);
        patientLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passing the header count lets each controller map a list position to an adapter
                // row.
                uiController.onItemClick(parent, view, position, id, patientLv.getHeaderViewsCount());
            }
        });
        emptyViewTitle.setText(getEmptyText());
        patientLv.setEmptyView(emptyView);
        initBottomView();
        // onAdapterReady fires after the adapter, empty view and bottom view are in place, but
        // before the index is bound.
        if (null != callBack) {
            callBack.onAdapterReady();
        }
        initIndex();
    }

    private void initIndex() {
        if (showIndex) {
            // letterIndex provides both the scroller's entries and the set of labels a row may
            // carry.
            final List<String> letters = Arrays.asList(AppConstants.letterIndex);
            indexScroll.setIndexList(letters);
            indexScroll.setOnIndexChangeListener(new IndexScroll.OnIndexChangeListener() {
                @Override
                public void onIndexSelected(int position) {
                    // position indexes the letters list. getMatchIndex gives a list row for that
                    // letter or null, and on null the list does not move.
                    getIndexLabelTv().setText(letters.get(position));
                    Integer location = indexScroll.getMatchIndex(position);
                    if (null != location) {
                        patientLv.setSelection(location);
                    }
                }

                @Override
                public void onIndexTouchDown() {
                    getIndexLabelTv().setVisibility(View.VISIBLE);
                }

                @Override
                public void onIndexTouchUp() {
                    getIndexLabelTv().setVisibility(View.GONE);
                }
            });
            indexScroll.setIndexMatcherHandle(new IndexScroll.IndexMatcherHandle() {
                @Override
                public String getIndexLabel(Object dataObj) {
                    if (null == dataObj) {
                        return "";
                    }
                    PatientEntity entity = (PatientEntity) dataObj;
                    String label = null;
                    String pinyinHeader = entity.getNamePinYinHeader();
                    if (TextUtils.isEmpty(pinyinHeader)) {
                        label = "";
                    } else {
                        // 通过拼音返回Label小标
                        label = pinyinHeader.substring(0, 1);
                    }
                    // A first pinyin letter not among the index entries, or an empty label, is
                    // grouped under "#"; a header of "ZS" gives "Z" when "Z" is an entry.
                    if (!letters.contains(label)) {
                        label = "#";
                    }
                    return label;
                }

                @Override
                public int getIndexBase() {
                    // Matched positions are offset by the header rows so setSelection lands on the
                    // right list row.
                    return patientLv.getHeaderViewsCount();
                }
            });
            indexScroll.bindAdapter(adapter);
            indexScroll.setVisibility(View.VISIBLE);
        } else {
            indexScroll.setVisibility(View.GONE);
        }
    }

    /**
     * A ViewStub can be inflated only once, so the label view is inflated on the first touch and
     * cached.
     */
    TextView getIndexLabelTv() {
        if (null == indexLabelTv) {
            indexLabelTv = (TextView) indexLabelViewStub.inflate();
        }
        return indexLabelTv;
    }

    /**
     * Maps choice types to controllers: 0 group send, 1 normal info, 2 referral, 3 WeChat single
     * send, 4 chat, 5 call. Any other type returns null.
     */
    private IPatientChoiceUIController getUIController(int type) {
        IPatientChoiceUIController uiController = null;
        switch (type) {
            case 1:
                uiController = new PatientChoice4NormalInfoCtl(getActivity());
                break;
            case 2:
                uiController = new PatientChoice4ReferralCtl(getActivity());
                break;
            case 4:
                uiController = new PatientChoice4ChatCtl(getActivity());
                break;
            case 5:
                uiController = new PatientChoice4CallCtl(getActivity());
                break;
            case 0:
                uiController = new PatientChoice4GroupSendCtl(getActivity());
                break;
            case 3:
                uiController = new PatientWeChatSingleSendCtl(getActivity());
                break;
        }
        return uiController;
    }

    private String getEmptyText() {
        String emptyMsg;
        // Chat and WeChat single send (types 4 and 3) say that no patient has followed via WeChat
        // yet. Every other type uses the generic no-data text filled with the word for patient.
        switch (type) {
            case 4:
            case 3:
                emptyMsg = "暂时还没有患者通过微信关注你";
                break;
            default:
                emptyMsg = getString(R.string.empty_no_data, "患者");
                break;
        }
        return emptyMsg;
    }

    /**
     * The bottom view is inflated at most once, but bindView runs on every call. Nothing is
     * inflated when the controller returns NO_LAYOUT. bottomStub is optional, so a controller with
     * a layout id needs the stub in this layout.
     */
    private void initBottomView() {
        if (null == bottomView) {
            int resId = uiController.getLayoutId();
            if (resId == IPatientChoiceUIController.NO_LAYOUT) {
                return;
            }
            bottomStub.setLayoutResource(resId);
            bottomView = bottomStub.inflate();
        }
        uiController.bindView(bottomView);
    }

    /**
     * isQuery marks the first load, and only then are default patients from the activity intent
     * preselected. key and groupList go straight to the controller's query and are null on the
     * first load.
     */
    private void searchPatient(boolean isQuery, String key, ArrayList<PatientGroupEntity> groupList) {
        final boolean finalQueryType = isQuery;
        final String finalKey = key;
        final ArrayList<PatientGroupEntity> finalGroupList = groupList;
        submitTask(new SimpleCallback<List<PatientEntity>>() {
                       @Override
                       public List<PatientEntity> compute() throws Exception {
                           // The query runs inside the submitted task; the adapter is touched only
                           // in onSuccess.
                           return queryPatients();
                       }

                       private List<PatientEntity> queryPatients() throws Exception {
                           return uiController.queryPatients(patientPresenter, finalKey, finalGroupList);
                       }

                       @Override
                       public void onSuccess(List<PatientEntity> patientList) {
                           onPatientsLoaded(patientList);
                       }

                       private void onPatientsLoaded(List<PatientEntity> patientList) {
                           // Items are replaced on every search, re-searches included, before any
                           // selection is applied.
                           adapter.setItems(patientList);
                           if (finalQueryType) {
                               List<PatientEntity> defaultChoice = getActivity().getIntent().getParcelableArrayListExtra(
                                       "PATIENT_LIST");
                               // A "PATIENT_LIST" extra wins. Only when it is absent or empty is a
                               // single "PATIENT" extra wrapped in a one-item list. setPatients
                               // can still receive null or an empty list, which the shown
                               // controllers leave alone.
                               if (!Verifier.isNotEmpty(defaultChoice)) {
                                   PatientEntity single = getActivity().getIntent().getParcelableExtra("PATIENT");
                                   if (null != single) {
                                       defaultChoice = new ArrayList<PatientEntity>(1);
                                       defaultChoice.add(single);
                                   }
                               }
                               uiController.setPatients(defaultChoice);
                           }
                       }
                   }

        );
    }

    @Override
    protected boolean initOnce() {
        return patientLv != null && emptyView != null;
    }

    /**
     * The first load has no key or group filter and preselects default patients.
     */
    public void initSearch() {
        searchPatient(true, null, null);
    }

    /**
     * Later searches by key and groups skip the default preselection.
     */
    public void reSearch(String key, ArrayList<PatientGroupEntity> groupList) {
        searchPatient(false, key, groupList);
    }

    @Override
    public void onBottomShow() {

    }

    @Override
    public void onBottomHide() {

    }

    /**
     * Set this before afterViewCreated runs; otherwise no headers are added and onAdapterReady is
     * never called.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            PatientEntity result = null;
            // Only request codes 10 and 16 produce a patient; 16 comes from the add-patient
            // header.
            switch (requestCode) {
                case 10:
                case 16:
                    // A patient id is resolved through the presenter and takes precedence over a
                    // parceled patient, which in turn takes precedence over a list. For example, a
                    // "PATIENT_ID" of 42 becomes patientPresenter.getPatient(42).
                    if (data.getExtras().containsKey("PATIENT_ID")) {
                        result = patientPresenter.getPatient(data.getLongExtra("PATIENT_ID", -1));
                    } else if (data.getExtras().containsKey("PATIENT")) {
                        result = data.getParcelableExtra("PATIENT");
                    } else if (data.getExtras().containsKey("PATIENT_LIST")) {
                        // Only the first patient of a list is used, and a toast says only a single
                        // patient is supported.
                        result = (PatientEntity) data.getParcelableArrayListExtra("PATIENT_LIST").get(0);
                        Toasts.showShortToast(getString(R.string.patient_choice_only_support_single), App.getInstance());
                    }
                    break;
            }

            // The host is given the patient and finished only while it is attached and not already
            // finishing.
            if (null != result && getActivity() != null && !getActivity().isFinishing()) {
                Activity activity = getActivity();
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("PATIENT", result));
                activity.finish();
            }
        }
    }

    /**
     * Implemented by the host to choose header rows for a choice type and to learn when the
     * adapter is ready.
     */
    public interface CallBack {

        abstract void onAdapterReady();

        abstract List<Integer> getHeaderActions(int type);
    }
}
