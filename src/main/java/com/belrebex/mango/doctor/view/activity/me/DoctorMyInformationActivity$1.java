package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.ImageView;

import com.belrebex.mango.doctor.view.widget.photo.ResultCallback;

/**
 * Avatar picker callback. The view, "head" type and null extra view go to ResultCallback; this
 * class only forwards the uploaded photo's name to updateHeadPhoto.
 */
class DoctorMyInformationActivity$1 extends ResultCallback {
        final DoctorMyInformationActivity activity;

        DoctorMyInformationActivity$1(DoctorMyInformationActivity activity, ImageView imageView, String imageType, View extraView) {
                super(imageView, imageType, extraView);
                this.activity = activity;
        }

        @Override
        public void onUploaded(String path) {
                activity.doctorPresenter.updateHeadPhoto(path);
        }
}
