/*
 * Gives one unit of work access to the twenty DAOs, creating each one on its first request and
 * caching it in a field. A DAO's configuration comes from the map shared with the DaoMaster. The
 * first request for a DAO class registers it with the master and sets up its identity scope with
 * this session's type, and the session then receives a clone. Each getter then registers the new
 * DAO against its entity class with the base session, so entity-based calls on the session can
 * find it. clear() empties the identity scopes held in the shared map.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.sqlite.SQLiteDatabase;

import com.belrebex.mango.doctor.model.entity.BannerEntity;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.entity.DrugSearchEntity;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.model.entity.FindEntity;
import com.belrebex.mango.doctor.model.entity.GZHEntity;
import com.belrebex.mango.doctor.model.entity.GzhMsgEntity;
import com.belrebex.mango.doctor.model.entity.HospitalEntity;
import com.belrebex.mango.doctor.model.entity.MsgTemplateEntity;
import com.belrebex.mango.doctor.model.entity.PatientArchiveEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupMapEntity;
import com.belrebex.mango.doctor.model.entity.PatientReminderEntity;
import com.belrebex.mango.doctor.model.entity.SMSMsgEntity;
import com.belrebex.mango.doctor.model.entity.ServerPackageDoctorEntity;
import com.belrebex.mango.doctor.model.entity.ServerPackageEntity;
import com.belrebex.mango.doctor.model.entity.TestValuesSearchEntity;
import com.belrebex.mango.doctor.model.entity.TopCardEntity;
import com.belrebex.mango.doctor.model.entity.WeChatUserEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * The same map instance the DaoMaster holds, so entries added here are seen by every session
     * of that master.
     */
    private final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap;
    /**
     * Applied only when this session is the first to register a DAO class; a config already in the
     * map keeps the scope type it was given earlier.
     */
    private final IdentityScopeType type;
    private final DaoMaster daoMaster;

    /**
     * Null until the matching getter runs; every DAO field follows the same pattern.
     */
    private FeedsEntityDao feedsEntityDao;
    private TopCardEntityDao topCardEntityDao;
    private DrugSearchEntityDao drugSearchEntityDao;
    private TestValuesSearchEntityDao testValuesSearchEntityDao;
    private PatientEntityDao patientEntityDao;
    private WeChatUserEntityDao weChatUserEntityDao;
    private PatientGroupEntityDao patientGroupEntityDao;
    private PatientGroupMapEntityDao patientGroupMapEntityDao;
    private PatientReminderEntityDao patientReminderEntityDao;
    private ServerPackageEntityDao serverPackageEntityDao;
    private ServerPackageDoctorEntityDao serverPackageDoctorEntityDao;
    private ChatEntityDao chatEntityDao;
    private HospitalEntityDao hospitalEntityDao;
    private FindEntityDao findEntityDao;
    private GZHEntityDao gzhEntityDao;
    private GzhMsgEntityDao gzhMsgEntityDao;
    private MsgTemplateEntityDao msgTemplateEntityDao;
    private PatientArchiveEntityDao patientArchiveEntityDao;
    private BannerEntityDao bannerEntityDao;
    private SMSMsgEntityDao sMSMsgEntityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap, DaoMaster daoMaster) {
        // The base session keeps db for its own operations; no DAO is built here.
        super(db);

        this.daoConfigMap = daoConfigMap;
        this.type = type;
        this.daoMaster = daoMaster;
    }
    
    /**
     * Only cached entities are discarded; database rows and the DAO instances cached in this
     * session's fields stay.
     */
    public void clear() {
        // Works on the configs in the shared map, so it also clears scopes for DAO classes that
        // other sessions of the same master registered.
        for (DaoConfig config : daoConfigMap.values()) {
            config.getIdentityScope().clear();
        }
    }

    private DaoConfig getDaoConfig(Class<? extends AbstractDao<?, ?>> clazz) {
        // Checks for an existing entry first and registers only on a miss. For example, a second
        // call for ChatEntityDao.class finds the entry and skips initIdentityScope.
        DaoConfig daoConfig = daoConfigMap.get(clazz);
        if (daoConfig == null) {
            daoMaster.registerDaoClass(clazz);
            daoConfig = daoConfigMap.get(clazz);
            daoConfig.initIdentityScope(type);
        }
        // Each caller gets a clone, so a DAO holds its own config object rather than the map
        // entry.
        return daoConfig.clone();
    }

    public FeedsEntityDao getFeedsEntityDao() {
        // The first call builds the DAO and registers it; later calls return the cached instance,
        // so all callers in this session share one FeedsEntityDao.
        if (feedsEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(FeedsEntityDao.class);
            feedsEntityDao = new FeedsEntityDao(daoConfig, this);
            // Maps FeedsEntity to this DAO in the base session. Until this getter has run once,
            // the session has no DAO registered for FeedsEntity.
            registerDao(FeedsEntity.class, feedsEntityDao);
        }
        return feedsEntityDao;
    }

    public TopCardEntityDao getTopCardEntityDao() {
        // The class passed to getDaoConfig must be the DAO constructed below, because the config
        // carries that DAO's table and columns.
        if (topCardEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(TopCardEntityDao.class);
            topCardEntityDao = new TopCardEntityDao(daoConfig, this);
            registerDao(TopCardEntity.class, topCardEntityDao);
        }
        return topCardEntityDao;
    }

    public DrugSearchEntityDao getDrugSearchEntityDao() {
        if (drugSearchEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(DrugSearchEntityDao.class);
            drugSearchEntityDao = new DrugSearchEntityDao(daoConfig, this);
            registerDao(DrugSearchEntity.class, drugSearchEntityDao);
        }
        return drugSearchEntityDao;
    }

    public TestValuesSearchEntityDao getTestValuesSearchEntityDao() {
        if (testValuesSearchEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(TestValuesSearchEntityDao.class);
            testValuesSearchEntityDao = new TestValuesSearchEntityDao(daoConfig, this);
            registerDao(TestValuesSearchEntity.class, testValuesSearchEntityDao);
        }
        return testValuesSearchEntityDao;
    }

    public PatientEntityDao getPatientEntityDao() {
        // Same pattern as above; the first call for PatientEntityDao in any session of the master
        // is the one that registers it.
        if (patientEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(PatientEntityDao.class);
            patientEntityDao = new PatientEntityDao(daoConfig, this);
            registerDao(PatientEntity.class, patientEntityDao);
        }
        return patientEntityDao;
    }

    public WeChatUserEntityDao getWeChatUserEntityDao() {
        if (weChatUserEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(WeChatUserEntityDao.class);
            weChatUserEntityDao = new WeChatUserEntityDao(daoConfig, this);
            registerDao(WeChatUserEntity.class, weChatUserEntityDao);
        }
        return weChatUserEntityDao;
    }

    public PatientGroupEntityDao getPatientGroupEntityDao() {
        if (patientGroupEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(PatientGroupEntityDao.class);
            patientGroupEntityDao = new PatientGroupEntityDao(daoConfig, this);
            registerDao(PatientGroupEntity.class, patientGroupEntityDao);
        }
        return patientGroupEntityDao;
    }

    public PatientGroupMapEntityDao getPatientGroupMapEntityDao() {
        if (patientGroupMapEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(PatientGroupMapEntityDao.class);
            patientGroupMapEntityDao = new PatientGroupMapEntityDao(daoConfig, this);
            registerDao(PatientGroupMapEntity.class, patientGroupMapEntityDao);
        }
        return patientGroupMapEntityDao;
    }

    public PatientReminderEntityDao getPatientReminderEntityDao() {
        if (patientReminderEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(PatientReminderEntityDao.class);
            // The cached field is never reset, so clear() empties entity caches but keeps this DAO
            // instance.
            patientReminderEntityDao = new PatientReminderEntityDao(daoConfig, this);
            registerDao(PatientReminderEntity.class, patientReminderEntityDao);
        }
        return patientReminderEntityDao;
    }

    public ServerPackageEntityDao getServerPackageEntityDao() {
        if (serverPackageEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(ServerPackageEntityDao.class);
            serverPackageEntityDao = new ServerPackageEntityDao(daoConfig, this);
            registerDao(ServerPackageEntity.class, serverPackageEntityDao);
        }
        return serverPackageEntityDao;
    }

    public ServerPackageDoctorEntityDao getServerPackageDoctorEntityDao() {
        if (serverPackageDoctorEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(ServerPackageDoctorEntityDao.class);
            serverPackageDoctorEntityDao = new ServerPackageDoctorEntityDao(daoConfig, this);
            registerDao(ServerPackageDoctorEntity.class, serverPackageDoctorEntityDao);
        }
        return serverPackageDoctorEntityDao;
    }

    public ChatEntityDao getChatEntityDao() {
        if (chatEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(ChatEntityDao.class);
            // Uses the two-argument constructor, so ChatEntityDao keeps this session and passes it
            // to each ChatEntity through attachEntity.
            chatEntityDao = new ChatEntityDao(daoConfig, this);
            registerDao(ChatEntity.class, chatEntityDao);
        }
        return chatEntityDao;
    }

    public HospitalEntityDao getHospitalEntityDao() {
        if (hospitalEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(HospitalEntityDao.class);
            hospitalEntityDao = new HospitalEntityDao(daoConfig, this);
            registerDao(HospitalEntity.class, hospitalEntityDao);
        }
        return hospitalEntityDao;
    }

    public FindEntityDao getFindEntityDao() {
        if (findEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(FindEntityDao.class);
            findEntityDao = new FindEntityDao(daoConfig, this);
            registerDao(FindEntity.class, findEntityDao);
        }
        return findEntityDao;
    }

    public GZHEntityDao getGZHEntityDao() {
        if (gzhEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(GZHEntityDao.class);
            gzhEntityDao = new GZHEntityDao(daoConfig, this);
            registerDao(GZHEntity.class, gzhEntityDao);
        }
        return gzhEntityDao;
    }

    public GzhMsgEntityDao getGzhMsgEntityDao() {
        if (gzhMsgEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(GzhMsgEntityDao.class);
            // GzhMsgEntityDao has its own entry in the shared map, separate from GZHEntityDao's,
            // so each gets its own config and identity scope.
            gzhMsgEntityDao = new GzhMsgEntityDao(daoConfig, this);
            registerDao(GzhMsgEntity.class, gzhMsgEntityDao);
        }
        return gzhMsgEntityDao;
    }

    public MsgTemplateEntityDao getMsgTemplateEntityDao() {
        if (msgTemplateEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(MsgTemplateEntityDao.class);
            msgTemplateEntityDao = new MsgTemplateEntityDao(daoConfig, this);
            registerDao(MsgTemplateEntity.class, msgTemplateEntityDao);
        }
        return msgTemplateEntityDao;
    }

    public PatientArchiveEntityDao getPatientArchiveEntityDao() {
        if (patientArchiveEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(PatientArchiveEntityDao.class);
            patientArchiveEntityDao = new PatientArchiveEntityDao(daoConfig, this);
            registerDao(PatientArchiveEntity.class, patientArchiveEntityDao);
        }
        return patientArchiveEntityDao;
    }

    public BannerEntityDao getBannerEntityDao() {
        if (bannerEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(BannerEntityDao.class);
            bannerEntityDao = new BannerEntityDao(daoConfig, this);
            registerDao(BannerEntity.class, bannerEntityDao);
        }
        return bannerEntityDao;
    }

    public SMSMsgEntityDao getSMSMsgEntityDao() {
        // A session can reach an entity type only through a getter of this form, so a table added
        // to DaoMaster.createAllTables also needs a matching field and getter here.
        if (sMSMsgEntityDao == null) {
            DaoConfig daoConfig = getDaoConfig(SMSMsgEntityDao.class);
            sMSMsgEntityDao = new SMSMsgEntityDao(daoConfig, this);
            registerDao(SMSMsgEntity.class, sMSMsgEntityDao);
        }
        return sMSMsgEntityDao;
    }

}
