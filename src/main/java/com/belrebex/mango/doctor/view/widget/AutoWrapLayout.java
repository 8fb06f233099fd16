/*
 * Lays children out in a grid of fixed-size cells set by setCell, filling each row left to right
 * and wrapping when the width runs out, with each child centred in its cell. onMeasure and
 * onLayout both take the column count as the available width divided by the cell width, at least
 * one, and leave GONE children out of the count.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行布局 所有的cell尺寸都必须大于子view 将子view放在cell中间
 */
public class AutoWrapLayout extends ViewGroup {

	/** cellWidth:cell宽度 cellHeight:cell高度 columns:列数 rows:行数 */
	private int cellWidth, cellHeight, columns, rows;

	public AutoWrapLayout(Context context) {
		super(context);
	}

	public AutoWrapLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoWrapLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * onLayout divides by cellWidth, so this is to be called with a positive width before layout.
	 */
	public void setCell(int cellWith, int cellHeight){
		this.cellHeight=cellHeight;
		this.cellWidth=cellWith;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 设置cell的控件大小
		int widthSpec=MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST);
		// AT_MOST lets a child be smaller than its cell; onLayout uses the leftover space to
		// centre it.
		int heightSpec=MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.AT_MOST);

		int index = 0;
		int count=getChildCount();
		int visible=0;
		View child;
		while(index < count){
			child=getChildAt(index);
			child.measure(widthSpec, heightSpec);
			if(child.getVisibility()!=View.GONE){
				visible++;
			}
			index++;
		}
		// columns and rows are worked out from the offered width, the same way onLayout does.
		int cols = cellWidth > 0 ? MeasureSpec.getSize(widthMeasureSpec) / cellWidth : 1;
		if(cols<=0){
			cols=1;
		}
		// Ceiling division: a width of 500 and a cell of 120 give 4 columns, and 9 visible
		// children give (9+3)/4 = 3 rows.
		int rowCount = (visible + cols - 1) / cols;
		setMeasuredDimension(resolveSize(cellWidth * cols, widthMeasureSpec), resolveSize(cellHeight * rowCount, heightMeasureSpec));
		
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int w=cellWidth;
		final int h=cellHeight;
		int childLeft=0;
		int childTop=0;
		columns=(r - l) / w;
		//cell宽度超过屏幕只给一列
		if(columns<=0){
			columns=1;
		}

		/** validcount:有效的child数量 */
		int validcount;
		/** cellcount:当前行中的列位置 */
		int cellcount=0;
		int childcount=getChildCount();
		if(childcount==0){
			validcount=0;
		}else{
			validcount=childcount;
		}

		int i;
		for(i=0; i < childcount; i++){
			final View child=getChildAt(i);
			if(child.getVisibility()!=View.GONE){
				int cw=child.getMeasuredWidth();
				int ch=child.getMeasuredHeight();
				// Centring offset: a 100 px child in a 120 px cell starts 10 px in.
				int childl=(w - cw) / 2;
				int childt=(h - ch) / 2;
				child.layout(childLeft + childl, childTop + childt, cw + childLeft + childl, ch + childTop + childt);
				// After the last column, move to the next row; with 3 columns, children fill
				// columns 0, 1 and 2 and then wrap.
				if(cellcount>=columns-1){
					cellcount=0;
					childLeft = 0;
					childTop += h;
				}else{
					cellcount++;
					childLeft += w;
				}
			}else{
				//隐藏的child不计入
				validcount--;
			}
		}
		// rows is the ceiling of visible children over columns, matching rowCount in onMeasure.
		if(validcount == 0){
			rows=0;
		}else if(validcount % columns==0){
			rows=validcount / columns;
		}else{
			rows=validcount / columns + 1;
		}
	}
}
