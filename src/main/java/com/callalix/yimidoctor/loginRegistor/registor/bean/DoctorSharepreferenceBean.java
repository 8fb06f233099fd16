/*
 * Keeps the logged-in doctor's profile in one preferences file, "doctor", through PreferenceUtil,
 * using one key per field and a pair of static save and get methods for each. saveDoctorBean
 * splits a DoctorBean into those keys, storing the title, department and organization each as an
 * id key and a name key. getDoctorBean rebuilds a DoctorBean from the keys, with a default for
 * each key that is missing. An invite code is held in memory only and can be read once. Flags for
 * a demo account, a dialog and clinic time share the same file, and deleteDoctorInfo wipes it all.
 */
package com.callalix.yimidoctor.loginRegistor.registor.bean;

import android.content.Context;

import com.callalix.yimidoctor.util.PreferenceUtil;

public class DoctorSharepreferenceBean {
	/**
	 * Every key below lives in this one file, so clearing it removes the profile, the per-doctor
	 * image URLs and every flag together.
	 */
	private static String fileName="doctor";
	 
	/**
	 * Held only in memory and never written to the file; it is lost when the process ends.
	 */
	private static String registorInvitingCode;
	
	
	/**
	 * A one-shot read: it returns the saved code and resets the field to null, so a second call
	 * returns null until the code is saved again.
	 */
	public static String getRegistorInvitingCode() {
		final String registorInvitingCode=DoctorSharepreferenceBean.registorInvitingCode;
		DoctorSharepreferenceBean.registorInvitingCode=null;
		return registorInvitingCode;
	}

	public static void saveRegisotorInvitingCode(String registorInvitingCode) {
		DoctorSharepreferenceBean.registorInvitingCode = registorInvitingCode;
	}
	
	/**
	 * Writes a fixed sample profile through saveDoctorBean, then sets experienceStatus to true so
	 * that isExpericeneStatus() reports the demo account.
	 */
	public static void saveExperienceDoctor(Context context){
		DoctorBean doctorBean=new DoctorBean();
		doctorBean.setId("0");
		doctorBean.setName("李明");
		doctorBean.setExamineState(2);
		doctorBean.setOrganizationName("示例街道卫生服务中心");
		doctorBean.setDeptName("全科");
		doctorBean.setTitleName("主治医师");
		doctorBean.setCardNum("0069");
		doctorBean.setSpeciality("擅长高血脂，高血压，糖尿病等慢性病防治与治疗");
		saveDoctorBean(context, doctorBean);
		setExperienceStatus(context, true);
	}
	
	public static void saveDoctorBean(Context context,DoctorBean doctorBean){
		// A null bean is ignored and no key changes.
		if (doctorBean!=null) {
			String token=doctorBean.getToken();
			// "0" is the default token and is not stored
			if (!token.equals("0")) {
				// Skipping "0" keeps a previously stored token when the bean passed in carries the
				// default.
				saveToken(context, token);
			}
			// The password and invitation codes are not part of this save; only their own save
			// methods store them.
			saveDoctorID(context, doctorBean.getId());
			saveDoctorName(context, doctorBean.getName());
			savePhoneNum(context, doctorBean.getPhoneNum());
			saveCardNum(context, doctorBean.getCardNum());
			// The title is flattened into the professionalId and professionalName keys through a
			// temporary ProfessionalBean; the department and organization below are stored the
			// same way.
			ProfessionalBean professionalBean=new ProfessionalBean();
			professionalBean.setId(doctorBean.getTitleId());
			professionalBean.setName(doctorBean.getTitleName());
			saveProfessionalBean(context, professionalBean);
			DoctorDetpBean detpBean=new DoctorDetpBean();
			detpBean.setId(doctorBean.getDeptId());
			detpBean.setName(doctorBean.getDeptName());
			saveDoctorDetpBean(context, detpBean);
			OrganizationBean organizationBean=new OrganizationBean();
			organizationBean.setId(doctorBean.getOrganizationId());
			organizationBean.setName(doctorBean.getOrganizationName());
			saveOrganizationBean(context, organizationBean);
			saveExamineState(context, doctorBean.getExamineState());
			saveExaminePhoto(context, doctorBean.getExaminePhoto());
			saveSpeciality(context, doctorBean.getSpeciality());
			saveCreateTime(context, doctorBean.getCreateTime());
			saveHeadPhoto(context, doctorBean.getHeadPhoto());
			saveIntegralTotal(context, doctorBean.getIntegralTotal());
			saveMoney(context, doctorBean.getMoney());
		}
	}
	
