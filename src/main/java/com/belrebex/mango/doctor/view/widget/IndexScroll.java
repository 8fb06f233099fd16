/*
 * Draws a vertical strip of text labels and turns touches on it into row selections, the kind of
 * side index used to jump through a list. Each label gets an equal slice of the view's height
 * (itemHeight), which drawing and touch handling both use, so setIndexList should come before
 * layout. Touches report down, up and each change of row to an OnIndexChangeListener. An observer
 * on a bound Adapter rebuilds indexMap, from label to adapter position, each time the data
 * changes, using the IndexMatcherHandle, and getMatchIndex turns a touched row into that position.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;

import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexScroll extends View {
    private static final int DEFAULT_TEXT_SIZE = 12;

    private List<String> indexList;

    /**
     * Row last reported to the listener; it starts at 0, so touching row 0 first fires no
     * onIndexSelected.
     */
    private int selectIndex = 0;

    private Paint paint;
    /**
     * Height of one label row, recomputed only on measure or size change; stays 0 until a layout
     * happens with a non-empty list.
     */
    private int itemHeight;
    private OnIndexChangeListener indexChangeListener;

    IndexMatcherHandle indexMatcherHandle;

    /**
     * Label to adapter position (offset by getIndexBase); filled by the adapter observer or
     * setIndexMatch.
     */
    Map<String, Integer> indexMap = new HashMap<>();

    public IndexScroll(Context context) {
        this(context, null);
    }

    public IndexScroll(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndexScrollStyle);
        // With no attribute set, 12 is taken as a raw pixel size, not scaled.
        float textSize = typedArray.getDimension(R.styleable.IndexScrollStyle_is_textSize, DEFAULT_TEXT_SIZE);
        int textColor = typedArray.getColor(R.styleable.IndexScrollStyle_is_textColor, Color.BLACK);
        typedArray.recycle();
        paint = new TextPaint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    public interface OnIndexChangeListener {
        void onIndexSelected(int index);
        void onIndexTouchDown();
        void onIndexTouchUp();
    }

    public interface IndexMatcherHandle {
        int getIndexBase();
        String getIndexLabel(Object object);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (indexList != null && indexList.size() > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Integer division drops the remainder, e.g. height 265 with 26 labels gives 10,
            // leaving 5 pixels unused at the bottom.
            itemHeight = height / indexList.size();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (indexList != null && indexList.size() > 0) {
            itemHeight = h / indexList.size();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexList == null || indexList.size() == 0)
            return;
        int width = getWidth();
        float top = 0;
        for (int i = 0; i < indexList.size(); i++) {
            String content = indexList.get(i);
            // Centers each label horizontally by its measured width.
            float x = (width - paint.measureText(content)) / 2;
            // Adding before drawing makes row i's baseline the bottom of its slot, e.g. itemHeight
            // 10 puts label 0 at y=10 and label 2 at y=30.
            top += itemHeight;
            canvas.drawText(content, x, top, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        if (indexList == null || indexList.size() <= 0)
            return ret;
        float y;
        // Clamping keeps drags that leave the view mapped to the first or last row.
        y = Math.min(Math.max(event.getY(), 0), getHeight());

        // Example: itemHeight 10, y=37 gives row 3; y equal to the full height can give one past
        // the end, hence the clamp below.
        int index = (int) (y / itemHeight);

        index = Math.max(index, 0);
        index = Math.min(index, indexList.size() - 1);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (indexChangeListener != null)
                    indexChangeListener.onIndexTouchDown();
                // fall through: a touch down also selects the touched index
            case MotionEvent.ACTION_MOVE:
                if (index != selectIndex) {
                    selectIndex = index;
                    notifyIndexChanged(selectIndex);
                }
                // Consuming the down and move events keeps further moves and the final up coming
                // to this view.
                ret = true;
                break;
            // Up and cancel only end the touch; they return the superclass result and change no
            // selection.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (indexChangeListener != null)
                    indexChangeListener.onIndexTouchUp();
        }
        return ret;
    }

    private void notifyIndexChanged(int index) {
        if (indexChangeListener != null)
            indexChangeListener.onIndexSelected(index);
    }

    public void bindAdapter(final Adapter adapter) {
        if(adapter == null) {
            return;
        }
        // The map is built only when the adapter reports a change, not at bind time, so it stays
        // empty until the first notifyDataSetChanged.
        adapter.registerDataSetObserver(new DataSetObserver() {

            @Override
            public void onChanged() {
                // Clearing first also drops any entries added by setIndexMatch.
                indexMap.clear();
                int count = adapter.getCount();
                if (count <= 0) {
                    return;
                }
                for (int i = 0; i < count; i++) {
                    if(indexMatcherHandle == null) {
                        Tags.Patient.d("无法处理IndexLabel，indexMatcherHandle为null");
                        return;
                    }
                    String indexStr = indexMatcherHandle.getIndexLabel(adapter.getItem(i));
                    if (TextUtils.isEmpty(indexStr)) {
                        // Every empty label overwrites this entry, so the last such item's
                        // position wins.
                        indexMap.put("", indexMatcherHandle.getIndexBase() + i);
                        continue;
                    }
                    // For a non-empty label only its first item is kept, e.g. base 1 and the first
                    // "B" at item 3 give "B" to 4.
                    if (!indexMap.containsKey(indexStr)) {
                        indexMap.put(indexStr, indexMatcherHandle.getIndexBase() + i);
                    }
                }
            }
        });
    }

    public Integer getMatchIndex(int scrollIndex) {
        // Out-of-range rows yield 0, while a label absent from the map yields null.
        if(scrollIndex < 0 || indexList == null || scrollIndex >= indexList.size())
            return 0;
        return indexMap.get(indexList.get(scrollIndex));
    }

    public void setIndexMatch(String index, int position) {
        indexMap.put(index, position);
    }

    public void setSelectIndex(int index) {
        // Changes which row counts as current for the next touch, without redrawing or notifying.
        this.selectIndex = index;
    }

    public void setIndexList(List<String> indexList) {
        this.indexList = indexList;
        // Only redraws; itemHeight keeps its value until the next measure or size change.
        invalidate();
    }

    public void setOnIndexChangeListener(OnIndexChangeListener indexChangeListener) {
        this.indexChangeListener = indexChangeListener;
    }

    public void setIndexMatcherHandle(IndexMatcherHandle indexMatcherHandle) {
        this.indexMatcherHandle = indexMatcherHandle;
    }
}
