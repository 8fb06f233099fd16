/*
 * Lets the user pick a stored patient, either to phone them or, when opened from the
 * hospital-guide flow, to carry on with that flow. onCreate reads the isGuideSelectPatient flag
 * first, because initViews uses it to set up the header's add-patient action and onCallEvent uses
 * it to choose between calling and jumping. Patients come from PatientManager for the current
 * doctor id; an empty or null result shows a "no patients" view instead of the list. The static
 * guide type in GuideAddPatientBean is shared with the guide screens. It picks the target page and
 * is reset to 0 when the page is left through a guide jump or the back handler.
 */
package com.callalix.yimidoctor.serve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.hospitalguide.activity.GuideAddPatientActivity;
import com.callalix.yimidoctor.hospitalguide.activity.GuideInfoCheckActivity;
import com.callalix.yimidoctor.hospitalguide.activity.GuideInfoOutpatientActivity;
import com.callalix.yimidoctor.hospitalguide.activity.GuideInfoPhySicalCheckActivity;
import com.callalix.yimidoctor.hospitalguide.bean.GuideAddPatientBean;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.search.activity.SearchPateintActivity;
import com.callalix.yimidoctor.patientManager.service.PatientManager;
import com.callalix.yimidoctor.serve.adapter.PatientCallAdapter;
import com.callalix.yimidoctor.serve.util.CallHelper;
import com.callalix.yimidoctor.util.ListUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.util.List;

public class SelectPatientToCallActivity extends BaseActivity {
    private PatientManager patientService;
    private List<Patient> patients = null;
    /**
     * False unless the launching intent sets isGuideSelectPatient; the flag is also forwarded to
     * the search screen.
     */
    private boolean isGuideSelect;// 判断是不是从首页就诊导诊传过来

    private ListView listView;
    private RelativeLayout selectLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectpatienttocall);
        readExtras();
        initViews();
        loadPatients();
    }

    /**
     * 读取活动之间传递的值
     * 
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        isGuideSelect = false;
        if (bundle != null) {
            isGuideSelect = bundle.getBoolean("isGuideSelectPatient", false);
        }
    }

    /**
     * 所有控件初始化
     * 
     */
    private void initViews() {
        // In guide mode the header's right-hand area becomes an add-patient button handled by
        // onForShowEvent; otherwise it is hidden.
        if (isGuideSelect) {
            ((TextView) findViewById(R.id.tvForShow)).setText("患者");
            findViewById(R.id.iconForShow).setBackgroundResource(
                    R.drawable.icons_add);
        } else {
            findViewById(R.id.rlForShow).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tvTitle)).setText("选择病患");
        selectLayout = (RelativeLayout) findViewById(R.id.rlShowSelect);
    }

    /**
     * 查询所有的病患
     * 
     */
    private void loadPatients() {
        // The PatientManager instance is obtained using the doctor id stored in preferences, and
        // its getAllPatients result feeds the list.
        patientService = PatientManager.getInstance(this,
                DoctorSharepreferenceBean.getDoctorID(this));
        patients = patientService.getAllPatients();
        initList();
    }

    /**
     * 有病患时显示列表,否则显示空视图
     * 
     */
    private void initList() {
    	listView = (ListView)findViewById(R.id.listView);
        if (ListUtil.isNotEmpty(patients)) {
             showList();
            PatientCallAdapter adapter = new PatientCallAdapter(this,
                    patients, selectLayout);
            listView.setAdapter(adapter);
        } else {
            showEmpty();
        }
    }
    
    private void showList() {
    	listView.setVisibility(View.VISIBLE);
    	findViewById(R.id.emptyView).setVisibility(View.GONE);
    }

    private void showEmpty() {
    	listView.setVisibility(View.GONE);
       findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
       ((TextView) findViewById(R.id.emptyTextView))
      	.setText("暂无患者");
    }

    /**
     * 病患搜索事件
     * 
     * @param view
     */
    public void onSearchEvent(View view) {
        Intent intent = new Intent();
        // isForPatientCall is always set, and the guide flag is added only in guide mode, so the
        // search screen can tell the two uses apart.
        intent.putExtra("isForPatientCall", true);
        if (isGuideSelect) {
            intent.putExtra("isGuideSelectPatient", true);
        }
        intent.setClass(this, SearchPateintActivity.class);
        startActivity(intent);
    }

    /**
     * 拨打电话或跳转至就诊导诊
     * 
     * @param view
     */
    public void onCallEvent(View view) {
        // The tapped row carries the patient id as its String tag.
        String mirrId = (String) view.getTag();
        if (!isGuideSelect) {
            CallHelper.callPatient(this, mirrId, true);
        } else {
            jumpToGuideInfo(mirrId);
        }
    }

    /**
     * 就诊导诊添加病患界面跳转事件
     * 
     * @param view
     */
    public void onForShowEvent(View view) {
        Intent intent = new Intent();
        intent.setClass(this, GuideAddPatientActivity.class);
        startActivity(intent);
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
            // The type is cleared before leaving so that a later visit does not pick up the old
            // guide type. The page then finishes, so going back from the guide page skips it.
            GuideAddPatientBean.setGuideType(0);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackEvent(View view) {
        // Backing out also clears the shared guide type, which ends the guide flow.
        GuideAddPatientBean.setGuideType(0);
        finish();
    }
}
