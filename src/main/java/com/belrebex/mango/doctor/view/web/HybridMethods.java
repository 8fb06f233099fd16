/*
 * Maps bridge calls from web pages to executor objects. Each constant pairs a BaseExecute with a
 * short name that is advertised to the page. Hybrid.parseUrl resolves a URL path with valueOf
 * after turning "/" into "_", so "webview/closeweb" becomes webview_closeweb. getSupports builds
 * the advertised name map and also fills keyPams, which findByName reads. Executors are created
 * once, when the enum is initialized, and are shared by every call.
 */
package com.belrebex.mango.doctor.view.web;

import android.content.Intent;
import android.text.TextUtils;

import com.belrebex.mango.doctor.view.activity.me.AttestationActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.doctor.view.web.execute.BaseExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.CallExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.CheckUpdateExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.CloseExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.CopyExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.ErrorExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.LocalExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.OpenWebExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.ReloadPatientInfoExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.ReturnWebviewExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.SelectPatientExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.SetShareBtnExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.ShareExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.ShowActivityExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.ShowLoadingExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.ShowMethodExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.ShowTipExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.StartShakeExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.StopShakeExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.VibratorExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.WebTimeoutExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.setBtnExecute;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * JS 的扩展参数
 * 
 * 规则:
 * webview_: web操作相关的JS事件
 * others: 其他部分
 */
public enum HybridMethods {
    
    webview_closeweb(new CloseExecute(), "closeweb"),
    webview_error(new ErrorExecute(), "error"),
    webview_timeout(new WebTimeoutExecute(), "timeout"),
    webview_opennewweb(new OpenWebExecute(), "opennewweb"),
    webview_addBtn(new setBtnExecute(), "addBtn"),
    webview_addShareBtn(new SetShareBtnExecute(), "addShareBtn"),
    webview_getSurpportedAPIs(new ShowMethodExecute(), "getSurpportedAPIs"),
    webview_showtips(new ShowTipExecute(), "showtips"),
    webview_loading(new ShowLoadingExecute(), "loading"),
    webview_share(new ShareExecute(), "share"),
    webview_returnWebview(new ReturnWebviewExecute(), "returnWebview"),
    webview_auth(new ShowActivityExecute(AttestationActivity.class, false), "auth"),
    webview_nf_referral(new ShowActivityExecute(ReferralHomeActivity.class, false), "nf_referral"),
    /**
     * addPatient and nf_addPatient open the same activity and differ only in the short
     * PATIENT_ADD_TYPE extra, 1 here and 2 below; each Intent is built once and reused.
     */
    webview_addPatient(new ShowActivityExecute(PatientAddBySelectActivity.class, false, new Intent().putExtra("PATIENT_ADD_TYPE", (short) 1)), "addPatient"),
    webview_nf_addPatient(new ShowActivityExecute(PatientAddBySelectActivity.class, false, new Intent().putExtra("PATIENT_ADD_TYPE", (short) 2)), "nf_addPatient"),
    webview_nf_callPatient(new CallExecute(), "nf_callPatient"),
    webview_checkUpdate(new CheckUpdateExecute(), "checkUpdate"),
    webview_copy(new CopyExecute(), "copy"),
    webview_refreshDoctorInfo(new ReloadPatientInfoExecute(), "refreshDoctorInfo"),
    webview_startShake(new StartShakeExecute(), "startShake"),
    webview_stopShake(new StopShakeExecute(), "stopShake"),
    webview_vibrate(new VibratorExecute(), "vibrate"),
    webview_selectPatient(new SelectPatientExecute(), "selectPatient"),
    
    /**
     * This constant has no name, so getSupports never advertises it and findByName cannot return
     * it; only valueOf with "local_execute" reaches it.
     */
    local_execute(new LocalExecute())
    ;
    
    //static Map
    private static Map<String, HybridMethods> keyPams = new HashMap<String, HybridMethods>();
    
    private BaseExecute execute;
    private String name;
    
    private HybridMethods(BaseExecute execute) {
        this.execute = execute;
    }
    
    private HybridMethods(BaseExecute execute, String name) {
        this.execute = execute;
        this.name = name;
    }
    
    public BaseExecute getExecute() {
        return execute;
    }
    
    public String getName() {
        return name;
    }
    
    /**
     * Each call builds a fresh result map and rewrites the same entries into keyPams, so repeated
     * calls leave the lookup unchanged.
     */
    public static Map<String, Boolean> getSupports() {
        Map<String, Boolean> result = new HashMap<>();
        HybridMethods[] methods = HybridMethods.values();
        String n = null;
        for (HybridMethods m : methods) {
            n = m.getName();
            if (!TextUtils.isEmpty(n)) {
                result.put(n, true);
                keyPams.put(n, m);
            }
        }
        
        // "bindNativeEvent" is advertised without a matching constant, so
        // findByName("bindNativeEvent") returns null.
        result.put("bindNativeEvent", true);
        return result;
    }
    
    /**
     * Returns null for unknown names, and for every name before getSupports has been called.
     */
    public static HybridMethods findByName(String name) {
        return keyPams.get(name);
    }
}
