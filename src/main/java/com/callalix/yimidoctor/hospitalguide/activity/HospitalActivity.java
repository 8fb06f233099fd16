/*
 * Shows one hospital's services on three swipeable pages (outpatient, checkup, examination), each
 * with a tappable tab. The hospital id must arrive as a long extra, and the page closes at once
 * without it. One ImageLoader is created here and handed to the checkup and examination fragments.
 * It is paused and flushed in onPause, resumed in onResume, and its cache is closed in onDestroy.
 */
package com.callalix.yimidoctor.hospitalguide.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.image.cache.loader.ImageLoader;
import com.image.cache.loader.config.ImageCacheConfig;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.activity.BaseFragmentActivity;

public class HospitalActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final String EXTRA_HOSPITAL_ID = "hospital_id";
    /**
     * Page indices 0 to 2 serve both the tab clicks and the adapter's position switch, and
     * pageCount is their total.
     */
    private final int pageCount=3;
    private final int outpatientPage=0;
    private final int checkupPage=1;
    private final int examinationPage=2;
    private ViewPager viewPager;
    private ImageLoader imageLoader;

    View outpatientTab;
    View checkupTab;
    View examinationTab;

    private long hospitalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_hospital);

        // -1 is the sentinel for a missing id.
        hospitalId = getIntent().getLongExtra(EXTRA_HOSPITAL_ID, -1L);
        if(hospitalId ==-1L){
            finish();
            return;
        }

        // Creates the loader before the views, so imageLoader is set when the adapter hands it to
        // fragments.
        initImageLoader();
        initViews();
    }

    private void initViews(){
        outpatientTab=findViewById(R.id.rh_label_outpatient_layout);
        checkupTab=findViewById(R.id.rh_label_checkup_layout);
        examinationTab=findViewById(R.id.rh_label_examination_layout);
        outpatientTab.setOnClickListener(this);
        checkupTab.setOnClickListener(this);
        examinationTab.setOnClickListener(this);

        viewPager=(ViewPager)findViewById(R.id.rh_view_pager);
        viewPager.setAdapter(new ReferralPagerAdapter(i()));
        viewPager.setOnPageChangeListener(new HospitalPageChangeListener(this));
    }

    private void initImageLoader(){
        // Uses a disk cache named "images_cache_h", with a quarter of the memory-cache budget, and
        // a patient placeholder image while loading.
        ImageCacheConfig config=new ImageCacheConfig(this,"images_cache_h");
        config.setMemoryCacheRatio(0.25f);
        imageLoader=new ImageLoader(this,Integer.MAX_VALUE);
        imageLoader.addImageCache(i(),config);
        imageLoader.setFadeInEnabled(false);
        imageLoader.setLoadingImage(R.drawable.patient_man_default);
    }

    @Override
    public void onPause() {
        super.onPause();
        // imageLoader is still null when onCreate finished early for a missing hospital id, hence
        // the null checks.
        if(imageLoader!=null){
            imageLoader.setPaused(true);
            imageLoader.flushCache();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        if(imageLoader!=null){
            imageLoader.setPaused(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(imageLoader!=null){
            imageLoader.closeCache();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab passes its page index and true to the pager.
        switch (v.getId()){
            case R.id.rh_label_outpatient_layout:{
                viewPager.a(outpatientPage, true);
            }
            break;
            case R.id.rh_label_checkup_layout:{
                viewPager.a(checkupPage,true);
            }
            break;
            case R.id.rh_label_examination_layout:{
                viewPager.a(examinationPage, true);
            }
            break;
        }
    }

    /**
     * b reports the three pages. a builds a new fragment for the position with the hospital id,
     * and gives the shared imageLoader only to the checkup and examination fragments. A position
     * outside 0 to 2 returns null.
     */
    private class ReferralPagerAdapter extends android.support.v4.app.ag {
        public ReferralPagerAdapter(android.support.v4.app.y fm) {
            super(fm);
        }

        @Override
        public int b() {
            return pageCount;
        }

        @Override
        public Fragment a(int position) {
            Fragment fragment = null;
            switch (position){
                case outpatientPage:{
                    fragment= OutpatientFragment.newInstance(hospitalId);
                }
                break;
                case checkupPage:{
                    CheckupFragment checkup=CheckupFragment.newInstance(hospitalId);
                    fragment=checkup;
                    checkup.setImageLoader(imageLoader);
                }
                break;
                case examinationPage:{
                    ExaminationFragment examination=ExaminationFragment.newInstance(hospitalId);
                    fragment=examination;
                    examination.setImageLoader(imageLoader);
                }
                break;
            }
            return fragment;
        }
    }
}
