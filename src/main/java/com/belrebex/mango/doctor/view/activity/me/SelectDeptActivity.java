/*
 * Lets the doctor pick a department from the list held by the DoctorDeptBean singleton. initViews
 * injects DoctorManager, then initTitle fills the list and attaches the click listener. A tap
 * records the chosen department in the singleton, copies its id and name into the current doctor
 * through DoctorManager, and closes the screen.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.account.DoctorDeptBean;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.adapter.me.DeptAdapter;

import java.util.List;

import javax.inject.Inject;

public final class SelectDeptActivity extends BaseActivity {

    private DeptAdapter adapter;

    @Inject
    DoctorManager doctorManager;

    @Bind(R.id.listView)
    ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.simple_listview;
    }

    @Override
    public void initViews() {
        CDI.getDefaultComponent().inject(this);
        initTitle();
    }

    private void initTitle() {
        setTitle("选择科室");
        List<DoctorDeptBean> deptList = DoctorDeptBean.getInstance().getDeptList();
        adapter = new DeptAdapter(this);

        // The adapter is attached before its data is set, and notifyDataSetChanged makes the list
        // redraw once setData has run.
        listView.setAdapter(adapter);
        adapter.setData(deptList);
        adapter.notifyDataSetChanged();
        ListViewItemListener listViewItemListener = new ListViewItemListener();
        listView.setOnItemClickListener(listViewItemListener);
    }

    @Override
    public void onBackEvent(View view) {
        // The back control closes the screen without changing any selection.
        finish();
    }

    private class ListViewItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DoctorDeptBean bean = (DoctorDeptBean) parent.getAdapter().getItem(position);
            DoctorDeptBean.getInstance().setDoctorDept(bean);

            DoctorBean doctorBean = doctorManager.getDoctor();
            // With no current doctor only the singleton keeps the choice; otherwise setDoctor is
            // called with the updated bean.
            if (doctorBean != null) {
                doctorBean.setDeptId(bean.getId());
                doctorBean.setDeptName(bean.getName());
                doctorManager.setDoctor(doctorBean);
            }

            finish();
        }
    }

}
