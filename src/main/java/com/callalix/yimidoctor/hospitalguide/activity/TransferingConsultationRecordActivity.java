/*
 * Lists referral records in a DropDownListView with three tabs: all ("0"), in progress ("1") and
 * finished ("2"). Each tab handler stores its type in a field and in preferences, clears the
 * styles of all tabs and highlights the tapped one. It then swaps in a new ServiceRecordAdapter
 * and loads from position 0 through RecordListLoader. Reaching the bottom loads more rows with the
 * same type, starting at the adapter's current row count. A REQUEST_CANCEL result that carries
 * data saves the record ID and opens a TipsDialog asking whether to cancel the referral.
 */
package com.callalix.yimidoctor.hospitalguide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.hospitalguide.adapter.ServiceRecordAdapter;
import com.callalix.yimidoctor.hospitalguide.controller.RecordListLoader;
import com.callalix.yimidoctor.ui.TipsDialog;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.PreferenceHelper;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 转会列表
 */
public class TransferingConsultationRecordActivity extends BaseActivity {

    /**
     * onActivityResult compares against this code, so a screen started for cancelling must use 0
     * for the dialog to appear.
     */
    public static final int REQUEST_CANCEL = 0;

    /**
     * Holds the type of the current tab. LoadMoreListener reads it, so later pages use the same
     * filter as the first.
     */
    private String recordType = "0";
    /**
     * Replaced on every tab switch, so its row count, and with it the next load offset, starts
     * again at zero.
     */
    private ServiceRecordAdapter recordAdapter;
    private DropDownListView listView;
    private View emptyView;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.servicerecord);
        super.setPageName("转诊记录界面");
        context = this;
        initUi();
    }

    private void initUi() {
        initTitleBar();
        initList();
    }

    private void initTitleBar() {
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(getText(R.string.referral_record));
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        findViewById(R.id.rlDifferentiate).setVisibility(View.VISIBLE);
    }

    private void initList() {
        listView = (DropDownListView) findViewById(R.id.lvRecord);
        LoadMoreListener listener = new LoadMoreListener();
        listView.setOnBottomListener(listener);
        emptyView = findViewById(R.id.emptyView);
        // Opens on the "all" tab. Passing null is fine because the handler never reads its view
        // argument.
        onAllClickEvent(null);
    }

    /**
     * 显示全部记录
     */
    public void onAllClickEvent(View view) {
        EventTracker.trackEvent(this, "integralRecordButton");
        // 记录当前的状态
        recordType = "0";
        // The type is also written to preferences, where the file and the key are both
        // "recordType".
        PreferenceHelper.saveString(TransferingConsultationRecordActivity.this, "recordType", "recordType", recordType);
        // 全部转会记录
        TextView allRecordTv = (TextView) findViewById(R.id.tvAllServiceRecord);

        // All tabs are reset before the tapped one is styled. Reversing these steps would wipe out
        // the new highlight.
        resetTabStyles();

        allRecordTv.setBackgroundResource(R.drawable.btn_selectcard_pre);
        allRecordTv.setTextColor(getResources().getColor(R.color.white));

        listView.setOnBottomStyle(true);
        // A new adapter drops the rows of the previous filter, so loading from position 0 fills
        // the list with only the new type.
        recordAdapter = new ServiceRecordAdapter(this);
        listView.setAdapter(recordAdapter);
        listView.setAutoLoadOnBottom(true);
        loadRecords(0, recordType);
    }

    /**
     * 转会中
     */
    public void onLeftClickEvent(View view) {
        EventTracker.trackEvent(this, "integralRecordButton");
        // 记录当前的状态
        recordType = "1";
        PreferenceHelper.saveString(TransferingConsultationRecordActivity.this, "recordType", "recordType", recordType);
        // 转会过程中记录
        TextView doingRecordTv = (TextView) findViewById(R.id.tvServicing);

        resetTabStyles();

        doingRecordTv.setBackgroundResource(R.drawable.btn_selectcard_pre);
        doingRecordTv.setTextColor(getResources().getColor(R.color.white));

        listView.setOnBottomStyle(true);
        recordAdapter = new ServiceRecordAdapter(this);
        listView.setAdapter(recordAdapter);
        listView.setAutoLoadOnBottom(true);
        loadRecords(0, recordType);
    }

    /**
     * 完成服务
     */
    public void onMinClickEvent(View view) {
        // This tab logs "serverRecordButton", while the other two tabs log "integralRecordButton".
        EventTracker.trackEvent(this, "serverRecordButton");

        // 记录当前的状态
        recordType = "2";
        PreferenceHelper.saveString(TransferingConsultationRecordActivity.this, "recordType", "recordType", recordType);
        // 完成服务
        TextView doneRecordTv = (TextView) findViewById(R.id.tvServiceFinished);
        resetTabStyles();
        doneRecordTv.setBackgroundResource(R.drawable.btn_selectcard_pre);
        doneRecordTv.setTextColor(getResources().getColor(R.color.white));
        listView.setOnBottomStyle(true);
        recordAdapter = new ServiceRecordAdapter(this);
        listView.setAdapter(recordAdapter);
        listView.setAutoLoadOnBottom(true);
        loadRecords(0, recordType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 判断是否是撤消的回掉
        if (requestCode == REQUEST_CANCEL && data != null) {
            String recordID = data.getStringExtra("recordID");
            // The record ID is stored under file and key "recordID" before the dialog opens. The
            // button listeners receive only the activity and the dialog.
            PreferenceHelper.saveString(context, "recordID", "recordID", recordID);

            TipsDialog dialog = new TipsDialog(context);
            dialog.setTitle(context.getText(R.string.dialog_tips));
            dialog.setMessage(context.getString(R.string.cancel_referral_record_tips));
            // Makes a long message scroll inside the dialog.
            dialog.setMessageMovementMethod(ScrollingMovementMethod.getInstance());
            dialog.setPositiveButton(R.string.cancel_referral, new CancelRecordListener(this, dialog));
            dialog.setNegativeButton(R.string.no_cancel_referral, new KeepRecordListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * 重置标志
     */
    private void resetTabStyles() {
        TextView allRecordTv = (TextView) findViewById(R.id.tvAllServiceRecord);
        // 转会中记录
        TextView doingRecordTv = (TextView) findViewById(R.id.tvServicing);
        // 转会完成记录
        TextView doneRecordTv = (TextView) findViewById(R.id.tvServiceFinished);
        // A resource ID of 0 removes the background, leaving the tab unhighlighted.
        allRecordTv.setBackgroundResource(0);
        allRecordTv.setTextColor(getResources().getColor(R.color.referral_record_text_color));

        doingRecordTv.setBackgroundResource(0);
        doingRecordTv.setTextColor(getResources().getColor(R.color.referral_record_text_color));

        doneRecordTv.setBackgroundResource(0);
        doneRecordTv.setTextColor(getResources().getColor(R.color.referral_record_text_color));
    }

    /**
     * position is the offset to load from. A value of 0 starts a fresh list, and a larger value
     * appends to it.
     */
    public void loadRecords(final int position, String recordType) {
        RecordListLoader.loadRecords(listView, recordAdapter, position, emptyView, true, recordType);
    }

    private class LoadMoreListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Uses the number of rows already shown as the offset: with 20 rows, the next request
            // starts at 20.
            final int position = recordAdapter.getCount();
            loadRecords(position, recordType);
        }

    }
}
