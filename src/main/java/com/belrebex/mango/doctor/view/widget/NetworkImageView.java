/*
 * Handles pictures as a NetworkView: it inflates an image layout and carries a file type for
 * uploads. DefaultCallBack acts on data.type. Type 0 shows the local file at once, uploads it, and
 * then shows the image URL built from the upload. Type 1 loads a remote image and reports the
 * outcome later through setStatus. Type 2 shows a local file and uses its path as both the local
 * and the remote address. Each display call is posted through Handlers instead of being made
 * directly.
 */
package com.belrebex.mango.doctor.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoadListener;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.FileManager;

import java.io.File;

public class NetworkImageView extends NetworkView {

	ImageView imageView;

	private String fileType;

	public NetworkImageView(Context context) {
		super(context);
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected int getContentViewRes() {
		return R.layout.widget_network_content_image_layout;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageView = (ImageView) findViewById(R.id.network_view_content_img);
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public static class DefaultCallBack implements CallBack {

		NetworkImageView imageOwner;

		public DefaultCallBack(NetworkImageView view) {
			imageOwner = view;
		}

		@Override
		public final int loadContent(View parent, final String path) {
			Tags.Patient.log("network: %s", path);
			// Returns the view's status. Type 1 returns STATE_LOADING and lets the image loader set
			// STATE_SUCCESS or STATE_ERROR later.
			switch (imageOwner.data.type) {
				case 0: {
					// The local preview is posted before the upload, so it can appear while the
					// upload blocks.
					Handlers.post(new Runnable() {

						@Override
						public void run() {
							ImageLoaders.displayLoader.display(imageOwner.imageView, new File(path));
						}
					});

					ApiResult<String> uploadResult = FileManager.uploadImage(imageOwner.getFileType(), path);
					if (uploadResult.isSuccess()) {
						// After the upload, localPath holds the full image URL built from the
						// returned data and the file type. remoteUrl keeps the raw returned value.
						imageOwner.data.localPath = Servers.buildImgUrl(uploadResult.getData(), imageOwner.getFileType());
						// The same URL is built again into a final local so that the posted
						// Runnable can capture it.
						final String url = Servers.buildImgUrl(uploadResult.getData(), imageOwner.getFileType());
						Handlers.post(new Runnable() {

							@Override
							public void run() {
								ImageLoaders.displayLoader.display(imageOwner.imageView, url);
							}
						});
						imageOwner.data.remoteUrl = uploadResult.getData();
					}
					// On failure the local preview stays on screen, data is left unchanged, and
					// STATE_ERROR is returned.
					return uploadResult.isSuccess() ? STATE_SUCCESS : STATE_ERROR;
				}
				case 1: {
					imageOwner.data.localPath = path;
					// An empty path fails at once with STATE_ERROR, without any load attempt.
					if (TextUtils.isEmpty(path)) {
						return STATE_ERROR;
					}
					// The load is posted with a 10 ms delay. Its listener sets STATE_SUCCESS or
					// STATE_ERROR after this method has already returned STATE_LOADING.
					Handlers.postDelayed(new Runnable() {
						@Override
						public void run() {
							ImageLoaders.displayLoader.display(imageOwner.imageView, path, new ImageLoadListener() {

								@Override
								public void onLoadingStarted(String imageUri, View view) {
									super.onLoadingStarted(imageUri, view);
								}

								@Override
								public void onLoadingComplete(String imageUri, View view, Bitmap newBitmap) {
									imageOwner.setStatus(STATE_SUCCESS);
								}

								@Override
								public void onLoadingError(String imageUri, View view, Throwable t) {
									super.onLoadingError(imageUri, view, t);
									imageOwner.setStatus(STATE_ERROR);
								}

								// A cancelled load is reported the same way as a failed one.
								@Override
								public void onLoadingCancelled(String imageUri, View view) {
									super.onLoadingCancelled(imageUri, view);
									imageOwner.setStatus(STATE_ERROR);
								}

							});
						}
					}, 10);


					return STATE_LOADING;
				}

				case 2: {
					Handlers.post(new Runnable() {
						@Override
						public void run() {
							ImageLoaders.displayLoader.display(imageOwner.imageView, new File(path));
						}
					});

					// For type 2 the path serves as both addresses, and no upload or download
					// happens.
					imageOwner.data.localPath = path;
					imageOwner.data.remoteUrl = path;
					return STATE_SUCCESS;
				}

				default:
			}
			// Types other than 0, 1 and 2 do nothing and report STATE_SUCCESS.
			return STATE_SUCCESS;
		}

		@Override
		public void onStatusChanged(int newStatus) {

		}

		@Override
		public void onRemove() {
			// Nothing happens if the view has no parent or its parent is not a ViewGroup.
			ViewParent parent = imageOwner.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(imageOwner);
			}
		}
	}
}
