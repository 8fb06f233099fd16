/*
 * Shows a dialog listing the doctors of one department, lets the user tick up to a limit, and
 * passes the ticked doctors to a listener on confirm. create packs the department id, the
 * preselected doctors and the limit into the arguments. onCreateView injects the presenter, reads
 * those arguments, builds the views and, on first creation, asks the presenter for the
 * department's doctors. When a non-empty list arrives the adapter is filled, the preselected
 * doctors are ticked once, and the list is refreshed a moment later.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.ReferralDoctorBean;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.view.adapter.referral.ReferralDoctorDetailAdapter;
import com.belrebex.mango.doctor.view.widget.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class DoctorListDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys written by create and read back in onCreateView; both sides must use the same
     * key.
     */
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String DEPARTMENT_ID = "department_id";
    public static final String SELECT_DOCTOR = "select_doctor";
    @Inject
    ReferralPresenter referralPresenter;
    private Button cancelBtn;
    private Button confirmBtn;
    private ListView listView;
    ReferralDoctorDetailAdapter adapter;
    private OnConfirmListener mConfirmListener;
    /**
     * Used until onCreateView reads the argument, which also falls back to 3 when the key is
     * missing.
     */
    int maxSelectCount = 3; //最多选择三个
    private long deptId;
    private String deptName;

    /**
     * Doctors to tick when the first list arrives; read from the SELECT_DOCTOR argument.
     */
    List<ReferralDoctorBean> initSelectData;
    /**
     * Set true in onCreate and cleared only after a non-empty list has applied initSelectData, so
     * the preselection is applied at most once.
     */
    boolean isInit;

    /**
     * @param departmentId 需要筛选的科室id
     */
    public static DoctorListDialogFragment create(long departmentId, ArrayList<ReferralDoctorBean>  selectDoctors, int maxSelectCount) {
        DoctorListDialogFragment dialogFragment = new DoctorListDialogFragment();
        // The values go into the argument Bundle rather than fields so they are available again
        // when the system recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putLong(DEPARTMENT_ID, departmentId);
        bundle.putInt(MAX_SELECT_COUNT, maxSelectCount);
        bundle.putParcelableArrayList(SELECT_DOCTOR, selectDoctors);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInit = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before initViews, which calls referralPresenter.getDoctors.
        CDI.getDefaultComponent().inject(this);
        maxSelectCount = getArguments().getInt(MAX_SELECT_COUNT, 3);
        // A missing department id falls back to -1 and is passed to getDoctors unchanged.
        deptId = getArguments().getLong(DEPARTMENT_ID, -1);
        initSelectData =  getArguments().getParcelableArrayList(SELECT_DOCTOR);
        // Requesting a window feature has to happen before the dialog's content is set, so it is
        // done here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.referral_doctor_list_dialog, null);
        initViews(v);
        initViewSize(v.findViewById(R.id.content_layout));
        return v;
    }
    
    private void initViewSize(View view) {
        DisplayMetrics displayMetrics = Utils.getDisplayMetrics(getActivity());
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        // The width comes from the shorter screen side, so it is the same in portrait and
        // landscape; for example, 1080x1920 and 1920x1080 both give (int)(1080*0.85) = 918 px.
        int finalWidth = -1;
        if(w < h) {
            finalWidth = w;
        }else {
            finalWidth = h;
        }
        int dialogWidth = (int)(finalWidth*0.85);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = dialogWidth;
        view.setLayoutParams(layoutParams);
    }

    private void initViews(View view) {
        cancelBtn = (Button) view.findViewById(R.id.dialog_btn_cancel);
        confirmBtn = (Button) view.findViewById(R.id.dialog_btn_confirm);
        listView = (ListView) view.findViewById(R.id.rd_list);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        adapter = new ReferralDoctorDetailAdapter(getActivity(), listView);
        listView.setAdapter(adapter);
        listView.setEmptyView(view.findViewById(R.id.empty_view));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Once the limit is reached, taps on unselected rows only show the toast, but a
                // tap on an already selected row still toggles it off, so the count can go down
                // again.
                if (adapter.getSelectedCount() >= maxSelectCount && !adapter.isPositionSelected(position)) {
                    Toast.makeText(getActivity(), "您至多只能选择三项", Toast.LENGTH_SHORT).show();
                } else {
                    adapter.toggleSelection(position);
                }
            }
        });

        // The doctor list is requested only while isInit is true.
        if(isInit){
            referralPresenter.getDoctors(deptId, new SimpleCallback<List<ReferralDoctorBean>>() {
                @Override
                public void onSuccess(List<ReferralDoctorBean> doctors) {
                    // A null or empty result leaves the adapter as it was and isInit still true.
                    if (doctors != null && !doctors.isEmpty()) {
                        // The items are set first so that selectItems matches the preselected
                        // doctors against the new list.
                        adapter.setItemsWithReset(doctors, false);
                        if(isInit){
                            adapter.selectItems(initSelectData);
                            isInit = false;
                        }
                        // 这个控制listview选中的时机
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Runs 10 ms later through the Handler, after selectItems, so the
                                // list redraws with the selection already applied.
                                adapter.notifyDataSetChanged();
                            }
                        },10);

                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_cancel:
                dismiss();
                break;
            case R.id.dialog_btn_confirm:
                if (null != mConfirmListener) {
                    // The listener receives the adapter's current selection; with no listener set,
                    // the selection is discarded.
                    mConfirmListener.onConfirm(adapter.getSelectedItems());
                }
                // The dialog is dismissed whether or not a listener was notified.
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(List<ReferralDoctorBean> selectedItems);
    }

    /**
     * The listener lives only in this field, not in the arguments, so a recreated fragment has
     * none until it is set again.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.mConfirmListener = listener;
    }
}
