/*
 * One entry of the parsed upgrade list: package name and version, download url, expected MD5 of
 * the zip, and path, entry page and description. downloadPackage uses the name for the local file,
 * the url to fetch, and the md5 to verify, then copies name, md5 and version into a new H5Plugin.
 */
package com.belrebex.mango.component.h5.plugin;

public class UpgradePkgInfo {
    private String name;
    private String version;

    private String url;
    private String md5;
    private String path;

    private String entryPage;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getEntryPage() {
        return entryPage;
    }

    public void setEntryPage(String entryPage) {
        this.entryPage = entryPage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