	public static DoctorBean getDoctorBean(Context context){
		// Each field uses its getter's default when its key is missing. Right after
		// deleteDoctorInfo, for example, the token, id and the title, department and organization
		// ids are all "0", money is "0", examineState is 0, and the remaining strings are "".
		DoctorBean doctorBean=new DoctorBean();
		doctorBean.setToken(getToken(context));
		doctorBean.setId(getDoctorID(context));
		doctorBean.setName(getDoctorName(context));
		doctorBean.setPhoneNum(getPhoneNum(context));
		// The password is read here even though saveDoctorBean never writes it, so its value comes
		// from savePassword alone.
		doctorBean.setPassword(getPasswod(context));
		doctorBean.setCardNum(getCardNum(context));
		ProfessionalBean professionalBean=getProfessionalBean(context);
		String professionalId=professionalBean.getId();
		String professionalName=professionalBean.getName();
		doctorBean.setTitleId(professionalId);
		doctorBean.setTitleName(professionalName);
		DoctorDetpBean detpBean=getDoctorDetpBean(context);
		String detpId=detpBean.getId();
		String detpName=detpBean.getName();
		doctorBean.setDeptId(detpId);
		doctorBean.setDeptName(detpName);
		OrganizationBean organizationBean=getOrganizationBean(context);
		String organizationId=organizationBean.getId();
		String organizationName=organizationBean.getName();
		doctorBean.setOrganizationId(organizationId);
		doctorBean.setOrganizationName(organizationName);
		doctorBean.setExamineState(getExamineState(context));
		doctorBean.setExaminePhoto(getExaminePhoto(context));
		doctorBean.setHeadPhoto(getHeadPhoto(context));
		doctorBean.setSpeciality(getSpeciality(context));
		doctorBean.setCreateTime(getCreateTime(context));
		doctorBean.setIntegralTotal(getIntegralTotal(context));
		doctorBean.setMoney(getMoney(context));
		return doctorBean;
	}
	
	public static void saveDoctorName(Context context,String doctorName){
		PreferenceUtil.saveString(context, fileName, "doctorName", doctorName);
	}
	
	public static String getDoctorName(Context context){
		return PreferenceUtil.getString(context, fileName, "doctorName","");
	}

	public static void savePhoneNum(Context context ,String phoneNum){
		PreferenceUtil.saveString(context, fileName, "phoneNum", phoneNum);
	}
	
	public static String getPhoneNum(Context context){
		return PreferenceUtil.getString(context, fileName, "phoneNum", "");
	}

	public static void saveInvitationCode(Context context,String invitationCode){
		PreferenceUtil.saveString(context, fileName, "invitationCode", invitationCode);
	}
	
	public static String getInvitationCode(Context context){
		return PreferenceUtil.getString(context, fileName, "invitationCode", "");
	}

	public static void saveUserInvitationCode(Context context,String userInvitationCode){
		PreferenceUtil.saveString(context, fileName, "userInvitationCode", userInvitationCode);
	}
	
	public static String getUserInvitationCode(Context context){
		return PreferenceUtil.getString(context, fileName, "userInvitationCode", "");
	}

	public static void savePassword(Context context,String password){
		PreferenceUtil.saveString(context, fileName, "password", password);
	}
	
	public static String getPasswod(Context context){
		return PreferenceUtil.getString(context, fileName, "password", "");
	}

	public static void saveMoney(Context context,String money){
		PreferenceUtil.saveString(context, fileName, "money", money);
	}
	
	public static String getMoney(Context context){
		// Defaults to "0", not "", unlike most string keys here.
		return PreferenceUtil.getString(context, fileName,"money", "0");
	}

