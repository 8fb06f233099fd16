package com.belrebex.mango.jobs.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.component.monitor.CrashHandler;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A crash that CrashHandler saved is uploaded at the next start, and its file removed. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportJobTest {

    @Test
    public void aSavedCrashIsUploadedAtTheNextStart() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("患者列表崩溃");
        });
        worker.start();
        worker.join();
        String[] saved = CrashHandler.getCrashDir().list();
        assertEquals(1, saved.length);

        AppRun.launch();
        // read under the store's lock, as the server thread writes the table
        AppRun.waitUntil(() -> !AppRun.server().store().find("exceptionLogs", l -> true).isEmpty());
        List<JsonObject> logs = AppRun.server().store().find("exceptionLogs", l -> true);
        String report = logs.get(0).get("exceptionDate").getAsString();
        assertTrue(report.contains("患者列表崩溃"));
        assertTrue(report.contains("userId:"));     // the labels are UTF-8 text, like the dump
        AppRun.waitUntil(() -> !CrashHandler.getCrashFile(saved[0]).exists());
    }
}
