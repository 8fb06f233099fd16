/*
 * Binds the department picker's views: the flow layout holding the department items, the animated
 * content panel, and a click handler on the background layer. unbind clears only the two view
 * fields, because the layer itself is never stored on the fragment.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.FlowLayout;

public class DeptChoiceFragment$$ViewBinder<T extends DeptChoiceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        t.deptLayout = (FlowLayout) finder.castView((View) finder.findRequiredView(obj, R.id.dept_choice_layout, "field 'deptLayout'"), R.id.dept_choice_layout, "field 'deptLayout'");
        t.contentLayout = (View) finder.findRequiredView(obj, R.id.content_layout, "field 'contentLayout'");
        ((View) finder.findRequiredView(obj, R.id.dept_choice_layer, "method 'click_blackShelter'")).setOnClickListener(new DeptChoiceFragment$$ViewBinder$1(this, t));
    }

    @Override
    public void unbind(T t) {
        t.deptLayout = null;
        t.contentLayout = null;
    }
}
