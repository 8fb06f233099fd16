/*
 * A patient picker that lets the user search by keyword and by group tags, then returns the chosen
 * patients. Intent extras configure it: preselected patients, single or multiple choice,
 * WeChat-only data, a selection limit and an optional OnSelectPatient callback. The frameContainer
 * switches between a tag-picker fragment and a result-list fragment, and showFragment keeps one
 * cached instance of each. Both fragments read and change the shared selectedPatients and
 * selectedGroups lists through the three implemented interfaces. Every keyword or tag change goes
 * through updateSearchState, which picks the fragment to show and refreshes the results. Results
 * leave either through the callback or as a PATIENT_LIST extra with RESULT_OK.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.base.BaseRecyclerAdapter;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.adapter.PatientSearchAdapter;
import com.belrebex.mango.doctor.view.adapter.PatientSearchSelectedAdapter;
import com.belrebex.mango.doctor.view.fragment.PatientSearchResultFragment;
import com.belrebex.mango.doctor.view.fragment.PatientSearchTagsFragment;
import com.belrebex.mango.doctor.view.patient.OnSelectPatient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The three interfaces let the fragments ask whether a patient is checked or disabled, toggle
 * patients and tags, and read the current keyword and groups.
 */
public class PatientSearchActivity extends BaseActivity implements PatientSearchAdapter.CheckInterface, PatientSearchResultFragment.PatientSearchCondition, PatientSearchTagsFragment.OnTagSelectChange {

