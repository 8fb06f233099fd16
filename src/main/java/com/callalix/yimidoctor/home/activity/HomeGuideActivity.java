/*
 * Full-screen guide shown over the home screen. It sizes a title band to the status bar plus the
 * home title height, and sizes the area below it from the screen height. A tap on the lower area
 * is handled by GuideClickListener.
 */
package com.callalix.yimidoctor.home.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 首页引导页
 */
public class HomeGuideActivity extends BaseActivity {
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home_guide);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is used as the status bar height.
        int statusBarHeight = frame.top;

        /**处理标题区域，此区域高度为statusBarHeight与titleBarHeight之和*/
        int titleBarHeight = (int) getResources().getDimension(R.dimen.home_title_bar_height);
        // For example, a 50px status bar and a 120px title dimension give a 170px band.
        int totalTitleHeight = statusBarHeight + titleBarHeight;
        LinearLayout.LayoutParams titleLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalTitleHeight);
        findViewById(R.id.title_view).setLayoutParams(titleLayoutParam);

        /**处理标题之下区域，此区域高度为屏幕高度-totalTitleHeight-statusBarHeight*/
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Continuing the example, a 1920px tall screen gives 1920 - 170 - 50 = 1700px for the
        // guide area.
        int guideLayoutHeight = dm.heightPixels - totalTitleHeight - statusBarHeight;
        LinearLayout.LayoutParams guideLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, guideLayoutHeight);
        findViewById(R.id.guide_bottom_layout).setLayoutParams(guideLayoutParam);

        findViewById(R.id.guide_bottom_layout).setOnClickListener(new GuideClickListener(this));
    }


}
