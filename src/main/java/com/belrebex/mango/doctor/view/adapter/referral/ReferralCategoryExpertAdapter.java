/*
 * Lists outpatient departments as selectable preference rows, each titled with the department name
 * and showing a tip that lists its experts. Selection comes from the multi-select base class's
 * selectedPositions, which is checked for each row as it is bound.
 */
package com.belrebex.mango.doctor.view.adapter.referral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.mango.component.base.MultiSelectAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.DepartmentBean;
import com.belrebex.mango.doctor.model.domain.referral.IRefDoctor;
import com.belrebex.mango.doctor.model.domain.referral.RefExpertDisplayDO;
import com.belrebex.mango.doctor.view.widget.YMPreferenceView;

import java.util.Collection;

/**
 * 门诊的专家列表
 */
public class ReferralCategoryExpertAdapter extends MultiSelectAdapter<RefExpertDisplayDO> {

    public ReferralCategoryExpertAdapter(Context context) {
        super(context);
    }


    @Override
    protected View createView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated here and its holder stored as the tag, which bindView reads
        // back.
        view = LayoutInflater.from(context).inflate(R.layout.item_referral_category_outpatient_expert, parent, false);
        assert view != null;

        ViewHolder holder = new ViewHolder();
        holder.prefView = (YMPreferenceView) view.findViewById(R.id.item_pref_layout);

        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, View view, ViewGroup parent) {
        RefExpertDisplayDO redo = getItem(position);
        if (redo != null) {
            // The dept field is cast to DepartmentBean, so each item needs one for the title and
            // the recommend flag.
            DepartmentBean dept = (DepartmentBean) redo.dept;
            ViewHolder holder = (ViewHolder) view.getTag();

            //设置为不占满左右
            holder.prefView.setTitleMatchLayout(false);

            Collection<IRefDoctor> docList = redo.doctorList;
            // With no doctors the tip is cleared, so a recycled row does not keep another
            // department's names.
            if (docList == null || docList.isEmpty()) {
                holder.prefView.setTip("");
            } else {
                // Names are joined with a full-width comma and the trailing separator is dropped:
                // for doctors A and B the buffer is "A，B，" (length 4) and substring(0, 3) gives
                // "A，B".
                StringBuffer buf = new StringBuffer();
                for (IRefDoctor doc : docList) {
                    buf.append(doc.getName()).append("，");
                }
                int len = buf.length();
                holder.prefView.setTip(buf.substring(0, Math.max(len - 1, 0)));
            }
            holder.prefView.setTitle(dept.getName());
            holder.prefView.setBubblingDisplay(dept.isRecommend());
            // The row's highlight follows whether this position is in the base class's selection
            // set.
            holder.prefView.setSelected(selectedPositions.contains(position));
        }
    }

    class ViewHolder {
        YMPreferenceView prefView;
    }
}
