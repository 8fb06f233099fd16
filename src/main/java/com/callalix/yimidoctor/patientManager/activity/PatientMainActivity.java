/*
 * Shows a doctor's patients either as one list sorted by pinyin or as groups of one of three
 * types. The choice is held in currentCategory as "0" to "3". Each onResume calls initPatientList,
 * which adds the list footer once, makes a fresh GroupListAdapter and hands off to the matching
 * tab handler. Each handler sets which footer parts and empty view are shown and swaps the
 * ListView adapter. The all-patients path also fills letterPositions, the first list index of each
 * initial letter, for the side index. The image loader made in onCreate is paused, flushed and
 * closed along with the activity lifecycle.
 */
package com.callalix.yimidoctor.patientManager.activity;

import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.bean.Group;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.combine.activity.RepeatPatientListActivity;
import com.callalix.yimidoctor.patientManager.search2.SearchPatientActivity2;
import com.callalix.yimidoctor.ui.widget.IndexScroll;
import com.callalix.yimidoctor.ui.widget.LabelSwitchView;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.PinyinUtil;

public class PatientMainActivity extends com.callalix.yimidoctor.util.activity.BaseFragmentActivity {

    static final String TAG12 = PatientMainActivity.class.getSimpleName();

    /**
     * Set only by onAllPatientEvent, so it stays null until the all-patients list has been loaded
     * once.
     */
    private com.callalix.yimidoctor.patientManager.db.PatientManager patientDbManager;

    // 所有病人列表（按拼音排序）
    java.util.List<com.callalix.yimidoctor.patientManager.bean.Patient> patientList = null;

    // 脚底 footerview
    private android.view.View footerView;

    // 自定义分组名称
    private android.widget.EditText groupNameEdit;

    /**
     * Looked up again on every initPatientList call.
     */
    android.widget.ListView listView;

    private com.callalix.yimidoctor.patientManager.adapter.GroupListAdapter groupListAdapter;

    private TextView indexLabelView;
    private com.image.bitmap.fetcher.ImageLoader imageLoader;
    private LabelSwitchView categorySwitch;
    private IndexScroll indexScroll;

    // 索引字母集合
    String[] indexLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    // 存放字母对应位置的Map
    java.util.Map<String, Integer> letterPositions = new java.util.HashMap();

