/*
 * Shows department names, one string per row, in a list whose rows cannot be clicked.
 */
package com.belrebex.mango.doctor.view.adapter.referral;

import android.content.Context;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;

public class ReferralRecordDeptListAdapter extends RichAdapter<String> {
	

	public ReferralRecordDeptListAdapter(Context context) {
        super(context, R.layout.item_referral_record_dept);		
	}
	
	
	@Override
	public void bindItem(ViewHolderFactory viewHolder, int pos) {
        TextView deptText = viewHolder.getView(R.id.deptText);
        deptText.setText(getItem(pos));
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

}
