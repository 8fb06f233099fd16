/*
 * Lists the phone's contacts, as returned by CameraUtils.getContacts, in a ListView through
 * ContactsAdapter, and hides the rlForShow bar.
 */
package com.callalix.yimidoctor.patientManager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.adapter.ContactsAdapter;
import com.callalix.yimidoctor.patientManager.bean.ContactsMember;
import com.callalix.yimidoctor.util.CameraUtils;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.util.List;

/**
 * 获取手机联系人的界面
 */
public class ContactsListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts);
        super.setPageName("获取手机联系人的界面");
        hideForShowBar();
        loadContacts();
    }

    private void hideForShowBar() {
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
    }

    private void loadContacts() {
        // The contacts are read on the calling (UI) thread once, in onCreate; the list is not
        // refreshed afterwards.
        List<ContactsMember> contactsList = CameraUtils.getContacts(this);
        ListView listView = (ListView) findViewById(R.id.listView);
        ContactsAdapter adapter = new ContactsAdapter(contactsList, this);
        listView.setAdapter(adapter);
    }
}
