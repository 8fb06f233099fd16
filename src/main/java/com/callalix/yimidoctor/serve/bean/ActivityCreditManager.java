/*
 * Caches credit configuration beans in a static list that is loaded lazily from CreditsStorage and
 * written through to storage on every set. Lookup by id goes through the same lazy load.
 */
package com.callalix.yimidoctor.serve.bean;

import android.content.Context;
import android.util.Log;

import com.callalix.yimidoctor.serve.db.CreditsStorage;
import com.callalix.yimidoctor.util.ListUtil;

import java.util.List;

public class ActivityCreditManager { // 活动积分的信息配置管理
    /**
     * Null means not loaded yet. A non-null result from storage stays cached, and storage is not
     * read again until setCreditsBean replaces it.
     */
    private static List<CreditsBasicBean> creditsBeanList = null;

    public static List<CreditsBasicBean> getAllCreditsBean(Context context) {
        if (null == creditsBeanList) {
            creditsBeanList = CreditsStorage.getInstance(context).getCreditsBeanList();

        }
        return creditsBeanList;
    }


    /**
     * Updates the in-memory cache before persisting, so later reads in this process return entitys
     * without going back to storage.
     */
    public static void setCreditsBean(List<CreditsBasicBean> entitys, Context context) {
        creditsBeanList = entitys;
        Log.e("god", "insert creditsbean");
        CreditsStorage.getInstance(context).saveCreditsBeanList(entitys);
    }


    /**
     * Loads the cache if needed, then returns the first bean whose id equals the argument. It
     * returns null when the list is null or empty, or when no id matches.
     */
    public static CreditsBasicBean getCreditsBeanByID(String id, Context context) {
        creditsBeanList = getAllCreditsBean(context);
        if (ListUtil.isNotEmpty(creditsBeanList)) {
            for (CreditsBasicBean creditsBasicBean : creditsBeanList) {
                if (id.equals(creditsBasicBean.getId())) {
                    return creditsBasicBean;
                }
            }
        }

        return null;
    }
}
