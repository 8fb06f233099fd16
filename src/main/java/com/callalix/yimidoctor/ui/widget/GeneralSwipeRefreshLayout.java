/*
 * A SwipeRefreshLayout whose check on whether the content can still scroll up can be supplied by
 * the caller through ChildScrollUpCallback.
 */
package com.callalix.yimidoctor.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/***
 * 通用的下拉刷新控件
 */
public class GeneralSwipeRefreshLayout extends SwipeRefreshLayout {
	
	private ChildScrollUpCallback childScrollUpCallback;

	public GeneralSwipeRefreshLayout(Context context) {
		super(context);
	}

	public GeneralSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setOnChildScrollUpListener(ChildScrollUpCallback childScrollUpCallback) {
		this.childScrollUpCallback  = childScrollUpCallback;
	}

	@Override
	public boolean canChildScrollUp() {
		// With a callback set, its answer alone decides; with none, the framework's own check
		// runs. A true answer keeps a pull from starting a refresh.
		if (childScrollUpCallback != null) {
			return childScrollUpCallback.canChildScrollUp();
		}
		return super.canChildScrollUp();
	}
	
	
	public interface ChildScrollUpCallback {
		boolean canChildScrollUp();
		
	}
	
}
