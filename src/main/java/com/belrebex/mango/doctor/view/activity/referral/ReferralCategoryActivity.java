/*
 * Lets the user pick referral categories for one hospital and returns the picks to the caller. The
 * hospital and the entries already chosen arrive in the starting intent. Those entries are split
 * into four per-type lists in categoriesByType, which every later count and the final result read.
 * Tab labels are fetched from ReferralPresenter, and each label becomes a tab plus a pager page
 * whose fragment edits the list for its type and reports back through updateCategory. Confirming
 * puts the merged lists and the hospital into the result intent and finishes.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.DrawableSelectFromServerHelper;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCategoryDisplayEntity;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCategoryLabelBean;
import com.belrebex.mango.doctor.model.entity.HospitalEntity;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.view.fragment.referral.BaseCategoryFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryCheckupFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryExaminationFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryOutpatientExpertFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryOutpatientNormalFragment;
import com.belrebex.mango.doctor.view.widget.MultiSwipeRefreshLayout;
import com.belrebex.mango.doctor.view.widget.TabLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public final class ReferralCategoryActivity extends BaseActivity
        implements ReferralCategoryCallBack, BaseCategoryFragment.Listener ,MultiSwipeRefreshLayout.CanChildScrollUpCallback{
    /**
     * Pixel size for tab icons, read once in initViews and passed to the icon loader in
     * createTabView.
     */
    private int tabIconSize;
    HospitalEntity hospital;

    @Bind(R.id.rh_view_pager)
    ViewPager viewPager;
    @Bind(R.id.swipe_layout)
    MultiSwipeRefreshLayout swipeLayout;
    /**
     * Labels from the last successful fetch; null until then, which keeps the pager at zero pages.
     */
    List<ReferralCategoryLabelBean> categoryLabels;
    CategoryPagerAdapter pagerAdapter;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.ref_category_select_count_layout)
    View bottomCountLayout;
    @Bind(R.id.ref_category_select_count_tv)
    TextView bottomCountTv;
    @Bind(R.id.ref_category_confirm_btn)
    Button bottomConfirmBtn;
    private List<ReferralCategoryDisplayEntity> categoryList;
    /**
     * Chosen entries keyed by category type. groupByType stores a list for each of the four types,
     * so collectSelected can add all four without null checks as long as updateCategory is given
     * non-null lists.
     */
    private SparseArray<ArrayList<ReferralCategoryDisplayEntity>> categoriesByType;
    /**
     * Stays true until the first successful label fetch, so the default label's page is selected
     * only once and a pull-to-refresh keeps the user's page.
     */
    boolean firstLoad;
    @Inject
    ReferralPresenter referralPresenter;
    private ReferralCategoryDisplayEntity curClickCategory;
    /**
     * Category fragments currently attached, maintained by the attach and detach callbacks;
     * canSwipeRefreshChildScrollUp searches it for the page on screen.
     */
    private Set<BaseCategoryFragment> visibleFragments = new HashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_referral_category_layout;
    }

    @Override
    public void initViews() {
        // Without a hospital there is nothing to load labels for, so the screen closes before
        // injection and view setup.
        hospital = getIntent().getParcelableExtra("REF_HOSPITAL");
        if (hospital == null) {
            finish();
            return;
        }
        CDI.getDefaultComponent().inject(this);
        tabIconSize = getResources().getDimensionPixelSize(R.dimen.ref_category_tab_icon_size);
        firstLoad = true;
        // The list may be absent from the intent; groupByType then yields four empty lists.
        categoryList = getIntent().getParcelableArrayListExtra("REF_CATEGORY_LIST");
        curClickCategory = getIntent().getParcelableExtra("REF_CUR_CLICK_CATEGORY");
        categoriesByType = groupByType(categoryList);
        setupViews();
        loadCategories();
    }

    private void setupViews() {
        // Before starting a refresh, the swipe layout asks this activity whether the current
        // page's list can still scroll up; a completed pull reloads the labels.
        swipeLayout.setCanChildScrollUpCallback(this);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCategories();
            }
        });
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull-to-refresh is off while the pager is being dragged or is settling, so a
                // sideways swipe is not taken as a pull down.
                swipeLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);

            }
        });
        viewPager.setCurrentItem(0, true);
        tabLayout.setupWithViewPager(viewPager);
        // No tabs exist yet because getCount is 0 until labels load, so this call only sets the
        // bottom bar from the initial list.
        updateSelectCount(countSelected(categoryList));

    }

    /**
     * Splits the entries into four lists by getType, dropping entries of any other type. Null or
     * empty input still produces four empty lists.
     */
    private SparseArray<ArrayList<ReferralCategoryDisplayEntity>> groupByType(List<
            ReferralCategoryDisplayEntity> categoryList) {
        SparseArray<ArrayList<ReferralCategoryDisplayEntity>> array = new SparseArray<>();
        ArrayList<ReferralCategoryDisplayEntity> normalList = new ArrayList<>();
        ArrayList<ReferralCategoryDisplayEntity> expertList = new ArrayList<>();
        ArrayList<ReferralCategoryDisplayEntity> checkupList = new ArrayList<>();
        ArrayList<ReferralCategoryDisplayEntity> examinationList = new ArrayList<>();
        if (Verifier.isNotEmpty(categoryList)) {
            for (ReferralCategoryDisplayEntity item :
                    categoryList) {
                switch (item.getType()) {
                    case ReferralCategoryDisplayEntity.Type.OUTPATIENT_NORMAL:
                        normalList.add(item);
                        break;
                    case ReferralCategoryDisplayEntity.Type.OUTPATIENT_EXPERT:
                        expertList.add(item);
                        break;
                    case ReferralCategoryDisplayEntity.Type.CHECKUP:
                        checkupList.add(item);
                        break;
                    case ReferralCategoryDisplayEntity.Type.EXAMINATION:
                        examinationList.add(item);
                        break;
                }
            }
        }
        array.put(ReferralCategoryDisplayEntity.Type.OUTPATIENT_NORMAL, normalList);
        array.put(ReferralCategoryDisplayEntity.Type.OUTPATIENT_EXPERT, expertList);
        array.put(ReferralCategoryDisplayEntity.Type.CHECKUP, checkupList);
        array.put(ReferralCategoryDisplayEntity.Type.EXAMINATION, examinationList);
        return array;
    }


    /**
     * Fetches tab labels for the hospital and, when the result reports success, rebuilds the tabs
     * and the per-tab counts. A failed result leaves the current tabs and firstLoad unchanged. The
     * spinner is shown before submitting and cleared in onFinish.
     */
    final void loadCategories() {
        swipeLayout.setRefreshing(true);
        submitTask(new Callback<ApiResult<List<ReferralCategoryLabelBean>>>() {
            public ApiResult<List<ReferralCategoryLabelBean>> requestCategories() throws Exception {
                // compute delegates here, and the hospital id is the request's only input.
                return referralPresenter.getCategoryLabels(hospital.getId());
            }

            @Override
            public void onSuccess(ApiResult<List<ReferralCategoryLabelBean>> result) {
                if (result.isSuccess()) {
                    List<ReferralCategoryLabelBean> labelResult = result.getData();
                    categoryLabels = labelResult;
                    // Pages that already exist keep their fragments, because FragmentPagerAdapter
                    // reuses fragments already in the FragmentManager and getItemPosition is not
                    // overridden; only the page count changes.
                    refreshAdapter();
                    if (Verifier.isNotEmpty(categoryLabels)) {
                        // Tabs are rebuilt by hand so each one carries the custom view from
                        // createTabView, whose tag updateSelectCount reads.
                        tabLayout.removeAllTabs();
                        for (ReferralCategoryLabelBean label : categoryLabels) {
                            TabLayout.Tab tabs = tabLayout.newTab();
                            View customView = createTabView(label);
                            tabs.setCustomView(customView);
                            tabLayout.addTab(tabs);
                            // on first load, select the label marked as default
                            if (firstLoad && label.isDefaultSelect()) {
                                viewPager.setCurrentItem(categoryLabels.indexOf(label));
                            }
                        }
                    }
                    // Counts are refreshed only after the tabs exist, so the new tabs' badges get
                    // filled in.
                    int count = getSelectedCount();
                    updateSelectCount(count);
                    firstLoad = false;

                }
            }

            @Override
            public ApiResult<List<ReferralCategoryLabelBean>> compute() throws Exception {
                return requestCategories();
            }

            @Override
            public void onStart() {
                swipeLayout.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                swipeLayout.setRefreshing(false);
            }
        });
    }


    final void refreshAdapter() {
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the bottom bar only for a positive total, then writes each tab's badge. The tab's tag,
     * its clinic type, is used directly as the key into categoriesByType. Type 0 is counted with
     * countSelected, so its attachments count; types 1 to 3 count list entries. Example: a type-0
     * list with one entry holding 3 attachments shows 3. Other tag values show no badge.
     */
    private void updateSelectCount(int count) {
        bottomCountLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        bottomCountTv.setText(getString(R.string.has_select_count, count));
        int size = tabLayout.getTabCount();
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View v = tab.getCustomView();
            // Relies on every tab having the custom view from createTabView, which carries both
            // the count view and the integer tag.
            TextView categoryCount = (TextView) v.findViewById(R.id.ref_category_count);
            int type = (Integer) v.getTag();
            int selectedCount = 0;
            switch (type) {
                case 0:
                    ArrayList<ReferralCategoryDisplayEntity> expterList = categoriesByType.get(type);
                    selectedCount = countSelected(expterList);
                    break;
                case 1:
                case 2:
                case 3:
                    ArrayList<ReferralCategoryDisplayEntity> list = categoriesByType.get(type);
                    selectedCount = Verifier.isNotEmpty(list) ? list.size() : 0;
                    break;
                default:
                    break;
            }
            // INVISIBLE rather than GONE keeps the badge's space, so the tab content does not
            // shift when a count appears.
            categoryCount.setVisibility(selectedCount > 0 ? View.VISIBLE : View.INVISIBLE);
            categoryCount.setText(selectedCount > 0 ? (selectedCount + "") : "");
        }
    }


    /**
     * Builds one tab view: the tag holds the label's clinic type, the title shows its name, and
     * the icon is fetched at tabIconSize.
     */
    private View createTabView(ReferralCategoryLabelBean labelBean) {
        View customView = LayoutInflater.from(this).inflate(R.layout.item_ref_category_tab_layout, null);
        ImageView img = (ImageView) customView.findViewById(R.id.ref_category_img);
        TextView categoryTitle = (TextView) customView.findViewById(R.id.ref_category_tv);
        TextView categoryCount = (TextView) customView.findViewById(R.id.ref_category_count);
        customView.setTag(labelBean.getClinicType());
        categoryTitle.setText(labelBean.getName());
        // set the style color if has , but Color is Format exception to same as normal style
        String color = labelBean.getColor();
        // An empty color, or the literal text "null", keeps the layout's default title color.
        if (!TextUtils.isEmpty(color) && !TextUtils.equals("null", color)) {
            try {
                // ColorStateList uses the first row whose states all match, so the empty row must
                // come last as the catch-all for unpressed, unselected tabs.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_selected, android.R.attr.state_enabled},
                        new int[]{}
                };
                // Pressed and selected tabs show the label's color; every other state uses
                // gray_33.
                int[] colors = new int[]{
                        Color.parseColor(labelBean.getColor()),
                        Color.parseColor(labelBean.getColor()),
                        getResources().getColor(R.color.gray_33)
                };
                ColorStateList colorList = new ColorStateList(states, colors);
                categoryTitle.setTextColor(colorList);
            } catch (Exception e) {
                // A color string that Color.parseColor rejects is logged, and the title falls back
                // to the referral label color list instead of the server color.
                Tags.Referral.error(e, e.getMessage());
                categoryTitle.setTextColor(getResources().getColorStateList(R.color
                        .referral_hospital_label_tip_color));
            }
        }
        // set Icon by download
        DrawableSelectFromServerHelper imgHelper = new DrawableSelectFromServerHelper
                (this, tabIconSize);
        // The helper loads into img using both image fields of the label.
        imgHelper.load(img, labelBean.getImg2(), labelBean.getImg());
        return customView;
    }

    /**
     * Returns every entry in the four type lists, not only those from pages shown, together with
     * the hospital, then closes with RESULT_OK.
     */
    @OnClick(R.id.ref_category_confirm_btn)
    void onConfirmClick() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("REF_CATEGORY_LIST", collectSelected());
        intent.putExtra("REF_HOSPITAL", hospital);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Produces the same result intent as onConfirmClick and finishes.
     */
    public void onForShowEvent(View view) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("REF_CATEGORY_LIST", collectSelected());
        intent.putExtra("REF_HOSPITAL", hospital);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void updateCategory(int type, List<ReferralCategoryDisplayEntity> entities) {
        // Fragments must pass an ArrayList; any other List implementation fails this cast with
        // ClassCastException.
        ArrayList<ReferralCategoryDisplayEntity> list = (ArrayList<ReferralCategoryDisplayEntity>)
                entities;
        // Replaces the whole list for that type, so the fragment's list becomes the source for the
        // counts and the result.
        categoriesByType.put(type, list);
        int selectCount = getSelectedCount();
        updateSelectCount(selectCount);
    }

    @Override
    public int getSelectedCount() {
        ArrayList<ReferralCategoryDisplayEntity> entities = collectSelected();
        int selectCount = countSelected(entities);
        return selectCount;
    }

    /**
     * Counts the entries, but replaces each OUTPATIENT_EXPERT entry by the size of its attach
     * list, or 0 when that list is null. Example: a normal entry, a checkup entry and an expert
     * entry with 2 attachments give 3 - 1 + 2 = 4. Null or empty input gives 0.
     */
    private int countSelected(List<ReferralCategoryDisplayEntity> entities) {
        int count = 0;
        if (Verifier.isNotEmpty(entities)) {
            count = entities.size();
            for (ReferralCategoryDisplayEntity item : entities) {
                if (item.getType() == ReferralCategoryDisplayEntity.Type.OUTPATIENT_EXPERT) {
                    count--;
                    List<?> attach = item.getAttach();
                    count += attach == null ? 0 : attach.size();
                }
            }
        }
        return count;
    }

    /**
     * Builds a new list in the fixed order normal, expert, checkup, examination, so the result
     * follows type order, not the order of selection.
     */
    private ArrayList<ReferralCategoryDisplayEntity> collectSelected() {
        ArrayList<ReferralCategoryDisplayEntity> list = new ArrayList<ReferralCategoryDisplayEntity>();
        list.addAll(categoriesByType.get(ReferralCategoryDisplayEntity.Type.OUTPATIENT_NORMAL));
        list.addAll(categoriesByType.get(ReferralCategoryDisplayEntity.Type.OUTPATIENT_EXPERT));
        list.addAll(categoriesByType.get(ReferralCategoryDisplayEntity.Type.CHECKUP));
        list.addAll(categoriesByType.get(ReferralCategoryDisplayEntity.Type.EXAMINATION));
        return list;
    }


    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        boolean ret = false;
        for (BaseCategoryFragment child : visibleFragments) {
            // the list of the visible page decides whether the swipe layout can refresh
            if (Build.VERSION.SDK_INT < 15 || child.getUserVisibleHint()) {
                // Direction -1 asks about scrolling toward the top. Below API 15 the visible hint
                // is not checked, so the first fragment the HashSet yields is used, in no defined
                // order.
                ret = ViewCompat.canScrollVertically(child.getListView(), -1);
                break;
            }
        }
        return ret;
    }

    @Override
    public void onFragmentCreated(BaseCategoryFragment fragment) {

    }

    @Override
    public void onFragmentAttached(BaseCategoryFragment fragment) {
        // Every attached fragment is tracked so the scroll check can find the one on screen.
        visibleFragments.add(fragment);
        // Pages restored after a rotation skip getItem, so they get the callback here.
        if (fragment instanceof CategoryOutpatientNormalFragment) {
            ((CategoryOutpatientNormalFragment) fragment).setCallBack(this);
        } else if (fragment instanceof CategoryOutpatientExpertFragment) {
            ((CategoryOutpatientExpertFragment) fragment).setCallBack(this);
        } else if (fragment instanceof CategoryCheckupFragment) {
            ((CategoryCheckupFragment) fragment).setCallBack(this);
        } else if (fragment instanceof CategoryExaminationFragment) {
            ((CategoryExaminationFragment) fragment).setCallBack(this);
        }
    }

    @Override
    public void onFragmentDetached(BaseCategoryFragment fragment) {
        // A detached page drops out, so the scroll check stops consulting its list.
        visibleFragments.remove(fragment);
    }

    /**
     * Supplies one fragment per label, in label order; getItem runs only for positions that have
     * no fragment in the FragmentManager yet.
     */
    private class CategoryPagerAdapter extends FragmentPagerAdapter {
        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            ReferralCategoryLabelBean labelBean = categoryLabels.get(position);
            // The clinic type picks the fragment and the list it edits: 1 normal, 0 expert, 2
            // checkup, 3 examination. The outpatient fragments take the label id, while checkup
            // and examination take getHid. Each fragment gets this activity as its callback so
            // that its edits reach updateCategory.
            switch (labelBean.getClinicType()) {
                case 1:
                    CategoryOutpatientNormalFragment normalFragment = CategoryOutpatientNormalFragment.create(labelBean.getId
                            (), categoriesByType.get(
                                    ReferralCategoryDisplayEntity.Type.OUTPATIENT_NORMAL));
                    normalFragment.setCallBack(ReferralCategoryActivity.this);
                    fragment = normalFragment;
                    break;
                case 0:
                    CategoryOutpatientExpertFragment expertFragment = CategoryOutpatientExpertFragment.create(labelBean.getId(),
                            categoriesByType.get(
                                    ReferralCategoryDisplayEntity.Type.OUTPATIENT_EXPERT));
                    expertFragment.setCallBack(ReferralCategoryActivity.this);
                    fragment = expertFragment;
                    break;
                case 2:
                    CategoryCheckupFragment checkupFragment = CategoryCheckupFragment.create
                            (labelBean.getHid(), categoriesByType.get
                                    (ReferralCategoryDisplayEntity.Type.CHECKUP));
                    checkupFragment.setCallBack(ReferralCategoryActivity.this);
                    fragment = checkupFragment;
                    break;
                case 3:
                    CategoryExaminationFragment examinationFragment = CategoryExaminationFragment.create
                            (labelBean.getHid(), categoriesByType.get
                                    (ReferralCategoryDisplayEntity.Type.EXAMINATION));
                    examinationFragment.setCallBack(ReferralCategoryActivity.this);
                    fragment = examinationFragment;
                    break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns 0 before the first successful fetch, so the pager has no pages until labels
            // arrive.
            return categoryLabels == null ? 0 : categoryLabels.size();
        }


    }
}
