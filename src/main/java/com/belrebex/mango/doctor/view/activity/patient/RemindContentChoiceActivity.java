/*
 * Shows a fixed list of preset reminder messages for the reminder type the caller passes in, and
 * returns the tapped message as the activity result. initViews reads the type, picks the title and
 * message array, fills the adapter and sets a click listener. A tap sends the chosen string back
 * under PATIENT_REMIND_DATA with RESULT_OK and finishes the screen. A missing or unknown type
 * shows an error toast and closes the screen.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.adapter.RemindContentListAdapter;

import java.util.Arrays;

public final class RemindContentChoiceActivity extends BaseActivity {

    @Bind(R.id.remind_content_lv) ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_remind_content_change;
    }

    @Override
    public void initViews() {
        // -1 is the default when the caller left out the extra, so it is treated as bad input.
        int remindType = getIntent().getIntExtra("PATIENT_REMIND_TYPE", -1);
        if (remindType == -1) {
            Toasts.showShortToast("提醒数据出错", this);
            finish();
            return;
        }

        String[] contents;
        // Only types 1 and 2 have preset lists; for example, type 3 falls through to default and
        // closes the screen.
        switch (remindType) {
            case 1:
                setTitle("门诊提醒");
                contents = AppConstants.RemindContent.examRemindMessages;
                break;
            case 2:
                setTitle("随访提醒");
                contents = AppConstants.RemindContent.followUpMessages;
                break;
            default:
                Toasts.showShortToast("提醒数据出错", this);
                finish();
                return;
        }

        final RemindContentListAdapter adapter = new RemindContentListAdapter(this);
        adapter.setData(Arrays.asList(contents));
        listView.setAdapter(adapter);
        // A final copy is made because the anonymous listener can only capture final locals, and
        // contents is assigned inside the switch.
        final String[] finalContents = contents;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array the adapter was filled from, so it matches the
                // tapped row.
                String content = finalContents[position];
                Intent intent = new Intent();
                intent.putExtra("PATIENT_REMIND_DATA", content);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
