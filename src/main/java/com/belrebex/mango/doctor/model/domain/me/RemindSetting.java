/*
 * notRemind is true only for status 0, so the default -1 is not read as off.
 */
package com.belrebex.mango.doctor.model.domain.me;

public final class RemindSetting {
    /**
     * 0 表示不提醒, 1 表示提醒.
     */
    public int infStatus = -1;

    public boolean notRemind() {
        return infStatus == 0;
    }
}
