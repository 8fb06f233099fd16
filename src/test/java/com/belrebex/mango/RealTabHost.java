package com.belrebex.mango;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code: Robolectric's built-in TabHost shadow adds a tab's indicator to the
 * host instead of to its TabWidget, where the app's bottom tabs and badges look for it.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Lets TabSpec keep its indicator itself, for TabHost's own addTab. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
