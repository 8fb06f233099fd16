/*
 * Keeps stored patient archive records in step with the server. Local edits made through
 * addArchive, saveArchive and deleteArchive are stored through the manager with a sync status of
 * new, update or delete. uploadPendingArchives later walks every stored archive, uploads any
 * attachments still on disk, then sends the delete, add or update and marks each success as done.
 * syncPatientArchives pulls one patient's archives, stores them as done and records the server's
 * lastModified value in preferences. Both background entry points go through runNamedTask from
 * BasePresenter, and changes are announced by posting events.
 */
package com.belrebex.mango.doctor.presenter.patient;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Diff_match_patch;
import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.component.event.PatientArchiveEvent;
import com.belrebex.mango.component.event.PatientArchiveSyncEvent;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ThumbUtils;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.storage.SPrefsKeys;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.model.domain.patient.ArchiveInputDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveAddDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveListDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveUpdateDO;
import com.belrebex.mango.doctor.model.entity.PatientArchiveEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.FileManager;
import com.belrebex.mango.doctor.model.manager.PatientArchiveManager;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import lombok.SneakyThrows;

public class PatientArchivePresenter extends BasePresenter {

    @Inject
    PatientArchiveManager patientArchiveManager;

    @Inject
    PatientManager patientManager;

    private Diff_match_patch diffMatchPatch;

    @Inject
    public PatientArchivePresenter() {
        diffMatchPatch = new Diff_match_patch();
    }

    public void requestAllArchives() {
        runNamedTask("requestAllArchives", new Runnable() {
            @Override
            public void run() {
                syncAllPatients();
            }
        });
    }

    public void requestAddUpdateArchive() {
        runNamedTask("requestAddUpdateArchive", new Runnable() {
            @Override
            public void run() {
                uploadPendingArchives();
            }
        });
    }

    /**
     * Fetches archives for each patient that listPendingPatients returns. The fetch results are
     * ignored, so a failed fetch for one patient does not stop the loop.
     */
    final void syncAllPatients() {
        final List<PatientEntity> localPatients = patientManager.listPendingPatients();
        for (PatientEntity entity : localPatients) {
            syncPatientArchives(entity.getId());
        }
    }

    /**
     * Stores and announces the archives only when the result carries data; a failed fetch changes
     * nothing locally. The raw result is returned either way, so a caller can check it. The posted
     * event carries patientId and the fetched list.
     */
    public ApiResult<PatientArchiveListDO> syncPatientArchives(long patientId) {
        ApiResult<PatientArchiveListDO> result = patientArchiveManager.fetchArchives(patientId);
        if (result.data() != null) {
            saveFetchedArchives(result.data(), patientId, true);

            PatientArchiveSyncEvent event = new PatientArchiveSyncEvent();
            event.syncId = patientId;
            event.archives = result.data().Result;
            postEvent(event);
        }
        return result;
    }

