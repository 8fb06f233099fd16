/*
 * Health Q&A list screen that shows patients through ChatListAdapter, with an empty view when
 * there are none. onCreate finds the views before starting AnswerLoadTask, because the display
 * methods use listView and emptyView. Each onResume first refreshes any existing adapter through
 * AnswerRefreshHandler and then starts a new AnswerLoadTask. showPatients is the public method
 * that installs a new adapter and click listener for a non-empty list, or switches to the empty
 * state.
 */
package com.callalix.yimidoctor.answer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.answer.adapter.ChatListAdapter;
import com.callalix.yimidoctor.answer.handler.AnswerRefreshHandler;
import com.callalix.yimidoctor.answer.loader.AnswerLoadTask;
import com.callalix.yimidoctor.answer.loader.AnswerViewUpdater;
import com.callalix.yimidoctor.chat.manager.ChatManager;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.search.activity.SearchPateintActivity;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.ListUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.util.List;

public class AnswerListActivity extends BaseActivity {

    /**
     * Both are set in findViews, and the methods below use them without null checks, so findViews
     * has to run before any of them.
     */
    private ListView listView;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_list);
        super.setPageName("健康问答列表界面");

        initViews();
        loadPatients();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAdapter();
        loadPatients();
    }

    private void initViews() {
        initTitle();
        findViews();
    }

    private void refreshList() {
        AnswerViewUpdater.refresh(this, listView, emptyView);
    }

    private void loadPatients() {
        new AnswerLoadTask(this).execute();
    }

    private void initTitle() {
        ((TextView) findViewById(R.id.tvTitle)).setText(getText(R.string.health_aq));
        ((TextView) findViewById(R.id.tvForShow)).setText(getText(R.string.chat));
    }

    private void findViews() {
        listView = (ListView) findViewById(R.id.listView);
        emptyView = findViewById(R.id.emptyView);
    }

    private void refreshAdapter() {
        // Only an adapter installed earlier by showPatients is refreshed; before that getAdapter
        // returns null and nothing happens.
        ChatListAdapter adapter = (ChatListAdapter) listView.getAdapter();
        if (adapter != null) {
            AnswerRefreshHandler handler = new AnswerRefreshHandler(this, listView, emptyView);
            Message msg = new Message();
            // The handler gets a hand-built message with arg2 set to 200 and a non-null obj, and
            // handleRefresh is called directly on this thread rather than through a message queue.
            msg.arg2 = 200;
            msg.obj = new Object();
            handler.handleRefresh(msg);
        }
    }

    public void onForShowEvent(View view) {
        EventTracker.onEvent(this, "addChatButton");
        startActivity(new Intent(this, AddChatActivity.class));
    }

    public void onSearchEvent(View view) {
        startActivity(new Intent(this, SearchPateintActivity.class));
    }

    public void showPatients(List<Patient> patients) {
        // Any list that ListUtil does not count as non-empty switches the screen to the empty view
        // instead.
        if (ListUtil.isNotEmpty(patients)) {
            showListState();

            ChatManager chatManager = ChatManager.getInstance(this);
            // Each call builds a fresh adapter and click listener, replacing whatever the list
            // showed before.
            ChatListAdapter adapter = new ChatListAdapter(this, chatManager, patients);

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AnswerItemClickListener(this));
        } else {
            showEmptyState();
        }
    }

    public void showListState() {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyState() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
