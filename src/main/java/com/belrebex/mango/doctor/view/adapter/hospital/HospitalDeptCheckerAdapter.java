/*
 * Lists departments from ReferralItemDO entries, each cast to DeptDO, with a check icon for
 * departments that accept referral. The adapter keeps no selection of its own: each bind asks the
 * CheckInterface whether the item is checked, and each tap asks it to accept the toggled state,
 * then redraws the icon from the answer. If no interface was set, the checker stays hidden and
 * rows have no click handling.
 */
package com.belrebex.mango.doctor.view.adapter.hospital;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.hospital.DeptDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralItemDO;

public class HospitalDeptCheckerAdapter extends RichAdapter<ReferralItemDO>{

    /**
     * Set only through setCheckInterface; null means no checker and no click listener.
     */
    CheckInterface checkInterface;
    public HospitalDeptCheckerAdapter(Context context) {
        super(context, R.layout.item_hospital_category_dept);
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * Rows report disabled so list-level selection is bypassed; the container's own listener
     * handles taps.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public void bindItem(ViewHolderFactory factory, int position) {
        ReferralItemDO item = getItem(position);
        DeptDO data = (DeptDO) item.clinic;
        ImageView checkView = (ImageView) factory.getView(R.id.checker);
        if (checkInterface != null) {
            factory.getView(R.id.viewContainer, new InitViewListener() {
                @Override
                public void firstInitView(View view) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageView checker = (ImageView) v.findViewById(R.id.checker);
                            // Reading the position from the tag at click time keeps the lookup on
                            // the item bound now, since the tag is rewritten on every bind.
                            int pos = (Integer) checker.getTag();
                            ReferralItemDO item = getItem(pos);
                            boolean supportReferral = ((DeptDO)item.clinic).referral;
                            if (!supportReferral) {
                                return;
                            }
                            boolean isChecked = checkInterface.isChecked(item);
                            // Example: a checked item requests false; acceptance switches the icon
                            // to ic_choice, rejection leaves ic_choice_down.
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
                    });
                }
            }).setClickable(data.referral);
            if (data.referral) {
                // The tag is only needed on referral rows, the only ones that can be tapped.
                checkView.setTag(position);
                boolean isChecked = checkInterface.isChecked(item);
                updateCheckImage(checkView, isChecked);
                checkView.setVisibility(View.VISIBLE);
            } else {
                checkView.setVisibility(View.GONE);
            }
        } else {
            checkView.setVisibility(View.GONE);
        }
        TextView titleView = (TextView) factory.getView(R.id.titleText);
        View promptView = factory.getView(R.id.infoText);
        titleView.setText(data.name);
        // The companion prompt is shown only for departments with the companion flag.
        if (data.companion) {
            promptView.setVisibility(View.VISIBLE);
        } else {
            promptView.setVisibility(View.GONE);
        }
    }

    private void updateCheckImage(ImageView checker, boolean isChecked) {
        if (isChecked) {
            checker.setImageResource(R.mipmap.ic_choice_down);
        } else {
            checker.setImageResource(R.mipmap.ic_choice);
        }
    }

}
