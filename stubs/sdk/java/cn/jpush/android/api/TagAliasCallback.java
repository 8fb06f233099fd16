/*
 * Stand-in for the JPush push SDK (not served by any registry): only the members the app calls.
 * The alias-set callback.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
