/*
 * Doctor home screen that shows the doctor's name and avatar, a grid of top cards and a list of
 * feed messages, and redraws them when presenter results arrive as main-thread events.
 * afterViewCreated starts the top card, feed and sign-info loads. The onEventMainThread handlers
 * then refill the grid, reload the feed list from the presenter's cache and toggle the unsigned
 * marker. DragTopPanelListener resizes the background and swaps the real avatar for a bitmap
 * snapshot while the top panel is dragged. Its needCache flag is raised again whenever the feeds
 * or avatar change, so the snapshot is retaken. Taps on cards, feeds, the avatar, the sign view
 * and the plus button start other screens or the menu.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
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
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.AttestationHandler;
import com.belrebex.mango.doctor.biz.handler.FeedsHandler;
import com.belrebex.mango.doctor.biz.handler.HomeMenuHandler;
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
import com.belrebex.mango.doctor.view.activity.me.DoctorMyInformationActivity;
import com.belrebex.mango.doctor.view.activity.me.FeedsDetailActivity;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity;
import com.belrebex.mango.doctor.view.activity.me.SignActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.doctor.view.adapter.GridViewAdapter;
import com.belrebex.mango.doctor.view.adapter.HomeMsgListAdapter;
import com.belrebex.mango.doctor.view.widget.FontIcon;
import com.belrebex.mango.doctor.view.widget.dragtop.DragTopLayout;
import com.belrebex.mango.doctor.view.widget.popuwindow.OptionMenuDropdownPopup;
import com.belrebex.mango.doctor.view.widget.popuwindow.OptionMenuItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public final class HomeFragment2 extends BaseFragment {

    @Inject
    DoctorManager doctorManager;
    @Bind(R.id.doctor_name)
    TextView doctorName;
    @Inject
    HomePresenter homePresenter;
    @Bind(R.id.dragTopLayout)
    DragTopLayout dragTopLayout;
    @Bind(R.id.bgImg)
    ImageView bgImg;
    @Bind(R.id.avatarCache)
    ImageView avatarCache;
    @Bind(R.id.avatarContiner)
    View avatarContiner;
    @Bind(R.id.continer)
    View continer;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.titleText)
    TextView titleText;
    @Bind(R.id.avatarView)
    ImageView avatarView;
    @Inject
    PatientManager patientManager;
    @Inject
    PatientPresenter patientPresenter;
    @Bind(R.id.plus)
    View plus;
    @Bind(R.id.auth_flag)
    FontIcon authFlag;
    @Bind(R.id.unSignFlag)
    View unSignFlag;

    /**
     * Host activity captured in onCreate and used as the context for intents, adapters and
     * dialogs.
     */
    Activity activity;
    @Bind(R.id.gridView)
    GridView gridView;
    private HomeMsgListAdapter backlogAdapter;
    /**
     * Set only when the host activity implements NewMsgCallBack, so it stays null otherwise and
     * every use checks it first.
     */
    private NewMsgCallBack newMsgCallBack;
    /**
     * Starts as an empty list so the adapter has data before the first load, then is replaced by
     * the presenter's cached feeds in refreshFeedsData.
     */
    private List<FeedsEntity> feedsEntityList = Collections.emptyList();
    /**
     * Id of the doctor read in onCreate; it keys the feed cache and is handed to FeedsHandler.
     */
    private String doctorID = "";
    GridViewAdapter mGridViewAdapter;
    private DoctorBean doctor;
    /**
     * Holds the last result of AttestationHandler.promptAttestationIfNeeded from a referral card
     * tap.
     */
    private boolean isAttestation = false;


    /**
     * Null until afterViewCreated, which is why the event handlers and the avatar load callback
     * check it before raising needCache.
     */
    DragTopPanelListener panelListener;

    /**
     * Hook for the host activity, called after each refresh of the feed list from a non-null
     * cache.
     */
    public interface NewMsgCallBack {
        void onNewMessage();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof NewMsgCallBack) {
            this.newMsgCallBack = (NewMsgCallBack) activity;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any injected manager or presenter is used, including in
        // afterViewCreated.
        CDI.getSingletonComponent().inject(this);
        // The doctor comes from the DoctorManager singleton, not from the injected doctorManager
        // field, and doctorID is copied from it once here.
        doctor=DoctorManager.instance.getDoctor();
        doctorID =  doctor.getId();
        activity = this.getActivity();
    }


    @Override
    public void afterViewCreated(View rootView) {
        Log.e("afterViewCreated","==================");
        // These three loads finish asynchronously; their results come back through the
        // GetTopCardEvent, GetFeedsEvent and GetSignInfoEvent handlers below.
        initTopCardList(true);
        getAllFeedsList();
        requestSignDays();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Row size comes from the screen size: a 1080x1920 screen gives 1920 / 12.8 = 150 px of
        // height and 1080 / 24 = 45 px of width for the list adapter.
        float rowHight = dm.heightPixels / 12.8f;
        float rowWidth = dm.widthPixels / 24f;

        backlogAdapter = new HomeMsgListAdapter(activity, rowWidth, rowHight, patientManager);
        backlogAdapter.setData(feedsEntityList);
        // Built-in default cards fill the grid until a non-empty GetTopCardEvent replaces them.
        List<TopCardEntity> mCardList = HomeManager.defaultTopCards();

        mGridViewAdapter = new GridViewAdapter(activity);
        mGridViewAdapter.setData(mCardList);
        GridView gridView = (GridView) activity.findViewById(R.id.gridView);

        gridView.setAdapter(mGridViewAdapter);

        MyGridViewOnItemClick mGridViewItemClick = new MyGridViewOnItemClick();
        gridView.setOnItemClickListener(mGridViewItemClick);
        listView.setAdapter(backlogAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView adapterView, int i, int i1, int i2) {

            }
        });
        // One listener object serves both roles: it reacts to panel slides and refreshes, and it
        // settles the panel when a touch on the layout ends.
        panelListener = new DragTopPanelListener();
        dragTopLayout.setPanelListener(panelListener);
        dragTopLayout.setOnTouchListener(panelListener);
        // initDoctorInfo starts the avatar load, and refreshFeedsData shows whatever feeds are
        // already cached before the network result arrives.
        initDoctorInfo();
        refreshFeedsData();
        menuHandler = new HomeMenuHandler(activity, plus);
    }



    /**
     * Only requests the feeds; the list changes later, when GetFeedsEvent triggers
     * refreshFeedsData.
     */
    private void getAllFeedsList() {
        homePresenter.loadFeeds();
    }

    /**
     * A null cache leaves the current list and adapter untouched and sends no new-message
     * callback. An empty cache clears the list, so a deleted last feed goes.
     */
    final void refreshFeedsData() {
                    // Called from GetFeedsEvent and from onResume, so both paths read the same
                    // presenter cache for this doctor.
                    feedsEntityList = homePresenter.getCachedFeeds(doctorID);
                    if (feedsEntityList == null) {
                        return;
                    }
                    backlogAdapter.setData(feedsEntityList);
                    backlogAdapter.notifyDataSetChanged();
                    // The host is notified on every non-null refresh, even when the list contents
                    // did not change.
                    if (newMsgCallBack != null) {
                        newMsgCallBack.onNewMessage();
                    }



    }
    /**
     * Both callers pass true, so the presenter is always asked for fresh cards.
     */
    private void initTopCardList(boolean forceRefresh) {
        homePresenter.loadTopCards(forceRefresh);
    }

    private void requestSignDays() {
        // Skips the sign-info request while the value stored for this doctor is later than the
        // current time in milliseconds; the unsigned marker then keeps its current state.
        if (AppSPrefs.getSignToday(doctor.getId()) > System.currentTimeMillis()) {
            return;
        }
        homePresenter.loadSignInfo();
    }
    @OnItemClick(R.id.listView)
    public void onItemClick_listView(AdapterView<?> parent, View view, int position, long itemId) {
        // Rows are read back from the adapter by position, so the cast relies on the list adapter
        // holding FeedsEntity items.
        FeedsEntity item = (FeedsEntity) parent.getAdapter().getItem(position);
        if (item != null) {
            int type = item.getType();
            String sourceId = item.getSourceId();

            // Only feeds with a message count above zero are reported to the presenter through
            // updateFeed.
            if (item.getMsgCount()>0){
                this.homePresenter.updateFeed(type, sourceId);
            }
            // Types 0, 1 and 2 go through FeedsHandler, and type 4 opens the detail screen with
            // its group title and source id; any other type opens nothing but is still tracked.
            if(item.getType()==1||item.getType()==0||item.getType()==2){
                feedsItemOnclick(item);
            } else if(item.getType()==4){
                Intent intent = new Intent(activity, FeedsDetailActivity.class);
                intent.putExtra("GroupTitle", item.getGroupTitle());
                intent.putExtra("sourceID",item.getSourceId());
                activity.startActivity(intent);
            }

            // Sent for every non-null item, whatever its type, keyed by the feed's source id.
            UmTracker.trackWithSource("FirstMessageFlow", sourceId);

        }
    }

    /**
     * Reloads the doctor only when the update succeeded, which also restarts the avatar load and
     * so marks the avatar snapshot stale.
     */
    public void onEventMainThread(UpdateDoctorInfoEvent event) {
        if (event.result.isSuccess()) {
            initDoctorInfo();
        }
    }

    /**
     * Replaces the doctor with the one in the event; doctorID is not changed here, so the feed
     * cache keeps using the id read in onCreate.
     */
    public void onEventMainThread(LoadDoctorSuccessEvent event) {
        this.doctor=event.doctor;
        doctorName.setText(doctor.getName());
        Toasts.showShortToast(getActivity(),doctor.getName());
    }

    /**
     * Shows the plus button, reloads feeds from the cache and rewrites the name, replacing the
     * placeholder set by onPanelRefresh. It also flags the avatar snapshot to be retaken on the
     * next partial drag.
     */
    public void onEventMainThread(GetFeedsEvent event) {
        plus.setVisibility(View.VISIBLE);
         refreshFeedsData();
        doctorName.setText(doctor.getName());
        if (panelListener != null) {
            panelListener.needCache = true;
        }
    }

    /**
     * A null or empty card list keeps whatever the grid shows now, either the defaults or the
     * previous result.
     */
    public void onEventMainThread(GetTopCardEvent event) {
        if (null == event.cards || event.cards.isEmpty()) {
            return;
        }
        mGridViewAdapter.setData(event.cards);
        mGridViewAdapter.notifyDataSetChanged();
        doctorName.setText(doctor.getName());
    }

    /**
     * A failed request leaves the unsigned marker as it was; a successful one shows it only when
     * the doctor has not signed.
     */
    public void onEventMainThread(GetSignInfoEvent event) {
        ApiResult<SignDO> result = event.signInfo;
        if (result.isSuccess()) {
            if (!result.getData().isSigned()) {
                unSignFlag.setVisibility(View.VISIBLE);
            } else {
                unSignFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drives the collapsing header: while the top panel slides it scales a bitmap copy of the
     * avatar and fades the title. When a refresh is pulled it reloads cards and feeds.
     */
    class DragTopPanelListener implements View.OnTouchListener, DragTopLayout.PanelListener {

        /**
         * True at start and after each refresh or avatar change, so the next partial slide retakes
         * the avatar snapshot and sizes.
         */
        boolean needCache = true;

        // 下拉分割过程中的一些变化的参数
        private int maxDragOffset = 0;
        /**
         * Starts at -1 so the first real slide offset never matches it; afterwards it holds the
         * clamped offset.
         */
        private float lastOffset = -1f;

        // 头像缩放的相关
        private int avatarMaxHeight;
        /**
         * Measured size of the avatar container, taken in cacheAvatar and used as the full size of
         * the scaled copy.
         */
        private int avatarHeight;
        private int avatarWidth;

        private DragTopPanelListener() {
        }

        /**
         * Measures the avatar container and works out the base background height as header height
         * plus grid height. The container's drawing is then copied into avatarCache. The copy is
         * made with createBitmap before the drawing cache is turned off, since turning it off
         * frees the cache bitmap.
         */
        private void cacheAvatar() {
            avatarHeight = avatarContiner.getMeasuredHeight();
            avatarWidth = avatarContiner.getMeasuredWidth();
            avatarMaxHeight = (int) getResources().getDimension(R.dimen.home_avatar_lay_max_height);
            maxDragOffset =
                    (int) (getResources().getDimension(R.dimen.common_header_height) + getResources().getDimension(R.dimen.home_grid_height));

            avatarContiner.setDrawingCacheEnabled(true);
            avatarContiner.buildDrawingCache();
            Bitmap cache = Bitmap.createBitmap(avatarContiner.getDrawingCache());
            avatarCache.setImageBitmap(cache);
            avatarContiner.setDrawingCacheEnabled(false);
        }


        @Override
        public void onPanelStateChanged(DragTopLayout.PanelState panelState) {
        }

        @Override
        public void onPanelSlide(float offset) {
            // Ignores repeated offsets and any offset that is not above zero, including NaN; the
            // check uses the unclamped value.
            if (offset == lastOffset || !(offset > 0)) return;

            // bgImg动态调整高度
            ViewGroup.LayoutParams lp = bgImg.getLayoutParams();
            // Background height grows with the drag: with maxDragOffset 300 and avatarMaxHeight
            // 200, an offset of 0.5 gives 400. An offset of 1.2 gives 540, because clamping
            // happens only after this step.
            lp.height = maxDragOffset + (int) (avatarMaxHeight * offset);
            bgImg.setLayoutParams(lp);

            if (offset > 1) {
                offset = 1;
            }
            lastOffset = offset;
            // Fully open: the real avatar returns and the snapshot and title are hidden.
            if (offset == 1) {
                avatarCache.setVisibility(View.GONE);
                // 使用原头像
                avatarContiner.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);

            } else {
                // Partly open: the snapshot stands in for the avatar. With a 120x120 container and
                // offset 0.25, the copy is 30x30 at alpha 0.25, and the title is at alpha 0.75.
                titleText.setVisibility(View.VISIBLE);
                // 使用缓存头像
                if (needCache) {
                    needCache = false;
                    cacheAvatar();
                }

                // 调整缓存头像的大小
                ViewGroup.LayoutParams clp = avatarCache.getLayoutParams();
                clp.height = (int) (avatarHeight * offset);
                clp.width = (int) (avatarWidth * offset);
                avatarCache.setLayoutParams(clp);
                ViewHelper.setAlpha(avatarCache, offset);
                ViewHelper.setAlpha(titleText, 1 - offset);

                avatarCache.setVisibility(View.VISIBLE);
                avatarContiner.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPanelRefresh() {
            // Shows a placeholder in the name view until the next GetFeedsEvent or GetTopCardEvent
            // writes the name back; sign info is not reloaded here.
            doctorName.setText("同步中...");
            initTopCardList(true);
            getAllFeedsList();
            needCache = true;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Settling on finger lift snaps the panel to a resting state; returning false leaves
            // the layout's own touch handling intact.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dragTopLayout.settle();
            }
            return false;
        }
    }

    /**
     * Pinned feeds (getTop() == 1) cannot be deleted and only show a toast. Other feeds ask for
     * confirmation first, then delete through the presenter by outer id and type. True is returned
     * in both cases so no row click follows.
     */
    @OnItemLongClick(R.id.listView)
    public boolean onItemLongClick_listView(AdapterView<?> parent, View view, int position, long id) {
        final FeedsEntity item = (FeedsEntity) parent.getAdapter().getItem(position);
        if (item.getTop() != 1) {
            new AlertDialog.Builder(activity).setTitle(R.string.dialog_tips_title).setMessage(R.string.delete_home_msg_tips)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        homePresenter.loadDeleteFeed(item.getOuterId(), item.getType());
                    }).setNegativeButton(R.string.cancel, (dialog, which) -> {

            }).show();
        } else {
            Toasts.showLongToast(activity, activity.getString(R.string.home_top_msg_not_delete));
        }

        return true;
    }

    /**
     * Re-reads the doctor from the DoctorManager singleton, sets the name and loads the avatar
     * asynchronously into avatarView.
     */
    private void initDoctorInfo() {
        doctor=DoctorManager.instance.getDoctor();
        doctorName.setText(doctor.getName());

       ImageLoaders.displayLoader.display(avatarView, doctor.getHeaderUrl(), new SimpleImageLoadingListener() {
           @Override
           public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
               // the avatar changed, so the cached copy has to be rebuilt
               if (panelListener != null) {
                   panelListener.needCache = true;
               }
           }
       });
    }
    /**
     * Card taps branch on the card type. "native" cards branch on the action name to open
     * add-patient, referral or invite screens. "html5" cards open the link in
     * ActiveWebViewActivity. Unknown types or actions open nothing.
     */
    class MyGridViewOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TopCardEntity item = (TopCardEntity) parent.getAdapter().getItem(position);
            switch (item.getType()) {
                case "native":
                    switch (item.getActionOrLink()) {
                        case "addPatient":
                            Intent intent = new Intent(activity, PatientAddBySelectActivity.class);
                            activity.startActivity(intent);
                            break;
                        case "nf_referral":
                            // When the attestation prompt is shown the tap ends here, so the
                            // referral screen is not opened and no card tracking event is sent.
                            isAttestation = AttestationHandler.promptAttestationIfNeeded(activity);
                            if (isAttestation) {
                                return;
                            }
                            intent = new Intent(activity, ReferralHomeActivity.class);
                            activity.startActivity(intent);
                            break;
                        case "invitate":
                            intent = new Intent(activity, InviteDoctorActivity.class);
                            activity.startActivity(intent);
                            break;
                    }
                    break;
                case "html5":
                    String url = item.getActionOrLink();
                    Intent i = new Intent(activity, ActiveWebViewActivity.class);
                    // Both flags ask the web screen to supply the doctor id and token with the
                    // page, which is shown under a fixed title string.
                    i.putExtra("WEB_NEED_DOCTORID", true);
                    i.putExtra("WEB_NEED_TOKEN", true);
                    i.putExtra("WEB_URL", url);
                    i.putExtra("WEB_TITLE", "\u8292\u679c\u533b\u751f");
                    startActivity(i);
                    break;
            }
            // Only the first three grid positions send a tracking event, and they do so whatever
            // the card's type.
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
            }


        }
    }


    /**
     * The patient manager and presenter are set on the handler before either branch runs. H5 feeds
     * open in a web view; all others go to handleAction.
     */
    private void feedsItemOnclick(FeedsEntity feedsEntity) {

        FeedsHandler handler = new FeedsHandler(feedsEntity, doctorID, activity);
        handler.setPatientManager(patientManager);
        handler.setPatientPresenter(patientPresenter);
        if (handler.isH5()) {
            handler.openWebView();
            return;
        }
        handler.handleAction();
    }


    @OnClick(R.id.avatarView)
    void OnClick_avatarView() {
        Intent intent = new Intent(this.getActivity(), DoctorMyInformationActivity.class);
        this.startActivity(intent);
    }

    @OnClick(R.id.signView)
    public void OnClick_signView() {
        // SignActivity is started for a result under its own REQUEST_CODE.
        startActivityForResult(new Intent(activity, SignActivity.class), SignActivity.REQUEST_CODE);
    }


    /**
     * Built lazily by showMenuPopup and then reused for every later toggle.
     */
    OptionMenuDropdownPopup popup;
    HomeMenuHandler menuHandler;

    /**
     * menuHandler is created at the end of afterViewCreated and opens or closes the home menu
     * anchored on the plus view.
     */
    @OnClick(R.id.plus)
    public void plusClick(View view) {
        menuHandler.toggleMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the cache here shows feed changes made while another screen was in front,
        // such as counts cleared through updateFeed.
        refreshFeedsData();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    /**
     * Builds the dropdown once with two items, contact patient and contact customer service, and
     * then toggles it open or closed. Only the first item has an action, which opens the
     * add-patient screen.
     */
    private void showMenuPopup(View view) {
        if (popup == null) {
            popup = new OptionMenuDropdownPopup(activity, view);
            popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setBackgroundResId(R.drawable.pop_bg_white);
            popup.setVerticalOffset(10);
            OptionMenuItemAdapter adapter = new OptionMenuItemAdapter(activity);

            List<HomeOptionMenuBean> menuItemList = new ArrayList<HomeOptionMenuBean>();
            HomeOptionMenuBean item = new HomeOptionMenuBean();
            item.setIcon(getString(R.string.icon_font_avatar));
            item.setName(getString(R.string.contact_pat));
            item.setIconColor("#2bb300");
            menuItemList.add(item);

            item = new HomeOptionMenuBean();
            item.setIcon(getString(R.string.icon_font_customer_service));
            item.setName(getString(R.string.contact_custom));
            item.setIconColor("#ff6600");
            menuItemList.add(item);

            adapter.setItems(menuItemList);
            popup.setAdapter(adapter);
            popup.setOnItemClickListener((parent, view1, position, id) -> {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(activity, PatientAddBySelectActivity.class);
                        activity.startActivity(intent);
                        break;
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
