/*
 * Wraps ScrollView so that each change in scroll position is forwarded to one optional listener,
 * with the new and old offsets. It also holds a handler that, while handling a message, reads
 * getScrollY. If the offset differs from lastScrollY, the handler records it and posts itself
 * again 5 ms later, so the polling ends once the position stops changing.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	OnScrollListener scrollListener;
	int lastScrollY;
	// keeps polling every 5 ms while the scroll position still changes
	Handler scrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int scrollY = getScrollY();
			if (lastScrollY != scrollY) {
				lastScrollY = scrollY;
				scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
			}
			if (scrollListener != null) {

			}
		}
	};

	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only one listener is kept, so a new one replaces the old one, and null stops the forwarding.
	 */
	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrolled(this, l, t, oldl, oldt);
		}
	}

	public interface OnScrollListener {
		public void onScrolled(MyScrollView scrollView, int l, int t, int oldl, int oldt);
	}
}
