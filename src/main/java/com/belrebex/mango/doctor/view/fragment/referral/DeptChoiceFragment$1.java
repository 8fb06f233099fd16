/*
 * Click handler for one department item. It makes that department current, redraws the items so
 * the selection mark follows it, notifies the listener when one is set, and sends a tracking event
 * with the department id as text plus its name.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.view.View;

import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.model.domain.hospital.NormalDeptDO;

class DeptChoiceFragment$1 implements View.OnClickListener {
    final NormalDeptDO dept;
    final DeptChoiceFragment fragment;

    DeptChoiceFragment$1(DeptChoiceFragment fragment, NormalDeptDO normalDeptDO) {
        this.fragment = fragment;
        this.dept = normalDeptDO;
    }

    @Override
    public void onClick(View view) {
        this.fragment.curDept = this.dept;
        this.fragment.refreshUI();
        if (this.fragment.mDeptChoiceListener != null) {
            this.fragment.mDeptChoiceListener.onDeptChosen(this.dept);
        }
        UmTracker.track("0320040000201", Long.toString(this.dept.id), this.dept.name);
    }
}
