/*
 * Shows one patient record passed in the "record" extra as its date, type, name and a flow layout
 * of picture and audio items, and lets the user edit it in place. The header action switches to
 * edit mode, which enables the name field, shows the type and date pickers and adds a delete
 * button to every item. New pictures and recordings are wrapped in a pending frame before the
 * camera, album or recorder opens, counted against limits of 4 and 3, and passed to the uploaders.
 * Leaving edit mode rebuilds the comma-joined path lists from the tags on the flow layout's
 * children, redraws the items and sends the record through RecordSubmitter.updateRecord.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.m;
import com.callalix.yimidoctor.BigPictureActivity;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.bean.AudioViewHolder;
import com.callalix.yimidoctor.patientManager.bean.RecordAddTypeBean;
import com.callalix.yimidoctor.patientManager.bean.RecordBean;
import com.callalix.yimidoctor.patientManager.controller.uiController.PopupWindowListenAudioUIController;
import com.callalix.yimidoctor.patientManager.controller.uiController.PhotoActionController;
import com.callalix.yimidoctor.patientManager.controller.uiController.AudioRecordUIController;
import com.callalix.yimidoctor.patientManager.helper.AudioDurationLoader;
import com.callalix.yimidoctor.patientManager.helper.AudioUploader;
import com.callalix.yimidoctor.patientManager.helper.DoctorInfoLoader;
import com.callalix.yimidoctor.patientManager.helper.PictureUploader;
import com.callalix.yimidoctor.patientManager.helper.record.RecordSubmitter;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.ActivityStackUtil;
import com.callalix.yimidoctor.util.CameraUtils;
import com.callalix.yimidoctor.util.StringValidator;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.image.ImageLoader;
import com.callalix.yimidoctor.util.DatePicker;
import com.callalix.yimidoctor.util.DateUtil;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.view.FlowLayout;
import com.callalix.yimidoctor.util.view.DensityUtil;
import com.callalix.yimidoctor.util.ImageUrlUtil2;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 病人档案详情界面和修改界面
 */

public class PatientRecordInfoActivity extends BaseActivity {

	/**
	 * Holds one FrameLayout per item, each tagged with a RecordAddTypeBean that the save step and
	 * the delete listener read back.
	 */
	private FlowLayout flowLayout;
	/* 图片地址 */
	private String photoList;
	/* 语音地址 */
	private String voiceList;
	//添加档案列表类型
	private String recordType;
	
	private TextView dateView;// 时间
	private TextView typeView;// 档案类型
	private TextView typeNameView;// 档案名称
	
	// 下个标题：编辑
	private TextView editActionView;
	private ImageView iconView;// 下个标题icon
	private View screenView;
	
	private EditText recordNameEdit;// 录入的档案名称
	private String date;// 时间
	/**
	 * Picture and audio paths as loaded or as rebuilt on save; reloadItems draws from these lists,
	 * not from the flow layout.
	 */
	private ArrayList<String> photoPaths;
	private ArrayList<String> audioPaths;
	/**
	 * Counts of shown plus in-flight items, checked with == against the limits of 4 pictures and 3
	 * recordings. Uploads raise them and deletes lower them, so any other path that adds items
	 * must keep them in step.
	 */
	public int pictureCount;
	public int audioCount;

	private RecordBean recordBean;
	/**
	 * The type picker reports its choice as the result code, so these values double as result
	 * codes and as the record type strings "1" to "3".
	 */
	private PhotoActionController uiController;
	private AudioViewHolder audioHolder;
	private PopupWindowListenAudioUIController audioPopup;
	private AudioPlayer audioPlayer;
	private InputMethodManager inputMethodManager;

	// 新添加的图片或语音条目
	private View pendingAudioView;
	private ImageView newPhotoView;
	/**
	 * Frame built by preparePictureView or prepareAudioView before a picture or recording exists;
	 * it is handed to the uploader and later inserted into the flow layout.
	 */
	private FrameLayout pendingItem;

