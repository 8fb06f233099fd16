/*
 * Shows banner entries as rows of item_sign_activity: an image view and a text view are looked up
 * into a VH, then each BannerEntity's image is loaded into the image view and its title is set as
 * the text.
 */
package com.belrebex.mango.doctor.view.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.BannerEntity;

public class SignAdsAdapter extends BaseAdapter{

	public static class VH {
		ImageView imageView;
		TextView titleView;
	}
	
	public SignAdsAdapter(Context context) {
		super(context, R.layout.item_sign_activity);
	}
	
	@Override
	public Object createViewHolder(View view, int position) {
		return newViewHolder(view, position);
	}

	@Override
	public void bindViewHolder(Object holder, Object model) {
		// Both casts assume the holder is a VH from createViewHolder and the model is a
		// BannerEntity.
		bindBanner((VH) holder, (BannerEntity) model);
	}

	public void bindBanner(VH holder, BannerEntity sign) {
		ImageLoaders.getInstance().displayImage(holder.imageView, sign.getImg());
		holder.titleView.setText(sign.getTitle());
	}
	
	/**
	 * The row layout must provide an ImageView at icon and a TextView at text1.
	 */
	public VH newViewHolder(View acticityView, int position) {
		VH avh = new VH();
		avh.imageView = (ImageView) acticityView.findViewById(android.R.id.icon);
		avh.titleView = (TextView) acticityView.findViewById(android.R.id.text1);

		return avh;
	}

}