    /**
     * "0" means all patients, and "1" to "3" are group types passed to showGroupList. Both
     * onAllPatientEvent and showGroupList update it, so onResume reopens the last tab shown.
     */
    private String currentCategory = "0";

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.managerlist);
        // The loader must exist before onResume, which unpauses it and passes it to the patient
        // adapter.
        initImageLoader();
        super.setPageName("管理名单详情界面");
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops background image work and writes pending cache entries while the screen is hidden.
        // onResume turns the work back on.
        imageLoader.setPauseWork(true);
        imageLoader.flushCache();
    }

    @Override
    public void onResume() {
        // Reloads the list for the last tab from the database each time the screen comes back.
        initPatientList(currentCategory);
        super.onResume();
        imageLoader.setPauseWork(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageLoader.closeCache();
    }

    private void initImageLoader() {
        com.image.bitmap.fetcher.cache.ImageCacheConfig cacheConfig = new com.image.bitmap.fetcher.cache.ImageCacheConfig(this, "images_cache_h");
        // Lets the memory cache use a quarter (0.25) of the share that ImageCacheConfig works
        // from.
        cacheConfig.setMemCacheSizePercent((float) 0.25);
        imageLoader = new com.image.bitmap.fetcher.ImageLoader(this, Integer.MAX_VALUE);
        imageLoader.addImageCache(getSupportFragmentManager(), cacheConfig);
        imageLoader.setImageFadeIn(false);
        // Placeholder drawn in each patient row until the real picture arrives.
        imageLoader.setLoadingImage(com.callalix.yimidoctor.R.drawable.patient_man_default);
    }

    private void initViews() {
        initTitleAndNotice();
        categorySwitch = (LabelSwitchView) findViewById(R.id.patient_category_label);
        categorySwitch.setOnIndexChangeListener(new LabelChangeListener(this));

        indexScroll = (IndexScroll) findViewById(R.id.patient_list_index);
        // Arrays.asList wraps indexLetters as a fixed-size list: 26 letters plus "#", 27 entries
        // in all.
        java.util.List temp = java.util.Arrays.asList(indexLetters);
        indexScroll.setIndexList(temp);
        indexScroll.setOnIndexChangeListener(new IndexChangeListener(this));
    }

    private void initTitleAndNotice() {
        TextView lTv = (TextView) findViewById(R.id.tvTitle);
        lTv.setText(getString(R.string.manager_list));
        TextView lForShow = (TextView) findViewById(R.id.tvForShow);
        lForShow.setText(R.string.notification);
        // 有新通知显示有通知图标,否则不显示
        TextView newInform = (TextView) findViewById(R.id.newInformFlag);
        java.util.List informList = com.callalix.yimidoctor.patientManager.combine.data.NewInformLoader.loadNewInforms(this);
        // The badge is made visible and given the count only when there are new notices. Otherwise
        // it keeps its layout visibility.
        if (informList.size() != 0) {
            newInform.setVisibility(View.VISIBLE);
            newInform.setText("" + informList.size());
        }
        android.widget.ImageView iForShow = (android.widget.ImageView) findViewById(R.id.iconForShow);
        // Clears any background first, so only the notification icon shows.
        iForShow.setBackgroundResource(0);
        iForShow.setImageResource(R.drawable.ic_title_notification);
    }

    private void initPatientList(String parCategory) {
        // 病人列表
        listView = (android.widget.ListView) findViewById(R.id.patientListView);
        // ListView.addFooterView must run only once, and onResume calls this method every time.
        // The null check makes sure only one footer is ever added.
        if (footerView == null) {
            // Inflating against listView with attachToRoot false gives the footer list layout
            // params without attaching it twice.
            footerView = android.view.LayoutInflater.from(this).inflate(R.layout.managerlist_footerview, listView, false);
            // The footer holds the add-group and introduce views. setAddGroupVisible and
            // setIntroduceVisible read them, so footerView must exist before either is called.
            footerView.setOnClickListener(new FooterClickListener(this));

            listView.addFooterView(footerView, null, true);
            listView.setHeaderDividersEnabled(false);
            listView.setFooterDividersEnabled(true);
        }

        LinearLayout container = (LinearLayout) findViewById(R.id.llShowManagerList);
        // 初始化分组列表的Adapter
        groupListAdapter = new com.callalix.yimidoctor.patientManager.adapter.GroupListAdapter(this, container);
        // Only one branch can match. For example, "2" calls onMinClickEvent(null). A value outside
        // "0" to "3" leaves the list as it was.
        if (parCategory.equals("0")) {
            onAllPatientEvent(null);
        }
        if (parCategory.equals("1")) {
            onLeftClickEvent(null);
        }
        if (parCategory.equals("2")) {
            onMinClickEvent(null);
        }
        if (parCategory.equals("3")) {
            onRightClickEvent(null);
        }
    }

    /**
     * 根据groupType,显示分组列表
     *
     */
    private void showGroupList(int groupType) {
        // Saved so onResume restores this tab, and so createGroupEvent can pass it as the new
        // group's type.
        currentCategory = String.valueOf(groupType);

        java.util.List<Group> groupItems = queryGroups(groupType); //全部分组信息
        groupListAdapter.setGroups(groupItems);

        listView.setAdapter(groupListAdapter);
        groupListAdapter.notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Public, with a View parameter, so the layout can bind it as a click handler. initPatientList
     * calls it with null. The time0 to time3 values only feed the timing logs.
     */
    public void onAllPatientEvent(android.view.View parView) {
        // 所有的UI变化
        long time0 = com.callalix.yimidoctor.util.DateUtil.currentTime();
        android.util.Log.i("", "--------------------------------所有的病患");
        currentCategory = "0";
        indexScroll.setVisibility(View.VISIBLE);

        // 加载所有的病患名单
        patientDbManager = com.callalix.yimidoctor.patientManager.db.PatientManager.getInstance(this, DoctorSharepreferenceBean.getDoctorID(this));
        patientList = patientDbManager.getAllPatients();
        long time1 = com.callalix.yimidoctor.util.DateUtil.currentTime();
        android.util.Log.e("god", "从数据库读取的时间:" + (time1 - time0));

        // 按名字排序
        java.util.Collections.sort(patientList, this.new PatientNameComparator());
        long time2 = com.callalix.yimidoctor.util.DateUtil.currentTime();
        android.util.Log.e("god", "排序的时间:" + (time2 - time1));
        // 按首字母分组,获取每个分组的第一个姓名开头的位置
        letterPositions.clear();
        for (int i = 0; i < patientList.size(); i++) {
            android.util.Log.i("", "-----病患的序号：" + i);
            String temp = com.callalix.yimidoctor.util.PinyinUtil.toPinyin(patientList.get(i).getPatientName()).toUpperCase();
            // Names whose pinyin is empty are stored under the "" key. Each later one overwrites
            // it, so "" ends up holding the last such index.
            if (android.text.TextUtils.isEmpty(temp)) {
                letterPositions.put("", i);
                continue;
            }

            // Keeps only the first index for each initial. For example, sorted pinyin "chen",
            // "cui", "li" gives C→0 and L→2.
            if (!letterPositions.containsKey(temp.substring(0, 1))) {
                letterPositions.put(temp.substring(0, 1), i);

            }
        }
        long time3 = com.callalix.yimidoctor.util.DateUtil.currentTime();
        android.util.Log.e("god", "分组时间:" + (time3 - time2));
        // 获取ListView的Adapter
        com.callalix.yimidoctor.patientManager.adapter.PatientListAdapter patientListAdapter = new com.callalix.yimidoctor.patientManager.adapter.PatientListAdapter(this, patientList);
        patientListAdapter.setImageLoader(imageLoader);

        listView.setAdapter(patientListAdapter);
        patientListAdapter.notifyDataSetChanged();
        android.util.Log.e("god", "adapter存放时间:" + (com.callalix.yimidoctor.util.DateUtil.currentTime() - time3));
        // 隐藏添加分组视图和分组介绍视图
        setAddGroupVisible(false);
        setIntroduceVisible(false);
        // When the list is empty, the ListView is hidden and the empty view shown. The side index
        // stays visible either way.
        if (!com.callalix.yimidoctor.util.ListUtil.isNotEmpty(patientList)) {
            listView.setVisibility(View.GONE);
            // 显示空视图
            setEmptyViewVisible(true);
            indexScroll.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            setEmptyViewVisible(false);
        }
        android.util.Log.e("god", "总时间为:" + (com.callalix.yimidoctor.util.DateUtil.currentTime() - time0));
    }

    // 自定义比较器
    private class PatientNameComparator implements java.util.Comparator {

        @Override
        public int compare(Object arg0, Object arg1) {
            return comparePatients((Patient) arg0, (Patient) arg1);
        }

        public int comparePatients(Patient patient1, Patient patient2) {
            // Orders by String.compareTo on the pinyin of each name, which is case-sensitive and
            // goes by UTF-16 code units.
            return PinyinUtil.toPinyin(patient1.getPatientName()).compareTo(PinyinUtil.toPinyin(patient2.getPatientName()));
        }

    }

    private java.util.List<Group> queryGroups(int groupType) {
        com.callalix.yimidoctor.patientManager.db.PatientManager patientManager = com.callalix.yimidoctor.patientManager.db.PatientManager.getInstance(this,
                DoctorSharepreferenceBean.getDoctorID(this));
        // The manager is closed right after the read, so the returned list is the only thing kept.
        java.util.List<com.callalix.yimidoctor.patientManager.bean.Group> resultList = patientManager.getGroupsByType(groupType);
        patientManager.close();
        return resultList;
    }

    public void searchEvent(android.view.View parView) {
        android.content.Intent intent = new android.content.Intent(this, SearchPatientActivity2.class);
        // Tells the search screen which search mode to use (type 2).
        intent.putExtra("pat_search_type", 2);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Group tab of type 1: shows add-group, hides the introduce and empty views, and hides the
     * letter index, which only fits the sorted patient list.
     */
    public void onLeftClickEvent(android.view.View unused) {
        setAddGroupVisible(true);
        setIntroduceVisible(false);
        setEmptyViewVisible(false);
        showGroupList(1);

        indexScroll.setVisibility(View.GONE);
    }

    /**
     * Group tab of type 2: the only tab that shows both the add-group and introduce footer views.
     */
    public void onMinClickEvent(android.view.View parView) {
        setAddGroupVisible(true);
        setIntroduceVisible(true);
        setEmptyViewVisible(false);
        showGroupList(2);

        indexScroll.setVisibility(View.GONE);
    }

    /**
     * Group tab of type 3: shows neither footer view, so no groups can be added from here.
     */
    public void onRightClickEvent(android.view.View parView) {
        setAddGroupVisible(false);
        setIntroduceVisible(false);
        setEmptyViewVisible(false);
        showGroupList(3);

        indexScroll.setVisibility(View.GONE);
    }

    private void setAddGroupVisible(boolean args) {
        // Looks inside footerView, so it fails if initPatientList has not yet run.
        android.view.View addGroupItem = footerView.findViewById(R.id.addGroupView);
        if (args) {
            addGroupItem.setVisibility(View.VISIBLE);
        } else {
            addGroupItem.setVisibility(View.GONE);
        }
    }

    private void setIntroduceVisible(boolean args) {
        android.view.View introduceItem = footerView.findViewById(R.id.introduceView);
        if (args) {
            introduceItem.setVisibility(View.VISIBLE);
        } else {
            introduceItem.setVisibility(View.GONE);
        }
    }

    private void setEmptyViewVisible(boolean args) {
        // Unlike the two footer helpers, the empty view is looked up in the activity layout.
        LinearLayout emptyView = (LinearLayout) findViewById(R.id.emptyView);
        if (args) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    // 创建新分组
    public void createGroupEvent(android.view.View parView) {
        // 创建EditText,并在下面进行相关设置
        groupNameEdit = new android.widget.EditText(this);
        groupNameEdit.requestFocus();
        // 6 is EditorInfo.IME_ACTION_DONE, so the keyboard shows a Done key.
        groupNameEdit.setImeOptions(6);
        groupNameEdit.setSingleLine();
        groupNameEdit.setHint("请输入分组名称，2-20个字符");

        // 获取更新UI的Controller
        com.callalix.yimidoctor.patientManager.controller.uiController.PatientListUiController uiController = new com.callalix.yimidoctor.patientManager.controller.uiController.PatientListUiController(groupListAdapter);
        // 创建自定义监听器
        com.callalix.yimidoctor.patientManager.listener.CreateGroupListener listener = new com.callalix.yimidoctor.patientManager.listener.CreateGroupListener(this, groupNameEdit, uiController, Integer.valueOf(currentCategory), null);
        HideKeyboardListener hideKeyboardListener = new HideKeyboardListener(groupNameEdit);
        // The same listener serves both the keyboard Done key and the dialog's confirm button.
        groupNameEdit.setOnEditorActionListener(listener);
        // The cancel button only hides the keyboard, through HideKeyboardListener.
        com.callalix.yimidoctor.util.DialogUtil.showEditDialog(this, groupNameEdit, "新建分组", "取消", hideKeyboardListener, "确定", listener);
        InputMethodManager imeManager = (InputMethodManager) getSystemService("input_method");
        // The flag values are SHOW_FORCED and HIDE_NOT_ALWAYS, which force the keyboard open for
        // the new field.
        imeManager.toggleSoftInput(2, 2);
    }

    //隐藏键盘事件
    private class HideKeyboardListener implements android.content.DialogInterface.OnClickListener {

        private android.widget.EditText editText;

        public HideKeyboardListener(android.widget.EditText editText){
            this.editText = editText;
        }

        @Override
        public void onClick(android.content.DialogInterface arg0, int arg1) {
            InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
            // Uses the edit text's window token, so the dialog's keyboard is the one closed.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackEvent(android.view.View parView) {
        finish();
    }

    public void onForShowEvent(android.view.View parView) {
        // Logs the event before opening the patient list screen.
        EventTracker.onEvent(this, "managerListAddPatient");
        android.content.Intent intent = new android.content.Intent();
        intent.setClass(this, RepeatPatientListActivity.class);
        startActivity(intent);
    }

    /**
     * Clears the background and selected state of all four tab labels.
     */
    private void resetTabBackgrounds() {
        TextView allPatientTv = (TextView) findViewById(R.id.tvAllPatient);
        TextView mTv = (TextView) findViewById(R.id.tvLeft);
        TextView minTv = (TextView) findViewById(R.id.tvMin);
        TextView rightTv = (TextView) findViewById(R.id.tvRight);

        allPatientTv.setBackgroundResource(0);
        allPatientTv.setSelected(false);

        mTv.setBackgroundResource(0);
        mTv.setSelected(false);

        minTv.setBackgroundResource(0);
        minTv.setSelected(false);

        rightTv.setBackgroundResource(0);
        rightTv.setSelected(false);
    }

    /**
     * Shows a given list as is. Unlike onAllPatientEvent, it does not sort, fill letterPositions,
     * change currentCategory or set the image loader.
     */
    public void showPatients(java.util.List<com.callalix.yimidoctor.patientManager.bean.Patient> parPatientList) {
        com.callalix.yimidoctor.patientManager.adapter.PatientListAdapter patientListAdapter =
                new com.callalix.yimidoctor.patientManager.adapter.PatientListAdapter(this, parPatientList);
        listView.setAdapter(patientListAdapter);
        patientListAdapter.notifyDataSetChanged();

        setAddGroupVisible(false);
        setIntroduceVisible(false);

        if (!com.callalix.yimidoctor.util.ListUtil.isNotEmpty(parPatientList)) {
            listView.setVisibility(View.GONE);
            // 显示空视图
            setEmptyViewVisible(true);
        } else {
            listView.setVisibility(View.VISIBLE);
            setEmptyViewVisible(false);
        }
        android.util.Log.i("", "-----------查找病患的任务完成,填充UI完成");
    }

    final TextView getIndexLabel() {
        // A ViewStub can be inflated only once, and after that it is gone from the layout. So the
        // label is found and cached on the first call, and later calls return the cached label.
        if (indexLabelView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.stub_index_label);
            viewStub.inflate();
            indexLabelView = (TextView) findViewById(R.id.list_index_label_tv);
        }
        return indexLabelView;
    }
}
