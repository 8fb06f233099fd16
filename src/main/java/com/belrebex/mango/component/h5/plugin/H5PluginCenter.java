/*
 * Singleton that ties together the plugin list, package storage and config reading, and drives
 * upgrades. init must run first: it hands the Context to the package manager, then lets the plugin
 * manager load preloaded plugins on first run. syncUpgrades builds a request whose result is a
 * list of UpgradePkgInfo. Each entry is downloaded, its MD5 is checked, and on a match the bytes
 * go to pluginManager.installPlugin.
 */
package com.belrebex.mango.component.h5.plugin;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.belrebex.mango.common.encrypt.MD5;
import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.http.download.DownloadProxy;
import com.belrebex.mango.component.http.download.DownloadResult;
import com.belrebex.mango.component.http.request.RequestBuilder;
import com.belrebex.mango.doctor.model.manager.FileManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5PluginCenter {

    public final static H5PluginCenter INSTANCE = new H5PluginCenter();

    public final H5PluginManager pluginManager = new H5PluginManager();
    public final H5PluginPkgManager pkgManager = new H5PluginPkgManager();
    public final H5PluginConfigManager configManager = new H5PluginConfigManager();

    private Context context;

    public void init(Context context) {
        this.context = context;
        pkgManager.setContext(context);
        pluginManager.init(pkgManager, configManager);
    }

    public void syncUpgrades() {
        pluginManager.getPlugins();
        Map<String ,String> params = new HashMap<>();
        params.put("userId","");
        params.put("ids","");
        params.put("versions" ,"");
        RequestBuilder.create((byte) 0, "")
                .setParams(params)
                .setType(new TypeToken<List<UpgradePkgInfo>>() {}.getType())
                .setCallback(new Callback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleUpgradeList((List<UpgradePkgInfo>) o);
                    }

                    public void handleUpgradeList(List<UpgradePkgInfo> list) {
                        for (UpgradePkgInfo info : list) {
                            downloadPackage(info);
                        }
                    }
                });
    }


    private void downloadPackage(final UpgradePkgInfo upgradeInfo) {
        File dir = FileManager.getDownloadDir();
        // The local name is the package name plus ".zip", so two packages with the same name share
        // one path in the download directory.
        File localFile = new File(dir, upgradeInfo.getName() + ".zip");
        DownloadProxy.INSTANCE.startDownload(upgradeInfo.getUrl(), localFile, new Callback() {
            @Override
            public void onSuccess(Object o) {
                verifyAndInstall((DownloadResult) o);
            }

            public void verifyAndInstall(DownloadResult result) {
                // The file is read into memory once, and the same bytes are used both for the
                // checksum and for installPlugin.
                byte[] bytes = IOs.readBytes(result.file);
                String encode = MD5.encode(bytes);
                // The check is an exact string comparison, letter case included. On a mismatch
                // nothing is installed and nothing is reported.
                if (upgradeInfo.getMd5().equals(encode)) {
                    H5Plugin plugin = new H5Plugin();
                    plugin.setName(upgradeInfo.getName());
                    plugin.setMd5(upgradeInfo.getMd5());
                    plugin.setVersion(upgradeInfo.getVersion());
                    pluginManager.installPlugin(plugin, bytes);
                }
            }
        });
    }

    /**
     * 寻找URL对应的插件的名字
     */
    public String findPluginName(String url) {
        for (H5Plugin plugin : pluginManager.getPlugins()) {
            // Uses url as the receiver, so a null argument throws. It returns the first exact
            // match in list order, or null if none matches.
            if (url.equals(plugin.getUrl())) {
                return plugin.getName();
            }
        }
        return null;
    }
}
