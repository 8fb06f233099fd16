/*
 * Binds SpecDoctorDO items to the hospital detail's doctor rows with department, name, job title
 * and head image, but no description.
 */
package com.belrebex.mango.doctor.view.adapter.hospital;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.hospital.SpecDoctorDO;

public class SpecDoctorAdapter extends RichAdapter<SpecDoctorDO>{

    public SpecDoctorAdapter(Context context) {
        super(context, R.layout.item_hospital_detail_spec_doctor);
    }

    @Override
    public void bindItem(ViewHolderFactory factory, int position) {
        TextView nameText = (TextView) factory.getView(R.id.nameText);
        TextView deptText = (TextView) factory.getView(R.id.deptText);
        TextView jobTitleText = (TextView) factory.getView(R.id.jobTitleText);

        ImageView headerView = (ImageView) factory.getView(R.id.header);

        SpecDoctorDO data = getItem(position);
        // When getItem gives null, every field is reset to empty text and the default ic_head
        // picture instead of being skipped.
        if (data != null) {
            deptText.setText(data.deptName);
            nameText.setText(data.name);
            jobTitleText.setText(data.jobTitle);

            // Loads the remote head image, handing the loader ic_head, the same default the null
            // branch sets.
            ImageLoaders.getInstance().display(headerView, data.img, R.mipmap.ic_head);
        } else {
            deptText.setText("");
            nameText.setText("");
            jobTitleText.setText("");
            headerView.setImageResource(R.mipmap.ic_head);
        }
    }

}