	/* 档案类型 */
	public static final int TYPE_PRESCRIPTION = 1;
	public static final int TYPE_EXAMINATION = 2;
	public static final int TYPE_DIAGNOSIS = 3;

	/**
	 * Gates every click handler; while false, the record is read-only and the handlers do nothing.
	 */
	private boolean editable = false;
	private String nowDate;

	/**
	 * The extras must be read before initViews, because every bind step reads recordBean and the
	 * path lists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_addrecord);
		super.setPageName("病患档案详情和修改界面");
		readRecordExtras();
		initViews();
	}

	/**
	 * Request 1 is the type picker, 2 the camera and 3 the album. An album result with no data
	 * returns early, so super.onActivityResult is not called for it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			setRecordTypeUI(typeView, recordNameEdit, resultCode);
			break;
		case 2:
			loadCapturedPicture();
			break;
		case 3:
			if (data != null) {
				loadPickedPicture(data);
			} else {
				return;
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Any type outside 1 to 3, such as a cancelled picker's result code, matches no case and
	 * leaves recordType and the labels unchanged.
	 */
	private void setRecordTypeUI(TextView view, EditText editText ,int type) {
		switch (type) {
			case TYPE_PRESCRIPTION:
				recordType = "1";
				view.setText("处方记录");
				editText.setHint("请输入处方名称");
				break;
			case TYPE_EXAMINATION:
				recordType = "2";
				view.setText("检查记录");
				editText.setHint("请输入检查名称");
				break;
			case TYPE_DIAGNOSIS:
				recordType = "3";
				view.setText("门诊记录");
				editText.setHint("请输入门诊名称");
				break;
		}
	}
	
	/**
	 * The camera writes to a fixed path, so an upload starts only when that file exists after the
	 * result comes back.
	 */
	private void loadCapturedPicture() {
		String picturePath = CameraUtils.getCameraPicturePath();
		Log.i("god", "picturePath "+picturePath);
		File file = new File(picturePath);
		if (file.exists()) {
			uploadPicture(picturePath);
		}
	}
	
	private void loadPickedPicture(Intent data) {
		String picturePath = CameraUtils.getAlbumPicturePath(data, this);
		uploadPicture(picturePath);
	}
	
	/**
	 * Inserts at index 0 so the new picture appears first, and clicking it opens the full view
	 * with the local path.
	 */
	private void showNewPicture(String picturePath) {
		flowLayout.addView(pendingItem, 0);
		m.a(PatientRecordInfoActivity.this)
		.a(ImageUrlUtil2.toImageUri(picturePath))
				.d(R.drawable.pic_morentupian).f().a(newPhotoView);
		newPhotoView.setOnClickListener(new ViewPictureListener(picturePath));
	}
	
	/**
	 * The "record" extra is required, because getPhotoList is called on recordBean without a null
	 * check.
	 */
	private void readRecordExtras() {
		Bundle extras = getIntent().getExtras();
		this.recordBean = null;
		if (extras != null) {
			this.recordBean = (RecordBean) extras
					.getSerializable("record");
		}
		
		// 初始化图片列表
		photoList = recordBean.getPhotoList();
		// Splitting an empty string gives one empty element, so "" yields a list of size 1;
		// loadPhotos therefore also tests photoList's length.
		photoPaths = new ArrayList<String>(
				Arrays.asList(photoList.split(",")));
		
		// 初始化语音列表
		voiceList = recordBean.getVoiceList();
		// Voice paths are guarded here, so an empty voiceList gives an empty list rather than
		// [""].
		if (!TextUtils.isEmpty(voiceList)) {
			audioPaths = new ArrayList<String>(
					Arrays.asList(voiceList.split(",")));
		} else {
			audioPaths = new ArrayList<String>();
		}
	}
	
