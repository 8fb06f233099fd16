package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.doctor.model.dao.WeChatUserEntityDao;
import com.belrebex.mango.doctor.model.entity.WeChatUserEntity;

import javax.inject.Inject;

/**
 * Wraps the WeChat user table.
 */
public final class WeChatUserManager {
    private WeChatUserEntityDao weChatUserDao;

    @Inject
    public WeChatUserManager() {
        weChatUserDao = DaoManager.getSession().getWeChatUserEntityDao();
    }

    /**
     * Looks up by primary key and returns null when no row matches.
     */
    public WeChatUserEntity getUser(Long userId) {
        return weChatUserDao.load(userId);
    }

    public void saveUser(WeChatUserEntity user) {
        // Inserts, or overwrites the row with the same key, inside a transaction.
        weChatUserDao.insertOrReplaceInTx(user);
    }
}
