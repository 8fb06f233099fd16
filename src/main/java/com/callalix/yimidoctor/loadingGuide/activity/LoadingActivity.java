/*
 * Splash screen that prepares local data, picks the next screen and starts background syncing in
 * one fixed sequence from onCreate. With an empty stored phone number the guide is scheduled after
 * a delay; with a phone but no token the login screen opens at once; with both, home is scheduled
 * after the same delay. The delayed routes are messages sent to a LoadingHandler built with this
 * activity. Push alias setup and doctor sync run after routing whichever branch was taken, because
 * finish() does not stop the rest of onCreate.
 */
package com.callalix.yimidoctor.loadingGuide.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.home.activity.HomeActivity;
import com.callalix.yimidoctor.home.bean.GridViewItem;
import com.callalix.yimidoctor.home.data.HomeGridManager;
import com.callalix.yimidoctor.home.init.HomeInitializer;
import com.callalix.yimidoctor.loadingGuide.task.StartupTasks;
import com.callalix.yimidoctor.loginRegistor.login.activity.LoginActivity;
import com.callalix.yimidoctor.loginRegistor.login.helper.LoginService;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorBean;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.db.PatientManager;
import com.callalix.yimidoctor.patientManager.loader.DoctorInfoLoader;
import com.callalix.yimidoctor.patientManager.loader.save.PatientInfoSaver;
import com.callalix.yimidoctor.serve.storage.CreditsStorage;
import com.callalix.yimidoctor.serve.helper.CallHelper;
import com.callalix.yimidoctor.serve.helper.ServeHelper;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.PreferenceHelper;
import com.callalix.yimidoctor.util.BitmapUtil;
import com.callalix.yimidoctor.util.DateUtil;
import com.callalix.yimidoctor.util.StorageUtil;
import com.callalix.yimidoctor.util.LastRunPrefs;
import com.callalix.yimidoctor.util.ImageUrlUtil;
import com.callalix.yimidoctor.util.stats.AnalyticsReporter;
import com.callalix.yimidoctor.versionManager.check.UpdateChecker;
import com.callalix.yimidoctor.versionManager.listener.VersionCheckListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 开始页，一个loadingactivity，进去首页
 * 
 */
@SuppressLint("HandlerLeak")
public class LoadingActivity extends BaseActivity {
	
	/**
	 * what codes for the delayed messages sent to LoadingHandler; the two values must stay
	 * distinct.
	 */
	private static final int MSG_GO_HOME = 1000;

	private static final int MSG_GO_GUIDE = 1001;

	/**
	 * 3 * 1000L is 3000 ms, the delay used for both the guide and the home message.
	 */
	private static final long SPLASH_DELAY = 3 * 1000L;
	private Handler handler = new LoadingHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageName("");
		setContentView(R.layout.loading);
		
