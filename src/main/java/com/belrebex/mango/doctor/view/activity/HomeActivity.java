package com.belrebex.mango.doctor.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.ConnectivityChangeEvent;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.RemindTodayCountRefreshEvent;
import com.belrebex.mango.component.event.RequestAllPatientEvent;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.VersionUpgradeHandler;
import com.belrebex.mango.doctor.model.domain.patient.PatientRemindDO;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.fragment.FindFragment;
import com.belrebex.mango.doctor.view.fragment.HomeFragment2;
import com.belrebex.mango.doctor.view.fragment.MeFragment;
import com.belrebex.mango.doctor.view.fragment.PatientFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Main screen with four bottom tabs. It also fills the badges, refreshes patients, checks for an
 * upgrade and starts location updates.
 */
public final class HomeActivity extends BaseActivity
        implements HomeFragment2.NewMsgCallBack {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image loader is initialised here only when it is not already set.
        if (ImageLoaders.displayLoader == null) {
            ImageLoaders.init(App.getInstance());
        }
    }

    @Override public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Bind(android.R.id.tabhost)
    FragmentTabHost tabHost;

    @SuppressWarnings("unused")
    @Inject
    AccountManager accountManager;


    TextView unreadMsgText;

    @Inject
    HomePresenter homePresenter;

    @Inject
    PatientPresenter patientPresenter;

    @Override public void initViews() {
        // Injection must come before the calls below, which use homePresenter and
        // patientPresenter.
        CDI.getSingletonComponent().inject(this);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // With no extras the tab is 11, the first tab. With extras but no show_tab key, getByte
        // gives 0, and no tab has the tag Home_Tab_0.
        Pair<Byte, Byte> initialTab = getInitialTab();

        // Call setup() before adding tabs if loading TabHost using findViewById().
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // Adding tabs in array order fixes widget indices: 0 is home and 1 is patients, which the
        // badge lookups depend on.
        for (Tab t : Tab.tabs) addTab(t);

        tabHost.setCurrentTabByTag(Tab.tagFor(initialTab.second));
        tabHost.getTabWidget().setDividerDrawable(null);
        // This must run after the tabs are added, because it reads tab view 0.
        refreshUnreadBadge();


        refreshTodayRemindCount();
        refreshPatients();
        checkVersionUpgrade();

        startLocation();

        UmTracker.trackWithDoctorId("FirstPage");
    }

    private void refreshPatients() {
      patientPresenter.refreshPatients();
    }

    private void checkVersionUpgrade() {
        submitTask(new VersionUpgradeHandler(this));
    }

    private void addTab(Tab t) {
        View tabIndicator =
                getLayoutInflater().inflate(R.layout.item_main_bottom_tab, null);
        TextView title = (TextView) tabIndicator.findViewById(android.R.id.text1);
        TextView icon = (TextView) tabIndicator.findViewById(android.R.id.icon1);
        icon.setText(t.iconRes);
        title.setText(t.titleRes);

        TabHost.TabSpec tabSpec = tabHost.newTabSpec(t.tag).setIndicator(tabIndicator);
        Bundle args = new Bundle();
        tabHost.addTab(tabSpec, t.fragmentClass, args);
    }

    private Pair<Byte, Byte> getInitialTab() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return Pair.create((byte) 1, (byte) 11);
        } else {
            // Only show_tab is used by initViews; from_page is read but not used.
            return Pair.create(bundle.getByte("from_page"), bundle.getByte("show_tab"));
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ConnectivityChangeEvent event) {
        if (!event.connected) {
            Toasts.showShortToast(this, "无网络访问");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onResume() {
        super.onResume();
        refreshUnreadBadge();
    }

    //HomeFragment Callback
    @Override
    public void onNewMessage() {
        refreshUnreadBadge();
    }

    /**
     * The badge view is cached after the first successful lookup. If tab 0 has no unReadMsgView,
     * nothing is shown and the lookup is retried on the next call.
     */
    private void refreshUnreadBadge() {
        long unreadCount = homePresenter.getFeedCount();
        if (unreadMsgText == null) {
            unreadMsgText =
                    (TextView) tabHost.getTabWidget()
                            .getChildTabViewAt(0)
                            .findViewById(R.id.unReadMsgView);
            if (unreadMsgText == null) {
                return; // skip for safety
            }
        }
        // A count of zero or less hides the badge.
        if (unreadCount > 0) {
            unreadMsgText.setText(String.valueOf(unreadCount));
            unreadMsgText.setVisibility(View.VISIBLE);
        } else {
            unreadMsgText.setVisibility(View.GONE);
        }
    }

  private void refreshTodayRemindCount() {
    submitTask(new HomeActivity$1(this));
  }

  /**
   * Looked up on every call and not cached, so tab 1's indicator must contain unReadMsgView.
   */
  private void updateRemindBadge(int count) {
        TextView remindText = (TextView) tabHost.getTabWidget().getChildTabViewAt(1)
                .findViewById(R.id.unReadMsgView);

        if (count > 0) {
            remindText.setText(String.valueOf(count));
            remindText.setVisibility(View.VISIBLE);
        } else {
            remindText.setVisibility(View.GONE);
        }
    }

    /**
     * Does not touch views; it posts the count so that onEventMainThread updates the badge.
     */
    public void onEventAsync(RequestAllPatientEvent event){
        if(event.refresh){
            List<PatientRemindDO> todayReminders = patientPresenter.getTodayReminders();
            int size = 0;
            // A null or empty list gives a count of 0.
            if (Verifier.isNotEmpty(todayReminders)) {
                size = todayReminders.size();
            }
            EventBus.post(new RemindTodayCountRefreshEvent(size));
        }
    }

    public void onEventMainThread(RemindTodayCountRefreshEvent event){
        updateRemindBadge(event.count);
    }

    private void startLocation() {
        // Created with the application context rather than the activity.
        LocationClient mLocClient = new LocationClient(getApplicationContext());
        mLocClient.b(new HomeActivity$2(this));

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.a("bd09ll");
        // 4 * 60 * 60 * 1000 = 14,400,000, which is four hours if read as milliseconds.
        option.a(4 * 60 * 60 * 1000);
        option.a(false);
        option.b(true);
        option.c(false);
        option.e(true);
        option.f(true);
        option.i(false);
        option.h(false);
        option.j(false);

        mLocClient.setLocOption(option);
        mLocClient.h();		//启动监听
    }

    void handleLocation(final BDLocation location) {
        // The upload is handed to submitTask instead of running in the listener.
        submitTask(new HomeActivity$3(this, location));
    }

    /**
     * Tab descriptor. Its tag is built from tabId, so tagFor(show_tab) finds the matching tab.
     */
    public static class Tab {
        final int iconRes;
        final int titleRes;
        final Class<? extends Fragment> fragmentClass;
        final String tag;

        public Tab(int titleRes, byte tabId, int iconRes,
                   Class<? extends Fragment> fragmentClass) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.fragmentClass = fragmentClass;
            this.tag = tagFor(tabId);
        }

        public static String tagFor(byte tabId) {
            // For example, tabId 12 gives "Home_Tab_12".
            return "Home_Tab_" + tabId;
        }

        /**
         * Array order is the widget index order used by the badge lookups at indices 0 and 1.
         */
        public static final Tab[] tabs = {
                new Tab(R.string.title_fragment_home, (byte) 11, R.string.icon_font_home, HomeFragment2.class),
                new Tab(R.string.title_fragment_patient, (byte) 12, R.string.icon_font_address_book,
                        PatientFragment.class),
                new Tab(R.string.title_fragment_toolbox, (byte) 13, R.string.icon_font_toolbox,
                        FindFragment.class),
                new Tab(R.string.title_fragment_honor, (byte) 14, R.string.icon_font_honor, MeFragment.class),
        };
    }
}
