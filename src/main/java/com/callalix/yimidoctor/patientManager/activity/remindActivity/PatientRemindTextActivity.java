/*
 * Lists the preset reminder texts for type "1" or "2" from RemindTextProvider and returns the
 * tapped one to the caller. A tap marks the row in the adapter's selection map and at once returns
 * the text in the "text" extra with result code 1. Finishing with nothing selected sets no result,
 * so the caller gets null data.
 */
package com.callalix.yimidoctor.patientManager.activity.remindActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.adapter.RemindTextAdapter;
import com.callalix.yimidoctor.patientManager.helper.RemindTextProvider;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.util.HashMap;

public class PatientRemindTextActivity extends BaseActivity {

	private ListView listView;
	/**
	 * Position of the chosen text in texts; -1 means none has been chosen yet.
	 */
	private int selectedIndex;
	private String[] texts;
	private RemindTextAdapter adapter;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remindchangetext);
		super.setPageName("病患提醒文本界面");
		initViews();
	}

	// 初始化
	private void initViews() {
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		// Any type other than "1" gets the follow-up title.
		if (type.equals("1")) {
			tvTitle.setText("门诊提醒");
		} else {
			tvTitle.setText("随访提醒");
		}
		ImageView iconView = (ImageView) findViewById(R.id.iconForShow);
		iconView.setVisibility(View.GONE);
		TextView tvForShow = (TextView) findViewById(R.id.tvForShow);
		// The top-right action is relabelled "完成" and its icon is hidden.
		tvForShow.setText("完成");
		listView = (ListView) findViewById(R.id.lvForRemindText);
		texts = RemindTextProvider.getRemindTexts(type);
		adapter = new RemindTextAdapter(this, texts);
		listView.setAdapter(adapter);
		ItemClickListener listener = new ItemClickListener();
		listView.setOnItemClickListener(listener);
		selectedIndex = -1; // default no selected
	}

	// 返回
	@Override
	public void onBackEvent(View v) {
		this.finish();
	}

	// 跳转到发送界面
	public void onForShowEvent(View v) {
		Intent it = new Intent();
		// Without a selection the screen closes without setResult.
		if (selectedIndex == -1) {
			this.finish();
		} else {
			// Both branches put the same entry; the type does not change what is returned.
			if (type.equals("1")) {
				it.putExtra("text", texts[selectedIndex]);
			} else {
				it.putExtra("text", texts[selectedIndex]);
			}
			this.setResult(1, it);
			this.finish();
		}
	}

	// 监听点击listView的时间
	private class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			RemindTextAdapter adapter = (RemindTextAdapter) listView.getAdapter();
			HashMap<String, Boolean> selectedMap = adapter.getSelectedMap();
			// Every row's flag, keyed by its position as a string, is cleared before the tapped
			// row is set, so only one row stays marked.
			for (int i = 0; i < adapter.getCount(); i++) {
				selectedMap.put(String.valueOf(i), false);
			}
			selectedMap.put(String.valueOf(position), true);
			adapter.notifyDataSetChanged();
			selectedIndex = position;
			// A null view is passed because onForShowEvent does not use its argument.
			onForShowEvent(null);
		}
	}

}
