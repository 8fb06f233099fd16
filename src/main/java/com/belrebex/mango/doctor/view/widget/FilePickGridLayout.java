/*
 * A GridLayout that holds attachment items, one inflated NetworkView child per item, plus an
 * optional "add" tile kept after them while the list is under maxCount. itemList is the source of
 * truth: addItem and removeItem change it and the child views in step, and refreshItems rebuilds
 * every child from it. Item views call back into removeItem from their remove action and forward
 * clicks, long presses and status changes to the listeners set from outside. Edit mode is a flag
 * pushed to each NetworkView child and to each new one.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class FilePickGridLayout extends GridLayout {
    private static final int NO_SELECTION = -1;

    /**
     * Pixel width and height given to every item view; WRAP_CONTENT when the attribute is unset.
     */
    private int itemSize;
    private List<ItemData> itemList;
    private View addItemView;

    //属性
    private int maxCount = -1;
    private boolean showAddItem = true;
    private boolean editMode = false;
    /**
     * When true, a long press on any item flips edit mode for the whole grid.
     */
    boolean editOnLongPress = false;
    /**
     * When false, taps on items are not forwarded; the add tile is not affected.
     */
    boolean canItemClick = true;

    ClickListener clickListener;
    OnItemStatusChangeListener statusListener;

    public FilePickGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FilePickGridLayout);
        // WRAP_CONTENT becomes each item's width and height when the attribute is absent.
        itemSize = ta.getDimensionPixelSize(R.styleable.FilePickGridLayout_fpg_itemSize, LayoutParams.WRAP_CONTENT);
        ta.recycle();
    }

    public FilePickGridLayout(Context context) {
        this(context, null);
    }

    public FilePickGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stored; the add tile follows it at the next updateAddItemView or addItem. While it is
     * -1, updateAddItemView never adds the tile and removeAddItemIfFull never removes it.
     */
    public void setMaxCount(int count) {
        maxCount = count;
    }

    private void refreshItems() {
        // The tile is added first, then each item; createItemView inserts items before an attached
        // tile, so it stays last. Unlike addItem, loadData is not called on views built here.
        removeAllViews();
        updateAddItemView();

        if (Verifier.isNotEmpty(itemList)) {
            for (ItemData data : itemList) {
                createItemView(data);
            }
        }
    }

    /**
     * 根据当前状态添加/移除"加号"按钮
     */
    private void updateAddItemView() {
        if (showAddItem) {
            // Created here so the size check below never sees null.
            if (itemList == null) {
                itemList = new ArrayList<ItemData>();
            }
            // With maxCount 3 and 2 items the tile is added; with 3 it is not added, but an
            // attached tile is also not removed here.
            if (maxCount != -1 && itemList.size() < maxCount) {
                addAddItemView();
            }
        } else {
            removeAddItemView();
        }
    }

    /**
     * 移除"加号"按钮，如果附件数量已达到上限
     */
    private void removeAddItemIfFull() {
        // Called only after addItem has created itemList, so size() is safe here.
        if (maxCount != -1 && itemList.size() >= maxCount) {
            if (addItemView != null && addItemView.getParent() == this) {
                removeView(addItemView);

            }
        }
    }

    /**
     * 创建附件视图，返回创建的View
     */
    private NetworkView createItemView(final ItemData data) {
        //根据类型，按照布局模板创建View
        final NetworkView file;
        int resId;
        // The inflated root is cast to NetworkView here and to NetworkImageView or
        // NetworkAudioView below, so each layout's root must be of that type.
        switch (data.displayType) {
            case DisplayType.IMAGE:
                resId = R.layout.item_network_img_layout;
                break;
            case DisplayType.AUDIO:
                resId = R.layout.item_network_audio_layout;
                break;
            default:
                resId = 0;
                break;
        }
        // Inflated without attaching so the view can be inserted at a chosen index below.
        file = (NetworkView) LayoutInflater.from(getContext()).inflate(resId, this, false);

        //为附件视图设置属性
        file.setEditMode(editMode);
        // removeItem finds this view by comparing the item by reference with getData().
        file.setTag(data);
        file.setData(data);

        //为附件视图设置动作触发
        file.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null && canItemClick) {
                    clickListener.onItemClick(view, data);
                }
            }
        });

        file.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (editOnLongPress) {
                    toggleEditMode();
                }
                // With no listener the long press counts as consumed, so no click follows it.
                return clickListener != null ? clickListener.onItemLongClick(view, data) : true;
            }
        });

        switch (data.displayType) {
            case DisplayType.IMAGE:
                NetworkImageView img = (NetworkImageView) file;
                img.setFileType(data.fileType);
                file.setCallBack(new NetworkImageView.DefaultCallBack(img) {
                    @Override
                    public void onRemove() {
                        // Removal from the item view goes through removeItem so the list, the
                        // child views and the add tile stay in step.
                        FilePickGridLayout.this.removeItem(data);
                    }

                    @Override
                    public void onStatusChanged(int status) {
                        if (statusListener != null) {
                            statusListener.onStatusChanged(data, status);
                        }
                    }
                });

                break;
            case DisplayType.AUDIO:
                NetworkAudioView audioView = (NetworkAudioView) file;
                audioView.setFileType(data.fileType);
                audioView.setCallBack(new NetworkAudioView.DefaultCallBack(audioView) {
                    @Override
                    public void onRemove() {
                        FilePickGridLayout.this.removeItem(data);
                    }

                    @Override
                    public void onStatusChanged(int status) {
                        if (statusListener != null) {
                            statusListener.onStatusChanged(data, status);
                        }
                    }
                });

                break;
            default:
                break;
        }

        //添加到文件列表的末尾
        int pos = (addItemView != null && addItemView.getParent() == this) ? getChildCount() - 1 : getChildCount();
        pos = Math.max(0, pos);
        ViewGroup.LayoutParams layoutParams = file.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = generateDefaultLayoutParams();
        }
        // Every item gets the square itemSize, whatever its layout XML says.
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        addView(file, pos, layoutParams);
        return file;
    }

    /**
     * 创建"加号"按钮
     */
    private void addAddItemView() {
        if (addItemView == null) {
            // Built once and reused across rebuilds, so its listener is set only once.
            addItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_gallery_add_layout, this, false);
            addItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onAddClick(view);
                    }
                }
            });
        }
        // Added only while detached, so repeated updates never add it twice; it is appended after
        // the existing children.
        if (addItemView.getParent() == null) {
            addView(addItemView);
        }
    }

    /**
     * 移除"加号"按钮
     */
    private void removeAddItemView() {
        if (addItemView != null && addItemView.getParent() == this) {
            removeView(addItemView);
        }
    }

    /**
     * 清除所有附件
     */
    public void clearItems() {
        if (itemList != null) {
            itemList.clear();
        }
        // A cleared grid always leaves edit mode; refreshItems then restores the tile as maxCount
        // allows.
        editMode = false;
        refreshItems();
    }

    /**
     * 添加附件
     */
    public void addItem(ItemData item) {
        if (itemList == null) {
            itemList = new ArrayList<ItemData>();
        }
        itemList.add(item);
        // The new view loads its data at once; then the tile is dropped if the count has reached
        // maxCount.
        createItemView(item).loadData();
        removeAddItemIfFull();
    }

    /**
     * 用给定附件替换全部附件; null 只清空
     */
    public void setItemList(List<ItemData> items) {
        // Each item goes through addItem, so each view loads and the full check runs after every
        // add.
        clearItems();
        if (items != null) {
            for (ItemData item : items) {
                addItem(item);
            }
        }
    }

    /**
     * false turns item clicks off (e.g. for display-only photos); long presses still work.
     */
    public void setCanItemClick(boolean canItemClick) {
        this.canItemClick = canItemClick;
    }

    /**
     * 删除附件
     */
    public void removeItem(ItemData item) {
        // The list drops the item by equals, while the view is matched by reference; only the
        // first match is removed, and the listener hears of it afterwards.
        itemList.remove(item);
        for (int i = 0, len = getChildCount(); i < len; i++) {
            NetworkView child = (NetworkView) getChildAt(i);
            if (child != null && item == child.getData()) {
                removeView(child);
                if (clickListener != null) {
                    clickListener.onItemRemoved(child, item);
                }
                break;
            }
        }
        // Re-adds the tile if the count dropped below maxCount.
        updateAddItemView();
    }

    final void toggleEditMode() {
        setEditMode(!editMode);
    }

    /**
     * 获取指定类型的所有附件路径
     */
    public List<String> getFilePaths(int displayType) {
        List<String> filePaths = new ArrayList<String>();
        if (Verifier.isNotEmpty(itemList)) {
            for (ItemData item : itemList) {
                String path = item.remoteUrl;
                // Items without a remoteUrl are left out, even if the type matches.
                if (!TextUtils.isEmpty(path) && displayType == item.displayType) {
                    filePaths.add(path);
                }
            }
        }
        return filePaths;
    }

    /**
     * 获取指定类型的附件数量
     */
    public int countItemsOfType(int displayType) {
        int count = 0;
        if (Verifier.isNotEmpty(itemList)) {
            for (ItemData item : itemList) {
                // Counted by type alone, whether or not the item has a remoteUrl.
                count = displayType == item.displayType ? count + 1 : count;
            }
        }
        return count;
    }

    public List<ItemData> getItemData() {
        // The same list object the grid changes, not a copy; null until an item is added,
        // clearItems runs with showAddItem true, or setShowAddItem(true) is called.
        return itemList;
    }

    /**
     * 开启/关闭编辑模式
     */
    public void setEditMode(boolean editMode) {
        // The flag is kept for views created later; the add tile is skipped by the instanceof
        // check.
        this.editMode = editMode;
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View view = getChildAt(i);
            if (view != null && view instanceof NetworkView) {
                ((NetworkView) view).setEditMode(editMode);
            }
        }
    }

    public void setShowAddItem(boolean show) {
        showAddItem = show;
        // Hiding removes the tile at once; showing adds it only if the count is under maxCount.
        updateAddItemView();
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemStatusChangeListener(OnItemStatusChangeListener l) {
        statusListener = l;
    }

    public interface OnItemStatusChangeListener {
        /**
         * status is passed on unchanged from the item view's callback.
         */
        void onStatusChanged(ItemData item, int status);
    }


    public interface ClickListener {
        void onAddClick(View view);

        void onItemClick(View view, ItemData item);

        void onItemRemoved(View view, ItemData item);

        /**
         * The returned value becomes the long-click result; false lets a click follow.
         */
        boolean onItemLongClick(View view, ItemData item);
    }

    /**
     * 展示类型
     */
    public static interface DisplayType {
        public static final int AUDIO = 0;
        public static final int IMAGE = 1;
        public static final int FILE = 2;

    }

    /**
     * 附件对象
     */
    public static class ItemData extends NetworkView.ItemData {
        /**
         * Shared by all ItemData; each new instance takes the next value, the first being
         * Integer.MIN_VALUE.
         */
        private static int nextId = Integer.MIN_VALUE;

        public final int serialNumber = nextId++;
        public int displayType;
        public String fileType;
    }
}
