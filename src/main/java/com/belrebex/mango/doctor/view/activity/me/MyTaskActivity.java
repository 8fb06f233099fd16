/*
 * Shows a list of tasks and lets the user act on each one. On every onResume, loadTaskList fetches
 * the list through execute and MyTaskManager, fills the adapter and switches the empty view
 * between hidden, empty and error states. Tapping a row dispatches on the task's status: a to-do
 * task opens its web page, and an in-progress task is claimed through finishTask, which updates
 * that row in place on success. A done task does nothing. The manager is injected in initViews,
 * which has to happen before any load.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.H5Handler;
import com.belrebex.mango.doctor.model.domain.me.MyTaskDO;
import com.belrebex.mango.doctor.model.manager.MyTaskManager;
import com.belrebex.mango.doctor.view.adapter.me.MyTaskAdapter;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;
import com.belrebex.mango.doctor.view.widget.EmptyView;

import java.util.List;

import javax.inject.Inject;

public final class MyTaskActivity extends BaseActivity {

    @Bind(android.R.id.list)
    ListView listView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    MyTaskAdapter adapter;
    @Inject
    MyTaskManager myTaskManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initViews() {
        CDI.userComponent(this).injectMyTaskActivity(this);

        adapter = new MyTaskAdapter(this);
        listView.setAdapter(adapter);
        // The result code is set as soon as the screen is built, so the caller receives RESULT_OK
        // however the user leaves.
        setResult(RESULT_OK);

        // The empty view's main button acts as a retry: it shows the loading state and reloads the
        // list.
        emptyView.setMainBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.showLoading();
                loadTaskList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in initViews refreshes the list each time the screen comes back
        // to the foreground, for example after the web page opened for a to-do task is closed.
        loadTaskList();
    }

    final void loadTaskList() {
        execute("getMyTaskList", new Callback<ApiResult<List<MyTaskDO>>>() {
            @Override
            public ApiResult<List<MyTaskDO>> compute() throws Exception {
                // compute supplies the result that onSuccess then inspects.
                return myTaskManager.fetchMyTasks();
            }

            @Override
            public void onSuccess(ApiResult<List<MyTaskDO>> result) {
                // A successful list with items hides the empty view. Null data or an empty list
                // shows the empty state.
                if (result.success()) {
                    if (result.data() != null) {
                        adapter.setData(result.data());
                        adapter.notifyDataSetChanged();
                        if (result.data().isEmpty()) {
                            emptyView.showEmpty();
                        } else {
                            emptyView.hide();
                        }
                    } else {
                        emptyView.showEmpty();
                    }
                } else {
                    // A failed result shows the error state but leaves the adapter's earlier rows
                    // untouched.
                    emptyView.showError();
                }
            }
        });
    }

    /**
     * Claims the task through the manager. On success it marks the task done locally and swaps the
     * row's button for the done icon directly on the passed row view, without reloading the list.
     * On failure it shows the server's message. onStart and onFinish show and dismiss a loading
     * dialog around the call.
     */
    private void finishTask(final MyTaskDO taskDO, final View convertView) {
        execute("finishTask", new Callback<ApiResult<String>>() {
            @Override
            public ApiResult<String> compute() throws Exception {
                return myTaskManager.receiveTask(taskDO.id);
            }

            @Override
            public void onSuccess(ApiResult<String> result) {
                if (result.success()) {
                    Toasts.show(MyTaskActivity.this, "领取成功");
                    // When taskDO is the adapter's own item, setting its status here sends a
                    // second tap on this row into the done branch.
                    taskDO.status = MyTaskDO.TASK_STATUS_DONE;
                    convertView.findViewById(android.R.id.button2).setVisibility(View.GONE);
                    convertView.findViewById(android.R.id.icon1).setVisibility(View.VISIBLE);
                } else {
                    Toasts.show(MyTaskActivity.this, result.msg());
                }
            }

            @Override
            public void onStart() {
                DialogUtil.showLoading(MyTaskActivity.this, "正在处理...");
            }

            @Override
            public void onFinish() {
                DialogUtil.dismissLoading();
            }
        });
    }

    @OnItemClick(android.R.id.list)
    void onTaskItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as the adapter index, and the item is cast to
        // MyTaskDO.
        handleTaskClick((MyTaskDO)adapter.getItem(position), view);
    }

    /**
     * A null task is ignored. A done task, or any status other than the three checked, also falls
     * through with no effect.
     */
    public void handleTaskClick(MyTaskDO taskDO, View convertView) {
        if (taskDO != null) {
            if (taskDO.status == MyTaskDO.TASK_STATUS_DONE) {
            } else if (taskDO.status == MyTaskDO.TASK_STATUS_DOING) {
                //先领取任务
                finishTask(taskDO, convertView);
                // The tracking event is sent right after the claim starts, not after it succeeds.
                UmTracker.onEvent("0439020000200");
            }else if(taskDO.status == MyTaskDO.TASK_STATUS_TODO) {
                H5Handler.openWebPage(MyTaskActivity.this, taskDO.url);
                UmTracker.onEvent("0439010000200");
            }
        }
    }
}