	public static void saveCardNum(Context context,String cardNum){
		PreferenceUtil.saveString(context, fileName, "cardNum", cardNum);
	}
	
	public static String getCardNum(Context context){
		return PreferenceUtil.getString(context, fileName, "cardNum", "");
	}

	public static void saveDoctorID(Context context,String doctorID){
		PreferenceUtil.saveString(context, fileName, "doctorID", doctorID);
	}
	
	public static String getDoctorID(Context context){
		// The "0" default also feeds the per-doctor codeImageUrl key below.
		return PreferenceUtil.getString(context, fileName, "doctorID", "0");
	}

	public static  void saveToken(Context context, String token){
		PreferenceUtil.saveString(context, fileName, "token", token);
	}
	
	public static  String getToken(Context context){
		// The default "0" matches the value that saveDoctorBean refuses to store, so a missing
		// token and a skipped token read back the same.
		return PreferenceUtil.getString(context, fileName, "token", "0");
	}

	/**
	 * Only the id and name are stored; the lists, end flag and other bean fields are not kept.
	 */
	public static void saveOrganizationBean(Context context,OrganizationBean organizationBean){
		PreferenceUtil.saveString(context, fileName, "organizationId", organizationBean.getId());
		PreferenceUtil.saveString(context, fileName, "organizationName", organizationBean.getName());
	}
	
	public static OrganizationBean getOrganizationBean(Context context){
		// Returns a new bean holding just the id, defaulting to "0", and the name, defaulting to
		// "".
		OrganizationBean organizationBean=new OrganizationBean();
		organizationBean.setId(PreferenceUtil.getString(context, fileName, "organizationId", "0"));
		organizationBean.setName(PreferenceUtil.getString(context, fileName, "organizationName", ""));
		return organizationBean;
	}

	public static void saveProfessionalBean(Context context,
			ProfessionalBean professionalBean) {
		PreferenceUtil.saveString(context, fileName, "professionalId", professionalBean.getId());
		PreferenceUtil.saveString(context, fileName, "professionalName", professionalBean.getName());
	}
	
	public static ProfessionalBean getProfessionalBean(Context context) {
		// Same layout as the organization pair: only the id (default "0") and name (default "")
		// come back.
		ProfessionalBean professionalBean=new ProfessionalBean();
		professionalBean.setId(PreferenceUtil.getString(context, fileName, "professionalId", "0"));
		professionalBean.setName(PreferenceUtil.getString(context, fileName, "professionalName", ""));
		return professionalBean;
	}

	public static void saveDoctorDetpBean(Context context,DoctorDetpBean doctorDetpBean){
		PreferenceUtil.saveString(context, fileName, "doctorDetpId", doctorDetpBean.getId());
		PreferenceUtil.saveString(context, fileName, "doctorDetpName", doctorDetpBean.getName());
	}
	
	public static DoctorDetpBean getDoctorDetpBean(Context context){
		DoctorDetpBean doctorDetpBean=new DoctorDetpBean();
		doctorDetpBean.setId(PreferenceUtil.getString(context, fileName, "doctorDetpId", "0"));
		doctorDetpBean.setName(PreferenceUtil.getString(context, fileName, "doctorDetpName", ""));
		return doctorDetpBean;
	}

	public static void saveExamineState (Context context,int examineState){
		// Stored as an int, unlike the string fields, and read back with a default of 0.
		PreferenceUtil.saveInt(context, fileName, "examineState", examineState);
	}
	
	public static int getExamineState(Context context){
		return PreferenceUtil.getInt(context, fileName, "examineState", 0);
	}

	public static void saveExaminePhoto (Context context,String examinePhoto){
		PreferenceUtil.saveString(context, fileName, "examinePhoto", examinePhoto);
	}
	
	public static String getExaminePhoto (Context context){
		return PreferenceUtil.getString(context, fileName, "examinePhoto", "");
	}

