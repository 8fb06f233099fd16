/*
 * Shows patient reminders on top of the project's own BaseAdapter, through its hooks for layout,
 * holder creation and binding. Each item's type comes from its isEmpty flag. Empty items use a
 * shared empty layout stretched to fill the list below its header views. Other items show a
 * PatientInfoView in reminder mode. setListView has to be called before an empty item is bound,
 * because that binding reads the list's measured height and its header children.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.PatientRemindDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.widget.PatientInfoView;

import java.util.List;

public class PatientReminderListAdapter extends BaseAdapter {

    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_REMINDER = 1;
    private ListView listView;

    /**
     * Every hook casts its items to PatientRemindDO, so any other item class fails with a
     * ClassCastException.
     */
    @Override
    public int getItemType(Object item) {
        PatientRemindDO prdo = (PatientRemindDO) item;
        return getItemType(prdo);
    }

    @Override
    public Object createViewHolder(View view, int position) {
        return createHolder(view, position);
    }

    @Override
    public void bindViewHolder(Object holder, Object item) {
        ViewHolder stickyHolder = (ViewHolder) holder;
        PatientRemindDO prdo = (PatientRemindDO) item;

        bindHolder(stickyHolder, prdo);
    }

    private Context context;

    /**
     * The context is kept for the string lookup behind the empty row's title.
     */
    public PatientReminderListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Replaces the shown reminders.
     */
    @SuppressWarnings("unchecked")
    public void setItems(List<PatientRemindDO> items) {
        // The list is handed to the base class through setData.
        setData(items);
    }

    /**
     * The layout follows the item's isEmpty flag.
     */
    @Override
    public int getLayoutRes(int position) {
        // The layout is chosen per position from the same type used for holders and binding, so
        // layout, holder and binding always agree.
        PatientRemindDO prdo = (PatientRemindDO) getItem(position);
        int viewType = getItemType(prdo);
        switch (viewType) {
            case TYPE_EMPTY:
                return R.layout.item_common_empty;
            case TYPE_REMINDER:
                return R.layout.item_patient_reminder_list;
            default:
                return R.layout.item_common_empty;
        }
    }

    class ViewHolder {
        PatientInfoView patientInfo;
        View divider;
        View emptyView;
    }

    /**
     * Looks up the item at the position again to decide which child views to find. A reminder
     * holder switches its info view into reminder display once, at creation.
     */
    public ViewHolder createHolder(View view, int position) {
        ViewHolder holder = new ViewHolder();
        PatientRemindDO prdo = (PatientRemindDO) getItem(position);
        int viewType = getItemType(prdo);
        switch (viewType) {
            case TYPE_EMPTY:
                holder.emptyView = view;
                break;
            case TYPE_REMINDER:
                holder.patientInfo = (PatientInfoView) view
                        .findViewById(R.id.item_pat_info);
                holder.divider = view.findViewById(R.id.divider);
                holder.patientInfo.setShowReminder(true);
                break;
            default:
                break;
        }
        return holder;
    }

    public void bindHolder(ViewHolder holder, PatientRemindDO prdo) {
        int viewType = getItemType(prdo);
        switch (viewType) {
            case TYPE_EMPTY:
                // Example: a list measured at 1200 px with one header 300 px tall gives a minimum
                // height of 900 for the empty row. The first headerCount children are taken as the
                // header views.
                int parentHeight = listView.getMeasuredHeight();
                int headerCount = listView.getHeaderViewsCount();
                for (int i = 0; i < headerCount; i++) {
                    parentHeight -= listView.getChildAt(i).getMeasuredHeight();
                }
                // The minimum height and the title are set only when the measured height differs
                // from the space left below the headers.
                if (parentHeight != holder.emptyView.getMeasuredHeight()) {
                    holder.emptyView.setMinimumHeight(parentHeight);
                    ((TextView) holder.emptyView
                            .findViewById(R.id.emptyView_title)).setText(context
                            .getString(R.string.empty_no_data, "代办事项"));
                }
                break;
            case TYPE_REMINDER:
                PatientEntity patient = prdo.patient;
                // A reminder item without a patient is not bound, and its patient view is hidden
                // so the recycled row shows none of its previous content.
                if (null != patient) {
                    holder.patientInfo.setVisibility(View.VISIBLE);
                    holder.patientInfo.setDisplayRemind(prdo.reminder);
                    holder.patientInfo.setPatient(patient);
                } else {
                    holder.patientInfo.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * isEmpty true maps to TYPE_EMPTY (0) and false to TYPE_REMINDER (1). A null item throws a
     * NullPointerException.
     */
    public int getItemType(PatientRemindDO prdo) {
        return prdo.isEmpty ? TYPE_EMPTY : TYPE_REMINDER;
    }

    /**
     * Two types, matching the values 0 and 1 returned by getItemType.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Needed before any empty item is bound, since that binding measures this list.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
    }

}
