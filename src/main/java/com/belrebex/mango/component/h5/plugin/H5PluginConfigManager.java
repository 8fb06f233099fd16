/*
 * Reads the text config files in a plugin's directory: plugin.cfg parsed into an H5Plugin, plus
 * the raw text of cache.cfg and manifest.cfg, found by plugin name under the H5 plugin root.
 */
package com.belrebex.mango.component.h5.plugin;

import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.doctor.model.manager.FileManager;

import java.io.File;

public class H5PluginConfigManager {

    public final static String PLUGIN_CONFIG_FILE = "plugin.cfg";
    public final static String CACHE_CONFIG_FILE = "cache.cfg";
    public final static String MANIFEST_CONFIG_FILE = "manifest.cfg";

    public H5Plugin loadPlugin(File dir) {
        String json = readPluginConfig(dir);
        // Empty text yields null without parsing, and callers then skip that directory.
        return Strings.isEmpty(json) ? null : Jsons.fromJson(json, H5Plugin.class);
    }

    public String readPluginConfig(File dir) {
        File file = new File(dir, PLUGIN_CONFIG_FILE);
        return IOs.readText(file);
    }

    public String readCacheConfig(String pluginName) {
        return IOs.readText(new File(new File(FileManager.getH5PluginDir(), pluginName), CACHE_CONFIG_FILE));
    }

    public String readManifest(String pluginName){
        return IOs.readText(new File(new File(FileManager.getH5PluginDir(), pluginName), MANIFEST_CONFIG_FILE));
    }
}