    // Uploads local attachments first, then pushes pending deletes, additions and updates to the server.
    @SneakyThrows
    public void uploadPendingArchives() {
        // Covers every stored archive, not one patient's. Each archive is handled on its own, and
        // a failure only skips that archive until the next pass.
        List<PatientArchiveEntity> archives = patientArchiveManager.listArchives();
        for (PatientArchiveEntity entity : archives) {
            // The local row is removed only after the server confirms the delete. On failure the
            // row stays SYNC_DEL and is retried on a later pass. Attachments of such rows are
            // never uploaded.
            if (PatientArchiveEntity.SyncStatus.SYNC_DEL.equals(entity.getSync())) {
                if (patientArchiveManager.deleteRemoteArchive(entity.getId()).success()) {
                    patientArchiveManager.deleteLocalArchive(entity.getLocalId());
                }
                continue;
            }

            // errorRaised blocks the add or update for this pass, because a failed attachment
            // keeps its local path in the list. needSave persists rewritten lists even if the
            // later server call fails, so uploaded files are not sent twice.
            boolean errorRaised = false;
            boolean needSave = false;
            if (!TextUtils.isEmpty(entity.getPhotoList())) {
                String[] photos = entity.getPhotoList().split(",");
                StringBuilder builder = new StringBuilder();
                for (String photo : photos) {
                    // Only entries that exist as local files are uploaded. Any other entry is kept
                    // unchanged.
                    if (IOs.isExistingFile(photo)) {
                        ApiResult result = FileManager.uploadImage("archives", photo);
                        if (result.success()) {
                            builder.append((String) result.data()).append(",");
                            // The image and its "_thum" thumbnail get server URLs from the same
                            // key. The thumbnail is compressed into a temp file named by the
                            // current milliseconds.
                            String fileName = Servers.buildImgUrl((String) result.data(), "archives");
                            String thumbName = Servers.buildImgUrl((String) result.data() + "_thum", "archives");
                            String time = String.valueOf(System.currentTimeMillis());
                            File cacheFile = new File(FileManager.getTempDir(), time);
                            ThumbUtils.compressImage(new File(photo), cacheFile, 3);
                            FileInputStream fileInputStream = null;
                            FileInputStream thumbInputStream = null;
                            // Put the uploaded image and its thumbnail into the disk cache under their server URLs
                            try {
                                fileInputStream = new FileInputStream(photo);
                                thumbInputStream = new FileInputStream(cacheFile);
                                // Caching under the server URLs lets later loads of those URLs use
                                // these local copies.
                                ImageLoader.getInstance().getDiskCache().save(fileName, fileInputStream, null);
                                ImageLoader.getInstance().getDiskCache().save(thumbName, thumbInputStream, null);
                            } catch (IOException ioe) {
                                // A caching failure is only logged. The upload still counts as
                                // done and the server key is kept.
                                Tags.Patient.d("档案图片上传缓存失败");
                            } finally {
                                IOs.closeQuietly(fileInputStream);
                                IOs.closeQuietly(thumbInputStream);
                                // The temp thumbnail is deleted whether or not caching worked.
                                cacheFile.delete();
                            }
                            needSave = true;
                        } else {
                            builder.append(photo).append(",");
                            errorRaised = true;
                        }
                    } else {
                        builder.append(photo).append(",");
                    }
                }

                // Drops the trailing comma. For "a.jpg,b.jpg", where a uploads to key k1 and b
                // fails, the builder holds "k1,b.jpg," and the stored list becomes "k1,b.jpg".
                entity.setPhotoList(TextUtils.isEmpty(builder) ? "" : builder.substring(0, builder.length() - 1));
            }
            if (!TextUtils.isEmpty(entity.getVoiceList())) {
                String[] voices = entity.getVoiceList().split(",");
                StringBuilder builder = new StringBuilder();
                for (String voice : voices) {
                    if (IOs.isExistingFile(voice)) {
                        ApiResult<String> result = FileManager.uploadFile("archives", new File(voice));
                        if (result.success()) {
                            builder.append(result.data()).append(",");
                            // Copies the recording to the local path for its server key, so it can
                            // be found locally under the new name.
                            IOs.copyFile(new File(voice), FileManager.getLocalFile(result.data()));
                            needSave = true;
                        } else {
                            builder.append(voice).append(",");
                            errorRaised = true;
                        }
                    } else {
                        builder.append(voice).append(",");
                    }
                }

                entity.setVoiceList(TextUtils.isEmpty(builder) ? "" : builder.substring(0, builder.length() - 1));
            }
            if (needSave) {
                patientArchiveManager.saveArchive(entity);
            }
            if (errorRaised) {
                continue;
            }

            // The server returns the created record. Giving it the local id ties it to the same
            // stored row, and saving with isSync true marks it done.
            if (PatientArchiveEntity.SyncStatus.SYNC_NEW.equals(entity.getSync())) {
                ApiResult<PatientArchiveEntity> result = patientArchiveManager.addRemoteArchive(toAddDO(entity));
                if (result.success()) {
                    result.data().setLocalId(entity.getLocalId());
                    saveArchiveWithSync(result.data(), true);
                    postEvent(new PatientArchiveEvent(result.data(), 2));
                }
            } else if (PatientArchiveEntity.SyncStatus.SYNC_UPDATE.equals(entity.getSync())) {
                // On success the local entity, which already holds the server id, is marked done.
                // On failure it stays SYNC_UPDATE for the next pass.
                if (patientArchiveManager.updateRemoteArchive(toUpdateDO(entity)).success()) {
                    saveArchiveWithSync(entity, true);
                    postEvent(new PatientArchiveEvent(entity, 2));
                }
            }
        }
    }

