/*
 * Keeps one open greenDAO database, named after the user as name plus "-mango-doctor.db", and a
 * session on it. openDbByName closes the old database only when the name changes, and it starts a
 * new session on every call. getSession opens a database lazily from the signed-in account, or for
 * user 0 when there is none. closeSession clears and drops the session but leaves the database
 * open, so the next getSession builds a new session on the same master.
 */
package com.belrebex.mango.doctor.model.manager;

import android.support.annotation.NonNull;

import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.model.dao.DaoMaster;
import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.domain.account.Account;

public final class DaoManager {

    private String currentUserId;
    private DaoMaster master;
    /**
     * volatile lets the unlocked null check in getSession see a session set under the lock.
     */
    private volatile DaoSession session;
    public static final DaoManager instance = new DaoManager();

    public static synchronized void openDbByUserId(int curUserId) {
        openDbByName(Integer.toString(curUserId));
    }

    public static synchronized void openDbByName(@NonNull String name) {
        // The same name keeps the open database and only gets a new session.
        if (!name.equals(instance.currentUserId)) {
            if (instance.master != null && instance.master.getDatabase().isOpen()) {
                instance.master.getDatabase().close();
                Tags.DB.d("close old db oldUserId=%s, userId=%s", instance.currentUserId, name);
            }
            instance.master = new DaoMaster(new DaoMaster.DevOpenHelper(App.getInstance(), name+"-mango-doctor.db", null).getWritableDatabase());
            instance.currentUserId = name;
        }
        instance.session = instance.master.newSession();
    }


    /**
     * 根据当前用户获取session
     */
    @NonNull
    public static DaoSession getSession() {
        // Double-checked lock on DaoManager.class, the same monitor the static synchronized open
        // and close methods hold.
        if (instance.session == null) {
            synchronized (DaoManager.class) {
                if (instance.session == null) {
                    Account curAccount = AccountManager.INSTANCE.getAccount();
                    if (curAccount == null || curAccount.userId == 0) {
                        openDbByUserId(0);
                        Tags.DB.d("init db with userId=0, please check your code!!!!!");
                    } else {
                        openDbByUserId(curAccount.userId);
                        Tags.DB.info("init db success userId=" + curAccount.userId);
                    }
                }
            }
        }
        return instance.session;
    }

    public static synchronized void closeSession() {
        if (instance.session != null) {
            instance.session.clear();
            instance.session = null;
        }
    }

}