	/**
	 * Counters start at zero and are set again by loadPhotos and loadAudios. Because editable
	 * starts false, the final updateEditState adds no delete buttons.
	 */
	@SuppressLint("SimpleDateFormat")
	private void initViews() {
		flowLayout = (FlowLayout) findViewById(R.id.pictureView);
		
		audioPlayer = new AudioPlayer();
		
		screenView = (View) findViewById(R.id.sreenView);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		pictureCount = 0;
		audioCount = 0;
		
		bindHeader();
		bindDate();
		bindRecordType();
		bindRecordName();
		reloadItems();
		updateEditState();
	}

	/**
	 * Clears the layout and adds photos first, then audio. Both insert at index 0, so audio items
	 * show before photos and each group appears in reverse order.
	 */
	private void reloadItems() {
		flowLayout.removeAllViews();
		loadPhotos();
		loadAudios();
	}
	
	private void bindHeader() {
		((TextView) findViewById(R.id.btnReturn)).setText("档案");
		((TextView) findViewById(R.id.tvTitle)).setText("查看档案");
		((ImageView) findViewById(R.id.iconForShow)).setVisibility(View.GONE);
		editActionView = (TextView) findViewById(R.id.tvForShow);
		editActionView.setText("编辑");
	}
	
	@SuppressLint("SimpleDateFormat")
	private void bindDate() {
		dateView = (TextView) findViewById(R.id.tvNowDate);
		date = "";
		try {
			// The append time is read as epoch milliseconds; a value that is not a number falls
			// through to the catch and is shown unchanged.
			date = DateUtil.format(Long.parseLong(recordBean.getAppendTime()), new SimpleDateFormat("yyyy-MM-dd"));
		} catch (Exception e) {
			date = recordBean.getAppendTime();
		}
		dateView.setText(date);
	}
	
	/**
	 * Only "1", "2" and "3" set a label; any other value keeps the layout's default text.
	 */
	private void bindRecordType() {
		typeView = (TextView) findViewById(R.id.tvRecordType);
		recordType = recordBean.getRecordType();
		if (recordType.equals("1")) {
			typeView.setText("处方记录");
		}
		if (recordType.equals("2")) {
			typeView.setText("检查记录");
		}
		if (recordType.equals("3")) {
			typeView.setText("门诊记录");
		}
	}

	private void bindRecordName() {
		String recordName = recordBean.getRecordName();
		typeNameView = (TextView) findViewById(R.id.tvRecordTypeName);
		if (recordType.equals("1")) {
			typeNameView.setText("用药名称");
		}
		if (recordType.equals("2")) {
			typeNameView.setText("检查名称");
		}
		if (recordType.equals("3")) {
			typeNameView.setText("诊断名称");
		}
		recordNameEdit = (EditText) findViewById(R.id.etRecordName);
		recordNameEdit.setText(recordName);
	}
	
	/**
	 * Entering edit mode wraps the current items with delete buttons. Leaving it does not remove
	 * them; the caller's reloadItems redraws the items without them.
	 */
	private void updateEditState() {
		ImageView recordTypeIcon = (ImageView) findViewById(R.id.imgRecordTypeSelect);
		ImageView timeIcon = (ImageView) findViewById(R.id.imgTimeUpdate);
		if (editable == true) {
			recordNameEdit.setEnabled(editable);
			recordTypeIcon.setVisibility(View.VISIBLE);
			timeIcon.setVisibility(View.VISIBLE);
			reorderItems();
		} else {
			recordNameEdit.setEnabled(editable);
			recordTypeIcon.setVisibility(View.GONE);
			timeIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Each path gets a 240 by 240 pixel thumbnail. The tag keeps the raw path for saving, while
	 * the thumbnail and the preview both use the middle-size path from DoctorInfoLoader.
	 */
	public void loadPhotos() {
		int len = photoPaths.size();
		Log.i("", "----------------------------------------photoList.size"
				+ photoPaths.size());
		// The length check catches the single empty element that splitting "" leaves in
		// photoPaths.
		if (len ==0 || photoList.length() == 0) {
			return;
		}
		
		pictureCount = len;
		for (int i = 0; i < len; i++) {
			final String photoPath = photoPaths.get(i);
			FrameLayout frameLayout = new FrameLayout(this);
			FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			frameLayout.setLayoutParams(frameLayoutParams);
			
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					240, 240);
			imageView.setMaxWidth( 240);
			imageView.setMaxHeight(240);
			imageView.setAdjustViewBounds(true);   
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);   
			imageView.setLayoutParams(layoutParams);
			frameLayout.addView(imageView);
			
			RecordAddTypeBean photoBean =  new RecordAddTypeBean();
			photoBean.setType("pic");
			photoBean.setPath(photoPath);
			frameLayout.setTag(photoBean);
			
			flowLayout.addView(frameLayout, 0);
			String photoMiddlepath = DoctorInfoLoader.getMiddlePhotoPath(photoPath);
			ImageLoader.displayImage(imageView, photoMiddlepath, this,
					R.drawable.pic_morentupian, false);
			imageView.setOnClickListener(new PreviewPictureListener(photoMiddlepath));
		}
	}
	