    /**
     * Tags each fetched record with its patient. With isSync the record becomes done and hasAttach
     * is set when either list is non-empty. Otherwise the status is new when it has no positive id
     * and update when it has one. lastModified is stored per patient under the "PATIENT_ARCHIVE"
     * preferences, and a non-numeric value makes Long.parseLong throw NumberFormatException.
     */
    private void saveFetchedArchives(PatientArchiveListDO listDO, long patientId, boolean isSync) {
        if (Verifier.isNotEmpty(listDO.Result)) {
            for (PatientArchiveEntity entity : listDO.Result) {
                entity.setMirrUserId(patientId);
                if (isSync) {
                    entity.setSync(PatientArchiveEntity.SyncStatus.SYNC_DONE);
                    entity.setHasAttach(!TextUtils.isEmpty(entity.getPhotoList()) || !TextUtils.isEmpty(entity.getVoiceList()));
                } else {
                    if (entity.getId() == null || entity.getId() <= 0) {
                        entity.setSync(PatientArchiveEntity.SyncStatus.SYNC_NEW);
                    } else {
                        entity.setSync(PatientArchiveEntity.SyncStatus.SYNC_UPDATE);
                    }
                }
            }

            patientArchiveManager.saveArchives(listDO.Result);
        }

        if (!TextUtils.isEmpty(listDO.lastModified)) {
            AppSPrefs.getPrefs("PATIENT_ARCHIVE").edit().putLong(SPrefsKeys.patientArchiveKey(patientId), Long.parseLong(listDO.lastModified)).apply();
        }
    }

    /**
     * Lists are joined with commas, the same format uploadPendingArchives splits. appendTime and
     * gmtCreate share one timestamp. The new entity has no id, so saveArchive marks it SYNC_NEW
     * and sets gmtCreate again as a string.
     */
    public void addArchive(ArchiveInputDO archiveInputDO) {
        PatientArchiveEntity entity = new PatientArchiveEntity();
        entity.setMirrUserId(archiveInputDO.patientId);
        entity.setRecordName(archiveInputDO.content);
        entity.setPhotoList(Strings.join(archiveInputDO.photoList, ","));
        entity.setVoiceList(Strings.join(archiveInputDO.voiceList, ","));
        long time = System.currentTimeMillis();
        entity.setAppendTime(time);
        entity.setGmtCreate(time);

        saveArchive(entity);
    }

    public void saveArchive(PatientArchiveEntity entity) {
        saveArchiveWithSync(entity, false);
    }

