/*
 * Lists the users subscribed to one service package, a page at a time, with pull-to-refresh.
 * onCreate reads the service id, name and subscriber count from the launching intent, builds the
 * image loader and the list, then shows the spinner and requests page 0. requestList adds a GET
 * request to a Volley queue the activity owns, with response and error listeners that are given
 * this activity. parseUsers pairs each JSON subscriber record with a Patient, and refreshView
 * shows either the empty view or the count tip with userList in the adapter.
 */
package com.callalix.yimidoctor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.imagecache.util.ImageCache;
import com.android.imagecache.util.ImageLoader;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.data.PatientManager;
import com.callalix.yimidoctor.patientManager.data.PatientRepository;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.serve.bean.ServicePackageBean;
import com.callalix.yimidoctor.serve.bean.ServicePackageUserBean;
import com.callalix.yimidoctor.serve.model.ServiceUserItem;
import com.callalix.yimidoctor.ui.LoadMoreView;
import com.callalix.yimidoctor.ui.widget.GeneralSwipeRefreshLayout;
import com.callalix.yimidoctor.util.ApiUrls;
import com.callalix.yimidoctor.util.DateUtil;
import com.callalix.yimidoctor.util.ImageUrlUtil;
import com.callalix.yimidoctor.util.JsonUtil;
import com.callalix.yimidoctor.util.activity.BaseFragmentActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 服务订阅人员列表界面.
 *
 */
