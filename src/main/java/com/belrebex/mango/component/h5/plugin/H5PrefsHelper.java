/*
 * Stores plugin records in the "h5.plugin" preferences file: a set of names under h5.plugin.ids,
 * one JSON record per name under "h5.plugin." plus the name, and an isFirst flag that reads true
 * until markNotFirstRun. addPlugin writes both the record and the name, savePlugin writes only the
 * record, and loadPlugins returns the records for the listed names.
 */
package com.belrebex.mango.component.h5.plugin;

import android.content.SharedPreferences;

import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.component.storage.AppSPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class H5PrefsHelper {

    private final static String PREFS_NAME = "h5.plugin";

    public static boolean isFirstRun(){
        SharedPreferences sp = AppSPrefs.getSharedPrefs(PREFS_NAME);
        return sp.getBoolean("isFirst",true);
    }

    public static void markNotFirstRun(){
        AppSPrefs.getPrefs(PREFS_NAME).putBoolean("isFirst",false);
    }

    public static void addPlugin(H5Plugin plugin){
        SharedPreferences sp = AppSPrefs.getSharedPrefs(PREFS_NAME);
        //getStringSet返回的集合不能直接修改，需复制一份
        Set<String> ids = new HashSet<String>(sp.getStringSet("h5.plugin.ids", new HashSet<String>(1)));
        // If the name is already present, the set keeps one entry and the record is overwritten.
        ids.add(plugin.getName());
        sp.edit()
                .putString("h5.plugin." + plugin.getName(), Jsons.toJson(plugin))
                .putStringSet("h5.plugin.ids", ids)
                .apply();
    }

    public static void savePlugin(H5Plugin plugin){
        SharedPreferences sp = AppSPrefs.getSharedPrefs(PREFS_NAME);
        // A plugin whose name is not yet in the id set is written but not returned by loadPlugins.
        sp.edit().putString("h5.plugin." + plugin.getName(), Jsons.toJson(plugin)).apply();
    }

    public static List<H5Plugin> loadPlugins(){
        SharedPreferences sp = AppSPrefs.getSharedPrefs(PREFS_NAME);
        Set<String> ids= sp.getStringSet("h5.plugin.ids", Collections.EMPTY_SET);
        List<H5Plugin> list;
        if (ids.isEmpty()){
            list = Collections.emptyList();
        } else {
            list = new ArrayList<>(ids.size());
            for (String id: ids){
                String json= sp.getString("h5.plugin."+id,null);
                // Names with no record, or with JSON that parses to null, are skipped, so the list
                // can be shorter than the id set; its order follows the set's iteration order.
                if (json!=null){
                    H5Plugin plugin=Jsons.fromJson(json,H5Plugin.class);
                    if (plugin!=null){
                        list.add(plugin);
                    }
                }
            }
        }
        return list;
    }
}
