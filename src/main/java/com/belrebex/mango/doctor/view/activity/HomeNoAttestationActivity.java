/*
 * Shows the home screen for a doctor whose examine state has not yet reached 3: a header with the
 * doctor's name and an attestation button, above a list of feeds read from the presenter's cache.
 * initViews injects dependencies, loads the current doctor, builds the header and the list, then
 * asks the presenter to load feeds. The list is re-read from the cache on a GetFeedsEvent, after a
 * confirmed deletion and in every onResume. A DoctorReviewEvent carrying state 3 replaces this
 * screen with HomeActivity. Taps open a feed by its type, and long presses offer deletion unless
 * the feed's top flag is 1.
 */
package com.belrebex.mango.doctor.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.DoctorReviewEvent;
import com.belrebex.mango.component.event.GetFeedsEvent;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.FeedsHandler;
import com.belrebex.mango.doctor.biz.handler.LoginHandler;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;
import com.belrebex.mango.doctor.view.activity.me.AttestationActivity;
import com.belrebex.mango.doctor.view.activity.me.FeedsDetailActivity;
import com.belrebex.mango.doctor.view.adapter.HomeMsgListAdapter;
import com.belrebex.mango.doctor.view.widget.ListScrollHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class HomeNoAttestationActivity extends BaseActivity {

    /**
     * examineState and feeds are static, so they outlive any one instance of this activity. onResume
     * checks adapter for null before using it.
     */
    private HomeMsgListAdapter adapter;
    private static int examineState = 0;
    private static List<FeedsEntity> feeds = new ArrayList<>();
    /**
     * Found by id in setupListView rather than bound, and also handed to the ListScrollHelper
     * singleton.
     */
    ListView backlogListView;
    /**
     * Overwritten with the list's scroll offsets each time scrolling comes to rest.
     */
    int scrollX = 0;
    int scrollY = 0;
    @Inject
    HomePresenter homePresenter;
    @Bind(R.id.attestationBtn)
    Button attestationBtn;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Inject
    PatientManager patientManager;
    private Context context;
    private DoctorBean doctor;

    @Override
    public int getLayoutId() {
        return R.layout.home_page_no_attestation;
    }

    @Override
    public void initViews() {
        // Must run first, because setupListView and loadFeeds use homePresenter and setupAdapter
        // passes patientManager to the adapter.
        CDI.getDefaultComponent().inject(this);
        context = this;
        // Kept in a field because setupHeader, setupListView, openFeed and refreshFeeds all read
        // the doctor's name or id from it.
        doctor = DoctorManager.instance.getDoctor();
        setupHeader();
        setupListView();
        loadFeeds();
    }

    private void setupHeader() {
        // Outline-only background: a 1-pixel stroke of color -1 (0xFFFFFFFF, opaque white), a
        // transparent fill and 5-pixel corners.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(1, -1);
        drawable.setColor(Color.TRANSPARENT);
        drawable.setCornerRadius(5f);
        attestationBtn.setBackgroundDrawable(drawable);

        // State 1 replaces the button text; any other state keeps the text from the layout.
        examineState = doctor.getExamineState();
        if (examineState == 1) {
            attestationBtn.setText("认证中");
        }
        tvTitle.setText(doctor == null ? getString(R.string.app_name) : doctor.getName());
    }

    private void setupListView() {
        backlogListView = (ListView) findViewById(R.id.backlogListview);

        ListScrollHelper.getInstance().setListView(backlogListView);
        backlogListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        backlogListView.setVerticalScrollBarEnabled(false);
        backlogListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Offsets are captured only at SCROLL_STATE_IDLE, so they hold the position where
                // the list stopped, not values from the middle of a scroll.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    scrollX = backlogListView.getScrollX();
                    scrollY = backlogListView.getScrollY();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The first display uses whatever the cache holds before loadFeeds runs; later data
        // reaches the list only when refreshFeeds or onResume re-read the cache.
        feeds = homePresenter.getCachedFeeds(doctor.getId());
        setupAdapter();
    }


    private void setupAdapter() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;

        // Sizes come from the screen: the adapter gets height/12.8 and width/24, so a 1920x1080
        // screen passes 150 and 45.
        adapter = new HomeMsgListAdapter(this, screenHeight / (float) 12.8, screenWidth / (float) 24.0, patientManager);
        adapter.setData(feeds);
        backlogListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        backlogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Delegates to public methods so the click logic lives outside the anonymous
                // listener.
                handleItemClick(adapterView, view, i, l);
            }
        });

        backlogListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                return handleItemLongClick(adapterView, view, i, l);
            }
        });
    }

    private void loadFeeds() {
        homePresenter.loadFeeds();
    }

    /**
     * The onEventMainThread name follows the EventBus convention for delivery on the main thread,
     * so the handler may touch views directly.
     */
    public void onEventMainThread(GetFeedsEvent event) {
        refreshFeeds();
    }

    /**
     * State 2 sets the button text, and state 3 opens HomeActivity and finishes this screen so it
     * leaves the back stack. Any other state changes nothing, and the static examineState is not
     * updated here.
     */
    public void onEventMainThread(DoctorReviewEvent event) {
        doctor = DoctorManager.instance.getDoctor();
        if (doctor.getExamineState() == 2) {
            attestationBtn.setText("立即认证");
        } else if (doctor.getExamineState() == 3) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    public void handleItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The feed is taken from the adapter by position; a null item skips both navigation and
        // tracking.
        FeedsEntity feed = (FeedsEntity) adapterView.getAdapter().getItem(i);
        if (feed != null) {
            int feedsType = feed.getType();
            String sourceId = feed.getSourceId();
            // Only feeds with a positive message count are reported to the presenter, and this
            // happens before navigation.
            if (feed.getMsgCount() > 0) {
                homePresenter.updateFeed(feedsType, sourceId);
            }
            // Types 0, 1 and 2 go through FeedsHandler, and type 4 opens FeedsDetailActivity with
            // the group title and source id as extras. Any other type only reaches the tracking
            // call below, which runs for every non-null feed.
            if (feed.getType() == 1 || feed.getType() == 0 || feed.getType() == 2) {
                openFeed(feed);
            } else if (feed.getType() == 4) {
                Intent feedsDetailIntent = new Intent(HomeNoAttestationActivity.this, FeedsDetailActivity.class);
                feedsDetailIntent.putExtra("GroupTitle", feed.getGroupTitle());
                feedsDetailIntent.putExtra("sourceID", feed.getSourceId());
                startActivity(feedsDetailIntent);
            }
            UmTracker.trackWithSource("FirstMessageFlow", sourceId);
        }
    }

    public boolean handleItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        final FeedsEntity feeds = (FeedsEntity) adapterView.getAdapter().getItem(i);
        // A feed whose top flag is 1 cannot be deleted and gets a toast instead. Either way the
        // method returns true, which consumes the long press so no ordinary item click follows it.
        if (feeds.getTop() != 1) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_tips_title)
                    .setMessage(R.string.delete_home_msg_tips)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // After confirmation the feed is deleted, then the list is
                            // reloaded from the cache.
                            homePresenter.deleteFeed(feeds);
                            refreshFeeds();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            Toasts.showLongToast(this, getString(R.string.home_top_msg_not_delete));
        }
        return true;
    }

    private void openFeed(FeedsEntity feeds) {
        // A new FeedsHandler is built for each tap with the doctor's id. isH5 chooses between
        // opening a web view and running the handler's action.
        FeedsHandler feedsHandler = new FeedsHandler(feeds, doctor.getId(), this);
        feedsHandler.setPatientManager(patientManager);
        if (feedsHandler.isH5()) {
            feedsHandler.openWebView();
        } else {
            feedsHandler.handleAction();
        }
    }

    /**
     * Re-reads the cache for the current doctor and pushes the result into the adapter; it is
     * called from the GetFeedsEvent handler and after a deletion.
     */
    final void refreshFeeds() {
        feeds = homePresenter.getCachedFeeds(doctor.getId());
        // A null cache leaves the adapter showing its previous data. onResume, by
        // contrast, passes whatever it gets.
        if (feeds == null) {
            return;
        }
        adapter.setData(feeds);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.attestationBtn)
    public void attestation() {
        // context was set to this activity in initViews.
        startActivity(new Intent(context, AttestationActivity.class));
    }

    @OnClick(R.id.contact_custom)
    public void contactCustom() {
        startActivity(new Intent(this, ChatActivity.class));
    }

    @OnClick(R.id.exist_info_text)
    public void exist() {
        // Confirming hands this activity to LoginHandler.goToLogin; cancelling only dismisses the
        // dialog.
        new AlertDialog.Builder(this).setTitle(R.string.dialog_tips_title).setMessage("确定要退出？").setPositiveButton(getString(android.R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        LoginHandler.goToLogin(HomeNoAttestationActivity.this);
                    }
                }).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新从后台切换回来，判断医生当前的审核状态并同步更新
        doctor = DoctorManager.instance.getDoctor();
        // Refreshes the static examineState on each resume. Unlike setupHeader, this also handles
        // state 2 by setting the button text back.
        examineState = doctor.getExamineState();

        if (examineState == 1) {
            attestationBtn.setText("认证中");
        } else if (examineState == 2) {
            attestationBtn.setText("立即认证");
        }

        feeds = homePresenter.getCachedFeeds(doctor.getId());
        if (adapter != null) {
            adapter.setData(feeds);
            adapter.notifyDataSetChanged();
        }
    }
}
