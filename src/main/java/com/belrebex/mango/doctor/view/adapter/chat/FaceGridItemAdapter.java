/*
 * Shows one face icon per grid cell: bindItem turns the FaceBean's image name into an asset path
 * with FaceUtil, opens that asset, decodes it to a bitmap and sets it on the cell's ImageView.
 */
package com.belrebex.mango.doctor.view.adapter.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.FaceBean;
import com.belrebex.mango.component.util.FaceUtil;

import java.io.IOException;
import java.io.InputStream;

public class FaceGridItemAdapter extends RichAdapter<FaceBean> {

    public FaceGridItemAdapter(Context context) {
        super(context, R.layout.item_chat_face_grid_item);
    }

    @Override
    public void bindItem(ViewHolderFactory factory, int position) {
        ImageView item_face = (ImageView) factory.findView(R.id.item_face);
        FaceBean faceBean = getItem(position);
        if (faceBean != null) {
            String assetPath = FaceUtil.getAssetPath(faceBean.getImageName());
            InputStream input = null;
            try {
                // The asset is opened anew on every bind; if opening fails the error is only
                // printed and the ImageView keeps whatever bitmap it already had.
                input = getContext().getAssets().open(assetPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (input != null) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    item_face.setImageBitmap(bitmap);
                } finally {
                    IOs.closeQuietly(input);
                }
            }
        }
    }
}
