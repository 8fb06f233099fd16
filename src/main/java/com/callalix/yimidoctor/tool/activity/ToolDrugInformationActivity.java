/*
 * Shows one drug's details and lets the doctor share them with a patient as a chat news message.
 * The drug id and name come from the launching intent, and ToolQueryLoader loads the content into
 * DrugContentAdapter. The share action opens BasePatientChoiceActivity with search type 1. The
 * chosen patient's user id is then used to post a chat request listing doctor and patient, whose
 * ChatShareCallback carries a message built from the adapter's current content. After that the
 * screen finishes.
 */
package com.callalix.yimidoctor.tool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.chat.activity.ChatActivity2;
import com.callalix.yimidoctor.chat.api.ChatIdGenerator;
import com.callalix.yimidoctor.chat.bean.ChatEntityBean;
import com.callalix.yimidoctor.chat.callback.ChatShareCallback;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.activity.BasePatientChoiceActivity;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.tool.adapter.DrugContentAdapter;
import com.callalix.yimidoctor.tool.bean.DrugContentBean;
import com.callalix.yimidoctor.tool.request.DrugUrlBuilder;
import com.callalix.yimidoctor.tool.request.ToolQueryLoader;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.JsonUtil;
import com.callalix.yimidoctor.util.ListUtil;
import com.callalix.yimidoctor.util.ResponseCallback;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.http.HttpRequestHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToolDrugInformationActivity extends BaseActivity {
	/**
	 * Extra key under which SharePatientChoiceActivity returns its chosen patient.
	 */
	public static final String EXTRA_SHARE_PATIENT_KEY = "extra_share_patient";

	private static final int REQUEST_PATIENT_CHOICE = 1;
	private String drugName;
	private String drugId;
	private DrugContentAdapter drugAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toolinformation);
		super.setPageName("工具-药物查询详细界面");
		loadDrugInfo();
	}

	@Override
	public void onResume() {
		EventTracker.recordEvent(this, "toolDrugDetail");
		super.onResume();
	}

	private void loadDrugInfo() {
		Intent intent = getIntent();
		// Both extras come from the caller; the name becomes the title here and later the news
		// title.
		drugId = intent.getStringExtra("id");
		drugName = intent.getStringExtra("name");
		setTitleBar(drugName);
		ListView list = (ListView) findViewById(R.id.lvShowContent);
		drugAdapter = new DrugContentAdapter(this);
		list.setAdapter(drugAdapter);
		// Loaded rows fill the adapter, and buildNewsMessage reads whatever the adapter holds at
		// share time.
		ToolQueryLoader.queryDrugContent(this, drugId, drugAdapter, true);
	}

	private void setTitleBar(String title){
		((TextView)findViewById(R.id.tvTitle)).setText(title);
		findViewById(R.id.iconForShow).setBackgroundResource(R.drawable.ic_query_share);
		((TextView)findViewById(R.id.tvForShow)).setText(R.string.share);
	}

	@Override
	public void onBackEvent(View view){
		finish();
	}

	public void onForShowEvent(View view){
		Intent intent = new Intent(this, BasePatientChoiceActivity.class);
		intent.putExtra("pat_search_type", 1);
		startActivityForResult(intent, REQUEST_PATIENT_CHOICE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == REQUEST_PATIENT_CHOICE){
			// The chooser returns a single patient under this key. Nothing is sent when it is
			// absent, and the screen finishes only after a send has been started.
			Patient patient = data.getParcelableExtra("patient_search_single");
			if (patient != null){
				sendDrugToPatient(patient.getUserId());
				finish();
			}
		}
	}

	private void sendDrugToPatient(String patientId) {
		ChatShareCallback callback = new ChatShareCallback(this, patientId, buildNewsMessage(), ChatActivity2.class);
		postChatMessage(this, patientId, callback);
	}

	/**
	 * Posts a request with the doctor's token header and a body listing the two members. For
	 * example, doctor id 12 and patient id 34 give information ["12_doctor_3", "34_user_3"] with
	 * groupType 0. The first argument is a new id from ChatIdGenerator.
	 */
	private static void postChatMessage(Context context, String patientId, ResponseCallback callback) {
		String name = ChatIdGenerator.generateId();
		String token = DoctorSharepreferenceBean.getToken(context);
		Map<String, String> header = new HashMap<String, String>();
		header.put("token", token);

		String doctorId = DoctorSharepreferenceBean.getDoctorID(context);

		StringBuffer doctorStr = new StringBuffer();
		doctorStr.append(doctorId).append("_doctor_").append(3);
		StringBuffer patientStr = new StringBuffer();
		patientStr.append(patientId).append("_user_").append(3);

		JSONArray information = new JSONArray();
		information.put(doctorStr.toString());
		information.put(patientStr.toString());

		Map<String, Object> body = new HashMap<String, Object>();
		body.put("groupType", 0);
		body.put("information", information);

		HttpRequestHelper.post(name, header, JsonUtil.toJson(body), 0, false, new AudioPlayer(), callback);
	}

	/**
	 * Builds a one-item JSON array holding title, description and url. The description is the
	 * first 20 characters of the first content entry: 50 characters give 20, 8 give all 8, and no
	 * entries give an empty string. A JSONException is only printed, so the array may be left
	 * empty. The bean is marked for sending and stamped with the current time in milliseconds.
	 */
	private ChatEntityBean buildNewsMessage() {
		JSONArray msgs = new JSONArray();
		JSONObject msg = new JSONObject();
		try {
			List<DrugContentBean> data = drugAdapter.getDrugContents();
			String description = "";
			if (ListUtil.isNotEmpty(data)) {
				DrugContentBean bean = data.get(0);
				description = bean.getContent();
				int endIndex = Math.min(20, description.length());
				description = description.substring(0, endIndex);
			}
			msg.put("title", drugName);
			msg.put("description", description);
			msg.put("url", DrugUrlBuilder.build(drugId));
			msgs.put(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ChatEntityBean bean = new ChatEntityBean();
		String doctorName = DoctorSharepreferenceBean.getDoctorName(this);
		bean.setName(doctorName);
		bean.setMsgType(false);
		bean.setType("news");
		bean.setContent(msgs.toString());
		bean.setNeedSend(true);
		bean.setCreateTime(System.currentTimeMillis());
		return bean;
	}
}
