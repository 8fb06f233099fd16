/*
 * Adds two things to the swipe-to-refresh container. The first is an optional foreground drawable
 * from the msrl_foreground attribute, drawn over all children and resized to the full view on each
 * size change. The second is an outside callback that can decide whether the content can scroll
 * up, which the refresh gesture consults. Without a callback the default check is used.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.belrebex.mango.doctor.R;

public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {
	private Drawable drawable;
	private CanChildScrollUpCallback callback;

	public interface CanChildScrollUpCallback {
		boolean canSwipeRefreshChildScrollUp();
	}


	public MultiSwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray styledAttributes = context.obtainStyledAttributes(
				attrs, R.styleable.MultiSwipeRefreshLayout, 0, 0);
		// It stays null when the attribute is absent.
		drawable = styledAttributes.getDrawable(R.styleable.MultiSwipeRefreshLayout_msrl_foreground);
		if (drawable != null) {
			drawable.setCallback(this);
			// A layout left as "will not draw" skips its own draw pass, so this is needed for the
			// foreground to appear.
			setWillNotDraw(false);
		}
		styledAttributes.recycle();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (drawable != null) {
			drawable.setBounds(0, 0, w, h);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Drawing after super puts the drawable above every child.
		super.draw(canvas);
		if (drawable != null) {
			drawable.draw(canvas);
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Accepting the drawable here lets its invalidations, which reach this view through the
		// callback set in the constructor, trigger a redraw.
		return who == drawable || super.verifyDrawable(who);
	}

	public void setCanChildScrollUpCallback(CanChildScrollUpCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean canChildScrollUp() {
		return callback != null ? callback.canSwipeRefreshChildScrollUp() : super.canChildScrollUp();
	}
}
