/*
 * Manages message templates held both on the server and in a local greenDAO table. syncTemplates
 * replaces the local table with the server list. When the fetch fails, it falls back to the local
 * copy, newest LastModified first. addTemplate goes to the server only and returns its result,
 * while saveTemplate writes an entity locally. deleteTemplate calls the server first and removes
 * the local row only on success.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.AppHelper;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.model.dao.MsgTemplateEntityDao;
import com.belrebex.mango.doctor.model.entity.MsgTemplateEntity;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MsgTemplateManager {

    private MsgTemplateEntityDao msgTemplateEntityDao;

    @Inject
    public MsgTemplateManager() {
        msgTemplateEntityDao = DaoManager.getSession().getMsgTemplateEntityDao();
    }

    /**
     * 同步消息模板
     */
    public List<MsgTemplateEntity> syncTemplates() {
        List<MsgTemplateEntity> list = null;
        ApiResult<List<MsgTemplateEntity>> result = Apis.GET_MSG_TEMPLATES.execute();
        if (result.success() && result.data() != null) {
            // Any successful reply with a list, even an empty one, wipes every local template,
            // inserts the new ones one at a time and clears the I_T_N_R flag.
            msgTemplateEntityDao.deleteAll();
            list = result.data();
            for (MsgTemplateEntity temp : list) {
                msgTemplateEntityDao.insert(temp);
            }
            AppHelper.setFlag("I_T_N_R", false);
        } else {
            list = loadLocalTemplates();
        }
        return list;
    }

    /**
     * 加载本地模板
     */
    public List<MsgTemplateEntity> loadLocalTemplates() {
        QueryBuilder<MsgTemplateEntity> queryBuilder = msgTemplateEntityDao.queryBuilder();
        queryBuilder.orderDesc(MsgTemplateEntityDao.Properties.LastModified);
        return queryBuilder.list();
    }

    /**
     * 按内容新增模板
     */
    public ApiResult<MsgTemplateEntity> addTemplate(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        return Apis.ADD_MSG_TEMPLATE.execute(params);
    }

    /**
     * 保存模板
     */
    public boolean saveTemplate(MsgTemplateEntity msgTemp) {
        boolean flag = true;
        try {
            // Insert throws on a duplicate key among other errors; the error is logged and false
            // returned instead of thrown.
            msgTemplateEntityDao.insert(msgTemp);
        } catch (Throwable t) {
            Tags.App.e(t.getMessage(), t);
            flag = false;
        }
        return flag;
    }

    /**
     * 删除模板
     */
    public boolean deleteTemplate(MsgTemplateEntity msgTemp) {
        boolean flag = true;
        // Nothing local changes when the server call fails.
        ApiResult<Boolean> result = Apis.DELETE_MSG_TEMPLATE.execute(msgTemp.getId());
        if (result.success()) {
            msgTemplateEntityDao.delete(msgTemp);
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * 统计模板记录数
     */
    public int countTemplates() {
        QueryBuilder<MsgTemplateEntity> queryBuilder = msgTemplateEntityDao.queryBuilder();
        return (int) queryBuilder.count();
    }
}
