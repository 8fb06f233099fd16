/*
 * Runs the doctor's home screen: a collapsible header with avatar, name and title, a grid of top
 * cards, and a pull-to-refresh list of feed messages. onCreate injects the presenters and managers
 * and reads the current doctor; afterViewCreated starts presenter loads for sign info, top cards
 * and feeds, then wires the adapters and listeners. Load results come back through the
 * onEventMainThread handlers, which update the grid adapter, the sign flag and the name, or reread
 * the presenter's feed cache through refreshFeedsData. Scroll position and pull offset both feed
 * refreshHeaderAvatarSize, which resizes the header and fades the title.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.GetFeedsEvent;
import com.belrebex.mango.component.event.GetSignInfoEvent;
import com.belrebex.mango.component.event.GetTopCardEvent;
import com.belrebex.mango.component.event.LoadDoctorSuccessEvent;
import com.belrebex.mango.component.event.UpdateDoctorInfoEvent;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.AttestationHandler;
import com.belrebex.mango.doctor.biz.handler.FeedsHandler;
import com.belrebex.mango.doctor.model.domain.home.HomeOptionMenuBean;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.domain.me.SignDO;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.model.entity.TopCardEntity;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.HomeManager;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyInformationActivity;
import com.belrebex.mango.doctor.view.activity.me.FeedsDetailActivity;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity;
import com.belrebex.mango.doctor.view.activity.me.SignActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientChoiceActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.doctor.view.adapter.GridViewAdapter;
import com.belrebex.mango.doctor.view.adapter.HomeMsgListAdapter;
import com.belrebex.mango.doctor.view.widget.FontIcon;
import com.belrebex.mango.doctor.view.widget.popuwindow.OptionMenuDropdownPopup;
import com.belrebex.mango.doctor.view.widget.popuwindow.OptionMenuItemAdapter;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshBase;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public final class HomeFragment extends BaseFragment implements View.OnTouchListener {

    /**
     * These view fields are filled by the view binder once the layout is inflated and reset to
     * null on unbind, so they are only usable in between.
     */
    @Bind(R.id.listView) PullToRefreshListView pullToListView;
    @Bind(R.id.plus) View plus;
    @Bind(R.id.avatar_layout) View avatarLayout;
    @Bind(R.id.gridView) GridView gridView;
    @Bind(R.id.doctor_name) TextView doctorName;
    @Bind(R.id.tvTitle) TextView tvTitle;
    @Bind(R.id.loadingView) ImageView loadingView;
    @Bind(R.id.unSignFlag) TextView unSignFlag;
    @Bind(R.id.auth_flag) FontIcon authFlag;
    @Bind(R.id.avatar_layout_auth) RelativeLayout avatarLayoutAuth;
    @Bind(R.id.avatarView) ImageView avatarView;


    /**
     * The injected fields stay null until the inject call in onCreate, so no presenter method may
     * run before it.
     */
    @Inject HomePresenter homePresenter;
    @Inject PatientManager patientManager;
    @Inject DoctorManager doctorManager;
    @Inject PatientPresenter patientPresenter;
    Activity activity;
    private View headView;
    private LinearLayout mTopCardView;

    private WindowManager mWindowManager;

    private int screenWidth;
    /**
     * The header's full height in pixels, read from resources in afterViewCreated. It is the base
     * for all scaling in refreshHeaderAvatarSize.
     */
    int maxAvatarLayHeight;
    private int maxAvatarHeight;

    /**
     * The popup is built lazily on the first plus tap and then reused for later taps.
     */
    OptionMenuDropdownPopup popup;
    GridViewAdapter mGridViewAdapter;

    private HomeMsgListAdapter backlogAdapter;

    private DoctorBean doctor;

    /**
     * The name text size used when the header is fully open; setTextSize with a float treats it as
     * sp.
     */
    private static int DOCTORNAMESIZE = 16;

    // 首页卡片信息是否已经显示了
    private boolean isShowTopCard = false;
    /**
     * Stays null unless the host activity implements NewMsgCallBack.
     */
    private NewMsgCallBack newMsgCallBack;


    /**
     * Starts as an empty list so the adapter has data before the first cache read. Afterwards it
     * holds whatever getCachedFeeds returned, which may be null.
     */
    private List<FeedsEntity> feedsEntityList = Collections.emptyList();

    private String doctorID = "";


    private boolean isAttestation = false; // 是否处于认证审核过程中

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Host activities that do not implement the interface simply receive no new-message
        // notifications.
        if (context instanceof NewMsgCallBack) {
            newMsgCallBack = (NewMsgCallBack) context;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection has to come first, since the presenters used in afterViewCreated and later are
        // set here.
        CDI.getSingletonComponent().inject(this);
        // getDoctor must return a doctor at this point, because its id is read on the next line.
        doctor = DoctorManager.instance.getDoctor();
        doctorID = doctor.getId();
        activity = getActivity();
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = mWindowManager.getDefaultDisplay().getWidth();
    }

    @Override
    public void afterViewCreated(View view) {
        // Each of these three calls starts a load whose result arrives later as an event, so the
        // adapters below are created before any result can reach them.
        requestSignDays();
        initTopCardList(false);
        // 用户消息模块
        getAllFeedsList();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float displayWidth = dm.widthPixels;
        float displayHeight = dm.heightPixels;

        // Item sizes come from the screen size; on a 1080x1920 display the adapter receives 45 and
        // 150 pixels.
        backlogAdapter = new HomeMsgListAdapter(activity, displayWidth / 24f, displayHeight / 12.8f,
                patientManager);
        backlogAdapter.setData(feedsEntityList);
        ListView actualListView = pullToListView.getRefreshableView();
        // The placeholder header takes list position 0. Because it carries no data, getItem
        // returns null for it, and the click handlers rely on that null.
        actualListView.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_header_holder, null));

        actualListView.setAdapter(backlogAdapter);

        // 顶部Gridview卡片
        List<TopCardEntity> topCardEntitySet = HomeManager.defaultTopCards();
        mGridViewAdapter = new GridViewAdapter(activity);
        mGridViewAdapter.setData(topCardEntitySet);
        // This local lookup through the activity shadows the bound gridView field.
        GridView gridView = (GridView) activity.findViewById(R.id.gridView);
        gridView.setAdapter(mGridViewAdapter);
        gridView.setOnItemClickListener(new MyGridViewOnItemClick());
        // 用户信息
        initDoctorInfo();

        maxAvatarLayHeight = getResources().getDimensionPixelSize(R.dimen.home_avatar_lay_max_height);
        maxAvatarHeight = getResources().getDimensionPixelSize(R.dimen.home_avatar_max_height);
        pullToListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int change = maxAvatarLayHeight;
                if (firstVisibleItem == 0) {
                    View firstVisibleView = view.getChildAt(0);
                    if (firstVisibleView != null) {
                        change = Math.max(0, Math.min(maxAvatarLayHeight, firstVisibleView.getTop() + maxAvatarLayHeight));
                    }
                } else {
                    change = 0;
                }

                refreshHeaderAvatarSize(change);
            }
        });
        pullToListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // This placeholder text stays until GetFeedsEvent or GetTopCardEvent writes the
                // doctor's name back.
                doctorName.setText("同步中...");
                initTopCardList(true);
                getAllFeedsList();
                // The spinner is ended at once while the loads continue; GetFeedsEvent also ends
                // it when feeds arrive.
                pullToListView.onRefreshComplete();
            }

            @Override
            public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        pullToListView.setOnPullOffset(new PullToRefreshBase.OnPullOffset() {
            @Override
            public void onPullReset(float offSet) {
            }

            @Override
            public void onPullOffset(float offSet) {
                // The pull offset is added to the full height. With a max of 300, an offset of 40
                // gives 340, which grows the header while skipping the avatar and name scaling
                // that only apply up to the max.
                int change = (int) (maxAvatarLayHeight + offSet);
                refreshHeaderAvatarSize(change);
            }
        });

        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClick_listView(parent, view, position, id);
            }
        });
        actualListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return onItemLongClick_listView(parent, view, position, id);
            }
        });

        refreshFeedsData();
        headView = activity.findViewById(R.id.header);
    }

    /**
     * Resizes the header from a target height. The layout, overlay and title alpha change only
     * when the target differs from the measured height, whereas the name size is updated on every
     * call up to the max. The avatar scales in proportion: a target of 150 of a 300 max, with a
     * 120 avatar max, gives an avatar height of 60.
     */
    final void refreshHeaderAvatarSize(int change) {
        int oldLayHeight = avatarLayout.getMeasuredHeight();
        int oldImgHeight = avatarView.getMeasuredHeight();
        if (change != oldLayHeight) {
            // layout
            ViewGroup.LayoutParams layParams = avatarLayout.getLayoutParams();
            layParams.height = change;
            avatarLayout.setLayoutParams(layParams);
            if (change <= maxAvatarLayHeight) {
                // avatar
                float avatarChange = (((float) change / (float) maxAvatarLayHeight) * (float) maxAvatarHeight);
                ViewGroup.LayoutParams imgParams = avatarView.getLayoutParams();
                imgParams.height = (int) (avatarChange);
                avatarView.setLayoutParams(imgParams);
                FrameLayout.LayoutParams imgParams1 = new FrameLayout.LayoutParams(imgParams.width, imgParams.height);
                // avatar 标识
                ViewGroup.LayoutParams authParams = authFlag.getLayoutParams();
                authFlag.setLayoutParams(authParams);
                authFlag.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            }

            // 上层View
            ViewGroup.LayoutParams authAvatarParams = avatarLayoutAuth.getLayoutParams();
            authAvatarParams.height = change;
            avatarLayoutAuth.setLayoutParams(authAvatarParams);
            avatarLayoutAuth.setGravity(Gravity.CENTER);

            // 顶部文字颜色
            float alphaColor = ((float) change / (float) maxAvatarLayHeight) * 255f;
            alphaColor = 255f - (alphaColor > 255f ? 255f : alphaColor);
            tvTitle.setTextColor(Color.argb((int) alphaColor, 0xff, 0xff, 0xff));
        }
        // The name and auth icon shrink with the header. For example, 150 of 300 gives 8 sp, and
        // the cap keeps the size at or below 16.
        if (change <= maxAvatarLayHeight) {
            float chage = (((float) change / (float) maxAvatarLayHeight) * (float) DOCTORNAMESIZE);
            if (chage > DOCTORNAMESIZE) {
                chage = DOCTORNAMESIZE;
            }
            doctorName.setTextSize(chage);
            authFlag.setTextSize(chage);
        }
    }

    /**
     * Reads the presenter's cached feeds for this doctor and pushes them into the list. Every
     * non-null read also notifies the host, whether or not anything changed.
     */
    final void refreshFeedsData() {
        feedsEntityList = this.homePresenter.getCachedFeeds(doctorID);
        // A null cache keeps whatever the adapter already shows; an empty one clears it.
        if (feedsEntityList != null) {
            backlogAdapter.setData(feedsEntityList);
            backlogAdapter.notifyDataSetChanged();
            if (newMsgCallBack != null) {
                newMsgCallBack.notifyNewMsg();
            }
        }
    }

    final void getAllFeedsList() {
        // The load is asynchronous; GetFeedsEvent triggers the cache reread that shows its result.
        this.homePresenter.loadFeeds();
    }

    final void initTopCardList(boolean forceLoad) {
        // 顶部Gridview卡片
        this.homePresenter.loadTopCards(forceLoad);
    }

    private void requestSignDays() {
        // Sign info is fetched only when the stored sign date for this doctor is not today, so
        // repeated opens on the same day skip the request.
        if (!DateUtil.isSameDay(AppSPrefs.getSignToday(doctor.getId()))) {
            homePresenter.loadSignInfo();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int scrollY = v.getScrollY();
                if (scrollY == 0) {
                }
                break;
            default:
                break;
        }
        // Returning false leaves every touch unconsumed.
        return false;
    }

    public void onItemClick_listView(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the header placeholder, whose null item makes the whole handler do
        // nothing.
        FeedsEntity entity = (FeedsEntity) parent.getAdapter().getItem(position);
        int msgtype;
        if (entity != null) {
            // 跳转到相应页面
            msgtype = entity.getType();
            String sourceID = entity.getSourceId();
            // Only entries with unread messages are reported to the presenter as read.
            if (entity.getMsgCount() > 0) {
                homePresenter.updateFeed(msgtype, sourceID);
            }
            // Types 0, 1 and 2 go through FeedsHandler, and type 4 opens the detail screen. Other
            // types only reach the tracking call below.
            if (entity.getType() == 1 || entity.getType() == 0 || entity.getType() == 2) {
                feedsItemOnclick(entity);
            } else if (entity.getType() == 4) {
                Intent intent = new Intent(activity, FeedsDetailActivity.class);
                intent.putExtra("GroupTitle", entity.getGroupTitle());
                intent.putExtra("sourceID", entity.getSourceId());
                activity.startActivity(intent);
            }
            UmTracker.trackWithSource("FirstMessageFlow", sourceID);
        }
    }

    public void onEventMainThread(UpdateDoctorInfoEvent event) {
        // A failed update leaves the shown name and avatar unchanged.
        if (event.result.isSuccess()) {
            initDoctorInfo();
        }
    }

    public void onEventMainThread(LoadDoctorSuccessEvent event) {
        // Replaces the cached doctor with the loaded one; the id kept in doctorID is not updated.
        doctor = event.doctor;
        doctorName.setText(doctor.getName());
        Toasts.showShortToast(getActivity(), doctor.getName());
    }

    public void onEventMainThread(GetFeedsEvent event) {
        // Feed arrival ends the initial loading state by hiding the spinner and showing the plus
        // button. It then rereads the cache, stops any refresh animation and restores the name
        // that a pull had replaced.
        loadingView.refreshDrawableState();
        loadingView.setVisibility(View.GONE);
        plus.setVisibility(View.VISIBLE);
        refreshFeedsData();
        pullToListView.onRefreshComplete();
        doctorName.setText(doctor.getName());
    }


    /**
     * 顶部空间获取后执行方法
     */
    public void onEventMainThread(GetTopCardEvent event) {
        // A null or empty result keeps the cards currently in the grid, which start as the default
        // cards.
        if (event.cards != null && !event.cards.isEmpty()) {
            mGridViewAdapter.setData(event.cards);
            mGridViewAdapter.notifyDataSetChanged();
            doctorName.setText(doctor.getName());
        }
    }

    public void onEventMainThread(GetSignInfoEvent event) {
        ApiResult<SignDO> apiResult = event.signInfo;
        // A failed result leaves the unsigned flag in whatever state it already had.
        if (apiResult.isSuccess()) {
            if (!apiResult.getData().isSigned()) {
                unSignFlag.setVisibility(View.VISIBLE);
            } else {
                unSignFlag.setVisibility(View.GONE);
            }
        }
    }

    private void initDoctorInfo() {
        doctor = DoctorManager.instance.getDoctor();

        doctorName.setText(doctor.getName());
        // The name is reset to full size even if the header is currently collapsed; the next
        // scroll or pull rescales it.
        doctorName.setTextSize(DOCTORNAMESIZE);
        ImageLoaders.displayLoader.displayImage(avatarView, doctor.getHeaderUrl());
    }

    /**
     * Offers deletion of a feed entry on long press. Pinned entries (top equal to 1) only show a
     * notice. The press is consumed for every real entry.
     */
    public boolean onItemLongClick_listView(AdapterView<?> parent, View view, int position, long id) {
        final FeedsEntity entity = ((FeedsEntity) parent.getAdapter().getItem(position));
        // the list header has no feed behind it
        if (entity == null) {
            return false;
        }
        if (entity.getTop() != 1) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.dialog_tips_title)
                    .setMessage(R.string.delete_home_msg_tips)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Deletes the entity through the presenter, then rereads the cache so
                            // the list reflects it.
                            homePresenter.deleteFeed(entity);
                            refreshFeedsData();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            Toasts.showLongToast(activity, activity.getString(R.string.home_top_msg_not_delete));
        }
        return true;
    }


    private void feedsItemOnclick(FeedsEntity entity) {
        // The handler receives the managers it needs before use. Entries it marks as H5 open in a
        // web view; all others run its native action.
        FeedsHandler handler = new FeedsHandler(entity, doctorID, activity);
        handler.setPatientManager(patientManager);
        handler.setPatientPresenter(patientPresenter);
        boolean isH5 = handler.isH5();
        if (isH5) {
            handler.openWebView();
        } else {
            handler.handleAction();
        }
    }

    @OnClick(R.id.avatarView)
    void OnClick_avatarView() {
        Intent intent = new Intent(getActivity(), DoctorMyInformationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.sign_info_text)
    public void signClick() {
        // Opens the sign screen with the sign screen's own request code.
        startActivityForResult(new Intent(activity, SignActivity.class), SignActivity.REQUEST_CODE);
    }

    @OnClick(R.id.plus)
    public void plusClick(View v) {
        // The anchor is looked up through the activity instead of using the passed view.
        showMenuPopup(activity.findViewById(R.id.plus));
    }

    public interface NewMsgCallBack {
        void notifyNewMsg();
    }


    /**
     * Dispatches a top-card tap by the card's type string and then by its action or link. Both
     * values must be non-null, because switching on a null String throws. Unknown types or actions
     * do nothing, and only the first three grid positions are tracked.
     */
    class MyGridViewOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TopCardEntity topCardEntity = (TopCardEntity) parent.getAdapter().getItem(position);
            String link = "";
            switch (topCardEntity.getType()) {
                case "native":
                    String action = topCardEntity.getActionOrLink();
                    switch (action) {
                        case "addPatient":
                            Intent intent = new Intent(activity, PatientAddBySelectActivity.class);
                            activity.startActivity(intent);
                            break;
                        case "nf_referral":
                            // The result is kept in the field. When the prompt is shown, the early
                            // return skips both the referral screen and the tracking below.
                            isAttestation = AttestationHandler.promptAttestationIfNeeded(activity);
                            if (!isAttestation) {
                                intent = new Intent(activity, ReferralHomeActivity.class);
                                activity.startActivity(intent);
                            } else {
                                return;
                            }
                            break;
                        case "invitate":
                            intent = new Intent(activity, InviteDoctorActivity.class);
                            activity.startActivity(intent);
                            break;
                        default:
                            break;
                    }
                    break;
                case "html5":
                    link = topCardEntity.getActionOrLink();
                    Intent intent = new Intent(activity, ActiveWebViewActivity.class);
                    intent.putExtra("WEB_NEED_DOCTORID", true);
                    intent.putExtra("WEB_NEED_TOKEN", true);
                    intent.putExtra("WEB_URL", link);
                    intent.putExtra("WEB_TITLE", "芒果医生");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
            switch (position) {
                case 0:
                    UmTracker.trackWithDoctorId("FirstCard01");
                    break;
                case 1:
                    UmTracker.trackWithDoctorId("FirstCard02");
                    break;
                case 2:
                    UmTracker.trackWithDoctorId("FirstCard03");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rereads the feed cache each time the screen returns to the foreground, so changes made on
     * other screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshFeedsData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the dropdown once, anchored to the first view passed in, and on later calls toggles
     * it between shown and dismissed.
     */
    private void showMenuPopup(View anchorView) {
        if (popup == null) {
            popup = new OptionMenuDropdownPopup(activity, anchorView);
            popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setBackgroundResId(R.drawable.pop_bg_white);
            popup.setVerticalOffset(10);
            OptionMenuItemAdapter adapter = new OptionMenuItemAdapter(activity);
            List<HomeOptionMenuBean> list = new ArrayList<>();
            HomeOptionMenuBean contactPatientBean = new HomeOptionMenuBean();
            contactPatientBean.setIcon(getString(R.string.icon_font_avatar));
            contactPatientBean.setName(getString(R.string.contact_pat));
            contactPatientBean.setIconColor("#2bb300");
            // The order of additions fixes the menu positions: the patient entry is 0 and the
            // customer-service entry is 1, which must match the constants below.
            list.add(contactPatientBean);
            HomeOptionMenuBean contactCustomBean = new HomeOptionMenuBean();
            contactCustomBean.setIcon(getString(R.string.icon_font_customer_service));
            contactCustomBean.setName(getString(R.string.contact_custom));
            contactCustomBean.setIconColor("#ff6600");
            list.add(contactCustomBean);
            adapter.setItems(list);
            popup.setAdapter(adapter);

            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                private static final int MENU_CONTACT_PATIENT = 0;
                private static final int MENU_CONTACT_ASSISTANT = 1;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case MENU_CONTACT_PATIENT:
                            UmTracker.trackWithDoctorId("MangoConnectPatientButton");
                            Intent intent = new Intent(activity, PatientChoiceActivity.class);
                            intent.putExtra("PATIENT_CHOICE_TYPE", 4);
                            startActivity(intent);
                            break;
                        case MENU_CONTACT_ASSISTANT:
                            UmTracker.trackWithDoctorId("MangoAssistantButton");
                            Intent chatIntent = new Intent(activity, ChatActivity.class);
                            startActivity(chatIntent);
                            break;
                        default:
                            break;
                    }
                    // The popup closes after any item tap, including positions with no action.
                    popup.dismiss();
                }
            });
        }

        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.show();
        }
    }
}
