/*
 * A FrameLayout that shows patient groups as selectable tags inside a FlowLayout, followed by
 * operate tags: an expand/collapse item and any actions added by callers. Every public change to
 * groups or selection ends in refresh, which picks how many groups to show, rebinds or inflates
 * the group views, drops the trailing children and re-inflates the operate views after them.
 * selectedGroups is shared by the tag click handlers and the public selection methods, and changes
 * are reported through GroupClickListener. The add, remove and refresh methods use the groups list
 * directly, so setGroups must be called first.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupLayout2 extends FrameLayout {
	private static final int DEFAULT_SHOW_COUNT = 4;
	List<PatientGroupEntity> selectedGroups;
	FlowLayout flowLayout;
	private List<PatientGroupEntity> groups;
	private boolean limited = true;
	private OperateItem moreItem;
	GroupClickListener groupClickListener;
	boolean singleSelect = false;
	int maxShowCount = DEFAULT_SHOW_COUNT;
	private boolean autoShow = true;
	private boolean showPatCount;

	private int itemLayoutId;

	private int operateItemLayoutId;

	private List<OperateItem> operateItems;

	boolean collapsed;
    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    private View emptyView;

    private Drawable drawable;

    private int textSize;
    private ColorStateList textColor;
    private ColorStateList selectedTextColor;
    private int spacing;
    private int minHeight;
    private Drawable selectedBackground;
    private int paddingResId;

	public GroupLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.group_layout, this, true);
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);

		// A missing layout id falls back to -1.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GroupLayout);
		// gl_collapsible turns on the limit: at most maxShowCount groups are shown until the
		// expandable item is clicked.
		limited = a.getBoolean(R.styleable.GroupLayout_gl_collapsible, true);
		maxShowCount = a.getInteger(R.styleable.GroupLayout_gl_maxShowCount, DEFAULT_SHOW_COUNT);
		singleSelect = a.getBoolean(R.styleable.GroupLayout_gl_singleSelect, false);
		showPatCount = a.getBoolean(R.styleable.GroupLayout_gl_showPatCount, false);
        itemLayoutId = a.getResourceId(R.styleable.GroupLayout_gl_itemLayout, -1);
        operateItemLayoutId = a.getResourceId(R.styleable.GroupLayout_gl_operateItemLayout, -1);

		a.recycle();

		initState();
	}

	private void initState() {
		selectedGroups = new ArrayList<>();
		operateItems = new ArrayList<>();
		moreItem = new OperateItem();
		moreItem.text = "更多";
		moreItem.expandable = true;
		// The layout starts collapsed, so the first refresh shows at most maxShowCount groups.
		collapsed = true;

        itemWidth = DisplayUtil.dip2px(getContext(), 30.0F);
        itemHeight = DisplayUtil.dip2px(getContext(), 30.0F);
        itemSpacing = DisplayUtil.dip2px(getContext(), 5.0F);
    }
	public GroupLayout2(Context context) {
		this(context, null);
	}
	public GroupLayout2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// flowLayout is also assigned in the constructor, right after the layout is inflated.
		flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
	}

	/**
	 * A null list is replaced with an empty one, so the later add and remove calls have a list to
	 * change.
	 */
	public void setGroups(List<PatientGroupEntity> groups) {
		this.groups = groups;
		if (groups == null) {
			this.groups = new ArrayList<>();
		}
		refresh();
	}

	private void refresh() {
		updateVisibleGroups(getCurShowCount());
	}

	private void updateVisibleGroups(int showCount) {
		int groupSize = groups == null ? 0 : groups.size();
		// Example: 10 groups, showCount 4, limited → 4 views; not limited → all 10.
		int curShowCount = limited ? Math.min(showCount, groupSize) : groupSize;

		if (groupSize > 0) {
			// With 10 groups and 4 shown, collapsed stays true; after expanding to 10 it becomes
			// false, and the expandable item's label switches.
			collapsed = curShowCount <= 0 ? true : curShowCount < groupSize;
			if (autoShow) {
				setVisibility(View.VISIBLE);
			}
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
		} else {
			if (autoShow) {
				setVisibility(View.GONE);
			}
			if (emptyView != null) {
				emptyView.setVisibility(View.VISIBLE);
			}
		}

		// The expandable item appears only when the limit is on and there are more groups than
		// maxShowCount. With maxShowCount 4, 4 groups give no item and 5 groups add it. It goes to
		// index 0, so it sits right after the groups and before the caller's items.
		if (!limited || groupSize < curShowCount || groupSize <= maxShowCount) {
			operateItems.remove(moreItem);
		} else if (!operateItems.contains(moreItem)) {
			operateItems.add(0, moreItem);
		}
		bindGroupViews(curShowCount);
		// remove unused group view
		for (int i = flowLayout.getChildCount() - 1; i >= curShowCount; i--) {
			flowLayout.removeViewAt(i);
		}
		addOperateViews(curShowCount);
	}

	/**
	 * Runs after the children past the group views have been removed, so each operate view is
	 * inflated fresh and appended after the groups.
	 */
	private void addOperateViews(int groupViewCount) {
		int operateViewCount = operateItems.size();
		final int groupSize = groups == null ? 0 : groups.size();
		// The child count once every operate view is added, reported to onMoreClicked. Example: 4
		// groups and 2 operate items give 6.
		final int position = groupViewCount + operateViewCount;
		for (int i = 0; i < operateViewCount; i++) {
			final OperateItem operateItem = operateItems.get(i);
			if (operateItem != null) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(operateItemLayoutId, null, false);

                flowLayout.addView(textView);
				final TextView finalOperateTextView = textView;
				// Only the expandable item's label follows the collapsed state; other items keep
				// the text they were given.
				if (operateItem.expandable) {
					if (collapsed) {
						operateItem.text = "更多";
					} else {
						operateItem.text = "收起";
					}
				}
				textView.setText(operateItem.text);
				textView.setSelected(false);
				textView.setTag(operateItem);
				textView.setOnClickListener(operateItem.clickListener);
				if (operateItem.expandable) {
					// This replaces the caller-supplied listener for the expandable item.
					textView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (groupClickListener != null) {
								groupClickListener.onMoreClicked(position);
							}
							// While collapsed, a click shows every group; otherwise it goes back to
							// maxShowCount.
							int newShowCount = collapsed ? groupSize : maxShowCount;
							finalOperateTextView.setPressed(false);
							updateVisibleGroups(newShowCount);
						}
					});
				}
			}
		}
	}

	/**
	 * Reuses each child at an index below count that is already tagged with a group, and inflates
	 * new ones otherwise. The item layout is either the text view itself or a container holding
	 * group_item_text and group_item_count; only the second form has a count view.
	 */
	private void bindGroupViews(int count) {
		int existViewCount = flowLayout.getChildCount();
		for (int i = 0; i < count; i++) {
            TextView textView = null;
            TextView countTextView = null;
            View contentView;
			if (i < existViewCount) {
				contentView = flowLayout.getChildAt(i);
                // A child here that is not a group view (an old operate view) is replaced by a
                // new group view at the same index.
                if (!(contentView.getTag() instanceof PatientGroupEntity)) {
                    contentView = LayoutInflater.from(getContext()).inflate(itemLayoutId, flowLayout, false);
                    if (contentView.getId() == R.id.group_item_text) {
                        textView = (TextView) contentView;
                    } else {
                        textView = (TextView) contentView.findViewById(R.id.group_item_text);
                        countTextView = (TextView) contentView.findViewById(R.id.group_item_count);
                    }
                    textView.setHeight(textView.getLayoutParams().height);
                    flowLayout.removeViewAt(i);
                    flowLayout.addView(contentView, i);
                } else {
                    if (contentView.getId() == R.id.group_item_text) {
                        textView = (TextView) contentView;
                    } else {
                        textView = (TextView) contentView.findViewById(R.id.group_item_text);
                        countTextView = (TextView) contentView.findViewById(R.id.group_item_count);
                    }
                }
			} else {
				contentView = LayoutInflater.from(getContext()).inflate(itemLayoutId, flowLayout, false);
                if (contentView.getId() == R.id.group_item_text) {
                    textView = (TextView) contentView;
                } else {
                    textView = (TextView) contentView.findViewById(R.id.group_item_text);
                    countTextView = (TextView) contentView.findViewById(R.id.group_item_count);
                }
                textView.setHeight(textView.getLayoutParams().height);
                flowLayout.addView(contentView);
			}

			// The tag marks this child as a group view, so the next bind can reuse it instead of
			// replacing it.
			final PatientGroupEntity group = groups.get(i);
            contentView.setTag(group);
			boolean selected = selectedGroups.contains(group);
            StringBuffer groupName = new StringBuffer(group.groupName);

            if (countTextView != null) {
                // The count shows as "(n)" only when showPatCount is on and the total is above
                // zero; otherwise it is cleared, so a reused view keeps no old count.
                if (showPatCount && group.getTotal() != null && group.getTotal().intValue() > 0) {
                    countTextView.setText("(" + group.getTotal() + ")");
                } else {
                    countTextView.setText("");
                }
            }
            textView.setText(groupName);
            contentView.setSelected(selected);
            contentView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks are ignored while the layout itself is not clickable.
					if (!isClickable()) {
						return;
					}
					if (singleSelect) {
						// Clicking a tag that is already selected deselects it, leaving
						// selectedGroups empty.
						boolean selected = v.isSelected();
						clearSelection(flowLayout);
						v.setSelected(!selected);
						// The old selection is copied before clearing, so every other group that
						// was selected can be reported as deselected.
						List<PatientGroupEntity> temp = new ArrayList<>(selectedGroups.size());
						temp.addAll(selectedGroups);
						selectedGroups.clear();
						if (v.isSelected()) {
							selectedGroups.add(group);
						}
						
						for (PatientGroupEntity entity : temp) {
							if (group != entity && groupClickListener != null) {
								groupClickListener.onGroupSelected(entity, false);
							}
						}
					} else {
						// When the view turns unselected, the group is removed; when it turns
						// selected, it is added, unless it is already listed, in which case it is
						// removed.
						v.setSelected(!v.isSelected());
						if (!v.isSelected() || selectedGroups.contains(group)) {
							selectedGroups.remove(group);
						} else {
							selectedGroups.add(group);
						}
					}
					if (groupClickListener != null) {
						groupClickListener.onGroupSelected(group, v.isSelected());
					}
				}
			});
		}
	}
	
	/**
	 * Clears every direct child, operate views included, not just group views.
	 */
	private void clearSelection(ViewGroup viewGroup) {
		int count = viewGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = viewGroup.getChildAt(i);
			v.setSelected(false);
		}
	}

	/**
	 * The given list itself becomes the selection store, so later clicks change the caller's list.
	 */
	public void setSelectGroups(List<PatientGroupEntity> selectedGroups) {
		if (selectedGroups == null) {
			selectedGroups = new ArrayList<>();
		}
		this.selectedGroups = selectedGroups;
		refresh();
	}

	public void addOperateItem(String text, OnClickListener clickListener) {
		OperateItem operateItem = new OperateItem();
		operateItem.text = text;
		operateItem.clickListener = clickListener;
		operateItem.expandable = false;
		operateItems.add(operateItem);
		refresh();
	}

	/**
	 * Returns the live list, which later clicks and calls keep changing.
	 */
	public List<PatientGroupEntity> getSelectGroups() {
		return selectedGroups;
	}
	
	public List<PatientGroupEntity> getGroups() {
		return groups;
	}

	public void addGroup(PatientGroupEntity group) {
		addGroupAndSelect(group, false);
	}

    /**
     * Taking the entity out and putting it back at the same index swaps in the passed instance,
     * and refresh then rebinds its name and count.
     */
    public void refreshGroup(PatientGroupEntity entity) {
        if (groups.contains(entity)) {
            int i = groups.indexOf(entity);
            groups.remove(entity);
            groups.add(i, entity);
            refresh();
        }
    }

	/**
	 * Refreshes only if the group was added or newly selected, so a repeat call with no change
	 * does nothing.
	 */
	public void addGroupAndSelect(PatientGroupEntity group, boolean select) {
		boolean modified = false;
		if (!groups.contains(group)) {
			modified = true;
			groups.add(group);
		}
		if (select && !selectedGroups.contains(group)) {
			modified = true;
			setSel(group);
		}
		if (modified) {
			refresh();
		}
	}

	/**
	 * In single-select mode, each group that was selected is reported as deselected before the
	 * list is cleared, so only the new group stays selected.
	 */
	private void setSel(PatientGroupEntity group) {
		if (singleSelect) {
			for (PatientGroupEntity group1 : selectedGroups) {
				if (groupClickListener != null) {
					groupClickListener.onGroupSelected(group1, false);
				}
			}
			selectedGroups.clear();
		}
		selectedGroups.add(group);
	}

	/**
	 * Returns the group's former index, or -1 if it was not in groups; the layout still refreshes
	 * if the group was only selected.
	 */
	public int removeGroup(PatientGroupEntity group) {
		boolean modified = false;
		int index = -1;
		if (groups.contains(group)) {
			modified = true;
			index = groups.indexOf(group);
			groups.remove(group);
			
		}
		if (selectedGroups.contains(group)) {
			selectedGroups.remove(group);
			modified = true;
		}
		if (modified) {
			refresh();
		}
		return index;
	}

	/**
	 * Ignores groups that are not in the current list.
	 */
	public void setSelect(PatientGroupEntity group) {
		if (Verifier.isNotEmpty(groups) && groups.contains(group)) {
			if (!selectedGroups.contains(group)) {
				setSel(group);
				refresh();
			}
		}
	}
	
	public void deselectGroup(PatientGroupEntity group) {
		if (Verifier.isNotEmpty(selectedGroups)) {
			if (selectedGroups.contains(group)) {
				selectedGroups.remove(group);
				refresh();
			}
		}
	}
	
	/**
	 * Setting an empty view turns autoShow back on, so the layout and the empty view swap
	 * visibility on each refresh.
	 */
	public void setEmptyView(View view) {
		emptyView = view;
		autoShow = true;
		refresh();
    }

    /**
     * Takes effect at the next refresh; the current visibility is not changed here.
     */
    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

	public void setGroupClickListener(GroupClickListener groupClickListener) {
		this.groupClickListener = groupClickListener;
	}

	/**
	 * onGroupSelected fires for user clicks and for deselections forced by single-select;
	 * onMoreClicked fires before the expandable item toggles.
	 */
	public static interface GroupClickListener {
		void onGroupSelected(PatientGroupEntity group, boolean selected);
		void onMoreClicked(int position);
	}

	private class OperateItem {
		public String text;
		public OnClickListener clickListener;
		public boolean expandable;
		
		@Override
		public boolean equals(Object o) {
			if (o == null || !(o instanceof OperateItem)) {
				return false;
			}
			return TextUtils.equals(((OperateItem) o).text, this.text) && expandable == ((OperateItem) o).expandable;
		}
	}
	
	/**
	 * Collapsed shows maxShowCount; expanded shows every group.
	 */
	private int getCurShowCount() {
		return collapsed ? maxShowCount : (groups == null ? 0 : groups.size());
	}

	public boolean isShowPatCount() {
		return showPatCount;
	}

	public void setShowPatCount(boolean showPatCount) {
		this.showPatCount = showPatCount;
	}
}
