/*
 * Listens to the environment radio group and writes the matching environment into
 * ConfigCenter.envConfig. The switch reads the group's current checked id rather than the
 * checkedId argument, and any id other than the three buttons, including -1 when the group is
 * cleared, leaves the environment unchanged.
 */
package com.belrebex.mango.doctor.view.activity;

import android.widget.RadioGroup;

import com.belrebex.mango.component.config.ConfigCenter;
import com.belrebex.mango.component.config.EnvConfig;
import com.belrebex.mango.doctor.R;

class DevSettingActivity$1 implements RadioGroup.OnCheckedChangeListener {
  final DevSettingActivity activity;

  DevSettingActivity$1(DevSettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (group.getCheckedRadioButtonId()) {
      case R.id.dailyBtn:
        ConfigCenter.envConfig.setEnv(EnvConfig.Env.DAILY);
        break;
      case R.id.preBtn:
        ConfigCenter.envConfig.setEnv(EnvConfig.Env.PRE);
        break;
      case R.id.onlineBtn:
        ConfigCenter.envConfig.setEnv(EnvConfig.Env.ONLINE);
        break;
    }
  }
}
