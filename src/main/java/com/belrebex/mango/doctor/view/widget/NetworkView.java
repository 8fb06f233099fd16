/*
 * Base for a frame that shows one item's content together with remove, try-again and progress
 * controls, where a subclass supplies the content layout through getContentViewRes. After
 * inflation the subclass layout takes the place of a ViewStub. The owner passes the item with
 * setData and a CallBack with setCallBack, then calls loadData. loadContent loads data.path into
 * the content view and returns the new state, which setStatus stores, reports through
 * onStatusChanged and shows through refreshView on the main thread. Try-again reruns loadData, and
 * remove is passed on to onRemove.
 */
package com.belrebex.mango.doctor.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.common.thread.Threads;
import com.belrebex.mango.common.thread.task.AsyncTask;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.R;

public abstract class NetworkView extends FrameLayout {
	public static final int STATE_NONE = 0;
	public static final int STATE_LOADING = 1;
	public static final int STATE_ERROR = 2;
	public static final int STATE_SUCCESS = 3;
	private String identifier;
	private ImageView removeView;
	private ImageView tryAgainView;
	private ProgressBar progressBar;

	public static class ItemData {
		/** The file's name on the server, e.g. the upload result. */
		public String remoteUrl;
		public String subtitle;
		public int status;
		/** What loadContent gets: a local file, or for type 1 the file's address. */
		public String path;
		/** 0 a local file to upload, 1 a file on the server, 2 a local file shown as it is. */
		public int type;
		/** The file as shown: a local path, or the address it was loaded from. */
		public String localPath;
	}

	private boolean editMode = false;

	public interface Action {
		int ACTION_FIRST = 0;
		int ACTION_SECOND = 1;
		int ACTION_THIRD = 2;
	}

	public interface CallBack {

		public void onRemove();

		/**
		 * Returns one of the STATE_ constants rather than a boolean, and that value becomes the
		 * view's state.
		 */
		public int loadContent(View contentView, String uri);

		public void onStatusChanged(int state);
	}

	View contentView;

	CallBack callBack;
	protected int state = STATE_NONE;
	protected ItemData data;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public NetworkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	public NetworkView(Context context) {
		this(context, null);
	}

	public NetworkView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.widget_network_view_layout, this, true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		removeView = (ImageView) findViewById(R.id.net_view_remove);
		tryAgainView = (ImageView) findViewById(R.id.net_view_try_again);
		progressBar = (ProgressBar) findViewById(R.id.net_view_progress);

		ViewStub stub = (ViewStub) findViewById(R.id.net_view_content_stub);
		stub.setLayoutResource(getContentViewRes());
		// The inflated subclass layout becomes contentView, which is the view loadContent
		// receives.
		contentView = stub.inflate();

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
				loadData();
			}
		});
	}

	public void loadData() {
		// setData must be called first, since data is read without a null check; an empty path
		// starts no load.
		if (!TextUtils.isEmpty(data.path)) {
			execute(new Callback<Integer>() {
				@Override
				public Integer compute() throws Exception {
					return callBack.loadContent(contentView, data.path);
				}

				@Override
				public void onStart() {
					// STATE_LOADING shows the progress bar and hides try-again while the load
					// runs.
					setStatus(STATE_LOADING);
				}

				@Override
				public void onFinish() {

				}

				@Override
				public void onSuccess(Integer state) {
					Tags.Patient.debug("network task: onComplete");
					// The returned int is used as the state unchanged; a value outside 0 to 3 is
					// stored and reported but matches no case in refreshView, so try-again and the
					// progress bar keep their visibility.
					setStatus(state);
				}

				@Override
				public void showError(int statusCode, String msg) {
					// Both failure paths end in STATE_ERROR, which brings back the try-again
					// button.
					setStatus(STATE_ERROR);
				}

				@Override
				public void onError(Throwable t) {
					setStatus(STATE_ERROR);
				}
			});
		}
	}


	/**
	 * Only STATE_ERROR shows try-again and only STATE_LOADING shows the progress bar; the remove
	 * button follows editMode.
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

	public ItemData getData() {
		return data;
	}

	public void setData(ItemData data) {
		this.data = data;
	}

	protected <Result> void execute(Callback<Result> task) {
		// Tasks are named from the current time and grouped under the class name from
		// getIdentifier.
		AsyncTask.newTask(task, task).setName("TASK_" + System.currentTimeMillis()).setGroup(getIdentifier()).setExclusive(false).start();
	}

	private String getIdentifier() {
		if (identifier == null) {
			identifier = getClass().getName();
		}
		return identifier;
	}

	protected abstract int getContentViewRes();

	/**
	 * Nothing happens when the state is unchanged, so two failures in a row report STATE_ERROR
	 * once. The CallBack must be set; it hears the new state before the field changes, on the
	 * calling thread. refreshView touches views, so when this runs off the main thread the refresh
	 * is posted to the main thread.
	 */
	protected void setStatus(int state) {
		if (this.state != state) {
			callBack.onStatusChanged(state);
			this.state = state;
			if (Threads.isMainThread()) {
				refreshView();
			} else {
				Handlers.postMain(new Runnable() {
					@Override
					public void run() {
						refreshView();
					}
				});
			}
		}
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

}
