/*
 * Lists experts from ReferralItemDO entries, each cast to ExpertDO, with name, job title,
 * description, head image and a row of clinic-date chips. A row is drawn bookable only when the
 * expert's bookable flag is set and a CheckInterface is present; bookable rows show a check icon
 * and enabled colors, the rest are greyed out. Checked state lives in the interface, and the icon
 * only reflects what isChecked and onCheckChanged report.
 */
package com.belrebex.mango.doctor.view.adapter.hospital;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.hospital.ExpertDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralItemDO;
import com.belrebex.mango.doctor.view.widget.MyViewGroup;
import java.util.List;

public class HospitalExpertAdapter extends RichAdapter<ReferralItemDO> {

    CheckInterface checkInterface;
    /**
     * Resolved once in the constructor from resources and reused for every bind.
     */
    private int disabledTextColor;
    private int enabledTextColor;
    private int enabledDescColor;
    /**
     * Looked up by position before clinicTime is split; a miss falls back to splitting the string.
     */
    private SparseArray<String[]> workDateCache = new SparseArray<String[]>();

    public HospitalExpertAdapter(Context context) {
        super(context, R.layout.item_hospital_category_expert);
        disabledTextColor = context.getResources().getColor(R.color.disable_color);
        enabledTextColor = context.getResources().getColor(R.color.enable_color_1);
        enabledDescColor = context.getResources().getColor(R.color.enable_color_2);
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public void bindItem(ViewHolderFactory factory, int position) {
        ReferralItemDO item = getItem(position);
        ExpertDO data = (ExpertDO) item.doctor;
        // Both flags start false and change only inside the interface branch, so without a
        // CheckInterface every expert is drawn as not bookable and unchecked.
        boolean bookable = false;
        boolean isChecked = false;

        MyViewGroup workDateGroup = (MyViewGroup) factory.getView(R.id.workDateGroup);
        TextView nameText = (TextView) factory.getView(R.id.nameText);
        TextView jobTitleText = (TextView) factory.getView(R.id.jobTitleText);

        View orderStateView = factory.getView(R.id.orderState);
        TextView descText = (TextView) factory.getView(R.id.descText);
        ImageView headView = (ImageView) factory.getView(R.id.header);

        // Stays null without an interface, in which case the container is fetched with no click
        // listener.
        InitViewListener checkListener = null;
        ImageView checkView = (ImageView) factory.getView(R.id.checker);
        if (checkInterface != null) {
            checkListener = new InitViewListener() {
                @Override
                public void firstInitView(View view) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageView checker = (ImageView) v.findViewById(R.id.checker);
                            int pos = (Integer) checker.getTag();
                            ReferralItemDO item = getItem(pos);
                            if (checkInterface != null) {
                                boolean isChecked = checkInterface.isChecked(item);
                                boolean valid = checkInterface.onCheckChanged(item, !isChecked);
                                boolean nextState;
                                if (valid) {
                                    nextState = isChecked ? false : true;
                                } else {
                                    // a rejected change keeps the current state
                                    nextState = isChecked;
                                }

                                updateCheckImage(checker, nextState);
                            }
                        }
                    });
                }
            };
            bookable = data.bookable;
            // The tag carries the bound position for the click handler, which looks the item up
            // when tapped instead of using one captured earlier.
            checkView.setTag(position);
            isChecked = checkInterface == null ? isChecked : checkInterface.isChecked(item);
            // Made visible here but hidden again below when the expert is not bookable.
            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.GONE);
        }

        View containerView = factory.getView(R.id.viewContainer, checkListener);

        nameText.setText(data.name);
        jobTitleText.setText(data.jobTitle);
        descText.setText(data.expert);
        ImageLoaders.getInstance().display(headView, data.img, R.mipmap.ic_head);
        String[] workDates = workDateCache.get(position);
        // Example: clinicTime "Mon,,Wed" splits into three entries; the empty middle one is
        // skipped below, leaving two chips. A null clinicTime with no cached entry leaves
        // workDates null and adds no chips.
        if (workDates == null && data.clinicTime != null) {
            workDates = data.clinicTime.split(",");
        }
        // Chips are cleared first so dates from an earlier bind of this group are not added on
        // top.
        workDateGroup.removeAllViews();
        if (bookable) {
            orderStateView.setVisibility(View.VISIBLE);
            // The check image is refreshed only for bookable rows, since the checker is hidden
            // otherwise.
            updateCheckImage(checkView, isChecked);
            if (workDates != null) {
                for (String workDate: workDates) {
                    if (!TextUtils.isEmpty(workDate)) {
                        workDateGroup.addView(createEnabledWorkDateView(workDate));
                    }
                }
            }
            nameText.setTextColor(enabledTextColor);
            jobTitleText.setTextColor(enabledDescColor);
            containerView.setEnabled(true);
        } else {
            checkView.setVisibility(View.GONE);
            // A non-bookable expert that the interface still reports as checked is deselected;
            // isChecked can only be true here when the interface is set, so this call never runs
            // on a null field.
            if (isChecked) {
                checkInterface.onCheckChanged(item, false);
            }
            orderStateView.setVisibility(View.GONE);
            if (workDates != null) {
                for (String workDate: workDates) {
                    if (!TextUtils.isEmpty(workDate)) {
                        workDateGroup.addView(createDisabledWorkDateView(workDate));
                    }
                }
            }
            nameText.setTextColor(disabledTextColor);
            jobTitleText.setTextColor(disabledTextColor);
            // The disabled container goes with the grey text colors set just above.
            containerView.setEnabled((false));
        }
    }

    private View createEnabledWorkDateView(String date) {
        // Each chip is inflated with no parent and added by the caller; the date goes into the
        // layout's text1 view.
        View itemView = LayoutInflater.from(getContext()).inflate(
                R.layout.item_hospital_detail_expert_work_date_enable, null);
        TextView dateView = (TextView) itemView.findViewById(android.R.id.text1);
        dateView.setText(date);
        return itemView;
    }

    private View createDisabledWorkDateView(String date) {
        View itemView = LayoutInflater.from(getContext()).inflate(
                R.layout.item_hospital_detail_expert_work_date_disable, null);
        TextView dateView = (TextView) itemView.findViewById(android.R.id.text1);
        dateView.setText(date);
        return itemView;
    }

    private void updateCheckImage(ImageView checker, boolean isChecked) {
        if (isChecked) {
            checker.setImageResource(R.mipmap.ic_choice_down);
        } else {
            checker.setImageResource(R.mipmap.ic_choice);
        }
    }


    /**
     * Replaces the shown experts; the caller redraws.
     */
    public void setData(List<ReferralItemDO> data) {
        setItems(data);
    }
}
