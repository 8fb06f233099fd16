/*
 * Offers two ways to add a patient, manual entry and scanning, as two tabs that each swap a new
 * fragment into contextFragment. The extra "type" picks the starting tab: 0, which is also the
 * default when the extra is missing, opens the left manual tab, and any other value opens the
 * right scan tab. Each tab handler first resets both tabs to the unselected look and then
 * highlights its own, so only one tab appears selected.
 */
package com.callalix.yimidoctor.patientManager.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.fragment.ManualAddFragment;
import com.callalix.yimidoctor.patientManager.fragment.ScanAddFragment;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 添加病患的两种方式界面
 */
@SuppressLint("NewApi")
public class AddPatientBySelectActivity extends BaseActivity {
    private TextView titleView;
    private RelativeLayout leftTab;
    private RelativeLayout rightTab;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView leftText;
    private TextView rightText;
    private View titleBarView;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addpatient);
        super.setPageName("添加病患两个方式的界面");
        readType();
        initViews();
    }

    private void readType() {
        type = getIntent().getIntExtra("type", 0);
    }

    private void initViews() {
        initTitle();
        initTabs();
    }

    private void initTitle() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText("添加患者");
        titleBarView = titleView;
        View rlForShow=findViewById(R.id.rlForShow);
        rlForShow.setVisibility(View.GONE);
    }

    private void initTabs() {
        leftTab = (RelativeLayout) findViewById(R.id.rlLeft);
        rightTab = (RelativeLayout) findViewById(R.id.rlRight);
        leftText = (TextView) findViewById(R.id.tvLeft);
        rightText = (TextView) findViewById(R.id.tvRight);
        leftIcon = (ImageView) findViewById(R.id.icon_Left);
        rightIcon = (ImageView) findViewById(R.id.icon_Right);
        // A null view is passed, so the right-tab handler skips hiding the keyboard during setup.
        if (0 == type) {
            onLeftClickEvent(null);
        } else {
            onRightClickEvent(null);
        }
    }

    public void onLeftClickEvent(View v) {
        resetTabs();
        leftTab.setBackgroundResource(R.drawable.btn_selectcard_pre);
        leftText.setTextColor(Color.parseColor("#FFFFFF"));
        leftIcon.setImageResource(R.drawable.icon_shoudongtianjia_white);
        // A new fragment is created on every click, so the state of the previously shown fragment
        // is not kept.
        Fragment fragment = new ManualAddFragment();
        showFragment(fragment);
    }

    public void onRightClickEvent(View v) {
        resetTabs();
        rightTab.setBackgroundResource(R.drawable.btn_selectcard_pre);
        rightText.setTextColor(Color.parseColor("#FFFFFF"));
        rightIcon.setImageResource(R.drawable.icon_saoyisao_white);
        Fragment fragment = new ScanAddFragment();
        showFragment(fragment);
        // Only a real click supplies a view; its window token is used to close the soft keyboard
        // on that window.
        if (v != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void resetTabs() {
        // A resource id of 0 clears the selected background.
        leftTab.setBackgroundResource(0);
        leftText.setTextColor(Color.parseColor("#b8ebff"));
        leftIcon.setImageResource(R.drawable.icon_shoudongtianjia_blue);

        rightTab.setBackgroundResource(0);
        rightText.setTextColor(Color.parseColor("#b8ebff"));
        rightIcon.setImageResource(R.drawable.icon_saoyisao_blue);
    }

    private void showFragment(Fragment fragment) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragment is in the container. commit schedules the change
        // rather than applying it at once.
        transaction.replace(R.id.contextFragment, fragment);
        transaction.commit();
    }

    @Override
    public void onBackEvent(View v) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context
            .INPUT_METHOD_SERVICE);
        // v must be non-null here because its window token is used before finish().
        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        finish();
    }
}
