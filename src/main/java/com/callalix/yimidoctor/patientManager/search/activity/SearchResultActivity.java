/*
 * Lists the patients passed in the intent extras under "patientList", reusing the patient_list
 * layout with its title set, its search bar and rlForShow hidden. loadPatients must run before
 * initViews, because bindList reads the patients field it fills. When the extras or the list are
 * missing or empty, the empty view saying "暂无患者" is shown instead.
 */
package com.callalix.yimidoctor.patientManager.search.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.adapter.PatientListAdapter;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.util.ListUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.util.List;

public class SearchResultActivity extends BaseActivity {
    private ListView listView;
    List<Patient> patients = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_list);
        loadPatients();
        initViews();
    }

    /**
     * 获取数据
     */
    private void loadPatients() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras the field stays null, which bindList sends to the empty view.
            patients = (List<Patient>) bundle.getSerializable("patientList");
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 初始化标题
        setupTitle();
        // 隐藏搜索框
        hideSearchBar();
        // 绑定列表数据
        bindList(patients);
    }

    /**
     * 隐藏搜索框
     */
    private void hideSearchBar() {
        findViewById(R.id.searchView).setVisibility(View.GONE);
    }

    /**
     * 绑定列表数据
     *
     * @param patients 列表数据
     */
    private void bindList(List<Patient> patients) {
        listView = (ListView) findViewById(R.id.listView);
        // Either branch ends with exactly one of the list and the empty view visible.
        if (ListUtil.isNotEmpty(patients)) {
            showList();
            PatientListAdapter adapter = new PatientListAdapter(this, patients);
            listView.setAdapter(adapter);
        } else {
            showEmpty();
        }
    }

    /**
     * 初始化标题
     */
    private void setupTitle() {
        ((TextView) findViewById(R.id.tvTitle)).setText("搜索结果");
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
    }

    /**
     * 显示空页面
     */
    private void showEmpty() {
        listView.setVisibility(View.GONE);
        findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.emptyTextView)).setText("暂无患者");
    }

    /**
     * 显示列表
     */
    private void showList() {
        listView.setVisibility(View.VISIBLE);
        findViewById(R.id.emptyView).setVisibility(View.GONE);
    }

    /**
     * 返回键点击事件
     *
     * @param v
     */
    @Override
    public void onBackEvent(View v) {
        // Closes with the default transition, unlike the fade used when the search screen is
        // cancelled.
        finish();
    }
}
