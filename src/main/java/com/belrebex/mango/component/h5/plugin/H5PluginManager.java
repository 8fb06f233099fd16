/*
 * Keeps the registered plugin list in preferences and fills it from disk. On the first run only,
 * init extracts the bundled preload archive, registers each plugin directory whose plugin.cfg
 * loads, then clears the first-run flag. installPlugin unpacks upgrade bytes into the plugin
 * directory and rewrites the stored record from that directory's plugin.cfg.
 */
package com.belrebex.mango.component.h5.plugin;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class H5PluginManager {
    private H5PluginPkgManager pkgManager;

    private H5PluginConfigManager configManager;

    public void init(H5PluginPkgManager pkgManager, H5PluginConfigManager configManager) {
        this.pkgManager = pkgManager;
        this.configManager = configManager;
        if (H5PrefsHelper.isFirstRun()) {
            loadPluginsFromDisk();
            // The flag is set only after loading, so if loading throws, the next init tries again.
            H5PrefsHelper.markNotFirstRun();
        }
    }

    /**
     * load plugin for preload
     */
    public void loadPluginsFromDisk() {
        pkgManager.extractPreload();
        File dir = pkgManager.getPluginDirectory();
        File[] files = dir.listFiles();
        for (File pluginDir : files) {
            if (pluginDir.isFile()) { //not directory
                continue;
            }
            H5Plugin plugin = configManager.loadPlugin(pluginDir);
            if (plugin != null) {
                registerPlugin(plugin);
            }
        }
    }

    /**
     * install plugin for upgrade
     */
    public void installPlugin(H5Plugin plugin, byte[] data) {
        if (pkgManager.saveZip(data, plugin.getName())) {
            File dir = new File(pkgManager.getPluginDirectory(), plugin.getName());
            // The record that gets saved comes from the unpacked plugin.cfg; the argument only
            // supplies the name that picks the directory.
            H5Plugin loadedPlugin = configManager.loadPlugin(dir);
            if (loadedPlugin != null) {
                updatePluginPrefs(loadedPlugin);
            }
        }
    }

    public void updatePlugin(H5Plugin oldP, H5Plugin newP, byte[] data) {
    }

    public void updatePluginPrefs(H5Plugin plugin) {
        H5PrefsHelper.savePlugin(plugin);
    }

    public void registerPlugin(H5Plugin plugin) {
        H5PrefsHelper.addPlugin(plugin);
    }


    public List<H5Plugin> getPendingPlugins() {
        return Collections.emptyList();
    }

    public List<H5Plugin> getPlugins() {
        return H5PrefsHelper.loadPlugins();
    }
}
