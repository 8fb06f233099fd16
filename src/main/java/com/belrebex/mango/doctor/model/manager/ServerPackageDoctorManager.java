/*
 * Fetches the current doctor's service packages from the server and caches them in a local
 * greenDAO table. A single save replaces any row with the same key, a list save replaces the whole
 * table, and loads read it back. The manager is scoped per activity through dagger.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.model.dao.ServerPackageDoctorEntityDao;
import com.belrebex.mango.doctor.model.entity.ServerPackageDoctorEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@PerActivity
public final class ServerPackageDoctorManager {

    private final ServerPackageDoctorEntityDao serverPackageDoctorEntityDao;

    @Inject
    public ServerPackageDoctorManager() {
        serverPackageDoctorEntityDao = DaoManager.getSession().getServerPackageDoctorEntityDao();
    }

    public long saveServerPackageDoctor(ServerPackageDoctorEntity serverPackageDoctorEntity) {
        // The row with the same key is deleted before the insert, so saving again replaces the
        // stored entity; returns the row id from the insert.
        ServerPackageDoctorEntity origin = findServerPackageDoctor(serverPackageDoctorEntity);
        if (origin != null) {
            serverPackageDoctorEntityDao.delete(origin);
        }
        return serverPackageDoctorEntityDao.insert(serverPackageDoctorEntity);
    }

    public ApiResult<List<ServerPackageDoctorEntity>> fetchServerPackageDoctors() {
        Map<String, String> params = new HashMap<>();
        params.put("doctorId", String.valueOf(AccountManager.INSTANCE.getAccount().userId));
        // The current account's userId is sent as doctorId; the second map is passed empty.
        return Apis.GET_SERVICE_PACKAGE_DOCTOR.execute(params, Collections.<String, String>emptyMap());
    }

    public void saveServerPackageDoctors(List<ServerPackageDoctorEntity> serverPackageDoctorEntityList) {
        // The table is cleared before the insert, so rows missing from the list disappear; the
        // true flag writes the keys back into the entities.
        serverPackageDoctorEntityDao.deleteAll();
        serverPackageDoctorEntityDao.insertOrReplaceInTx(serverPackageDoctorEntityList, true);
    }

    public List<ServerPackageDoctorEntity> loadServerPackageDoctors() {
        return serverPackageDoctorEntityDao.loadAll();
    }

    public ServerPackageDoctorEntity findServerPackageDoctor(ServerPackageDoctorEntity serverPackageDoctorEntity) {
        // Loads by the key taken from the given entity, returning null if no row has that key.
        return serverPackageDoctorEntityDao.load(serverPackageDoctorEntityDao.getKey(serverPackageDoctorEntity));
    }
}