	/**
	 * Not part of saveDoctorBean or getDoctorBean; only this pair of methods reads and writes it.
	 */
	public static void saveExaminePhotoInSD (Context context,String examinePhotoInSD){
		PreferenceUtil.saveString(context, fileName, "examinePhotoInSD", examinePhotoInSD);
	}
	
	public static String getExaminePhotoInSD (Context context){
		return PreferenceUtil.getString(context, fileName, "examinePhotoInSD", "");
	}

	public static void saveHeadPhoto (Context context,String headPhoto){
		PreferenceUtil.saveString(context, fileName, "headPhoto", headPhoto);
	}
	
	public static String getHeadPhoto (Context context){
		return PreferenceUtil.getString(context, fileName, "headPhoto", "");
	}

	public static void saveSpeciality (Context context,String speciality){
		PreferenceUtil.saveString(context, fileName, "speciality", speciality);
	}
	
	public static String getSpeciality (Context context){
		return PreferenceUtil.getString(context, fileName, "speciality", "");
	}

	public static void saveCreateTime (Context context,String createTime){
		PreferenceUtil.saveString(context, fileName, "createTime", createTime);
	}
	
	public static String getCreateTime (Context context){
		return PreferenceUtil.getString(context, fileName, "createTime", "");
	}

	public static void saveIntegralTotal (Context context,String integralTotal){
		PreferenceUtil.saveString(context, fileName, "integralTotal", integralTotal);
	}
	
	public static String getIntegralTotal (Context context){
		return PreferenceUtil.getString(context, fileName, "integralTotal", "");
	}
	
	//保存弹窗提示的值
	public static void saveDialogShowForAttestationFail(Context context,boolean boo){
		PreferenceUtil.saveBoolean(context, fileName, "showDialogForAttestationFail", boo);
	}
	
	//读取弹窗提示的值
	public static boolean getDialogShowForAttestationFail(Context context){
		return PreferenceUtil.getBoolean(context, fileName, "showDialogForAttestationFail", false);
	}
	
	public static void saveCodeImageUrl(Context context ,String codeImageUrl){
		// The key is scoped to the stored doctor id. With id "12" the key is "codeImageUrl:12",
		// and with no stored id it is "codeImageUrl:0", so the doctor id has to be saved first for
		// the URL to land under the right doctor.
		final String key="codeImageUrl:"+getDoctorID(context);
		PreferenceUtil.saveString(context, fileName, key, codeImageUrl);
	}
	
	public static String getCodeImageUrl(Context context){
		final String key="codeImageUrl:"+getDoctorID(context);
		// Looks up the key for whichever doctor id is stored now, so after the id changes, the URL
		// saved under the previous id is no longer found.
		return PreferenceUtil.getString(context, fileName, key, "");
	}
	
	/**
	 * 体验账号标识
	 * @param context
	 * @param isExpericence
	 */
	public static void setExperienceStatus(Context context,boolean isExpericence){
		// Set to true by saveExperienceDoctor; the flag stays until it is set again or the file is
		// cleared.
		PreferenceUtil.saveBoolean(context, fileName, "experienceStatus", isExpericence);
	}
	
	/**
	 * 获取体验账号标识
	 * @param context
	 */
	public static boolean isExpericeneStatus(Context context){
		return PreferenceUtil.getBoolean(context, fileName, "experienceStatus", false);
	}
	
	/**
	 * 设置业务模块查询时门诊时间标识
	 * @param context
	 * @param isReturn
	 */
	public static void setDoctorClinicTimeStatus(Context context ,boolean isReturn){
		PreferenceUtil.saveBoolean(context, fileName, "doctorClinicTime", isReturn);
	}
	
	/**
	 * 获取业务模块查询时门诊时间标识
	 * @param context
	 */
	public static boolean getDoctorClinicTimeStatus(Context context){
		return PreferenceUtil.getBoolean(context, fileName, "doctorClinicTime", false);
	}
	
	/**
	 * 清除个人资息
	 * @param context
	 */
	public static void deleteDoctorInfo(Context context){
		// Removes every key in the "doctor" file, but not the in-memory invite code.
		PreferenceUtil.clear(context, fileName);
	}
}
