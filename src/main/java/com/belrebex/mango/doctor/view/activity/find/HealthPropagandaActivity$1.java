/*
 * Task callback that loads the health categories through HealthManager and shows them as tabs.
 * compute delegates to fetchCategories, which unwraps the response's data list. onSuccess passes
 * that list to showCategories, which fills the tab adapter and then links the tab strip to the
 * pager.
 */
package com.belrebex.mango.doctor.view.activity.find;

import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.doctor.model.domain.find.HealthCategoryBean;

import java.util.List;

class HealthPropagandaActivity$1 extends SimpleCallback<List<HealthCategoryBean>> {
  final HealthPropagandaActivity activity;

  HealthPropagandaActivity$1(HealthPropagandaActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(List<HealthCategoryBean> healthCategoryBeans) {
    showCategories(healthCategoryBeans);
  }

  @Override public List<HealthCategoryBean> compute() throws Exception {
    return fetchCategories();
  }

  public void showCategories(List<HealthCategoryBean> beans) {
    activity.tabAdapter.setBeans(beans);
    activity.tabAdapter.notifyDataSetChanged();
    // setViewPager runs only after the adapter holds the new beans and has been notified, so the
    // strip is linked to a pager with the loaded categories.
    activity.slidingTabs.setViewPager(activity.pager);
  }

  public List<HealthCategoryBean> fetchCategories() throws Exception {
    return activity.healthManager.listHealthCategories().getData();
  }
}
