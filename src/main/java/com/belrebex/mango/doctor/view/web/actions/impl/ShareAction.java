/*
 * Clickable action that opens the share screen through ShareHelper. With a preset ShareDO it
 * shares at once; otherwise it asks the hosting web page for its title and description through
 * GetInfosInter and shares the current URL once the callback delivers them.
 */
package com.belrebex.mango.doctor.view.web.actions.impl;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.belrebex.mango.doctor.view.web.WebInterface;
import com.belrebex.mango.doctor.view.web.actions.ClickAction;
import com.belrebex.mango.doctor.view.web.actions.WebAction;
import com.belrebex.mango.doctor.view.web.execute.impl.LocalExecute;
import com.belrebex.mango.doctor.view.web.inters.impl.GetInfosInter;
import com.belrebex.mango.doctor.view.widget.share.ShareHelper;

import java.util.Map;

public class ShareAction extends WebAction implements ClickAction {

    private ShareDO shareDO;
    private String title;

    public ShareDO getShareDO() {
        return shareDO;
    }

    public void setShareDO(ShareDO shareDO) {
        this.shareDO = shareDO;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_query_share;
    }

    @Override
    public void doClick(Context context) {
        if (shareDO != null) {
            doShare(context, shareDO);
        } else {
            // Without a preset ShareDO, the context must implement WebInterface, or this cast
            // throws ClassCastException.
            WebInterface webInterface = (WebInterface) context;
            // The URL is captured now, before the asynchronous callback, so the share uses the
            // page shown at click time.
            final String url = webInterface.getCurrentUrl();
            webInterface.addInter(new GetInfosInter(), new LocalExecute.OnCallback() {
                @Override
                public void onCallback(Context context, Map map) {
                    ShareDO sdo = new ShareDO();
                    sdo.url = url;
                    // Each value under the keys title and description must be a String or null; a
                    // missing key leaves that field null.
                    sdo.title = (String) map.get("title");
                    sdo.content = (String) map.get("description");
                    doShare(context, sdo);
                }
            });
        }
    }

    /**
     * Common end point for both branches of doClick.
     */
    final void doShare(Context context, ShareDO sdo) {
        ShareHelper.startShareActivity(context, sdo);
    }

    public ShareAction(ShareDO shareDO) {
        this(shareDO, "分享");
    }

    public ShareAction(ShareDO shareDO, String title) {
        this.shareDO = shareDO;
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shareDO, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<ShareAction> CREATOR = new Parcelable.Creator<ShareAction>() {
        @Override
        public ShareAction createFromParcel(Parcel source) {
            return new ShareAction(source);
        }

        @Override
        public ShareAction[] newArray(int size) {
            return new ShareAction[size];
        }
    };

    /**
     * Reads shareDO then title, in the order writeToParcel wrote them.
     */
    public ShareAction(Parcel in) {
        setShareDO((ShareDO) in.readParcelable(ShareDO.class.getClassLoader()));
        setTitle(in.readString());
    }
}