public class ServiceSubscribeActivity extends BaseFragmentActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra keys read in onCreate: the service id as a long, which is required, the service
     * name as a string and the subscriber count as an int.
     */
    public static final String EXTRA_DOCTOR_SERVICE_ID = "extra_doctor_service_id";
    public static final String EXTRA_DOCTOR_SERVICE_NAME = "extra_doctor_service_name";
    public static final String EXTRA_DOCTOR_SERVICE_COUNT = "extra_doctor_service_count";

    static final String TAG15 = ServiceSubscribeActivity.class.getSimpleName();

    private static final int PAGE_SIZE = 10;

    GeneralSwipeRefreshLayout refreshLayout;
    private ListView listView;
    private TextView tipView;
    private View emptyView;
    /**
     * Built locally in onCreate from the intent's id and name; only its name is read back, for the
     * tip text.
     */
    private ServicePackageBean servicePackage;
    private PatientManager patientManager;

    /**
     * Rows handed to the adapter by refreshView; a last row of type TYPE_LOAD_ITEM stands for the
     * load-more footer, as hasLoadItem checks.
     */
    List<ServiceUserItem> userList;
    SubscribeAdapter adapter;
    LoadMoreView loadMoreView;
    /**
     * Created per activity in onCreate; requests tagged with this activity are cancelled in
     * onStop, and the queue is stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    PatientRepository patientRepository;
    private ImageLoader imageLoader;
    /**
     * 当前第几页, 从0开始.
     */
    int pageIndex = 0;
    /**
     * 服务订阅总人数, 页面初始化时赋值, 不变更.
     */
    private int serviceCount = 0;
    /**
     * 当前已经加载订阅总人数
     */
    int totalCount = 0;
    /**
     * Holds -1 when the intent carried no id, in which case onCreate finishes at once.
     */
    long serviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_subscribe);

        serviceId = getIntent().getLongExtra(EXTRA_DOCTOR_SERVICE_ID, -1L);
        // Without a service id there is nothing to request, so the activity finishes before any
        // view, loader or queue is set up.
        if (serviceId == -1L) {
            finish();
            return;
        }

        serviceCount = getIntent().getIntExtra(EXTRA_DOCTOR_SERVICE_COUNT,
                0);
        // The tip starts from the count passed in, and onRefresh restores this same value.
        totalCount = serviceCount;

        // Patient lookups go through a PatientManager obtained for the doctor id that
        // DoctorSharepreferenceBean returns.
        patientManager = PatientManager.getInstance(this,
                DoctorSharepreferenceBean.getDoctorID(this));
        patientRepository = PatientRepository.getInstance(this);

        servicePackage = new ServicePackageBean();
        servicePackage.setId(serviceId);
        servicePackage.setServiceName(getIntent().getStringExtra(EXTRA_DOCTOR_SERVICE_NAME));
        userList = new ArrayList<ServiceUserItem>();
        requestQueue = Volley.newRequestQueue(this);

        // Order matters: the image loader must exist before initListView hands it to the adapter,
        // and the views must be found before refreshView toggles them.
        initImageLoader();
        initListView();
        refreshView();

        // Shows the spinner for the first load; userList is still empty here, so refreshView has
        // just shown the empty view.
        refreshLayout.setRefreshing(true);
        requestList(serviceId, pageIndex);
    }

    private void initListView() {
        initTitleBar();

        loadMoreView = new LoadMoreView(this);
        // The footer view is created once, and the adapter returns it for every TYPE_LOAD_ITEM
        // row.
        loadMoreView.setOnLoadMoreListener(new LoadMoreListener(this));

        listView = (ListView) findViewById(R.id.subscribe_list);
        tipView = (TextView) findViewById(R.id.subscribe_tip);
        refreshLayout = (GeneralSwipeRefreshLayout) findViewById(R.id.service_sub_swipe_ly);
        // Pulling the list down calls onRefresh on this activity.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        adapter = new SubscribeAdapter(this);
        adapter.setImageLoader(imageLoader);
        listView.setAdapter(adapter);

        emptyView = findViewById(R.id.empty_view);
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        // Hides rlForShow, wires backView to BackClickListener and sets a fixed title text.
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        findViewById(R.id.backView).setOnClickListener(new BackClickListener(this));
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("服务");
    }

    /**
     * 初始化ImageLoader
     */
    private void initImageLoader() {
        // The memory cache share is set to 0.25, fade-in is off, and patient_man_default is the
        // placeholder until loadAvatar swaps in each patient's own default.
        ImageCache.ImageCacheConfig cacheConfig = new ImageCache.ImageCacheConfig(this, "images_cache_h");
        cacheConfig.setMemCacheSizePercent(0.25f);
        imageLoader = new ImageLoader(this, Integer.MAX_VALUE);
        imageLoader.addImageCache(this.getSupportFragmentManager(), cacheConfig);
        imageLoader.setImageFadeIn(false);
        imageLoader.setLoadingImage(R.drawable.patient_man_default);
    }

    private ServicePackageBean loadServicePackage(long serviceId) {
        return new ServicePackageBean();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 0 and restores the tip count to the value from the
        // intent before requesting again.
        pageIndex = 0;
        this.totalCount = this.serviceCount;
        requestList(this.serviceId, pageIndex);
    }
    
    /**
     * 请求服务订阅用户列表
     * 
     * @param serviceId
     * @param page
     */
    private void requestList(long serviceId, int page) {
        // Method 0 is Volley's GET. The page number is given to both the request and the response
        // listener.
        String url = ApiUrls.getServiceUsersUrl(serviceId, page);
        Log.d(TAG15, "url: " + url);
        ServiceListRequest request = new ServiceListRequest(this,
                0, url, null, new ServiceListResponseListener(this,
                        page), new ServiceListErrorListener(this), serviceId, page);
        // The request runs asynchronously; its result arrives through the listeners, not as a
        // return value.
        requestQueue.add(request);
    }

    private List<ServiceUserItem> parseUsers(JSONArray array) {
        // Each array element is turned back into a string and mapped to a ServicePackageUserBean
        // by JsonUtil. A JSONException ends the loop, keeps the beans parsed before it and is only
        // logged.
        List<ServicePackageUserBean> beans = new ArrayList<ServicePackageUserBean>();
        try {
            for (int i = 0; i < array.length(); i++) {
                beans.add(JsonUtil.fromJson(array.get(i).toString(), ServicePackageUserBean.class));
            }
        } catch (JSONException e) {
            Log.e(TAG15, e.getMessage(), e);
        }

        List<ServiceUserItem> items = new ArrayList<ServiceUserItem>(beans.size());
        for (ServicePackageUserBean bean : beans) {
            // The numeric user id becomes a string key for PatientManager; getView leaves a row
            // unbound when its item has no Patient.
            Patient person = patientManager.getPatient(bean.getUserId() + "", true);
            items.add(new ServiceUserItem(person, bean));
        }
        return items;
    }

    /**
     * 刷新界面
     */
    final void refreshView() {
        // A null or empty list shows the empty view and hides the tip. Otherwise the tip is filled
        // from service_subscribe_total with totalCount and the service name, for example 12 and
        // the package name, and only in that branch are the items passed to the adapter.
        if (userList == null || userList.isEmpty()) {
            tipView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(String.format(getResources().getString(
                    R.string.service_subscribe_total), totalCount,
                    servicePackage.getServiceName()));
            adapter.setItems(userList);
        }
    }

    /**
     * 列表中是否有"加载更多"
     * 
     * @return true 有, false 无
     */
    final boolean hasLoadItem() {
        // True only when the list is non-empty and its last row is the load-more row; for example,
        // 10 user rows followed by one TYPE_LOAD_ITEM row give true.
        return userList != null
                && !userList.isEmpty()
                && userList.get(userList.size() - 1).getType() == ServiceUserItem.ItemType.TYPE_LOAD_ITEM;
    }

    /**
     * @功能描述：订阅用户列表适配器
     *
     */
    class SubscribeAdapter extends BaseAdapter {
        Context context;
        private List<ServiceUserItem> items;
        private ImageLoader imageLoader;
        
        public SubscribeAdapter(Context context) {
            super();
            this.context = context;
        }

        /**
         * 设置数据列表，并刷新
         * @param items
         */
        public void setItems(List<ServiceUserItem> items) {
            // Keeps the caller's list object itself, so later changes to it show up after the next
            // notifyDataSetChanged.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        public ServiceUserItem getUserItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getUserItem(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // There is one view type per ItemType value, and getItemViewType returns the type's
            // ordinal, so ListView only recycles a convertView into a row of the same type.
            return ServiceUserItem.ItemType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            ServiceUserItem item = getUserItem(position);
            return item.getType().ordinal();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ServiceUserItem item = getUserItem(position);
            if (item != null) {
                switch (item.getType()) {
                // The load-more row returns the shared LoadMoreView and ignores convertView.
                case TYPE_LOAD_ITEM:
                    return loadMoreView.getView(parent);
                default:
                    break;
                }
            }

            View view = convertView;
            ItemViewHolder holder;
            // A new row is inflated once and its child views are cached in an ItemViewHolder set
            // as its tag; a recycled row reuses that holder.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_service_subscribe, null);
                holder = new ItemViewHolder();
                holder.headView = (ImageView) view.findViewById(R.id.headImageView);
                holder.nameView = (TextView) view.findViewById(R.id.nameView);
                holder.ageView = (TextView) view.findViewById(R.id.ageView);
                holder.sexView = (TextView) view.findViewById(R.id.sexView);
                holder.illnessView = (TextView) view.findViewById(R.id.illnessView);
                holder.areaView = (TextView) view.findViewById(R.id.areaView);
                holder.crowdView = (TextView) view.findViewById(R.id.crowdView);
                holder.wechatView = (ImageView) view.findViewById(R.id.wechatView);
                holder.basicInfoView = view.findViewById(R.id.patient_basic_info);
                holder.createTimeView = (TextView) view.findViewById(R.id.service_create_time_tv);
                holder.overdueTimeView = (TextView) view.findViewById(R.id.service_overdue_time_tv);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }
            
            if (item != null) {
                Patient patient = item.getPatient();
                // Without a Patient, the row is returned with none of its fields set.
                if (patient == null) {
                    return view;
                }

                String patientName = patient.getPatientName();
                String sex = patient.getSex();
                String age = patient.getAge();
                String illness = patient.getIllnessStr();
                String area = patient.getArea();
                String crowd = patient.getCrowdStr();
                String isBuilt = patient.getIsBuilt();
                // createTime arrives as epoch milliseconds in a string, and endTime as text in
                // yyyy-MM-dd HH:mm:ss; a null endTime leaves the due date empty. Only a
                // ParseException is caught, and it is logged.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date createTime = null;
                Date endTime = null;
                try {
                    String millis = item.getUserBean().getCreateTime();
                    createTime = new Date(Long.parseLong(millis));
                    String end = item.getUserBean().getEndTime();
                    if (end != null) {
                        endTime = sdf.parse(end);
                    }
                } catch (ParseException e) {
                    Log.e(TAG15, e.getMessage(), e);
                }
                // loadAvatar shows the patient's default head first, then starts the asynchronous
                // photo load.
                loadAvatar(patient, holder.headView);
                holder.nameView.setText(patientName);
                holder.sexView.setText(sex);
                holder.ageView.setText(age);
                holder.illnessView.setText(illness);
                holder.areaView.setText(area);
                holder.crowdView.setText(crowd);

                // 订阅日期
                holder.createTimeView.setText(getResources().getString(R.string.service_subscribe_time,
                                DateUtil.formatDate(context, createTime)));
                // 到期日期
                String timeStr = endTime == null ? "" : (DateUtil.useShortFormat(endTime.getTime()) ? DateUtil.formatShort(endTime)
                        : DateUtil.formatFull(endTime));
                // The due date uses DateUtil's short format when useShortFormat accepts its
                // millisecond time, and the full format otherwise; the result fills
                // service_subscribe_overdue.
                holder.overdueTimeView.setText(getResources().getString(R.string.service_subscribe_overdue,
                        timeStr));

                // isBuilt为"0"时显示微信图标
                if ("0".equals(isBuilt)) {
                    holder.wechatView.setVisibility(View.VISIBLE);
                } else {
                    holder.wechatView.setVisibility(View.GONE);
                }

                //点击事件
                holder.basicInfoView.setOnClickListener(new SubscribeItemClickListener(this, item));
            }
            return view;
        }
        
        private void loadAvatar(Patient patient, ImageView headView) {
            // ImageUrlUtil builds the photo URL from the patient's photo address. The default head
            // is set directly and also made the loader's loading image, so the placeholder matches
            // this patient while the photo loads.
            String data = ImageUrlUtil.getImageUrl(patient
                    .getPatientInformation().getPhotoAddress());

            int headImgResId = patient.getDefaultHeadImage();
            headView.setImageResource(headImgResId);
            if (patient.getIsBuilt().equals("0")) {
            	 Log.d("","");
            }
            // imageLoader stays null until setImageLoader is called, and in that case only the
            // default head is shown.
            if (imageLoader != null) {
                imageLoader.setLoadingImage(headImgResId);
                imageLoader.loadImage(data, headView);
            }
        }

        public void setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }
    }

    /**
     * Child views of one item_service_subscribe row, stored as the row's tag so findViewById runs
     * once per inflated row.
     */
    private class ItemViewHolder {
        View basicInfoView;
        ImageView headView;
        TextView nameView;
        TextView sexView;
        TextView ageView;
        TextView illnessView;
        TextView areaView;
        TextView crowdView;
        ImageView wechatView;
        TextView createTimeView;
        TextView overdueTimeView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Background image work is paused and the cache is flushed while the screen is hidden;
        // onResume lets the work continue.
        if (imageLoader != null) {
            imageLoader.setPauseWork(true);
            imageLoader.flushCache();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageLoader != null) {
            imageLoader.setPauseWork(false);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the queued requests whose tag is this activity.
        requestQueue.cancelAll(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the image cache and stops the queue's dispatchers; neither is used after this
        // point.
        if (imageLoader != null) {
            imageLoader.closeCache();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
}
