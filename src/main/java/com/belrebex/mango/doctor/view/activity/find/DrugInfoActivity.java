/*
 * Screen built on BaseSwipeActivity that supplies the drug-info layout id. When its views are
 * initialized, it runs injection through the default CDI component; it keeps no state of its own.
 */
package com.belrebex.mango.doctor.view.activity.find;

import com.belrebex.mango.component.base.BaseSwipeActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;

public final class DrugInfoActivity extends BaseSwipeActivity {

    /*--------------------------------- Override Methods ---------------------------------*/

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_drug_info;
    }

    @Override
    public void initViews() {
        CDI.getDefaultComponent().inject(this);
    }
}
