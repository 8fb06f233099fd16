/*
 * Screen that cancels one referral. The record id comes from the launching intent, and the user
 * picks a reason on a wheel overlay or types one after choosing the last entry. Commit then sends
 * the reason through ReferralPresenter. initViews must run after the views are bound, since it
 * fills the wheel. The click handlers share cancelReason and the visibility of reasonEdt as their
 * state, and the overlay is shown and hidden only by toggling reasonPickLayout's visibility.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.view.widget.wheelview.WheelView;
import com.belrebex.mango.doctor.view.widget.wheelview.adapter.ArrayWheelAdapter;

import javax.inject.Inject;

public final class ReferralCancelActivity extends BaseActivity {

    @Bind(R.id.ref_cancel_reason_tv_layout)
    View reasonTvLayout;
    @Bind(R.id.ref_cancel_reason_tv)
    TextView reasonTv;
    @Bind(R.id.ref_cancel_reason_edt)
    EditText reasonEdt;

    @Bind(R.id.ref_cancel_reason_pick_layout)
    View reasonPickLayout;
    @Bind(R.id.ref_cancel_reason_pick_cancel)
    View reasonPickCancel;
    @Bind(R.id.ref_cancel_reason_pick_confirm)
    View reasonPickConfirm;
    @Bind(R.id.ref_cancel_reason_pick_wheel)
    WheelView reasonPickWheel;

    @Bind(R.id.ref_cancel_commit_btn)
    Button commitBtn;

    /**
     * Set from the intent extra, where -1 marks a missing extra.
     */
    long referralRecordId;
    /**
     * Null until a wheel entry is confirmed, and overwritten at commit by the typed text whenever
     * reasonEdt is shown.
     */
    String cancelReason;

    @Inject
    ReferralPresenter referralPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_referral_cancel;
    }

    @Override
    public void initViews() {
        referralRecordId = getIntent().getLongExtra("REFERRAL_RECORD_ID", -1);
        // Returning here skips both injection and wheel setup, so referralPresenter is left unset.
        if (referralRecordId == -1) {
            Toasts.showShortToast(this, "该转诊无效");
            finish();
            return;
        }
        CDI.getDefaultComponent().inject(this);

        // 初始化滚轮选择器
        setupReasonWheel();
    }

    private void setupReasonWheel() {
        // Order matters, because click_ReasonPickConfirm treats the last entry, 其他, as the
        // free-text option by comparing its text.
        String[] reasonArray = new String[]{"转诊医院选择错误", "协商一致取消", "患者不想转诊", "其他"};
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(this, reasonArray);
        adapter.setItemResource(R.layout.item_wheel_text);
        adapter.setItemTextResource(R.id.text);
        reasonPickWheel.setViewAdapter(adapter);
    }

    @OnClick(R.id.ref_cancel_reason_tv_layout)
    void click_ReasonTvLayout() {
        reasonPickLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ref_cancel_reason_pick_cancel)
    void click_ReasonPickCancel() {
        reasonPickLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.ref_cancel_reason_pick_confirm)
    void click_ReasonPickConfirm() {
        reasonPickLayout.setVisibility(View.GONE);
        int selectPos = reasonPickWheel.getCurrentItem();
        ArrayWheelAdapter<String> adapter = (ArrayWheelAdapter<String>) reasonPickWheel.getViewAdapter();
        // For example, the wheel at position 3 yields 其他, which shows reasonEdt, while position 0
        // hides it again.
        CharSequence text = adapter.getItemText(selectPos);
        reasonTv.setText(text);
        cancelReason = text.toString();
        if (TextUtils.equals(text, "其他")) {
            reasonEdt.setVisibility(View.VISIBLE);
        } else {
            reasonEdt.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ref_cancel_commit_btn)
    void click_Commit() {
        // A visible edit box means 其他 was confirmed, so the typed text replaces it; an empty box
        // leaves cancelReason empty, and the check below rejects it.
        if (reasonEdt.getVisibility() == View.VISIBLE) {
            cancelReason = reasonEdt.getText().toString();
        }
        if (TextUtils.isEmpty(cancelReason)) {
            Toasts.showShortToast(this, "请选择取消原因");
            return;
        }

        submitTask(new ReferralCancelActivity$1(this));
    }

    @OnClick(R.id.ref_cancel_reason_pick_layout)
    void click_ReasonPickLayout() {
        reasonPickLayout.setVisibility(View.GONE);
    }
}
