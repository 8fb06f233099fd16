/*
 * Adds swipe-back to BaseActivity: after the whole BaseActivity onCreate sequence, a
 * SwipeBackActivityHelper is created and both its hooks run, unless isSwipeBackEnabled returns
 * false.
 */
package com.belrebex.mango.component.base;

import android.os.Bundle;

import com.belrebex.mango.doctor.view.widget.swipeback.SwipeBackActivityHelper;

public abstract class BaseSwipeActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSwipeBackEnabled()){
            SwipeBackActivityHelper helper = new SwipeBackActivityHelper(this);
            helper.onActivityCreate();
            helper.onPostCreate();
        }
    }

    protected boolean isSwipeBackEnabled(){
        return  true;
    }
}
