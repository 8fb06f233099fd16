/*
 * Handles audio clips as a NetworkView: it inflates an audio layout, finds its icon and duration
 * text, and carries a file type used for uploads. DefaultCallBack loads by data.type. Type 0
 * uploads a local file and copies it into the audio cache, type 1 downloads a remote clip unless
 * the cache already has it, and type 2 uses the path as it is. Each branch stores the local path
 * and remote address in the view's data and shows the clip's duration, posting the text update
 * when it is off the main thread.
 */
package com.belrebex.mango.doctor.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.common.thread.Threads;
import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.http.download.DownloadProxy;
import com.belrebex.mango.component.http.download.DownloadResult;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.component.util.PhoneMedia;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.FileManager;

import java.io.File;

public class NetworkAudioView extends NetworkView {

	private ImageView audioImage;
	private TextView timeText;
	private String fileType;

	public NetworkAudioView(Context context) {
		super(context);
	}

	public NetworkAudioView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetworkAudioView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public NetworkAudioView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected int getContentViewRes() {
		return R.layout.widget_network_content_audio_layout;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// setTimeStr must not be called before this has run, since timeText is null until then.
		audioImage = (ImageView) findViewById(R.id.network_view_content_audio_img);
		timeText = (TextView) findViewById(R.id.network_view_content_audio_time);
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setTimeStr(String timeStr) {
		this.timeText.setText(timeStr);
	}

	public static class DefaultCallBack implements CallBack {

		NetworkAudioView audioView;
		// set when copying the uploaded audio into its cache file failed
		private boolean pendingCopy;

		private String localPath;

		public DefaultCallBack(NetworkAudioView view) {
			audioView = view;
			pendingCopy = false;
		}

		@Override
		public final int loadContent(View parent, final String path) {
			Tags.Patient.log("network audio: " + path);
			switch (audioView.data.type) {

				case 0: {
					// Retry path: an earlier call uploaded the file but could not copy it into the
					// cache. Only the copy is tried again, from the new path into the saved
					// localPath, with no second upload.
					if (pendingCopy) {
						File audioFile = new File(localPath);
						if (IOs.copyFile(new File(path), new File(localPath))) {
							pendingCopy = false;
							showDuration(audioFile.getAbsolutePath());
							audioView.data.localPath = audioFile.getAbsolutePath();
							return STATE_SUCCESS;
						} else {
							pendingCopy = true;
							return STATE_ERROR;
						}
					}

					showDuration(path);
					File audioFile = new File(path);

					// Blocking upload with the view's file type. The returned data becomes
					// remoteUrl and also names the cache file.
					ApiResult<String> uploadResult = FileManager.uploadFile(audioView.getFileType(), audioFile);
					if (uploadResult.isSuccess()) {
						audioView.data.remoteUrl = uploadResult.getData();
						Servers.buildPhotoUrl(uploadResult.getData(), audioView.getFileType());
						File cachedAudioFile = FileManager.getAudioFile(uploadResult.getData());
						// On success the duration is shown twice, first read from the source file
						// and then from the cached copy.
						if (IOs.copyFile(audioFile, cachedAudioFile)) {
							pendingCopy = false;
							showDuration(cachedAudioFile.getAbsolutePath());
							audioView.data.localPath = cachedAudioFile.getAbsolutePath();
							return STATE_SUCCESS;
						} else {
							pendingCopy = true;
							// Keeps the cache target so that the next loadContent call only
							// retries the copy.
							localPath = cachedAudioFile.getAbsolutePath();
							return STATE_ERROR;
						}
					}
					// Reached only when the upload failed, so this always yields STATE_ERROR.
					return uploadResult.isSuccess() ? STATE_SUCCESS : STATE_ERROR;
				}

				case 1: {

					// For type 1, path is a remote address. It is stored as localPath until the
					// cached file replaces it.
					audioView.data.localPath = path;

					if (TextUtils.isEmpty(path)) {
						return STATE_NONE;
					}

					// The cache file is named from data.remoteUrl rather than from path. Two loads
					// of one clip share a file only when remoteUrl is already set.
					final File cacheFile = FileManager.getAudioFile(audioView.data.remoteUrl);

					if (!cacheFile.exists()) {
						// The callback runs after this method has returned STATE_LOADING, so it
						// reports the outcome through setStatus.
						DownloadProxy.INSTANCE.startDownload(path, cacheFile, new SimpleCallback() {
							@Override
							public void onSuccess(Object result) {
								onDownloadComplete((DownloadResult) result);
							}

							public void onDownloadComplete(DownloadResult taskResult) {
								Tags.Patient.log("network audio: onComplete");
								audioView.data.localPath = cacheFile.getAbsolutePath();
								audioView.setStatus(STATE_SUCCESS);

								showDuration(cacheFile.getAbsolutePath());
							}

							@Override
							public void onError(Throwable t) {
								super.onError(t);
								audioView.setStatus(STATE_ERROR);
							}

							@Override
							public void showError(int code, String message) {
								super.showError(code, message);
								audioView.setStatus(STATE_ERROR);
							}
						});
						// The download is still running. Its callback later sets STATE_SUCCESS on
						// success or STATE_ERROR on error.
						return STATE_LOADING;
					}
					else {
						audioView.data.localPath = cacheFile.getAbsolutePath();
						audioView.setStatus(STATE_SUCCESS);
						showDuration(cacheFile.getAbsolutePath());
						return STATE_SUCCESS;
					}
				}

				case 2: {
					showDuration(path);
					audioView.data.localPath = path;
					audioView.data.remoteUrl = path;
					return STATE_SUCCESS;
				}

			}
			// Any type other than 0, 1 and 2 does nothing and counts as success.
			return STATE_SUCCESS;
		}

		@Override
		public void onStatusChanged(int newStatus) {

		}

		@Override
		public void onRemove() {
			// Nothing happens if the view has no parent or its parent is not a ViewGroup.
			ViewParent parent = audioView.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(audioView);
			}
		}

		private void showDuration(final String path) {
			// The length is read on the calling thread, and only the text update is moved to the
			// main thread.
			long length = PhoneMedia.getDuration(path);
			Tags.Patient.log("network audio: length " + length);
			final String durationText = DateUtil.formatDuration(length);
			if (Threads.isMainThread()) {
				audioView.setTimeStr(durationText);
			} else {
				Handlers.post(new Runnable() {
					@Override
					public void run() {
						audioView.setTimeStr(durationText);
					}
				});
			}
		}
	}
}
