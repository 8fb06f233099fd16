/*
 * Supplies the entries of a discovery list from a local table, from the server, or from a fixed
 * built-in set. loadFindEntities chooses by its refresh flag: without refresh it reads the table,
 * and with refresh it calls the list API and, on a usable reply, replaces the table so later
 * non-refresh calls read the server data. Every path that finds no usable data falls back to
 * defaultFindEntities, which never writes to the table.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.dao.FindEntityDao;
import com.belrebex.mango.doctor.model.entity.FindEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FindManager {

    /**
     * The defaults pair TYPE_NATIVE with action keys and TYPE_HTML5 with a web address in
     * actionOrLink.
     */
    public static final String TYPE_NATIVE = "native";  //本地跳页
    public static final String TYPE_HTML5 = "html5";  //H5


    /**
     * Taken from DaoManager's session while the instance is being constructed, before the
     * constructor body runs.
     */
    private FindEntityDao findEntityDao = DaoManager.getSession().getFindEntityDao();

    @Inject
    public FindManager() {

    }

    public List<FindEntity> loadFindEntities(boolean isRefresh){
        List<FindEntity> list;
        if (!isRefresh){
            list = findEntityDao.loadAll();
            // Null or fewer than 5 rows (e.g. 3 cached) counts as unusable and yields the six
            // defaults, which are not saved.
            if (list == null || list.size() < 5){
                list = defaultFindEntities();
            }
        }else{
            // execute returns the reply directly, so this branch waits on the network.
            ApiResult<List<FindEntity>> result = Apis.GET_FIND_LIST.execute();
            if (result.success()){
                List<FindEntity> data = result.data();
                if (data != null && data.size()!=0){
                    // Clearing before inserting leaves the table holding exactly this list, so
                    // entries the server dropped don't remain.
                    findEntityDao.deleteAll();
                    findEntityDao.insertOrReplaceInTx(data);
                    list = result.data();
                }else{
                    // An empty list or a failed call keeps the cached rows and returns the
                    // defaults.
                    list = defaultFindEntities();
                }
            }else{
                list = defaultFindEntities();
            }
        }
        return list;
    }

    /**
     * Ids run 1 to 6 and match the sort values; images are R.mipmap resource ids, and only the
     * first two entries set a footImg.
     */
    public List<FindEntity> defaultFindEntities(){
        List<FindEntity> entities = new ArrayList<>();
        FindEntity findEntity1 = new FindEntity();
        findEntity1.setMainTitle("查找医院");
        findEntity1.setViceTitle("已开通34168家医院");
        findEntity1.setActionOrLink("search_hospital");
        findEntity1.setType(TYPE_NATIVE);
        findEntity1.setImg(R.mipmap.icon_search_hosptal);
        findEntity1.setFootImg(R.mipmap.icon_new);
        findEntity1.setSort(1);
        findEntity1.setId(1L);
        entities.add(findEntity1);

        FindEntity findEntity2 = new FindEntity();
        findEntity2.setMainTitle("预约转诊");
        findEntity2.setViceTitle("便捷转诊 爱心奖励");
        findEntity2.setActionOrLink("nf_referral");
        findEntity2.setType(TYPE_NATIVE);
        findEntity2.setImg(R.mipmap.icon_referral);
        findEntity2.setFootImg(R.mipmap.icon_hot);
        findEntity2.setSort(2);
        findEntity2.setId(2L);
        entities.add(findEntity2);

        FindEntity findEntity3 = new FindEntity();
        findEntity3.setMainTitle("检验值查询");
        findEntity3.setViceTitle("专业术语 即查即知");
        findEntity3.setActionOrLink("test_value_search");
        findEntity3.setType(TYPE_NATIVE);
        findEntity3.setImg(R.mipmap.icon_test_value);
        findEntity3.setSort(3);
        findEntity3.setId(3L);
        entities.add(findEntity3);

        FindEntity findEntity4 = new FindEntity();
        findEntity4.setMainTitle("药品查询");
        findEntity4.setViceTitle("药品信息 随时查用");
        findEntity4.setActionOrLink("drug_inquiry");
        findEntity4.setType(TYPE_NATIVE);
        findEntity4.setImg(R.mipmap.icon_search_drugs);
        findEntity4.setSort(4);
        findEntity4.setId(4L);
        entities.add(findEntity4);

        FindEntity findEntity5 = new FindEntity();
        findEntity5.setMainTitle("健康宣教");
        findEntity5.setViceTitle("医疗知识 快速分享");
        findEntity5.setActionOrLink("health_publicity");
        findEntity5.setType(TYPE_NATIVE);
        findEntity5.setImg(R.mipmap.icon_health_publicity);
        findEntity5.setSort(5);
        findEntity5.setId(5L);
        entities.add(findEntity5);

        FindEntity findEntity6 = new FindEntity();
        findEntity6.setMainTitle("名医馆");
        findEntity6.setViceTitle("已合作数百名三甲名医");
        findEntity6.setActionOrLink("http://h5.server.doctorapp.example/sop/page/pv/famous-doctors/home.html");
        findEntity6.setType(TYPE_HTML5);
        findEntity6.setImg(R.mipmap.icon_mingyiguan);
        findEntity6.setSort(6);
        findEntity6.setId(6L);
        entities.add(findEntity6);

        return entities;
    }
}
