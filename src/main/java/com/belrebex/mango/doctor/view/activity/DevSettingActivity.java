/*
 * Builds a developer settings screen with a list of every log tag with its own switch, a radio
 * group choosing the environment and a checkbox for the global log setting. initViews first sets
 * each control from the current config and only then attaches its listener, so the initial check
 * calls do not write back into the config. ItemAdapter reuses row views through a Holder kept in
 * the view tag and attaches a fresh per-row listener on every bind.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.config.ConfigCenter;
import com.belrebex.mango.component.config.EnvConfig;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;

public final class DevSettingActivity extends BaseActivity {

    @Override public int getLayoutId() { return R.layout.activity_dev_setting; }

    /**
     * These three fields are assigned by DevSettingActivity$$ViewBinder from the same ids and are
     * null again after unbind.
     */
    @Bind(R.id.list_view) ListView listView;
    @Bind(R.id.envRadioGroup) RadioGroup envRadioGroup;
    @Bind(R.id.logBtn) CheckBox logCheckBox;

    @Override public void initViews() {
        listView.setAdapter(new ItemAdapter());

        // Daily is tested before online, and any environment that is neither maps to the pre
        // button, so exactly one button ends up checked.
        if (EnvConfig.isDaily()) {
            envRadioGroup.check(R.id.dailyBtn);
        } else if (EnvConfig.isOnline()) {
            envRadioGroup.check(R.id.onlineBtn);
        } else {
            envRadioGroup.check(R.id.preBtn);
        }

        envRadioGroup.setOnCheckedChangeListener(new DevSettingActivity$1(this));

        logCheckBox.setChecked(ConfigCenter.logConfig.isEnabled());
        logCheckBox.setOnCheckedChangeListener(new DevSettingActivity$2(this));
    }

    public static class ItemAdapter extends BaseAdapter {
        /**
         * Holds the enum constants in declaration order, so position equals ordinal; getItemId
         * relies on this, e.g. position 2 gives id 2.
         */
        private Tags[] tags = Tags.values();

        @Override public int getCount() { return tags.length; }

        @Override public Object getItem(int position) { return tags[position]; }

        @Override public long getItemId(int position) { return tags[position].ordinal(); }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A recycled view that carries no holder tag is dropped and a fresh row is inflated in
            // its place.
            if (convertView != null && convertView.getTag() != null) {
                holder = (Holder) convertView.getTag();
            } else {
                holder = new Holder();
                convertView = createItemView(holder);
            }

            final Tags item = (Tags) getItem(position);
            holder.nameText.setText(item.title);
            holder.desText.setText(item.description);
            // The old listener is removed before setChecked; otherwise restoring a recycled row's
            // state would fire the previous row's listener and enable or disable the wrong tag.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(item.isEnabled());
            holder.checkBox.setOnCheckedChangeListener(new DevSettingActivity$ItemAdapter$1(this, item));
            return convertView;
        }

        private View createItemView(Holder holder) {
            View view =
                    LayoutInflater.from(App.getInstance()).inflate(R.layout.item_log_setting, null);
            holder.nameText = (TextView) view.findViewById(R.id.text_name);
            holder.desText = (TextView) view.findViewById(R.id.text_des);
            holder.checkBox = (CheckBox) view.findViewById(R.id.image_check);
            // Storing the holder in the tag is what lets getView recognise a reusable row later.
            view.setTag(holder);
            return view;
        }

        private static final class Holder {
            TextView nameText;
            TextView desText;
            CheckBox checkBox;
        }
    }
}
