/*
 * Shows patient groups as selectable labels in a FlowLayout followed by operation buttons,
 * optionally collapsed to maxShowCount labels with a toggle button. setGroups, setSelectGroups and
 * addOperateItem each store their input and call updateGroupViews with getCurShowCount, which
 * reuses child TextViews by index, inflates missing ones and removes extras. Children are kept in
 * order, labels first, then operate items. selectedGroups is shared by the label click handlers
 * and getSelectGroups; in single-select mode a click clears the others and reports each deselected
 * group to the listener. collapsible, maxShowCount and singleSelect come from XML attributes in
 * the constructor.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupLayout extends FrameLayout {

    private static final  int DEFAULT_SHOW_COUNT=4;

    /**
     * Children from index 0 to finalShowCount-1 are group labels, then one view per operate item
     * in operateItems order.
     */
    FlowLayout flowLayout;

    private int itemHeight;
    private int itemPadding;
    private int operateItemHeight;
    GroupClickListener groupClickListener;
    /**
     * The caller's list is held as is; null counts as no groups.
     */
    private List<PatientGroupEntity> groups;
    /**
     * setSelectGroups stores the caller's list itself, so label clicks then change that list.
     */
    List<PatientGroupEntity> selectedGroups;
    private List<OperateItem> operateItems;
    private boolean collapsible=true;
    /**
     * Starts true in init and decides whether getCurShowCount returns maxShowCount or every group.
     */
    boolean collapsed;
    boolean singleSelect=false;
    int maxShowCount= DEFAULT_SHOW_COUNT;

    private OperateItem moreItem;

    /**
     * The other constructors delegate here, so init always runs and the lists and sizes exist
     * before any setter.
     */
    public GroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.group_layout, this, true);
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.GroupLayout);
        collapsible = a.getBoolean(R.styleable.GroupLayout_gl_collapsible, true);
        maxShowCount=a.getInteger(R.styleable.GroupLayout_gl_maxShowCount, DEFAULT_SHOW_COUNT);
        singleSelect=a.getBoolean(R.styleable.GroupLayout_gl_singleSelect,false);
        a.recycle();
        init();
    }

    /**
     * Delegates to the two-argument constructor with null attributes, so the XML defaults apply.
     */
    public GroupLayout(Context context) {
        this(context, null);
    }

    public GroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        selectedGroups = new ArrayList<>();
        operateItems = new ArrayList<>();
        moreItem =new OperateItem();
        moreItem.text="更多";
        moreItem.isMoreItem=true;
        collapsed = true;
        // Sizes are converted from dp once, here.
        itemHeight = DisplayUtil.dpToPx(getContext(), 30);
        operateItemHeight = DisplayUtil.dpToPx(getContext(), 30);
        itemPadding = DisplayUtil.dpToPx(getContext(), 5);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // flowLayout is also found in the constructor, so updates work for views built in code.
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
    }

    public void setGroups(List<PatientGroupEntity> groups) {
        this.groups = groups;
        int curShowCount=getCurShowCount();
        updateGroupViews(curShowCount);
    }

    /**
     * With maxShowCount 4 and 10 groups, 4 labels plus the toggle are shown. A click shows all 10
     * and sets collapsed to false. The next click returns to 4.
     */
    private void updateGroupViews(int showCount) {
        // Example: collapsible with showCount 4 and 10 groups gives 4, and showCount 12 gives 10;
        // when not collapsible every group is shown.
        final int groupCount = groups == null ? 0 : groups.size();
        //收起状态时显示的数量
        final int finalShowCount=collapsible?(showCount<groupCount?showCount:groupCount):groupCount;
        // With no groups, collapsed keeps its previous value.
        if(groupCount>0) {
            // With 10 groups, showing 4 leaves collapsed true and showing 10 makes it false.
            collapsed =!(finalShowCount>0&&finalShowCount>=groupCount);
        }
        int childCount = flowLayout.getChildCount();

        //按钮是否展示
        if(collapsible&& groupCount>=finalShowCount && groupCount>maxShowCount){
            // The toggle needs collapsible and more groups than maxShowCount; it goes at index 0
            // so it follows the labels directly, and contains uses OperateItem.equals, so it is
            // added only once.
            if (!operateItems.contains(moreItem)) {
                operateItems.add(0,moreItem);
            }
        }else{
            // Drops the toggle, for example with 3 groups and maxShowCount 4.
            operateItems.remove(moreItem);
        }

        // Captured now, so onMoreClick later gets the count from before the toggle.
        final int itemCount = finalShowCount + operateItems.size();
        int operateCount = operateItems.size();
        for (int index = 0; index < finalShowCount; index++) {
            TextView group = null;
            if (index < childCount) {
                group = (TextView) flowLayout.getChildAt(index);
            } else {
                // Inflating with a null root drops the item's own layout params, so addView gives
                // it FlowLayout's default WRAP_CONTENT params.
                group = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_group_textview, null, false);
                flowLayout.addView(group);
            }
            final PatientGroupEntity entity = groups.get(index);
            // The selected state is rebuilt from selectedGroups on every refresh.
            boolean selected = selectedGroups.contains(entity);
            group.setHeight(itemHeight);
            group.setText(entity.getGroupName());
            group.setSelected(selected);
            group.setTextColor(getResources().getColorStateList(R.color.group_label_text_color));
            // A reused view may have been an operate item before, so its background, padding and
            // colors are reset.
            group.setBackgroundDrawable(null);
            group.setPadding(0, 0, 0, 0);
            group.setGravity(Gravity.CENTER_VERTICAL);
            group.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Labels ignore clicks while this GroupLayout is not clickable.
                    if (isClickable()) {

                        if(singleSelect){
                            // The state is read before clearSelection, which unselects every child
                            // of flowLayout.
                            boolean selected=v.isSelected();
                            //清空所有选择
                            clearSelection(flowLayout);
                            //切换当前状态
                            v.setSelected(!selected);
                            // A copy is needed because selectedGroups is cleared next; each
                            // earlier pick other than the clicked entity (compared by identity) is
                            // reported as false.
                            List<PatientGroupEntity> dupList=new ArrayList<PatientGroupEntity>(selectedGroups.size());
                            dupList.addAll(selectedGroups);
                            //清空原先选择列表
                            selectedGroups.clear();
                            if(v.isSelected())
                                selectedGroups.add(entity);
                            for(PatientGroupEntity pge:dupList){
                                if(pge!=entity&&groupClickListener!=null){
                                    groupClickListener.onGroupSelect(pge,false);
                                }
                            }
                        }else{
                            // In multi-select a click toggles; the contains check keeps the entity
                            // from being added twice.
                            v.setSelected(!v.isSelected());
                            if (v.isSelected() && !selectedGroups.contains(entity)) {
                                selectedGroups.add(entity);
                            } else {
                                selectedGroups.remove(entity);
                            }
                        }
                        // The clicked entity is reported once with its final state.
                        if(groupClickListener!=null){
                            groupClickListener.onGroupSelect(entity,v.isSelected());
                        }
                    }
                }
            });

        }

        for (int index = 0; index < operateCount; index++) {
            OperateItem operateItem = operateItems.get(index);
            if (operateItem == null) {
                continue;
            }
            TextView group = null;
            // Operate item views start right after the labels, at index + finalShowCount.
            if (index + finalShowCount < childCount) {
                group = (TextView) flowLayout.getChildAt(index + finalShowCount);
            } else {
                group = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_group_textview, null, false);
                flowLayout.addView(group);
            }
            // The label follows collapsed as just set: partial view reads 更多, full view reads 收起.
            if(operateItem.isMoreItem){
                if(collapsed){
                    operateItem.text="更多";
                }else{
                    operateItem.text="收起";
                }
            }
            group.setBackgroundResource(R.drawable.round_rect_green_line_25);
            group.setPadding(itemPadding, 0, itemPadding, 0);
            group.setHeight(operateItemHeight);
            group.setText(operateItem.text);
            group.setSelected(false);
            group.setTextColor(getResources().getColorStateList(R.color.green_secondary));
            // The custom listener is set here; for the toggle it is replaced just below.
            group.setOnClickListener(operateItem.clickListener);
            if(operateItem.isMoreItem){
                group.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The listener hears of the click before the view changes.
                        if(groupClickListener!=null){
                            groupClickListener.onMoreClick(itemCount);
                        }

                        // A partial view switches to all groups, and a full view returns to
                        // maxShowCount. updateGroupViews then flips collapsed.
                        int nextShowCount=collapsed?groupCount: maxShowCount;
                        v.setPressed(false);
                        updateGroupViews(nextShowCount);
                    }
                });
            }
        }

        //移除多余的item
        for (int index = flowLayout.getChildCount() - 1; index >= finalShowCount+ operateCount; index--) {
            // Removal runs from the end so lower indices stay valid; going from 10 labels plus
            // toggle back to 4 plus toggle drops children 5 to 10.
            flowLayout.removeViewAt(index);
        }
    }


    /**
     * Unselects every child, labels and operate items alike.
     */
    private void clearSelection(ViewGroup viewGroup){
        int count=viewGroup.getChildCount();
        for(int i=0;i<count;i++){
            View view=viewGroup.getChildAt(i);
            view.setSelected(false);
        }
    }

    /**
     * Builds an entity that carries only the R.string.more name.
     */
    private PatientGroupEntity createMoreEntity(){
        PatientGroupEntity patientGroupEntity=new PatientGroupEntity();
        patientGroupEntity.setGroupName(getResources().getString(R.string.more));
        return patientGroupEntity;
    }

    /**
     * 设置已选中的
     */
    public void setSelectGroups(List<PatientGroupEntity> selectedGroups){
        // The caller's list is stored itself; null becomes a new empty list.
        this.selectedGroups=selectedGroups!=null?selectedGroups:new ArrayList<PatientGroupEntity>();
        int curShowCount=getCurShowCount();
        updateGroupViews(curShowCount);
    }

    /**
     * Items go after the toggle when it is present, and each call refreshes the views.
     */
    public void addOperateItem(String text,OnClickListener clickListener) {
        OperateItem operateItem = new OperateItem();
        operateItem.text = text;
        operateItem.clickListener=clickListener;
        operateItem.isMoreItem=false;
        operateItems.add(operateItem);
        int curShowCount=getCurShowCount();
        updateGroupViews(curShowCount);
    }

    /**
     * 获取所有被选中的
     */
    public List<PatientGroupEntity> getSelectGroups() {
        // Returns the live list, not a copy, so changes made by the caller show on the next
        // refresh.
        return selectedGroups;
    }

    public void setGroupClickListener(GroupClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }

    /**
     * equals compares only text and isMoreItem, which is what lets contains and remove match
     * moreItem; a custom item with the same text still differs from it.
     */
    private class OperateItem {
        public String text;
        public OnClickListener clickListener;
        public boolean isMoreItem;//是否是可改变状态的

        @Override
        public boolean equals(Object o) {
            if(o!=null && o instanceof OperateItem){
                if(TextUtils.equals(((OperateItem) o).text,this.text)
                  && isMoreItem==((OperateItem) o).isMoreItem){
                    return true;
                }
            }
            return false;
        }
    }

    public interface GroupClickListener {
        public void onGroupSelect(PatientGroupEntity group, boolean select);
        public void onMoreClick(int itemCount);
    }

    /**
     * 获取当前的显示数量
     */
    private int getCurShowCount() {
        // Collapsed shows maxShowCount; expanded shows every group, or none when groups is null.
        return collapsed?this.maxShowCount:(groups==null?0:groups.size());
    }
}
