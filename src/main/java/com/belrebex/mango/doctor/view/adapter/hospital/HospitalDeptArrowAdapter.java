/*
 * Lists departments as plain rows with a title, an optional companion prompt and a selection label
 * fetched per item. There is no checker; rows stay enabled so the list's own item click handles
 * them.
 */
package com.belrebex.mango.doctor.view.adapter.hospital;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.hospital.DeptDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralItemDO;

public class HospitalDeptArrowAdapter extends RichAdapter<ReferralItemDO> {

    private CheckInterface checkInterface;

    public HospitalDeptArrowAdapter(Context context) {
        super(context, R.layout.item_hospital_category_dept_no_choice);

        // The interface is taken from the context only when the context implements it; otherwise
        // every label stays empty.
        if (context instanceof CheckInterface) {
            checkInterface = (CheckInterface) context;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void bindItem(ViewHolderFactory factory, int position) {
        ReferralItemDO item = getItem(position);
        DeptDO data = (DeptDO) item.clinic;
        TextView titleView = (TextView) factory.getView(R.id.titleText);
        View promptView = factory.getView(R.id.infoText);

        TextView selectUserTextView = (TextView) factory.getView(R.id.selectUserText);
        // A null label, whether from a missing interface or from getSelectedUserText, clears the
        // text view.
        String selectedUserText = checkInterface == null ?
                null : checkInterface.getSelectedUserText(item);
        selectUserTextView.setText(selectedUserText);

        titleView.setText(data.name);
        if (data.companion) {
            promptView.setVisibility(View.VISIBLE);
        } else {
            promptView.setVisibility(View.GONE);
        }
    }
}
