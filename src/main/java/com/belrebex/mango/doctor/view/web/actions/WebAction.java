package com.belrebex.mango.doctor.view.web.actions;

import android.os.Parcelable;

/**
 * A button a web page puts into the title bar of its web screen (e.g. share). It is passed to the
 * screen in the "WEB_ACTIONS" extra, so every action is Parcelable with a CREATOR of its own. A
 * click runs it as a ClickAction or, for an OpenActForResultAction, starts its screen for a
 * result.
 */
public abstract class WebAction implements Parcelable {

    protected WebAction() {
    }

    /**
     * Text of the button.
     */
    public abstract String getName();

    /**
     * Drawable resource of the button's icon, or -1 for a text-only button.
     */
    public abstract int getIcon();

    @Override
    public int describeContents() {
        return 0;
    }
}
