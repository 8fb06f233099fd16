package com.belrebex.mango.doctor.presenter.server;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.event.GetServicePackageUserEvent;
import com.belrebex.mango.component.event.LoadServerPackageDoctorEvent;
import com.belrebex.mango.component.event.LoadServerPackageEvent;
import com.belrebex.mango.component.event.LoadServerRecordEvent;
import com.belrebex.mango.component.event.OpenServerPackageEvent;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.model.domain.me.ServerRecordBean;
import com.belrebex.mango.doctor.model.domain.me.ServicePackageUserBean;
import com.belrebex.mango.doctor.model.domain.me.ServicePackageUserItemData;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.ServerPackageDoctorEntity;
import com.belrebex.mango.doctor.model.entity.ServerPackageEntity;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.model.manager.ServerPackageDoctorManager;
import com.belrebex.mango.doctor.model.manager.ServerPackageManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for service packages and their doctors. Each public load method runs its work through
 * runTask and reports back only by posting an event, so callers get results from that event,
 * never from a return value. getServerPackageDoctors is the one synchronous exception.
 */
public final class ServerPackagePresenter extends BasePresenter {

    @Inject
    ServerPackageManager serverPackageManager;

    @Inject
    ServerPackageDoctorManager serverPackageDoctorManager;

    @Inject
    PatientManager patientManager;

    @Inject
    public ServerPackagePresenter() {
    }

    /**
     * Cache first: the network is used only when the local list is empty. If that fetch fails, no
     * event is posted at all.
     */
    public void loadServerPackages() {
        runTask(new Runnable() {
            @Override
            public void run() {
                List<ServerPackageEntity> serverPackages = serverPackageManager.loadServerPackages();
                if(Verifier.isNotEmpty(serverPackages)) {
                    postEvent(new LoadServerPackageEvent(serverPackages));
                } else {
                    // local cache is empty, fetch
                    ApiResult<List<ServerPackageEntity>> result = serverPackageManager.fetchServerPackages();
                    if(result.isSuccess()) {
                        onServerPackagesLoaded(result.getData());
                    }
                }
            }
        });
    }

    /**
     * Always goes to the network and bypasses the cache. A failed fetch posts no event and
     * leaves the cache as it was.
     */
    public void refreshServerPackages(final String newBuyMsg) {
        runTask(new Runnable() {
            @Override
            public void run() {
                ApiResult<List<ServerPackageEntity>> result = serverPackageManager.fetchServerPackages();
                if (result.isSuccess()) {
                    markNewBuyMessage(newBuyMsg, result.getData());
                    onServerPackagesLoaded(result.getData());
                }
            }
        });
    }

    /**
     * Flags at most one package: the first whose id, written as a decimal string, equals
     * newBuyMsg. A null newBuyMsg changes nothing.
     */
    private void markNewBuyMessage(String newBuyMsg, List<ServerPackageEntity> serverPackages) {
        if(newBuyMsg != null) {
            for(ServerPackageEntity serverPackage : serverPackages) {
                if(newBuyMsg.equals(Long.toString(serverPackage.getId()))) {
                    serverPackage.setNewBuyMsgFlag(1);
                    return;
                }
            }
        }
    }

    /**
     * The list is saved before the event, so anyone reading the cache after the event sees the new
     * list.
     */
    private void onServerPackagesLoaded(List<ServerPackageEntity> serverPackages) {
        // save & event
        serverPackageManager.saveServerPackages(serverPackages);
        postEvent(new LoadServerPackageEvent(serverPackages));
    }

    public void openServerPackage(final String id) {
        runTask(new Runnable() {
            @Override
            public void run() {
                // Unlike the list loads, this always posts an event. The event carries the
                // success flag and the server message so a failure can be reported. The doctor
                // entity is stored only on success.
                ApiResult<ServerPackageDoctorEntity> entityResult = serverPackageManager.openServerPackage(id);
                if (entityResult.isSuccess()) {
                    serverPackageDoctorManager.saveServerPackageDoctor(entityResult.getData());
                }
                postEvent(new OpenServerPackageEvent(entityResult.isSuccess(),
                        entityResult.getMessage(), entityResult.getData()));
            }
        });
    }

    /**
     * Posts an event on every call. A failed fetch or an empty page gives an empty list, never
     * null. Each user is paired with a patient looked up by user id.
     */
    public void loadServicePackageUsers(final String packageId, final int offset) {
        runTask(new Runnable() {
            @Override
            public void run() {
                List<ServicePackageUserItemData> items = new ArrayList<ServicePackageUserItemData>();
                ApiResult<List<ServicePackageUserBean>> result = serverPackageManager.fetchServicePackageUsers(packageId, offset);
                if (result.isSuccess() && Verifier.isNotEmpty(result.getData())) {
                    for (ServicePackageUserBean servicePackageUserBean : result.getData()) {
                        ServicePackageUserItemData servicePackageUserItemData=new ServicePackageUserItemData();
                        PatientEntity patient=patientManager.queryPatientByUserId(servicePackageUserBean.getUserId(),true);
                        servicePackageUserItemData.setServicePackageUserBean(servicePackageUserBean);
                        servicePackageUserItemData.setPatient(patient);
                        items.add(servicePackageUserItemData);
                    }
                }
                postEvent(new GetServicePackageUserEvent(items));
            }
        });
    }

    public void loadServerRecords(final String state, final int offset) {
        runTask(new Runnable() {
            @Override
            public void run() {
                // The event is posted whether or not the fetch succeeded, holding whatever
                // data the result carries.
                ApiResult<List<ServerRecordBean>> result = serverPackageManager.fetchServerRecords(state, offset);
                postEvent(new LoadServerRecordEvent(result.getData(), state, offset));
            }
        });
    }

    /**
     * Same cache-first pattern as loadServerPackages, applied to doctors.
     */
    public void loadServerPackageDoctors() {
        runTask(new Runnable() {
            @Override
            public void run() {
                List<ServerPackageDoctorEntity> serverPackageDoctors = serverPackageDoctorManager.loadServerPackageDoctors();
                if (Verifier.isNotEmpty(serverPackageDoctors)) {
                    postEvent(new LoadServerPackageDoctorEvent(serverPackageDoctors));
                } else {
                    // local cache is empty, fetch
                    ApiResult<List<ServerPackageDoctorEntity>> result = serverPackageDoctorManager.fetchServerPackageDoctors();
                    if (result.isSuccess()) {
                        onServerPackageDoctorsLoaded(result.getData());
                    }
                }
            }
        });
    }

    public void refreshServerPackageDoctors() {
        runTask(new Runnable() {
            @Override
            public void run() {
                ApiResult<List<ServerPackageDoctorEntity>> result = serverPackageDoctorManager.fetchServerPackageDoctors();
                if (result.isSuccess()) {
                    onServerPackageDoctorsLoaded(result.getData());
                }
            }
        });
    }


    private void onServerPackageDoctorsLoaded(List<ServerPackageDoctorEntity> serverPackageDoctors) {
        // save & event
        serverPackageDoctorManager.saveServerPackageDoctors(serverPackageDoctors);
        postEvent(new LoadServerPackageDoctorEvent(serverPackageDoctors));
    }

    /**
     * Runs on the caller's thread and reads only the local cache. It never fetches.
     */
    public List<ServerPackageDoctorEntity> getServerPackageDoctors() {
        return serverPackageDoctorManager.loadServerPackageDoctors();
    }
}
