/*
 * Click listener for the referral suggestion picture grid. Tapping a picture opens an ImagePreview
 * of that one image. Add and remove do nothing, long press returns false, and isReadOnly reports
 * true for every item.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.view.View;

import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.doctor.view.widget.FilePickGridLayout;
import com.belrebex.mango.doctor.view.widget.imgpreview.ImagePreview;

class ReferralRecordDetailActivity2$1 implements FilePickGridLayout.ClickListener {
  final ReferralRecordDetailActivity2 activity;

  ReferralRecordDetailActivity2$1(ReferralRecordDetailActivity2 activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAddClick(View view)
  {
  }

  @Override
  public void onItemClick(View view, FilePickGridLayout.ItemData item)
  {
    // ImagePreview.of gets only the tapped picture's url, so the preview holds a single image and
    // not the whole grid.
    String[] urls = new String[1];
    // item.path already comes from Servers.buildImgUrl in showRecord, so changing how showRecord
    // fills it changes this input too.
    urls[0] = Servers.buildImgUrl(item.path, "authentication");
    ImagePreview.of(urls).show(activity);
  }

  @Override
  public boolean onItemLongClick(View view, FilePickGridLayout.ItemData item)
  {
    return false;
  }

  @Override
  public void onItemRemoved(View view, FilePickGridLayout.ItemData item)
  {
  }

  /**
   * Every item is reported read-only, whatever view or item is passed in.
   */
  public boolean isReadOnly(View view, FilePickGridLayout.ItemData item)
  {
    return true;
  }
}
