/*
 * Final event carrying a single immutable boolean that is set once at construction.
 */
package com.belrebex.mango.component.event;

/**
 * Desc: 今日签到事件
 */

public final class SignedTodayEvent {
    public final boolean signedToday;

    public SignedTodayEvent(final boolean signedToday) {
        this.signedToday = signedToday;
    }
}
