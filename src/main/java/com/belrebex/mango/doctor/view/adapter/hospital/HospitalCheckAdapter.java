/*
 * Lists clinics from ReferralItemDO entries, each cast to CheckDO, with a check icon when the
 * clinic supports referral and a CheckInterface is set. Checked state lives in the interface, not
 * the adapter: binding asks isChecked to draw the icon, and a tap asks onCheckChanged to accept
 * the flip before the icon is redrawn. Without an interface the checker is hidden and no click
 * listener is installed.
 */
package com.belrebex.mango.doctor.view.adapter.hospital;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.hospital.CheckDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralItemDO;

public class HospitalCheckAdapter extends RichAdapter<ReferralItemDO>{

    /**
     * Null until setCheckInterface is called; bindItem tests it and hides the checker when it is
     * missing.
     */
    CheckInterface checkInterface;
    public HospitalCheckAdapter(Context context) {
        super(context, R.layout.item_hospital_category_dept);
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * Every row reports disabled, so the list's own item selection is not used; taps go through
     * the container's click listener instead.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public void bindItem(ViewHolderFactory factory, int position) {
        ReferralItemDO item = getItem(position);
        CheckDO data = (CheckDO) item.clinic;
        ImageView checkView = (ImageView) factory.getView(R.id.checker);
        if (checkInterface != null) {
            factory.getView(R.id.viewContainer, new InitViewListener() {
                @Override
                public void firstInitView(View view) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageView checker = (ImageView) v.findViewById(R.id.checker);
                            // The position is read from the checker's tag at click time, which is
                            // set on each bind, so the lookup hits the item currently shown rather
                            // than one captured when the listener was built.
                            int pos = (Integer) checker.getTag();
                            ReferralItemDO item = getItem(pos);
                            boolean supportReferral = ((CheckDO)item.clinic).referral;
                            if (!supportReferral) {
                                return;
                            }
                            boolean isChecked = checkInterface.isChecked(item);
                            // Example: for an unchecked item, nextState true is requested; if the
                            // interface returns true the icon becomes ic_choice_down, otherwise it
                            // stays ic_choice.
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
                // The tag is stored only for referral rows, which are the only clickable ones.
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
        // The info prompt shows only for clinics marked companion.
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
