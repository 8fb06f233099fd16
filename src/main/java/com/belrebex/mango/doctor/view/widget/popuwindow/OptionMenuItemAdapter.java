/*
 * Turns a list of home option menu beans into rows, each with a title, an icon text and a divider.
 * setItems swaps the list and refreshes the view. getView inflates a row through createView only
 * when no recycled view is given, then always fills it through bindView, which reads the
 * ViewHolder that createView stored as the row's tag.
 */
package com.belrebex.mango.doctor.view.widget.popuwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.home.HomeOptionMenuBean;

import java.util.List;

public class OptionMenuItemAdapter extends BaseAdapter {

	private Context context;
	protected List<HomeOptionMenuBean> items;

	public OptionMenuItemAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<HomeOptionMenuBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, and getMenuBean returns null for it, so bindView then
		// leaves the row untouched.
		return items == null ? 0 : items.size();
	}

	public HomeOptionMenuBean getMenuBean(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getMenuBean(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row's place rather than its bean.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createView(position, convertView, parent);
		}
		bindView(position, convertView, parent);
		return convertView;
	}

	protected View createView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.item_option_menu, parent, false);
		assert convertView != null;
		ViewHolder holder = new ViewHolder();
		convertView.setTag(holder);
		holder.titleView = (TextView) convertView.findViewById(R.id.option_menu_tv);
		holder.iconView = (TextView) convertView.findViewById(R.id.option_menu_icon);
		holder.dividerView = convertView.findViewById(R.id.option_menu_divider);
		return convertView;
	}

	protected void bindView(int position, View convertView, ViewGroup parent) {
		HomeOptionMenuBean menuBean = getMenuBean(position);
		if (menuBean != null) {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.titleView.setText(menuBean.getName());
			holder.iconView.setText(menuBean.getIcon());
			// The icon color string must be in a form Color.parseColor accepts, such as "#RRGGBB",
			// or binding throws.
			holder.iconView.setTextColor(Color.parseColor(menuBean.getIconColor()));
			// The last row hides its divider: with three items, position 2 gets GONE while
			// positions 0 and 1 stay VISIBLE.
			holder.dividerView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
		}
	}

	private class ViewHolder {

		TextView titleView;
		TextView iconView;
		TextView subtitleView;
		View dividerView;
	}

}
