/*
 * Lists the attachments of a patient archive, which are either images or voice clips, and uses one
 * layout for each kind. getItemViewType takes the kind from the attachment's type field, and the
 * ListView uses it to recycle rows only among views of the same kind. createView inflates the
 * matching layout and fills only the holder fields that layout has. bindView loads the image or
 * shows the clip's description. Each row's delete button, whose visibility comes from showDelete,
 * reports its attachment through the optional CallBack.
 */
package com.belrebex.mango.doctor.view.adapter.patient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveAttachDO;

public class PatientArchiveAttachAdapter extends BaseMangoAdapter<PatientArchiveAttachDO> {
    CallBack callBack;

    private class ViewHolder{
        ImageView delButton;
        /** 图片附件 */
        ImageView imageView;
        TextView audioTime;
    }

    /**
     * Read only during bindView, so a change takes effect on the rows that are bound after it.
     */
    private boolean showDelete = false;

    public PatientArchiveAttachAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // The ListView keeps a separate recycle pool for each view type and requires
        // getItemViewType to return values below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        PatientArchiveAttachDO fileDo = getItem(position);
        // A null item is drawn as an image row. Otherwise the type field is narrowed to int so it
        // can serve as the view type.
        return fileDo == null ? PatientArchiveAttachDO.TYPE_IMG : (int)(fileDo.type);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);

        final ViewHolder vh = new ViewHolder();
        // Only delButton is filled for both kinds. imageView is set only for images and audioTime
        // only for voice clips, so bindView must read just the field that matches the type.
        switch (type){
            case PatientArchiveAttachDO.TYPE_IMG:
                convertView = LayoutInflater.from(context).inflate(R.layout.item_patient_archive_attach_pic,
                        parent, false);
                vh.delButton = (ImageView)convertView.findViewById(R.id.item_pat_archive_del);
                vh.imageView = (ImageView)convertView.findViewById(R.id.item_pat_archive_img);
                break;
            case PatientArchiveAttachDO.TYPE_VOICE:
                convertView = LayoutInflater.from(context).inflate(R.layout.item_patient_archive_attach_audio,
                        parent, false);
                vh.delButton = (ImageView)convertView.findViewById(R.id.item_pat_archive_del);
                vh.audioTime = (TextView)convertView.findViewById(R.id.item_pat_archive_audio_time_tv);
                break;
        }

        assert convertView != null;
        convertView.setTag(vh);
        return convertView;
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        final PatientArchiveAttachDO attach = getItem(position);
        if (attach == null) {
            return;
        }

        final ViewHolder vh = (ViewHolder) convertView.getTag();

        final int type = getItemViewType(position);

        switch (type){
            case PatientArchiveAttachDO.TYPE_IMG:
                // Image paths are expanded by Servers.buildImgUrl with the "archives" argument
                // before loading.
                ImageLoaders.displayLoader.display(vh.imageView, Servers.buildImgUrl(attach.addressUrl, "archives"));
                break;
            case PatientArchiveAttachDO.TYPE_VOICE:
                vh.audioTime.setText(attach.desc);
                break;
        }

        // A new listener is set on each bind so that it captures this row's attachment rather than
        // the attachment of a recycled row. The callback is checked when the button is clicked, so
        // it can be set or changed after binding.
        vh.delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null){
                    callBack.onAttachClicked(attach);
                }
            }
        });

        vh.delButton.setVisibility(showDelete ? View.VISIBLE : View.GONE);
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public static interface CallBack{
        public void onAttachClicked(PatientArchiveAttachDO attach);
    }
}
