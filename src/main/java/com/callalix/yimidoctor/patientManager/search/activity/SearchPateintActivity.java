/*
 * Lets the user type a keyword and pick conditions from three tabs (illness, area, crowd) before
 * starting a patient search. The tabs share the condition text view, the content view, the search
 * box and one selectedItems list, and are registered in a ControllerGroup. The content view's tag
 * is a list of four Boolean flags, one each for the search box and the three tabs; the text
 * watcher keeps the search-box flag current and hides the selected-conditions area only when all
 * four are false. On search, the groups chosen in all tabs are merged and handed, with the two
 * intent flags and the search box, to PatientSearcher.
 */
package com.callalix.yimidoctor.patientManager.search.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.bean.Group;
import com.callalix.yimidoctor.patientManager.search.controller.PatientSearcher;
import com.callalix.yimidoctor.patientManager.search.ui.tab.AreaSearchTab;
import com.callalix.yimidoctor.patientManager.search.ui.tab.CrowdSearchTab;
import com.callalix.yimidoctor.patientManager.search.ui.tab.IllnessSearchTab;
import com.callalix.yimidoctor.util.ControllerGroup;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.view.FlowLayout;

import java.util.ArrayList;

/**
 * 搜索 选则 的 Activity
 *
 */
public class SearchPateintActivity extends BaseActivity {

    // 视图
    private TextView conditionView;
    private EditText searchEdit;
    private View contentView;

    // 各个选择卡
    private IllnessSearchTab illnessTab;
    private AreaSearchTab areaTab;
    private CrowdSearchTab crowdTab;

    // 单选或者多选控制组
    private ControllerGroup controllerGroup;

    // 已选中的选项
    private ArrayList<String> selectedItems = new ArrayList<String>();
    private ArrayList<Boolean> selectedFlags;

    // 其他参数
    private boolean forPatientCall;
    private boolean guideSelectPatient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_patient);
        readIntentExtras();
        initViews();
    }

    /**
     * 获取 Intent 中的参数
     */
    private void readIntentExtras() {
        // Both flags default to false when the caller did not set them, and they are only
        // forwarded to PatientSearcher.
        forPatientCall = getIntent().getBooleanExtra("isForPatientCall",
                false);
        guideSelectPatient = getIntent().getBooleanExtra("isGuideSelectPatient", false);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 查找视图
        searchEdit = (EditText) findViewById(R.id.searchView);
        conditionView = (TextView) findViewById(R.id.searchConditionView);

        // 为搜索文本框添加监听器
        searchEdit.addTextChangedListener(new SearchTextWatcher());

        // 初始化 控制组
        controllerGroup = new ControllerGroup();

        // 初始化选项卡引用视图
        initContentTag();

        // 初始化各个子选项卡
        initIllnessTab();
        initAreaTab();
        initCrowdTab();


    }

    /**
     * 初始化 选项卡控制标记
     */
    private void initContentTag() {
        // Must run before the tabs are built, since each tab receives contentView and the text
        // watcher later casts its tag to this four-entry list.
        contentView = findViewById(R.id.searchContentView);
        // 搜索框 ，疾病，区域，组群 的显示标记
        ArrayList<Boolean> boolFlags = new ArrayList<Boolean>();
        boolFlags.add(false);
        boolFlags.add(false);
        boolFlags.add(false);
        boolFlags.add(false);
        // The same list object stays on the tag and is changed in place by the watcher.
        contentView.setTag(boolFlags);
    }

    /**
     * 初始化疾病选项卡
     */
    private void initIllnessTab() {
        FlowLayout baseView = (FlowLayout) findViewById(R.id.illnessView);
        // All three tabs share conditionView, contentView, searchEdit and the one selectedItems
        // list, so selections made in any tab end up in the list that updateConditionText reads.
        illnessTab = new IllnessSearchTab(baseView, conditionView, contentView, searchEdit, selectedItems, null, true);

        // The ControllerGroup keys 0, 1 and 2 are separate from the tag flag positions, where
        // illness is 1, area 2 and crowd 3.
        controllerGroup.addController(0, illnessTab);
        controllerGroup.initController(0);
    }

    /**
     * 初始化地区选项卡
     */
    private void initAreaTab() {
        FlowLayout baseView = (FlowLayout) findViewById(R.id.areaView);
        areaTab = new AreaSearchTab(baseView, conditionView, contentView, searchEdit, selectedItems, null);

        controllerGroup.addController(1, areaTab);
        controllerGroup.initController(1);
    }

    /**
     * 初始化群组选项卡
     */
    private void initCrowdTab() {
        LinearLayout baseView = (LinearLayout) findViewById(R.id.crowdView);
        crowdTab = new CrowdSearchTab(baseView, conditionView, contentView, searchEdit, selectedItems, null);
        controllerGroup.addController(2, crowdTab);
        controllerGroup.initController(2);
    }

    /**
     * 搜索按钮监听
     *
     * @param v
     */
    public void searchEvent(View v) {

        ArrayList<Group> selectedGroup = new ArrayList<Group>();
        // Groups are gathered in the order illness, area, crowd.
        selectedGroup.addAll(illnessTab.getSelectedGroups());
        selectedGroup.addAll(areaTab.getSelectedGroups());
        selectedGroup.addAll(crowdTab.getSelectedGroups());

        // 开始搜索
        PatientSearcher searcher = new PatientSearcher(selectedGroup, this, forPatientCall, guideSelectPatient);
        // The searcher receives the EditText view itself rather than its text, so the keyword is
        // read from the view by the searcher.
        searcher.search(searchEdit);
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
    }

    /**
     * 取消按钮监听
     *
     * @param v
     */
    public void onCancelEvent(View v) {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘

        // 退出界面
        finish();
        // Called after finish so the closing uses a fade instead of the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 更新已选项文本显示
     */
    private void updateConditionText() {
        // For text "abc" with items "x" and "y" the result is "abc x y "; with an empty box it
        // starts with a single space.
        String str = "";

        // 添加搜索内容
        str += searchEdit.getText().toString() + " ";

        // 拼接已选择的条件
        for (String item : selectedItems) {
            str += item + " ";
        }

        // 显示
        conditionView.setText(str);
    }

    /**
     * 搜索文本框的文字变化监听
     *
     */
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Showing happens only on a non-empty change while flag 0 is still false; clearing the
            // box always resets flag 0, and the area stays visible if any of flags 1 to 3 is true,
            // e.g. typing "a" then deleting it while flag 1 is set.
            int length = s.length();
            // Unchecked cast relying on initContentTag having stored an ArrayList<Boolean> as the
            // tag.
            ArrayList<Boolean> boolFlags = (ArrayList<Boolean>) contentView.getTag();
            // 如果搜索内容长度不为0，则显示 已选条件 组件
            if (length > 0 && !boolFlags.get(0)) {
                boolFlags.set(0, true);
                contentView.setTag(boolFlags);
                contentView.setVisibility(View.VISIBLE);
            }
            // 如果搜索文本框中内容为空，则隐藏 已选条件 组件
            if (length == 0) {
                boolFlags.set(0, false);
                boolean flag = true;
                // The scan includes flag 0, already false here, so the result depends on the three
                // tab flags.
                for (int i = 0; i < 4; i++) {
                    if (boolFlags.get(i) == true) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    contentView.setVisibility(View.GONE);
                }
            }

            Log.i("", contentView.getTag() + "");
            // 更新 已选条件 Text
            updateConditionText();
        }
    }

}
