/*
 * Shows one image in an inflated frame that also holds a remove button, a try-again button and a
 * progress bar, and loads the image through a CallBack the owner supplies. The owner sets the
 * address with setUriPath and the CallBack with setCallBack, then calls loadImage, whose
 * loadContent fills the content image and reports success as a boolean. That result is stored in
 * state, and refreshView turns state and editMode into what each control shows. Tapping try-again
 * reruns loadImage with the same address, and tapping remove is passed on to onRemove.
 */
package com.belrebex.mango.doctor.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belrebex.mango.common.thread.task.AsyncTask;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.doctor.R;

public class NetworkOperateImageView extends FrameLayout {
	public static final int STATE_NONE = 0;
	public static final int STATE_LOADING = 1;
	public static final int STATE_ERROR = 2;
	public static final int STATE_SUCCESS = 3;
	private String identifier;

	public interface CallBack {
		public void onRemove();

		/**
		 * Fills contentImg from uri; true makes the view successful and false shows the try-again
		 * button.
		 */
		public boolean loadContent(ImageView contentImg, String uri);
	}

	ImageView contentImg;
	private ImageView removeView;
	ImageView tryAgainView;
	ProgressBar progressBar;
	private boolean editMode = false;

	CallBack callBack;
	/**
	 * Holds one of the STATE_ constants; loadImage only ever sets STATE_SUCCESS or STATE_ERROR.
	 */
	int state = STATE_NONE;
	String uriPath;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public NetworkOperateImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	public NetworkOperateImageView(Context context) {
		this(context, null);
	}

	public NetworkOperateImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NetworkOperateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.widget_network_image_layout, this, true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The children come from the layout inflated in initView, and refreshView and the load
		// callbacks use these fields, so this must have run first.
		removeView = (ImageView) findViewById(R.id.ni_remove);
		contentImg = (ImageView) findViewById(R.id.ni_content_img);
		tryAgainView = (ImageView) findViewById(R.id.ni_try_again);
		progressBar = (ProgressBar) findViewById(R.id.ni_progress);

		removeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onRemove();
				}
			}
		});

		tryAgainView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadImage();
			}
		});
	}

	/**
	 * Nothing happens when uriPath is null or empty; otherwise a CallBack must be set, because
	 * compute calls it without a null check.
	 */
	public void loadImage() {
		if (!TextUtils.isEmpty(uriPath)) {
			execute(new Callback<Boolean>() {
				@Override
				public Boolean compute() throws Exception {
					return callBack.loadContent(contentImg, uriPath);
				}

				@Override
				public void onStart() {
					progressBar.setVisibility(View.VISIBLE);
					tryAgainView.setVisibility(GONE);
				}

				@Override
				public void onFinish() {
					progressBar.setVisibility(View.GONE);
				}

				@Override
				public void onSuccess(Boolean success) {
					if (success) {
						state = STATE_SUCCESS;
						refreshView();
					} else {
						state = STATE_ERROR;
						refreshView();
					}
				}

				@Override
				public void showError(int statusCode, String msg) {
					super.showError(statusCode, msg);
					state = STATE_ERROR;
					refreshView();
				}

				@Override
				public void onError(Throwable t) {
					super.onError(t);
					state = STATE_ERROR;
					refreshView();
				}
			});
		}
	}

	/**
	 * Only STATE_ERROR shows try-again and only STATE_LOADING shows the progress bar; the remove
	 * button follows editMode whatever the state.
	 */
	final void refreshView() {
		switch (state) {
			case STATE_ERROR:
				tryAgainView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				break;
			case STATE_LOADING:
				tryAgainView.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				break;
			case STATE_SUCCESS:
				tryAgainView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				break;
			case STATE_NONE:
				tryAgainView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				break;
		}
		removeView.setVisibility(editMode ? View.VISIBLE : View.GONE);
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		refreshView();
	}

	public void setUriPath(String uriPath) {
		this.uriPath = uriPath;
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Each task is named from the current time and grouped under getIdentifier's class name.
	 */
	protected <Result> void execute(Callback<Result> task) {
		AsyncTask.newTask(task, task).setName("TASK_" + System.currentTimeMillis()).setGroup(getIdentifier()).setExclusive(false).start();
	}

	/**
	 * Computed once and cached; getClass() gives the runtime class, so a subclass gets its own
	 * group name.
	 */
	private String getIdentifier() {
		if (identifier == null) {
			identifier = getClass().getName();
		}
		return identifier;
	}
}
