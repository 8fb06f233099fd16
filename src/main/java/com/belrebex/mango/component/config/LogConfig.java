/*
 * Keeps a bit set of enabled log tags, combined from each tag's mask and saved to shared
 * preferences on every change, and turns the Logger output on or off. configure reloads the saved
 * set and starts with logging off. setEnabled switches the Logger level and records the flag that
 * isEnabled reports.
 */
package com.belrebex.mango.component.config;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.storage.AppSPrefs;

public final class LogConfig {

    private long enabledTags = 0;
    private boolean logEnabled = false;

    void configure(ConfigCenter configCenter) {
        enabledTags = AppSPrefs.getLong("log.enabled.tags");
        Logger.init("Mango").logLevel(LogLevel.NONE);
    }

    public void enableTags(Tags tag) {
        // OR sets this tag's bits; for example, a mask 0b100 on a set 0b001 gives 0b101.
        enabledTags = enabledTags | tag.mask();
        AppSPrefs.putLong(ConfigKeys.logEnabledTags, enabledTags);
    }

    public void disableTags(Tags tag) {
        enabledTags = enabledTags & ~tag.mask();
        AppSPrefs.putLong(ConfigKeys.logEnabledTags, enabledTags);
    }

    public boolean isTagEnabled(Tags tag) {
        return (enabledTags & tag.mask()) != 0;
    }

    public void setEnabled(boolean enabled) {
        if (enabled) {
            Logger.init("Mango").methodCount(2).methodOffset(1).logLevel(LogLevel.FULL);
        } else {
            Logger.init("Mango").logLevel(LogLevel.NONE);
        }

        logEnabled = enabled;
    }

    public boolean isEnabled() {
        return logEnabled;
    }

}
