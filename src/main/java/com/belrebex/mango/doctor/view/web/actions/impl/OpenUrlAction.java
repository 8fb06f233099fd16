/*
 * Clickable menu action that opens a URL in ActiveWebViewActivity, passing its title, URL, token
 * flag and a nesting open level as Intent extras. It is Parcelable, so writeToParcel and the
 * Parcel constructor must keep the same field order: name, then url, then the needToken byte.
 */
package com.belrebex.mango.doctor.view.web.actions.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.web.WebInterface;
import com.belrebex.mango.doctor.view.web.actions.ClickAction;
import com.belrebex.mango.doctor.view.web.actions.WebAction;

public class OpenUrlAction extends WebAction implements ClickAction {

    private String name;
    private String url;
    private boolean needToken;

    public OpenUrlAction(String name, String url, boolean needToken) {
        this.name = name;
        this.url = url;
        this.needToken = needToken;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getIcon() {
        // Returns -1 rather than a drawable id, unlike the share actions, which return
        // R.drawable.ic_query_share.
        return -1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        dest.writeString(url);
        // The flag is stored as a byte, 1 for true and 0 for false; the reader treats only 1 as
        // true.
        dest.writeByte((byte) (needToken ? 1 : 0));
    }

    public static final Parcelable.Creator<OpenUrlAction> CREATOR = new Parcelable.Creator<OpenUrlAction>() {
        @Override
        public OpenUrlAction createFromParcel(Parcel source) {
            return new OpenUrlAction(source);
        }

        @Override
        public OpenUrlAction[] newArray(int size) {
            return new OpenUrlAction[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them; changing one side without the other
     * shifts every later field.
     */
    public OpenUrlAction(Parcel in) {
        name = in.readString();
        url = in.readString();
        needToken = in.readByte() == 1;
    }

    @Override
    public void doClick(Context context) {
        Intent intent = new Intent(context, ActiveWebViewActivity.class);
        intent.putExtra("WEB_TITLE", name);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_NEED_TOKEN", needToken);
        // The new page opens one level deeper than the host's open level. A host at level 2
        // opens it at level 3. A context that is not a WebInterface gives level 1.
        int openLevel = 0;
        if (context instanceof WebInterface) {
            openLevel = ((WebInterface) context).getOpenLevel();
        }
        intent.putExtra("WEB_OPEN_LEVEL", openLevel + 1);
        context.startActivity(intent);
    }
}
