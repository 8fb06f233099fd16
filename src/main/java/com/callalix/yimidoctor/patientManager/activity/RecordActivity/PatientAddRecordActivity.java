/*
 * Builds the screen for creating a new patient record. The patient and a numeric record type come
 * from the launching intent. The user can change the type, name and date, and can attach up to 10
 * pictures and 3 audio clips. Each attachment runs in the same order: a thumbnail container is
 * built into the shared thumbContainer field, the camera, album or recorder is opened, and the
 * returned file is counted and handed with that container to an uploader. On submit, the
 * RecordAddTypeBean tags of the media children are read back to build comma-joined path lists for
 * RecordSubmitter.
 */
package com.callalix.yimidoctor.patientManager.activity.RecordActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.m;
import com.callalix.yimidoctor.BigPictureActivity;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.activity.PatientInfomationActivity;
import com.callalix.yimidoctor.patientManager.bean.AudioViewHolder;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.bean.RecordAddTypeBean;
import com.callalix.yimidoctor.patientManager.controller.uiController.AudioRecordUIController;
import com.callalix.yimidoctor.patientManager.controller.uiController.PopupWindowListenAudioUIController;
import com.callalix.yimidoctor.patientManager.request.AudioUploader;
import com.callalix.yimidoctor.patientManager.request.PictureUploader;
import com.callalix.yimidoctor.patientManager.request.record.RecordSubmitter;
import com.callalix.yimidoctor.util.ActivityStackUtil;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.CameraUtils;
import com.callalix.yimidoctor.util.DateUtil;
import com.callalix.yimidoctor.util.DatePicker;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.ImageUrlUtil2;
import com.callalix.yimidoctor.util.StringValidator;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.image.ImageLoader;
import com.callalix.yimidoctor.util.view.DensityUtil;
import com.callalix.yimidoctor.util.view.FlowLayout;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 创建新档案
 *
 */
public class PatientAddRecordActivity extends BaseActivity {
    public static final int REQUEST_RECORD_TYPE = 1;// 档案类型标记
    public static final int REQUEST_CAMERA = 2; // 照相标记
    public static final int REQUEST_ALBUM = 3;// 从相册获取图片标记
    /**
     * Counts pictures actually added, not thumbnails created; it rises only in addPicture, so
     * cancelling the camera or album leaves it unchanged.
     */
    public int pictureCount;// 用于存储添加的本地图片数目
    /**
     * Counts added audio clips; it rises in addAudio, falls in removeMedia, and is checked against
     * 3 before recording starts.
     */
    public int audioCount;
    private static final int MAX_PICTURE_COUNT = 10; // 上传的最多图片数

    private Patient patient;// 接收病人信息
    private String recordType;// 接收档案标记（处方、门诊、检查）

    private TextView submitButton;// 完成按钮
    private TextView recordTypeView;// 档案类型显示
    private EditText recordNameEdit;// 档案名称EditView
    private TextView dateView;// 添加档案的日期
    private FlowLayout mediaContainer;// 多媒体控件父类；

