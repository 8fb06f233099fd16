/*
 * Manages the loading and error overlays for one WebView. Each overlay is created lazily on its
 * first show, or supplied through a setter, then added to the WebView's parent with full-size
 * layout parameters and left GONE until shown. Show and hide only toggle visibility. Loading
 * changes are posted to the main thread through Handlers when called from another thread, while
 * error changes run on the calling thread.
 */
package com.belrebex.mango.component.h5.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.common.thread.Threads;
import com.belrebex.mango.doctor.view.web.WebInterface;
import com.belrebex.mango.doctor.view.web.actions.WebAction;

public final class H5UIController {
	
	private final Context context;
	/**
	 *	等待view
	 */
	View loadingView;
	/**
	 *	错误view
	 */
	private View errorView;
	/**
	 *	webView为当前关联的H5WebView
	 */
	private final WebView webView;
	
	public H5UIController(Context context, WebView webView) {
		this.context = context;
		this.webView = webView;
	}
	
	public void showLoading() {
		if (loadingView == null) {
			loadingView = new WebWaitingView(context);
			setLoadingView(loadingView);
		}
		// Moving the overlay to the end of its parent's child list draws it above the WebView and
		// above an error overlay added earlier.
		loadingView.bringToFront();
		if (loadingView.getVisibility() != View.VISIBLE) {
			// The visibility test above runs on the calling thread; only the change itself moves
			// to the main thread.
			if (Threads.isMainThread()) {
				loadingView.setVisibility(View.VISIBLE);
			} else {
				Handlers.post(new Runnable() {
					
					@Override
					public void run() {
						loadingView.setVisibility(View.VISIBLE);
					}
				});
			}
		}
	}
	
	public void hideLoading() {
		if (loadingView != null && loadingView.getVisibility() != View.GONE) {
			if (Threads.isMainThread()) {
				loadingView.setVisibility(View.GONE);
			} else {
				Handlers.post(new Runnable() {
					
					@Override
					public void run() {
						loadingView.setVisibility(View.GONE);
					}
				});
			}
		}
	}
	
	public void setLoadingView(View loadingView) {
		if (loadingView != null) {
			this.loadingView = loadingView;
			this.loadingView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
			// When the WebView has no parent yet, the overlay is stored but not attached, so a
			// later show changes its visibility without putting it on screen.
			ViewParent parent = webView.getParent();
			if (parent != null) {
				((ViewGroup)parent).addView(this.loadingView, lp);
			}
		}
	}
	
	/**
	 * Puts the action's button in the page's title bar. Only a host that is a WebInterface has one;
	 * elsewhere the action is ignored and false returned.
	 */
	public boolean addAction(WebAction action) {
		if (context instanceof WebInterface) {
			((WebInterface) context).addAction(action);
			return true;
		}
		return false;
	}

	public void showError() {
		if (errorView == null) {
			errorView = new WebErrorView(context);
			setErrorView(errorView);
		}
		// This is the same order as showLoading, so whichever overlay was shown last ends up on
		// top.
		errorView.bringToFront();
		if (errorView.getVisibility() != View.VISIBLE) {
			errorView.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideError() {
		if (errorView != null && errorView.getVisibility() != View.GONE) {
			errorView.setVisibility(View.GONE);
		}
	}
	
	public void setErrorView(View errorView) {
		if (errorView != null) {
			this.errorView = errorView;
			this.errorView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
			ViewParent parent = webView.getParent();
			if (parent != null) {
				((ViewGroup)parent).addView(this.errorView, lp);
			}
		}
	}
}
