/*
 * Shown after the user finishes a task. It reads an ActivityBasicMsgBean from the intent extras
 * and builds a congratulation message chosen by the bean's numeric id. It then flags the task's
 * ActivityCompleteBean as checked and reports state "1" for it through
 * CallHelper.updateActivityState. loadBundle must run before showSucceedText and markCompleted,
 * because both dereference the bean it sets.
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
 * 积分界面（活动成功界面）
 */
public class ActivityCompleteActivity extends BaseActivity {
    /**
     * Stays null when the intent carries no extras; the text builder and markCompleted read it
     * without checking.
     */
    private ActivityBasicMsgBean activityBasicMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitycomplete);
        super.setPageName("活动成功界面");
        loadBundle();
        initTitle();
        showSucceedText();
        markCompleted();
    }

    private void loadBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            activityBasicMsg = (ActivityBasicMsgBean) bundle.getSerializable("ActivityBasicMsgBean");
        }
    }

    private void initTitle() {
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText("任务完成");

        View rightView = findViewById(R.id.rlForShow);
        rightView.setVisibility(View.GONE);
    }

    private void showSucceedText() {
        TextView succeedTextView = (TextView) findViewById(R.id.tvShowSucceedText);
        String succeedText = buildSucceedText();
        succeedTextView.setText(succeedText);
    }

    /**
     * 根据活动类型生成活动成功的文本
     *
     * @return 活动成功文本
     */
    private String buildSucceedText() {
        String text = "";
        String typeId = activityBasicMsg.getId();
        String integral = activityBasicMsg.getIntegral();
        String targetNum = activityBasicMsg.getTargetNum();
        // A non-numeric id throws NumberFormatException here. Ids other than 1, 2 and 3 fall
        // through the switch and leave the text empty.
        int type = Integer.valueOf(typeId);
        switch (type) {
            case 1: // 认证活动
                text = buildIntegralText(integral);
                break;
            case 2: // 邀请医生活动
                // Example: id "2", integral "50" and targetNum "3" give
                // "恭喜您已成功邀请3位医生朋友。50个积分已经打入您的积分账户…".
                text = buildInviteText(integral, targetNum);
                break;
            case 3: // 添加病患活动
                text = buildAddPatientText(integral, targetNum);
                break;
        }
        return text;
    }

    /**
     * 构造认证活动完成文本
     *
     * @param integral 积分
     * @return 成功文本
     */
    private String buildIntegralText(String integral) {
        StringBuilder builder = new StringBuilder();
        builder.append("恭喜您认证通过，成为芒果认证医生 ,");
        // The strings are appended as-is, so a null integral or count appears as the literal text
        // "null".
        builder.append(integral);
        builder.append("个积分已经打入您的积分账户,您可以在“我-积分账户”中查看积分明细。");
        return builder.toString();
    }

    /**
     * 构建添加患者活动成功文本
     *
     * @param integral 积分
     * @param num      数量
     * @return 成功文本
     */
    private String buildAddPatientText(String integral, String num) {
        StringBuilder builder = new StringBuilder();
        builder.append("恭喜您已成功添加");
        builder.append(num);
        builder.append("个管理病患，您可以使用芒果医生的服务提醒，健康宣教工具对病患进行全科管理。");
        builder.append(integral);
        builder.append("个积分已经打入您的积分账户,您可以在“我-积分账户”中查看积分明细。");
        return builder.toString();
    }

    /**
     * 构建邀请活动成功文本
     *
     * @param integral  积分
     * @param inviteNum 邀请数
     * @return 成功文本
     */
    private String buildInviteText(String integral, String inviteNum) {
        StringBuilder builder = new StringBuilder();
        builder.append("恭喜您已成功邀请");
        builder.append(inviteNum);
        builder.append("位医生朋友。");
        builder.append(integral);
        builder.append("个积分已经打入您的积分账户,您可以在“我-积分账户”中查看积分明细。");
        return builder.toString();
    }

    /**
     * 立即查看马上被点击的事件响应
     */
    public void onNowCheckEvent(View view) {
        // Opens the account screen without finishing this one, so Back returns here.
        Intent i = new Intent(ActivityCompleteActivity.this, MyAccountActivity.class);
        startActivity(i);
    }

    /**
     * 设置该任务完成标志
     */
    private void markCompleted() {
        ActivityCompleteBean activityComplete = activityBasicMsg.getActivityComplete();
        // The bean in memory is marked checked before the server update is sent; the id comes from
        // the same ActivityCompleteBean.
        activityComplete.setCheckedState();
        String id = activityComplete.getId();
        CallHelper.updateActivityState(this, id, "1");
    }


}
