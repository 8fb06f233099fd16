/*
 * Carries the result of an upgrade check: the offered version, its type, download url, md5 and
 * message, plus the installed version and the time of the last check. hasNewVersion compares the
 * installed version with the offered one, and overLimit tells whether a day has passed since
 * lastCheckTime. The type string marks forced ("1") or manual-only ("2") updates. The APK file
 * names are built from the fixed prefix and the trimmed version strings.
 */
package com.belrebex.mango.doctor.model.domain.client;

import android.text.TextUtils;

public final class VersionUpgradeInfo {
    public static final String APK_NAME = "mango-doctor";

    private String versionMsg;
    private long lastCheckTime;
    private long downloadId;
    private String oldVersion;
    private String type;
    private String version;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * The currently installed version name.
     */
    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    public boolean hasNewVersion() {
        // TextUtils.equals treats two nulls as equal, so a new version is reported whenever the
        // strings differ, including when only one of them is null. No ordering is compared, so an
        // offered version older than the installed one also counts as new.
        return !TextUtils.equals(oldVersion, version);
    }

    public boolean overLimit() {
        // The limit is 1000 * 60 * 60 * 24 = 86,400,000 ms, one day. While lastCheckTime is still
        // 0 the difference is the whole current epoch time, so the check reports over the limit.
        return System.currentTimeMillis() - lastCheckTime > (1000 * 60 * 60 * 24);
    }

    public boolean isForceUpdate() {
        return "1".equals(type);
    }

    /**
     * Type "2" marks a version offered only when the user checks by hand, not by the daily check.
     */
    public boolean onlyManualUpdate() {
        return "2".equals(type);
    }

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public void setLastCheckTime(long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public String getVersion() {
        return version;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUpgradeTime(String upgradeTime) {
        this.upgradeTime = upgradeTime;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    private String url;
    private String upgradeTime;
    private String phoneType;
    private String identity;
    private String md5;


    public String getUrl() {
        return url;
    }

    public String getUpgradeTime() {
        return upgradeTime;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getIdentity() {
        return identity;
    }

    public String getVersionMsg() {
        return versionMsg;
    }

    public void setVersionMsg(String versionMsg) {
        this.versionMsg = versionMsg;
    }

    public String getType() {
        return type;
    }

    public String getOldApkName() {
        // Example: oldVersion " 1.2.0 " gives "mango-doctor-1.2.0.apk", and null gives
        // "mango-doctor.apk". getNewApkName below builds its name the same way from version.
        return APK_NAME + (oldVersion == null ? "" : ("-" + oldVersion.trim())) + ".apk";
    }

    public String getNewApkName() {
        return APK_NAME + (version == null ? "" : ("-" + version.trim())) + ".apk";
    }
}
