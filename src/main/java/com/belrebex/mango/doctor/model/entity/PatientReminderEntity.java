/*
 * Holds one patient's timed reminder as a greenDAO-backed record that can also be passed between
 * Android components as a Parcelable. Persistence calls go through the DAO that __setDaoSession
 * attaches, and an instance built any other way, including from a Parcel, stays detached until
 * that call. The on/off and single-shot flags are kept as Integer 1/0, with boolean views on top.
 * getRemindDueDay turns beginTime, lastFinishTime and period into a count of days until the
 * reminder is due, and isRemindToday tests that count for zero.
 */
package com.belrebex.mango.doctor.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.PatientReminderEntityDao;

import de.greenrobot.dao.DaoException;

import java.util.Calendar;

/**
 * 病人的定时提醒设置
 */
public class PatientReminderEntity implements Parcelable {

    /**
     * Session and DAO are transient, so Java serialization skips them, and they are not parcelled
     * either; myDao stays null until __setDaoSession, which is what the delete, update and refresh
     * helpers check.
     */
    private transient DaoSession daoSession;
    private transient PatientReminderEntityDao myDao;

    private Long id;
    private Long mirrUserId;
    /**
     * Both times are epoch milliseconds, since getRemindDueDay feeds them to
     * Calendar.setTimeInMillis; they must be non-null there or unboxing throws
     * NullPointerException.
     */
    private Long beginTime;
    private Long lastFinishTime;
    /**
     * Length of a reminder cycle in days, compared against a day count in getRemindDueDay; zero
     * makes the reminder due every day except the begin and last-finish days.
     */
    private Integer period;
    private Integer reminderType;
    /**
     * Flags stored as Integer for the DAO: 1 means true, while 0, null or any other value reads as
     * false through isOpen and isSingleReminder.
     */
    private Integer isOpen;
    private Integer isSingleReminder;

    public PatientReminderEntity() {
    }

    public PatientReminderEntity(Long id) {
        this.id = id;
    }

