/*
 * Fetches the list of service packages, opens a package, and pages through package users and
 * through service records by state, all on the server. The package list can be cached in a local
 * greenDAO table and loaded back.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.model.dao.ServerPackageEntityDao;
import com.belrebex.mango.doctor.model.domain.me.ServerRecordBean;
import com.belrebex.mango.doctor.model.domain.me.ServicePackageUserBean;
import com.belrebex.mango.doctor.model.entity.ServerPackageDoctorEntity;
import com.belrebex.mango.doctor.model.entity.ServerPackageEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@PerActivity
public final class ServerPackageManager {

    private final ServerPackageEntityDao serverPackageEntityDao;

    @Inject
    public ServerPackageManager() {
        serverPackageEntityDao = DaoManager.getSession().getServerPackageEntityDao();
    }

    public long saveServerPackage(ServerPackageEntity serverPackageEntity) {
        // Plain insert with no check for an existing row, unlike ServerPackageDoctorManager's
        // save; returns the new row id.
        return serverPackageEntityDao.insert(serverPackageEntity);
    }

    public ApiResult<List<ServerPackageEntity>> fetchServerPackages() {
        return Apis.GET_SERVICE_PACKAGES.execute(Collections.<String, String>emptyMap());
    }

    public List<ServerPackageEntity> loadServerPackages() {
        return serverPackageEntityDao.loadAll();
    }

    public void saveServerPackages(List<ServerPackageEntity> serverPackageEntityList) {
        // Everything is deleted, then the list is inserted in one transaction with the keys
        // written back into the entities.
        serverPackageEntityDao.deleteAll();
        serverPackageEntityDao.insertOrReplaceInTx(serverPackageEntityList, true);
    }

    public ApiResult<ServerPackageDoctorEntity> openServerPackage(String packageId) {
        Map<String, String> params = new HashMap<>();
        params.put("packageId", packageId);
        // The answer is a ServerPackageDoctorEntity, the type ServerPackageDoctorManager stores.
        return Apis.POST_SERVICE_PACKAGE.execute(params, Collections.<String, String>emptyMap());
    }

    public ApiResult<List<ServicePackageUserBean>> fetchServicePackageUsers(String packageId, int offset) {
        Map<String, String> params = new HashMap<>();
        // packageId goes out under the name doctorServiceId, and offset is sent as startNum for
        // paging.
        params.put("doctorServiceId", packageId);
        params.put("startNum", String.valueOf(offset));
        return Apis.GET_SERVICE_PACKAGE_USER.execute(params, Collections.<String, String>emptyMap());
    }

    public ApiResult<List<ServerRecordBean>> fetchServerRecords(String state, int offset) {
        Map<String, String> params = new HashMap<>();
        // state is sent as given, with offset as startNum.
        params.put("state", state);
        params.put("startNum", String.valueOf(offset));
        return Apis.GET_SERVICE_PACKAGE_USER_BY_STATE.execute(params, Collections.<String, String>emptyMap());
    }
}
