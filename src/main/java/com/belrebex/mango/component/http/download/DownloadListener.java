/*
 * Names a progress listener whose result type is the downloaded File.
 */
package com.belrebex.mango.component.http.download;

import com.belrebex.mango.common.api.IProgress;

import java.io.File;

public interface DownloadListener extends IProgress<File> {

}
