/*
 * Lists contacts as name and phone rows and returns the tapped one to the hosting activity. Each
 * row shows the phone with spaces, any +86 prefix and dashes removed; tapping the row puts the
 * same cleaned phone and the name into a result intent under CONTACTS_PHONE and CONTACTS_NAME,
 * sets RESULT_OK and finishes the activity, so the screen closes with the pick as its result.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.mango.component.domain.ContactsMember;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;

import java.util.List;

public class ContactsAdapter extends BaseAdapter {
    private List<ContactsMember> members;
    private Context context;
    private static int viewType = 1;
    private LayoutInflater inflater;

    public ContactsAdapter(List<ContactsMember> members, Context context) {
        this.members = members;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reports zero rows whenever Verifier.isNotEmpty rejects the list, which keeps getView
        // from indexing into it.
        return Verifier.isNotEmpty(members) ? members.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return Verifier.isNotEmpty(members) ? members.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Only a fresh row is inflated, with no parent; a recycled row skips this and is fully
            // rebound below.
            view = inflater.inflate(R.layout.item_contacts_list, null);
        }
        ContactsMember member = members.get(i);
        TextView nameTx = (TextView) view.findViewById(R.id.nameView);
        TextView phoneTx = (TextView) view.findViewById(R.id.phoneView);
        nameTx.setText(member.getName());
        // For example "+86 123-4567" loses the space, then +86, then the dash, leaving "1234567".
        phoneTx.setText(member.getPhone().replaceAll(" ", "").replaceAll("[+]86", "").replaceAll("-", ""));
        view.setOnClickListener(new Listener(member));
        return view;
    }

    private class Listener implements android.view.View.OnClickListener {
        private ContactsMember member;

        public Listener(ContactsMember member) {
            this.member = member;
        }

        @Override
        public void onClick(View v) {
            String phone = member.getPhone().replaceAll(" ", "").replaceAll("[+]86", "").replaceAll("-", "");
            String name = member.getName();
            Intent intent = new Intent();
            intent.putExtra("CONTACTS_PHONE", phone);
            intent.putExtra("CONTACTS_NAME", name);
            ((Activity) context).setResult(Activity.RESULT_OK, intent);
            ((Activity) context).finish();
        }
    }
}
