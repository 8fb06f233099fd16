/*
 * Plain field holder for one task entry, with three status constants for its status field.
 */
package com.belrebex.mango.doctor.model.domain.me;

import java.util.List;

public final class MyTaskDO {
    public int id;

    public String title;

    public String integral = "";

    public String url;

    /**
     * Starts as TASK_STATUS_TODO (2) until assigned.
     */
    public int status = TASK_STATUS_TODO;

    public int isH5;

    public List list;

    public int sortId;

    public static final int TASK_STATUS_DONE = 1;

    public static final int TASK_STATUS_TODO = 2;

    public static final int TASK_STATUS_DOING = 3;
}
