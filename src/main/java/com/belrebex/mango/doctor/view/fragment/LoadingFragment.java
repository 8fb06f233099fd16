/*
 * Placeholder screen that only inflates fragment_loading. afterViewCreated is empty, so the layout
 * shows as is, with no data, title or listeners.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.R;

public final class LoadingFragment extends BaseFragment {


    @Override
    public int getContentViewId() {
        return R.layout.fragment_loading;
    }

    @Override
    public void afterViewCreated(View view) {

    }

}