    /**
     * Request code used when starting PatientAddBySelectActivity from the title's add icon.
     */
    public static final int REQUEST_ADD_PATIENT = 1;
    @Bind(R.id.clearBtn)
    View clearBtn;
    @Bind(R.id.cancleBtn)
    View cancelBtn;
    @Bind(R.id.header)
    View header;
    @Bind(R.id.keyWordText)
    EditText keyWordText;
    @Bind(R.id.choiceView)
    View choiceView;
    @Bind(R.id.selectGroup)
    ViewGroup selectGroup;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Inject
    PatientPresenter patientPresenter;
    PatientSearchSelectedAdapter selectedAdapter;
    InputMethodManager inputMethodManager;
    /**
     * Patients checked during this session. They are kept apart from firstSelected, which is only
     * read and is never changed here.
     */
    ArrayList<PatientEntity> selectedPatients;
    List<PatientGroupEntity> selectedGroups;
    /**
     * Patients passed in through the intent; this may be null. They are shown as disabled, count
     * toward totalLimit and are put first in the returned list.
     */
    private ArrayList<PatientEntity> firstSelected;
    private boolean choiceMultiple;
    /**
     * Holds one fragment instance per class, so switching back and forth reuses the same fragment
     * and keeps its state.
     */
    private Map<Class<? extends Fragment>, Fragment> fragmentCache;
    /**
     * The last text read from the search box. It is updated on focus, on click and on every text
     * change.
     */
    private String keyword;
    private OnSelectPatient selectCallback;
    /**
     * When true, an empty search shows the full result list. When false, it shows the tag picker.
     */
    private boolean firstShowAll;
    private boolean dataOnlyWechat;
    /**
     * A value of -1 means no limit. Otherwise it caps firstSelected plus selectedPatients
     * combined.
     */
    private int totalLimit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_search;
    }

    @Override
    protected void initViews() {
        // Injection runs first because patientPresenter is needed later in onActivityResult.
        CDI.patientComponent(this).injectPatientSearchActivity(this);
        firstSelected = getIntent().getParcelableArrayListExtra("PATIENT_SEARCH_PARAM_FIRST_SELECTED");
        choiceMultiple = getIntent().getBooleanExtra("PATIENT_SEARCH_PARAM_CHOICE_MUTILE", false);
        dataOnlyWechat = getIntent().getBooleanExtra("PATIENT_SEARCH_PARAM_DATA_ONLY_WECHAT", false);
        selectCallback = getIntent().getParcelableExtra("PATIENT_SEARCH_PARAM_CONFIRM_ACT");
        firstShowAll = getIntent().getBooleanExtra("PATIENT_SEARCH_PARAM_FIRST_SHOW_ALL", true);
        boolean showAdd = getIntent().getBooleanExtra("PATIENT_SEARCH_PARAM_SHOW_ADD", true);
        totalLimit = getIntent().getIntExtra("PATIENT_SEARCH_PARAM_TOTAL_LIMIT", -1);

        // WeChat-only data always hides the add button, whatever the SHOW_ADD extra says.
        if (dataOnlyWechat) {
            showAdd = false;
        }

        // Exactly one of header and cancelBtn stays visible. With a title the cancel button is
        // hidden, and without one the whole header is hidden.
        if (!getIntent().getBooleanExtra("PATIENT_SEARCH_PARAM_SHOW_TITLE", true)) {
            header.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.GONE);
        }

        String title = getIntent().getStringExtra("PATIENT_SEARCH_PARAM_TITLE");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }


        if (showAdd) {
            addTitleIcon(R.string.icon_font_user_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getBaseContext(), PatientAddBySelectActivity.class), REQUEST_ADD_PATIENT);
                }
            });
        }

        selectedGroups = new ArrayList<>();
        selectedPatients = new ArrayList<>();
        fragmentCache = new HashMap<>();
        selectedAdapter = new PatientSearchSelectedAdapter(this);
        // setItems copies the list, so notifySelectionChanged hands it to the adapter again on
        // every change to selectedPatients.
        selectedAdapter.setItems(selectedPatients);

        // Tapping a chip in the selected strip unchecks that patient. The result fragment is
        // refreshed so its checkbox clears too.
        selectedAdapter.setOnItemClickEvent(new BaseRecyclerAdapter.OnItemClickEvent() {
            @Override
            public void onItemClick(View view, int position) {
                PatientEntity patientEntity = (PatientEntity) selectedAdapter.getItem(position);
                if (selectedPatients.contains(patientEntity)) {
                    selectedPatients.remove(patientEntity);
                    PatientSearchResultFragment fragment = (PatientSearchResultFragment) getFragment(PatientSearchResultFragment.class);
                    if (fragment != null) {
                        fragment.refreshData();
                    }
                    notifySelectionChanged();
                }
            }
        });

        recyclerView.setAdapter(selectedAdapter);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The selected patients appear as a horizontal strip of chips.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // Sets the opening screen. Without show-all, the tag picker opens with the search box
        // focused, and the keyboard is asked for 200 ms later.
        if (firstShowAll) {
            showFragment(PatientSearchResultFragment.class);
        } else {
            showFragment(PatientSearchTagsFragment.class);
            keyWordText.requestFocus();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputMethodManager.showSoftInput(keyWordText, 0);
                }
            }, 200);
        }

    }

    /**
     * An empty search means no groups and an empty keyword. With firstShowAll it shows and
     * refreshes the results and always hides the keyboard. Without it, it shows tags and hides the
     * keyboard only when hideKeyBoard is true. A non-empty search always shows and refreshes the
     * results. For example, with firstShowAll false, typing "a" switches to results, and deleting
     * it switches back to tags with the keyboard still open.
     */
    private void updateSearchState(boolean hideKeyBoard) {
        if ((selectedGroups == null || selectedGroups.isEmpty()) && TextUtils.isEmpty(keyword)) {
            if (firstShowAll) {
                PatientSearchResultFragment fragment = (PatientSearchResultFragment) showFragment(PatientSearchResultFragment.class);
                // showFragment only commits the transaction, so a fragment created just now may
                // not be attached yet. refreshData runs only on an attached fragment.
                if (fragment != null && fragment.isAdded()) {
                    fragment.refreshData();
                }
                keyWordText.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(keyWordText.getWindowToken(), 0);
            } else {
                showFragment(PatientSearchTagsFragment.class);
                if (hideKeyBoard) {
                    keyWordText.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(keyWordText.getWindowToken(), 0);
                }
            }
        } else {
            if (hideKeyBoard) {
                keyWordText.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(keyWordText.getWindowToken(), 0);
            }
            PatientSearchResultFragment fragment = (PatientSearchResultFragment) showFragment(PatientSearchResultFragment.class);
            if (fragment != null && fragment.isAdded()) {
                fragment.refreshData();
            }
        }
        // The chip row for selected groups is shown only while at least one group is selected.
        if (selectedGroups != null && !selectedGroups.isEmpty()) {
            selectGroup.setVisibility(View.VISIBLE);
        } else {
            selectGroup.setVisibility(View.GONE);
        }

    }

    @SuppressWarnings("all")
    @OnFocusChange(R.id.keyWordText)
    public void onKeywordFocusChange(View view, boolean focused) {
        // Focusing an empty box opens the tag picker even in show-all mode. Otherwise nothing
        // changes until the text itself changes.
        if (focused) {
            keyword = keyWordText.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                showFragment(PatientSearchTagsFragment.class);
            }
        }
    }

    @SuppressWarnings("all")
    @OnTextChanged(R.id.keyWordText)
    public void onKeywordTextChanged(CharSequence s, int start, int before, int count) {
        keyword = s.toString();
        // Passes false so the keyboard stays open while the user types.
        updateSearchState(false);
        if (TextUtils.isEmpty(keyword)) {
            clearBtn.setVisibility(View.GONE);
        } else {
            clearBtn.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("all")
    @OnClick(R.id.keyWordText)
    public void onKeywordClick() {
        // Uses the same rule as the focus handler, for taps on a box that already has focus.
        keyword = keyWordText.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            showFragment(PatientSearchTagsFragment.class);
        }
    }

    @SuppressWarnings("all")
    @OnClick(R.id.cancleBtn)
    public void onCancelClick() {
        // Closes without calling setResult, so the caller gets no patient list.
        finish();
    }

    /**
     * Builds a removable chip for a selected group. The entity itself is the view tag, so
     * findViewWithTag can find the chip again by that entity. A tap removes the chip and the
     * group, unticks the tag in the picker, and updates the search with the keyboard hidden.
     */
    private View createGroupTagView(PatientGroupEntity entity) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_patient_search_condition_selected, null);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(entity.getGroupName());
        view.setTag(entity);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatientGroupEntity entity = (PatientGroupEntity) v.getTag();
                View tagView = selectGroup.findViewWithTag(entity);
                if (tagView != null) {
                    selectGroup.removeView(tagView);
                }
                selectedGroups.remove(entity);
                PatientSearchTagsFragment fragment = (PatientSearchTagsFragment) getFragment(PatientSearchTagsFragment.class);
                if (fragment != null) {
                    fragment.diSelectTag(entity);
                }
                updateSearchState(true);
            }
        });

        return view;
    }

    @SuppressWarnings("all")
    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        // The callback gets only selectedPatients, and the activity stays open. The result path
        // returns firstSelected followed by selectedPatients, so [A] plus [B, C] becomes [A, B,
        // C].
        if (selectCallback != null) {
            selectCallback.onPatientsSelected(this, selectedPatients);
        } else {
            Intent data = new Intent();
            ArrayList<PatientEntity> list = new ArrayList<>();
            if (firstSelected != null) {
                list.addAll(firstSelected);
            }
            if (selectedPatients != null) {
                list.addAll(selectedPatients);
            }

            data.putExtra("PATIENT_LIST", list);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @SuppressWarnings("all")
    @OnClick(R.id.clearBtn)
    void onClearClick() {
        keyWordText.setText("");
    }

    /**
     * If the cached fragment is already visible, no transaction runs and that instance is
     * returned. Otherwise the no-arg constructor creates it on first use, it is cached, and it
     * replaces the content of frameContainer. If creation throws, the exception is only printed,
     * null is cached and returned, and an empty transaction is committed.
     */
    @SuppressWarnings("all")
    public synchronized Fragment showFragment(Class<? extends Fragment> tClass) {
        Fragment newFragment = fragmentCache.get(tClass);
        if (newFragment == null || !newFragment.isVisible()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (newFragment == null) {
                try {
                    newFragment = tClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                fragmentCache.put(tClass, newFragment);
            }
            if (newFragment != null) {
                ft.replace(R.id.frameContainer, newFragment);
            }
            ft.commit();
        }

        return newFragment;
    }

    /**
     * Returns only a cached instance and never creates one. The result is null if that class has
     * not been shown yet.
     */
    private Fragment getFragment(Class<? extends Fragment> tClass) {
        return fragmentCache.get(tClass);
    }

    @Override
    public boolean isChecked(PatientEntity patientEntity) {
        return selectedPatients.contains(patientEntity);
    }

    /**
     * Returns false only when the limit refuses a check. The limit is tested before the duplicate
     * test, so at the cap even an already-checked patient is refused. For example, with limit 3,
     * one patient first selected and two checked, 3 >= 3 triggers the toast and returns false.
     * Unchecking is never limited.
     */
    @Override
    public boolean setChecked(PatientEntity patientEntity, boolean checked) {
        if (checked) {
            if (totalLimit != -1) {
                int addTotal = selectedPatients.size();
                if (firstSelected != null) {
                    addTotal += firstSelected.size();
                }
                if (addTotal >= totalLimit) {
                    Toasts.show("最多添加" + totalLimit + "人", this);
                    return false;
                }
            }
            if (!selectedPatients.contains(patientEntity)) {
                selectedPatients.add(patientEntity);
                notifySelectionChanged();
            }
        } else {
            if (selectedPatients.contains(patientEntity)) {
                selectedPatients.remove(patientEntity);
                notifySelectionChanged();
            }
        }

        return true;
    }

    /**
     * In multiple mode, the strip gets the current list again and choiceView is shown only while
     * something is selected. In single mode, any selection ends the pick at once. Through the
     * callback the list is then cleared so the next tap starts fresh. Otherwise it is returned
     * without firstSelected and the activity finishes.
     */
    final void notifySelectionChanged() {
        if (choiceMultiple) {
            selectedAdapter.setItems(selectedPatients);
            selectedAdapter.notifyDataSetChanged();
            if (selectedPatients == null || selectedPatients.isEmpty()) {
                choiceView.setVisibility(View.GONE);
            } else {
                choiceView.setVisibility(View.VISIBLE);
            }
        } else if (selectedPatients != null && selectedPatients.size() > 0) {
            if (selectCallback != null) {
                selectCallback.onPatientsSelected(this, selectedPatients);
                selectedPatients.clear();
            } else {
                Intent data = new Intent();
                data.putExtra("PATIENT_LIST", selectedPatients);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Patients that were passed in as already selected are greyed out in the results, so they
     * can't be picked again.
     */
    @Override
    public boolean isDisabled(PatientEntity patientEntity) {
        return firstSelected != null && firstSelected.contains(patientEntity);
    }

    /**
     * With clearSameType, any selected group of the same type is removed first, so each type holds
     * at most one group. After a removal, i-- makes the loop check the item that shifted into slot
     * i. For example, [X(t1), Y(t2)] plus Z(t1) removes X at i=0, i goes to -1 and then to 0 for
     * Y, ending with [Y, Z].
     */
    @Override
    public void onTagChanged(PatientGroupEntity entity, boolean selected, boolean clearSameType) {
        if (selected) {
            if (clearSameType) {
                int type = entity.getType();
                for (int i = 0; i < selectedGroups.size(); i++) {
                    PatientGroupEntity groupToDel = selectedGroups.get(i);
                    // equals compares the boxed type with the int value, not by reference.
                    if (groupToDel.getType().equals(type)) {
                        selectedGroups.remove(groupToDel);
                        View view = selectGroup.findViewWithTag(groupToDel);
                        if (view != null) {
                            selectGroup.removeView(view);
                        }
                        i--;
                    }
                }
            }
            selectedGroups.add(entity);
            View view = createGroupTagView(entity);
            selectGroup.addView(view);
        } else {
            selectedGroups.remove(entity);
            View view = selectGroup.findViewWithTag(entity);
            if (view != null) {
                selectGroup.removeView(view);
            }
        }
        updateSearchState(true);
        // Logs one tracking event for every tag change, whether the tag was selected or
        // deselected.
        UmTracker.trackEvent("0215000000200");
    }

    @Override
    public boolean isTagSelected(PatientGroupEntity entity) {
        return selectedGroups.contains(entity);
    }

    /**
     * Returns the live list, so a fragment holding it sees later changes.
     */
    @Override
    public List<PatientGroupEntity> getGroups() {
        return selectedGroups;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    /**
     * Filtering is offered only in multiple-choice mode.
     */
    @Override
    public boolean isFilterEnabled() {
        return choiceMultiple;
    }

    @Override
    public boolean isWeChatOnly() {
        return dataOnlyWechat;
    }

    /**
     * In show-all mode, back first clears any selected groups while the results are visible. If
     * the results are not visible, back returns to them. In tag mode, back returns to the tag
     * picker if it is not visible. Only when none of these apply does the screen close.
     */
    @Override
    public void onBackPressed() {
        if (firstShowAll) {
            PatientSearchResultFragment fragment = (PatientSearchResultFragment) getFragment(PatientSearchResultFragment.class);
            if (fragment != null && fragment.isVisible()) {
                if (selectedGroups != null && !selectedGroups.isEmpty()) {
                    for (PatientGroupEntity entity : selectedGroups) {
                        View view = selectGroup.findViewWithTag(entity);
                        if (view != null) {
                            selectGroup.removeView(view);
                        }
                        selectGroup.setVisibility(View.GONE);
                    }
                    selectedGroups.clear();
                    if (fragment.isAdded()) {
                        fragment.refreshData();
                    }
                    return;
                }
            } else {
                PatientSearchResultFragment resultFragment = (PatientSearchResultFragment) showFragment(PatientSearchResultFragment.class);
                if (resultFragment.isAdded()) {
                    resultFragment.refreshData();
                }
                return;
            }
        } else {
            PatientSearchTagsFragment fragment = (PatientSearchTagsFragment) getFragment(PatientSearchTagsFragment.class);
            if (fragment == null || !fragment.isVisible()) {
                showFragment(PatientSearchTagsFragment.class);
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent with a PATIENT_ID other than -1 that the presenter can find finishes
        // the screen at once. The result holds firstSelected plus that patient, and
        // selectedPatients is left out.
        if (data != null && data.hasExtra("PATIENT_ID") && data.getLongExtra("PATIENT_ID", -1) != -1) {
            PatientEntity patientEntity = patientPresenter.findPatient(data.getLongExtra("PATIENT_ID", -1));
            if (patientEntity != null) {
                ArrayList<PatientEntity> list = new ArrayList<>();
                if (firstSelected != null) {
                    list.addAll(firstSelected);
                }
                list.add(patientEntity);
                Intent intent = new Intent();
                intent.putExtra("PATIENT_LIST", list);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
        }
        // If no patient came back, the results are refreshed so a newly added patient can appear.
        PatientSearchResultFragment fragment = (PatientSearchResultFragment) getFragment(PatientSearchResultFragment.class);
        if (fragment != null && fragment.isAdded()) {
            fragment.refreshData();
        }
    }

}
