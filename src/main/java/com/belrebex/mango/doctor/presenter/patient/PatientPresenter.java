/*
 * Keeps a doctor's patient list in step between the server-facing managers and local storage, and
 * tells the UI what changed by posting events. Most write calls follow one path: send the change
 * to a manager, and on success fetch the full patient payload with refreshPatientUser. That
 * payload is stored through saveUserData, and then RequestAllPatientEvent is posted along with an
 * event specific to the change. The blocking methods hand back ApiResult values directly.
 * refreshPatients, loadLabeledPatients and updatePatientAsync pass their work to runTask or
 * runCallable from the base class instead. The read methods filter, sort and label local patients
 * using PatientNameComparator.
 */
package com.belrebex.mango.doctor.presenter.patient;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.belrebex.mango.common.api.ApiResponse;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.event.GetLabelPatientEvent;
import com.belrebex.mango.component.event.PatientAddEvent;
import com.belrebex.mango.component.event.PatientArchiveEvent;
import com.belrebex.mango.component.event.PatientDeleteEvent;
import com.belrebex.mango.component.event.PatientUpdateEvent;
import com.belrebex.mango.component.event.RemindTodayCountRefreshEvent;
import com.belrebex.mango.component.event.RemindUpdateEvent;
import com.belrebex.mango.component.event.RequestAllPatientEvent;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.storage.SPrefsKeys;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.model.domain.patient.Call404PhoneDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientAddDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientAddResultDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveAddDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveBean;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveUpdateDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientRemindDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientUpdateDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientUserDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientWithLabelDO;
import com.belrebex.mango.doctor.model.domain.patient.RemindAddDO;
import com.belrebex.mango.doctor.model.domain.patient.RemindUpdateDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupMapEntity;
import com.belrebex.mango.doctor.model.entity.PatientReminderEntity;
import com.belrebex.mango.doctor.model.manager.GroupManager;
import com.belrebex.mango.doctor.model.manager.PatientArchiveManager;
import com.belrebex.mango.doctor.model.manager.PatientGroupMapManager;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.model.manager.PatientReminderManager;
import com.belrebex.mango.doctor.model.manager.ToolManager;
import com.belrebex.mango.doctor.model.manager.WeChatUserManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public final class PatientPresenter extends BasePresenter {

    /**
     * Every manager field is set by PatientPresenter_MembersInjector after construction, so none
     * of them can be used before injection has run.
     */
    @Inject
    PatientManager patientManager;
    @Inject
    GroupManager groupManager;
    @Inject
    PatientGroupMapManager patientGroupMapManager;
    @Inject
    PatientReminderManager patientReminderManager;
    @Inject
    WeChatUserManager weChatUserManager;
    @Inject
    PatientArchiveManager patientArchiveManager;
    @Inject
    ToolManager toolManager;

    /**
     * The constructor does nothing. PatientPresenter_Factory calls it and then fills the manager
     * fields through the members injector.
     */
    @Inject
    public PatientPresenter() {
    }

    /**
     * Delegates to patientManager, which reports back through the callback. This method keeps no
     * state from the call.
     */
    public void verifyNameAndPhone(String phoneNumber, String realName,
            final SimpleCallback<String> callback) {
        patientManager.verifyNameAndPhone(phoneNumber, realName, callback);
    }

    /**
     * Returns true only when both the reminder update and the follow-up refreshPatientUser
     * succeed. If the update itself fails, nothing local is touched.
     */
    public boolean updateReminder(final RemindUpdateDO reminder) {
       final ApiResult<String> result = patientReminderManager.updateReminder(reminder);
        if (!result.isSuccess()) {
            return false;
        }
        final ApiResult<PatientUserDO> apiResult = refreshPatientUser();
        if (!apiResult.isSuccess()) {
            return false;
        }
        // refreshPatientUser has already saved the payload once. The reminder row is then dropped
        // and the same payload saved again, so the row is rewritten from whatever the payload
        // holds, and the refresh event is posted a second time.
        patientReminderManager.deleteReminder(reminder.getId());
        final PatientUserDO userDO = apiResult.getData();
        saveUserData(userDO);
        postEvent(new RequestAllPatientEvent(true));
        final RemindUpdateEvent event = new RemindUpdateEvent();
        // The event carries the reminder as reloaded from local storage after the second save, not
        // the RemindUpdateDO that was passed in.
        event.reminder = patientReminderManager.loadReminder(reminder.getId());
        postEvent(event);
        // The today count is recomputed from local storage after the save. A null or empty result
        // counts as 0.
        final List<PatientRemindDO> remindDOs = getTodayReminders();
        final int remindSize = Verifier.isNotEmpty(remindDOs) ? remindDOs.size() : 0;
        postEvent(new RemindTodayCountRefreshEvent(remindSize));
        return true;
    }

    /**
     * Follows the same flow as updateReminder, except that every reminder of the patient is
     * dropped before the re-save rather than a single row.
     */
    public boolean addReminder(final RemindAddDO reminder) {
        final ApiResult<String> result = patientReminderManager.addReminder(reminder);
        if (!result.isSuccess()) {
            return false;
        }
        final ApiResult<PatientUserDO> apiResult = refreshPatientUser();
        if (!apiResult.isSuccess()) {
            return false;
        }
        patientReminderManager.deleteRemindersByMirrUserId(reminder.getMirrUserId());
        final PatientUserDO userDO = apiResult.getData();
        saveUserData(userDO);
        postEvent(new RequestAllPatientEvent(true));
        final RemindUpdateEvent event = new RemindUpdateEvent();
        // The add call's string result is not used here; the new reminder is found again locally
        // by mirrUserId and reminder type.
        event.reminder = patientReminderManager.findReminderByType(reminder.getMirrUserId(), reminder.getReminderType());
        postEvent(event);
        final List<PatientRemindDO> remindDOs = getTodayReminders();
        final int remindSize = Verifier.isNotEmpty(remindDOs) ? remindDOs.size() : 0;
        postEvent(new RemindTodayCountRefreshEvent(remindSize));
        return true;
    }

    /**
     * PatientArchiveEvent is posted only when the manager reports success. The result is returned
     * in either case.
     */
    public ApiResult<String> addArchive(final PatientArchiveAddDO archiveAddDO) {
        final ApiResult<String> result = patientArchiveManager.addArchive(archiveAddDO);
        if (result.isSuccess()) {
            postEvent(new PatientArchiveEvent());
        }
        return result;
    }

    public ApiResult<String> updateArchive(final PatientArchiveUpdateDO archiveUpdateDO) {
        final ApiResult<String> result = patientArchiveManager.updateArchive(archiveUpdateDO);
        if (result.isSuccess()) {
            postEvent(new PatientArchiveEvent());
        }
        return result;
    }

    /**
     * Non-blocking form of refreshPatientUser: the fetch runs through runTask, and the callback
     * saves and posts on success. Only onSuccess is overridden here, so a failed fetch posts
     * nothing.
     */
    public void refreshPatients() {
        runTask(new Runnable() {
            @Override
            public void run() {
                patientManager.fetchPatientUser(new Callback<PatientUserDO>() {
                    @Override
                    public void onSuccess(PatientUserDO patientUserDO) {
                        onUserLoaded(patientUserDO);
                    }

                    private void onUserLoaded(PatientUserDO result) {
                        saveUserData(result);
                        postEvent(new RequestAllPatientEvent(true));
                    }

                });
            }

        });
    }

    /**
     * Blocking fetch. On success the whole payload is stored and RequestAllPatientEvent is posted;
     * the result is returned in either case for the caller to check.
     */
    public ApiResult<PatientUserDO> refreshPatientUser() {
        ApiResult<PatientUserDO> result = patientManager.fetchPatientUserSync();
        if (result.isSuccess()) {
            saveUserData(result.getData());
            postEvent(new RequestAllPatientEvent(true));
        }
        return result;
    }

    /**
     * The returned result is the add call's own. Its requestPatientInfoSuccess flag is set, and
     * PatientAddEvent posted, only when the follow-up refresh also succeeds.
     */
    public ApiResult<PatientAddResultDO> addPatient(PatientAddDO patient, List<PatientGroupEntity> pushDoctors, List<PatientGroupEntity> healthTips,
                                                    List<PatientGroupEntity> recipes) {
        // The selected groups are sent with the new patient as a JSON object of group-name arrays
        // built by buildGroupJson.
        JsonObject informationArrayJson = buildGroupJson(pushDoctors, healthTips, recipes);
        patient.setInformation(informationArrayJson);
        ApiResult<PatientAddResultDO> result = patientManager.addPatient(patient);
        if (result.isSuccess()) {
            ApiResult<PatientUserDO> apiResult = refreshPatientUser();
            if (apiResult.isSuccess()) {
                postEvent(new PatientAddEvent(result.getData().getMirrUserId()));
                result.getData().setRequestPatientInfoSuccess(true);
            }
        }
        return result;
    }

    /**
     * Runs the same steps as updatePatient through runCallable. The callback receives the
     * patient's mirrUserId on full success, or -1 when either the update or the refresh fails.
     */
    public void updatePatientAsync(final PatientUpdateDO patientUpdate, final boolean needUpdateUserInfo,
                                   Callback<Long> callback) {
        runCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final ApiResult<String> result = patientManager.updatePatient(patientUpdate, needUpdateUserInfo);
                if (result.isSuccess()) {
                    final ApiResult<PatientUserDO> apiResult = refreshPatientUser();
                    if (apiResult.isSuccess()) {
                        // Group links and reminders for this patient are cleared before the second
                        // save, so afterwards only the ones in the payload are stored for them.
                        patientGroupMapManager.deleteByUserId(patientUpdate.getMirrUserId());
                        patientReminderManager.deleteRemindersByMirrUserId(patientUpdate.getMirrUserId());
                        PatientUserDO patientUserDO = apiResult.getData();
                        saveUserData(patientUserDO);
                        postEvent(new RequestAllPatientEvent(true));
                        postEvent(new PatientUpdateEvent(patientUpdate.getMirrUserId()));
                        return patientUpdate.getMirrUserId();
                    }
                }
                return -1L;
            }
        }, callback);
    }

    /**
     * Blocking twin of updatePatientAsync. The returned result is the update call's, so isSuccess
     * being true does not mean the local refresh succeeded.
     */
    public ApiResult<String> updatePatient(PatientUpdateDO patientUpdate, boolean needUpdateUserInfo) {
        final ApiResult<String> result = patientManager.updatePatient(patientUpdate, needUpdateUserInfo);
        if (result.isSuccess()) {
            final ApiResult<PatientUserDO> apiResult = refreshPatientUser();
            if (apiResult.isSuccess()) {
                patientGroupMapManager.deleteByUserId(patientUpdate.getMirrUserId());
                patientReminderManager.deleteRemindersByMirrUserId(patientUpdate.getMirrUserId());
                PatientUserDO patientUserDO = apiResult.getData();
                saveUserData(patientUserDO);
                postEvent(new RequestAllPatientEvent(true));
                postEvent(new PatientUpdateEvent(patientUpdate.getMirrUserId()));
            }
        }
        return result;
    }

    /**
     * Local data changes only when deletePatientByMirrUserId succeeds. The patient row is marked
     * deleted, while its group links and reminders are removed.
     */
    public boolean deletePatient(long mirrUserId) {
        final ApiResult<String> result = patientManager.deletePatientByMirrUserId(mirrUserId);
        if (result.isSuccess()) {
            patientManager.markPatientDeleted(mirrUserId);
            patientGroupMapManager.deleteByUserId(mirrUserId);
            patientReminderManager.deleteRemindersByMirrUserId(mirrUserId);
            postEvent(new PatientDeleteEvent(mirrUserId));
        }
        return result.isSuccess();
    }

    /**
     * Paging is left to the manager: pageIndex is passed through unchanged, the archives arrive on
     * the callback, and the ApiResponse comes straight from the manager.
     */
    public ApiResponse<?> queryPatientArchives(long patientUserId, final int pageIndex, final Callback<List<PatientArchiveBean>> callback) {
        return patientArchiveManager.fetchArchives(patientUserId, pageIndex, callback);
    }

    /**
     * With no groups, signedOnly and unbuiltOnly pick one of four manager lists. With groups,
     * patients are collected through group membership, so a patient in two selected groups is
     * added once per group unless a keyword filters the list.
     */
    public List<PatientEntity> filterPatients(String queryString, List<PatientGroupEntity> groups,
            boolean unbuiltOnly,boolean signedOnly) {
        List<PatientEntity> filteredPatients = new ArrayList<>();
        if (!Verifier.isNotEmpty(groups)) {
            if (signedOnly){
                filteredPatients = unbuiltOnly ? patientManager.listUnbuiltSignedPatients()
                        : patientManager.listSignedPatients();
            }else {
                filteredPatients = unbuiltOnly ? patientManager.listUnbuiltPatients()
                        : patientManager.listPendingPatients();

            }
        } else {
            for (PatientGroupEntity group : groups) {
                List<PatientGroupMapEntity> mapEntities = patientGroupMapManager.queryByGroupId(group.getId());
                for (PatientGroupMapEntity mapEntity : mapEntities) {
                    PatientEntity patient = patientManager.loadPatient(mapEntity.getMirrUserId());
                    // signedOnly requires sign 1 and unbuiltOnly excludes built patients. Any sign
                    // other than 0 or 1 is always dropped.
                    if (patient != null && (!signedOnly || patient.getSign() == 1)
                            && (!unbuiltOnly || !patient.isBuilt())
                            && (patient.getSign() == 1 || patient.getSign() == 0)) {
                        filteredPatients.add(patient);
                    }
                }
            }
        }
        // Keyword filtering runs after either branch. The list is then sorted by pinyin header, so
        // patients gathered from several groups end up interleaved by name.
        filteredPatients = filterByKeyword(filteredPatients, queryString);
        Collections.sort(filteredPatients, new PatientNameComparator());
        return filteredPatients;
    }

    /**
     * Keeps a patient when the query appears in its phone number or ID card number, or in its
     * name, either as a substring or through Strings.matches. The checks run in that order, and
     * temp.contains stops an equal patient from being added twice. An empty or null query returns
     * the input list unchanged. For example, the query "138" keeps a patient whose phone is
     * "13800001111" at the first check, and the name test is then skipped for that patient.
     */
    private List<PatientEntity> filterByKeyword(List<PatientEntity> filteredPatients, String queryString) {
        if (!TextUtils.isEmpty(queryString)) {
            List<PatientEntity> temp = new ArrayList<>();
            for (PatientEntity patient : filteredPatients) {
                String phoneNum = patient.getPhoneNum();
                String idCard = patient.getIdCardNum();
                if (!TextUtils.isEmpty(phoneNum) && phoneNum.contains(queryString)) {
                    if (!temp.contains(patient)) {
                        temp.add(patient);
                    }
                }
                if (!TextUtils.isEmpty(idCard) && idCard.contains(queryString)) {
                    if (!temp.contains(patient)) {
                        temp.add(patient);
                    }
                }
                // The name test is tried only for patients not already kept by their phone or ID
                // card.
                if (!TextUtils.isEmpty(queryString)) {
                    if (!temp.contains(patient)) {
                        String patientName = patient.getPatientName();
                        boolean matched = Strings.matches(patientName, queryString);
                        if (!TextUtils.isEmpty(patientName)
                                && (patientName.contains(queryString) || matched)) {
                            temp.add(patient);
                        }
                    }
                }

            }
            filteredPatients = temp;
        }
        return filteredPatients;
    }

    /**
     * Loads signed patients in the background and posts them as a labeled list, then posts the
     * refreshed count of today's reminders.
     */
    public void loadLabeledPatients() {
        runTask(new Runnable() {
                    @Override
                    public void run() {
                        List<PatientEntity> patients = patientManager.listSignedPatients();
                        List<PatientWithLabelDO> labeledList = buildLabeledList(patients);
                        postEvent(new GetLabelPatientEvent(labeledList));
                        final List<PatientRemindDO> remindDOs = getTodayReminders();
                        final int remindSize = Verifier.isNotEmpty(remindDOs) ? remindDOs.size() : 0;
                        postEvent(new RemindTodayCountRefreshEvent(remindSize));
                    }
                }
        );
    }

    /**
     * Sorts the given list in place. For each patient it then adds a label entry for the patient's
     * header letter, unless an equal label is already in the list, followed by the patient entry.
     */
    private List<PatientWithLabelDO> buildLabeledList(List<PatientEntity> patients) {
        List<PatientWithLabelDO> labeledList = new ArrayList<>();
        Collections.sort(patients, new PatientNameComparator());
        int total = patients.size();
        List<String> letterIndex = Arrays.asList(AppConstants.letterIndex);
        for (int i = 0; i < total; i++) {
            PatientEntity patient = patients.get(i);
            // The header is cut to its first character, and an empty or null header becomes an
            // empty string. Any header not found in AppConstants.letterIndex becomes "#". For
            // example, "wang" gives "w", which is kept only if "w" is in the index.
            String header = patient.getNamePinYinHeader();
            if (TextUtils.isEmpty(header)) {
                header = "";
            } else {
                header = header.substring(0, 1);
            }
            if (!letterIndex.contains(header)) {
                header = "#";
            }
            PatientWithLabelDO label = new PatientWithLabelDO();
            label.isLabel = true;
            label.label = header;
            if (!labeledList.contains(label)) {
                labeledList.add(label);
            }
            PatientWithLabelDO item = new PatientWithLabelDO();
            item.isLabel = false;
            label.label = header;
            item.patient = patient;
            labeledList.add(item);

        }
        return labeledList;
    }

    /**
     * Returns only signed patients, which is the same list that loadLabeledPatients and
     * getTodayReminders use.
     */
    public List<PatientEntity> getAllPatients() {
        return patientManager.listSignedPatients();
    }

    /**
     * Plain local lookup by id through loadPatient. Unlike findPatient, it takes no signed flag.
     */
    public PatientEntity getPatient(long patientId) {
        return patientManager.loadPatient(patientId);
    }

    /**
     * Same as getPatient.
     */
    public PatientEntity getPatientById(long patientId) {
        return getPatient(patientId);
    }

    /**
     * Same as findPatient.
     */
    public PatientEntity getPatient(long mirUserId, boolean isSignedPatients) {
        return findPatient(mirUserId, isSignedPatients);
    }

    /**
     * The patient with its groups, reminders and WeChat user, or null.
     */
    public PatientEntity findPatient(long mirUserId) {
        return findPatient(mirUserId, true);
    }

    /**
     * @param mirUserId        用户ID
     * @param isSignedPatients 用户是不是已签约
     */
    public PatientEntity findPatient(long mirUserId, boolean isSignedPatients) {
        return patientManager.loadPatientById(mirUserId, isSignedPatients);
    }

    public PatientEntity getPatientDetail(long mirrUserId) {
        return patientManager.findPatientByUserId(mirrUserId);
    }

    public PatientEntity getPatientOption(long mirrUserId, boolean isSigned) {
        return patientManager.queryPatientByUserId(mirrUserId, isSigned);
    }

    /**
     * Scans every signed patient's reminders and keeps those that are both open and due today,
     * pairing each with its patient. Patients without reminders are skipped, and when nothing
     * matches the result is an empty list.
     */
    public List<PatientRemindDO> getTodayReminders() {
        List<PatientEntity> allPatients = getAllPatients();
        List<PatientRemindDO> remindDOs = new ArrayList<>();
        for (PatientEntity patient : allPatients) {
            List<PatientReminderEntity> reminders = patientReminderManager.listRemindersByMirrUserId(patient.getId());
            if (reminders == null || reminders.isEmpty()) continue;
            for (PatientReminderEntity reminder : reminders) {
                if (reminder.isOpen() && reminder.isRemindToday()) {
                    PatientRemindDO remindDO = new PatientRemindDO();
                    remindDO.patient = patient;
                    remindDO.reminder = reminder;
                    remindDOs.add(remindDO);
                }
            }
        }
        return remindDOs;
    }

    /**
     * Same as getTodayReminders.
     */
    public List<PatientRemindDO> getReminders() {
        return getTodayReminders();
    }

    /**
     * Blocking: asks the server to connect the doctor and the patient by phone.
     */
    public ApiResult<Call404PhoneDO> callPhone(Long mirrUserId) {
        return toolManager.callPhone(mirrUserId);
    }

    /**
     * Blocking: cancels the call started by callPhone.
     */
    public ApiResult<Void> cancelCallPhone(String doctorCallId) {
        return toolManager.cancelCallPhone(doctorCallId);
    }

    /**
     * Same as filterPatients.
     */
    public List<PatientEntity> searchPatients(String queryString, List<PatientGroupEntity> groups,
            boolean unbuiltOnly, boolean signedOnly) {
        return filterPatients(queryString, groups, unbuiltOnly, signedOnly);
    }

    public ApiResult<Void> updateIntegral(long patientId) {
        return toolManager.updateIntegral(patientId);
    }

    /**
     * Stores every part of the payload in turn: patients, groups, group links and reminders, then
     * the WeChat user of each patient that has one.
     */
    private void saveUserData(PatientUserDO patientUserDO) {
        patientManager.savePatients(patientUserDO.getDoctorUser());
        groupManager.saveGroups(patientUserDO.getDoctorGroup());
        patientGroupMapManager.saveAll(patientUserDO.getDoctorGroupManage());
        patientReminderManager.saveReminders(patientUserDO.getReminderManage());
        List<PatientEntity> patients = patientUserDO.getDoctorUser();
        if (patients != null && !patients.isEmpty()) {
            for (PatientEntity patient : patients) {
                if (patient.getWeChatUser() != null) {
                    weChatUserManager.saveUser(patient.getWeChatUser());
                }
            }
        }
        // The payload's modified time is stored last, under a key built from the "userId" int
        // preference (0 if absent), so each stored userId keeps its own last-request time.
        SharedPreferences preferences = AppSPrefs.getSharedPrefs();
        int userId = preferences.getInt("userId", 0);
        preferences.edit().putLong(SPrefsKeys.lastRequestPatientTimeKey(userId), patientUserDO.getModifiedTime()).apply();
    }

    /**
     * Builds the object sent with the add-patient request, placing group names from the three
     * lists under the keys "1", "2" and "3" in argument order. Null entries are skipped, and a
     * null or empty list still gets an empty array. For example, push groups A and B with no
     * others give {"1":["A","B"],"2":[],"3":[]}.
     */
    private JsonObject buildGroupJson(List<PatientGroupEntity> pushGroups, List<PatientGroupEntity> healthTipsGroups,
                                      List<PatientGroupEntity> recipesGroups) {
        List<String> pushGroupNames = null;
        List<String> healthTipsGroupNames = null;
        List<String> recipesGroupNames = null;
        if (pushGroups != null && !pushGroups.isEmpty()) {
            pushGroupNames = new ArrayList<>(pushGroups.size());
            for (PatientGroupEntity group : pushGroups) {
                if (group != null) {
                    pushGroupNames.add(group.getGroupName());
                }
            }
        }
        if (healthTipsGroups != null && !healthTipsGroups.isEmpty()) {
            healthTipsGroupNames = new ArrayList<>(healthTipsGroups.size());
            for (PatientGroupEntity group : healthTipsGroups) {
                if (group != null) {
                    healthTipsGroupNames.add(group.getGroupName());
                }
            }
        }
        if (recipesGroups != null && !recipesGroups.isEmpty()) {
            recipesGroupNames = new ArrayList<>(recipesGroups.size());
            for (PatientGroupEntity group : recipesGroups) {
                if (group != null) {
                    recipesGroupNames.add(group.getGroupName());
                }
            }
        }

        JsonArray push = toJsonArray(pushGroupNames);
        JsonArray healthTips = toJsonArray(healthTipsGroupNames);
        JsonArray recipes = toJsonArray(recipesGroupNames);
        JsonObject root = new JsonObject();
        // Any exception while adding is logged under Tags.Patient, and the partly filled object is
        // still returned.
        try {
            root.add("1", push);
            root.add("2", healthTips);
            root.add("3", recipes);
        } catch (Exception e) {
            Tags.Patient.error(e, e.getMessage());
        }
        return root;
    }

    private JsonArray toJsonArray(List<String> groupNames) {
        JsonArray array = new JsonArray();
        if (groupNames != null && !groupNames.isEmpty()) {
            for (int i = 0; i < groupNames.size(); i++) {
                String groupName = groupNames.get(i);
                array.add(new JsonPrimitive(groupName));
            }
        }
        return array;
    }

    /**
     * Raw Comparator: both arguments are cast to PatientEntity, so sorting a list of any other
     * type throws ClassCastException.
     */
    public static class PatientNameComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            PatientEntity lpa = (PatientEntity) lhs;
            PatientEntity rpa = (PatientEntity) rhs;
            return comparePatients(lpa, rpa);
        }

        // Names whose pinyin header contains a digit sort after the others
        public int comparePatients(PatientEntity lpa, PatientEntity rpa) {
            String l = lpa.getNamePinYinHeader();
            String r = rpa.getNamePinYinHeader();
            boolean lDigit = hasDigit(l);
            boolean rDigit = hasDigit(r);
            // For example, with headers "li" and "2li" only the second has a digit, so "li" comes
            // first. When both or neither contain digits, String.compareTo decides, so "li" sorts
            // before "wang".
            if (lDigit != rDigit) {
                return lDigit ? 1 : -1;
            }
            return l.compareTo(r);
        }

        /**
         * Only the ASCII digits 0 to 9 count; other Unicode digits do not.
         */
        private static boolean hasDigit(String s) {
            for (int i = 0, length = s.length(); i < length; i++) {
                char c = s.charAt(i);
                if ('0' <= c && c <= '9') {
                    return true;
                }
            }
            return false;
        }

    }

}
