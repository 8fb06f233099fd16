/*
 * Shows a patient search-result list for the search type given in the extra "pat_search_type", and
 * opens SearchPatientActivity2 with the same type when the search view is tapped. A missing type
 * (-1) is logged and the activity finishes without building anything. Otherwise it places a
 * SearchResultFragment for that type in patient_holder, then sets up the title, the click handler
 * and an image loader that is handed to the fragment. Results from the search screen are forwarded
 * to the fragment. The loader follows the lifecycle: pause stops work early and flushes, resume
 * lets it run again, and destroy closes its cache.
 */
package com.callalix.yimidoctor.patientManager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ak;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.image.loader.core.ImageCache;
import com.image.loader.core.ImageLoader;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.chat.ChatImageLoader;
import com.callalix.yimidoctor.patientManager.search2.SearchPatientActivity2;
import com.callalix.yimidoctor.patientManager.search2.fragment.SearchResultFragment;
import com.callalix.yimidoctor.util.activity.BaseFragmentActivity;

public class BasePatientChoiceActivity extends BaseFragmentActivity implements OnClickListener {
    private static final String TAG = BasePatientChoiceActivity.class.getSimpleName();

    private SearchResultFragment searchFragment;
    private ImageLoader imageLoader;
    private int searchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_choice);
        searchType = getIntent().getIntExtra("pat_search_type", -1);
        // finish() does not end onCreate, so the else branch is what keeps the rest of the setup
        // from running.
        if (searchType == -1) {
            Log.d(TAG, "搜索类型出错");
            finish();
        } else {
            ak transaction = i().a();
            searchFragment = SearchResultFragment.newInstance(searchType);
            // b replaces, so a list restored after a rotation gives way to this one.
            transaction.b(R.id.patient_holder,searchFragment );
            transaction.h();
            initTitle();
            bindSearchClick();
            initImageLoader();
            // Must follow initImageLoader, since that is where imageLoader is created.
            searchFragment.setImageLoader(imageLoader);
        }
    }

    private void bindSearchClick(){
        findViewById(R.id.searchView).setOnClickListener(this);
    }

    private void initTitle(){
        View rlForShow=findViewById(R.id.rlForShow);
        rlForShow.setVisibility(View.GONE);
        TextView tvTitle=(TextView)findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.search_result);
    }

    private void initImageLoader(){
        // The cache is named "images_cache_h", and its memory part is limited by the 0.25
        // percentage set below.
        ImageCache.CacheParams cacheParams = new ImageCache.CacheParams(this, "images_cache_h");
        cacheParams.setMemCacheSizePercent(0.25f);
        imageLoader = new ChatImageLoader(this, Integer.MAX_VALUE);
        imageLoader.addImageCache(i(), cacheParams);
        imageLoader.setImageFadeIn(false);
        // This drawable is shown in place of an image until it has loaded.
        imageLoader.setLoadingImage(R.drawable.pic_morentupian);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.searchView:
                Intent intent=new Intent(this,SearchPatientActivity2.class);
                intent.putExtra("pat_search_type",searchType);
                // Request code 1001; the result comes back through onActivityResult below.
                startActivityForResult(intent,1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, so the fragment must filter the
        // codes itself.
        searchFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onPause() {
        super.onPause();
        imageLoader.setExitTasksEarly(true);
        imageLoader.flushCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        imageLoader.setExitTasksEarly(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the activity finished early because of a bad search type.
        if (imageLoader != null) {
            imageLoader.closeCache();
        }
    }

}
