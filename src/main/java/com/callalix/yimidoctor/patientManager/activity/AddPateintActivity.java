/*
 * Collects disease, area and crowd (age group) tags for a patient whose name, phone and sex arrive
 * in the launching intent, then hands everything to PatientInfoSaver.addPatient. Three controllers
 * are each bound to a layout, registered in a ControllerGroup under keys 0, 1 and 2, and loaded
 * immediately. All three share completeView, whose tag holds a three-entry Boolean list that
 * onForShowEvent reads before it will submit. Submitting then checks each selection, builds a JSON
 * object from the three lists and requires a pregnancy date only for the pregnancy crowd.
 */
package com.callalix.yimidoctor.patientManager.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.controller.uiController.AreaController;
import com.callalix.yimidoctor.patientManager.controller.uiController.CrowdController;
import com.callalix.yimidoctor.patientManager.controller.uiController.IllnessController;
import com.callalix.yimidoctor.patientManager.task.request.PatientInfoSaver;
import com.callalix.yimidoctor.util.ControllerGroup;
import com.callalix.yimidoctor.util.JsonUtil;
import com.callalix.yimidoctor.util.ListUtil;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加病患的界面
 */
public class AddPateintActivity extends BaseActivity{
    private String name;
    private String phone;
    private String sex;
    private TextView nameView;
    private TextView phoneView;
    private TextView sexView;
    private ImageView headImgView;
    /**
     * Filled from crowdController only at submit time, never while the page is being edited.
     */
    private String pregnancyDate; // 产妇的预产期
    /**
     * Read from the extra "isAddPatientForGuide" (false when absent) and passed through unchanged
     * to addPatient.
     */
    private boolean isAddForGuide; //为了添加指导客户

    private ControllerGroup controllerGroup;

    private IllnessController illnessController;
    private AreaController areaController;
    private CrowdController crowdController;
    private View completeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_patient);
        super.setPageName("添加病患的界面");
        readIntentExtras();
        initViews();
    }

    /**
     * With no extras, name, phone and sex stay null, so the text views show nothing and the
     * default head image is kept.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
            name = bundle.getString("name");
            sex = bundle.getString("sex");
            isAddForGuide=bundle.getBoolean("isAddPatientForGuide", false);
        }
    }

    /**
     * Order matters: completeView must exist before the controllers that receive it, and
     * controllerGroup before the put calls; setControllersEnabled needs all three controllers
     * already built.
     */
    private void initViews() {
        controllerGroup = new ControllerGroup();
        initCompleteView();
        initTitleBar();
        initPatientInfo();
        initIllnessView();
        initAreaView();
        initCrowdView();
        setControllersEnabled(true);
    }

    /**
     * One false flag per controller slot. The list itself is stored as the tag, so onForShowEvent
     * later reads this same instance.
     */
    private void initCompleteView(){
    	completeView = findViewById(R.id.completeView);
        ArrayList<Boolean> isComleteList=new ArrayList<Boolean>();
        isComleteList.add(false);
        isComleteList.add(false);
        isComleteList.add(false);
        completeView.setTag(isComleteList);
    }

    private void initPatientInfo() {
        nameView = (TextView) findViewById(R.id.nameView);
        nameView.setText(name);

        phoneView = (TextView) findViewById(R.id.phoneView);
        phoneView.setText(phone);

        sexView = (TextView) findViewById(R.id.sexView);
        sexView.setText(sex);

        headImgView = (ImageView) findViewById(R.id.patient_headImg);
        // Only the exact string "女" switches to the female drawable; any other value, including
        // null, keeps the layout's default.
        if ("女".equals(sex)) {
            headImgView.setBackgroundResource(R.drawable.patient_woman_default);
        }
    }

    private void initTitleBar() {
        TextView tvTitle=(TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("添加患者");

        View rlForShow=findViewById(R.id.rlForShow);
        rlForShow.setVisibility(View.GONE);
    }

    private void initIllnessView() {
        FlowLayout illnessView = (FlowLayout) findViewById(R.id.illnessView);
        // Registered under key 0 and loaded right away, like the area and crowd controllers below.
        illnessController = new IllnessController(illnessView, null, true, completeView);
        controllerGroup.put(0, illnessController);
        controllerGroup.load(0);
    }

    private void initAreaView() {
    	 TextView illnessTipView=(TextView)findViewById(R.id.tvTishi);
        FlowLayout areaView = (FlowLayout) findViewById(R.id.areaView);
        // The tip view tvTishi is passed to the area controller along with the shared
        // completeView.
        areaController = new AreaController(areaView, null,illnessTipView, completeView);
        controllerGroup.put(1, areaController);
        controllerGroup.load(1);
    }

    private void initCrowdView() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.crowdView);
        crowdController = new CrowdController(linearLayout, null, "", completeView);
        controllerGroup.put(2, crowdController);
        controllerGroup.load(2);
    }

    public void onForShowEvent(View v) {
    	
    	// Example: a tag of [true, true, false] makes canCommit false, so the method returns
    	// silently without any toast.
    	ArrayList<Boolean> isComleteList=(ArrayList<Boolean>)completeView.getTag();
        boolean canCommit=isComleteList.get(0)&&isComleteList.get(1)&&
        		isComleteList.get(2);
        
        if(!canCommit){
        	return;
        }
    	
        List<String> illnesses = illnessController.getSelectedItems();
        List<String> areas = areaController.getSelectedItems();
        List<String> crowds = crowdController.getSelectedItems();
        // The checks run in the order illness, area, crowd, so only the first empty list is
        // reported and nothing is submitted.
        if (!ListUtil.isNotEmpty(illnesses)) {
            ToastUtil.show( "请选择疾病类型", this);
            return;
        }
        if (!ListUtil.isNotEmpty(areas)) {
            ToastUtil.show("请选择小区", this);
            return;
        }
        if (!ListUtil.isNotEmpty(crowds)) {
        	ToastUtil.show("请选择年龄分组", this);
            return;
        }
        JSONObject json = buildPatientJson(illnesses, areas, crowds);
        // The date is read after the JSON is built. An empty or null date blocks submission only
        // when the crowds include "孕产期"; other crowds ignore it.
        pregnancyDate = crowdController.getPregnancyDate();
        if (ListUtil.isNotEmpty(crowds) && crowds.contains("孕产期") && TextUtils.isEmpty(pregnancyDate)) {
        	ToastUtil.show("孕产期时间不正确或未选择!", this);
            return;
        }
        PatientInfoSaver.addPatient(this, name, phone, null, sex, null, pregnancyDate, json,isAddForGuide);
    }
    
    private void setControllersEnabled(boolean isEnabled) {
        illnessController.setEditable(isEnabled);
        areaController.setEditable(isEnabled);
        crowdController.setEditable(isEnabled);
    }
    
    /**
     * Keys "1", "2" and "3" hold illnesses, areas and crowd. For example, ["a"], ["b"], ["c"]
     * gives {"1":["a"],"2":["b"],"3":["c"]}. A JSONException is only printed, so the returned
     * object may be partly filled.
     */
    private JSONObject buildPatientJson(List<String> illnesses, List<String> areas, List<String> crowd) {
        JSONArray tags = JsonUtil.toJsonArray(illnesses);
        JSONArray others = JsonUtil.toJsonArray(areas);
        JSONArray crowds = JsonUtil.toJsonArray(crowd);
        JSONObject json = new JSONObject();
        try {
            json.put("1", tags);
            json.put("2", others);
            json.put("3", crowds);
            Log.i("","添加病患的数据:"+json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
