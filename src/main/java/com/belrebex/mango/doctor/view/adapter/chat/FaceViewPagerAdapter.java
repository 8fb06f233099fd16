/*
 * Serves face-picker pages to a ViewPager from a caller-supplied fragment list, returning the
 * fragment at each position and the list size as the page count.
 */
package com.belrebex.mango.doctor.view.adapter.chat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FaceViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FaceViewPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    /**
     * 得到每个页面
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 页面的总个数
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

}
