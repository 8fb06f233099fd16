/*
 * Builds a vertical, bottom-aligned menu of tappable rows from the items queued with addItem, and
 * can add a separate cancel row after them. Callers set the row layout resource and the id of its
 * TextView, add the items, and then call populate, which rebuilds every child from the current
 * list. Changes made after populate show only when populate runs again. A tap on the container
 * outside every row goes to CallBack.onDismiss, and a tap on the cancel row goes to
 * CallBack.onCancel. Each item row uses the listener it was added with.
 */
package com.belrebex.mango.doctor.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class MenuPopupWindowView extends LinearLayout {

	/**
	 * Holds one queued row's text and listener until populate turns it into a view.
	 */
	private static class ItemBinder {
		public CharSequence text;
		public OnClickListener listener;
	}

	public interface CallBack {
		// called when the area outside the menu items is clicked
		void onDismiss();
		// called when the cancel item is clicked
		void onCancel();
	}

	/**
	 * May stay null, since both click handlers check it before calling.
	 */
	CallBack callBack;
	private List<ItemBinder> items;
	/**
	 * Layout inflated for every row, including the cancel row. It is 0 until setItemResource is
	 * called, so it must be set before populate.
	 */
	private int itemResource;
	/**
	 * Id of the TextView inside each inflated row that receives the row text.
	 */
	private int itemTextResource;
	private boolean showCancel;
	private int cancelTopMargin;
	private int horizontalMargin;
	private int itemHeight;
	private int dividerHeight;

	public MenuPopupWindowView(Context context) {
		this(context, null);
	}

	public MenuPopupWindowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MenuPopupWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		// Rows are stacked from the bottom, so a short menu sits at the lower edge of the view.
		setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		items = new ArrayList<ItemBinder>(5);
		Resources res = getResources();
		showCancel = true;
		cancelTopMargin = res.getDimensionPixelSize(R.dimen.menu_cancel_top_margin);
		horizontalMargin = res.getDimensionPixelSize(R.dimen.menu_horizontal_margin);
		itemHeight = res.getDimensionPixelSize(R.dimen.menu_item_height);
		dividerHeight = res.getDimensionPixelSize(R.dimen.menu_item_divider_height);
		setPadding(0, 0, 0, res.getDimensionPixelSize(R.dimen.menu_bottom_padding));
		setBackgroundColor(Color.parseColor("#33000000"));
		// Making the container clickable lets taps that miss every row reach the dismiss listener
		// set below.
		setClickable(true);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onDismiss();
				}
			}
		});
	}

	public void addItem(CharSequence text, OnClickListener listener) {
		ItemBinder item = new ItemBinder();
		item.text = text;
		item.listener = listener;
		items.add(item);
	}

	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public void setShowCancel(boolean showCancel) {
		this.showCancel = showCancel;
	}

	public void populate() {
		// Clearing first lets populate run again after more items are added, without duplicating
		// rows.
		removeAllViews();
		for (int i = 0; i < items.size(); ++i) {
			final ItemBinder item = items.get(i);
			View view = LayoutInflater.from(getContext()).inflate(itemResource, null);
			((TextView) view.findViewById(itemTextResource)).setText(item.text);
			view.setOnClickListener(item.listener);
			// The background depends on position. A single item gets round_25_rect_white_fill.
			// Otherwise the first, last and middle rows each get their own shape, so with three
			// items index 0 uses fill_2, index 1 uses fill_4 and index 2 uses fill_3.
			if (items.size() == 1) {
				view.setBackgroundResource(R.drawable.round_25_rect_white_fill);
			}
			else if(i == 0) {
				view.setBackgroundResource(R.drawable.round_25_rect_white_fill_2);
			}
			else if (i == items.size() - 1) {
				view.setBackgroundResource(R.drawable.round_25_rect_white_fill_3);
			}
			else {
				view.setBackgroundResource(R.drawable.round_25_rect_white_fill_4);
			}
			addView(view, createItemParams());
			// Dividers go only between rows, so n items produce n - 1 dividers.
			if (i < items.size() - 1) {
				addDivider();
			}
		}
		if (showCancel) {
			View view = LayoutInflater.from(getContext()).inflate(itemResource, null);
			((TextView) view.findViewById(itemTextResource)).setText("取消");
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callBack != null) {
						callBack.onCancel();
					}
				}
			});
			view.setBackgroundResource(R.drawable.round_25_rect_white_fill);
			// The row is added with default params first and then given item params whose top
			// margin separates it from the list above.
			addView(view);
			MarginLayoutParams layoutParams = createItemParams();
			layoutParams.topMargin = cancelTopMargin;
			view.setLayoutParams(layoutParams);
		}
	}

	private MarginLayoutParams createItemParams() {
		// The width comes from the vertical layout's default params, and only the side margins and
		// the height are overridden.
		MarginLayoutParams layoutParams = generateDefaultLayoutParams();
		layoutParams.leftMargin = horizontalMargin;
		layoutParams.rightMargin = horizontalMargin;
		layoutParams.height = itemHeight;
		return layoutParams;
	}

	private void addDivider() {
		View view = new View(getContext());
		view.setBackgroundColor(Color.parseColor("#BBBABB"));
		MarginLayoutParams layoutParams = generateDefaultLayoutParams();
		layoutParams.leftMargin = horizontalMargin;
		layoutParams.rightMargin = horizontalMargin;
		layoutParams.height = dividerHeight;
		addView(view, layoutParams);
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}
}