    private String currentDate;
    private ImageView pictureThumb;
    /**
     * Holds the most recently built thumbnail container; addPicture, addAudio, showPicture and
     * showAudio all act on whatever container was created last.
     */
    private FrameLayout thumbContainer; // 缩略图父类
    private InputMethodManager inputMethodManager;
    private View screenView;// 半透明蒙版
    private AudioPlayer audioPlayer;
    private View audioView;// 音频缩略图
    private AudioViewHolder audioHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_addrecord);
        super.setPageName("添加病患档案的界面");
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Dispatch is by the request code passed to startActivityForResult by the record-type,
        // album and camera handlers.
        switch (requestCode) {
            case REQUEST_RECORD_TYPE: // 档案类型选择
                applyRecordType(recordTypeView, recordNameEdit, resultCode);
                break;
            case REQUEST_CAMERA: // 拍照
                // The camera result code is ignored; handleCameraResult instead checks whether the
                // photo file exists, which skips a cancelled capture.
                handleCameraResult();
                break;
            case REQUEST_ALBUM: // 从相册获取
                if (data != null) {
                    handleAlbumResult(data);
                } else {
                    // With no album data the method returns early, so super.onActivityResult is
                    // skipped and no picture is counted; the pre-built thumbnail is simply not
                    // added.
                    return;
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // 获取宿主传递过来的值
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            patient = extras.getParcelable("patient");
            // recordType must be a numeric string, because initViews passes it to Integer.valueOf;
            // a missing extra leaves it null and that call throws NumberFormatException.
            recordType = (String) extras.getSerializable("recordType");
        }
    }

    // 档案类型显示
    private void applyRecordType(TextView recordTypeView, EditText editText, int resultCode) {
        // The type picker returns its choice as the result code, and 1, 2 and 3 map to
        // prescription, examination and outpatient records. Any other code, such as a back press,
        // leaves recordType and the labels unchanged.
        switch (resultCode) {
            case 1:
                recordType = "1";
                recordTypeView.setText("处方记录");
                editText.setHint("请输入处方名称");
                break;
            case 2:
                recordType = "2";
                recordTypeView.setText("检查记录");
                editText.setHint("请输入检查名称");
                break;
            case 3:
                recordType = "3";
                recordTypeView.setText("门诊记录");
                editText.setHint("请输入门诊名称");
                break;
        }
    }

    // 初始化控件
    private void initViews() {

        // 标题栏设置
        TextView backButton = (TextView) findViewById(R.id.btnReturn);// 返回上一界面
        backButton.setText("档案");
        TextView titleView = (TextView) findViewById(R.id.tvTitle);// 中间的标题显示
        titleView.setText("添加档案");
        ImageView arrowImage = (ImageView) findViewById(R.id.iconForShow);// 右侧的箭头图标设置，这里不显示
        arrowImage.setVisibility(View.GONE);
        submitButton = (TextView) findViewById(R.id.tvForShow);// 右侧的完成按钮
        submitButton.setText("完成");

        recordTypeView = (TextView) findViewById(R.id.tvRecordType);// 档案类型显示
        recordNameEdit = (EditText) findViewById(R.id.etRecordName);// 档案名称EditText
        dateView = (TextView) findViewById(R.id.tvNowDate);// 日期显示
        dateView.setText(getCurrentDate());
        mediaContainer = (FlowLayout) findViewById(R.id.pictureView);// 多媒体控件
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); // 实例化输入法控制类
        // Both counters start at zero on every creation, since no attachment state is restored
        // from savedInstanceState.
        pictureCount = 0;
        audioCount = 0;
        screenView = findViewById(R.id.sreenView);// 半透明蒙版
        audioPlayer = new AudioPlayer();

        // Reuses the result-code mapping so the label and hint match the type that was passed in;
        // for example "2" shows the examination label and hint.
        applyRecordType(recordTypeView, recordNameEdit, Integer.valueOf(recordType));
    }

    @SuppressLint("SimpleDateFormat")
    private String getCurrentDate() {
        // Also stores the formatted date in currentDate, which onDateEvent passes to the picker as
        // its starting value.
        currentDate = DateUtil.formatCurrentDate(new SimpleDateFormat("yyyy-MM-dd"));
        return currentDate;
    }

    // 档案日期显示
    public void onDateEvent(View view) {
        DatePicker datePicker = new DatePicker(this, "");
        datePicker.show(dateView, currentDate);
    }

    // 档案类型选择
    public void onRecordTypeEvent(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Intent intent = new Intent();
        intent.setClass(this, PatientAddRecordTypeAcvitity.class);
        startActivityForResult(intent, REQUEST_RECORD_TYPE);
    }

    // 创建图片缩略图
    private void createPictureThumb() {
        pictureThumb = new ImageView(this);
        // The fixed size of 240 by 240 pixels is not density-scaled, and createAudioThumb uses the
        // same size so picture and audio tiles line up.
        LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(80 * 3, 80 * 3);// 缩略图大小
        pictureThumb.setMaxWidth(80 * 3);
        pictureThumb.setMaxHeight(80 * 3);
        pictureThumb.setAdjustViewBounds(true);
        pictureThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pictureThumb.setLayoutParams(pictureParams);

        // 创建控件父类
        thumbContainer = new FrameLayout(this);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        thumbContainer.setLayoutParams(containerParams);
        thumbContainer.addView(pictureThumb);// 将缩略图控件添加到父类中
        // Each container ends up holding the thumbnail plus a delete icon bound to that container,
        // so deleting removes the whole tile.
        thumbContainer = addDeleteButton(thumbContainer);// 添加删除按钮
    }

    // 添加删除按钮
    private FrameLayout addDeleteButton(FrameLayout parent) {
        ImageView delBtn = new ImageView(this);
        delBtn.setBackgroundResource(R.drawable.icon_delpic);
        // The listener captures this specific container rather than the shared field, so older
        // tiles still delete themselves after thumbContainer is replaced.
        delBtn.setOnClickListener(new DeleteClickListener(parent));
        parent.addView(delBtn);
        return parent;
    }

    // 删除(包括音频和图片)控件父类
    private void removeMedia(FrameLayout layout) {
        // The container's tag must already hold a RecordAddTypeBean whose type is "pic" or
        // "audio"; the cast and getType() rely on it. Only the matching counter is decremented.
        mediaContainer.removeView(layout);
        RecordAddTypeBean recordTypeBean = (RecordAddTypeBean) layout.getTag();
        if (recordTypeBean.getType().equals("pic")) {
            pictureCount--;
        }
        if (recordTypeBean.getType().equals("audio")) {
            audioCount--;
        }
    }

    // 添加录音
    public void onRecordAudioEvent(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // The counter changes only by one, so an equality test is enough to stop at 3 clips.
        if (audioCount == 3) {
            ToastUtil.show("单条档案最多只能添加3条语音", this);
        } else {
            // The audio container is built before the recorder opens, so that showAudio and
            // addAudio can use thumbContainer and audioView after recording finishes.
            createAudioThumb();
            AudioRecordUIController audioRecordController = new AudioRecordUIController(this, screenView, audioPlayer);
            audioRecordController.show();
            // The holder is kept in a field because the done listener and showAudio read the
            // recorded path and length from it later.
            audioHolder = audioRecordController.getAudioViewHolder();
            audioHolder.doneAudioBtn.setOnClickListener(new AudioDoneClickListener(audioRecordController));
        }
    }

    // 从相册获取图片
    public void onOpenAlbumEvent(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // The check runs before the album opens, so a full record never creates another thumbnail.
        if (pictureCount == MAX_PICTURE_COUNT) {
            ToastUtil.show("单条档案最多只能添加" + MAX_PICTURE_COUNT + "张图片", this);
        } else {
            // The container must exist before the picker returns, because addPicture hands
            // thumbContainer to the uploader.
            createPictureThumb();
            CameraUtils.openAlbum(this, REQUEST_ALBUM);
        }
    }

    // 从相机拍照获取图片
    public void onOpenCameraEvent(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (pictureCount == MAX_PICTURE_COUNT) {
            ToastUtil.show("单条档案最多只能添加" + MAX_PICTURE_COUNT + "张图片", this);
        } else {
            createPictureThumb();
            CameraUtils.openCamera(this, REQUEST_CAMERA);
        }

    }

    // 照相后获取
    private void handleCameraResult() {
        String picturePath = CameraUtils.getCameraPicturePath();
        Log.i("god", "picturePath " + picturePath);
        // Confirms the camera actually wrote the file; a cancelled capture leaves nothing at the
        // path and nothing is added.
        if (new File(picturePath).exists()) {
            addPicture(picturePath);
        }
    }

    // 相册选图后获取
    private void handleAlbumResult(Intent data) {
        // Unlike the camera path, there is no existence check here; a non-null intent is enough.
        String picturePath = CameraUtils.getAlbumPicturePath(data, this);
        addPicture(picturePath);
    }

    // 创建音频缩略图
    private void createAudioThumb() {
        audioView = LayoutInflater.from(this).inflate(R.layout.record_audioview, null);
        LinearLayout.LayoutParams audioParams = new LinearLayout.LayoutParams(80 * 3, 80 * 3);// 缩略图大小
        audioView.setLayoutParams(audioParams);

        thumbContainer = new FrameLayout(this);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        thumbContainer.setLayoutParams(containerParams);
        thumbContainer.addView(audioView);
        thumbContainer = addDeleteButton(thumbContainer);// 添加删除按钮

    }

    // 将图片添加到多媒体控件容器中
    private void showPicture(String picturePath) {
        // Index 0 puts the newest tile first, so the path lists built on submit run newest to
        // oldest.
        mediaContainer.addView(thumbContainer, 0);
        m.a(this).a(ImageUrlUtil2.toImageUrl(picturePath)).d(R.drawable.pic_morentupian).f().a(pictureThumb);
        pictureThumb.setOnClickListener(new PictureClickListener(picturePath));
    }

    // 添加音频到多媒体控件
    final void showAudio(String audioPath) {
        mediaContainer.addView(thumbContainer, 0);
        TextView audioLength = (TextView) audioView.findViewById(R.id.audioLenth);
        // The clip length comes from the recorder's holder, not from the file.
        audioLength.setText(formatDuration(audioHolder.audioLength));
        audioView.setOnClickListener(new AudioPlayClickListener(audioPath));
    }

    @SuppressLint("SimpleDateFormat")
    public void onForShowEvent(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        String recordName = recordNameEdit.getText().toString().trim();
		/*图片路径*/
        String picturePath = "";
		/*音频路径*/
        String audioPath = "";

        // An empty name stops submission before any media is read, and so does a name that fails
        // the 1–50 length check.
        if (TextUtils.isEmpty(recordName)) {
            ToastUtil.show("请输入档案名称", this);
        } else if (!StringValidator.isLengthInRange(recordName, 1, 50)) {
            ToastUtil.show("档案名称请输入1-50个字符", this);
        } else {
            int childCount = mediaContainer.getChildCount();
            // 将所有的图片和音频路径分别用逗号拼接起来，然后再提交服务器
            for (int i = 0; i < childCount; i++) {
                View thumbLayout = mediaContainer.getChildAt(i);
                RecordAddTypeBean recordTpyeBean = (RecordAddTypeBean) thumbLayout.getTag();
                String resultPath = recordTpyeBean.getPath();
                // Each child's tag decides which list its path joins, and tiles without a path add
                // nothing.
                if (recordTpyeBean.getType().equals("pic")) {
                    // A comma is added only when both the list so far and the new path are
                    // non-empty. For example, the paths "a.jpg", "" and "b.jpg" give "a.jpg", then
                    // "a.jpg" again, then "a.jpg,b.jpg".
                    if (!TextUtils.isEmpty(picturePath) && !TextUtils.isEmpty(resultPath)) {
                        picturePath += ",";
                    }
                    picturePath += resultPath;
                }
                if (recordTpyeBean.getType().equals("audio")) {
                    if (!TextUtils.isEmpty(audioPath) && !TextUtils.isEmpty(resultPath)) {
                        audioPath += ",";
                    }
                    audioPath += resultPath;
                }

            }
            // The date comes from the visible text, which the date picker may have changed after
            // onCreate.
            String dateString = dateView.getText().toString();

            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            long timeInMilliseconds = 0;
            try {
                // If parsing fails, the stack trace is printed and timeInMilliseconds stays at 0,
                // which is then submitted.
                timeInMilliseconds = DateUtil.parseToMillis(dateString, fmt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.i("god", "audiopath:" + audioPath);
            RecordSubmitter.submit(this, patient, recordType, recordName, timeInMilliseconds, picturePath, audioPath, true);
        }
    }

    // 播放录音
    private void playAudio(String audioPath) {
        PopupWindowListenAudioUIController audioUIController = new PopupWindowListenAudioUIController(this, screenView, audioPath,
                audioPlayer);
        audioUIController.show();
    }

    @Override
    public void onBackEvent(View view) {
        // Returns result code 1 to the caller before finishing.
        ActivityStackUtil.reset();
        Intent intent = new Intent();
        intent.setClass(this, PatientInfomationActivity.class);
        setResult(1, intent);
        finish();
    }

    // 添加图片并上传到服务器
    private void addPicture(String picturePath) {
        // The counter rises as soon as the picture is handed off, before its upload finishes.
        pictureCount++;
        // 上传图片
        Bitmap picBitmap = ImageLoader.decodeScaledBitmap(this, picturePath, DensityUtil.getScreenWidth(this));
        DialogUtil.showProgress(this, false);
        // The uploader receives the current shared container, so a picture is tied to the tile
        // built just before the camera or album opened.
        PictureUploader pictureUploader = new PictureUploader(picBitmap, this, thumbContainer);
        pictureUploader.start();
        pictureUploader.setOnUploadListener(new PictureUploadCallback(this, picturePath));
    }

    // 添加音频并上传到服务器
    private void addAudio(String path) {
        // Counted before the upload completes, in the same way as pictures.
        audioCount++;
        DialogUtil.showProgress(this, false);
        AudioUploader pictureUploader = new AudioUploader(this, thumbContainer, path);
        pictureUploader.start();
        pictureUploader.setOnUploadListener(new AudioUploadCallback(this, path));
    }

    // 音频录制完成事件
    private class AudioDoneClickListener implements View.OnClickListener {
        private AudioRecordUIController audioUIController;

        public AudioDoneClickListener(AudioRecordUIController audioUIController) {
            this.audioUIController = audioUIController;
        }

        @Override
        public void onClick(View v) {
            // Closes the recorder and starts adding the clip, whose path is read from the shared
            // audioHolder filled in during onRecordAudioEvent.
            ActivityStackUtil.reset();
            audioUIController.dismiss();
            String audioPath = audioHolder.audioPath;
            addAudio(audioPath);
        }
    }

    // 缩略图删除事件
    private class DeleteClickListener implements View.OnClickListener {
        private FrameLayout thumbLayout;

        public DeleteClickListener(FrameLayout thumbLayout) {
            this.thumbLayout = thumbLayout;
        }

        @Override
        public void onClick(View v) {
            removeMedia(thumbLayout);
        }
    }

    // 查看图片大图事件
    private class PictureClickListener implements View.OnClickListener {
        private String picturePath;

        public PictureClickListener(String picturePath) {
            this.picturePath = picturePath;
        }

        @Override
        public void onClick(View v) {
            // Opens the full-size view with the picture's local path; the path is captured per
            // tile, so each thumbnail opens its own image.
            Intent intent = new Intent(PatientAddRecordActivity.this, BigPictureActivity.class);
            intent.putExtra("picturePath", picturePath);
            startActivity(intent);
        }
    }

    // 播放录音事件
    private class AudioPlayClickListener implements View.OnClickListener {
        private String path;

        public AudioPlayClickListener(String path) {
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            // Each tile keeps its own path, so playback opens the clip that belongs to the tapped
            // thumbnail.
            playAudio(path);

        }

    }

    /**
     * Turns seconds into mm:ss for clips up to one minute: 5 gives "00:05", 42 gives "00:42" and
     * 60 gives "01:00". Values above 60 match no branch and return an empty string.
     */
    public String formatDuration(int duration) {
        String tempString = "";
        if (duration < 10) {
            tempString = "00:0" + duration;
        }
        if (duration < 60 && duration >= 10) {
            tempString = "00:" + duration;
        }

        if (duration == 60) {
            tempString = "01:00";
        }
        return tempString;
    }
}
