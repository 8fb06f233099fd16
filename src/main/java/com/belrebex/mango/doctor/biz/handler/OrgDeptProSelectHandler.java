/*
 * Turns the answer to an organization, department or professional lookup into navigation. It looks
 * only at the first non-null result, in that order. A non-empty list is stored in the matching
 * singleton and the matching selection screen opens. Otherwise a toast shows that result's
 * message, or a generic retry text if the message is empty or all three results are null.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.event.GetOrgDeptProEvent;
import com.belrebex.mango.doctor.model.domain.account.DoctorDeptBean;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;
import com.belrebex.mango.doctor.model.domain.account.ProfessionalBean;
import com.belrebex.mango.doctor.view.activity.me.SelectDeptActivity;
import com.belrebex.mango.doctor.view.activity.me.SelectOrganizationActivity;
import com.belrebex.mango.doctor.view.activity.me.SelectProfessionalActivity;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择机构，科室，专业业务处理类
 */
public final class OrgDeptProSelectHandler {


    /**
     *处理获取组织信息事件返回的结果
     *
     * @param event GetOrgDeptProEvent
     * @param activity  当前界面
     */
    /**
     * Same as handleSelectResult.
     */
    public static void handle(GetOrgDeptProEvent event, Activity activity) {
        // Delegates with no extra work, so both entry points behave the same.
        handleSelectResult(event, activity);
    }

    public static void handleSelectResult(GetOrgDeptProEvent event , Activity activity){
        // Dismissed before any branch, so the loading dialog closes on the early returns and on
        // the failure toast alike.
        DialogUtil.dismiss();

        // A raw list, so one variable can hold the data of each of the three result types.
        List data;
        String failureMsg = null;

        if (event.orgResult != null) {
            data = event.orgResult.getData();
            if (data == null || data.size() <= 0) {
                failureMsg = event.orgResult.getMessage();
            } else {
                OrganizationBean.getInstance().setOrganizationList(data);
                Intent orgIntent = new Intent(activity, SelectOrganizationActivity.class);
                // Only the organization screen also gets the list as an extra; the department and
                // professional screens read it from their singletons alone. Every element must be
                // Parcelable for this copy to hold it.
                orgIntent.putParcelableArrayListExtra("organization", new ArrayList<Parcelable>(data));
                activity.startActivity(orgIntent);
                return;
            }
        } else if (event.deptResult != null) {
            data = event.deptResult.getData();
            if (data == null || data.size() <= 0) {
                failureMsg = event.deptResult.getMessage();
            } else {
                DoctorDeptBean.getInstance().setDeptList(data);
                activity.startActivity(new Intent(activity, SelectDeptActivity.class));
                return;
            }
        } else if (event.proResult != null) {
            data = event.proResult.getData();
            if (data == null || data.size() <= 0) {
                failureMsg = event.proResult.getMessage();
            } else {
                ProfessionalBean.getInstance().setProfessionalList(data);
                activity.startActivity(new Intent(activity, SelectProfessionalActivity.class));
                return;
            }
        }

        // Reached on any failure. For example, orgResult with an empty list and message "no data"
        // shows "no data"; an event with all three results null shows the generic retry text.
        if(Strings.isEmpty((CharSequence) failureMsg)){
            Toasts.show("操作失败，请重试",activity);
        } else {
            Toasts.show(failureMsg,activity);
        }

    }
}
