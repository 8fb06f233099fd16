/*
 * Shows the cached list of professional titles and lets the user pick one. Setup injects
 * DoctorManager, then fills a ProfessionalAdapter from the ProfessionalBean singleton's list and
 * listens for taps. A tap records the chosen title on the singleton. When a doctor is cached, it
 * also copies the title's id and name onto that doctor and saves it back, then closes the screen.
 * Back simply finishes with no selection made.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.account.ProfessionalBean;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.adapter.me.ProfessionalAdapter;

import java.util.List;

import javax.inject.Inject;

public final class SelectProfessionalActivity extends BaseActivity {

    @Inject
    DoctorManager doctorManager;

    private ProfessionalAdapter adapter;
    /**
     * The generated view binder fills this field. initTitle dereferences it, so binding must
     * happen before initViews runs.
     */
    @Bind(R.id.listView)
    ListView professionalView;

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
        setTitle("选择职称");
        List<ProfessionalBean> professionalList = ProfessionalBean.getInstance()
                .getProfessionalList();
        adapter = new ProfessionalAdapter(this);
        // The adapter is attached before its data is set, and the notify call afterwards makes the
        // list draw the new data.
        professionalView.setAdapter(adapter);
        adapter.setData(professionalList);
        adapter.notifyDataSetChanged();
        ProfessionalViewListener listener = new ProfessionalViewListener();
        professionalView.setOnItemClickListener(listener);
    }

    @Override
    public void onBackEvent(View view) {
        finish();
    }

    private class ProfessionalViewListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // selectItem runs before finish, so every tap both saves the title and closes the
            // list, with no confirmation step.
            selectItem(position);
            finish();
        }

        private void selectItem(int position) {
            ProfessionalBean item = (ProfessionalBean) adapter.getItem(position);
            ProfessionalBean instance = ProfessionalBean.getInstance();
            // The singleton is updated even when no doctor is cached, so the choice is kept
            // without a DoctorBean.
            instance.setSelectedProfissional(item);
            DoctorBean doctorBean = doctorManager.getDoctor();
            if (doctorBean != null) {
                doctorBean.setTitleId(item.getId());
                doctorBean.setTitleName(item.getName());
                // setDoctor stores the edited bean back through the manager.
                doctorManager.setDoctor(doctorBean);
            }
        }
    }

}
