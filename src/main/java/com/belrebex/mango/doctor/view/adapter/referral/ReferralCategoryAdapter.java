/*
 * Lists referral categories of four kinds; each ReferralCategoryDisplayEntity's type picks both
 * the row layout and how its YMPreferenceView is filled. Types 0 and 1 use separate outpatient
 * layouts, and type 0 also shows its attached doctors' names as the tip. Types 2 and 3 share one
 * layout and make the title open a checkup or examination detail screen for that referral. After
 * the type-specific binding, every row shows whether its position is in the inherited
 * selectedPositions.
 */
package com.belrebex.mango.doctor.view.adapter.referral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCategoryDisplayEntity;
import com.belrebex.mango.doctor.model.domain.referral.ReferralDoctorBean;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCategoryCallBack;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCheckupDetailActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralExaminationDetailActivity;
import com.belrebex.mango.doctor.view.adapter.patient.MultiSelectAdapter;
import com.belrebex.mango.doctor.view.widget.YMPreferenceView;

import java.util.List;

public class ReferralCategoryAdapter extends MultiSelectAdapter<ReferralCategoryDisplayEntity> {

    private static final String TAG = ReferralCategoryAdapter.class.getSimpleName();

    private ReferralCategoryCallBack callBack;

    public ReferralCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // Matches entity types 0 to 3, since a ListView expects every getItemViewType result to be
        // below this count.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        ReferralCategoryDisplayEntity entity = getItem(position);
        // A null item falls back to type 0, the expert outpatient layout.
        return entity == null ? 0 : entity.getType();
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        View v;
        int res = 0;
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                res = R.layout.item_referral_category_outpatient_expert;
                break;
            case 1:
                res = R.layout.item_referral_category_outpatient_normal;
                break;
            // Checkup and examination rows share one layout and differ only in which detail screen
            // their title click opens.
            case 2:
            case 3:
                res = R.layout.item_referral_category_checkup_exam;
                break;
        }
        v = LayoutInflater.from(context).inflate(res, parent, false);

        assert v != null;

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.preference = (YMPreferenceView) v.findViewById(R.id.item_pref_layout);

        v.setTag(viewHolder);
        return v;
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        ReferralCategoryDisplayEntity entity = getItem(position);
        if (entity == null) return;

        ViewHolder vh = (ViewHolder) convertView.getTag();
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // Tip, title and bubble are set on every bind because a reused row of the same
                // type may still show an earlier entity.
                vh.preference.setTitleMatchLayout(false);
                List<ReferralDoctorBean> referralDoctorList = entity.getAttach();
                if (Verifier.isNotEmpty(referralDoctorList)) {
                    StringBuffer sb = new StringBuffer();
                    for (ReferralDoctorBean referralDoctorBean : referralDoctorList) {
                        sb.append(referralDoctorBean.getName()).append("，");
                    }
                    // Drops the trailing separator: doctors A and B build "A，B，", which becomes
                    // "A，B"; Math.max keeps the end index at 0 for an empty buffer.
                    String name = sb.substring(0, Math.max(sb.length() - 1, 0));
                    vh.preference.setTip(name);
                } else {
                    // Without attached doctors the tip is cleared, so a reused row does not keep
                    // another category's names.
                    vh.preference.setTip("");
                }
                vh.preference.setTitle(entity.getTitle());
                vh.preference.setBubblingDisplay(entity.isRecommend());
                break;
            case 1:
                vh.preference.setTitleMatchLayout(false);
                vh.preference.setTip(null);
                vh.preference.setTitle(entity.getTitle());
                vh.preference.setBubblingDisplay(entity.isRecommend());
                break;
            case 2:
                vh.preference.setTitleMatchLayout(true);
                vh.preference.setTip(null);
                vh.preference.setTitle(entity.getTitle());
                vh.preference.setSelected(selectedPositions.contains(position));
                vh.preference.setBubblingDisplay(entity.isRecommend());
                // The listener is replaced on each bind, so it refers to the entity bound in this
                // call rather than one from an earlier use of the row.
                vh.preference.setOnTitleClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation is skipped when there is no context or the hosting Activity
                        // is already finishing.
                        if (context == null || context instanceof Activity && ((Activity)context).isFinishing()) {
                            return;
                        }

                        final Intent intent = new Intent(context, ReferralCheckupDetailActivity.class);
                        intent.putExtra("REF_CHECKUP_ID", entity.getReferralId());
                        intent.putExtra("TITLE_NAME", entity.getTitle());
                        context.startActivity(intent);
                    }
                });
                break;
            case 3:
                vh.preference.setTitleMatchLayout(true);
                vh.preference.setTip(null);
                vh.preference.setTitle(entity.getTitle());
                vh.preference.setSelected(selectedPositions.contains(position));
                vh.preference.setBubblingDisplay(entity.isRecommend());
                // Same guard and extras pattern as type 2, but it opens the examination detail
                // screen and passes the id under REF_EXAM_ID.
                vh.preference.setOnTitleClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context == null || context instanceof Activity && ((Activity)context).isFinishing()) {
                            return;
                        }

                        final Intent intent = new Intent(context, ReferralExaminationDetailActivity.class);
                        intent.putExtra("REF_EXAM_ID", entity.getReferralId());
                        intent.putExtra("TITLE_NAME", entity.getTitle());
                        context.startActivity(intent);
                    }
                });
                break;
        }
        // Applied after the switch so types 0 and 1 also reflect selectedPositions, not just the
        // checkup and exam rows.
        vh.preference.setSelected(selectedPositions.contains(position));
    }

    public void setCallBack(ReferralCategoryCallBack callBack) {
        this.callBack = callBack;
    }

    class ViewHolder{
        YMPreferenceView preference;
    }

}
