/*
 * Shows tasks as list rows: each row's title, points text, two buttons and icon are looked up into
 * a VH, then a MyTaskDO's fields fill them, and its status picks which button or the icon is
 * visible.
 */
package com.belrebex.mango.doctor.view.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.me.MyTaskDO;
import com.belrebex.mango.doctor.view.widget.FButton;

public final class MyTaskAdapter extends BaseAdapter {

	/**
	 * Holds a row's child views so binding can set them without searching the row again.
	 */
	public static class VH {
		TextView titleView;
		TextView integralView;
		FButton firstButton;
		FButton secondButton;
		View iconView;
	}

	Context context;

	public MyTaskAdapter(Context context) {
		super(context, R.layout.item_task_center_list);
		this.context = context;
	}

	@Override
	public Object createViewHolder(View view, int position) {
		return newViewHolder(view, position);
	}

	@Override
	public void bindViewHolder(Object holder, Object model) {
		// Both casts assume the holder is a VH from createViewHolder and the model is a MyTaskDO.
		bindTask((VH) holder, (MyTaskDO) model);
	}

	public void bindTask(VH holder, MyTaskDO task) {
		holder.titleView.setText(task.title);
		// An integral of 20 shows "+20积分".
		holder.integralView.setText("+" + task.integral + "积分");
		
		// Only the view matching the task's status is shown
		if (task.status == MyTaskDO.TASK_STATUS_TODO) {
			holder.iconView.setVisibility(View.GONE);
			holder.secondButton.setVisibility(View.GONE);
			holder.firstButton.setVisibility(View.VISIBLE);
		} else if (task.status == MyTaskDO.TASK_STATUS_DOING) {
			holder.iconView.setVisibility(View.GONE);
			holder.firstButton.setVisibility(View.GONE);
			holder.secondButton.setVisibility(View.VISIBLE);
		} else if (task.status == MyTaskDO.TASK_STATUS_DONE) {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.firstButton.setVisibility(View.GONE);
			holder.secondButton.setVisibility(View.GONE);
		}
	}

	/**
	 * The row layout must contain these framework ids with matching view types; a wrong type fails
	 * its cast here, and a missing id leaves that field null.
	 */
	public VH newViewHolder(View acticityView, int position) {
		VH avh = new VH();
		avh.titleView = (TextView) acticityView.findViewById(android.R.id.title);
		avh.integralView = (TextView) acticityView.findViewById(android.R.id.hint);
		avh.firstButton = (FButton) acticityView.findViewById(android.R.id.button1);
		avh.secondButton = (FButton) acticityView.findViewById(android.R.id.button2);
		avh.iconView = acticityView.findViewById(android.R.id.icon1);

		return avh;
	}

}
