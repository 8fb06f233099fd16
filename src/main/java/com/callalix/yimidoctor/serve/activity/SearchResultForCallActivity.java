/*
 * Lists patients handed over by the previous screen as search results; tapping an entry either
 * phones that patient or opens a hospital-guide page for them. readExtras must run before
 * initViews because initList picks between the list and the empty view from the patient list it
 * read. onCallEvent takes the patient id from the tapped view's tag and branches on the
 * isGuideSelectPatient flag. In guide mode the target page comes from the guide type held by
 * GuideAddPatientBean.
 */
package com.callalix.yimidoctor.serve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.hospitalguide.activity.GuideInfoCheckActivity;
import com.callalix.yimidoctor.hospitalguide.activity.GuideInfoOutpatientActivity;
import com.callalix.yimidoctor.hospitalguide.activity.GuideInfoPhySicalCheckActivity;
import com.callalix.yimidoctor.hospitalguide.bean.GuideAddPatientBean;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.serve.adapter.PatientCallAdapter;
import com.callalix.yimidoctor.serve.util.CallHelper;
import com.callalix.yimidoctor.util.ListUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.util.List;

/**
 * 患者搜索结果界面
 * 
 */
public class SearchResultForCallActivity extends BaseActivity {
	/**
	 * Filled from the serializable "patientList" extra; it stays null when no extras arrive, and
	 * initList treats that as empty.
	 */
	List<Patient> patients = null;
    private boolean isGuideSelect;// 判断是不是从首页就诊导诊传过来
    private ListView resultList;
    private RelativeLayout selectLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectpatienttocall);
        readExtras();
        initViews();
    }

    /**
     * 初始化所有控件
     * 
     */
    private void initViews() {
    	initTitleAndLayouts();
    	hideSearchView();
    	initList();
    }
    
    private void readExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras both the list and the guide flag keep their defaults, so the page shows
        // the empty view.
        if (bundle != null) {
            patients = (List<Patient>) bundle.getSerializable("patientList");
            isGuideSelect = intent.getBooleanExtra("isGuideSelectPatient",
                    false);
        }
    }
    
    private void initTitleAndLayouts() {
        ((TextView) findViewById(R.id.tvTitle)).setText("搜索结果");
        // The header's right-hand action area is not used on this page.
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        selectLayout = (RelativeLayout) findViewById(R.id.rlShowSelect);
    }
    
    private void hideSearchView() {
    	findViewById(R.id.searchView).setVisibility(View.GONE);
    }
    
    private void initList() {
        resultList = (ListView)findViewById(R.id.listView);
        if (ListUtil.isNotEmpty(patients)) {
             showList();
            PatientCallAdapter adapter = new PatientCallAdapter(this,
                    patients, selectLayout);
            resultList.setAdapter(adapter);
        } else {
            showEmpty();
        }
    }
    
    private void showEmpty() {
        resultList.setVisibility(View.GONE);
        findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
    }
    
    private void showList() {
    	resultList.setVisibility(View.VISIBLE);
    	findViewById(R.id.emptyView).setVisibility(View.GONE);
    }
    
    /**
     * 拨打电话或跳转至就诊导诊
     * 
     * @param view
     */
    public void onCallEvent(View view) {
        // Each row is expected to carry the patient id as a String tag; a tag of any other type
        // fails this cast.
        String mirrId = (String) view.getTag();
        if (!isGuideSelect) {
            CallHelper.callPatient(this, mirrId, true);
        } else {
            jumpToGuideInfo(mirrId);
        }
    }
    
    /**
     * 就诊导诊跳转至对应页面方法
     * 
     * @param mirrId
     */
    private void jumpToGuideInfo(String mirrId) {
        int guideType = GuideAddPatientBean.getGuideType();
        // 0 表示不是就诊导诊
        if (guideType != 0) {
            Intent intent = new Intent();
            intent.putExtra("mirrId", mirrId);
            switch (guideType) {
            case 1:
                intent.setClass(this, GuideInfoOutpatientActivity.class);
                break;
            case 2:
                intent.setClass(this, GuideInfoCheckActivity.class);
                break;
            case 3:
            	intent.setClass(this, GuideInfoPhySicalCheckActivity.class);
            	break;
            default:
                break;
            }
            startActivity(intent);
            finish();
        }
    }
}
