/*
 * Binds SpecDoctorDO items to famous-doctor rows showing name, department, description, job title
 * and a head image.
 */
package com.belrebex.mango.doctor.view.adapter.hospital;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.hospital.SpecDoctorDO;

public class HospitalFamousDoctorAdapter extends RichAdapter<SpecDoctorDO> {

    public HospitalFamousDoctorAdapter(Context context) {
        super(context, R.layout.item_hospital_category_famous_doctor);
    }

    @Override
    public void bindItem(ViewHolderFactory factory, int position) {
        // Views are looked up before the item is read so both branches below can write to them.
        TextView jobTitleText = (TextView) factory.getView(R.id.jobTitleText);
        TextView nameText = (TextView) factory.getView(R.id.nameText);
        TextView deptText = (TextView) factory.getView(R.id.deptText);
        ImageView headerView = (ImageView) factory.getView(R.id.header);
        TextView descText = (TextView) factory.getView(R.id.descText);

        SpecDoctorDO data = getItem(position);
        // A null item blanks every text and shows the default ic_head image, so no field is left
        // holding earlier content.
        if (data != null) {
            nameText.setText(data.name);
            deptText.setText(data.deptName);
            descText.setText(data.description);
            jobTitleText.setText(data.jobTitle);

            // ic_head is also passed to the loader, the same image the null branch uses.
            ImageLoaders.getInstance().display(headerView, data.img, R.mipmap.ic_head);
        } else {
            nameText.setText("");
            deptText.setText("");
            descText.setText("");
            jobTitleText.setText("");
            headerView.setImageResource(R.mipmap.ic_head);
        }
    }

}
