/*
 * Shows one picture full screen in a zoomable PhotoView. The picture path, an optional patient id
 * and a save-button flag come from the launching intent. onCreate reads these extras before
 * loadPicture, which uses them to decide on the save button and to load the image. The save button
 * passes the same path and patient id on to PatientAddRecordFromBigPictureActivity and closes this
 * screen.
 */
package com.callalix.yimidoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.b.a.m;
import com.callalix.yimidoctor.patientManager.activity.RecordActivity.PatientAddRecordFromBigPictureActivity;
import com.callalix.yimidoctor.util.ImageUrlUtil2;
import com.callalix.yimidoctor.util.activity.BaseFragmentActivity;

import uk.co.senab.photoview.PhotoView.PhotoView;

public class BigPictureActivity extends BaseFragmentActivity {

    private String picturePath;
    private String patientId = null;
    private boolean showSaveBtn = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bigpicture);

        readIntentExtras();
        loadPicture();
    }

    private void readIntentExtras() {
        Intent getIntent = getIntent();
        Bundle getBundle = getIntent.getExtras();

        // Without extras all three fields keep their defaults: a null path, a null patient id and
        // no save button.
        if (getBundle == null) return;

        picturePath = getIntent.getStringExtra("picturePath");
        patientId = getIntent.getStringExtra("patientId");
        showSaveBtn = getIntent.getBooleanExtra("isShowSaveBtn", false);
    }

    private void loadPicture() {
        PhotoView bigPictureView = (PhotoView)findViewById(R.id.imgbig);
        bigPictureView.setOnViewTapListener(new PhotoTapListener(this));

        // Both conditions must hold, so callers that pass only a path, such as
        // AttestationActivity's picture click, never get the button.
        if (!TextUtils.isEmpty(patientId) && showSaveBtn) {
            View saveBtn = findViewById(R.id.savepicView);
            saveBtn.setVisibility(View.VISIBLE);
            // An alpha of 125 out of 255 makes the button background roughly half transparent.
            saveBtn.getBackground().setAlpha(125);
        }

        m.a(this)
                .a(ImageUrlUtil2.getLoadUrl(picturePath))
                .d(R.drawable.pic_morentupian)
                .f()
                .a(bigPictureView);
    }

    @Override public void onBackEvent(View view) {
        finish();
    }

    public void onSavePicInRecordEvent(View view) {
        Intent intent = new Intent(this, PatientAddRecordFromBigPictureActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("picturePath", picturePath);
        startActivity(intent);

        // Closing here means Back from the record screen does not return to this viewer.
        finish();
    }
}
