/*
 * Lists patient search results, each row a PatientInfoView plus an optional check image and a
 * no-phone hint. Checking works only after setCheckInterface supplies a CheckInterface. The
 * adapter keeps no checked state of its own; on each bind and click it asks the interface
 * isChecked and isDisabled, and it calls setChecked to toggle. The checkable and noPhoneHidesCheck
 * flags then choose among a hidden checker, a greyed checker, a selectable checker and the
 * no-phone hint.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.widget.PatientInfoView;
import java.util.List;

public class PatientSearchAdapter extends RichAdapter<PatientEntity> {

    /** 没有赋初始化, 默认关闭CheckImageView按钮, 在setCheckInterface时自动打开CheckImageView */
    public CheckInterface checkInterface;
    /** 是否显示CheckImageView */
    private boolean checkable;
    /** 如果是无电话的患者, 就隐藏CheckImage, 显示"无电话"提示, 默认关闭 */
    private boolean noPhoneHidesCheck;

    public PatientSearchAdapter(Context context) {
        super(context, R.layout.item_patient_search);
        checkable = true;
        noPhoneHidesCheck = false;
    }

    @Override
    public boolean isEnabled(int position) {
        // With an interface set, a row is enabled exactly when the interface does not disable its
        // patient; without one, the base adapter decides.
        return checkInterface != null ? !checkInterface.isDisabled(getItem(position)) : super.isEnabled(position);
    }

    @Override
    public void bindItem(ViewHolderFactory factory, int position) {
        final PatientEntity item = getItem(position);
        PatientInfoView patientInfoView = factory.getView(R.id.item_pat_info);
        final ImageView checkImageView = factory.getView(R.id.checker);
        TextView noPhoneText = factory.getView(R.id.noPhoneText);

        if (checkInterface != null) {
            // The click handler ignores the bind-time position. It reads the position stored in
            // the checker's tag on every bind, so it acts on whichever patient the row currently
            // shows.
            View container = factory.getView(R.id.viewContainer, new InitViewListener() {
                @Override
                public void firstInitView(View view) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageView checker = (ImageView) v.findViewById(R.id.checker);
                            int position = (int) checker.getTag();
                            PatientEntity item = getItem(position);
                            boolean isChecked = checkInterface.isChecked(item);
                            // The image flips only when setChecked reports success. For example,
                            // an unchecked patient becomes ic_choice_down if setChecked(item,
                            // true) returns true, and stays ic_choice if it returns false.
                            if (checkInterface.setChecked(item, !isChecked)) {
                                isChecked=!isChecked;
                            }
                            updateCheckImage(checker, isChecked);
                        }
                    });
                }
            });
            // Rewritten on every bind so a reused row's click handler finds its current item.
            checkImageView.setTag(position);
            if (checkable) {
                // 显示CheckImageView
                boolean hasPhoneNum = item.isBuilt() ? Strings.isNotEmpty(item.getPhoneNum()) : true;
                // Both the flag and a missing phone are needed; the container is made unclickable
                // so the handler cannot toggle this row.
                if (noPhoneHidesCheck && !hasPhoneNum) {
                    // 如果是无电话的患者, 就隐藏CheckImage, 显示"无电话"提示
                    container.setClickable(false);
                    checkImageView.setVisibility(View.INVISIBLE);
                    noPhoneText.setVisibility(View.VISIBLE);
                } else {
                    // A disabled patient gets the greyed image (passing null) and an unclickable
                    // row; otherwise the row is clickable and shows the interface's current state.
                    if (checkInterface.isDisabled(item)) {
                        // 置灰不可选状态
                        container.setClickable(false);
                        updateCheckImage(checkImageView, null);
                    } else {
                        container.setClickable(true);
                        updateCheckImage(checkImageView, checkInterface.isChecked(item));
                    }
                    checkImageView.setVisibility(View.VISIBLE);
                    noPhoneText.setVisibility(View.GONE);
                }
            } else {
                // 隐藏CheckImageView(和无电话同一处)
                checkImageView.setVisibility(View.GONE);
                noPhoneText.setVisibility(View.GONE);
            }
        } else {
            checkImageView.setVisibility(View.GONE);
            noPhoneText.setVisibility(View.GONE);
        }

        // Filled in every case, whether or not a checker is shown.
        patientInfoView.setPatient(item);

    }

    /**
     * 标记CheckImage状态
     * @param checkImageView
     * @param isChecked null表示置灰不可选
     */
    private void updateCheckImage(ImageView checkImageView, Boolean isChecked) {
        if (isChecked == null) {
            // 置灰不可选状态
            checkImageView.setImageResource(R.mipmap.ic_choice_no);
        } else if (isChecked) {
            checkImageView.setImageResource(R.mipmap.ic_choice_down);
        } else {
            checkImageView.setImageResource(R.mipmap.ic_choice);
        }
    }

    /**
     * Takes effect at the next bind; nothing is redrawn here, and the same holds for setCheckable
     * and setNoPhoneHidesCheck.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public interface CheckInterface {
        /**
         * Read on every bind and click to pick the image, since the adapter keeps no copy of the
         * state.
         */
        boolean isChecked(PatientEntity item);

        /**
         * 设置ImageView状态, 并将状态缓存到item中
         *
         * @param item
         * @param isChecked
         * @return true 肯定修改成功, false 可能修改失败(保持原状态)
         */
        boolean setChecked(PatientEntity item, boolean isChecked);

        /**
         * 自动判断是否可选
         *
         * @param item
         * @return true 变灰色可见但不可选
         */
        boolean isDisabled(PatientEntity item);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setNoPhoneHidesCheck(boolean noPhoneHidesCheck) {
        this.noPhoneHidesCheck = noPhoneHidesCheck;
    }

    /**
     * Replaces the shown patients and redraws.
     */
    public void setPatients(List<PatientEntity> patients) {
        setItems(patients);
        notifyDataSetChanged();
    }
}
