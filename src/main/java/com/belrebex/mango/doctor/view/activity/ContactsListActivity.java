/*
 * Shows the device's contacts in a list. initViews reads them once through Phones.getContacts and
 * wraps them in a ContactsAdapter, which is set on the layout's listView. The list is built only
 * when the views are set up, and nothing here refreshes it afterward.
 */
package com.belrebex.mango.doctor.view.activity;

import android.content.Context;
import android.widget.ListView;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.domain.ContactsMember;
import com.belrebex.mango.component.util.Phones;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.adapter.ContactsAdapter;

import java.util.List;

public final class ContactsListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void initViews() {
        showContacts();
    }

    private void showContacts(){
        List<ContactsMember> members = Phones.getContacts((Context) this);
        ListView listView = (ListView)findViewById(R.id.listView);
        ContactsAdapter adapter = new ContactsAdapter(members, this);
        listView.setAdapter(adapter);
    }
}