    /**
     * isSync true means the server has confirmed the record, so it is marked done. For a local
     * edit, an id that is null or not positive means the record was never added to the server
     * (SYNC_NEW); otherwise it is SYNC_UPDATE.
     */
    private void saveArchiveWithSync(PatientArchiveEntity entity, boolean isSync) {
        if (isSync) {
            entity.setSync(PatientArchiveEntity.SyncStatus.SYNC_DONE);
            entity.setHasAttach(!TextUtils.isEmpty(entity.getPhotoList()) || !TextUtils.isEmpty(entity.getVoiceList()));
        } else {
            if (entity.getId() == null || entity.getId() <= 0) {
                entity.setGmtCreate(String.valueOf(System.currentTimeMillis()));
                entity.setSync(PatientArchiveEntity.SyncStatus.SYNC_NEW);
            } else {
                entity.setSync(PatientArchiveEntity.SyncStatus.SYNC_UPDATE);
            }
        }

        // Reconcile with the stored copy so an already synced archive is treated as an update
        if (entity.getLocalId() != null && entity.getLocalId() >= 0) {
            PatientArchiveEntity existEntity = patientArchiveManager.getByLocalId(entity.getLocalId());
            // Example: a record stored as SYNC_DONE with server id 42 comes back from a copy that
            // has no id, so it arrives as SYNC_NEW. It takes id 42 and becomes SYNC_UPDATE, which
            // avoids a second add. An incoming done status always wins, and other pairs keep the
            // incoming status.
            if (!entity.getSync().equals(existEntity.getSync())) {
                byte anotherStatus = entity.getSync();
                byte existStatus = existEntity.getSync();
                if (anotherStatus == PatientArchiveEntity.SyncStatus.SYNC_NEW.byteValue()
                        && existStatus == PatientArchiveEntity.SyncStatus.SYNC_DONE.byteValue()) {
                    entity.setId(existEntity.getId());
                    entity.setSync(PatientArchiveEntity.SyncStatus.SYNC_UPDATE);
                } else if (anotherStatus == PatientArchiveEntity.SyncStatus.SYNC_UPDATE.byteValue()
                        && existStatus == PatientArchiveEntity.SyncStatus.SYNC_DONE.byteValue()) {
                    entity.setId(existEntity.getId());
                    entity.setSync(PatientArchiveEntity.SyncStatus.SYNC_UPDATE);
                } else if (anotherStatus == PatientArchiveEntity.SyncStatus.SYNC_DONE.byteValue()) {
                    entity.setSync(PatientArchiveEntity.SyncStatus.SYNC_DONE);
                }
            }
        }

        patientArchiveManager.saveArchive(entity);
        // Event code 1 follows SYNC_NEW and code 2 follows SYNC_UPDATE. Done and deleted records
        // post nothing here.
        if (PatientArchiveEntity.SyncStatus.SYNC_NEW.equals(entity.getSync())) {
            postEvent(new PatientArchiveEvent(entity, 1));
        } else if (PatientArchiveEntity.SyncStatus.SYNC_UPDATE.equals(entity.getSync())) {
            postEvent(new PatientArchiveEvent(entity, 2));
        }
    }

    /**
     * A record never added to the server is dropped locally at once. Any other record is flagged
     * SYNC_DEL so uploadPendingArchives can delete it remotely before removing it locally.
     */
    public void deleteArchive(PatientArchiveEntity entity) {
        if (PatientArchiveEntity.SyncStatus.SYNC_NEW.equals(entity.getSync())) {
            patientArchiveManager.deleteLocalArchive(entity.getLocalId());
        } else {
            entity.setSync(PatientArchiveEntity.SyncStatus.SYNC_DEL);
            patientArchiveManager.saveArchive(entity);
        }
    }

    public List<PatientArchiveEntity> listArchivesByPatient(long patientId) {
        return patientArchiveManager.listByPatient(patientId);
    }

    public PatientArchiveEntity getArchive(long localId) {
        return patientArchiveManager.getByLocalId(localId);
    }

    private static PatientArchiveAddDO toAddDO(PatientArchiveEntity entity) {
        PatientArchiveAddDO addDO = new PatientArchiveAddDO();
        addDO.mirrUserId = entity.getMirrUserId();
        addDO.appendTime = entity.getAppendTimeL();
        addDO.gmtCreate = entity.getGmtCreateL();
        addDO.photoList = entity.getPhotoList();
        addDO.voiceList = entity.getVoiceList();
        addDO.recordName = entity.getRecordName();
        // recordType is copied only when set, so the request object keeps its own default
        // otherwise.
        if (entity.getRecordType() != null) {
            addDO.recordType = entity.getRecordType();
        }
        return addDO;
    }

    /**
     * The update request carries the server id instead of the owner and creation time that an add
     * sends.
     */
    private static PatientArchiveUpdateDO toUpdateDO(PatientArchiveEntity entity) {
        PatientArchiveUpdateDO updateDO = new PatientArchiveUpdateDO();
        updateDO.id = entity.getId();
        updateDO.appendTime = entity.getAppendTimeL();
        updateDO.recordName = entity.getRecordName();
        if (entity.getRecordType() != null) {
            updateDO.recordType = entity.getRecordType();
        }
        updateDO.photoList = entity.getPhotoList();
        updateDO.voiceList = entity.getVoiceList();
        return updateDO;
    }

}
