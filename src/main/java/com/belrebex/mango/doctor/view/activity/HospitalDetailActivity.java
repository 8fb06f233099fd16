/*
 * Shows one hospital's detail page: header info, special doctors, departments and services, and
 * tabbed clinic lists from which the user picks referral items before confirming. onCreate reads
 * HOSPITAL_ID, and initViews wires the views and starts loadHospital. The loaded hospital is
 * rendered by showHospital, which builds two matching tab rows and opens the first clinic. Each
 * clinic list loads once through a background callback and caches its adapter. The selection lives
 * in selectedItems; adapters read and change it through the CheckInterface methods, and it is
 * passed to the expert and referral screens, whose results update it.
 */
package com.belrebex.mango.doctor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.belrebex.mango.common.thread.task.AsyncTask;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppHelper;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.h5.H5Urls;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.hospital.ClinicDO;
import com.belrebex.mango.doctor.model.domain.hospital.DeptDO;
import com.belrebex.mango.doctor.model.domain.hospital.HospitalDO;
import com.belrebex.mango.doctor.model.domain.hospital.SpecDoctorDO;
import com.belrebex.mango.doctor.model.domain.hospital.SpecServiceDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralItemDO;
import com.belrebex.mango.doctor.model.manager.HospitalManager;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.view.activity.hospital.HospitalDetailInfoActivity;
import com.belrebex.mango.doctor.view.activity.hospital.HospitalExpertActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.doctor.view.adapter.hospital.CheckInterface;
import com.belrebex.mango.doctor.view.adapter.hospital.HospitalCheckAdapter;
import com.belrebex.mango.doctor.view.adapter.hospital.HospitalDeptArrowAdapter;
import com.belrebex.mango.doctor.view.adapter.hospital.HospitalDeptCheckerAdapter;
import com.belrebex.mango.doctor.view.adapter.hospital.HospitalFamousDoctorAdapter;
import com.belrebex.mango.doctor.view.adapter.hospital.SpecDoctorAdapter;
import com.belrebex.mango.doctor.view.widget.EmptyView;
import com.belrebex.mango.doctor.view.widget.FButton;
import com.belrebex.mango.doctor.view.widget.scroll.BaseScrollView;

import java.util.ArrayList;

import javax.inject.Inject;

public class HospitalDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, CheckInterface {

    /**
     * Request codes that let onActivityResult tell a result from the expert picker apart from one
     * from the referral screen.
     */
    public static final int REQUEST_EXPERTS = 1;
    public static final int REQUEST_REFERRAL = 2;

    /**
     * Taken from the HOSPITAL_ID extra; -1 means the extra was absent, and onCreate then finishes
     * the activity.
     */
    long hospitalId;
    /**
     * Null until the load callback stores it; showHospital, onClinicSelected and onViewInfoClick
     * do nothing while it is null.
     */
    HospitalDO hospital;

