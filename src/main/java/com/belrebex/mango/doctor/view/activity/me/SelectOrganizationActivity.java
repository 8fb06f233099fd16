/*
 * Lets the user drill down a tree of organizations shown in a list and pick one that has no
 * children. Tapping a branch records the level on screen, asks DoctorPresenter for that branch's
 * children and waits for the GetOrgDeptProEvent handler to swap them in, tagging each child with
 * the list it came from. Back, from the key or the button, climbs to the parent list taken from
 * the first visible item, and finishes the activity at the top. Picking a leaf stores it on the
 * cached doctor and on the OrganizationBean singleton, then finishes.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.GetOrgDeptProEvent;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;
import com.belrebex.mango.doctor.view.adapter.me.OrganizationAdapter;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;

import java.util.List;

import javax.inject.Inject;

public final class SelectOrganizationActivity extends BaseActivity {

    @Inject
    DoctorPresenter doctorPresenter;
    @Inject
    DoctorManager doctorManager;

    private ListView listView;
    private OrganizationAdapter adapter;
    /**
     * The level shown before the latest branch tap. onItemClick sets it, and the event handler
     * replaces it with the loaded children, using the old value as their parent list.
     */
    private List<OrganizationBean> organizationList;

    @Override
    public int getLayoutId() {
        return R.layout.simple_listview;
    }

    @Override
    public void initViews() {
        // Injection has to come before initTitle installs the click listener, because the listener
        // calls doctorPresenter and doctorManager.
        CDI.getDefaultComponent().inject(this);
        initTitle();
    }

    private void initTitle() {
        setTitle("选择机构");
        adapter = new OrganizationAdapter(this);
        // This local shadows the field, so the field stays null after setup and is first set by
        // onItemClick.
        List<OrganizationBean> organizationList = OrganizationBean.getInstance()
                .getOrganizationList();
        adapter.setData(organizationList);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ListViewItemListener listener = new ListViewItemListener();
        listView.setOnItemClickListener(listener);
    }

    /**
     * Answers loadOrganizations. The loading dialog is dismissed even when orgResult is null, and
     * in that case the current level stays on screen.
     */
    public void onEventMainThread(GetOrgDeptProEvent event) {
        DialogUtil.dismiss();
        if (event.orgResult != null) {
            // The field is null here only if no branch was tapped. In that case the result is
            // treated as the root level and cached on the singleton.
            if (this.organizationList == null) {
                this.organizationList = event.orgResult.getData();
                OrganizationBean.getInstance().setOrganizationList(this.organizationList);
            } else {
                List<OrganizationBean> previousList = this.organizationList;
                this.organizationList = event.orgResult.getData();
                // Example: tapping A in [A, B] makes previousList [A, B]. The children [A1, A2]
                // each get [A, B] as their parent list, which onBackEvent later restores.
                for (OrganizationBean organizationBean : this.organizationList) {
                    organizationBean.setParentList(previousList);
                }
            }
            adapter.setData(this.organizationList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackEvent(View view) {
        // Children loaded together all share one parent list, so item 0 stands for the whole
        // level.
        OrganizationBean bean = (OrganizationBean) adapter.getItem(0);
        if (bean == null) {
            finish();
        } else {
            List<OrganizationBean> parentList = bean.getParentList();
            // A level with no recorded parents is the top, so back leaves the screen instead of
            // climbing.
            if (!Verifier.isNotEmpty(parentList)) {
                finish();
            } else {
                adapter.setData(parentList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling cannot close the activity
        // while a deeper level is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackEvent(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class ListViewItemListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            OrganizationBean item = (OrganizationBean) adapter.getItem(position);
            // Kept so the event handler can attach the current level as the parent of the children
            // about to load.
            organizationList = (List<OrganizationBean>) adapter.getData();
            String id = item.getId();
            // A leaf ends the selection. The doctor update is skipped if no doctor is cached, but
            // the singleton is still set.
            if (!item.hasChildNode()) {
                DoctorBean doctorBean = doctorManager.getDoctor();
                if (doctorBean != null) {
                    doctorBean.setOrganizationId(item.getId());
                    doctorBean.setOrganizationName(item.getName());
                    doctorManager.setDoctor(doctorBean);
                }
                OrganizationBean.getInstance().setOrganization(item);
                finish();
            } else {
                // The event handler dismisses this dialog when the result for this id arrives.
                DialogUtil.show(SelectOrganizationActivity.this, "加载中...");
                doctorPresenter.loadOrganizations(id);
            }
        }
    }
}
