/*
 * Carries the values for changing an existing reminder, identified by id: start time, open flag,
 * single-reminder flag, last finish time and period. Both flags are ints, and each has a boolean
 * overload that maps true to 1 and false to 0. The full constructor sets every field, while the
 * empty one leaves them all at zero.
 */
package com.belrebex.mango.doctor.model.domain.patient;

public final class RemindUpdateDO {
    /**
     * 提醒开始时间
     */
    private long beginTime;

    /**
     * Id of the reminder to update.
     */
    private long id;

    /**
     * 提醒状态. 1 表示开启, 0 表示关闭
     */
    private int isOpen;

    /**
     * 是否单次提醒
     */
    private int isSingleReminder;

    /**
     * 前一次提醒的完成时间.
     */
    private long lastFinishTime;

    /**
     * 通过 beginTime 计算出周期内的 n 天
     */
    private int period;

    public RemindUpdateDO() {
    }

    /**
     * The arguments are beginTime, then id, both long. Swapping them still compiles and points the
     * update at the wrong reminder.
     */
    public RemindUpdateDO(long beginTime, long id, int isOpen, int isSingleReminder, long lastFinishTime, int period) {
        this.beginTime = beginTime;
        this.id = id;
        this.isOpen = isOpen;
        this.isSingleReminder = isSingleReminder;
        this.lastFinishTime = lastFinishTime;
        this.period = period;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * The int and boolean overloads write the same field. The boolean one stores only 1 or 0,
     * while the int one keeps any value passed in, and setIsSingleReminder below works the same
     * way.
     */
    public void setIsOpen(boolean isOpen) {
        if (isOpen) {
            this.isOpen = 1;
        } else {
            this.isOpen = 0;
        }
    }

    public int getIsSingleReminder() {
        return isSingleReminder;
    }

    public void setIsSingleReminder(int isSingleReminder) {
        this.isSingleReminder = isSingleReminder;
    }

    public void setIsSingleReminder(boolean isSingleReminder) {
        if (isSingleReminder) {
            this.isSingleReminder = 1;
        } else {
            this.isSingleReminder = 0;
        }
    }

    public long getLastFinishTime() {
        return lastFinishTime;
    }

    public void setLastFinishTime(long lastFinishTime) {
        this.lastFinishTime = lastFinishTime;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
