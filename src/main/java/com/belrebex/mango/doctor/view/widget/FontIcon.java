/*
 * A TextView whose every constructor applies one shared typeface, loaded once when the class
 * initialises from the app asset font/iconfont.ttf.
 */
package com.belrebex.mango.doctor.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belrebex.mango.doctor.App;

public class FontIcon extends TextView {

    /**
     * Static, so the font file is read once per process; any Throwable while loading, including
     * one from App.getInstance(), is caught, printed and replaced by Typeface.DEFAULT.
     */
    private static Typeface typeface = loadTypeface();

    private static Typeface loadTypeface() {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(App.getInstance().getAssets(), "font/iconfont.ttf");
        } catch (Throwable e) {
            e.printStackTrace();
            // android default font
            typeface = Typeface.DEFAULT;
        }
        return typeface;
    }


    public FontIcon(Context context) {
        super(context);
        setTypeface(typeface);
    }

    public FontIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(typeface);
    }

    public FontIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(typeface);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FontIcon(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTypeface(typeface);
    }
}
