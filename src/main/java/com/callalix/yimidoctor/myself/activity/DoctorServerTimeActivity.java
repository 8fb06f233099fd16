/*
 * Schedule screen: a ScheduleAdapter backs a list view, and DoctorInfoApi.loadSchedule fills it
 * from the server. On Done, the adapter's on/off grid is turned into a JSON array. It is sent as
 * an update when the stored clinic-time flag is set, or as a new schedule otherwise.
 */
package com.callalix.yimidoctor.myself.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.myself.adapter.ScheduleAdapter;
import com.callalix.yimidoctor.myself.request.DoctorInfoApi;
import com.callalix.yimidoctor.util.JsonUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.view.ScrollDisableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排班时间的界面
 */
public class DoctorServerTimeActivity extends BaseActivity {

	/**
	 * 排班 adapter
	 * 
	 */
	private ScheduleAdapter scheduleAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageName("我-排班时间界面");
		setContentView(R.layout.servertime);
		initTitleBar();
		initListView();
	}

	/**
	 * 初始化 标题栏
	 * 
	 */
	private void initTitleBar() {

		View rlForShow = findViewById(R.id.rlForShow);
		rlForShow.setVisibility(View.GONE);

		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);

		tvTitle.setText("排班时间");
	}

	/**
	 * 初始化listview ,联网获取医生的排班情况
	 */
	private void initListView() {

		ScrollDisableListView listView = (ScrollDisableListView) findViewById(R.id.servertimeView);

		scheduleAdapter = new ScheduleAdapter(this);

		listView.setAdapter(scheduleAdapter);
		// 获取医生的排班情况。
		DoctorInfoApi.loadSchedule(DoctorServerTimeActivity.this, scheduleAdapter);

	}

	/**
	 * 编辑排班后，点击完成
	 * 
	 * @param view
	 */
	public void onDoneEvent(View view) {

		// The stored flag picks updateSchedule or addSchedule, and both receive the same JSON.
		boolean isClinic = DoctorSharepreferenceBean.getDoctorClinicTimeStatus(this);

		String scheduleJsonArray = buildScheduleJson();

		Log.i("", "-------------------------------------------------------------------------" + scheduleJsonArray);

		if (isClinic) {
			DoctorInfoApi.updateSchedule(DoctorServerTimeActivity.this, scheduleJsonArray, true);

		} else {
			DoctorInfoApi.addSchedule(DoctorServerTimeActivity.this, scheduleJsonArray, true);
		}

	}

	/**
	 * 拼成排班插入的JsonArray
	 * 
	 */
	public String buildScheduleJson() {

		// The loops read a 7-by-3 grid, indexed by day then period, and include only cells equal
		// to 1.
		int state[][] = scheduleAdapter.getScheduleStates();

		String doctorID = DoctorSharepreferenceBean.getDoctorID(DoctorServerTimeActivity.this);

		List<String> params = new ArrayList<String>();
		for (int i = 0; i < 7; i++) {
			String timeField = "";

			boolean timeBlank = true;
			for (int j = 0; j < 3; j++) {
				if (state[i][j] == 1) {
					if (timeBlank) {
						timeBlank = false;

					} else {
						timeField = timeField + ",";

					}
					// Periods are written 1-based and comma-separated. Example: day row 2 holding
					// {1, 0, 1} gives week "3" and period "1,3", and a row with no 1s produces no
					// entry.
					timeField = timeField + (j + 1);

				}

			}
			if (!timeBlank) {
				Map<String, String> params1 = new HashMap<String, String>();
				// 整理参数
				params1.put("doctorId", doctorID);
				params1.put("week", "" + (i + 1));
				params1.put("period", timeField);
				// Each selected day becomes its own JSON object string with doctorId, week and
				// period, and toJsonArray then wraps the whole list.
				params.add(JsonUtil.toJson(params1));

			}

		}

		return JsonUtil.toJsonArray(params).toString();
	}
}
