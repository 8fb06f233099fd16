/*
 * Shows a bottom-anchored share sheet for the ShareDO passed in the SHARE_CONTENT extra and shares
 * it by SMS, WeChat chat, WeChat Moments or Sina Weibo. initViews injects toolManager, positions
 * the window, builds the ShareActionHelper and reads the content, then sizes the sheet. Each
 * button handler gives the helper a new share target and calls share. The SMS target also gets a
 * server callback that sends through toolManager. Results returned from other activities go to the
 * helper before the base class.
 */
package com.belrebex.mango.doctor.view.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.belrebex.mango.doctor.model.manager.ToolManager;
import com.belrebex.mango.doctor.view.widget.AutoWrapLayout;
import com.belrebex.mango.doctor.view.widget.DisplayUtil;
import com.belrebex.mango.doctor.view.widget.Utils;
import com.belrebex.mango.doctor.view.widget.share.ShareActionHelper;
import com.belrebex.mango.doctor.view.widget.share.ShareSMS;
import com.belrebex.mango.doctor.view.widget.share.ShareSinaWeiBo;
import com.belrebex.mango.doctor.view.widget.share.ShareWeChatMoments;
import com.belrebex.mango.doctor.view.widget.share.ShareWeChatUser;

import javax.inject.Inject;

public final class ShareActivity extends BaseActivity {
    /**
     * Holds the current share target, replaced on every button click. onActivityResult uses it
     * without a null check, so it relies on initViews having created it.
     */
    ShareActionHelper               actionHelper;
    @Inject
    ToolManager                     toolManager;
    /**
     * getParcelableExtra returns null when the intent has no SHARE_CONTENT extra. The value is
     * passed unchanged to every share call.
     */
    ShareDO                         shareContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void onPreCreate() {
        // Android accepts window feature requests only before the content view is set, so the
        // no-title request cannot be made later.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void initViews() {
        // Injection comes first so toolManager is set before any SMS share can use it.
        CDI.getDefaultComponent().inject(this);
        setupWindowAttributes();
        actionHelper = new ShareActionHelper(this);
        shareContent = getIntent().getParcelableExtra("SHARE_CONTENT");
        adjustSheetWidth();
    }

    // Anchors the share sheet to the bottom of the screen.
    private void setupWindowAttributes() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        // Applies the edited layout params to the window so the bottom gravity takes effect.
        onWindowAttributesChanged(lp);
    }

    // Limits the sheet to the screen width or the max sheet width, four cells per row.
    private void adjustSheetWidth() {
        LinearLayout.LayoutParams sheetParams = (LinearLayout.LayoutParams) ((LinearLayout) findViewById(
                R.id.share_bottom_cancel_layout)).getLayoutParams();
        DisplayMetrics dm = Utils.getDisplayMetrics(this);
        int maxWidth = getResources().getDimensionPixelSize(R.dimen.max_sheet_width);
        int cellWidth;
        // Example: on a 1080 px screen with a max_sheet_width of 720 px, the content and sheet are
        // 720 px wide and cells are 180 px, each 180 px plus 12 dp tall. On a 600 px screen they
        // are 600 px wide with 150 px cells. A width equal to the max takes the else branch and
        // gives the same result.
        if (dm.widthPixels > maxWidth) {
            findViewById(R.id.content).setMinimumWidth(maxWidth);
            // Integer division drops the remainder, so up to 3 px of the width is left outside the
            // four cells.
            cellWidth = maxWidth / 4;
            sheetParams.width = maxWidth;
        } else {
            findViewById(R.id.content).setMinimumWidth(dm.widthPixels);
            cellWidth = dm.widthPixels / 4;
            sheetParams.width = dm.widthPixels;
        }
        // Requests a new layout pass so the changed minimum width and sheet params are applied.
        findViewById(R.id.content).requestLayout();
        ((AutoWrapLayout) findViewById(R.id.share_area)).setCell(cellWidth, cellWidth + DisplayUtil.dip2px(this, 12));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result before the base class handles it.
        actionHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.share_cancel)
    void click_Cancel() {
        finish();
    }

    @OnClick(R.id.share_sms)
    void click_ShareSMS() {
        // A new ShareSMS is built on every click. Its server callback, ShareActivity$1, turns a
        // chosen phone number into a toolManager request.
        ShareSMS shareTarget = new ShareSMS(this);
        shareTarget.setServerCallback(new ShareActivity$1(this));
        actionHelper.setShareTarget(shareTarget);
        actionHelper.share(shareContent);
    }

    @OnClick(R.id.share_wechat)
    void click_ShareWeChatUser() {
        actionHelper.setShareTarget(new ShareWeChatUser(this));
        actionHelper.share(shareContent);
    }

    @OnClick(R.id.share_moments)
    void click_ShareWeChatMoments() {
        actionHelper.setShareTarget(new ShareWeChatMoments(this));
        actionHelper.share(shareContent);
    }

    @OnClick(R.id.share_weibo)
    void click_ShareSinaWeiBo() {
        actionHelper.setShareTarget(new ShareSinaWeiBo(this));
        actionHelper.share(shareContent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
