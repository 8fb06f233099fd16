/*
 * Reads and writes the boolean key "isFirstIn" in the preference file "referral" through
 * PreferenceHelper, using static methods only.
 */
package com.callalix.yimidoctor.hospitalguide.bean;

import android.content.Context;

import com.callalix.yimidoctor.util.PreferenceHelper;

/**
 * 
 *     保存转诊界面的sharepreference实体类
 */
public class ReferralSharepreferenceBean {
	
	private static String fileName = "referral";
	
	/**
	 *     转诊引导界面保存进入的时间是否是第一次进入
	 * @param context 
	 * @param boo 
	 */
	public static void saveReferralTimeIsFirstIn(Context context,boolean boo){
		PreferenceHelper.saveBoolean(context, fileName, "isFirstIn", boo);
	}
	
	/**
	 *     获取转诊引导界面文件中是否是第一次进入的信息
	 * @param context
	 */
	public static boolean getReferralTimeIsFirstIn(Context context){
		// Falls back to true when nothing has been saved. Callers therefore see true until
		// saveReferralTimeIsFirstIn stores false.
		return PreferenceHelper.getBoolean(context, fileName, "isFirstIn", true);
	}
	
	

}