	/**
	 * Each entry is a name that maps to an .amr file under the audio directory; the tag keeps the
	 * name for saving and the full local path for playback.
	 */
	public void loadAudios() {
		int len = audioPaths.size();
		Log.i("", "----------------------------------------audioList.size"
				+ audioPaths.size());
		if (len == 0 || voiceList.length() == 0) {
			return;
		}
		
		audioCount = len;
		for (int i = 0; i < len; i++) {
			String audioPath = audioPaths.get(i);
			View addView = LayoutInflater.from(this)
					.inflate(R.layout.record_audioview, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					240, 240);
			addView.setLayoutParams(layoutParams);
			
			FrameLayout frameLayout = new FrameLayout(this);
			FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			frameLayout.setLayoutParams(frameLayoutParams);
			
			frameLayout.addView(addView);
			// For example, a name "abc" becomes the audio directory followed by "abc.amr".
			String audioPathInSD = ActivityStackUtil.getAudioDirectory() + audioPath + ".amr";
			RecordAddTypeBean audioBean =  new RecordAddTypeBean();
			audioBean.setType("audio");
			audioBean.setPath(audioPath);
			audioBean.setAudioPathInSD(audioPathInSD);
			frameLayout.setTag(audioBean);
			addView.setOnClickListener(new PlayAudioListener(audioPathInSD));
			
			flowLayout.addView(frameLayout, 0);
			
			TextView audioTimeView = (TextView) addView.findViewById(R.id.audioLenth);
			AudioDurationLoader durationLoader = new AudioDurationLoader(audioPlayer, audioPath, audioPathInSD, audioTimeView);
			durationLoader.load();
		}
	}

	// 编辑状态下为每个条目加上删除按钮
	private void reorderItems() {
		// Children are copied out first because removeAllViews detaches them. A view must have no
		// parent before it can be added to a new wrapper frame.
		int len = flowLayout.getChildCount();
		ArrayList<View> items = new ArrayList<View>();
		for (int i = 0; i < len; i++) {
			items.add(flowLayout.getChildAt(i));
		}
		flowLayout.removeAllViews();
		
		for (int i = 0; i < len; i++) {
			FrameLayout frameLayout = new FrameLayout(this);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			frameLayout.setLayoutParams(params);
			View item = items.get(i);
			frameLayout.addView(item);
			
			// The tag moves to the new outer frame because the save loop and ItemDeleteListener
			// read tags only from the flow layout's direct children.
			frameLayout.setTag(item.getTag());
			FrameLayout frameLayout2 = addDeleteButton(frameLayout);
			flowLayout.addView(frameLayout2);
		}
	}

	public void onRecordAudioEvent(View v) {
		if (editable == true) {
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// The limit check comes before prepareAudioView, so no pending frame is built once 3
			// recordings exist.
			if (audioCount == 3) {
				ToastUtil.show("单条档案最多只能添加3条语音", PatientRecordInfoActivity.this);
			} else {
				prepareAudioView();

				AudioRecordUIController audioPopup = new AudioRecordUIController(
						PatientRecordInfoActivity.this, screenView, audioPlayer);
				audioPopup.show();
				this.audioHolder = audioPopup.getAudioViewHolder();
				this.audioHolder.doneAudioBtn
						.setOnClickListener(new DoneAudioListener(audioPopup));
			}
		}
	}

