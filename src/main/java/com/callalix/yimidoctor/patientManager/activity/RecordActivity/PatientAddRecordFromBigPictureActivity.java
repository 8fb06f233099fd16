/*
 * Builds a new patient record that starts from one picture passed in the intent, then lets the
 * user choose a type, date and name, add up to 10 pictures and 3 audio clips, and submit. Each add
 * action first builds a fresh item frame into the shared itemLayout (and thumbView) fields, then
 * opens the gallery, camera or recorder. The result handler later consumes that same frame, so a
 * frame must be built before its result arrives. Items go at index 0 of pictureLayout. On submit,
 * each item's RecordAddTypeBean tag is read back to build comma-joined picture and audio path
 * strings for RecordSubmitter. pictureCount and audioCount enforce the limits and are kept in step
 * by the add and delete paths.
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
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.b.a.m;
import com.callalix.yimidoctor.BigPictureActivity;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.activity.PatientInfomationActivity;
import com.callalix.yimidoctor.patientManager.dao.PatientDao;
import com.callalix.yimidoctor.patientManager.bean.AudioViewHolder;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.bean.RecordAddTypeBean;
import com.callalix.yimidoctor.patientManager.controller.uiController.AudioRecordUIController;
import com.callalix.yimidoctor.patientManager.controller.uiController.PopupWindowListenAudioUIController;
import com.callalix.yimidoctor.patientManager.task.PictureUploader;
import com.callalix.yimidoctor.patientManager.task.AudioUploader;
import com.callalix.yimidoctor.patientManager.task.record.RecordSubmitter;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.ActivityStackUtil;
import com.callalix.yimidoctor.util.CameraUtils;
import com.callalix.yimidoctor.util.StringValidator;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.DatePicker;
import com.callalix.yimidoctor.util.DateUtil;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.ImageUrlUtil;
import com.callalix.yimidoctor.util.ImageSourceUtil;
import com.callalix.yimidoctor.util.image.ImageLoader;
import com.callalix.yimidoctor.util.view.DensityUtil;
import com.callalix.yimidoctor.util.view.FlowLayout;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PatientAddRecordFromBigPictureActivity extends BaseActivity {

	private InputMethodManager inputMethodManager;

	/**
	 * recordType holds the chosen type constant as a string. currentDate is the date shown at
	 * start and is also the picker's initial value.
	 */
	private String currentDate, recordType;
	private TextView recordTypeView, dateView;
	private EditText nameEdit;

	private FlowLayout pictureLayout;
	/**
	 * These values equal the result codes that PatientAddRecordTypeAcvitity returns, so
	 * setRecordType can switch on resultCode directly.
	 */
	public final static int TYPE_PRESCRIPTION = 1, TYPE_EXAMINATION = 2,
			TYPE_OUTPATIENT = 3;
	/**
	 * The picture checks use ==, so pictureCount must rise by one per add to stop exactly at 10.
	 */
	private static final int MAX_COUNT = 10;
	public int pictureCount;
	public int audioCount;
	/**
	 * The frame built most recently by initPictureItem or initAudioItem. The next picture or audio
	 * add inserts or uploads this frame, replacing it each time.
	 */
	private FrameLayout itemLayout;
	/** 语音设备 */
	private AudioPlayer audioHelper;

	private String picturePath;
	private String patientId;
	private Patient patient;

	private View screenView;
	private AudioViewHolder audioHolder;
	private View audioItemView;
	/**
	 * The image view inside the current picture frame, which is loaded once the picture is shown.
	 */
	private ImageView thumbView;

	private TextView finishView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_addrecord);

		super.setPageName("添加病患档案的界面");

		loadIntentData();
		initViews();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request codes: 1 is the type picker, 2 the camera, 3 the gallery. For code 1 the chosen
		// type travels in resultCode, not in data.
		switch (requestCode) {
		case 1:
			// Backing out of the picker finishes without setResult, so resultCode is
			// RESULT_CANCELED (0). No case matches it and the current type stays.
			setRecordType(recordTypeView, nameEdit, resultCode);
			break;
		case 2:
			// The camera resultCode is not checked. addCameraPicture relies instead on whether the
			// capture file exists.
			addCameraPicture();
			break;
		case 3:
			// A cancelled gallery pick gives null data. The return here also skips the super call.
			if (data != null)
				addPictureFromResult(data);
			else
				return;
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 加载传参
	 */
	private void loadIntentData() {
		Intent intent = this.getIntent();
		picturePath = intent.getStringExtra("picturePath");
		patientId = intent.getStringExtra("patientId");
		// The patient is looked up in the DAO for the logged-in doctor. RecordSubmitter receives
		// this object on submit.
		patient = PatientDao.getInstance(this, DoctorSharepreferenceBean.getDoctorID(this)).getPatient(patientId, false);
	}

	/**
	 * Maps 1, 2 or 3 to recordType, the label and the name hint. Any other value leaves all three
	 * unchanged.
	 */
	private void setRecordType(TextView view, EditText edit, int type) {
		switch (type) {
		case 1:
			recordType = TYPE_PRESCRIPTION + "";
			view.setText("处方记录");
			edit.setHint("请输入处方名称");
			break;
		case 2:
			recordType = TYPE_EXAMINATION + "";
			view.setText("检查记录");
			edit.setHint("请输入检查名称");
			break;
		case 3:
			recordType = TYPE_OUTPATIENT + "";
			view.setText("门诊记录");
			edit.setHint("请输入门诊名称");
			break;
		}
	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setText(getString(R.string.addrecord));
		ImageView image = (ImageView) findViewById(R.id.iconForShow);
		image.setVisibility(View.GONE);
		finishView = (TextView) findViewById(R.id.tvForShow);
		finishView.setText(getString(R.string.finish));
		recordTypeView = (TextView) findViewById(R.id.tvRecordType);
		nameEdit = (EditText) findViewById(R.id.etRecordName);
		dateView = (TextView) findViewById(R.id.tvNowDate);
		dateView.setText(getCurrentDate());
		pictureLayout = (FlowLayout) findViewById(R.id.pictureView);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		pictureCount = 0;
		audioCount = 0;
		// The default "1" equals TYPE_PRESCRIPTION. The label shown at this point comes from the
		// layout, not from setRecordType.
		recordType = "1";
		screenView = findViewById(R.id.sreenView);
		audioHelper = new AudioPlayer();
		// This must run before the picture is added, because both branches below place the
		// itemLayout and thumbView it creates.
		initPictureItem();
		// A path that exists as a local file is uploaded. Otherwise it is treated as already
		// stored: the frame is tagged with the raw path so submit includes it, and only the
		// display uses the resolved URL.
		if (new File(picturePath).exists())
			addPicture(picturePath);
		else{
			// The count is raised here by hand because this branch bypasses addPicture.
			pictureCount++;
			pictureLayout.addView(itemLayout,
					0);
			RecordAddTypeBean bean = new RecordAddTypeBean();
			bean.setType("pic");
			bean.setPath(picturePath);
			itemLayout
					.setTag(bean);
			// The bean above keeps the unresolved path, while the thumbnail and the preview use
			// the resolved URL.
			picturePath = ImageUrlUtil.getImageUrl(picturePath);
			m
					.a(this)
					.a(ImageSourceUtil.getSource(picturePath))
					.d(R.drawable.pic_morentupian)
					.f().a(thumbView);
			thumbView.setOnClickListener(new OpenPictureListener(picturePath));
		}
	}

	@SuppressLint("SimpleDateFormat")
	private String getCurrentDate() {
		currentDate = DateUtil.formatNow(new SimpleDateFormat("yyyy-MM-dd"));
		return currentDate;
	}

	public void onDateEvent(View view) {
		DatePicker datePicker = new DatePicker(this, "");
		// Submit later parses the date from dateView's text, so whatever the picker shows there is
		// the record date.
		datePicker.show(dateView, currentDate);
	}

	public void onRecordTypeEvent(View view) {
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		Intent intent = new Intent();
		intent.setClass(this, PatientAddRecordTypeAcvitity.class);
		startActivityForResult(intent, 1);
	}

	private void initPictureItem() {
		thumbView = new ImageView(this);
		// Items are fixed at 240 by 240 pixels, the same size initAudioItem uses for audio items.
		LayoutParams thumbLayoutParams = new LayoutParams(240, 240);
		thumbView.setMaxWidth(240);
		thumbView.setMaxHeight(240);
		thumbView.setAdjustViewBounds(true);
		thumbView.setScaleType(ScaleType.CENTER_CROP);
		thumbView.setLayoutParams(thumbLayoutParams);
		itemLayout = new FrameLayout(this);
		FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		itemLayout.setLayoutParams(itemLayoutParams);
		itemLayout.addView(thumbView);
		// addDeleteButton returns the same frame, so this assignment keeps the reference
		// unchanged.
		itemLayout = addDeleteButton(itemLayout);
	}

	private FrameLayout addDeleteButton(FrameLayout view) {
		ImageView delete = new ImageView(this);
		delete.setBackgroundResource(R.drawable.icon_delpic);
		// The listener holds this particular frame. Deleting therefore removes the right item even
		// after itemLayout has moved on to a newer frame.
		delete.setOnClickListener(new DeletePictureListener(view));
		view.addView(delete);
		return view;
	}

	/**
	 * Removing the view and then lowering the counter for its tag type frees a slot under the
	 * 10-picture or 3-audio limit.
	 */
	private void removeItem(FrameLayout view) {
		pictureLayout.removeView(view);
		RecordAddTypeBean typeBean = (RecordAddTypeBean) view.getTag();
		if (typeBean.getType().equals("pic"))
			pictureCount--;
		if (typeBean.getType().equals("audio"))
			audioCount--;
	}

	public void onRecordAudioEvent(View view) {
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		if (audioCount == 3) {
			ToastUtil.show("单条档案最多只能添加3条语音", PatientAddRecordFromBigPictureActivity.this);
		} else {
			// The frame is built before the recorder opens, so AudioDoneListener's addAudio
			// uploads into this frame.
			initAudioItem();
			AudioRecordUIController audioController = new AudioRecordUIController(
					this, screenView, audioHelper);
			audioController.show();
			audioHolder = audioController.getAudioViewHolder();
			audioHolder.doneAudioBtn
					.setOnClickListener(new AudioDoneListener(audioController));
		}
	}

	public void onOpenAlbumEvent(View view) {
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		if (pictureCount == MAX_COUNT) {
			ToastUtil.show("单条档案最多只能添加" + MAX_COUNT + "张图片",
					PatientAddRecordFromBigPictureActivity.this);
		} else {
			// If the gallery is cancelled, this frame is never attached, and the next add simply
			// replaces it.
			initPictureItem();
			CameraUtils.openGallery(PatientAddRecordFromBigPictureActivity.this, 3);
		}
	}

	public void onOpenCameraEvent(View view) {
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		if (pictureCount == MAX_COUNT) {
			ToastUtil.show("单条档案最多只能添加" + MAX_COUNT + "张图片",
					PatientAddRecordFromBigPictureActivity.this);
		} else {
			initPictureItem();
			CameraUtils.openCamera(PatientAddRecordFromBigPictureActivity.this, 2);
		}
	}

	// 只有照相成功才查询缓存地址
	private void addCameraPicture() {
		String path = CameraUtils.getCameraPicturePath();
		Log.i("god", "picturePath " + path);
		if (new File(path).exists())
			addPicture(path);
	}

	private void addPictureFromResult(Intent data) {
		// There is no existence check here, unlike the camera path.
		String path = CameraUtils.getPicturePath(data, this);
		addPicture(path);
	}

	private void initAudioItem() {
		audioItemView = LayoutInflater.from(this).inflate(
				R.layout.record_audioview, null);
		LayoutParams thumbLayoutParams = new LayoutParams(240, 240);
		audioItemView.setLayoutParams(thumbLayoutParams);
		itemLayout = new FrameLayout(this);
		FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		itemLayout.setLayoutParams(itemLayoutParams);
		itemLayout.addView(audioItemView);
		itemLayout = addDeleteButton(itemLayout);
	}

	/**
	 * Inserts the current frame first and loads the image into its thumbView, with a default
	 * drawable as the placeholder.
	 */
	private void showPicture(String imageUrl) {
		pictureLayout.addView(itemLayout,
				0);
		m
				.a(this)
				.a(ImageSourceUtil.getSource(imageUrl))
				.d(R.drawable.pic_morentupian)
				.f().a(thumbView);
		thumbView.setOnClickListener(new OpenPictureListener(imageUrl));
	}

	/**
	 * Copies the recorded duration text into the audio item before inserting it first and binding
	 * playback to its path.
	 */
	final void addAudioItemView() {
		((TextView) audioItemView.findViewById(R.id.audioLenth))
				.setText(audioHolder.audioTime.getText());
		String audioPath = audioHolder.audioPath;
		pictureLayout.addView(itemLayout,
				0);
		audioItemView.setOnClickListener(new PlayAudioListener(audioPath));
	}

	@SuppressLint("SimpleDateFormat")
	public void onForShowEvent(View view) {
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		String recordName = nameEdit.getText().toString();
		if (TextUtils.isEmpty(recordName))
			ToastUtil.show("请输入档案名称",
					PatientAddRecordFromBigPictureActivity.this);
		else if (!StringValidator.isLengthBetween(recordName, 1, 50))
			ToastUtil.show("档案名称请输入1-50个字符",
					PatientAddRecordFromBigPictureActivity.this);
		else {
			// Additions insert at index 0, so children are walked newest first, and the joined
			// paths follow that order.
			int size = pictureLayout.getChildCount();
			String picturepath = "";
			String savepicturepath = "";
			String audiopath = "";
			for (int i = 0; i < size; i++) {
				View view1 = pictureLayout.getChildAt(i);
				RecordAddTypeBean typeBean = (RecordAddTypeBean) view1
						.getTag();
				// This holds the current item's path whatever its type. It is reused for both the
				// picture and the audio branches.
				savepicturepath = typeBean.getPath();
				if (typeBean.getType().equals("pic")){
					// A comma is added only between non-empty paths. For example, items "a", ""
					// and "b" give "a", then "a", then "a,b".
					if (!TextUtils.isEmpty(picturepath)) {
						if (!TextUtils.isEmpty(savepicturepath))
							picturepath += ",";
					}
					picturepath += savepicturepath;
				}
				if (typeBean.getType().equals("audio")) {
					if (!TextUtils.isEmpty(audiopath)) {
						// A comma is added only before a non-empty path that follows a non-empty
						// path of its kind.
						if (!TextUtils.isEmpty(savepicturepath))
							audiopath += ",";
					}
					audiopath += savepicturepath;
				}

			}
			String recordTime = dateView.getText().toString();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// If parsing fails, time stays 0 and the record is still submitted.
			long time = 0;
			try {
				time = DateUtil.parseTime(recordTime, sdf);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Log.i("god", "audiopath:" + audiopath);
			RecordSubmitter.submit(PatientAddRecordFromBigPictureActivity.this, patient, recordType,
					recordName, time, picturepath, audiopath, true);

		}
	}

	private void playAudio(String path) {
		new PopupWindowListenAudioUIController(this, screenView, path,
				audioHelper).startPlayback();
	}

	private class OpenPictureListener implements OnClickListener {

		private String path;

		public OpenPictureListener(String path) {
			this.path = path;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(PatientAddRecordFromBigPictureActivity.this,
					BigPictureActivity.class);
			intent.putExtra("picturePath", path);
			startActivity(intent);
		}

	}

	private class PlayAudioListener implements OnClickListener {

		private String path;

		public PlayAudioListener(String path) {
			this.path = path;
		}

		@Override
		public void onClick(View v) {
			playAudio(path);
		}

	}

	private class AudioDoneListener implements OnClickListener {

		private AudioRecordUIController controller;

		public AudioDoneListener(AudioRecordUIController controller) {
			this.controller = controller;
		}

		@Override
		public void onClick(View v) {
			// The recorder popup is dismissed before the upload starts. The path is read from
			// audioHolder, which was set in onRecordAudioEvent.
			ActivityStackUtil.clear();
			controller.dismiss();
			addAudio(audioHolder.audioPath);

		}

	}

	private class DeletePictureListener implements OnClickListener {

		private FrameLayout layout;

		public DeletePictureListener(FrameLayout layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			removeItem(layout);
		}

	}

	@Override
	public void onBackEvent(View view) {
		// Returns result code 1 to the caller and finishes without submitting; any uploads already
		// made stay on the server side.
		ActivityStackUtil.clear();
		Intent intent = new Intent();
		intent.setClass(this, PatientInfomationActivity.class);
		setResult(1,intent);
		finish();
	}

	private void addPicture(String path) {
		// The count rises before the upload finishes, so the slot is reserved while the upload is
		// in progress.
		pictureCount++;
		// The bitmap is decoded at screen width, not at full size, before it is handed to the
		// uploader together with the current frame.
		Bitmap bitmap = ImageLoader.decodeBitmap(this, path,
				DensityUtil.getScreenWidth(this));
		DialogUtil.showProgress(this, false);
		PictureUploader pictureUploader = new PictureUploader(
				bitmap, this, itemLayout);
		pictureUploader
				.setCallback(new PictureUploadCallback(PatientAddRecordFromBigPictureActivity.this, path));
		pictureUploader.start();
	}

	private void addAudio(String path) {
		// Counted up front, like pictures, so a fourth recording is refused while an upload is
		// still pending.
		audioCount++;
		DialogUtil.showProgress(this, false);
		AudioUploader audioUploader = new AudioUploader(
				this, itemLayout, path);
		audioUploader
				.setCallback(new AudioUploadCallback(PatientAddRecordFromBigPictureActivity.this));
		audioUploader.start();
	}
}
