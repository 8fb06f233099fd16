/*
 * Checks for an app upgrade, as a Callback: compute fetches the upgrade info, and onSuccess passes
 * it to onUpgradeResult. Interactive mode shows toasts and disables the trigger view until an
 * outcome re-enables it. Silent mode shows no toasts and downloads in the background on Wi-Fi. A
 * file in the download directory that matches the MD5 leads straight to the update dialog.
 * Otherwise the file is deleted, and either a silent download or a dialog follows; the dialog
 * either installs the file or starts a download through the system download manager. Completion
 * comes back through the DownloadReceiver listener, and the MD5 is checked before installing.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.encrypt.MD5;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.net.Networks;
import com.belrebex.mango.common.util.Apks;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.http.download.DownloadProxy;
import com.belrebex.mango.component.http.download.DownloadResult;
import com.belrebex.mango.component.http.download.FileDownloader;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.client.VersionUpgradeInfo;
import com.belrebex.mango.doctor.model.manager.DoctorClientManager;
import com.belrebex.mango.doctor.model.manager.FileManager;
import com.belrebex.mango.doctor.receiver.DownloadReceiver;

import java.io.File;

/**
 * 处理版本更新
 */
public final class VersionUpgradeHandler extends Callback implements DownloadReceiver.DownloadCompleteListener {

    private final BaseActivity activity;
    /**
     * True only for the two-argument constructor, even if that constructor gets a null view.
     */
    private final boolean interactive;
    final View triggerView;
    private VersionUpgradeInfo upgradeInfo;
    /**
     * Set only by downloadSilently, so cancel stops only the background download, not a download
     * started through the system download manager.
     */
    private FileDownloader.Controller downloadController;

    public VersionUpgradeHandler(BaseActivity activity){
        interactive = false;
        this.activity = activity;
        triggerView = null;
    }

