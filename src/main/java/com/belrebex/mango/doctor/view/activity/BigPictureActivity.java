/*
 * Shows one picture full screen in a zoomable PhotoView. The caller chooses, through a parcelled
 * PicDisplayDO in the intent, whether the header, a save-to-archive action and a delete action
 * appear. initViews reads the intent, applies those flags and then loads the image, and a tap on
 * the image closes the screen. Deleting takes two steps: the header's right button reveals
 * deleteLayout, and confirming there returns the picture path as RESULT_OK. Saving opens
 * PatientArchiveDetailActivity with a local file, and downloads the picture first when its path is
 * not an existing file.
 */
package com.belrebex.mango.doctor.view.activity;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.http.download.DownloadResult;
import com.belrebex.mango.component.http.download.FileDownloader;
import com.belrebex.mango.component.image.DisplayOptions;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.FileManager;
import com.belrebex.mango.doctor.view.activity.patient.PatientArchiveDetailActivity;
import com.belrebex.mango.doctor.view.dialog.LoadingDialog;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.File;

public final class BigPictureActivity extends BaseActivity {
    
    @Bind(R.id.imgbig)PhotoView contentImg;
    @Bind(R.id.delete_confirm_layout)View deleteLayout;
    @Bind(R.id.save_to_archive_layout)View saveToArchiveLayout;
    /**
     * Stays -1 when neither PATIENT_ID nor a PATIENT parcel gives an id, and is passed on
     * unchanged to the archive screen in that case.
     */
    long patientId;
    /**
     * Filled from the BIG_PICTURE_DISPLAY_DO extra. updateViews, loadPicture and the click
     * handlers all read its path and flags.
     */
    private PicDisplayDO displayData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_picture;
    }

    @Override
    public void initViews() {
        CDI.getDefaultComponent().inject(this);
        // parseIntent has to run first because updateViews and loadPicture both read displayData.
        parseIntent();
        updateViews();
        loadPicture();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            displayData = intent.getParcelableExtra("BIG_PICTURE_DISPLAY_DO");
            // An explicit PATIENT_ID wins. The PATIENT parcel is consulted only when that extra is
            // absent, which shows up as the -1 default.
            patientId = intent.getLongExtra("PATIENT_ID", -1);
            if (patientId == -1) {
                PatientEntity patient = intent.getParcelableExtra("PATIENT");
                if (patient != null) {
                    patientId = patient.getId();
                }
            }
        }
    }

    private void updateViews() {
        findViewById(R.id.header).setVisibility(displayData.headerVisible ? View.VISIBLE : View.GONE);
        saveToArchiveLayout.setVisibility(displayData.saveable ? View.VISIBLE : View.GONE);
        if (displayData.deletable) {
            // Only a deletable picture gets the trash-can button, and its click reaches
            // onRightClick, which opens the delete confirmation.
            addRightButton("", R.mipmap.ic_trashcan);
        }
    }

    private void loadPicture() {
        // Any tap on the picture closes the screen without setting a result.
        contentImg.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });

        //如果是网络图片的话就进行硬盘缓存
        boolean diskCache = displayData.path.startsWith("http://") || displayData.path.startsWith("https://");
        DisplayOptions options = DisplayOptions.obtain()
                .setDefaultImage(R.drawable.pic_morentupian)
                .setErrorImage(R.drawable.pic_morentupian)
                .setCacheInMemory(false)
                .setCacheOnDisk(diskCache);
        
        String uri = diskCache ? displayData.path : "file://" + displayData.path;
        ImageLoaders.displayLoader.display(options, contentImg, uri);
    }

    /**
     * Only reveals the confirmation layout. Nothing is deleted until delete_item is tapped.
     */
    @Override
    protected void onRightClick(View v) {
        deleteLayout.setVisibility(View.VISIBLE);
    }
    
    @OnClick(R.id.save_to_archive_layout)
    public void onSavePicInRecordEvent(View view) {
        // A path naming an existing file is handed over directly. Anything else, such as an http
        // URL, is downloaded first into a new image file named after the current time in
        // milliseconds.
        if (IOs.isExistingFile(displayData.path)) {
            Intent intent = new Intent(this, PatientArchiveDetailActivity.class);
            intent.putExtra("PATIENT_ID", patientId);
            intent.putExtra("PATIENT_ARCHIVE_ATTACH_IMG", displayData.path);
            startActivity(intent);
        } else {
            File image = FileManager.getImageFile(Long.toString(System.currentTimeMillis()));
            FileDownloader.DEFAULT.enqueue(image
                    .getAbsolutePath(), displayData.path, new SimpleCallback() {
                        // Shown in onStart and dismissed in onFinish. The null check covers a
                        // finish that arrives without a preceding start.
                        DialogFragment loadingDialog;

                        @Override
                        public void onStart() {
                            loadingDialog = LoadingDialog.builder(BigPictureActivity.this).show();
                        }

                        @Override
                        public void onFinish() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onSuccess(Object o) {
                            // The archive screen receives the downloaded file's absolute path
                            // rather than the original URL.
                            openArchiveDetail((DownloadResult) o);
                        }

                        public void openArchiveDetail(DownloadResult result) {
                            Intent intent = new Intent(BigPictureActivity.this, PatientArchiveDetailActivity.class);
                            intent.putExtra("PATIENT_ID", patientId);
                            intent.putExtra("PATIENT_ARCHIVE_ATTACH_IMG", result.file.getAbsolutePath());
                            startActivity(intent);
                        }

                        @Override
                        public void showError(int errorCode, String errorMessage) {
                            // showError and onError only defer to SimpleCallback, so any failure
                            // feedback comes from there.
                            super.showError(errorCode, errorMessage);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        }
    }
    
    /**
     * A tap on the confirmation layout itself cancels, just like cancel_item.
     */
    @OnClick(R.id.delete_confirm_layout)void click_deleteConfirmShelter() {
        deleteLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.delete_item)void click_deleteItem() {
        // The caller gets the picture's path under img_uri and removes the picture itself. This
        // screen deletes no file.
        setResult(RESULT_OK, new Intent().putExtra("img_uri", displayData.path));
        finish();
    }

    @OnClick(R.id.cancel_item)void click_cancelItem(){
        deleteLayout.setVisibility(View.GONE);
    }

    /**
     * Display settings passed in through the intent. Each flag defaults to false, and each setter
     * returns this so that calls can be chained.
     */
    public static class PicDisplayDO implements Parcelable {
        //图片全路径
        private String path;
        //图片是否可以删除
        private boolean deletable = false;
        //图片是否可以保存
        private boolean saveable = false;
        //是否显示标题栏
        private boolean headerVisible = false;

        public PicDisplayDO setPath(String path) {
            this.path = path;

            return this;
        }

        public PicDisplayDO setDeletable(boolean deletable) {
            this.deletable = deletable;

            return this;
        }

        public PicDisplayDO setSaveable(boolean saveable) {
            this.saveable = saveable;

            return this;
        }

        public PicDisplayDO setHeaderVisible(boolean headerVisible) {
            this.headerVisible = headerVisible;

            return this;
        }
        
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the order in the Parcel constructor: path, then
            // deletable, saveable and headerVisible.
            dest.writeString(this.path);
            // Each boolean is stored as a byte of 1 or 0, and the reading side treats any nonzero
            // byte as true.
            dest.writeByte(this.deletable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.saveable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.headerVisible ? (byte) 1 : (byte) 0);
        }

        public PicDisplayDO() {
        }

        protected PicDisplayDO(Parcel in) {
            this.path = in.readString();
            this.deletable = in.readByte() != 0;
            this.saveable = in.readByte() != 0;
            this.headerVisible = in.readByte() != 0;
        }

        public static final Parcelable.Creator<PicDisplayDO> CREATOR =
                new Parcelable.Creator<PicDisplayDO>() {
                    @Override
                    public PicDisplayDO createFromParcel(Parcel source) {
                        return new PicDisplayDO(source);
                    }

                    @Override
                    public PicDisplayDO[] newArray(int size) {
                        return new PicDisplayDO[size];
                    }
                };
    }

}
