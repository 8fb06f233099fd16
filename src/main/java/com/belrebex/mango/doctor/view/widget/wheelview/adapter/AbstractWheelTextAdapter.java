/*
 * Builds item views for a wheel from the texts that subclasses supply. getItem creates a view from
 * the item resource, finds its TextView, writes the text and, for TextViews made in code, applies
 * the color, size and bold sans-serif style held here. A DataSetObservable carries
 * notifyDataChangedEvent and notifyDataInvalidatedEvent to every registered observer; a WheelView
 * rebuilds its items on either.
 */
package com.belrebex.mango.doctor.view.widget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are texts. Each item is a TextView made in code, unless
 * setItemResource names an item layout: then the text goes into that layout's root, when it is a
 * TextView, or into the TextView named by setItemTextResource.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * Item resource meaning "a TextView made in code".
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /**
     * Means "no view". getView returns null for it, and the text resource default makes the item
     * view itself the TextView.
     */
    protected static final int NO_RESOURCE = 0;

    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int LABEL_COLOR = 0xFF700070;
    /**
     * Interpreted as sp in configureTextView.
     */
    public static final int DEFAULT_TEXT_SIZE = 24;

    private final DataSetObservable observable = new DataSetObservable();

    protected Context context;
    protected LayoutInflater inflater;

    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * It keeps its default of 0 unless set, and then getEmptyItem returns null, so a WheelView
     * adds no filler views outside the items.
     */
    protected int emptyItemResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The text of the item at the index, or null outside the items.
     */
    public abstract CharSequence getItemText(int index);

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Text size in sp of the TextViews made in code.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getItemResource() {
        return itemResourceId;
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public int getItemTextResource() {
        return itemTextResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public int getEmptyItemResource() {
        return emptyItemResourceId;
    }

    public void setEmptyItemResource(int emptyItemResourceId) {
        this.emptyItemResourceId = emptyItemResourceId;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indexes outside 0 to getItemsCount() - 1 return null.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                // A null text is shown as empty, so a reused view never keeps an old text.
                if (text == null) {
                    text = "";
                }
                textView.setText(text);

                // Only views made in code are styled here; inflated layouts keep their own look.
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getView(emptyItemResourceId, parent);
        }
        // The instanceof check keeps styling away from views that are not TextViews.
        if (emptyItemResourceId == TEXT_VIEW_ITEM_RESOURCE && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }
        return convertView;
    }

    /**
     * Styles the TextViews made in code.
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    private TextView getTextView(View view, int textResource) {
        TextView text = null;
        try {
            if (textResource == NO_RESOURCE && view instanceof TextView) {
                text = (TextView) view;
            } else if (textResource != NO_RESOURCE) {
                // If the view with that id is not a TextView, the cast fails and is rethrown as an
                // IllegalStateException that keeps the cause.
                text = (TextView) view.findViewById(textResource);
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
        return text;
    }

    private View getView(int resource, ViewGroup parent) {
        switch (resource) {
            case NO_RESOURCE:
                return null;
            case TEXT_VIEW_ITEM_RESOURCE:
                return new TextView(context);
            default:
                // attachToRoot is false, so the parent supplies layout params but the view is not
                // added; the wheel adds it itself.
                return inflater.inflate(resource, parent, false);
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * Tells the wheels showing this adapter that the items changed.
     */
    public void notifyDataChangedEvent() {
        // A WheelView redraws its items and keeps its scroll offset.
        observable.notifyChanged();
    }

    /**
     * Tells the wheels showing this adapter that the items are no longer valid.
     */
    public void notifyDataInvalidatedEvent() {
        // A WheelView redraws its items and also resets its scroll offset.
        observable.notifyInvalidated();
    }
}