		initVersionCheck();
		TextView versionTxt = (TextView) findViewById(R.id.version);
		versionTxt.setText(getString(R.string.app_version) + "");
		prepareLocalData();
		checkDailyUpdate();
		routeByLoginState();
		initPush();
		syncDoctorData();
		initStatusBar();
	}

	public void initVersionCheck() {
		UpdateChecker.checkUpdate(this, new VersionCheckListener(getApplicationContext()));
	}

	private void prepareLocalData() {
		// The condition is only that the stored last run time equals 0L; any other stored value
		// skips the whole block.
		boolean firstRunToday = LastRunPrefs.getLastRunTime(this) == 0L;
		if (firstRunToday) {
			String doctorId = DoctorSharepreferenceBean.getDoctorID(this);

			// 用户信息
			DoctorInfoLoader.load(this, DoctorSharepreferenceBean.getPhoneNum(this), "");
			// A new DoctorBean with only its examine state set, read from the same preferences, is
			// passed to saveDoctorBean.
			DoctorBean sharedDoctor = new DoctorBean();
			sharedDoctor.setExamineState(DoctorSharepreferenceBean.getExamineState(this));// 用户审核信息
			DoctorSharepreferenceBean.saveDoctorBean(this, sharedDoctor);

			// Uses the doctor ID read at the top of this block; init() is called before start() on
			// the returned manager.
			PatientManager.getInstance(this, doctorId).init().start();
			CreditsStorage.getInstance(this).reset().apply();

			// Seeds the home grid with the three built-in entries.
			loadHomeGrid();

		}

		// The bundled video is copied from assets only when the /mango/video path under the
		// storage root does not exist; an IOException is printed and the copy is dropped.
		File filePath = new File(StorageUtil.getRootPath() + "/mango/video");
		if (!filePath.exists()) {
			AssetManager am = getAssets();
			InputStream is = null;
			try {
				is = am.open("referralvideo.mp4");
				StorageUtil su = new StorageUtil();
				su.saveFile("/mango/video", "referralvideo.mp4", is);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * <pre>
	 *     每天更新一次用户信息
	 * </pre>
	 */
	@SuppressLint("SimpleDateFormat")
	private void checkDailyUpdate() {
		String curYMD = DateUtil.format(System.currentTimeMillis(),
				new SimpleDateFormat("yyyy-MM-dd"));
		String lastRunDate = LastRunPrefs.getLastRunDate(this);
		// Strings in yyyy-MM-dd form are compared, so the session refresh runs at most once per
		// calendar day as long as the stored date is updated; a null stored date also triggers it,
		// since equals(null) is false.
		if (!curYMD.equals(lastRunDate)) {
			refreshUserSession();
		}
	}

	private void routeByLoginState() {
		String phone = DoctorSharepreferenceBean.getPhoneNum(this);
		String token = DoctorSharepreferenceBean.getToken(this);

		// An empty phone number, whether null or empty string, means no doctor has signed in on
		// this device, so the guide is shown.
		if (TextUtils.isEmpty(phone)) {
			// 首次登录,导引页
			handler.sendEmptyMessageDelayed(MSG_GO_GUIDE, SPLASH_DELAY);
		} else {
			if (TextUtils.isEmpty(token)) {
				// No delay in this branch: login opens immediately and the splash finishes.
				startActivity(new Intent(this, LoginActivity.class));
				LoadingActivity.this.finish();
			} else {
				handler.sendEmptyMessageDelayed(MSG_GO_HOME, SPLASH_DELAY);
			}
		}
	}

	/**
	 * Finishing keeps back navigation from returning to the splash screen; the same holds in
	 * goGuide.
	 */
	final void goHome() {
		startActivity(new Intent(LoadingActivity.this, HomeActivity.class));
		LoadingActivity.this.finish();
	}

	final void goGuide() {
		startActivity(new Intent(LoadingActivity.this, GuideActivity.class));
		LoadingActivity.this.finish();
	}

	final void initServeAndStats() {

		CallHelper.init(this);

		// The stored time defaults to 0L when absent; after HomeInitializer runs it is replaced by
		// the current time, so the next check measures from that moment.
		long lastRunTime = PreferenceHelper.getLong(
				LoadingActivity.this, "", "", 0L);
		boolean isFirstRunToday = DateUtil.isDaysPassed(lastRunTime, 1);

		if (isFirstRunToday) {
			HomeInitializer.init(this);
			PreferenceHelper.putLong(LoadingActivity.this, "", "", new Date().getTime());
		}
	}

	/**
	 * 初始化极光推送相关内容，登陆用户使用doctor[id]，否则使用nologin
	 */
	private void initPush() {
		// Push is resumed first if it was stopped, so the alias set below applies to an active
		// registration.
		if (JPushInterface.isPushStopped(getApplicationContext())) {
			JPushInterface.resumePush(getApplicationContext());
		}

		String doctorID = DoctorSharepreferenceBean.getDoctorID(this);
		// For doctor ID 57 the alias is "doctor57"; an empty ID or "0" gives "nologin". Tags are
		// passed as null.
		String alias = "doctor" + doctorID;
		if (TextUtils.isEmpty(doctorID) || "0".equals(doctorID)) {
			alias = "nologin";
		}
		JPushInterface.setAliasAndTags(getApplicationContext(), alias, null);
	}

	private void syncDoctorData() {
		String doctorId = DoctorSharepreferenceBean.getDoctorID(this);
		String token = DoctorSharepreferenceBean.getToken(this);
		// The doctor sync always runs, with false as its flag, whatever the token holds.
		StartupTasks.syncDoctor(this, doctorId, false);

		// Token-based sync is skipped for a null token, for "0" and for the empty string.
		if (token != null && !"0".equals(token) && !"".equals(token)) {
			StartupTasks.syncWithToken(this);
		}
	}

	private void loadHomeGrid() {
		// Each entry gets an icon decoded from a drawable and turned into a string by BitmapUtil,
		// type "native", an action key and a sort value; the three entries are sorted 1, 2 and 3.
		List<GridViewItem> grids = new ArrayList<GridViewItem>();
		GridViewItem gvitem = new GridViewItem();
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_referral);
		String str = BitmapUtil.bitmapToString(bmp);
		gvitem.setAvatar(str);
		gvitem.setMainTitle("");
		gvitem.setType("native");
		gvitem.setViceTitle("安排患者转院就诊");
		gvitem.setActionOrLink("nf_referral");
		gvitem.setSort(1);
		grids.add(gvitem);

		gvitem = new GridViewItem();
		bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_friend);
		str = BitmapUtil.bitmapToString(bmp);
		gvitem.setAvatar(str);
		gvitem.setMainTitle("");
		gvitem.setType("native");
		gvitem.setViceTitle("邀请同行加入芒果");
		gvitem.setActionOrLink("invitate");
		gvitem.setSort(2);
		grids.add(gvitem);

		gvitem = new GridViewItem();
		bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_add);
		str = BitmapUtil.bitmapToString(bmp);
		gvitem.setAvatar(str);
		gvitem.setMainTitle("");
		gvitem.setType("native");
		gvitem.setViceTitle("");
		gvitem.setActionOrLink("addPatient");
		gvitem.setSort(3);
		grids.add(gvitem);

		// The list replaces nothing here; it is passed whole to HomeGridManager.saveItems.
		HomeGridManager.getInstance(this).saveItems(grids);
	}

	private void initStatusBar() {
		// Its only action is AnalyticsReporter.init(false).
		AnalyticsReporter.init(false);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * <p>
	 * 刷新登陆用户的信息
	 * </p>
	 */
	private void refreshUserSession() {

		// The four boolean flags are passed straight to refreshLoginInfo.
		LoginService.refreshLoginInfo(this, false, false, false, true);

		String token = DoctorSharepreferenceBean.getToken(this);
		// Serve, patient and call refreshes are skipped when the token is "0"; the image URL
		// update below runs in every case.
		if (!token.equals("0")) {
			ServeHelper.refresh(this, true);
			PatientInfoSaver.save(this, true);
			CallHelper.sync(this, false, true);
		}
		ImageUrlUtil.update(this, false);
	}

}
