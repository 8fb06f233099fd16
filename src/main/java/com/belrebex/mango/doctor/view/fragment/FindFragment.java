/*
 * Toolbox tab screen. It inflates fragment_find, shows no back control, sets its title and logs
 * ToolMain with UmTracker once the view exists. Four entries, wired by FindFragment$$ViewBinder,
 * each open one activity and then log their own event with the doctor id. Three of them start a
 * plain intent; the health-education entry also sends extras.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.find.DrugSearchActivity;
import com.belrebex.mango.doctor.view.activity.find.HealthPropagandaActivity;
import com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.doctor.model.manager.FindManager;
import com.belrebex.mango.doctor.presenter.find.FindPresenter;
import javax.inject.Inject;

public final class FindFragment extends BaseFragment {
    @Inject
    FindPresenter findPresenter;
    @Inject
    FindManager findManager;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_find;
    }

    @Override
    protected boolean showBack() {
        return false;
    }

    /**
     * Runs after BaseFragment has created the content view, so the title can be set here and the
     * visit is logged each time the view is built.
     */
    @Override
    public void afterViewCreated(View view) {
        setTitle(R.string.title_fragment_toolbox);
        UmTracker.trackWithDoctorId("ToolMain");
    }

    @OnClick(R.id.daozhenView)
    void click_daozhenView() {
        // The activity is started first and the event is logged after it, so a tap both navigates
        // and tracks.
        startActivity(new Intent(getActivity(), ReferralHomeActivity.class));
        UmTracker.trackWithDoctorId("ToolRefArrange");
    }

    @OnClick(R.id.jianchazhiView)
    void click_jianchazhiView() {
        startActivity(new Intent(getActivity(), TestValuesSearchActivity.class));
        UmTracker.trackWithDoctorId("ToolTestValue");
    }

    @OnClick(R.id.yaopinView)
    void click_yaopinView() {
        startActivity(new Intent(getActivity(), DrugSearchActivity.class));
        UmTracker.trackWithDoctorId("ToolDrugSearch");
    }

    @OnClick(R.id.jiankangxuanjiaoView)
    void click_jiankangxuanjiaoView() {

        // Unlike the other three handlers, this intent carries extras. isFromWhere is the int 1
        // and userId is the string "-1", so the receiving activity must read them with getIntExtra
        // and getStringExtra.
        Intent intent = new Intent();
        intent.setClass(getActivity(), HealthPropagandaActivity.class);
        intent.putExtra("isFromWhere", 1);
        intent.putExtra("userId", "-1");
        startActivity(intent);
        UmTracker.trackWithDoctorId("ToolHealthEducation");

    }

}
