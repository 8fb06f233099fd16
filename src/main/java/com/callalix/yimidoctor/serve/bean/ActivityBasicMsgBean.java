/*
 * Keeps one static, process-wide list of activity beans and answers status questions about entries
 * looked up by id. Every lookup goes through getActivityBean, which returns a placeholder bean
 * with id "-1" instead of null when nothing matches, and isDefaultBean recognises that
 * placeholder. The static status checks read the accomplish and check state strings of the
 * attached ActivityCompleteBean. The instance method isExpire(Context) compares the days since the
 * doctor's stored registration time with validTime. Lookups find nothing until
 * setActivityBasicBean has supplied a list.
 */
package com.callalix.yimidoctor.serve.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.util.DateUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityBasicMsgBean implements Serializable {
    /**
     * Shared by all callers in the process; setActivityBasicBean stores the reference it is given,
     * so later changes to that list are seen here too.
     */
    private static List<ActivityBasicMsgBean> activityBasicBeanList = new ArrayList<ActivityBasicMsgBean>();

    private String id;
    private String activityName;
    private String validTime;
    private String targetNum;
    private String integral;
    private ActivityCompleteBean activityComplete;

    public static List<ActivityBasicMsgBean> getActivityBasicBeanList() {
        return activityBasicBeanList;
    }

    public static void setActivityBasicBean(List<ActivityBasicMsgBean> activityBasicBeanList) {
        ActivityBasicMsgBean.activityBasicBeanList = activityBasicBeanList;
    }

    /**
     * Scans the list in order and returns the first bean whose id equals the argument, so with
     * duplicate ids the earlier entry wins. When nothing matches, including on an empty list, it
     * returns a fresh bean with id "-1" and every other field null. Its activityComplete is
     * therefore null, so the status checks below return false for unknown ids.
     */
    public static ActivityBasicMsgBean getActivityBean(String id) {
        for (ActivityBasicMsgBean activityBasicMsgBean : activityBasicBeanList) {
            if (activityBasicMsgBean.getId().equals(id)) {
                return activityBasicMsgBean;
            }
        }
        ActivityBasicMsgBean activityBasicMsgBean = new ActivityBasicMsgBean();
        activityBasicMsgBean.id = "-1";
        return activityBasicMsgBean;
    }

    /**
     * True only when the accomplish state is "1" and the check state is "0". For example, state
     * "1" with check "1" gives false. An unknown id or a missing completion record also gives
     * false.
     */
    public static boolean isUncheckCompleteActivity(String id) {
        ActivityCompleteBean activityCompleteBean = getActivityBean(id).getActivityComplete();
        if (null != activityCompleteBean) {
            String state = activityCompleteBean.getAccomplishState(); // 当前的完成状态
            boolean completeFlag = state.equals("1");
            boolean ucheckedFlag = activityCompleteBean.getCheckState().equals("0");
            Log.i("", "--------活动的类型：" + id + ":" + state + "," + ucheckedFlag);
            if (completeFlag && ucheckedFlag) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores the check state: any completion record with accomplish state "1" counts, whether it
     * has been viewed or not.
     */
    public static boolean isCompleteActivity(String id) {
        ActivityCompleteBean activityCompleteBean = getActivityBean(id).getActivityComplete();
        if (null != activityCompleteBean) {
            String state = activityCompleteBean.getAccomplishState(); // 当前的完成状态
            boolean completeFlag = state.equals("1");
            if (completeFlag) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as isUncheckCompleteActivity, except that it matches accomplish state "3" instead
     * of "1".
     */
    public static boolean isUncheckFailureActivity(String id) {
        ActivityCompleteBean activityCompleteBean = getActivityBean(id).getActivityComplete();
        if (null != activityCompleteBean) {
            String state = activityCompleteBean.getAccomplishState(); // 当前的完成状态
            boolean completeFlag = state.equals("3");
            boolean ucheckedFlag = activityCompleteBean.getCheckState().equals("0");
            if (completeFlag && ucheckedFlag) {
                return true;
            }
        }
        return false;
    }

    public String getId() {
        return id;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getTargetNum() {
        return targetNum;
    }

    public String getIntegral() {
        return integral;
    }

    public void setActivityComplete(ActivityCompleteBean activityComplete) {
        this.activityComplete = activityComplete;
    }

    public ActivityCompleteBean getActivityComplete() {
        return activityComplete;
    }

    /**
     * Does no date parsing itself. It passes the stored registration time and the current time,
     * both formatted as "yyyy-MM-dd HH:mm:ss", to DateUtil.getDaysBetween. If that throws
     * ParseException, the trace is printed and 0 is returned, which makes isExpire(Context) report
     * the activity as not expired.
     */
    @SuppressLint("SimpleDateFormat")
    public int getFromRegistorDay(Context context) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String from = DoctorSharepreferenceBean.getCreateTime(context);// 显示为注册的时间
        Log.i("", "++++++++++++++++++++++++++" + from);
        String end = DateUtil.formatNow(formatter);
        Log.i("", "++++++++++++++++++++++++++" + end);
        int fromRegistorDay = 0;
        try {
            fromRegistorDay = DateUtil.getDaysBetween(from, end); // 距注册的天数
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fromRegistorDay;
    }

    // 判断该活动是否在医生注册后过期了
    public boolean isExpire(Context context) {
        // validTime is read as a whole number of days. The activity is expired only when the days
        // since registration strictly exceed it: with validTime "30", 30 days gives false and 31
        // gives true. The placeholder bean is never expired.
        boolean expireFlag = false;
        if (!isDefaultBean()) {
            int fromRegistorDay = getFromRegistorDay(context);
            int validDay = Integer.valueOf(validTime);
            if (fromRegistorDay > validDay) {
                Log.i("", "--------------注册的时间：" + fromRegistorDay + ", 活动的时间: " + validDay);
                expireFlag = true;
            }
        }
        return expireFlag;
    }

    /**
     * Identifies the placeholder that getActivityBean returns for ids that are not in the list.
     */
    public boolean isDefaultBean() {
        return id.equals("-1");
    }

    // 活动进行中的
    public boolean isUnderway(String id) {
        // Works on the bean found for the argument id in the static list, not on this instance. It
        // is true only when that bean has a completion record with accomplish state "2".
        boolean isComplete = false;
        ActivityBasicMsgBean tmp = getActivityBean(id);
        if (!tmp.isDefaultBean()) {
            ActivityCompleteBean camsg = tmp.getActivityComplete();
            if (null != camsg) {
                String state = camsg.getAccomplishState();
                if (state.equals("2")) { // 是否完成的标识
                    isComplete = true;
                }
            }
        }

        return isComplete;
    }

    // 活动过期的
    public boolean isExpire(String id) {
        // Unlike isExpire(Context), this overload does not count days. It tests whether the
        // looked-up bean's accomplish state is "3".
        boolean isComplete = false;
        ActivityBasicMsgBean tmp = getActivityBean(id);
        if (!tmp.isDefaultBean()) {
            ActivityCompleteBean camsg = tmp.getActivityComplete();
            if (null != camsg) {
                String state = camsg.getAccomplishState();
                if (state.equals("3")) { // 是否完成的标识
                    isComplete = true;
                }
            }
        }

        return isComplete;
    }

}
