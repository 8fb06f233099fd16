/*
 * Shows one page of chat faces in a grid and reports the key of a tapped face to a listener. The
 * list given at construction goes to a FaceGridItemAdapter once the view exists. The grid's item
 * clicks, wired by the generated binder, look up the tapped FaceBean through the adapter view. The
 * owner must set the listener before taps matter; while it is null, taps do nothing.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.FaceBean;
import com.belrebex.mango.doctor.view.adapter.chat.FaceGridItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天表情page
 */
@SuppressLint("ValidFragment") public final class ChatFaceItemFragment extends BaseFragment {
	@Bind(R.id.gridview) GridView gridview;

	private FaceGridItemAdapter adapter;
	private OnFaceItemClickListener onFaceItemClickListener;
	private List<FaceBean> faces;

	public ChatFaceItemFragment(List<FaceBean> faces) {
		this.faces = faces;
	}

	/**
	 * The no-argument form keeps an empty list, so the grid shows no faces.
	 */
	public ChatFaceItemFragment() {
		this(new ArrayList<FaceBean>());
	}

	@Override public int getContentViewId() {
		return R.layout.face_grid_fragment;
	}

	@Override public void afterViewCreated(View contentView) {

		adapter = new FaceGridItemAdapter(getActivity());
		adapter.setItems(faces);
		gridview.setAdapter(adapter);
	}

	@OnItemClick(R.id.gridview) void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (onFaceItemClickListener != null) {
			// getItemAtPosition reads from the adapter, so the position indexes the faces list
			// handed to setItems.
			FaceBean face = (FaceBean) parent.getItemAtPosition(position);
			onFaceItemClickListener.onFaceSelected(face.getKey());
		}
	}

	/**
	 * 表情点击中间接口
	 */
	public interface OnFaceItemClickListener {
		void onFaceSelected(String faceKey);
	}

	public void setOnFaceItemClickListener(OnFaceItemClickListener onFaceItemClickListener) {
		this.onFaceItemClickListener = onFaceItemClickListener;
	}
}
