/*
 * Hosts patient selection in one fragment holder, swapping between the choice list, a search page
 * and a search-result list. A choice-type intent extra is required. An only-search flag opens the
 * search page first; otherwise the choice list opens. Opening search or showing results replaces
 * the holder and adds a back-stack entry, so back steps return through those pages. The title and
 * search bars are shown or hidden to match the page, and onBackPressed restores them after a pop.
 * The search and result fragments are created on first use and reused after that.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.view.fragment.patient.PatientChoiceFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientSearchFragment;

import java.util.ArrayList;

/**
 * 病人选择界面
 *
 */
public final class PatientChoiceActivity extends BaseActivity implements
PatientSearchFragment.CallBack {

	@Bind(R.id.pat_choice_search_tv)
	TextView searchTv;
	@Bind(R.id.pat_choice_title_layout)
	View titleLayout;
	@Bind(R.id.pat_choice_search_layout)
	View searchLayout;

	int choiceType;

	PatientChoiceFragment choiceFragment;
	PatientSearchFragment searchFragment;
	PatientChoiceFragment searchResultFragment;

	@Override
	public int getLayoutId() {
		return R.layout.activity_patient_choice;
	}

	@Override
	public void initViews() {

		// -1 is the default when the extra is missing; an intent without the type closes the
		// activity after a toast.
		choiceType = getIntent().getIntExtra("PATIENT_CHOICE_TYPE", -1);
		if (choiceType == -1) {
			Toasts.showShortToast("病患选择类型出错", this);
			finish();
		} else {
			setTitle(getString(R.string.title_activity_patient_choice));

			BaseFragment baseFragment = null;
			// In only-search mode the search page is the base fragment and both bars start hidden,
			// so back from it has no entry to pop.
			boolean onlySearch = getIntent().getBooleanExtra("PATIENT_CHOICE_ONLY_SEARCH", false);
			if (onlySearch) {
				searchFragment = new PatientSearchFragment();
				searchFragment.setCallback(this);
				baseFragment = searchFragment;
				titleLayout.setVisibility(View.GONE);
				searchLayout.setVisibility(View.GONE);
			} else {
				boolean showIndex = getIntent().getBooleanExtra("PATIENT_CHOICE_SHOW_INDEX", false);
				choiceFragment = PatientChoiceFragment.create(choiceType, showIndex);
				choiceFragment.setCallBack(new PatientChoiceActivity$1(this));
				baseFragment = choiceFragment;
			}

			getSupportFragmentManager().addOnBackStackChangedListener(new PatientChoiceActivity$2(this));
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// The first fragment is added without a back-stack entry, so it stays as the base page
			// under later replacements.
			ft.add(R.id.patient_choice_holder, baseFragment);
			ft.commit();
		}
	}

	@OnClick(R.id.pat_choice_search_tv)
	void click_Search() {

		// The search fragment is created once and kept, so a second search tap reuses the same
		// fragment with its callback already set.
		if (searchFragment == null) {
			searchFragment = new PatientSearchFragment();
			searchFragment.setCallback(this);
		}

		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.patient_choice_holder, searchFragment)
				.addToBackStack(null)
				.commit();

		titleLayout.setVisibility(View.GONE);
		searchLayout.setVisibility(View.GONE);
	}

    @Override
    public void onSearchCancel() {
        // Cancelling from the search page is handled like back, so it goes through the same
        // bar-restoring logic.
        onBackPressed();
    }

    @Override
	public void showSearchResult(String keyword, ArrayList<PatientGroupEntity> groups) {

		// On first use the keyword and groups are applied only when the new fragment's adapter is
		// ready; after that reSearch applies them at once. The callback is renewed, because a
		// fragment popped off the back stack rebuilds its view and searches again through it.
		if (searchResultFragment == null) {
			searchResultFragment = PatientChoiceFragment.create(choiceType, false);
			searchResultFragment.setCallBack(new PatientChoiceActivity$3(this, keyword, groups));
		} else {
			searchResultFragment.setCallBack(new PatientChoiceActivity$3(this, keyword, groups));
			searchResultFragment.reSearch(keyword, groups);
		}

		// Each result page is pushed onto the back stack, so back returns to the search page.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.patient_choice_holder, searchResultFragment).addToBackStack(null).commit();

		titleLayout.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
		setTitle(getString(R.string.title_activity_patient_search_result));
	}

	@Override
	public void onBackEvent(View v) {
		onBackPressed();
	}

	/**
	 * 返回后按当前显示的页面恢复标题栏和搜索栏
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// super.onBackPressed runs first so the pop has taken effect; isResumed then shows which
		// fragment is on screen. If neither check matches, the bars keep their current state.
		if (choiceFragment != null && choiceFragment.isResumed()) {
			titleLayout.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.VISIBLE);
			setTitle(getString(R.string.title_activity_patient_choice));
		}

		if (searchFragment != null && searchFragment.isResumed()) {
			titleLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
		}
	}

}