    public VersionUpgradeHandler(BaseActivity activity, View triggerView) {
        interactive = true;
        this.activity = activity;
        this.triggerView = triggerView;
        if (triggerView != null) {
            // Kept disabled so the check cannot be started twice; each outcome path enables it
            // again.
            triggerView.setClickable(false);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The cast relies on compute having returned the ApiResult from requestUpgradeInfo.
        onUpgradeResult((ApiResult) o);
    }

    @Override
    public Object compute() throws Exception {
        return requestUpgradeInfo();
    }

    public void cancel() {
        if (downloadController != null) {
            downloadController.cancel();
        }
    }

    public ApiResult<VersionUpgradeInfo> requestUpgradeInfo() throws Exception {
        return DoctorClientManager.instance.checkVersionUpgrade(interactive);
    }

    public void onUpgradeResult(ApiResult<VersionUpgradeInfo> result) {
        // Read before the success check, so a failed result with data still takes the first
        // branch.
        upgradeInfo = result.getData();
        if (!result.isSuccess() || upgradeInfo == null) {
            if (interactive) {
                Toasts.showLongToast(activity, Strings.isEmpty((CharSequence) result.getMessage()) ? "当前已是最新版本。" : result.getMessage());
            }

            if (triggerView != null) {
                triggerView.setClickable(true);
            }
        } else if (!Strings.isEmpty((CharSequence)upgradeInfo.getMd5())) {
            // A stored download id that the download manager still holds means a download is in
            // progress, so no dialog is shown.
            if (hasDownloadTask(upgradeInfo)) {
                if (interactive) {
                    Toasts.showLongToast(activity,"应用正在下载中，请等待下载完成后安装");
                }

                if (triggerView != null) {
                    triggerView.setClickable(true);
                }
            } else {
                deleteOldApk();

                File file = new File(FileManager.getDownloadDir(), upgradeInfo.getNewApkName());
                // A file that matches the MD5 goes to the dialog with verification off, since it
                // was just checked.
                if (isApkValid(file)) {
                    showUpdateDialog(file, false);
                } else {
                    handleDownloadedFile(file);
                }
            }
        } else {
            if (interactive) {
                Toasts.showLongToast(activity, Strings.isEmpty((CharSequence) result.getMessage()) ? "当前已是最新版本。" : result.getMessage());
            }

            if (triggerView != null) {
                triggerView.setClickable(true);
            }
        }
    }

    /**
     * 删除旧安装包
     */
    private void deleteOldApk(){
        if(upgradeInfo.hasNewVersion()){
            File oldApk = new File(FileManager.getDownloadDir(),upgradeInfo.getOldApkName());
            if(oldApk.exists()){
                oldApk.delete();
            }
        }
    }


    /**
     * 删除下载好的安装包
     */
    private void deleteDownloadedApk(){
        long downloadId = upgradeInfo.getDownloadId();
        Uri localUri = DownloadProxy.getDownloadedUri(activity, downloadId);
        if (localUri != null) {
            File downloadedApk = new File(localUri.getPath());
            if (downloadedApk != null && downloadedApk.exists()) {
                downloadedApk.delete();
            }
        }
    }

    private void handleDownloadedFile(File file) {
        if (file.exists()) {
            file.delete();
        }
        // Only silent mode on Wi-Fi downloads without asking. Interactive mode, or silent mode off
        // Wi-Fi, shows the dialog with verification on, so whatever file the download later
        // produces is checked before install.
        if (!interactive && Networks.isWifi(activity)) {
            downloadSilently(file);
        } else {
            showUpdateDialog(file, true);
        }

    }

    private void showUpdateDialog(final File file, final boolean verifyMd5) {
        String dialogTitle = "版本更新";
        String dialogMessage = "版本号：" + upgradeInfo.getVersion();
        String versionMsg = upgradeInfo.getVersionMsg();
        // Notes of 4 characters or fewer are left out; for example, a 3-character note shows only
        // the version line.
        if (versionMsg != null && versionMsg.length() > 4) {
            dialogMessage = dialogMessage + "\n" + versionMsg.trim();
        }

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(dialogTitle)
                .setMessage(dialogMessage)
                .setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (triggerView != null) {
                            triggerView.setClickable(true);
                        }

                        dialog.dismiss();
                    }
                })
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The file is checked when the button is clicked. A file that exists is
                        // installed with the flag given to this dialog; otherwise a download
                        // through the manager starts.
                        if (file.exists()) {
                            installApk(Uri.fromFile(file), verifyMd5);
                        } else {
                            startDownload(file);
                        }

                        if (triggerView != null) {
                            triggerView.setClickable(true);
                        }

                        dialog.dismiss();
                    }
                }).create();
        // For a forced update, back and outside touches no longer close the dialog, but the
        // "later" button still does.
        if (upgradeInfo.isForceUpdate()) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    private void downloadSilently(final File file) {
        String url = upgradeInfo.getUrl();
        String path = file.getAbsolutePath();
        FileDownloader.Controller controller = FileDownloader.DEFAULT.findController(path, url);
        // Enqueues only when no download for this path and URL exists or the old one has finished,
        // so silent checks do not start duplicates.
        if (controller == null || controller.isFinished()) {
            Tags.App.info("silenced download apk url=%s", url);
            downloadController = FileDownloader.DEFAULT.enqueue(path, url, new Callback() {
                @Override
                public void onSuccess(Object o) {
                    onDownloadResult((DownloadResult) o);
                }

                public void onDownloadResult(DownloadResult result) {
                    if (result.file != null && result.file.length() > 0L) {
                        // Opens the dialog for the target file, not for result.file. Verification
                        // is on, so the downloaded file must match the MD5 before install.
                        VersionUpgradeHandler.this.showUpdateDialog(file, true);
                    }
                }
            });
        }
    }


    private boolean isApkValid(File file){
        boolean f = false;
        if(file.exists() && file.canRead()){
            String md5 = MD5.md5(file);
            // A plain string comparison, so it depends on the server's MD5 having the same case
            // and format as MD5.md5.
            f = upgradeInfo.getMd5().equals(md5);
        }
        return f;
    }

    private boolean hasDownloadTask(VersionUpgradeInfo upgradeInfo) {
        boolean flag = false;
        long downloadId = upgradeInfo.getDownloadId();
        // A download counts as running only if its stored id is positive and the download manager
        // returns a non-empty local URI for it.
        if (downloadId > 0L && !TextUtils.isEmpty(DownloadProxy.getLocalUri(activity, downloadId, 7))) {
            flag = true;
        }

        return flag;
    }


    final void startDownload(File file) {
        // Stops any FileDownloader task for the same path and URL, and removes the old file,
        // before the system download starts.
        FileDownloader.Controller controller = FileDownloader.DEFAULT.findController(file.getAbsolutePath(), upgradeInfo.getUrl());
        if (controller != null) {
            controller.cancel();
        }

        if (file.exists()) {
            file.delete();
        }

        // A positive id means the download manager accepted the request.
        long id = DownloadProxy.INSTANCE.downloadWithManager(activity, Uri.parse(upgradeInfo.getUrl()), file.getName(), this.activity.getResources().getString(R.string.app_name));
        if (id > 0L) {
            // The id is saved with the upgrade info so a later check can find the running
            // download. The listener is keyed by that id so onDownloadComplete reaches this
            // handler.
            upgradeInfo.setDownloadId(id);
            DoctorClientManager.instance.saveUpgradeInfo(upgradeInfo);
            DownloadReceiver.listeners.put(id, this);
        } else {
            Toasts.showShortToast(activity, "下载安装包失败，请稍后再试");
        }

    }

    @Override
    public void onDownloadComplete(long id, String path) {
        // An empty path means the download failed. The toast shows even in silent mode.
        if (Strings.isEmpty((CharSequence)path)) {
            Toasts.showShortToast(activity, "下载安装包失败，请稍后再试");
        } else {
            // Downloads through the manager are always MD5-checked before install.
            installApk(Uri.parse(path), true);
        }
    }

    private void installApk(Uri data, boolean verifyMd5) {
        if (verifyMd5) {
            File file = new File(data.getPath());
            String md5 = MD5.md5(file);
            // A mismatch deletes the file, so the next check downloads it again; the toast shows
            // only in interactive mode.
            if (!upgradeInfo.getMd5().equals(md5)) {
                if (interactive) {
                    Toasts.showShortToast(activity, "下载安装包失败，请稍后再试");
                }

                file.delete();
                Tags.App.error("check apk file md5 failed, apkMd5=%s, md5=%s", md5, upgradeInfo.getMd5());
                return;
            }
        }

        Apks.install(activity, data);
    }
}
