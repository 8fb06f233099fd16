/*
 * Checks that choosing an environment loads its properties file and saves its ordinal in the
 * shared preferences. ConfigCenter.init reads that saved ordinal on the next start, and a saved
 * value outside the range falls back to ONLINE.
 */
package com.belrebex.mango.component.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrebex.mango.component.storage.AppSPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The environment chosen in the settings: its properties file loaded, its ordinal kept. */
@RunWith(RobolectricTestRunner.class)
public class EnvConfigTest {

    @Test
    public void setEnvReloadsTheFileAndPersistsTheOrdinalThatTheNextStartReads() {
        // With the properties cleared, a missing key reads as null, so the values read below must
        // come from reloading.
        ConfigCenter.instance.properties.clear();
        assertNull(ConfigCenter.getString(ConfigKeys.apiServerAddr));

        ConfigCenter.envConfig.setEnv(EnvConfig.Env.DAILY);
        assertEquals(EnvConfig.Env.DAILY, EnvConfig.current());
        // DAILY is saved as ordinal 0.
        assertEquals(0, AppSPrefs.getSharedPrefs().getInt(ConfigKeys.envSetting, -1));
        // This value comes from the DAILY properties file that setEnv loads.
        assertEquals(3000, ConfigCenter.getInt("api.connect.timeout", 0));

        ConfigCenter.instance.properties.clear();
        // Saving 1 and running init again repeats a restart that has PRE saved.
        AppSPrefs.putInt(ConfigKeys.envSetting, 1);
        ConfigCenter.init(null);
        assertEquals(EnvConfig.Env.PRE, EnvConfig.current());
        assertEquals("127.0.0.1", java.net.URI.create(ConfigCenter.getString(ConfigKeys.apiServerAddr)).getHost());
    }

    @Test
    public void anOutOfRangeSavedOrdinalFallsBackToOnline() {
        // Ordinal 7 is beyond the Env constants, so configure picks ONLINE instead of failing.
        AppSPrefs.putInt(ConfigKeys.envSetting, 7);
        ConfigCenter.envConfig.configure(ConfigCenter.instance);
        assertEquals(EnvConfig.Env.ONLINE, EnvConfig.current());
    }
}
