/*
 * Profile tab screen. It fills name, card number, head photo and integral total from a DoctorBean.
 * It uses the doctor cached by DoctorManager.instance, or, when none is cached, loads one through
 * HomePresenter and fills the views in the callback. The views are refilled on every resume and
 * after a successful UpdateDoctorInfoEvent. Four rows bound by MeFragment$$ViewBinder and a
 * settings button in the header open other screens, and each logs a UmTracker event with the
 * doctor id.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.event.CleanUIEvent;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.UpdateDoctorInfoEvent;
import com.belrebex.mango.component.h5.H5Urls;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.LoginHandler;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyInformationActivity;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity;
import com.belrebex.mango.doctor.view.activity.me.ServerMainActivity;
import com.belrebex.mango.doctor.view.activity.setting.SettingActivity;
import com.belrebex.mango.doctor.view.web.actions.impl.OpenUrlAction;
import com.belrebex.mango.doctor.view.widget.YMPreferenceView2;

import java.util.ArrayList;

import javax.inject.Inject;

public final class MeFragment extends BaseFragment {

    /**
     * These three are set during MeFragment$$ViewBinder.bind and nulled by its unbind, so they are
     * valid only while the view exists.
     */
    @Bind(R.id.tvDoctorName)
    TextView doctorName;

    @Bind(R.id.tvCardNum)
    TextView tvCardNum;

    @Bind(R.id.doctorImgView)
    ImageView doctorImgView;

    @Inject
    AccountManager accountManager;

    @Inject
    HomePresenter homePresenter;

    /**
     * Holds the last value read from DoctorManager.instance and is null when nothing was cached.
     * The loaded result in initView's callback is not stored here.
     */
    private DoctorBean doctor;

    private static final int REQ_CODE_MODIFY_DOCTOR = 1;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me;
    }

    @Override
    protected boolean showBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills accountManager and homePresenter from the singleton component. This must happen
        // before initView runs, because it uses homePresenter when no doctor is cached; onCreate
        // comes before view creation in the fragment lifecycle.
        CDI.getSingletonComponent().inject(this);
    }

    @Override
    public void afterViewCreated(View view) {
        setTitle(R.string.title_fragment_honor);

        initView();
        // 发送Um自定义事件
        UmTracker.trackWithDoctorId("LastPage");

        // The view returned for this layout becomes the settings button: a tap opens
        // SettingActivity and then logs MySetup.
        View settingView = initRightBtnArea(R.layout.item_common_headbar_item_font_icon);
        settingView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                UmTracker.trackWithDoctorId("MySetup");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the cache again on every resume, so changes to the cached doctor appear when the
        // screen returns. If nothing is cached, the views are left as they are and, unlike
        // initView, no load starts.
        doctor = DoctorManager.instance.getDoctor();
        if (doctor != null) {
            showDoctorInfo(doctor);
        }
    }

    private void initView() {
        doctor = DoctorManager.instance.getDoctor();
        if (doctor != null) {
            showDoctorInfo(doctor);
        } else {
            homePresenter.loadDoctorInfo(new Callback() {

                @Override
                public void onSuccess(Object result) {
                    // The cast requires the presenter to deliver a DoctorBean. A null result
                    // passes the cast and is dealt with in onDoctorLoaded.
                    DoctorBean doc = (DoctorBean) result;
                    onDoctorLoaded(doc);
                }

                public void onDoctorLoaded(DoctorBean doctor) {
                    // the screen may have been left while the doctor loaded
                    if (!isAdded()) {
                        return;
                    }
                    // A missing doctor is handled as a token error: the dialog is shown and the
                    // views stay unfilled.
                    if (null == doctor) {
                        LoginHandler.showTokenErrorDialog(getActivity());
                        return;
                    }
                    showDoctorInfo(doctor);
                }

            });

        }
    }

    @Override
    public void onEventMainThread(CleanUIEvent cleanUIEvent) {

    }

    /**
     * Needs a non-null doctor and an attached fragment, since it calls getString and getActivity.
     * The integral row is found in the activity's view tree, not through a bound field.
     */
    final void showDoctorInfo(DoctorBean doctor) {
        //设置姓名
        doctorName.setText(doctor.getName());
        //设置医号
        tvCardNum.setText(getString(R.string.ym_number, doctor.getCardNum()));
        // 加载头像
        ImageLoaders.displayLoader.display(doctorImgView,
                Servers.buildImgUrl(doctor.getHeadPhoto(), "head"), R.mipmap.ic_head);

        //设置积分
        YMPreferenceView2 YMPreferenceView2 = (YMPreferenceView2) getActivity().findViewById(R.id.me_money_layout);
        // The tip is the total followed by 积分; for example, a total of 120 gives "120积分".
        YMPreferenceView2.setTip(doctor.getIntegralTotal() + "积分");
        YMPreferenceView2.setTipsDisplay(true);
    }

    // 个人信息点击事件
    @OnClick(R.id.my_info_layout)
    void myInfoViewClick() {
        startActivity(new Intent(getActivity(), DoctorMyInformationActivity.class));
        UmTracker.trackWithDoctorId("MyAccountInfo");
    }

    @OnClick(R.id.me_money_layout)
    void moneyClick() {
        // The web screen gets one extra action, labelled 记录, that opens the WEALTH_LIST url. The
        // list goes in as the Serializable ArrayList extra WEB_ACTIONS, so OpenUrlAction must
        // itself be serializable when the intent is marshalled.
        OpenUrlAction action = new OpenUrlAction("记录", H5Urls.WEALTH_LIST.getUrl(), true);
        ArrayList list = new ArrayList<>();
        list.add(action);
        Intent intent = new Intent(getActivity(), ActiveWebViewActivity.class);
        intent.putExtra("WEB_TITLE", "财富");
        intent.putExtra("WEB_URL", H5Urls.WEALTH.getUrl());
        intent.putExtra("WEB_ACTIONS", list);
        intent.putExtra("WEB_NEED_TOKEN", true);
        startActivity(intent);
        UmTracker.trackWithDoctorId("MyWealth");
    }

    @OnClick(R.id.me_service_layout)
    void serverClick() {
        startActivity(new Intent(getActivity(), ServerMainActivity.class));
        UmTracker.trackWithDoctorId("MyServer");
    }

    @OnClick(R.id.me_invite_layout)
    void inviteClick() {
        startActivity(new Intent(getActivity(), InviteDoctorActivity.class));
        UmTracker.trackWithDoctorId("MyInvite");
    }


    /**
     * Reloads only when the update succeeded. initView reads the cache first, so the presenter is
     * called only if DoctorManager holds no doctor.
     */
    public void onEventMainThread(UpdateDoctorInfoEvent result) {
        if (result.result.isSuccess()) {
            initView();//重新加载医生信息
        }
    }

}
