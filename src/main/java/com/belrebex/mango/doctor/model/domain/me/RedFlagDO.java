/*
 * Holds a count for one activityType, with ITEM_TYPE_TASK defined as 1.
 */
package com.belrebex.mango.doctor.model.domain.me;

public final class RedFlagDO {

    public static final int ITEM_TYPE_TASK = 1;

    public int activityType;

    public int count;
}
