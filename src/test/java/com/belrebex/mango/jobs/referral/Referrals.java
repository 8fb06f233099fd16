package com.belrebex.mango.jobs.referral;

import static com.belrebex.mango.doctor.model.domain.referral.ReferralRecordListDisplayDO.GROUP_DOWN;
import static com.belrebex.mango.doctor.model.domain.referral.ReferralRecordListDisplayDO.GROUP_SUBMIT;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.fragment.referral.BaseCategoryFragment;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Steps the referral job tests share: a doctor with a patient, and screens opened for a result. */
final class Referrals {

    /** The doctor and the patient that doctorWithPatient seeded last. */
    static long doctorId;
    static JsonObject patient;

    private Referrals() {
    }

    /** A referral record of the last seeded doctor and patient on the server, as a submit leaves it, with that status. */
    static JsonObject record(int status, String hospital, String item, String photo) {
        long now = System.currentTimeMillis();
        JsonObject x = new JsonObject();
        x.addProperty("createTime", now);
        x.addProperty("desc_sug", "请协助安排");
        x.addProperty("doctorId", String.valueOf(doctorId));
        x.addProperty("hagreeTime", "");
        x.addProperty("hid", "1");
        x.addProperty("hname", hospital);
        x.addProperty("hrefuseReason", "");
        x.addProperty("mirrUserId", patient.get("id").getAsLong());
        x.addProperty("patientsName", patient.get("realName").getAsString());
        x.addProperty("userName", patient.get("realName").getAsString());
        x.addProperty("referral_tId", "4");
        x.addProperty("referral_type", "1");
        x.addProperty("status", status);
        x.addProperty("typeDesc", item);
        x.addProperty("typeTotalDesc", item);
        x.addProperty("updateTime", "2026-12-16 09:00:00");
        x.addProperty("visitTime", "2026-12-20 上午");
        x.addProperty("photo", photo);
        x.addProperty("_doctorId", doctorId);
        x.addProperty("_slot", "2026-12-20 am");
        AppRun.server().store().insert("referrals", x);
        x.addProperty("orderId", "ZZ" + x.get("id").getAsLong());
        return x;
    }

    /** An attested doctor with one patient on the server, logged in from the app's start; the home screen. */
    static Activity doctorWithPatient(String phone, String patientName) {
        JsonObject doctor = AppRun.server().store().addDoctor(phone, "secret1", "王医生");
        doctor.addProperty("examineState", "3");
        long doctorId = doctor.get("id").getAsLong();
        JsonObject p = new JsonObject();
        p.addProperty("doctorId", doctorId);
        p.addProperty("noteName", "");
        p.addProperty("realName", patientName);
        p.addProperty("note", "");
        p.addProperty("sign", 1);
        p.addProperty("doctorUseState", 1);
        p.addProperty("photoAddress", "");
        p.addProperty("phoneNum", "13900000001");
        p.addProperty("isBuilt", 1);
        p.addProperty("sex", "女");
        p.addProperty("idCardNum", "");
        p.addProperty("maternal", "-1");
        p.addProperty("isPay", 0);
        p.addProperty("perfect", 0);
        p.addProperty("createTime", "2026-01-05 09:00:00");
        p.addProperty("lastModifiedTime", AppRun.server().store().clock());
        p.addProperty("_mt", AppRun.server().store().clock());
        p.addProperty("_doctorId", doctorId);
        AppRun.server().store().insert("patients", p);
        Referrals.doctorId = doctorId;
        Referrals.patient = p;
        Activity login = AppRun.toLogin();
        AppRun.typeLogin(login, phone, "secret1");
        Activity home = AppRun.follow(login);
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DaoManager.getSession().getPatientEntityDao().count() > 0;
            }
        });
        return home;
    }

    /** Taps a view the screen binds, then lets the main looper run, as time passes between a user's taps. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Shows the home screen's tab with that id (11 home, 12 patients, 13 find, 14 me). */
    static void tab(final Activity home, int id) {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Home_Tab_" + id);
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    /** A small PNG in the app's cache, as a gallery would hand it over. */
    static File photo(Activity activity, String name) throws Throwable {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps a group of the referral records (0 submitted, 1 to agree, 2 done) once the list has loaded. */
    static ExpandableListView openGroup(Activity records, final int group) {
        final ExpandableListView list = (ExpandableListView) records.findViewById(R.id.referral_record_lv);
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getExpandableListAdapter().getChildrenCount(GROUP_SUBMIT) > 0
                        || list.getExpandableListAdapter().getChildrenCount(GROUP_DOWN) > 0;
            }
        });
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        list.performItemClick(list.getExpandableListAdapter().getGroupView(group, false, null, list), flat,
                list.getExpandableListAdapter().getGroupId(group));
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.isGroupExpanded(group);
            }
        });
        return list;
    }

    /** The page of that type the category screen has attached, once it has one with a list. */
    static <T extends BaseCategoryFragment> T page(final Activity categories, final Class<T> type) {
        final Object[] out = new Object[1];
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : ((FragmentActivity) categories).getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(f) && ((BaseCategoryFragment) f).getListView() != null) {
                        out[0] = f;
                        return true;
                    }
                }
                return false;
            }
        });
        return type.cast(out[0]);
    }

    /** The intent of the next screen the activity starts, once it has started one. */
    static Intent started(final Activity from) {
        final Intent[] out = new Intent[1];
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                out[0] = shadowOf(from).getNextStartedActivity();
                return out[0] != null;
            }
        });
        return out[0];
    }

    /** Hands what the finished child set back to the parent that started it with this intent. */
    static void back(Activity parent, Intent started, Activity child) {
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    /** Waits until the list shows a row whose text holds the given text, and taps it. */
    static void tapRow(final android.widget.AbsListView list, final String text) {
        final View[] row = new View[1];
        final int[] at = {-1};
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (rowText(list.getChildAt(i)).contains(text)) {
                        row[0] = list.getChildAt(i);
                        at[0] = list.getFirstVisiblePosition() + i;
                        return true;
                    }
                }
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    View v = list.getAdapter().getView(i, null, list);
                    if (rowText(v).contains(text)) {
                        row[0] = v;
                        at[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        list.performItemClick(row[0], at[0], list.getAdapter().getItemId(at[0]));
    }

    static String rowText(View row) {
        return AppRun.text(row);
    }
}