    public PatientReminderEntity(Long id, Long mirrUserId, Long beginTime, Long lastFinishTime, Integer period, Integer reminderType, Integer isOpen, Integer isSingleReminder) {
        this.id = id;
        this.mirrUserId = mirrUserId;
        this.beginTime = beginTime;
        this.lastFinishTime = lastFinishTime;
        this.period = period;
        this.reminderType = reminderType;
        this.isOpen = isOpen;
        this.isSingleReminder = isSingleReminder;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session detaches the entity again by clearing myDao.
        myDao = daoSession != null ? daoSession.getPatientReminderEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMirrUserId() {
        return mirrUserId;
    }

    public void setMirrUserId(Long mirrUserId) {
        this.mirrUserId = mirrUserId;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public Long getLastFinishTime() {
        return lastFinishTime;
    }

    public void setLastFinishTime(Long lastFinishTime) {
        this.lastFinishTime = lastFinishTime;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public Integer getReminderType() {
        return reminderType;
    }

    public void setReminderType(Integer reminderType) {
        this.reminderType = reminderType;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public Integer getIsSingleReminder() {
        return isSingleReminder;
    }

    public void setIsSingleReminder(Integer isSingleReminder) {
        this.isSingleReminder = isSingleReminder;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        // Throws DaoException instead of reaching a null DAO; update and refresh use the same
        // guard.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public boolean isOpen() {
        // The null check comes first so an unset flag reads as false instead of failing on
        // unboxing.
        return isOpen != null && isOpen == 1;
    }

    /**
     * Overload of the Integer setter that writes the 1/0 encoding the boolean getters expect.
     */
    public void setIsOpen(boolean isOpen) {
        if(isOpen){
            this.isOpen = 1;
        } else {
            this.isOpen = 0;
        }
    }

    public boolean isSingleReminder() {
        return isSingleReminder != null && isSingleReminder == 1;
    }

    public void setIsSingleReminder(boolean isSingleReminder) {
        if(isSingleReminder){
            this.isSingleReminder = 1;
        } else {
            this.isSingleReminder = 0;
        }
    }

    /**
     * True only when getRemindDueDay yields 0; both -1 and positive counts give false.
     */
    public boolean isRemindToday() {
        return getRemindDueDay() == 0;
    }

    /**
     * Returns the days until the reminder is due: period on the begin day, -1 when it already
     * finished today or a single reminder has lapsed, 0 every day when period is 0, and otherwise
     * the days left in the current cycle counted from lastFinishTime.
     */
    public int getRemindDueDay(){
        int remindDueDay = -1;
        Calendar todayCal = Calendar.getInstance();
        Calendar beginTimeDateCal = Calendar.getInstance();
        Calendar lastFinishTimeCal = Calendar.getInstance();
        beginTimeDateCal.setTimeInMillis(beginTime);
        lastFinishTimeCal.setTimeInMillis(lastFinishTime);
        if(DateUtil.isSameDay(todayCal, beginTimeDateCal)){
            //也算周期第一天
            remindDueDay = period;
        } else if(DateUtil.isSameDay(todayCal, lastFinishTimeCal)){
            //今天已经提醒过了
            remindDueDay = -1;
        } else {
            // period is unboxed here and used as a divisor below, so the zero case is split off to
            // avoid ArithmeticException.
            if(period != 0){
                // Day count that DateUtil reports from the last finish to now, narrowed to int.
                int betweenDay = (int)DateUtil.daysBetweenMillis(lastFinishTime, todayCal.getTimeInMillis());
                if(isSingleReminder()){
                     // A single reminder counts down once: with period 7, betweenDay 3 gives 4,
                     // betweenDay 7 gives 0, and betweenDay 8 gives -1 from then on.
                     if(betweenDay <= period) {
                         remindDueDay = period - betweenDay;
                     } else {
                         remindDueDay = -1;
                     }
                } else {
                    // Repeating cycle, e.g. period 7: betweenDay 3 gives dayOfPeriod 3 and 4 days
                    // left, betweenDay 10 also gives 4, and betweenDay 7 gives 0.
                    int dayOfPeriod = betweenDay % period;
                    // Java's % keeps the dividend's sign, so a negative betweenDay (lastFinishTime
                    // later than now) is shifted into 0..period-1; for example, -2 with period 7
                    // becomes 5, leaving 2 days.
                    if(dayOfPeriod < 0){
                        dayOfPeriod += period;
                    }
                    // days left until the next period ends (0 on its last day)
                    remindDueDay = (period - dayOfPeriod) % period;
                }
            } else {
                remindDueDay = 0;
            }
        }
        return remindDueDay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       // The field order here must match the Parcel constructor exactly; writeValue tags each
       // value, so null boxed fields survive the round trip.
       dest.writeValue(this.id);
        dest.writeValue(this.mirrUserId);
        dest.writeValue(this.beginTime);
        dest.writeValue(this.lastFinishTime);
        dest.writeValue(this.period);
        dest.writeValue(this.reminderType);
        dest.writeValue(this.isOpen);
        dest.writeValue(this.isSingleReminder);
    }

    public static final Creator<PatientReminderEntity> CREATOR = new Creator<PatientReminderEntity>() {
        @Override
        public PatientReminderEntity createFromParcel(Parcel source) {
            // Entities rebuilt here carry no DAO session.
            return new PatientReminderEntity(source);
        }

        @Override
        public PatientReminderEntity[] newArray(int size) {
            return new PatientReminderEntity[size];
        }
    };

    protected PatientReminderEntity(Parcel in) {
        // Reads in the same order writeToParcel wrote, so adding a field means changing both
        // places in step.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.mirrUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.beginTime = (Long) in.readValue(Long.class.getClassLoader());
        this.lastFinishTime = (Long) in.readValue(Long.class.getClassLoader());
        this.period = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reminderType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isOpen = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSingleReminder = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        // Requires the exact class, so subclasses never compare equal. Identity rests on id alone,
        // and an entity whose id is null is unequal to every object.
        if (o != null && o.getClass() == PatientReminderEntity.class) {
            PatientReminderEntity other = (PatientReminderEntity) o;
            result = id != null && id.equals(other.getId());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the id only, matching equals; a null id maps to 0.
        return id != null ? id.hashCode() : 0;
    }
}
