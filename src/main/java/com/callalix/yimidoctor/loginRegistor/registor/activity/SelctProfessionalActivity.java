/*
 * Lets the user pick a job title from the list held by the ProfessionalBean singleton. A tap
 * stores the chosen item with setSelectedProfissional and closes the screen.
 * RegisterInformationActivity.onResume then reads it back with getSelectedProfissional to fill its
 * label.
 */
package com.callalix.yimidoctor.loginRegistor.registor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.adapter.ProfessionalAdapter;
import com.callalix.yimidoctor.loginRegistor.registor.bean.ProfessionalBean;
import com.callalix.yimidoctor.util.ActivityCollector;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.util.ArrayList;

public class SelctProfessionalActivity extends BaseActivity {


    private ProfessionalAdapter adapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_listview);
        ActivityCollector.getInstance().addActivity(this);
        initList();
    }

    private void initList() {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("选择职称");
        findViewById(R.id.title).setBackgroundColor(
                getResources().getColor(R.color.titleGreen));
        findViewById(R.id.rlForShow).setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.listView);

        ArrayList<ProfessionalBean> professionalList = ProfessionalBean.getInstance().getProfessionalList();
        adapter = new ProfessionalAdapter(this, professionalList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        ProfessionalClickListener professionalClickListener = new ProfessionalClickListener();
        listView.setOnItemClickListener(professionalClickListener);
    }

    @Override
    public void onBackEvent(View v) {
        finish();
    }


    /**
     * Selection happens before finish, so the value is already set when the previous screen
     * resumes.
     */
    private class ProfessionalClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectProfessional(position);
            finish();
        }

        private void selectProfessional(int position) {
            // The position maps straight to the adapter item, which is cast to ProfessionalBean;
            // the singleton keeps that object as the current selection.
            ProfessionalBean bean = (ProfessionalBean) adapter.getItem(position);
            ProfessionalBean.getInstance().setSelectedProfissional(bean);
        }
    }

}
