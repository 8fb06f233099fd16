/*
 * Hosts a two-step patient search in the main_place_holder container: PatientSearchFragment is
 * shown first with this activity as its OnSearchListener, and showResult swaps in
 * SearchResultFragment2. The search type comes from the intent extra "pat_search_type", -1 when
 * absent, and SearchType names the values 1 to 3. The image loader is built before the layout,
 * given to the result fragment and driven from onPause, onResume and onDestroy.
 */
package com.callalix.yimidoctor.patientManager.search2;

import android.os.Bundle;
import android.view.View;

import com.a.b.a.i;
import com.a.b.a.k;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.chat.ChatImageLoader;
import com.callalix.yimidoctor.patientManager.bean.Group;
import com.callalix.yimidoctor.patientManager.search2.fragment.PatientSearchFragment;
import com.callalix.yimidoctor.patientManager.search2.fragment.SearchResultFragment2;
import com.callalix.yimidoctor.util.activity.BaseFragmentActivity;

import java.util.ArrayList;

public class SearchPatientActivity2 extends BaseFragmentActivity implements PatientSearchFragment.OnSearchListener {

    private PatientSearchFragment patientSearchFragment;
    private SearchResultFragment2 searchResultFragment;
    /**
     * 搜索的类型
     */
    private int searchType;

    /**
     * Values expected in the "pat_search_type" extra and passed on to the result fragment.
     */
    public static interface SearchType {
        // 疾病
        public static final int ILLNESS = 1;
        // 地区
        public static final int AREA = 2;
        // 群组
        public static final int CROWD = 3;
    }

    private k imageLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so imageLoader exists before any showResult call hands it to the result
        // fragment.
        initImageLoader();
        setContentView(R.layout.activity_patient_search);
        // 获取搜索类型
        searchType = getIntent().getIntExtra("pat_search_type", -1);
        // 初始化要显示的 fragment 对象
        patientSearchFragment = new PatientSearchFragment();
        // 设置回调接口
        patientSearchFragment.setOnSearchListener(this);
        // 显示 (b replaces, so a fragment restored after a rotation gives way to this one)
        i().a().b(R.id.main_place_holder, patientSearchFragment).h();

    }

    private void initImageLoader() {
        i.a_2 cacheParams = new i.a_2(this, "images_cache_h");
        cacheParams.a(0.25f);
        imageLoader = new ChatImageLoader(this, Integer.MAX_VALUE);
        imageLoader.a(i(), cacheParams);
        imageLoader.a(false);
        imageLoader.b(R.drawable.pic_morentupian);
    }

    /**
     * 取消按钮监听
     *
     * @param v
     */
    @Override
    public void onCancel(View v) {
        // Tells the caller that no search result is returned.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 显示搜索结果
     */
    @Override
    public void showResult(String time,ArrayList<Group> selectedGroup) {
        // The fragment is created once, fixing searchType from that first call; later searches
        // only update the time and groups on the same instance.
        if (searchResultFragment == null) {
            searchResultFragment = SearchResultFragment2.newInstance(time, selectedGroup, searchType);
            searchResultFragment.setImageLoader(imageLoader);
        } else {
            searchResultFragment.updateResult(time,selectedGroup);
        }

        // 显示 fragment
        i().a().b(R.id.main_place_holder, searchResultFragment).h();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with b(false) in onResume, so the loader's b state flips on each pause and
        // resume.
        imageLoader.b(true);
        imageLoader.h();
    }

    @Override
    public void onResume() {
        super.onResume();
        imageLoader.b(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageLoader.i();
    }
}
