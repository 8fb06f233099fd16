/*
 * Shows one hospital's name and description, read from the HospitalDO parcelled into the launching
 * intent under the key REF_FROM_HOSPITAL.
 */
package com.belrebex.mango.doctor.view.activity.hospital;

import android.widget.TextView;

import butterknife.Bind;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.hospital.HospitalDO;

public class HospitalDetailInfoActivity extends BaseActivity {

    @Bind(R.id.nameText)
    TextView nameTextView;

    @Bind(R.id.descText)
    TextView descTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_detail_info;
    }

    @Override
    protected void initViews() {
        HospitalDO hospital = getIntent().getParcelableExtra("REF_FROM_HOSPITAL");
        // Without that extra, both views get empty text instead of keeping whatever text the
        // layout defines.
        if (hospital != null) {
            nameTextView.setText(hospital.name);
            descTextView.setText(hospital.description);
        } else {
            nameTextView.setText("");
            descTextView.setText("");
        }
    }
}
