/*
 * Doctor attestation screen with two photo slots, an office photo and an info-page photo. It reads
 * the stored review state and comma-joined photo paths from DoctorSharepreferenceBean and shows
 * the slots to match. New photos come from the camera or the gallery through PhotoPickPopup. The
 * add and change handlers set isOfficePicture before showing the popup, and onActivityResult puts
 * the returned photo into the slot that flag names, then previews it with PicturePreviewLoader.
 * Uploading saves the two image tags as one joined string, sets state 1 and passes the same string
 * to ExamineUploader.
 */
package com.callalix.yimidoctor.attestation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.BigPictureActivity;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.attestation.picture.PicturePreviewLoader;
import com.callalix.yimidoctor.attestation.picture.popup.PhotoPickPopup;
import com.callalix.yimidoctor.attestation.upload.ExamineUploader;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.util.CameraUtils;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.ImageUrlUtil;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.image.ImageLoader;
import com.callalix.yimidoctor.util.view.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 认证页面：读取认证状态，显示并上传认证图片
 */
public class AttestationActivity extends BaseActivity {

    /**
     * onActivityResult treats request code 1 as a camera result and 2 as a gallery result.
     */
    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_PICK_PHOTO = 2;
    /**
     * True when the next picked photo goes to the office slot, false for the info slot. The click
     * handlers write it before the popup opens and the result handlers read it, so it must not
     * change in between.
     */
    public boolean isOfficePicture;
    private ImageView officeImageView;
    private ImageView infoImageView;
    private LinearLayout officeAddLayout;
    private LinearLayout infoAddLayout;
    /**
     * Paths of the pictures currently shown: stored paths after refreshState, local file paths
     * after a pick; an empty string means there is no picture.
     */
    private String officePicPath;
    private String infoPicPath;
    private PhotoPickPopup picturePopup;
    /**
     * Last path taken from the camera or the gallery; it is set to empty when the camera file does
     * not exist.
     */
    private String tempPicturePath;
    private RelativeLayout failLayout,pendingLayout,noticeLayout;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attestation);
        super.setPageName("认证界面");

        initViews();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each handler decides from its own input whether a photo came back: the camera handler
        // checks that the file exists, and the gallery handler checks for a non-null intent.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            handleCameraResult();
        }
        if (requestCode == 2) {
            handleGalleryResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.attestation));
//初始化各种RelativeLayout
        noticeLayout = (RelativeLayout)findViewById(R.id.rlRenzhengshuoming);
        pendingLayout = (RelativeLayout)findViewById(R.id.rlRenzhengzhong);
        failLayout = (RelativeLayout)findViewById(R.id.rlRenzhengshibai);

//初始化门诊照图片
        officeImageView = (ImageView) findViewById(R.id.imgOfficePic);
        officeImageView.setOnClickListener(new PictureClickListener());
        officeAddLayout = (LinearLayout) findViewById(R.id.rlAddOfficeImgView);
//初始化医生信息页图片
        infoImageView = (ImageView) findViewById(R.id.imgInfoPic);
        infoImageView.setOnClickListener(new PictureClickListener());
        infoAddLayout = (LinearLayout) findViewById(R.id.rlAddInfoImgView);
 //初始化图片路径
        officePicPath = "";
        infoPicPath = "";
