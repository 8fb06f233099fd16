/*
 * Handles clicks on the activity's file grid of voice and photo items. A tap on a photo that has a
 * remote path opens a preview. A long press goes through the activity's confirmRemoveItem. A
 * removal drops the item's remote path from the archive's comma-separated voice or photo list, so
 * the saved lists follow the grid.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.text.TextUtils;
import android.view.View;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.view.widget.FilePickGridLayout;
import com.belrebex.mango.doctor.view.widget.imgpreview.ImagePreview;

class PatientArchiveAddEditActivity$5 implements FilePickGridLayout.ClickListener {
    final PatientArchiveAddEditActivity activity;

    PatientArchiveAddEditActivity$5(PatientArchiveAddEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Taps on the add cell are ignored by this listener.
     */
    @Override
    public void onAddClick(View view) {
    }

    @Override
    public void onItemClick(View view, FilePickGridLayout.ItemData data) {
        // An item with no remote path yet only shows a toast and opens nothing, whatever its type.
        if (TextUtils.isEmpty(data.remoteUrl)) {
            Toasts.show("未处理完", App.getContext());
            return;
        }
        // Type 0 is a voice item and 1 a photo item, as in onItemRemoved; other types do nothing
        // here.
        switch (data.displayType) {
            case FilePickGridLayout.DisplayType.AUDIO:
                UmTracker.trackEvent("0214011702300");
                break;
            case FilePickGridLayout.DisplayType.IMAGE:
                UmTracker.trackEvent("0214011701300");
                // The preview is given the local path, not the remote path checked above.
                ImagePreview.of(new String[]{data.localPath}).setReferer("archives").show(activity);
                break;
        }
    }

    /**
     * Returning true marks the long press as handled once confirmRemoveItem has been called.
     */
    @Override
    public boolean onItemLongClick(View view, FilePickGridLayout.ItemData data) {
        PatientArchiveAddEditActivity.confirmRemoveItem(activity, data);
        return true;
    }

    @Override
    public void onItemRemoved(View view, FilePickGridLayout.ItemData data) {
        // Each branch rebuilds its list without every entry equal to the item's remote path, then
        // trims the trailing comma. For example, "a,b,a" minus "a" becomes "b," and then "b".
        // Removing the only entry leaves an empty string, and an already empty list is left
        // untouched.
        switch (data.displayType) {
            case FilePickGridLayout.DisplayType.AUDIO:
                if (!TextUtils.isEmpty(activity.archive.getVoiceList())) {
                    String[] s = activity.archive.getVoiceList().split(",");
                    StringBuilder sb = new StringBuilder();
                    for (String voice : s) {
                        if (!TextUtils.equals(voice, data.remoteUrl)) {
                            sb.append(voice).append(",");
                        }
                    }
                    activity.archive.setVoiceList(TextUtils.isEmpty(sb) ? "" : sb.substring(0, sb.length() - 1));
                }
                break;
            // This branch does the same filtering as the voice branch, applied to the photo list.
            case FilePickGridLayout.DisplayType.IMAGE:
                if (!TextUtils.isEmpty(activity.archive.getPhotoList())) {
                    String[] s = activity.archive.getPhotoList().split(",");
                    StringBuilder sb = new StringBuilder();
                    for (String photo : s) {
                        if (!TextUtils.equals(photo, data.remoteUrl)) {
                            sb.append(photo).append(",");
                        }
                    }
                    activity.archive.setPhotoList(TextUtils.isEmpty(sb) ? "" : sb.substring(0, sb.length() - 1));
                }
                break;
        }
    }

    /**
     * Always returns true, so a drag may start on any item.
     */
    public boolean onItemDragStart(View view, FilePickGridLayout.ItemData data) {
        return true;
    }
}
