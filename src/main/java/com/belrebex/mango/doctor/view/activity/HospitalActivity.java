/*
 * Runs a hospital search screen: a HospitalSearchFragment fills content_layout, and two tabs above
 * it open a city list or a department list in pop_layout as back-stack entries. Both lists are
 * fetched in the background through hospitalPresenter when the views are set up, with no progress
 * dialog; tapping a tab before its list has loaded fetches again with a dialog and opens the list
 * when the data arrives. A choice from either list, or an organization picked in the search
 * fragment, updates the tab labels and is passed to the search fragment. Tab arrows are refreshed
 * shortly after every open or close.
 */
package com.belrebex.mango.doctor.view.activity;

import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;
import com.belrebex.mango.doctor.model.domain.hospital.NormalDeptDO;
import com.belrebex.mango.doctor.presenter.hospital.HospitalPresenter;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;
import com.belrebex.mango.doctor.view.fragment.referral.CityChoiceFragment;
import com.belrebex.mango.doctor.view.fragment.referral.DeptChoiceFragment;
import com.belrebex.mango.doctor.view.fragment.referral.HospitalSearchFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HospitalActivity extends BaseActivity {
  @Inject
  HospitalPresenter hospitalPresenter;

  /**
   * Each choice fragment is created on first use and then kept, so it retains the list it was
   * created with.
   */
  CityChoiceFragment cityChoiceFragment;
  DeptChoiceFragment deptChoiceFragment;
  HospitalSearchFragment searchFragment;

  List<OrganizationBean> cities;
  List<NormalDeptDO> depts;

  /**
   * selectedCity is replaced by a search pick or a city choice; selectedDept is reset to null
   * whenever the city changes.
   */
  OrganizationBean selectedCity;
  NormalDeptDO selectedDept;

  @Bind(R.id.city_choice_layout) View cityTabLayout;
  @Bind(R.id.dept_choice_layout) View deptTabLayout;

  @Bind(R.id.city_choice_tv) TextView cityTabTv;
  @Bind(R.id.dept_choice_tv) TextView deptTabTv;

  @Bind(R.id.city_choice_arrow_tv) TextView cityArrowTv;
  @Bind(R.id.dept_choice_arrow_tv) TextView deptArrowTv;

  /**
   * Created in initViews; every delayed arrow refresh and tab re-enable is posted through it, so
   * none of those calls may run before initViews.
   */
  Handler handler;

  @Override protected int getLayoutId() {
    return R.layout.activity_ref_hospital;
  }

  @Override protected void initViews() {
    // Injection must come before the loads below, whose background work calls hospitalPresenter.
    CDI.hospitalComponent(this).injectHospitalActivity(this);
    handler = new Handler();
    // A search pick builds a new OrganizationBean holding only id and name, shows the name on the
    // city tab and moves the city list's marker to it if that list exists.
    if (searchFragment == null) {
      searchFragment = new HospitalSearchFragment();
      searchFragment.setCallBack(new HospitalSearchFragment.CallBack() {
        @Override public void onOrganizationSelected(String id, String name) {
          selectedCity = new OrganizationBean();
          selectedCity.setId(id);
          selectedCity.setName(name);

          cityTabTv.setText(name);
          if (cityChoiceFragment != null)
            cityChoiceFragment.setCurSelectCity(selectedCity);
        }
      });
    }
    // The search fragment is not added to the back stack, so back presses close the choice lists
    // first and then leave the activity.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.content_layout, searchFragment);
    transaction.commit();

    scheduleArrowUpdate();
    // silent=true shows no dialog and reload=false only caches the lists; the tabs open them
    // later.
    loadProvinces(true, false);
    loadDepts(true, false);
  }

  /**
   * silent suppresses the progress dialog; reload opens the city list when the fetch succeeds. A
   * result without success shows its message and keeps the previous cities value, and the arrow
   * refresh is scheduled in both cases.
   */
  private void loadProvinces(final boolean silent, final boolean reload) {
    runTask("requestProvinceCityData", 1, new Callback<ApiResult<List<OrganizationBean>>>() {
      @Override public void onSuccess(ApiResult<List<OrganizationBean>> result) {
        handleHospitals(result);
      }

      @Override public ApiResult<List<OrganizationBean>> doInBackground() throws Exception {
        return fetchHospitals();
      }

      @Override public void onStart() {
        if (!silent)
          DialogUtil.showProgress(HospitalActivity.this, "加载中");
      }

      // The dialog is left alone for a finishing activity, and a silent load never showed one.
      @Override public void onFinish() {
        if (!silent && !isFinishing())
          DialogUtil.dismissProgress();
      }

      ApiResult<List<OrganizationBean>> fetchHospitals() throws Exception {
        return hospitalPresenter.loadOrganizations();
      }

      void handleHospitals(ApiResult<List<OrganizationBean>> result) {
        if (result.success()) {
          cities = result.data();
          if (reload)
            showCityChoice();
        } else {
          Toasts.show(result.msg(), App.getInstance());
        }
        scheduleArrowUpdate();
      }

      // Thrown failures and error codes both end in a toast after the base handling.
      @Override public void onException(Throwable e) {
        super.onException(e);
        Toasts.show("加载数据失败", App.getInstance());
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        Toasts.show(msg, App.getInstance());
      }
    });
  }

  private void loadDepts(final boolean silent, final boolean reload) {
    runTask("requestDeptData", 1, new Callback<ApiResult<List<NormalDeptDO>>>() {
      @Override public void onSuccess(ApiResult<List<NormalDeptDO>> result) {
        handleDepts(result);
      }

      @Override public ApiResult<List<NormalDeptDO>> doInBackground() throws Exception {
        return fetchDepts();
      }

      @Override public void onStart() {
        if (!silent)
          DialogUtil.showProgress(HospitalActivity.this, "加载中");
      }

      @Override public void onFinish() {
        if (!silent && !isFinishing())
          DialogUtil.dismissProgress();
      }

      ApiResult<List<NormalDeptDO>> fetchDepts() throws Exception {
        return hospitalPresenter.getDepartments();
      }

      // Success always leaves depts non-empty: a null payload becomes an empty list, then the
      // all-departments entry is put first. For example [A, B] becomes [All, A, B] and null
      // becomes [All], so a later dept tab tap opens the list instead of fetching again.
      void handleDepts(ApiResult<List<NormalDeptDO>> result) {
        if (result.success()) {
          depts = result.data();
          if (depts == null)
            depts = new ArrayList<>(1);

          NormalDeptDO nddo = NormalDeptDO.createAllDeptDO();
          depts.add(0, nddo);

          if (reload)
            showDeptChoice();
        } else {
          Toasts.show(result.msg(), App.getInstance());
        }

        scheduleArrowUpdate();
      }

      @Override public void onException(Throwable e) {
        super.onException(e);
        Toasts.show("加载数据失败", App.getInstance());
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        Toasts.show(msg, App.getInstance());
      }
    });
  }

  /**
   * The 200 ms delay lets a committed fragment transaction run before updateArrows reads
   * isResumed, since commit is asynchronous.
   */
  final void scheduleArrowUpdate() {
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        updateArrows();
      }
    }, 200L);
  }

  /**
   * Each tab is handled on its own: up arrow and selected state while its choice fragment is
   * resumed, down arrow and unselected otherwise.
   */
  final void updateArrows() {
    if (cityChoiceFragment != null && cityChoiceFragment.isResumed()) {
      cityArrowTv.setText(getString(R.string.icon_font_trigon_up));
      cityTabLayout.setSelected(true);
    } else {
      cityArrowTv.setText(getString(R.string.icon_font_trigon_down));
      cityTabLayout.setSelected(false);
    }

    if (deptChoiceFragment != null && deptChoiceFragment.isResumed()) {
      deptArrowTv.setText(getString(R.string.icon_font_trigon_up));
      deptTabLayout.setSelected(true);
    } else {
      deptArrowTv.setText(getString(R.string.icon_font_trigon_down));
      deptTabLayout.setSelected(false);
    }
  }

  @OnClick(R.id.city_choice_layout)
  void onCityTabClick() {
    // Without a usable list the tap fetches with a dialog and reload=true, so the list opens once
    // the data arrives; the tabs are not disabled on this path.
    if (!Verifier.isNotEmpty(cities)) {
      loadProvinces(false, true);
    } else {
      // Both tabs are disabled together for 300 ms so a second tap on either one cannot start
      // another fragment transaction right after this one.
      deptTabLayout.setClickable(false);
      cityTabLayout.setClickable(false);
      showCityChoice();

      handler.postDelayed(new Runnable() {
        @Override public void run() {
          deptTabLayout.setClickable(true);
          cityTabLayout.setClickable(true);
        }
      }, 300L);
      // The tracking event is sent only for the city tab, and only when its list was already
      // loaded.
      UmTracker.trackEvent("0320010000200");
    }
  }

  @OnClick(R.id.dept_choice_layout)
  void onDeptTabClick() {
    if (!Verifier.isNotEmpty(depts)) {
      loadDepts(false, true);
    } else {
      deptTabLayout.setClickable(false);
      cityTabLayout.setClickable(false);
      showDeptChoice();

      handler.postDelayed(new Runnable() {
        @Override public void run() {
          deptTabLayout.setClickable(true);
          cityTabLayout.setClickable(true);
        }
      }, 300L);
    }
  }

  /**
   * The fragment receives cities and selectedCity as they are at its first creation only.
   */
  final void showCityChoice() {
    if (cityChoiceFragment == null) {
      cityChoiceFragment = CityChoiceFragment.create((ArrayList) cities, selectedCity);
      cityChoiceFragment.setCityChoiceListener(new CityChoiceFragment.CityChoiceListener() {
        // Changing the city clears the department choice, both in this activity's field and label
        // and in the department list if it exists.
        @Override public void onCityChosen(OrganizationBean city) {
          selectedCity = city;
          selectedDept = null;
          deptTabTv.setText(getString(R.string.filter));
          if (deptChoiceFragment != null)
            deptChoiceFragment.setCurSelectDept(null);

          // The tab label is set before parsing, so an id that is not a long keeps the new label
          // but leaves the search fragment's organization id unchanged and the list open.
          try {
            cityTabTv.setText(city.getName());
            searchFragment.setOrganizationId(Long.parseLong(selectedCity.getId()));
            onBackPressed();
          } catch (NumberFormatException ignored) {

          }
        }
      });
    }
    // A tap while the list is visible closes it. Otherwise any open list is popped at once so only
    // one sits in pop_layout, and the city list slides in as a back-stack entry that back closes.
    if (cityChoiceFragment.isVisible()) {
      onBackPressed();
    } else {
      getSupportFragmentManager().popBackStackImmediate();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.setCustomAnimations(R.anim.push_down_in, R.anim.push_down_out, R.anim.push_down_in,
          R.anim.push_down_out);
      transaction.replace(R.id.pop_layout, cityChoiceFragment);
      transaction.addToBackStack(null);
      transaction.commit();
      scheduleArrowUpdate();
    }
  }

  final void showDeptChoice() {
    if (deptChoiceFragment == null) {
      deptChoiceFragment = DeptChoiceFragment.create((ArrayList) depts, selectedDept);
      deptChoiceFragment.setDeptChoiceListener(new DeptChoiceFragment.DeptChoiceListener() {
        @Override public void onDeptChosen(NormalDeptDO dept) {
          // The all-departments entry shows the filter label, but its id is still passed to the
          // search fragment like any other department.
          selectedDept = dept;
          deptTabTv.setText(NormalDeptDO.isAllItem(dept) ? getString(R.string.filter) : dept.name);
          searchFragment.setDeptId(selectedDept.id);
          onBackPressed();
        }
      });
    }
    if (deptChoiceFragment.isVisible()) {
      onBackPressed();
    } else {
      getSupportFragmentManager().popBackStackImmediate();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out, R.anim.alpha_in,
          R.anim.alpha_out);
      transaction.replace(R.id.pop_layout, deptChoiceFragment);
      transaction.addToBackStack(null);
      transaction.commit();
      scheduleArrowUpdate();
    }
  }

  /**
   * Every close of a list passes through here, including those the choice listeners trigger, so
   * the arrows are refreshed after each pop.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    scheduleArrowUpdate();
  }
}
