/*
 * Feeds a view pager with one HealthInfoFragment per health category, titled by the category name
 * and given its id and name as arguments. The list set by setBeans drives getCount, the page
 * titles and the pages. The fragments map keeps, by category id, the fragment most recently built
 * in getItem, so getCachedFragment can reach a page by its position.
 */
package com.belrebex.mango.doctor.view.adapter.find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrebex.mango.doctor.model.domain.find.HealthCategoryBean;
import com.belrebex.mango.doctor.view.fragment.find.HealthInfoFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthCategoryTabAdapter  extends FragmentStatePagerAdapter {

  private FragmentManager fragmentManager;
  private Map<String, Fragment> fragments;
  private List<HealthCategoryBean> beans;

  public HealthCategoryTabAdapter(FragmentManager fm) {
    super(fm);

    fragmentManager = fm;
    fragments = new HashMap<>();
  }

  @Override
  public int getItemPosition(Object object) {
    //刷新时所有页面都重新创建
    return POSITION_NONE;
  }

  /**
   * This only swaps the list. The pager picks it up after notifyDataSetChanged, which, because
   * getItemPosition returns POSITION_NONE, rebuilds every page.
   */
  public void setBeans(List<HealthCategoryBean> beans) {
    this.beans = beans;
  }


  public HealthCategoryBean findBeanById(String id){
    if(beans != null){
      for(HealthCategoryBean bean : beans){
        // id must not be null, since equals is called on it.
        if(id.equals(bean.getId())){
          return bean;
        }
      }
    }
    return null;
  }

  public HealthCategoryBean getBean(int position) {
    // A position at or past the end, or a missing list, gives null instead of throwing.
    return (beans != null && position < beans.size()) ? beans.get(position) : null;
  }

  private Fragment createFragment(HealthCategoryBean bean){
    HealthInfoFragment fragment = new HealthInfoFragment();

    //为Fragment设置参数
    Bundle bundle = new Bundle();
    bundle.putString("HEALTH_CATEGORY_ID", bean.getId());
    bundle.putString("HEALTH_CATEGORY", bean.getName());
    fragment.setArguments(bundle);

    return  fragment;
  }

  public Fragment getCachedFragment(int position){
    HealthCategoryBean bean = getBean(position);
    if(bean != null) {
      String id = bean.getId();
      return fragments.get(id);
    }
    return null;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return (beans != null && position < beans.size()) ? beans.get(position).getName() : null;
  }

  @Override
  public int getCount() {
    return beans != null ? beans.size() : 0;
  }

  @Override
  public Fragment getItem(int position) {
    HealthCategoryBean bean = getBean(position);
    //每次都创建一个新的
    Fragment fragment = createFragment(bean);
    // This overwrites any earlier fragment stored for the same id, so the map always holds the
    // newest page for each category.
    fragments.put(bean.getId(), fragment);

    return fragment;
  }

}
