/*
 * Shown when a task has failed. It sets the title, reads the ActivityBasicMsgBean from the intent
 * extras, then flags the bean's ActivityCompleteBean as checked. markFailed reports state "1"
 * through CallHelper.updateActivityState, the same value the success screen sends. loadBundle must
 * run before markFailed, because markFailed dereferences the bean it sets.
 */
package com.callalix.yimidoctor.serve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.serve.bean.ActivityBasicMsgBean;
import com.callalix.yimidoctor.serve.bean.ActivityCompleteBean;
import com.callalix.yimidoctor.serve.request.CallHelper;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 活动失败界面
 */
public class ActivityFailActivity extends BaseActivity {
    /**
     * Stays null when the intent carries no extras; markFailed reads it without checking.
     */
    private ActivityBasicMsgBean activityBasicMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityfail);
        super.setPageName("活动失败界面");
        initTitle();
        loadBundle();
        markFailed();
    }

    /**
     * 读取传递过来的对象
     */
    private void loadBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            activityBasicMsg = (ActivityBasicMsgBean) bundle.getSerializable("ActivityBasicMsgBean");
        }
    }

    /**
     * 初始化页面顶部控件
     */
    private void initTitle() {
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText("任务失败");

        View rightView = findViewById(R.id.rlForShow);
        rightView.setVisibility(View.GONE);
    }

    /**
     * 设置该任务已查看标志
     */
    private void markFailed() {
        ActivityCompleteBean activityComplete = activityBasicMsg.getActivityComplete();
        // The id is read before the bean is marked checked; the success screen does the same two
        // steps in the opposite order, and both send the same id and state.
        String id = activityComplete.getId();
        activityComplete.setCheckedState();
        CallHelper.updateActivityState(this, id, "1");
    }

}
