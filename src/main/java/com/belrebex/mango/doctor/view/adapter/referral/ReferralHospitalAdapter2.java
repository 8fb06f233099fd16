/*
 * Fills hospital rows for referral with name, grade, general name, special departments, address,
 * distance and a strip of special-service tags. createViewHolder finds the row's views once, and
 * bindHospital fills them for each HospitalDO, hiding optional fields whose values are empty.
 * Service tags are TextViews kept inside serviceLayout across recycling. Existing children are
 * reused, missing ones are inflated, and extras left over from a longer list are hidden.
 */
package com.belrebex.mango.doctor.view.adapter.referral;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.hospital.HospitalDO;
import com.belrebex.mango.doctor.model.domain.hospital.SpecServiceDO;

public class ReferralHospitalAdapter2 extends BaseAdapter {
    

    /**
     * Used to inflate service tags and to read colors and drawables in bindHospital.
     */
    private Context         context;
    
	public Object newViewHolder(View convertView, int pos) {
		 return createViewHolder(convertView, pos);
	}

	@Override
	public void bindViewHolder(Object obj, Object element) {
		bindHospital((ViewHolder)obj, (HospitalDO)element);
	}
    public ReferralHospitalAdapter2(Context context) {
        super(context, R.layout.item_ref_hospital);
        this.context = context;
    }

    public ViewHolder createViewHolder(View view, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.nameText = (TextView) view.findViewById(R.id.hospital_name);
        viewHolder.gradeText = (TextView) view.findViewById(R.id.hospital_grade);
        viewHolder.generalNameText = (TextView) view.findViewById(R.id.hospital_general_name);
        viewHolder.specDeptText = (TextView) view.findViewById(R.id.hospital_spec_dept);
        viewHolder.addressText = (TextView) view.findViewById(R.id.hospital_address);
        viewHolder.distanceText = (TextView) view.findViewById(R.id.hospital_distance);
        viewHolder.serviceLayout = (ViewGroup) view.findViewById(R.id.hospital_mango_service_layout);
        return viewHolder;
    }

    public void bindHospital(ViewHolder viewHolder, HospitalDO hdo) {
        viewHolder.nameText.setText(hdo.name);
        viewHolder.gradeText.setText(hdo.gradeString);
        viewHolder.generalNameText.setText(hdo.generalName);
        // Departments are joined with single spaces; with none, the line is hidden rather than
        // left blank.
        if(Verifier.isNotEmpty(hdo.specDeptList)) {
        	viewHolder.specDeptText.setText(Strings.join(hdo.specDeptList, " "));
        	viewHolder.specDeptText.setVisibility(View.VISIBLE);
        }else {
        	viewHolder.specDeptText.setVisibility(View.GONE);
        }
        viewHolder.addressText.setText(hdo.address);
        viewHolder.distanceText.setText(hdo.distance);
        // Grade and general name are hidden when empty; their text is set first either way.
        viewHolder.gradeText.setVisibility(TextUtils.isEmpty(hdo.gradeString)?View.GONE:View.VISIBLE);
        viewHolder.generalNameText.setVisibility(TextUtils.isEmpty(hdo.generalName)?View.GONE:View.VISIBLE);
        
        // With no services the whole strip is hidden and its children are left as they were.
        if (Verifier.isNotEmpty(hdo.specServiceList)) {
        	viewHolder.serviceLayout.setVisibility(View.VISIBLE);
        	int size = hdo.specServiceList.size();
        	for(int i=0;i<size;i++) {
	        	// getChildAt returns null once i passes the current child count, so a tag is
	        	// inflated and appended only when the recycled row has fewer tags than this
	        	// hospital needs.
	        	TextView tv = (TextView) viewHolder.serviceLayout.getChildAt(i);
	        	if(tv == null) {
	        		tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_hospital_spce_service, viewHolder.serviceLayout, false);
	        		viewHolder.serviceLayout.addView(tv);
	        	}
        		SpecServiceDO ssdo = hdo.specServiceList.get(i);
        		tv.setText(ssdo.name);
        		// Only a color with index 1 gives main-color text and a green outline; a null
        		// color or any other index gives orange text with an orange outline.
        		int textColor = (ssdo.color!=null&&ssdo.color.index==1)?context.getResources().getColor(R.color.common_main):context.getResources().getColor(R.color.orange5);
        		Drawable drawable = (ssdo.color!=null&&ssdo.color.index==1)?context.getResources().getDrawable(R.drawable.round_25_rect_green_line):context.getResources().getDrawable(R.drawable.round_25_rect_orange_line);
        		tv.setTextColor(textColor);
        		tv.setBackgroundDrawable(drawable);
        		// Made visible again in case an earlier bind hid this child.
        		tv.setVisibility(View.VISIBLE);
        	}
        	
        	// Example: a row recycled from a hospital with three tags that now shows one reuses
        	// child 0 and sets children 1 and 2 to GONE; they stay in the layout for later reuse.
        	int max = viewHolder.serviceLayout.getChildCount();
        	if(max > hdo.specServiceList.size()) {
        		for(int i=hdo.specServiceList.size();i<max;i++) {
        			viewHolder.serviceLayout.getChildAt(i).setVisibility(View.GONE);
        		}
        	}
        	
        	
        } else {
            viewHolder.serviceLayout.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder {
        TextView nameText;
        TextView gradeText;
        TextView generalNameText;
        TextView specDeptText;
        TextView addressText;
        TextView distanceText;
        ViewGroup serviceLayout;
    }
}
