/*
 * Builds a search form whose groups are loaded in the background from GroupManager. showGroups
 * renders them as check boxes, one titled three-column grid per type. Each check box edits
 * selectedGroups through its listener, matching groups by id. search trims the keyword and refuses
 * an empty keyword with no groups. Otherwise it hides the keyboard and passes the host a copy of
 * selectedGroups. Without setCallback, search and cancel only hide the keyboard.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.model.manager.GroupManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 患者搜索: a keyword (name or phone) plus any of the doctor's groups, shown as check boxes under
 * their type (疾病, 区域, 群体, 其他). Searching hands both to the host through
 * CallBack.showSearchResult; cancelling calls CallBack.onSearchCancel.
 */
public final class PatientSearchFragment extends BaseFragment {

    /**
     * Implemented by the host (PatientChoiceActivity).
     */
    public interface CallBack {
        /**
         * keyword may be empty when groups are picked; groups may be empty when a keyword is
         * given, never both.
         */
        void showSearchResult(String keyword, ArrayList<PatientGroupEntity> groups);

        /**
         * The cancel button: the host goes back as with its back button.
         */
        void onSearchCancel();
    }

    /**
     * Injected in onCreate from the default component; loadGroups reads all groups through it.
     */
    @Inject
    GroupManager groupManager;

    private CallBack callback;

    EditText keywordEdit;
    LinearLayout groupsLayout;

    /** The groups checked now, in the order they were checked. */
    final ArrayList<PatientGroupEntity> selectedGroups = new ArrayList<>();

    public void setCallback(CallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CDI.getDefaultComponent().inject(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_patient_search;
    }

    @Override
    public void afterViewCreated(View rootView) {
        keywordEdit = (EditText) rootView.findViewById(R.id.pat_search_keyword_edt);
        groupsLayout = (LinearLayout) rootView.findViewById(R.id.pat_search_groups_layout);

        // Cancel closes the keyboard and then tells the host; nothing is cleared here, so the
        // keyword and checked groups stay.
        rootView.findViewById(R.id.pat_search_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                if (callback != null) {
                    callback.onSearchCancel();
                }
            }
        });
        rootView.findViewById(R.id.pat_search_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        loadGroups();
    }

    private void loadGroups() {
        submitTask(new Callback<List<PatientGroupEntity>>() {
            @Override
            public List<PatientGroupEntity> compute() throws Exception {
                return groupManager.loadAllGroups();
            }

            @Override
            public void onSuccess(List<PatientGroupEntity> groups) {
                // A result that arrives after the fragment has left its activity is dropped, since
                // showGroups needs the activity as Context and its resources.
                if (getActivity() != null) {
                    showGroups(groups);
                }
            }
        });
    }

    /**
     * One titled grid per group type, types in the order 1 to 4 and then any other; groups with
     * no name are left out.
     */
    void showGroups(List<PatientGroupEntity> groups) {
        // Old rows are cleared first, so a null list leaves the area empty and a repeated call
        // does not duplicate grids.
        groupsLayout.removeAllViews();
        if (groups == null) {
            return;
        }
        // Insertion order is kept: types 1 to 4 are put first, so they always come first in that
        // order. Any other type, including 0 for a null type, follows in the order it is first
        // met.
        Map<Integer, List<PatientGroupEntity>> byType = new LinkedHashMap<>();
        for (int type = 1; type <= 4; type++) {
            byType.put(type, new ArrayList<PatientGroupEntity>());
        }
        for (PatientGroupEntity group : groups) {
            if (TextUtils.isEmpty(group.getGroupName())) {
                continue;
            }
            int type = group.getType() == null ? 0 : group.getType();
            List<PatientGroupEntity> list = byType.get(type);
            if (list == null) {
                list = new ArrayList<>();
                byType.put(type, list);
            }
            list.add(group);
        }

        Context context = getActivity();
        // 8 dp in pixels; for example, at density 2.0 each title gets 16 px above and 8 px below.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (Map.Entry<Integer, List<PatientGroupEntity>> entry : byType.entrySet()) {
            List<PatientGroupEntity> list = entry.getValue();
            // Types with no named group get neither a title nor a grid.
            if (list.isEmpty()) {
                continue;
            }
            TextView title = new TextView(context);
            // Every group in one entry has the same type, so the first group's type name stands
            // for the whole section.
            String typeName = list.get(0).getTypeName();
            title.setText(TextUtils.isEmpty(typeName) ? "分组" : typeName);
            title.setTextColor(0xFF999999);
            title.setPadding(0, padding, 0, padding / 2);
            groupsLayout.addView(title);

            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(3);
            for (PatientGroupEntity group : list) {
                grid.addView(createGroupCheck(context, group));
            }
            groupsLayout.addView(grid);
        }
    }

    /**
     * The label is the name plus a positive total, e.g. "糖尿病(12)".
     */
    private View createGroupCheck(Context context, final PatientGroupEntity group) {
        CheckBox checkBox = new CheckBox(context);
        StringBuilder text = new StringBuilder(group.getGroupName());
        // A null or zero total adds nothing; for example, a total of 0 leaves just the group name
        // as the label.
        if (group.total != null && group.total > 0) {
            text.append("(").append(group.total).append(")");
        }
        checkBox.setText(text);
        // A rebuilt grid keeps earlier checks, because selectedGroups outlives the check boxes and
        // is matched by id.
        checkBox.setChecked(indexOfGroup(group) >= 0);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The index checks keep a repeat of the current state from adding a group twice or
                // removing one that is not there.
                int index = indexOfGroup(group);
                if (isChecked && index < 0) {
                    selectedGroups.add(group);
                } else if (!isChecked && index >= 0) {
                    selectedGroups.remove(index);
                }
            }
        });
        return checkBox;
    }

    /**
     * Linear search by id; a selected group with a null id never matches, and neither does a probe
     * with a null id.
     */
    private int indexOfGroup(PatientGroupEntity group) {
        for (int i = 0; i < selectedGroups.size(); i++) {
            Long id = selectedGroups.get(i).getId();
            if (id != null && id.equals(group.getId())) {
                return i;
            }
        }
        return -1;
    }

    void search() {
        // The keyword is trimmed, so a keyword of only spaces counts as empty.
        String keyword = keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword) && selectedGroups.isEmpty()) {
            Toasts.showShortToast(getActivity(), "请输入姓名、手机号或选择分组");
            return;
        }
        hideKeyboard();
        if (callback != null) {
            // A copy, so the host's list does not change when boxes are checked later.
            callback.showSearchResult(keyword, new ArrayList<>(selectedGroups));
        }
    }

    private void hideKeyboard() {
        // Before the view is bound or after the fragment leaves its activity there is no window to
        // close the keyboard on.
        if (keywordEdit == null || getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        }
    }
}
