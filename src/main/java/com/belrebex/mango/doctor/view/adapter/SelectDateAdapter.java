/*
 * Lists bookable days, each a ReferDateEntity with a morning and an afternoon slot, and lets the
 * user pick one slot. selectedDate holds the choice. Tapping an enabled area copies that day's
 * time into it, sets AM or PM, redraws the list and reports it to the OnDateSel listener. getView
 * highlights the row on the same day as selectedDate and marks the chosen half-day, while a slot
 * the entity marks unavailable shows its disabled view and takes no clicks. Each area's tag
 * carries its row position and is refreshed on every bind, so a recycled row's listeners act on
 * the day it now shows.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.ReferDateEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The resource id 0 passed to the ArrayAdapter constructor is never used for inflation, because
 * getView inflates item_select_date itself.
 */
public class SelectDateAdapter extends ArrayAdapter {

    /**
     * setSelectedDate stores the caller's Calendar instance, and later clicks change that same
     * object in place.
     */
    Calendar selectedDate;
    OnDateSel listener;
    private int selectedColor;
    private int unselectedColor;

    /**
     * Both colours are read once here and reused for every row.
     */
    public SelectDateAdapter(Context context) {
        super(context, 0);
        Resources res = context.getResources();
        selectedColor = res.getColor(R.color.blue_primary);
        unselectedColor = res.getColor(R.color.un_select_date);
    }

    /**
     * Returns null instead of throwing, because any exception is caught, for example an
     * out-of-range position or an item that is not a ReferDateEntity.
     */
    public ReferDateEntity getDateEntity(int position) {
        ReferDateEntity item = null;
        try {
            item = (ReferDateEntity) super.getItem(position);
        } catch (Exception ex) {

        }
        return item;
    }
    /**
     * Routes through getDateEntity so that ListView lookups get the same null-on-failure
     * behaviour.
     */
    @Override
    public Object getItem(int i) {
        return getDateEntity(i);
    }

    public void setSelectedDate(Calendar date) {
        this.selectedDate = date;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_select_date, null);
            holder = new ViewHolder();
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.dateText);
            holder.weekText = (TextView) convertView
                    .findViewById(R.id.weekText);
            holder.amImage = (ImageView) convertView
                    .findViewById(R.id.amImage);
            holder.pmImage = (ImageView) convertView
                    .findViewById(R.id.pmImage);
            holder.pmArea = convertView.findViewById(R.id.pmArea);
            holder.amArea = convertView.findViewById(R.id.amArea);
            holder.amDis = convertView.findViewById(R.id.amDis);
            holder.pmDis = convertView.findViewById(R.id.pmDis);

            // The listeners are attached once per inflated row, and the position is read from the
            // tag at click time, not captured here.
            holder.pmArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    ReferDateEntity entity = getDateEntity(pos);
                    long time= entity.getTime();
                    if (selectedDate == null) {
                        selectedDate = Calendar.getInstance();
                    }
                    // Setting AM_PM after the time keeps the hour within the half-day and switches
                    // the half. For example, a 09:30 entry tapped on the afternoon area becomes
                    // 21:30.
                    selectedDate.setTimeInMillis(time);
                    selectedDate.set(Calendar.AM_PM, Calendar.PM);
                    // getTime() makes the Calendar recompute its fields after the AM_PM change,
                    // before the value is read for highlighting or handed to the listener.
                    selectedDate.getTime();
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onDateSelected(selectedDate);
                    }
                }
            });

            holder.amArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    ReferDateEntity entity = getDateEntity(pos);
                    long time= entity.getTime();
                    if (selectedDate == null) {
                        selectedDate = Calendar.getInstance();
                    }
                    selectedDate.setTimeInMillis(time);
                    selectedDate.set(Calendar.AM_PM, Calendar.AM);
                    selectedDate.getTime();
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onDateSelected(selectedDate);
                    }
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The positions are refreshed on every bind, so a recycled row's click handlers target the
        // entity currently shown.
        holder.pmArea.setTag(position);
        holder.amArea.setTag(position);

        ReferDateEntity entity = getDateEntity(position);

        if (entity != null) {
            boolean isSelected = false;
            boolean selectedAm = false;
            boolean selectedPm = false;

            // A fresh Calendar per row holds the entity's time for the same-day comparison.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(entity.getTime());

            // Only a same-day match highlights the row, and the AM_PM field of selectedDate marks
            // exactly one half-day as chosen.
            if (selectedDate != null) {
                if (DateUtil.isSameDay(cal, selectedDate)) {
                    isSelected = true;
                    int am = selectedDate.get(Calendar.AM_PM);
                    if (am == Calendar.AM) {
                        selectedAm = true;
                    } else {
                        selectedPm = true;
                    }
                }
            }

            // A new formatter is built for each row, using the fixed month-and-day pattern.
            String dateText = new SimpleDateFormat("MM月dd日").format(cal.getTime());

            holder.dateText.setText(dateText);
            holder.weekText.setText(DateUtil.getWeekdayName(cal));

            if (isSelected) {
                holder.dateText.setTextColor(selectedColor);
                holder.weekText.setTextColor(selectedColor);
            } else {
                holder.dateText.setTextColor(unselectedColor);
                holder.weekText.setTextColor(unselectedColor);
            }

            // Both branches set clickability, the icon and the disabled view, so a recycled row
            // never keeps the state of the previous day.
            if (!entity.isAm()) {
                holder.amArea.setClickable(false);
                holder.amImage.setVisibility(View.GONE);
                holder.amDis.setVisibility(View.VISIBLE);
            } else {
                holder.amArea.setClickable(true);
                holder.amImage.setVisibility(View.VISIBLE);
                holder.amDis.setVisibility(View.GONE);
                // ic_choice_down marks the chosen half-day and ic_choice marks an available one.
                if (selectedAm) {
                    holder.amImage.setImageResource(R.mipmap.ic_choice_down);
                } else {
                    holder.amImage.setImageResource(R.mipmap.ic_choice);
                }
            }

            if (!entity.isPm()) {
                holder.pmArea.setClickable(false);
                holder.pmImage.setVisibility(View.GONE);
                holder.pmDis.setVisibility(View.VISIBLE);
            } else {
                holder.pmArea.setClickable(true);
                holder.pmImage.setVisibility(View.VISIBLE);
                holder.pmDis.setVisibility(View.GONE);
                if (selectedPm) {
                    holder.pmImage.setImageResource(R.mipmap.ic_choice_down);
                } else {
                    holder.pmImage.setImageResource(R.mipmap.ic_choice);
                }

            }
        }
        return convertView;
    }

    private class ViewHolder {
        TextView dateText;
        TextView weekText;
        ImageView amImage;
        ImageView pmImage;
        View amArea;
        View pmArea;
        View amDis;
        View pmDis;
    }

    public void setListener(OnDateSel listener) {
        this.listener = listener;
    }

    /**
     * The callback receives the adapter's own selectedDate instance, not a copy, so later taps
     * change the object the listener was given.
     */
    public interface OnDateSel {
        public void onDateSelected(Calendar calendar);
    }
}
