/*
 * Looks up the QR code screen's two required views in the given source and assigns them to the
 * target activity's fields; unbind clears them again.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class MyQrCodeActivity$$ViewBinder<T extends MyQrCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if the id is absent from the source, so
   * binding stops here when the layout lacks either view.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.weChatScanTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wechatScan, "field 'weChatScanTv'"),
        R.id.wechatScan, "field 'weChatScanTv'");
    target.qrCodeView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.codeView, "field 'codeView'"),
        R.id.codeView, "field 'codeView'");
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.weChatScanTv = null;
    target.qrCodeView = null;
  }
}
