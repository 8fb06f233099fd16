/*
 * Runnable that goes through named entries in a crash directory, skipping missing ones and
 * subdirectories. Readable files of at least 256 bytes are read as text, reported through
 * DoctorClientManager and then deleted.
 */
package com.belrebex.mango.component.monitor;

import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.doctor.model.manager.DoctorClientManager;

import java.io.File;

final class CrashFileCleaner implements Runnable {
	final String[] files;
	final File dir;

	CrashFileCleaner(String[] files, File dir) {
		this.files = files;
		this.dir = dir;
	}

	@Override
	public void run() {
		for (String fname : files) {
			File file = new File(dir, fname);
			if (file.exists() && !file.isDirectory()) {
				// A 100-byte file fails this test and is deleted without being reported.
				if (file.canRead() && file.length() >= 256) {
					String dump = IOs.readText(file);
					DoctorClientManager.instance.reportException(dump);
					file.delete();
				} else {
					file.delete();
				}
			}
		}
	}
}
