/*
 * Finds each bound view in the source by resource id, casts it to the field's declared type and
 * stores it on the activity. It then attaches listeners that call back into the activity's handler
 * methods. bind must run before any activity code reads these fields. unbind clears each stored
 * view field but leaves the listeners already set on the views.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.EmptyView;
import com.belrebex.mango.doctor.view.widget.scroll.BaseScrollView;

/**
 * Binds the activity's views and click handlers by layout id. tab1Radios and tab2Radios are not
 * bound here; initViews takes them from the tab groups. Every id listed must exist in
 * activity_hospital_detail for binding to succeed.
 */
public class HospitalDetailActivity$$ViewBinder<T extends HospitalDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with an error naming the description string when an id is missing
     * from the layout, and castView does the same when the view has the wrong type, so a layout
     * mismatch surfaces here rather than as a null field later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.emptyView = (EmptyView) finder.castView(finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"),
                R.id.emptyView, "field 'emptyView'");
        // The list view is looked up once and used twice: it is stored as listView and given the
        // item click listener for onListItemClick. That is why its description names both a field
        // and a method.
        View view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick_listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        ((AdapterView) view).setOnItemClickListener(new HospitalDetailActivity$$ViewBinder$1(this, target));
        target.scrollView = (BaseScrollView) finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"),
                R.id.scrollView, "field 'scrollView'");
        // Fields declared as plain View skip castView, since findRequiredView already returns a
        // View.
        target.selectView = (View) finder.findRequiredView(source, R.id.selectView, "field 'selectView'");
        target.selectText = (TextView) finder.castView(finder.findRequiredView(source, R.id.selectText, "field 'selectText'"),
                R.id.selectText, "field 'selectText'");
        target.specialDoctorGrid = (GridView) finder.castView(
                finder.findRequiredView(source, R.id.specialDoctorGrid, "field 'specialDoctorGrid'"),
                R.id.specialDoctorGrid, "field 'specialDoctorGrid'");
        target.specialDoctorView = (View) finder.findRequiredView(source, R.id.specialDoctorView, "field 'specialDoctorView'");
        target.addressText = (TextView) finder.castView(finder.findRequiredView(source, R.id.addressText, "field 'addressText'"),
                R.id.addressText, "field 'addressText'");
        target.nameText = (TextView) finder.castView(finder.findRequiredView(source, R.id.nameText, "field 'nameText'"),
                R.id.nameText, "field 'nameText'");
        target.telText = (TextView) finder.castView(finder.findRequiredView(source, R.id.telText, "field 'telText'"),
                R.id.telText, "field 'telText'");
        target.distanceText = (TextView) finder.castView(finder.findRequiredView(source, R.id.distanceText, "field 'distanceText'"),
                R.id.distanceText, "field 'distanceText'");
        target.specialDeptView = (View) finder.findRequiredView(source, R.id.specialDeptView, "field 'specialDeptView'");
        target.specialDeptGroup = (ViewGroup) finder.castView(
                finder.findRequiredView(source, R.id.specialDeptGroup, "field 'specialDeptGroup'"),
                R.id.specialDeptGroup, "field 'specialDeptGroup'");
        target.specialServiceView = (View) finder.findRequiredView(source, R.id.specialServiceView, "field 'specialServiceView'");
        // Both the id and the description use the spelling specialServiceGrop, so a missing-view
        // error names that spelling rather than the field name.
        target.specialServiceGroup = (ViewGroup) finder.castView(
                finder.findRequiredView(source, R.id.specialServiceGrop, "field 'specialServiceGrop'"),
                R.id.specialServiceGrop, "field 'specialServiceGrop'");
        target.tab1Group = (ViewGroup) finder.castView(finder.findRequiredView(source, R.id.tab1, "field 'tab1'"), R.id.tab1,
                "field 'tab1'");
        target.tab2Group = (ViewGroup) finder.castView(finder.findRequiredView(source, R.id.tab2, "field 'tab2'"), R.id.tab2,
                "field 'tab2'");
        target.footView = (View) finder.findRequiredView(source, R.id.footView, "field 'footView'");
        target.categoryView = (View) finder.findRequiredView(source, R.id.categoryView, "field 'categoryView'");
        target.loadingHeadView = (View) finder.findRequiredView(source, R.id.loadingHeadView, "field 'loadingHeadView'");
        // The description says container while the field is viewContainer, so a missing-id error
        // names container. The three buttons below are not stored; each only gets a debounced
        // listener.
        target.viewContainer = (View) finder.findRequiredView(source, R.id.viewContainer, "field 'container'");
        ((View) finder.findRequiredView(source, R.id.viewInfoBtn, "method 'OnClick_viewInfoBtn'"))
                .setOnClickListener(new HospitalDetailActivity$$ViewBinder$2(this, target));
        ((View) finder.findRequiredView(source, R.id.confirmBtn, "method 'OnClick_ConfirmBtn'"))
                .setOnClickListener(new HospitalDetailActivity$$ViewBinder$3(this, target));
        ((View) finder.findRequiredView(source, R.id.callPhoneView, "method 'Onclick_callPhoneView'"))
                .setOnClickListener(new HospitalDetailActivity$$ViewBinder$4(this, target));
    }

    /**
     * Sets back to null each field that bind assigned. tab1Radios, tab2Radios and the adapters are
     * left alone, and activity code running after this must not dereference the cleared views.
     */
    @Override
    public void unbind(T target) {
        target.emptyView = null;
        target.listView = null;
        target.scrollView = null;
        target.selectView = null;
        target.selectText = null;
        target.specialDoctorGrid = null;
        target.specialDoctorView = null;
        target.addressText = null;
        target.nameText = null;
        target.telText = null;
        target.distanceText = null;
        target.specialDeptView = null;
        target.specialDeptGroup = null;
        target.specialServiceView = null;
        target.specialServiceGroup = null;
        target.tab1Group = null;
        target.tab2Group = null;
        target.footView = null;
        target.categoryView = null;
        target.loadingHeadView = null;
        target.viewContainer = null;
    }
}