    @Inject HospitalManager hospitalManager;

    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.scrollView)
    BaseScrollView scrollView;

    @Bind(R.id.selectView)
    View selectView;
    @Bind(R.id.selectText)
    TextView selectText;

    @Bind(R.id.specialDoctorGrid)
    GridView specialDoctorGrid;
    @Bind(R.id.specialDoctorView)
    View specialDoctorView;
    public SpecDoctorAdapter specDoctorAdapter;

    @Bind(R.id.addressText)
    TextView addressText;
    @Bind(R.id.nameText)
    TextView nameText;
    @Bind(R.id.telText)
    TextView telText;
    @Inject ReferralPresenter referralPresenter;
    @Bind(R.id.distanceText)
    TextView distanceText;

    @Bind(R.id.specialDeptView)
    View specialDeptView;
    @Bind(R.id.specialDeptGroup)
    ViewGroup specialDeptGroup;

    @Bind(R.id.specialServiceView)
    View specialServiceView;
    @Bind(R.id.specialServiceGrop)
    ViewGroup specialServiceGroup;

    @Bind(R.id.tab1)
    ViewGroup tab1Group;
    @Bind(R.id.tab2)
    ViewGroup tab2Group;

    /**
     * First children of tab1Group and tab2Group. tab2 sits inline above the list, and tab1 is the
     * copy shown only after scrolling past it; onCheckedChanged keeps both on the same index.
     */
    RadioGroup tab1Radios;
    RadioGroup tab2Radios;

    @Bind(R.id.footView)
    View footView;
    @Bind(R.id.categoryView)
    View categoryView;
    @Bind(R.id.loadingHeadView)
    View loadingHeadView;

    @Bind(R.id.viewContainer)
    View viewContainer;

    int savedScrollY;

    /**
     * The current referral selection. onCheckChanged refuses additions beyond three. The list is
     * replaced by the expert picker's result and reset after a confirmed referral.
     */
    public ArrayList<ReferralItemDO> selectedItems;

    /**
     * One cached adapter per clinic list, created by the load callbacks; loadClinicContent reuses
     * a non-null one instead of loading again. Clinic types 2 and 3 both look at checkAdapter.
     */
    HospitalDeptArrowAdapter deptArrowAdapter;
    HospitalDeptCheckerAdapter deptCheckerAdapter;
    HospitalFamousDoctorAdapter famousDoctorAdapter;
    HospitalCheckAdapter checkAdapter;

    @Override protected int getLayoutId() {
        return R.layout.activity_hospital_detail;
    }

    /**
     * Injection, the id and the selection list are set before super.onCreate, so they are ready
     * for any code the base class runs during creation.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        CDI.hospitalComponent(this).injectHospitalDetailActivity(this);
        hospitalId = getIntent().getLongExtra("HOSPITAL_ID", -1);
        selectedItems = new ArrayList<>();
        super.onCreate(savedInstanceState);

        if (hospitalId == -1) {
            Toasts.show("打开失败", this);
            finish();
        }
    }

    /**
     * Both tab rows start hidden and are shown only by showHospital when the hospital has clinics.
     * The loading header stays hidden until showList gets a null adapter.
     */
    @Override protected void initViews() {
        specDoctorAdapter = new SpecDoctorAdapter(this);
        specialDoctorGrid.setAdapter(specDoctorAdapter);

        tab1Radios = (RadioGroup) tab1Group.getChildAt(0);
        tab2Radios = (RadioGroup) tab2Group.getChildAt(0);
        tab1Group.setVisibility(View.GONE);
        tab2Group.setVisibility(View.GONE);
        loadingHeadView.setVisibility(View.GONE);

        emptyView.setMainBtn(new HospitalDetailActivity$1(this));

        loadHospital(hospitalId);

        // The container's minimum height is recomputed after each layout, and scrolling toggles
        // the pinned tab bar.
        final View parentLayout = findViewById(R.id.parentLayout);
        ViewTreeObserver observer = parentLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new HospitalDetailActivity$2(this));

        scrollView.setOnScrollListener(new HospitalDetailActivity$3(this));
    }

    private boolean firstLoad = true;

    /**
     * Makes the container at least as tall as the scroll view minus the inline tab bar, leaving
     * room for showList to scroll that bar to the top. Example: a 1200 px scroll view with a 100
     * px bar gives 1100. The tag caches the last value, so an unchanged 1100 skips
     * setMinimumHeight and its relayout inside this layout listener.
     */
    final void updateContainerHeight() {
        int headHeight = scrollView.getHeight() - tab2Group.getHeight();
        Object tag = viewContainer.getTag();
        if (tag==null || !tag.equals(headHeight)) {
            viewContainer.setMinimumHeight(headHeight);
            viewContainer.setTag(headHeight);
        }
    }

    /**
     * The index of the checked child picks the clinic. The other row is then checked at the same
     * index with its listener detached, so the mirrored check does not call back here and load the
     * clinic a second time.
     */
    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        View view = group.findViewById(checkedId);
        int index = group.indexOfChild(view);
        if (group == tab1Radios) {
            onClinicSelected(index);
            tab2Radios.setOnCheckedChangeListener(null);
            tab2Radios.check(tab2Radios.getChildAt(index).getId());
            tab2Radios.setOnCheckedChangeListener(this);
        } else {
            onClinicSelected(index);
            tab1Radios.setOnCheckedChangeListener(null);
            tab1Radios.check(tab1Radios.getChildAt(index).getId());
            tab1Radios.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Shows tab1 only while the scroll offset is past the top of tab2. Example: with tab2's top at
     * 600, scrollY 601 shows it and 600 hides it. The method returns early while the views are
     * unbound.
     */
    public void updateTabVisibility(int scrollY) {
        if (tab1Group==null || tab2Group==null) {
            return;
        }

        if (scrollY>tab2Group.getTop()) {
            tab1Group.setVisibility(View.VISIBLE);
        } else {
            tab1Group.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores a negative or out-of-range index, or a missing hospital or clinic list. A clinic of
     * type 4 also records an analytics event before its content loads.
     */
    private void onClinicSelected(int position) {
        if (hospital==null || hospital.clinicList==null ||
                hospital.clinicList.size()<=position || position<0) {
            return;
        }

        ClinicDO clinic = hospital.clinicList.get(position);
        switch (clinic.clinicType) {
            case 4: {
                UmTracker.onEvent("0320050207300");
                break;
            }
            default: {
                break;
            }
        }
        loadClinicContent(clinic);
    }

    /**
     * The color string is parsed with Color.parseColor; an empty string keeps white, and a parse
     * failure is logged and also keeps white. Only a non-white result is applied to the border and
     * text, so a service colored exactly white looks like one with no color.
     */
    private View createSpecServiceView(final SpecServiceDO specService) {
        View view = getLayoutInflater().inflate(R.layout.item_hospital_detail_special_service, null);
        FButton button = (FButton) view.findViewById(android.R.id.text1);

        int color = Color.WHITE;
        String colorString = specService.color.color;
        if (!TextUtils.isEmpty(colorString)) {
            try {
                color = Color.parseColor(colorString);
            } catch (Throwable t) {
                Tags.Hospital.e(t.getMessage(), t);
            }
        }

        if (color != Color.WHITE) {
            button.setBorderColor(color);
            button.setTextColor(color);
        }

        button.setText(specService.name);
        button.setOnClickListener(new HospitalDetailActivity$4(this, specService));

        return view;
    }

    private View createSpecDeptView(String deptName) {
        View view = getLayoutInflater().inflate(R.layout.item_hospital_detail_special_dept, null);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(deptName);
        return view;
    }

    /**
     * Inflates a new button on every call; showHospital needs two per clinic because a view can
     * have only one parent and each row needs its own.
     */
    private RadioButton createClinicTab(ClinicDO clinic) {
        RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.item_hospital_detail_vis_tab_radio, null);
        button.setText(clinic.getName());
        return button;
    }

    /**
     * Each optional section is shown only when its list is non-null and non-empty, and hidden
     * otherwise.
     */
    final void showHospital() {
        if (hospital==null) {
            return;
        }

        if (hospital.specDoctList!=null && hospital.specDoctList.size()>0) {
            specDoctorAdapter.setItems(hospital.specDoctList);
            specDoctorAdapter.notifyDataSetChanged();
            specialDoctorView.setVisibility(View.VISIBLE);
        } else {
            specialDoctorView.setVisibility(View.GONE);
        }

        //clinic
        if (hospital.clinicList!=null && hospital.clinicList.size()>0) {
            // A width of zero with weight 1 shares each row evenly among the clinics; every button
            // reuses this one params object.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            for (ClinicDO clinic : hospital.clinicList) {
                RadioButton button1 = createClinicTab(clinic);
                RadioButton button2 = createClinicTab(clinic);
                tab1Radios.addView(button1, params);
                tab2Radios.addView(button2, params);
            }

            // The first tabs are checked before the listeners are attached, so no onCheckedChanged
            // fires; onClinicSelected(0) then loads the first clinic explicitly.
            tab1Radios.check(tab1Radios.getChildAt(0).getId());
            tab2Radios.check(tab2Radios.getChildAt(0).getId());

            tab1Radios.setOnCheckedChangeListener(this);
            tab2Radios.setOnCheckedChangeListener(this);

            onClinicSelected(0);

            categoryView.setVisibility(View.VISIBLE);
            tab2Group.setVisibility(View.VISIBLE);
            viewContainer.setVisibility(View.VISIBLE);
        } else {
            categoryView.setVisibility(View.GONE);
            tab2Group.setVisibility(View.GONE);
            viewContainer.setVisibility(View.GONE);
        }

        //specDept
        if (hospital.specDeptList!=null && hospital.specDeptList.size()>0) {
            for (String deptName : hospital.specDeptList) {
                View view = createSpecDeptView(deptName);
                specialDeptGroup.addView(view);
            }
            specialDeptView.setVisibility(View.VISIBLE);
        } else {
            specialDeptView.setVisibility(View.GONE);
        }

        //specService
        if (hospital.specServiceList!=null && hospital.specServiceList.size()>0) {
            for (SpecServiceDO specService : hospital.specServiceList) {
                View view = createSpecServiceView(specService);
                specialServiceGroup.addView(view);
            }
            specialServiceView.setVisibility(View.VISIBLE);
        } else {
            specialServiceView.setVisibility(View.GONE);
        }

        nameText.setText(hospital.name);
        telText.setText(hospital.hospitalPhone);
        distanceText.setText(hospital.distance);
        addressText.setText(hospital.address);
    }

    /**
     * Shows the cached adapter for the clinic type when one exists. Otherwise it shows the loading
     * state and starts that type's load, whose callback stores the adapter and calls showList
     * again. Types 0, 1 and 3 go through loadClinicList, 4 loads famous doctors and 2 loads check
     * items; other types do nothing.
     */
    private void loadClinicContent(ClinicDO clinic) {
        int type = clinic.getClinicType();
        switch (type) {
            case 0: {
                if (deptArrowAdapter!=null) {
                    showList(deptArrowAdapter);
                } else {
                    showList((BaseAdapter) null);
                    loadClinicList(hospitalId, type);
                }
                break;
            }
            case 1: {
                if (deptCheckerAdapter!=null) {
                    showList(deptCheckerAdapter);
                } else {
                    showList((BaseAdapter) null);
                    loadClinicList(hospitalId, type);
                }
                break;
            }

            case 4: {
                if (famousDoctorAdapter!=null) {
                    showList(famousDoctorAdapter);
                } else {
                    showList((BaseAdapter) null);
                    loadFamousDoctors(hospitalId);
                }
                break;
            }
            case 3: {
                if (checkAdapter!=null) {
                    showList(checkAdapter);
                } else {
                    showList((BaseAdapter) null);
                    loadClinicList(hospitalId, type);
                }
                break;
            }
            case 2: {
                if (checkAdapter!=null) {
                    showList(checkAdapter);
                } else {
                    showList((BaseAdapter) null);
                    loadCheckItems(hospitalId);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A null adapter means loading: the header shows and the list empties. If the pinned tab bar
     * is visible, the view jumps so the inline bar is at the top. Otherwise a real adapter keeps
     * the offset from before the swap, set now and again after 50 ms; for example, 300 stays 300.
     */
    public void showList(BaseAdapter adapter) {
        if (adapter==null) {
            loadingHeadView.setVisibility(View.VISIBLE);
        } else {
            loadingHeadView.setVisibility(View.GONE);
        }

        int scrollY = scrollView.getScrollY();
        listView.setAdapter(adapter);

        if (tab1Group.getVisibility()==View.VISIBLE) {
            int top = tab2Group.getTop();
            scrollView.setScrollY(top);
        } else {
            if (adapter!=null) {
                scrollView.setScrollY(scrollY);
                new Handler().postDelayed(new HospitalDetailActivity$5(this, scrollY), 50);
            }
        }
    }

    /**
     * The one tracked clinic-list load. Each of the three load methods cancels the previous task
     * before starting its own, so a tab switch cancels the earlier request; loadHospital does not
     * use this field.
     */
    public AsyncTask loadTask;
    private void loadClinicList(final long hospitalId, final int clinicType) {
        if (loadTask!=null) {
            loadTask.cancel(true);
        }

        loadTask = executeTask(new HospitalDetailActivity$6(this, hospitalId, clinicType));
    }

    private void loadFamousDoctors(final long hospitalId) {
        if (loadTask!=null) {
            loadTask.cancel(true);
        }

        loadTask = executeTask(new HospitalDetailActivity$7(this, hospitalId));
    }

    private void loadCheckItems(final long hospitalId) {
        if (loadTask!=null) {
            loadTask.cancel(true);
        }

        loadTask = executeTask(new HospitalDetailActivity$8(this, hospitalId));
    }

    /**
     * Opens the full info screen with the HospitalDO under REF_FROM_HOSPITAL, but only once the
     * hospital has loaded.
     */
    @OnClick(R.id.viewInfoBtn)
    void onViewInfoClick() {
        if (hospital!=null) {
            Intent intent = new Intent(this, HospitalDetailInfoActivity.class);
            intent.putExtra("REF_FROM_HOSPITAL", hospital);
            startActivity(intent);
            UmTracker.onEvent("0320050201300");
        }
    }

    /**
     * A RESULT_OK from the expert picker that carries SELECTED_EXPERTS replaces the whole
     * selection and refreshes the department list and the summary. A RESULT_OK from a referral
     * clears the selection, refreshes whichever list is showing and scrolls to the top. Other
     * results change nothing.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_EXPERTS:
                switch (resultCode) {
                    case RESULT_OK:
                        if (data!=null) {
                            ArrayList experts = data.getParcelableArrayListExtra("SELECTED_EXPERTS");
                            if (experts!=null) {
                                selectedItems = experts;
                                deptArrowAdapter.notifyDataSetChanged();
                                updateSelectedSummary();
                            }
                        }
                        break;
                }
                break;

            case REQUEST_REFERRAL:
                switch (resultCode) {
                    case RESULT_OK:
                        selectedItems = new ArrayList<>();
                        ((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
                        updateSelectedSummary();
                        scrollView.setScrollY(0);
                        break;
                }
                break;
        }
    }

    /**
     * Puts the empty view into its loading state before the fetch, so the retry button and the
     * first load look the same.
     */
    void loadHospital(final long hospitalId) {
        emptyView.showLoading();
        executeTask(new HospitalDetailActivity$9(this, hospitalId));
    }

    /**
     * Lets adapters draw an item's checked state from the shared selection; membership uses
     * ReferralItemDO.equals.
     */
    @Override public boolean isChecked(ReferralItemDO item) {
        return selectedItems.contains(item);
    }

    /**
     * The return value says whether the change was accepted. With three items selected every check
     * is refused with a toast; for example, with A, B and C selected, checking D returns false. A
     * duplicate is not added, and unchecking an absent item changes nothing. Both accepted paths
     * refresh the summary.
     */
    @Override public boolean onCheckChanged(ReferralItemDO item, boolean isChecked) {
        if (isChecked) {
            if (selectedItems.size() >= 3) {
                Toasts.show("您至多只能选择3项", this);
                return false;
            }
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        } else {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            }
        }
        updateSelectedSummary();
        return true;
    }

    /**
     * Joins the doctor names of selected items whose clinic equals the given item's clinic,
     * skipping items without a doctor, then trims the trailing comma. Example: doctors X and Y
     * give "X,Y". No match, a null item or a null selection give null.
     */
    @Override public String getSelectedUserText(ReferralItemDO it) {
        if (it==null || selectedItems==null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (ReferralItemDO item : selectedItems) {
            if (item.clinic.equals(it.clinic) && item.doctor != null) {
                builder.append(item.doctor.getName());
                builder.append(",");
            }
        }
        int len = builder.length();
        if (len>0) {
            return builder.substring(0, len - ",".length());
        }

        return null;
    }

    /**
     * A ReferralItemDO row, whose clinic must be a DeptDO, opens the expert picker for that
     * department. It passes the selection and whether the hospital is open, and the picker answers
     * as REQUEST_EXPERTS. A SpecDoctorDO row opens the doctor's web page with a token. Rows of
     * other types are ignored.
     */
    @OnItemClick(R.id.listView)
    void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getItemAtPosition(position);
        if (obj instanceof ReferralItemDO) {
            ReferralItemDO item = (ReferralItemDO) obj;
            DeptDO dept = (DeptDO) item.clinic;
            Intent intent = new Intent(this, HospitalExpertActivity.class);
            intent.putExtra("HOSPITAL_ID", hospitalId);
            intent.putExtra("DEPT_ID", dept.id);
            intent.putExtra("DEPT_NAME", dept.name);
            intent.putExtra("SELECTED_EXPERTS", selectedItems);
            intent.putExtra("HOSPITAL_OPEN_STATE", hospital.isOpen==1);
            startActivityForResult(intent, REQUEST_EXPERTS);
            UmTracker.onEventWithArgs("0320050209301", Long.toString(dept.id), dept.name);
        } else if (obj instanceof SpecDoctorDO) {
            SpecDoctorDO doctorDO = (SpecDoctorDO)obj;
            Intent intent = new Intent(this, ActiveWebViewActivity.class);
            intent.putExtra("WEB_URL", H5Urls.FAMOUS_DOC_DETAIL.getUrl(Long.valueOf(doctorDO.id)));
            intent.putExtra("WEB_TITLE", doctorDO.name);
            intent.putExtra("WEB_NEED_TOKEN", true);
            startActivity(intent);
            UmTracker.onEvent("0320050206300");
        }
    }

    /**
     * The selection bar and footer show only while something is selected.
     */
    void updateSelectedSummary() {
        savedScrollY = scrollView.getScrollY();

        if (selectedItems.size()>0) {
            selectView.setVisibility(View.VISIBLE);
            footView.setVisibility(View.VISIBLE);
            new StringBuffer();
            int normalCount = 0;
            int expertCount = 0;
            int checkCount = 0;

            // Type 0 counts as expert, 1 as normal and 2 as check; any other type is logged and
            // not counted.
            for (ReferralItemDO it : selectedItems) {
                switch (it.type) {
                    case 0:
                        ++expertCount;
                        break;
                    case 1:
                        ++normalCount;
                        break;
                    case 2:
                        ++checkCount;
                        break;
                    default: {
                        Tags.Hospital.e("not support this type");
                    }
                }
            }

            // The parts appear in the order normal, expert, check, with a separator only between
            // non-zero counts. Example: one normal and two checks give the prefix, the normal
            // part, a separator, then the check part.
            StringBuilder builder = new StringBuilder("您已选");
            if (normalCount!=0) {
                builder.append(normalCount).append("项普通门诊");
                if (expertCount+checkCount!=0) {
                    builder.append("、");
                }
            }
            if (expertCount!=0) {
                builder.append(expertCount).append("项专家门诊");
                if (checkCount!=0) {
                    builder.append("、");
                }
            }
            if (checkCount!=0) {
                builder.append(checkCount).append("项检查");
            }

            selectText.setText(builder.toString());
        } else {
            footView.setVisibility(View.GONE);
            selectView.setVisibility(View.GONE);
        }
    }

    /**
     * REF_FROM_HOSPITAL is a boolean flag here, unlike the HospitalDO stored under the same key
     * for the info screen. A RESULT_OK reply clears the selection in onActivityResult.
     */
    @OnClick(R.id.confirmBtn)
    void onReferralClick() {
        Intent intent = new Intent(this, ReferralHomeActivity.class);
        intent.putExtra("REF_FROM_HOSPITAL", true);
        intent.putExtra("REF_HOSPITAL", hospital);
        intent.putExtra("REF_CATEGORY_LIST", selectedItems);
        startActivityForResult(intent, REQUEST_REFERRAL);
        UmTracker.onEvent("0320050211300");
    }

    /**
     * hospitalPhone may hold several numbers separated by commas, and each becomes one row in the
     * dialog. An empty string opens no dialog, but the analytics event is still recorded.
     */
    @OnClick(R.id.callPhoneView)
    void onCallPhoneClick() {
        String phones = hospital.hospitalPhone;
        if (!TextUtils.isEmpty(phones)) {
            String[] phoneArray = phones.split(",");
            AppHelper.showListDialog(this, phoneArray, "选择要拨打的电话号码", new HospitalDetailActivity$10(this));
        }
        UmTracker.onEvent("0320050202300");
    }
}