//默认选择门诊照
        isOfficePicture = true;

        refreshState();
    }

    private void refreshState(){
        int state = DoctorSharepreferenceBean.getExamineState(this);
        String photos = DoctorSharepreferenceBean.getExaminePhoto(this);
        // Example: "a.jpg,b.jpg" gives office "a.jpg" and info "b.jpg". "a.jpg" gives a
        // one-element list, so info becomes "". An empty stored string splits into a single empty
        // element, which leaves both paths empty. Any elements after the second are ignored.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(photos.split(",")));
        officePicPath = paths.get(0);
        //判断是否上传过问诊图片
        if (paths.size() == 1) {
            infoPicPath = "";
        } else {
            infoPicPath = paths.get(1);
        }
        // A state other than 0, 1 or 2 leaves the default layout unchanged.
        switch (state) {
            case 0:
                //未上传
                setupNoticeText();
                break;
            case 1:
            {
                //审核中
                officeAddLayout.setVisibility(View.GONE);
                officeImageView.setVisibility(View.VISIBLE);

                infoAddLayout.setVisibility(View.GONE);
                infoImageView.setVisibility(View.VISIBLE);

                //拉取图片
                String officePicUrl = ImageUrlUtil.getImageUrl(officePicPath);
                // The tag holds the stored path, not the URL; uploadAttestationEvent later reads
                // these tags as the paths to send.
                officeImageView.setTag(officePicPath);
                ImageLoader.loadImage(officeImageView, officePicUrl, this, R.drawable.pic_morentupian, false);

                // If an info path was stored, both images load and the pending layout replaces the
                // notice. Otherwise the change buttons and the info add area come back so the
                // missing photo can be supplied.
                if (!TextUtils.isEmpty(infoPicPath)) {
                    String infoPicUrl = ImageUrlUtil.getImageUrl(infoPicPath);
                    infoImageView.setTag(infoPicPath);
                    ImageLoader.loadImage(infoImageView, infoPicUrl, this, R.drawable.pic_morentupian,
                            false);
                    noticeLayout.setVisibility(View.GONE);
                    pendingLayout.setVisibility(View.VISIBLE);
                } else {
                    ((Button) findViewById(R.id.btnChangeOfficePic)).setVisibility(View.VISIBLE);
                    ((Button) findViewById(R.id.btnChangeInfoPic)).setVisibility(View.VISIBLE);

                    infoAddLayout.setVisibility(View.VISIBLE);
                    infoImageView.setVisibility(View.GONE);

                    //提醒添加问诊图片
                    setupNoticeText();

                    noticeLayout.setVisibility(View.VISIBLE);
                    pendingLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 2:
            {
                //审核失败
                showOfficePicture();
                showInfoPicture();

                //赋值给控件的tag, 加载到控件
                String officePicUrl = ImageUrlUtil.getImageUrl(officePicPath);
                officeImageView.setTag(officePicPath);
                ImageLoader.loadImage(officeImageView, officePicUrl, this, R.drawable.pic_morentupian, false);
                if (!TextUtils.isEmpty(infoPicPath)) {
                    String infoPicUrl = ImageUrlUtil.getImageUrl(infoPicPath);
                    infoImageView.setTag(infoPicPath);
                    ImageLoader.loadImage(infoImageView, infoPicUrl, this, R.drawable.pic_morentupian, false);
                } else {// 如果没上传过问诊图片，重新显示添加按钮
                    infoAddLayout.setVisibility(View.VISIBLE);
                    infoImageView.setVisibility(View.GONE);
                }
                //提醒失败原因
                showFailReason();
                break;
            }
            default:
                break;
        }

    }

    /**
     * 点击事件: 点击添加图片
     */
    public void onClickToAddPicture(View view) {

        // The popup is anchored on the page's root layout.
        View ll = findViewById(R.id.rlAttestation);
        // Any view other than the office add area selects the info slot.
        if (view.getId() == R.id.rlAddOfficeImgView) {
            isOfficePicture = true;
        } else {
            isOfficePicture = false;
        }
        // The popup is built once, on first use, and reused by later clicks and by
        // onClickToChangePicture.
        if (picturePopup == null) {
            picturePopup = new PhotoPickPopup(this, ll);
        }
        picturePopup.show();
    }

    /**
     * 点击事件: 点击换图片
     */
    public void onClickToChangePicture(View view) {
        View ll = findViewById(R.id.rlAttestation);
        // Same rule as onClickToAddPicture, but keyed on the office change button.
        if (view.getId() == R.id.btnChangeOfficePic) {
            isOfficePicture = true;
        } else {
            isOfficePicture = false;
        }
        if (picturePopup == null) {
            picturePopup = new PhotoPickPopup(this, ll);
        }
        picturePopup.show();

    }

    private void handleCameraResult() {
        // If no file exists at the path CameraUtils reports, tempPicturePath is cleared and both
        // slots stay as they were.
        tempPicturePath = CameraUtils.getCameraPhotoPath();
        File tempFile = new File(tempPicturePath);
        if (!tempFile.exists()) {
            tempPicturePath = "";
        } else {
            if (isOfficePicture) {
                showOfficePicture();
                // Decodes the photo at a size for the target view, replaces the slot's path, shows
                // the bitmap and then starts the full-size preview.
                Bitmap officePic = ImageLoader.decodeForView(this, tempPicturePath, officeImageView);
                officePicPath = tempPicturePath;
                officeImageView.setImageBitmap(officePic);
                loadPreview(this, officePicPath, officeImageView);
            } else {
                showInfoPicture();
                Bitmap infoPic = ImageLoader.decodeForView(this, tempPicturePath, infoImageView);
                infoPicPath = tempPicturePath;
                infoImageView.setImageBitmap(infoPic);
                loadPreview(this, infoPicPath, infoImageView);
            }
        }
    }

    private void handleGalleryResult(Intent data) {
        // A null intent leaves both slots unchanged.
        if (data != null) {

            tempPicturePath = CameraUtils.getPathFromIntent(data, this);

            if (isOfficePicture) {
                showOfficePicture();
                ImageLoader.showLocalImage(this, tempPicturePath, officeImageView, false);
                officePicPath = tempPicturePath;
                loadPreview(this, officePicPath, officeImageView);
            } else {
                showInfoPicture();
                ImageLoader.showLocalImage(this, tempPicturePath, infoImageView, false);
                infoPicPath = tempPicturePath;
                loadPreview(this, infoPicPath, infoImageView);
            }
        }
    }

    /**
     * Switches a slot from its add area to the image view with its change button; the
     * show*AddButton methods below do the reverse.
     */
    private void showOfficePicture() {
        officeAddLayout.setVisibility(View.GONE);
        officeImageView.setVisibility(View.VISIBLE);
        ((Button) findViewById(R.id.btnChangeOfficePic)).setVisibility(View.VISIBLE);
    }

    private void showInfoPicture() {
        infoAddLayout.setVisibility(View.GONE);
        infoImageView.setVisibility(View.VISIBLE);
        ((Button) findViewById(R.id.btnChangeInfoPic)).setVisibility(View.VISIBLE);
    }

    final void showOfficeAddButton() {
        officeAddLayout.setVisibility(View.VISIBLE);
        officeImageView.setVisibility(View.GONE);
        ((Button) findViewById(R.id.btnChangeOfficePic)).setVisibility(View.GONE);
    }

    final void showInfoAddButton() {
        infoAddLayout.setVisibility(View.VISIBLE);
        infoImageView.setVisibility(View.GONE);
        ((Button) findViewById(R.id.btnChangeInfoPic)).setVisibility(View.GONE);
    }

    public void uploadAttestationEvent(View view) {
        EventTracker.onEvent(this, "attestationButton");
        // Fails when either path is empty or either add area is still visible, so a slot without a
        // picture cannot be submitted.
        if (officePicPath.equals("") || infoPicPath.equals("")
                || officeAddLayout.getVisibility() == View.VISIBLE
                || infoAddLayout.getVisibility() == View.VISIBLE) {

            ToastUtil.show(getString(R.string.attestation_photo_not_null), this);

        } else {

            // The image tags, not the path fields, are what get saved and uploaded. A null tag, an
            // empty tag or the text "null" stops the upload with an error toast.
            String o = (String) officeImageView.getTag();
            String i = (String) infoImageView.getTag();

            if ("".equals(o) || "".equals(i) || "null".equals(o) || "null".equals(i) || o == null
                    || i == null) {
                ToastUtil.show(getString(R.string.attestation_photo_error), this);
                return;
            }
            
//存储两个path到SP, 并设置审核状态为1
            String picPaths = o + "," + i;
            DoctorSharepreferenceBean.saveExaminePhoto(this, picPaths);
            DoctorSharepreferenceBean.saveExamineState(this, 1);
            
            ExamineUploader.upload(this, "examinePhoto", picPaths, true);
        }
    }

    public void setupNoticeText() {
        TextView noticeTextView = (TextView) findViewById(R.id.tvRenzhengshuoming);

        String noticeText = getString(R.string.wenxin_tips);
        SpannableStringBuilder builder = new SpannableStringBuilder(noticeText);

        // The last 8 characters become a link to AttestationExampleActivity, and characters 8 to
        // 20 are drawn black. For a 30-character text the link covers 22 to 29. The text needs at
        // least 21 characters, or setSpan throws.
        builder.setSpan(new ExampleLinkSpan(noticeText), noticeText.length() - 8,
                noticeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.BLACK), 8, 21,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        noticeTextView.append(builder);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        noticeTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Swaps the notice for the failure layout and colours characters 13 to 16 of the failure text,
     * so that text must be at least 17 characters long.
     */
    private void showFailReason() {
        TextView failReasonTextView = (TextView) findViewById(R.id.tvRenzhengshibaishuoming);

        noticeLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        
        String failReasonText = getString(R.string.attestationfail);
        SpannableStringBuilder text = new SpannableStringBuilder(failReasonText);
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hintorange)), 13, 17,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        failReasonTextView.append(text);
    }

    private void loadPreview(Context context, String imagePath, ImageView showImageView) {
        // Decodes a copy scaled to the screen width, shows a progress dialog and hands the bitmap,
        // the path and the target view to PicturePreviewLoader.
        Bitmap srcBitmap = ImageLoader
                .decodeScaled(context, imagePath, DensityUtil.getScreenWidth(context));
        DialogUtil.showProgress(context, false);
        PicturePreviewLoader previewLoader = new PicturePreviewLoader(srcBitmap, context, imagePath,
                showImageView);
        previewLoader.load();
        previewLoader.setOnLoadListener(new PreviewLoadListener(this));
    }

    // 点击图片后打开大图
    private class PictureClickListener implements View.OnClickListener {

        /**
         * Opens BigPictureActivity with the clicked slot's current path, local or stored. No
         * patient id is passed, so the viewer shows no save button.
         */
        @Override public void onClick(View view) {
            String path = "";
            if (view.getId() == R.id.imgOfficePic) {
                path = officePicPath;
            } else {
                path = infoPicPath;
            }
            Intent intent = new Intent(AttestationActivity.this, BigPictureActivity.class);
            intent.putExtra("picturePath", path);
            startActivity(intent);
        }
    }

    /**
     * Draws the link orange and underlined, and opens the example screen on tap.
     */
    private class ExampleLinkSpan extends ClickableSpan {

        public ExampleLinkSpan(String noticeText) {
        }

        public void updateDrawState(TextPaint paint) {
            paint.setColor(getResources().getColor(R.color.orange));
            paint.setUnderlineText(true);
        }

        @Override public void onClick(View view) {
            Intent intent = new Intent(AttestationActivity.this, AttestationExampleActivity.class);
            startActivity(intent);
        }
    }

}
