/*
 * Builds the button's background in code from four stored values: fill color, border color, border
 * width and corner radius. The constructor fills them from layout attributes. Each setter stores
 * one value and calls refresh, which rebuilds a three-state StateListDrawable of
 * GradientDrawables. It gets the pressed fill from darker and the disabled colors from faded.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.belrebex.mango.doctor.R;

/**
 * Flat button drawn from code: a rounded rectangle filled with the button color and outlined with
 * the border color. Pressed and disabled states darken or fade the fill.
 */
public class FButton extends Button {

    /**
     * Defaults in dp, converted to pixels in the constructor; at density 3 the radius becomes 12
     * px and the border 3 px.
     */
    private static final int DEFAULT_CORNER_RADIUS_DP = 4;
    private static final int DEFAULT_BORDER_WIDTH_DP = 1;

    /**
     * Both colors start transparent, so a layout that sets only one color attribute gets a
     * transparent value for the other.
     */
    private int buttonColor = Color.TRANSPARENT;
    private int borderColor = Color.TRANSPARENT;
    private int borderWidth;
    private int cornerRadius;

    public FButton(Context context) {
        this(context, null);
    }

    public FButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public FButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float density = getResources().getDisplayMetrics().density;
        // The int cast truncates, so at density 1.5 the 1 dp border becomes 1 px rather than 2.
        cornerRadius = (int) (DEFAULT_CORNER_RADIUS_DP * density);
        borderWidth = (int) (DEFAULT_BORDER_WIDTH_DP * density);
        boolean styled = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FButton);
            // Checked before the reads below, because getColor falls back to the default and
            // cannot tell a missing attribute from a transparent one.
            styled = a.hasValue(R.styleable.FButton_fb_buttonColor) || a.hasValue(R.styleable.FButton_fb_borderColor);
            buttonColor = a.getColor(R.styleable.FButton_fb_buttonColor, buttonColor);
            borderColor = a.getColor(R.styleable.FButton_fb_borderColor, borderColor);
            borderWidth = a.getDimensionPixelSize(R.styleable.FButton_fb_borderWidth, borderWidth);
            cornerRadius = a.getDimensionPixelSize(R.styleable.FButton_fb_cornerRadius, cornerRadius);
            // The TypedArray goes back to the framework here and must not be read afterwards.
            a.recycle();
        }
        // Without any FButton color the layout's own background stays.
        if (styled) {
            refresh();
        }
    }

    /**
     * Each setter rebuilds the whole background at once, replacing a layout background even when
     * the constructor kept it.
     */
    public void setButtonColor(int color) {
        this.buttonColor = color;
        refresh();
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        refresh();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderWidth(int width) {
        this.borderWidth = width;
        refresh();
    }

    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        refresh();
    }

    private void refresh() {
        // StateListDrawable uses the first entry that matches, so the empty state set, which
        // matches any state, must stay last.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, createShape(darker(buttonColor), borderColor));
        // The minus sign makes this entry match when the enabled state is absent, that is, when
        // the button is disabled; fill and border are both faded.
        states.addState(new int[]{-android.R.attr.state_enabled}, createShape(faded(buttonColor), faded(borderColor)));
        states.addState(new int[]{}, createShape(buttonColor, borderColor));
        setBackgroundDrawable(states);
    }

    private GradientDrawable createShape(int fill, int border) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(cornerRadius);
        shape.setColor(fill);
        // A width of zero or less skips the stroke and leaves only the filled shape.
        if (borderWidth > 0) {
            shape.setStroke(borderWidth, border);
        }
        return shape;
    }

    /**
     * A transparent input has no brightness to lower, so it gets a fixed faint shade instead.
     */
    private static int darker(int color) {
        if (Color.alpha(color) == 0) {
            // A transparent fill shows its press as a light shade.
            return 0x1A000000;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Lowers the HSV value by 15% and keeps the hue, saturation and alpha; a value of 1.0
        // becomes 0.85.
        hsv[2] *= 0.85f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    private static int faded(int color) {
        // Keeps the RGB bits and halves alpha with integer division: 0xFF becomes 0x7F, and an
        // alpha of 1 becomes 0.
        return (color & 0x00FFFFFF) | ((Color.alpha(color) / 2) << 24);
    }
}
