/*
 * Shows groups as text labels in a FlowLayout, capped at maxCount, with an extra "more" label when
 * showMore is set and some groups are left out. setGroups stores the list and rebuilds the labels,
 * reusing existing children, inflating new ones and removing surplus ones. A label's selected
 * state comes from membership in selectedGroups, and clicks go to GroupItemClickListener or
 * MoreClickListener, both given this layout. Attributes are read by index: 0 is singleChoice, 1 is
 * showMore and 2 is maxCount.
 */
package com.callalix.yimidoctor.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.bean.Group;
import com.callalix.yimidoctor.util.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupLayout extends FrameLayout {
    private static final int DEFAULT_MAX_COUNT = 4;
    
    FlowLayout flowLayout;
    private List<Group> allGroups;
    List<Group> selectedGroups;
    
    private int maxCount = DEFAULT_MAX_COUNT;
    /**
     * Both defaults are overwritten in the constructor by the styled attributes when those are
     * present.
     */
    private boolean showMore = true;
    
    GroupClickListener groupClickListener;
    
    boolean singleChoice = false;
    
    public interface GroupClickListener {
        
        void onGroupClick(Group group, boolean isSelected);
        
        void onMoreClick(int count);
    }

    public GroupLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.group_layout, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GroupLayout);
        showMore = ta.getBoolean(1, true);
        maxCount = ta.getInteger(2, DEFAULT_MAX_COUNT);
        singleChoice = ta.getBoolean(0, false);
        ta.recycle();
        
        initSelectedGroups();
    }

    public GroupLayout(Context context) {
        this(context, null);
    }

    public GroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    private void initSelectedGroups() {
        selectedGroups = new ArrayList<Group>();
    }

    @Override
    protected void onFinishInflate() {
        // flowLayout comes from the group_layout inflated in the constructor but is only looked up
        // here, so setGroups works once the view has finished inflating.
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
    }
    
    public void setGroups(List<Group> groups) {
        allGroups = groups;
        updateGroupViews(maxCount);
    }
    
    private void updateGroupViews(int maxCount) {
        // 数据和显示的最大数目
        int dataCount = allGroups == null ? 0 : allGroups.size();
        // For example, maxCount 4 with 6 groups and showMore gives dataMax 4, a more label,
        // displayCount 5 and moreIndex 4; with 3 groups it gives 3 labels and moreIndex -1.
        int dataMax = Math.min(maxCount, dataCount);
        
        // 是否显示查看更多的控件
        boolean moreCheckBoxEnable = showMore && dataMax < dataCount;
        
        int viewCount = flowLayout.getChildCount();
        
        int displayCount = dataMax + (moreCheckBoxEnable ? 1 : 0);
        
        int moreIndex = moreCheckBoxEnable ? displayCount - 1 : -1;
        for (int i = 0; i < displayCount; i++) {
            TextView groupView;
            // Existing children are reused in order and cast to TextView; new labels are inflated
            // only beyond the current child count.
            if (i < viewCount) {
                groupView = (TextView) flowLayout.getChildAt(i);
                
            } else {
                groupView = (TextView) LayoutInflater.from(getContext()).inflate(
                        R.layout.item_group_textview, null, false);
                flowLayout.addView(groupView);
            }
            
            boolean isMore = i == moreIndex;
            
            // A new "more" Group, named from R.string.more, is built on each pass.
            Group group = isMore ? createMoreGroup() : allGroups.get(i);
            
            boolean isSelected = selectedGroups.contains(group);
            groupView.setText(group.getGroupName());
            groupView.setSelected(isSelected);
            
            // The more label gets the blue style and passes displayCount to its listener; group
            // labels get a fixed 60 px height and pass their Group.
            if (isMore) {
                groupView.setTextColor(getResources().getColorStateList(R.color.blue_primary));
                groupView.setBackgroundResource(R.drawable.box_bg);
                groupView.setOnClickListener(new MoreClickListener(this, displayCount));
            } else {
                groupView.setTextColor(getResources().getColorStateList(R.color.group_label_text_color));
                groupView.setHeight(60);
                groupView.setGravity(Gravity.CENTER_VERTICAL);
                groupView.setOnClickListener(new GroupItemClickListener(this, group));
            }
        }
        
        // 如果实际显示的view比较多, 则需要删除多余的view
        for (int i = viewCount - 1; i >= displayCount; i--) {
            // Removing from the end leaves the indices of the remaining children unchanged during
            // the loop.
            flowLayout.removeViewAt(i);
        }
    }
    
    /**
     * 去掉所有选中项
     * 
     * @param parent 控件父类
     */
    private void clearSelection(ViewGroup parent) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            child.setSelected(false);
        }
    }

    private Group createMoreGroup() {
        Group group = new Group();
        group.setGroupName(getResources().getString(R.string.more));
        return group;
    }
    
    /**
     * Returns the list itself, not a copy, and labels reflect its contents on their next update.
     */
    public List<Group> getSelectGroups() {
        return selectedGroups;
    }
    
    public void setGroupClickListener(GroupClickListener lis) {
        groupClickListener = lis;
    }

}