	/**
	 * 将录制好的语音添加到UI界面，设置监听
	 */
	final void addRecordedAudio(String tmpFilePath) {
		((TextView) pendingAudioView.findViewById(R.id.audioLenth))
				.setText(this.audioHolder.audioTime.getText());
		// The pending frame is inserted at index 0, matching the order of items loaded from the
		// record.
		flowLayout.addView(pendingItem, 0);
		pendingAudioView.setOnClickListener(new PlayAudioListener(tmpFilePath));
	}
	
	/**
	 * The frame gets its delete button before it is shown, since it is only created in edit mode.
	 */
	private void prepareAudioView() {
		this.pendingAudioView = LayoutInflater.from(
				PatientRecordInfoActivity.this).inflate(
				R.layout.record_audioview, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(240,
				240);
		this.pendingAudioView.setLayoutParams(params);

		this.pendingItem = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.pendingItem.setLayoutParams(frameLayoutParams);
		this.pendingItem.addView(this.pendingAudioView);
		this.pendingItem = addDeleteButton(this.pendingItem);
	}
	
	/**
	 * Plays the given file in a popup; loaded items pass their local .amr path and new recordings
	 * pass their temporary file path.
	 */
	private void showAudioPopup(String tmpFilePath) {
		audioPopup = new PopupWindowListenAudioUIController(
				PatientRecordInfoActivity.this, screenView, tmpFilePath,
				audioPlayer);
		audioPopup.show();
	}
	
	public void onOpenAlbumEvent(View v) {
		if (editable == true) {
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// The pending frame is built before the picker opens so that uploadPicture can hand it
			// to PictureUploader when the result returns.
			if (pictureCount == 4) {
				ToastUtil.show("单条档案最多只能添加4条图片", PatientRecordInfoActivity.this);
			} else {
				preparePictureView();
				CameraUtils.openAlbum(this, 3);
			}
	
		}
	}
	
	public void onOpenCameraEvent(View v) {
		if (editable == true) {
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			if (pictureCount == 4) {
				ToastUtil.show("单条档案最多只能添加4条图片", PatientRecordInfoActivity.this);
			} else {
				preparePictureView();
				CameraUtils.openCamera(this, 2);
			}
		}
	}
	
	/**
	 * Mirrors loadPhotos' 240 by 240 pixel centre-cropped thumbnail so that new and loaded
	 * pictures look the same.
	 */
	private void preparePictureView() {
		this.newPhotoView = new ImageView(
				PatientRecordInfoActivity.this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				240, 240);
		this.newPhotoView.setMaxWidth(240);
		this.newPhotoView.setMaxHeight(240);
		this.newPhotoView.setAdjustViewBounds(true);
		this.newPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.newPhotoView.setLayoutParams(layoutParams);

		this.pendingItem = new FrameLayout(PatientRecordInfoActivity.this);
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.pendingItem.setLayoutParams(frameLayoutParams);
		this.pendingItem.addView(this.newPhotoView);
		this.pendingItem = addDeleteButton(this.pendingItem);
	}
	
	/**
	 * Returns the same frame for chaining. The delete icon removes the whole frame, so the item
	 * and its tag both leave the flow layout.
	 */
	private FrameLayout addDeleteButton(FrameLayout frameLayout) {
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundResource(R.drawable.icon_delpic);
		imageView.setOnClickListener(new ItemDeleteListener(frameLayout));
		frameLayout.addView(imageView);
		return frameLayout;
	}

	private void removeItem(FrameLayout deletedItem) {
		flowLayout.removeView(deletedItem);
	}
	
	@SuppressLint("SimpleDateFormat")
	private String getNowDate() {
		nowDate = DateUtil.formatNow(new SimpleDateFormat("yyyy-MM-dd"));
		return nowDate;
	}
	
	/**
	 * The chosen date is written into dateView, which the save step parses back with the same
	 * yyyy-MM-dd pattern.
	 */
	public void onDateEvent(View v) {
		if (editable == true) {
			DatePicker datePicker = new DatePicker(PatientRecordInfoActivity.this, "");
			datePicker.show(dateView, nowDate);
		}
	}
	
	public void onRecordTypeEvent(View v) {
		if (editable == true) {
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			Intent intent = new Intent();
			intent.setClass(PatientRecordInfoActivity.this,
					PatientAddRecordTypeAcvitity.class);
			// Request code 1 sends the picker's result to the type case in onActivityResult.
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * 图片添加到pendingItem并上传
	 */
	private void uploadPicture(String tmpFilePath) {
		// The count rises before the upload finishes, so pictures still in flight count against
		// the limit of 4. The bitmap is decoded against the screen width before upload.
		pictureCount++;
		Bitmap bitmap = ImageLoader.decodeBitmap(this,
				tmpFilePath, DensityUtil.getScreenWidth(this));
		DialogUtil.showProgressDialog(PatientRecordInfoActivity.this, false);
		PictureUploader pictureUploader = new PictureUploader(bitmap,
				PatientRecordInfoActivity.this, this.pendingItem);
		pictureUploader.upload();
		pictureUploader
				.setCallback(new PictureUploadCallback(this, tmpFilePath));
	}

	/**
	 * Like uploadPicture, this counts the recording at once, so a fourth recording is refused even
	 * while an upload is in flight.
	 */
	private void uploadAudio(String tmpFilePath) {
		audioCount++;
		DialogUtil.showProgressDialog(PatientRecordInfoActivity.this, false);
		AudioUploader audioUploader = new AudioUploader(
				PatientRecordInfoActivity.this, this.pendingItem, tmpFilePath);
		audioUploader.upload();
		audioUploader
				.setCallback(new AudioUploadCallback(PatientRecordInfoActivity.this, tmpFilePath));
	}
	
	/**
	 * The first click only enters edit mode. The second click rebuilds the lists and, if the name
	 * is valid, leaves edit mode and submits.
	 */
	@SuppressLint("SimpleDateFormat")
	public void onForShowEvent(View v) {
		if (editable == false) {
			editActionView.setText("完成");
			editable = true;
			updateEditState();
		} else {
			int childCount = flowLayout.getChildCount();
			Log.i("", "=======================fliwlayout个数"+childCount);
			String audioPathList  = "";
			String picPathList = "";
			// The lists are rebuilt even when validation fails below, so they always match the
			// flow layout as shown.
			photoPaths.clear();
			audioPaths.clear();
			// Children are read back to front, undoing the insertion at index 0, so both lists are
			// rebuilt in their stored order. A comma is added only before a non-empty path that follows
			// a non-empty one; for example, pic paths "a", "", "b" give "a,b", and "", "b" give "b".
			for (int i = childCount - 1; i >= 0; i--) {
				View view = flowLayout.getChildAt(i); 
				RecordAddTypeBean recordAddTypeBean =  (RecordAddTypeBean) view.getTag();
				String path = recordAddTypeBean.getPath();
				//图片地址拼接
				if (recordAddTypeBean.getType().equals("pic")) {
					if (! TextUtils.isEmpty(picPathList) && ! TextUtils.isEmpty(path)) {
						picPathList += ",";
					}
					picPathList += path;
					photoPaths.add(path);
				}
				//语音地址拼接
				if (recordAddTypeBean.getType().equals("audio")) {
					if (! TextUtils.isEmpty(audioPathList) && ! TextUtils.isEmpty(path)) {
						audioPathList += ",";
					}
					audioPathList += path;
					audioPaths.add(path);
				}
			}
			// 非空占位，使重新加载时不被跳过
			if (photoPaths.size() != 0) {
				photoList = "123";
			}
			if (audioPaths.size() != 0) {
				voiceList = "123";
			}
			String id = recordBean.getId();
			
			String recordName = recordNameEdit.getText().toString();
			// Empty names are refused here; StringValidator then requires a length of 1 to 50, so
			// a 51-character name stays in edit mode with a toast.
			if (TextUtils.isEmpty(recordName)) {
				ToastUtil.show("请输入档案名称", PatientRecordInfoActivity.this);
			} else if (!StringValidator.isLengthInRange(recordName, 1, 50)) {
				ToastUtil.show("档案名称请输入1-50个字符", PatientRecordInfoActivity.this);
			} else {
				String date = dateView.getText().toString();
				long timestamp ;
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				try {
					timestamp = DateUtil.parse(date, format);
				} catch (ParseException e) {
					e.printStackTrace();
					// A date that cannot be parsed is submitted as timestamp 0 rather than
					// stopping the save.
					timestamp = 0;
				}
				// Edit mode is turned off before reloadItems, so the redrawn items come from the
				// rebuilt lists and have no delete buttons.
				editActionView.setText("编辑");
				editable = false;
				updateEditState();
				reloadItems();
				Log.i("god", "recordType:" + recordType);
				Log.i("god", "recordName:" + recordName);
				Log.i("god", "picPath:" + picPathList);
				Log.i("god", "audioPath:" + audioPathList);
				RecordSubmitter.updateRecord(this, id, recordType, "", recordName, timestamp, picPathList, audioPathList, true);
			}
		}
	}
	
	/**
	 * Fires from the recorder popup's done button. It stops recording and closes the popup before
	 * uploading the file whose path the holder recorded.
	 */
	private class DoneAudioListener implements View.OnClickListener {
		private AudioRecordUIController controller;

		public DoneAudioListener(AudioRecordUIController audioPopup) {
			controller = audioPopup;
		}

		@Override
		public void onClick(View v) {
			ActivityStackUtil.stopRecording();
			controller.dismiss();
			final String tmpAudio = audioHolder.audioPath;
			uploadAudio(tmpAudio);
		}
	}
 
	private class PlayAudioListener implements View.OnClickListener {
		private String audioPath;

		public PlayAudioListener(String tmpAudio) {
			audioPath = tmpAudio;
		}

		@Override
		public void onClick(View v) {
			showAudioPopup(audioPath);
		}
	}
	
	/**
	 * Removes the frame it was built with, then lowers the matching counter by the tag's type,
	 * freeing a slot under the limits.
	 */
	private class ItemDeleteListener implements View.OnClickListener {

		private FrameLayout layout;

		public ItemDeleteListener(FrameLayout frameLayout) {
			this.layout = frameLayout;
		}

		@Override
		public void onClick(View v) {
			removeItem(this.layout);
			RecordAddTypeBean recordAddTypeBean =  (RecordAddTypeBean) this.layout.getTag();
			if (recordAddTypeBean.getType().equals("pic")) {
				pictureCount--;
			}
			if (recordAddTypeBean.getType().equals("audio")) {
				audioCount--;
			}
		}
	}
	
	/**
	 * Opens the full-size viewer for a loaded picture, using the middle-size path it was built
	 * with.
	 */
	private class PreviewPictureListener implements View.OnClickListener {

		private String picturePath;

		public PreviewPictureListener(String tmpPicture){
			this.picturePath = tmpPicture;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(PatientRecordInfoActivity.this,
					BigPictureActivity.class);
			intent.putExtra("picturePath", this.picturePath);
			PatientRecordInfoActivity.this.startActivity(intent);
		}
	}
	
	/**
	 * Opens the same viewer for a newly added picture, using the local file path passed to
	 * showNewPicture.
	 */
	private class ViewPictureListener implements View.OnClickListener {

		private String picturePath;

		public ViewPictureListener(String tmpPicture){
			this.picturePath = tmpPicture;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(PatientRecordInfoActivity.this,
					BigPictureActivity.class);
			intent.putExtra("picturePath", this.picturePath);
			PatientRecordInfoActivity.this.startActivity(intent);
		}
	}
}
