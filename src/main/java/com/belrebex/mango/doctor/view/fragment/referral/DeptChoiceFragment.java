/*
 * Slide-in department picker that lays out one tappable item per department in a flow layout and
 * marks the current one. The list and current choice travel in the arguments bundle, saved state
 * is preferred on recreation, and both are written back to the arguments when the view is
 * destroyed. Tapping an item makes it current, rebuilds all items and notifies the listener.
 * Tapping the background layer acts like the back button. The content panel plays a push-down-in
 * animation on creation and a push-down-out animation on view destruction.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.hospital.NormalDeptDO;
import com.belrebex.mango.doctor.view.widget.FlowLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class DeptChoiceFragment extends BaseFragment {

    private static final String DEPT_LIST = "DEPT_LIST";
    private static final String CUR_DEPT = "cur_dept";

    ArrayList<NormalDeptDO> deptList;
    /**
     * Matched against list entries with equals rather than identity; when null, no item is marked
     * selected.
     */
    NormalDeptDO            curDept;

    @Bind(R.id.dept_choice_layout) FlowLayout deptLayout;
    @Bind(R.id.content_layout)     View       contentLayout;

    /**
     * Optional; checked for null before each notification.
     */
    DeptChoiceListener mDeptChoiceListener;

    public interface DeptChoiceListener {
        void onDeptChosen(NormalDeptDO dept);
    }

    /**
     * Stores both inputs in the arguments bundle so they are available again on recreation; either
     * may be null.
     */
    public static DeptChoiceFragment create(ArrayList<NormalDeptDO> deptList, NormalDeptDO curDept) {
        DeptChoiceFragment fragment = new DeptChoiceFragment();
        Bundle             bundle   = new Bundle();
        bundle.putParcelableArrayList(DEPT_LIST, deptList);
        bundle.putParcelable(CUR_DEPT, curDept);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public int getContentViewId() {
        return R.layout.fragment_dept_choice;
    }

    /**
     * Loads state before the base class inflates the view so afterViewCreated can build the items;
     * saved state takes priority over the arguments.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            deptList = savedInstanceState.getParcelableArrayList(DEPT_LIST);
            curDept = savedInstanceState.getParcelable(CUR_DEPT);
        } else {
            deptList = getArguments().getParcelableArrayList(DEPT_LIST);
            curDept = getArguments().getParcelable(CUR_DEPT);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void afterViewCreated(View view) {
        // Items are built here because the flow layout is bound only once the view exists.
        refreshUI();
        Animation pushDownInAnim = AnimationUtils.loadAnimation(contentLayout.getContext(), R.anim.push_down_in);// 推入动画
        contentLayout.startAnimation(pushDownInAnim);// 开启动画
    }

    /**
     * Does nothing when dept equals the current choice. Otherwise it also writes the choice into
     * the arguments at once, so it survives a view rebuild, and then redraws.
     */
    public void setCurSelectDept(NormalDeptDO dept) {
        if (curDept == null || !curDept.equals(dept)) {
            this.curDept = dept;
            getArguments().putParcelable(CUR_DEPT, this.curDept);
            refreshUI();
        }
    }

    /**
     * Rebuilds every item on each call: it clears the flow layout, inflates one view per
     * department in list order, marks the entry equal to curDept as selected and attaches a click
     * handler. It has no effect while deptLayout is null, before binding or after unbind. Example:
     * with three departments and curDept equal to the second, three items are added and only the
     * second is selected.
     */
    final void refreshUI() {
        if (deptLayout != null) {
            deptLayout.removeAllViews();
            if (Verifier.isNotEmpty(deptList)) {
                for (final NormalDeptDO dept : deptList) {
                    View deptItem = createDeptItemView(dept.name);
                    deptLayout.addView(deptItem);

                    if (curDept != null && curDept.equals(dept)) {
                        deptItem.setSelected(true);
                    } else {
                        deptItem.setSelected(false);
                    }

                    // dept is final per iteration, so each listener keeps its own department. A
                    // click rebuilds the whole layout, replacing this very view.
                    deptItem.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            curDept = dept;
                            refreshUI();

                            if (mDeptChoiceListener != null) {
                                mDeptChoiceListener.onDeptChosen(dept);
                            }
                            UmTracker.track("0320040000201", Long.toString(dept.id), dept.name);
                        }
                    });
                }
            }
        }
    }

    /**
     * Taps on the layer around the panel dismiss the picker through the activity's back handling,
     * which is skipped when the activity is gone or finishing.
     */
    @OnClick(R.id.dept_choice_layer)
    void click_blackShelter() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.onBackPressed();
        }
    }

    /**
     * Writes the list and current department back to the arguments, so a view rebuilt without
     * saved state restores the latest choice. It then starts the push-down-out animation on the
     * panel before calling the base class.
     */
    @Override public void onDestroyView() {
        getArguments().putParcelableArrayList(DEPT_LIST, deptList);
        getArguments().putParcelable(CUR_DEPT, curDept);

        Animation pushDownOutAnim = AnimationUtils.loadAnimation(contentLayout.getContext(), R.anim.push_down_out);// 推出动画
        contentLayout.startAnimation(pushDownOutAnim);// 开启动画

        super.onDestroyView();
    }

    /**
     * Uses the same keys as the arguments; onCreateView prefers this bundle when present.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(DEPT_LIST, deptList);
        outState.putParcelable(CUR_DEPT, curDept);
    }

    /**
     * After the normal detach, clears the support Fragment's private mChildFragmentManager field
     * through reflection. A missing field or denied access is rethrown as a RuntimeException.
     */
    @Override public void onDetach() {
        super.onDetach();

        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch(NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch(IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Inflates with deptLayout as parent but without attaching, so the flow layout supplies the
     * layout params while refreshUI adds the view itself. This needs an attached activity.
     */
    private View createDeptItemView(String deptName) {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dept_choice, deptLayout, false);
        TextView deptNameTv = (TextView) itemView.findViewById(R.id.dept_name_tv);
        deptNameTv.setText(deptName);
        return itemView;
    }

    public void setDeptChoiceListener(DeptChoiceListener deptChoiceListener) {
        mDeptChoiceListener = deptChoiceListener;
    }

    /**
     * Caches the class name in uniqueId on first call, so every instance reports the same
     * identifier.
     */
    @Override public String getIdentifier() {
        if (uniqueId == null) {
            uniqueId = this.getClass().getName();
        }
        return uniqueId;
    }
}
