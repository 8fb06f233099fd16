/*
 * Shows the details of one test value, named by the "id" and "name" extras. Content loads through
 * ToolQueryLoader into TestValuesContentAdapter. The share action opens a patient chooser for a
 * result. When a patient comes back, a POST request with a two-member array, the doctor first and
 * the patient second, is sent with ChatShareCallback as its callback. That callback receives a
 * news entity pointing at the test value's detail URL, and the screen then closes.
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
import com.callalix.yimidoctor.chat.callback.ChatShareCallback;
import com.callalix.yimidoctor.chat.bean.ChatEntityBean;
import com.callalix.yimidoctor.chat.util.ChatIdGenerator;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.activity.BasePatientChoiceActivity;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.tool.adapter.TestValuesContentAdapter;
import com.callalix.yimidoctor.tool.bean.TestValuesContentBean;
import com.callalix.yimidoctor.tool.net.DrugUrlBuilder;
import com.callalix.yimidoctor.tool.net.ToolQueryLoader;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.JsonUtil;
import com.callalix.yimidoctor.util.ListUtil;
import com.callalix.yimidoctor.util.ResponseCallback;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.http.HttpRequestHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see 检验值查询内容界面
 * @文件名 ToolTestValuesInformationActivity.java
 */
public class ToolTestValuesInformationActivity extends BaseActivity {

    /**
     * 检验值的id
     */
    private String recordId;
    /**
     * 检验值的名称
     */
    private String recordName;

    /**
     * 展示数据的界面
     */
    private TestValuesContentAdapter adapter;

    /**
     * This request code is what onActivityResult matches to recognise the patient chooser's
     * answer.
     */
    private final static int REQUEST_PATIENT = 1;

    public final static String EXTRA_SHARE_PATIENT = "extra_share_patient";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolinformation);
        super.setPageName("工具-检验值查询详细界面");
        initViews();
    }

    @Override
    public void onResume() {
        EventTracker.onEvent(this, "toolTestingValueDetail");
        super.onResume();
    }

    /**
     * @see 初始化控件
     */
    private void initViews() {
        // 取值
        Intent intent = getIntent();
        recordId = intent.getStringExtra("id");
        recordName = intent.getStringExtra("name");
        // The record name sets the title here and later becomes the title of the shared news item.
        showTitle(recordName);
        // 检验值的信息
        ListView lvShowContent = (ListView) findViewById(R.id.lvShowContent);
        adapter = new TestValuesContentAdapter(this);
        // The same adapter later supplies the share description, so sharing before content arrives
        // yields an empty description.
        lvShowContent.setAdapter(adapter);
        // 获取数据
        ToolQueryLoader.loadTestValuesContent(this, recordId, adapter, true);
    }

    /**
     * @see 显示标题和右边的数据
     */
    private void showTitle(String title) {
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        // The header's right-hand action is turned into a share button, and onForShowEvent handles
        // its click.
        findViewById(R.id.iconForShow).setBackgroundResource(R.drawable.ic_query_share);
        ((TextView) findViewById(R.id.tvForShow)).setText(R.string.share);
    }

    @Override
    public void onBackEvent(View v) {
        finish();
    }

    public void onForShowEvent(View v) {
        // 跳转分享至聊天事件
        Intent intent = new Intent(this, BasePatientChoiceActivity.class);
        intent.putExtra("pat_search_type", 1);
        // 跳转至选择患者界面，如果有结果返回，后续进行数据的处理。如果没有结果则不继续走了
        startActivityForResult(intent, REQUEST_PATIENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed chooser results are ignored, and the screen stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PATIENT:
                    // 获取选择的患者，并且进行数据的封装，提交给服务器,，跳转至聊天界面
                    Patient singlePatient = intent.getParcelableExtra("patient_search_single");
                    // A result without a "patient_search_single" patient neither shares nor closes
                    // the screen.
                    if (singlePatient != null) {
                        shareToChat(singlePatient.getUserId());
                        // The screen finishes right after the request is handed off; the callback
                        // was built with this activity as its context.
                        finish();
                    }
                    break;
            }

        }
    }

    /**
     * @see 跳转至聊聊天
     */
    private void shareToChat(String patientId) {
        // 分享至聊天的数据
        sendShareRequest(this, patientId, new ChatShareCallback(this, patientId, buildShareEntity(), ChatActivity2.class));
    }

    /**
     * @see 发送分享的数据、
     */
    private static void sendShareRequest(Context c, String patientId, ResponseCallback callback) {
        // 请求信息
        String uuid = ChatIdGenerator.generateId();
        String token = DoctorSharepreferenceBean.getToken(c);
        Map<String, String> header = new HashMap<String, String>();
        // The stored doctor token travels as the "token" header of the request.
        header.put("token", token);
        // 请求参数
        String doctorId = DoctorSharepreferenceBean.getDoctorID(c);
        StringBuffer sbDes = new StringBuffer();
        // The members are ids with role suffixes: doctor 12 and patient 34 give "12_doctor_3" and
        // "34_user_3".
        sbDes.append(doctorId).append("_doctor_").append(3);
        StringBuffer sbSrc = new StringBuffer();
        sbSrc.append(patientId).append("_user_").append(3);
        JSONArray params = new JSONArray();
        // The doctor entry is put first and the patient second, so the array order is fixed.
        params.put(sbDes.toString());
        params.put(sbSrc.toString());
        // 封装参数
        Map<String, Object> map = new HashMap<String, Object>();
        // The body is serialized as JSON with groupType 0 and the member array under
        // "information".
        map.put("groupType", 0);
        map.put("information", params);
        // 网络请求
        HttpRequestHelper.post(uuid, header, JsonUtil.toJson(map), 0, false,
                new AudioPlayer(), callback);
    }

    /**
     * @return 返回分享的实体
     * @see 封装分享实体
     */
    private ChatEntityBean buildShareEntity() {
        // 分享的实体
        JSONArray news = new JSONArray();
        JSONObject item = new JSONObject();
        try {
            {
                // The beans are read when sharing happens, not when the screen opens, so the
                // description reflects what has loaded by then.
                List<TestValuesContentBean> entitys = adapter.getBeans();
                String preDescription = "";
                if (ListUtil.isNotEmpty(entitys)) {
                    String description = entitys.get(0).getContent();
                    // The description is at most the first 20 characters of the first entry: 35
                    // characters give 0 to 20, and 12 give all 12.
                    preDescription = description.substring(0,
                            Math.min(20, description.length()));
                }
                item.put("title", recordName);
                item.put("description", preDescription);
                // The news link comes from the record id, not from the loaded content.
                item.put("url", DrugUrlBuilder.testValueDetailUrl(recordId));
                news.put(item);

            }
        } catch (JSONException e) {
            // A JSON failure is only printed; the entity is still built, possibly with an empty
            // news array.
            e.printStackTrace();
        }
        ChatEntityBean entity = new ChatEntityBean();
        entity.setName(DoctorSharepreferenceBean.getDoctorName(this));
        entity.setMsgType(false);
        entity.setType("news");
        // The content is the news array as a JSON string holding the single item built above.
        entity.setContent(news.toString());
        // setNeedSend(true) and the current timestamp are set last, just before the entity goes to
        // ChatShareCallback.
        entity.setNeedSend(true);
        entity.setCreateTime(System.currentTimeMillis());
        return entity;
    }
}
