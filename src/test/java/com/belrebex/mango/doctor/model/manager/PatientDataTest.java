/*
 * Each test logs in a new doctor on the stub server and builds the patient presenters by hand from
 * the same managers the app's component injects. The tests then drive those presenters through
 * server-backed calls on a worker thread. Adding a patient is the shared first step. The tests
 * then read back the stored patient, groups and reminders, the group filter and deletion, and the
 * archive upload and sync round trip. Local reads run on the test thread against the doctor's own
 * database, which the setup opens.
 */
package com.belrebex.mango.doctor.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.doctor.model.domain.account.Account;
import com.belrebex.mango.doctor.model.domain.patient.ArchiveInputDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveListDO;
import com.belrebex.mango.doctor.model.entity.PatientArchiveEntity;
import com.belrebex.mango.doctor.model.domain.patient.PatientAddDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientAddResultDO;
import com.belrebex.mango.doctor.model.domain.patient.RemindAddDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.model.entity.PatientReminderEntity;
import com.belrebex.mango.doctor.presenter.BasePresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter_Factory;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter_Factory;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter_MembersInjector;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import dagger.internal.MembersInjectors;

/**
 * The patient data the patient jobs rest on: the server's patient bundle parsed and stored in the
 * doctor's database (patients, groups, their mapping, reminders) and the managers' queries over it.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientDataTest {

    private PatientPresenter presenter;
    private PatientArchivePresenter archives;

    /** The methods share the stub server, so each logs in a doctor of its own. */
    private static int doctors;

    @Before
    public void logIn() {
        // The counter gives each test a distinct phone number: the first ends in 0, the next in 1.
        String phone = "1380000007" + doctors++;
        JsonObject doctor = AppRun.server().store().addDoctor(phone, "secret1", "王医生");
        int doctorId = doctor.get("id").getAsInt();
        AccountManager.INSTANCE.saveAccount(new Account(doctorId,
                AppRun.server().store().loginToken(phone), phone, "secret1"));
        // The session is closed and then opened for this doctor's id, so the database matches the
        // account just saved.
        DaoManager.closeSession();
        DaoManager.openDbByUserId(doctorId);
        // wired as DaggerDefaultComponent wires it
        presenter = PatientPresenter_Factory.create(PatientPresenter_MembersInjector.create(
                MembersInjectors.<BasePresenter>noOp(),
                PatientManager_Factory.create(PatientManager_MembersInjector.create(GroupManager_Factory.create(),
                        PatientGroupMapManager_Factory.create(), PatientReminderManager_Factory.create(),
                        WeChatUserManager_Factory.create())),
                GroupManager_Factory.create(), PatientGroupMapManager_Factory.create(),
                PatientReminderManager_Factory.create(), WeChatUserManager_Factory.create(),
                PatientArchiveManager_Factory.create(), ToolManager_Factory.create())).get();
        // The archive presenter gets its own PatientManager from new factories, wired the same way
        // as the one above.
        archives = PatientArchivePresenter_Factory.create(PatientArchivePresenter_MembersInjector.create(
                MembersInjectors.<BasePresenter>noOp(), PatientArchiveManager_Factory.create(),
                PatientManager_Factory.create(PatientManager_MembersInjector.create(GroupManager_Factory.create(),
                        PatientGroupMapManager_Factory.create(), PatientReminderManager_Factory.create(),
                        WeChatUserManager_Factory.create())))).get();
    }

    /** Runs a blocking call on a worker thread, as the app's tasks do, while the main looper runs. */
    private static <T> T work(Callable<T> call) throws Exception {
        // FutureTask carries the call's result or its exception to get(), which rethrows a failure
        // wrapped in an ExecutionException.
        final FutureTask<T> task = new FutureTask<T>(call);
        new Thread(task).start();
        AppRun.waitUntil(task::isDone);
        return task.get();
    }

    private static List<PatientGroupEntity> groups(String name) {
        // Only the name is set; the stored groups below are matched by that name.
        PatientGroupEntity group = new PatientGroupEntity();
        group.setGroupName(name);
        return Collections.singletonList(group);
    }

    private static List<String> names(List<PatientGroupEntity> groups) {
        List<String> names = new ArrayList<String>();
        for (PatientGroupEntity group : groups) {
            names.add(group.getGroupName());
        }
        return names;
    }

    private long addPatient(String name, String phone) throws Exception {
        final PatientAddDO add = new PatientAddDO();
        add.setRealName(name);
        add.setPhoneNumber(phone);
        // The patient is added with one illness group, one area group and null as the fourth
        // argument.
        ApiResult<PatientAddResultDO> result = work(() -> presenter.addPatient(add, groups("高血压"), groups("朝阳区"), null));
        // Fails with the server's message unless the call succeeded and the patient's details were
        // fetched back; the returned id is the one the local queries use.
        assertTrue(result.getMessage(), result.isSuccess() && result.getData().isRequestPatientInfoSuccess());
        return result.getData().getMirrUserId();
    }

    @Test
    public void aPatientAddedOnTheServerIsStoredWithItsGroupsByTypeAndItsReminder() throws Exception {
        long id = addPatient("张三", "13900000071");

        PatientEntity patient = presenter.findPatient(id);
        assertEquals("张三", patient.getRealName());
        assertEquals("13900000071", patient.getPhoneNum());
        // A newly added patient is stored with sign 1; a deleted one reads 10 in the next test.
        assertEquals(1, (int) patient.getSign());
        assertEquals(Arrays.asList("高血压"), names(patient.getIllnessGroups()));
        assertEquals(Arrays.asList("朝阳区"), names(patient.getAreaGroups()));
        // No group of the third kind was given, so that list is empty.
        assertTrue(patient.getCrowGroups().isEmpty());

        long lastWeek = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000;
        // Last finished exactly seven days ago with period 7, so the reminder is due today, as in
        // the entity test's repeating case.
        RemindAddDO reminder = new RemindAddDO(lastWeek - 1000, 1, 0, lastWeek, id, 7, 2);
        assertTrue(work(() -> presenter.addReminder(reminder)));
        List<PatientReminderEntity> reminders = presenter.findPatient(id).getReminders();
        assertEquals(1, reminders.size());
        assertEquals(7, (int) reminders.get(0).getPeriod());
        assertEquals(2, (int) reminders.get(0).getReminderType());
        assertEquals(lastWeek, (long) reminders.get(0).getLastFinishTime());
        // That due-today reminder is the only entry in today's list.
        assertEquals(1, presenter.getTodayReminders().size());
    }

    @Test
    public void aGroupListsItsPatientsAndADeletedPatientLeavesTheLists() throws Exception {
        long zhang = addPatient("张三", "13900000072");
        long li = addPatient("李四", "13900000073");
        // The illness group given to both patients is stored once, as the only type 1 group.
        List<PatientGroupEntity> hypertension = new GroupManager().listType1Groups();
        assertEquals(Arrays.asList("高血压"), names(hypertension));

        // Filtering that group by the text 李 keeps only the second patient.
        List<PatientEntity> members = presenter.filterPatients("李", hypertension, false, true);
        assertEquals(1, members.size());
        assertEquals(li, (long) members.get(0).getId());
        assertEquals(2, presenter.getAllPatients().size());

        // Deletion goes to the server, so it runs on the worker thread.
        assertTrue(work(() -> presenter.deletePatient(zhang)));
        assertEquals(1, presenter.getAllPatients().size());
        // The deleted patient also drops out of the group's members.
        assertEquals(1, presenter.filterPatients(null, hypertension, false, true).size());
        // The row stays in the database and can still be loaded by id, with its sign set to 10.
        assertEquals(10, (int) new PatientManager().loadPatientById(zhang, false).getSign());
    }

    @Test
    public void anArchiveWrittenLocallyIsUploadedAndASyncKeepsOneRowOfIt() throws Exception {
        long id = addPatient("张三", "13900000074");
        ArchiveInputDO input = new ArchiveInputDO();
        input.patientId = id;
        input.content = "血压 150/95";
        // The archive is written locally first and marked SYNC_NEW before any upload.
        archives.addArchive(input);
        PatientArchiveManager local = new PatientArchiveManager();
        assertEquals(PatientArchiveEntity.SyncStatus.SYNC_NEW, local.listByPatient(id).get(0).getSync());

        // Upload and then sync run in that order on one worker, so the sync sees the uploaded
        // archive.
        ApiResult<PatientArchiveListDO> synced = work(() -> {
            archives.uploadPendingArchives();
            return archives.syncPatientArchives(id);
        });
        // The server returns one archive, and the local copy is updated in place rather than
        // added, leaving one row marked SYNC_DONE with the text as its record name.
        assertEquals(1, synced.getData().Result.size());
        List<PatientArchiveEntity> stored = local.listByPatient(id);
        assertEquals(1, stored.size());
        assertEquals(PatientArchiveEntity.SyncStatus.SYNC_DONE, stored.get(0).getSync());
        assertEquals("血压 150/95", stored.get(0).getRecordName());
        // The server holds exactly one archive for the patient, so the upload was not repeated.
        assertEquals(1, AppRun.server().store().find("archives", a -> a.get("mirrUserId").getAsLong() == id).size());
    }
}
