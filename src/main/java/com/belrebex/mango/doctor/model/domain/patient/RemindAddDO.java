/*
 * Carries the values for creating a reminder for one patient: start time, open flag,
 * single-reminder flag, last finish time, period and reminder type. The flags are ints holding 1
 * or 0, as the field notes describe. A boolean overload of setIsSingleReminder maps true to 1 and
 * false to 0. The full constructor sets every field, while the empty one leaves all numeric fields
 * at zero.
 */
package com.belrebex.mango.doctor.model.domain.patient;

public final class RemindAddDO {
    /**
     * 提醒开始时间
     */
    private long beginTime;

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

    /**
     * 患者的 id
     */
    private long mirrUserId;

    /**
     * 提醒类型. 0 表示病情解读, 1 表示买药, 2 表示输液, 3 表示按时吃药 (free-mode).
     */
    private int reminderType;

    public RemindAddDO() {
    }

    /**
     * The parameter order differs from the field order: mirrUserId comes before period. Several
     * arguments share the types long and int, so a misplaced value still compiles. For example,
     * new RemindAddDO(begin, 1, 0, last, 42L, 7, 2) sets mirrUserId 42, period 7 and reminderType
     * 2.
     */
    public RemindAddDO(long beginTime, int isOpen, int isSingleReminder, long lastFinishTime, long mirrUserId,
                       int period, int reminderType) {
        this.beginTime = beginTime;
        this.isOpen = isOpen;
        this.isSingleReminder = isSingleReminder;
        this.lastFinishTime = lastFinishTime;
        this.mirrUserId = mirrUserId;
        this.period = period;
        this.reminderType = reminderType;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsSingleReminder() {
        return isSingleReminder;
    }

    public void setIsSingleReminder(int isSingleReminder) {
        this.isSingleReminder = isSingleReminder;
    }

    /**
     * The boolean form stores only 1 or 0, while the int form above stores any value as given.
     */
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

    public long getMirrUserId() {
        return mirrUserId;
    }

    public void setMirrUserId(long mirrUserId) {
        this.mirrUserId = mirrUserId;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getReminderType() {
        return reminderType;
    }

    public void setReminderType(int reminderType) {
        this.reminderType = reminderType;
    }
}
