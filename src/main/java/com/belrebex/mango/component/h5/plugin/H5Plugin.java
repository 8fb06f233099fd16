/*
 * Describes one H5 plugin: its identity, download url and checksum, local path, entry page,
 * descriptive text, an enabled or disabled state and free-form string options. Instances are
 * parsed from plugin.cfg JSON, stored as JSON in preferences, and built in code after a verified
 * upgrade download. Every setter returns this, so calls can be chained.
 */
package com.belrebex.mango.component.h5.plugin;

import java.util.Hashtable;
import java.util.Map;

public class H5Plugin {

    /**
     * These are the two values kept in state, and a new plugin starts as STATE_ENABLED.
     */
    public static final int STATE_ENABLED = 1;
    public static final int STATE_DISABLED = -1;

    private String name;
    private String alias;
    private String version;
    private String url;
    private String md5;
    private String path;
    private String entryPage;

    private String description;
    private String author;
    private int state = STATE_ENABLED;

    /**
     * The default Hashtable throws on null keys or values, and setOptions swaps in the caller's
     * map as-is, without copying.
     */
    private Map<String,String> options = new Hashtable<>();

    public String getName() {
        return name;
    }

    public H5Plugin setName(String name) {
        this.name = name;
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public H5Plugin setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public H5Plugin setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public H5Plugin setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getMd5() {
        return md5;
    }

    public H5Plugin setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public String getPath() {
        return path;
    }

    public H5Plugin setPath(String path) {
        this.path = path;
        return this;
    }

    public String getEntryPage() {
        return entryPage;
    }

    public H5Plugin setEntryPage(String entryPage) {
        this.entryPage = entryPage;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public H5Plugin setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public H5Plugin setAuthor(String author) {
        this.author = author;
        return this;
    }

    public int getState() {
        return state;
    }

    public H5Plugin setState(int state) {
        this.state = state;
        return this;
    }

    /**
     * Returns the live map, so any change the caller makes also changes this plugin.
     */
    public Map<String, String> getOptions() {
        return options;
    }

    public H5Plugin setOptions(Map<String, String> options) {
        this.options = options;
        return this;
    }
}
