/*
 * Two-pane province and city picker. The left list shows the province beans passed in, the right
 * list shows the cities of the selected province, and choosing a city reports it to a registered
 * listener. The province list and current city travel in the arguments bundle and are restored
 * from saved state when present. Selecting a province does one of three things: it reports the
 * province directly when it is a municipality, reuses its cached child list, or starts a
 * background load whose result is cached on the province bean.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.ProvinceDO;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.HospitalManager;
import com.belrebex.mango.doctor.view.adapter.CityAdapter;
import com.belrebex.mango.doctor.view.adapter.ProvinceAdapter;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CityChoiceFragment extends BaseFragment {

    /**
     * Bundle keys shared by the arguments and the saved instance state, so both sources are read
     * back the same way.
     */
    private static final String PROVINCE_LIST = "PROVINCE_LIST";
    private static final String CUR_CITY = "CUR_CITY";

    /**
     * Province beans for the left list; each bean also caches its loaded cities through its child
     * list.
     */
    ArrayList<OrganizationBean> provinceList;
    /**
     * Currently chosen city, or a municipality province. It is handed to the city adapter to mark
     * the selection and may be null when none was passed in.
     */
    OrganizationBean curCity;

    /**
     * Filled by CDI in afterViewCreated, not at construction; the hot-area loader reads it.
     */
    @Inject HospitalManager hospitalManager;
    @Bind(R.id.province_list) ListView provinceListView;
    @Bind(R.id.city_list)     ListView cityListView;

    ProvinceAdapter provinceAdapter;
    CityAdapter     cityAdapter;

    /**
     * Optional; every notification checks for null, so choices made before a listener is set are
     * not reported.
     */
    CityChoiceListener mCityChoiceListener;

    /**
     * Receives the chosen city, or the province itself when a municipality is tapped.
     */
    public interface CityChoiceListener {
        void onCityChosen(OrganizationBean city);
    }

    /**
     * Stores both inputs in the arguments bundle so they are available again when the fragment is
     * recreated; both are Parcelable and either may be null.
     */
    public static CityChoiceFragment create(ArrayList<OrganizationBean> provinceList, OrganizationBean curCity) {
        CityChoiceFragment fragment = new CityChoiceFragment();
        Bundle             bundle   = new Bundle();
        bundle.putParcelableArrayList(PROVINCE_LIST, provinceList);
        bundle.putParcelable(CUR_CITY, curCity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public int getContentViewId() {
        return R.layout.fragment_city_choice;
    }

    /**
     * Reads state before the base class inflates the view, so afterViewCreated sees the lists.
     * Saved state takes priority over the arguments. onDestroyView writes the latest values back
     * into the arguments, so a view rebuilt without saved state still restores the current city.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            provinceList = savedInstanceState.getParcelableArrayList(PROVINCE_LIST);
            curCity = savedInstanceState.getParcelable(CUR_CITY);
        } else {
            provinceList = getArguments().getParcelableArrayList(PROVINCE_LIST);
            curCity = getArguments().getParcelable(CUR_CITY);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void afterViewCreated(View view) {
        // Injection happens here rather than at construction, so hospitalManager is null until the
        // view exists.
        CDI.hospitalComponent(getActivity()).injectCityChoiceFragment(this);

        provinceAdapter = new ProvinceAdapter(getActivity());
        cityAdapter = new CityAdapter(getActivity());
        // The city is set before any data arrives so the adapter can mark it once cities load.
        cityAdapter.setCity(curCity);

        provinceListView.setAdapter(provinceAdapter);
        cityListView.setAdapter(cityAdapter);

        provinceAdapter.setItems(provinceList);
        // Simulates a tap on the first province so the city list fills at once. The call routes
        // through itemClick_province exactly like a real click. It builds a throwaway row view for
        // the call and needs at least one province in the list.
        provinceListView.performItemClick(provinceAdapter.getView(0, null, null), 0, provinceAdapter.getItemId(0));
    }

    /**
     * Marks the tapped row as selected and redraws, then resolves cities for that province.
     * Example: tapping a municipality at position 2 selects row 2, makes it the current city and
     * notifies the listener, leaving the city list unchanged. Tapping an ordinary province whose
     * cached child list is non-empty shows that list immediately; otherwise a load starts.
     */
    @OnItemClick(R.id.province_list)
    public void itemClick_province(AdapterView<?> parent, View view, int position, long id) {
        provinceAdapter.selectPosition(position);
        provinceAdapter.notifyDataSetChanged();

        OrganizationBean province = (OrganizationBean) parent.getAdapter().getItem(position);
        if (province.isMunicipalitys()) {
            //直辖市
            setCurSelectCity(province);
            if (mCityChoiceListener != null) {
                mCityChoiceListener.onCityChosen(province);
            }
        } else {
            List<OrganizationBean> cityList = province.getChildList();
            // Only a cached list that passes Verifier.isNotEmpty is reused; otherwise the cities
            // are requested again on this tap.
            if (Verifier.isNotEmpty(cityList)) {
                cityAdapter.setItems(cityList);
            } else {
                // Hot areas load from the hospital manager without an id; other provinces load
                // child organizations by province id.
                if (ProvinceDO.isHotArea(province)) {
                    requestHotCityList(province);
                } else {
                    requestCityList(province);
                }
            }
            // The tracking event fires only for ordinary provinces, and it fires before any
            // background load has finished.
            UmTracker.track("0320020000201", province.getName());
        }
    }

    /**
     * Records the tapped city, refreshes the adapter's selection mark and notifies the listener.
     * The tracking event is sent whether or not a listener is set.
     */
    @OnItemClick(R.id.city_list)
    public void itemClick_city(AdapterView<?> parent, View view, int position, long id) {
        OrganizationBean city = (OrganizationBean) parent.getAdapter().getItem(position);
        setCurSelectCity(city);

        //通知监听器选择的城市
        if (mCityChoiceListener != null) {
            mCityChoiceListener.onCityChosen(city);
        }
        UmTracker.track("0320030000201", city.getName());
    }

    /**
     * Keeps the field and the adapter's marked city in step. cityAdapter must already exist, so
     * call this only after afterViewCreated.
     */
    public void setCurSelectCity(OrganizationBean city) {
        this.curCity = city;
        cityAdapter.setCity(curCity);
    }

    public void setCityChoiceListener(CityChoiceListener cityChoiceListener) {
        mCityChoiceListener = cityChoiceListener;
    }

    /**
     * Loads the province's child organizations and caches them on the province bean.
     */
    private void requestCityList(final OrganizationBean province) {
        //获取城市数据
        submitTask(new Callback() {
            @Override public void onStart() {
                DialogUtil.showProgress(getActivity(), "加载中");
            }

            @Override public void onFinish() {
                // getActivity is null once the fragment is detached, so the dialog is dismissed
                // only while the host activity is still alive.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    DialogUtil.dismissProgress();
                }
            }

            @Override
            public Object doInBackground() throws Exception {
                // province is captured from the enclosing call, so the result is cached into the
                // bean that was tapped, even if another province is selected meanwhile.
                return DoctorManager.INSTANCE.getChildOrganizations(province.getId(), 1);
            }

            @Override public void onSuccess(Object obj) {
                handleResult((ApiResult<List<OrganizationBean>>) obj);
            }

            public void handleResult(ApiResult<List<OrganizationBean>> result) {
                if (result.success()) {
                    List<OrganizationBean> city_list = result.data();
                    // This cache is what lets itemClick_province skip the request on the next tap.
                    province.setChildList(city_list);
                    cityAdapter.setItems(city_list);
                } else {
                    Toasts.show(result.msg(), App.getInstance());
                }
            }
        });
    }

    /**
     * Loads cities for a hot-area province from the hospital manager, which takes no province id.
     * The result is cached on the tapped province, as in requestCityList. Unlike that loader, it
     * also toasts the message passed to onError.
     */
    private void requestHotCityList(final OrganizationBean province) {
        //获取城市数据
        submitTask(new Callback() {

            @Override
            public void onStart() {
                DialogUtil.showProgress(getActivity(), "加载中");
            }

            @Override
            public void onFinish() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    DialogUtil.dismissProgress();
                }
            }

            @Override
            public Object doInBackground() throws Exception {
                return hospitalManager.getOrganizations();
            }

            @Override
            public void onSuccess(Object t) {
                handleResult((ApiResult<List<OrganizationBean>>) t);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // The base error handling runs first, then the message is toasted.
                super.onError(errCode, errMsg);
                Toasts.show(errMsg, App.getInstance());
            }

            public void handleResult(ApiResult<List<OrganizationBean>> result) {
                if (result.success()) {
                    List<OrganizationBean> city_list = result.data();
                    province.setChildList(city_list);
                    cityAdapter.setItems(city_list);
                } else {
                    Toasts.show(result.msg(), App.getInstance());
                }
            }
        });
    }

    /**
     * Writes the current province list and city back into the arguments. When only the view is
     * recreated, such as on return from the back stack, onCreateView then restores the last chosen
     * city instead of the one originally passed to create.
     */
    @Override public void onDestroyView() {
        getArguments().putParcelableArrayList(PROVINCE_LIST, provinceList);
        getArguments().putParcelable(CUR_CITY, curCity);
        super.onDestroyView();
    }

    /**
     * Uses the same keys as the arguments; onCreateView prefers this bundle when it is present.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(PROVINCE_LIST, provinceList);
        outState.putParcelable(CUR_CITY, curCity);
    }

    /**
     * After the normal detach, clears the support Fragment's private mChildFragmentManager field
     * through reflection. A missing field or denied access is rethrown as a RuntimeException, so
     * detach fails outright in that case.
     */
    @Override public void onDetach() {
        super.onDetach();

        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch(NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch(IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Caches the class name in uniqueId on first call, so every instance of this fragment reports
     * the same identifier.
     */
    @Override public String getIdentifier() {
        if (uniqueId == null) {
            uniqueId = this.getClass().getName();
        }
        return uniqueId;
    }
}
