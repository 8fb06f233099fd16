/*
 * Adapts a list of official-account chat messages to row views, one view type per RenderType
 * constant. For each row the message type and direction are resolved to a RenderType, whose
 * renderer instance is created lazily and shared, and that renderer supplies the layout and binds
 * the row. addMessageWithTimeHint can insert a time hint entry before a new message. The adapter
 * also holds the two chat users, the multi-select ids and the click and resend callbacks for
 * renderers and the hosting screen to reach.
 */
package com.belrebex.mango.doctor.view.adapter.chat;

import android.app.Activity;
import android.util.SparseArray;
import android.widget.ListView;

import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.msg.IChatUser;
import com.belrebex.mango.component.msg.IRenderer;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.doctor.model.domain.chat.render.HintRender;
import com.belrebex.mango.doctor.model.domain.chat.render.InvalidRender;
import com.belrebex.mango.doctor.model.domain.chat.render.LinkRender;
import com.belrebex.mango.doctor.model.domain.chat.render.ReferralMsgRender;
import com.belrebex.mango.doctor.model.domain.chat.render.TextRender;
import com.belrebex.mango.doctor.model.entity.GzhMsgEntity;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatGzhViewAdapter extends RichAdapter<GzhMsgEntity> {

    public static final String INBOUND = "inbound";
    public static final String OUTBOUND = "outbound";

    /**
     * Cache of renderer instances keyed by class, so every constant using the same class shares
     * one instance; text_left and text_right both use the single TextRender stored here.
     */
    private Map<Class<? extends IRenderer>, IRenderer> renderers =
            new HashMap<Class<? extends IRenderer>, IRenderer>();

    private IChatUser selfUser;
    private IChatUser otherUser;

    private ReSendListener reSendListener;

    private ListView listView;
    private OnChatUserClick onChatUserClick;

    public OnContentClick onContentClick;

    // 支持多选
    public Set<Long> selectedIds = new HashSet<Long>();

    public ChatGzhViewAdapter(Activity activity) {
        super(activity);
    }

    public void setSelfUser(IChatUser selfUser) {
        this.selfUser = selfUser;
    }

    public IChatUser getSelfUser() {
        return selfUser;
    }

    public void setOtherUser(IChatUser otherUser) {
        this.otherUser = otherUser;
    }

    public void setReSendListener(ReSendListener reSendListener) {
        this.reSendListener = reSendListener;
    }

    /**
     * 发现消息被选中了.
     */
    public void addSelectedId(Long selectedId) {
        // The set is public and non-final and may be replaced by callers, hence the null check;
        // adding an id already present leaves the set unchanged.
        if (selectedIds != null) {
            selectedIds.add(selectedId);
        }
    }

    /**
     * 发现消息被取消了.
     */
    public void removeSelectedId(Long selectedId) {
        if (selectedIds != null) {
            selectedIds.remove(selectedId);
        }
    }

    /**
     * Looks up the cached renderer for the type's class, or creates one by reflection, which needs
     * an accessible no-argument constructor. If creation throws, the trace is printed, nothing is
     * cached and null is returned, so the next call tries again.
     */
    public IRenderer getRenderer(RenderType type) {
        IRenderer render = null;
        Class<? extends IRenderer> clazz = type.rendererClass;
        if (clazz != null) {
            render = renderers.get(clazz);
            if (render == null) {
                try {
                    render = clazz.newInstance();
                    setReSendListener(reSendListener);
                    renderers.put(clazz, render);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return render;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal doubles as the view type, so it always lies between 0 and getViewTypeCount()
        // - 1 (0 to 5 for the six constants).
        return getRenderType(getItem(position)).ordinal();
    }

    /**
     * 根据消息实体的 direction 和 type 来判定是什么消息.
     */
    public RenderType getRenderType(GzhMsgEntity entity) {
        // Only a direction equal to "outbound" counts as outbound; any other value, including
        // null, is treated as inbound.
        return RenderType.resolve(entity.getMsgType(), OUTBOUND.equals(entity.getDirection()));
    }

    @Override
    public int getViewTypeCount() {
        return RenderType.values().length;
    }

    @Override
    public int getLayoutRes(int position) {
        RenderType type = getRenderType(getItem(position));
        // The renderer decides the layout resource from the side flag of the resolved type.
        return getRenderer(type).getViewId(type.rightSide);
    }

    @Override
    public void bindItem(ViewHolderFactory holderFactory, int position) {
        RenderType renderType = getRenderType(getItem(position));
        IRenderer render = getRenderer(renderType);
        // Right-side rows are bound with otherUser, left-side rows with selfUser.
        IChatUser user = renderType.rightSide ? otherUser : selfUser;
        render.render(holderFactory, user, position, renderType.rightSide);
    }

    /**
     * 添加消息,若距上一条带时间的消息超过5分钟或没有这样的消息,先添加一条时间提示.
     */
    public void addMessageWithTimeHint(GzhMsgEntity gzhMsgEntity) {
        String hintText = null;
        Date hintDate = null;
        Date currentDate = new Date();
        // 获取最后的可能的时间戳事件.
        Date lastDate = null;
        // Walks back from the newest item until one has a createTime; null items and items without
        // a time are skipped. The hint entries made below never get a createTime, so they never
        // serve as the reference.
        int count = getCount();
        for (int i = count - 1; i >= 0; i--) {
            GzhMsgEntity lastEntity = getItem(i);
            if (lastEntity == null) {
                continue;
            }
            lastDate = lastEntity.getCreateTime();
            // 如果消息实体对象不为空并且记录的日期是不为空的就退出循环
            if (lastEntity != null && lastDate != null) {
                break;
            }
        }
        // 如果有历史消息记录并且当前时间和最后一条消息的记录时间的差值大于5分钟,则提示.
        if (lastDate != null && currentDate.getTime() - lastDate.getTime() > 5 * 60 * 1000) {
            hintDate = currentDate;
        } else if (lastDate == null) {
            // 当前消息就是第一条消息,将消息日期设置为当前时间
            hintDate = currentDate;
        }
        // 处理日期不为空的情况
        if (hintDate != null) {
            // The hint's msgType is hint, which resolves to RenderType.hint; its body is JSON with
            // the formatted time under "content".
            GzhMsgEntity timeHintEntity = new GzhMsgEntity();
            hintText = DateUtil.format(hintDate, true);
            timeHintEntity.setMsgType(AppConstants.MsgType.hint.name());
            JSONObject body = new JSONObject();
            try {
                body.put("content", hintText);
                timeHintEntity.setMsgBody(body.toString());

                // Added inside the try, so if building the JSON fails only the hint is dropped and
                // the message itself is still added below.
                addItem(timeHintEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        addItem(gzhMsgEntity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * 消息重发
     */
    public void resendMessage(GzhMsgEntity entity) {
        // A resend request is dropped when no listener is set or the entity is null.
        if (reSendListener != null && entity != null) {
            reSendListener.onReSend(entity);
        }
    }

    public ListView getListView() {
        return listView;
    }

    public void setOnChatUserClick(OnChatUserClick onChatUserClick) {
        this.onChatUserClick = onChatUserClick;
    }

    public OnChatUserClick getOnChatUserClick() {
        return onChatUserClick;
    }

    /**
     * 设置点击消息的监听器
     */
    public void setOnContentClick(OnContentClick listener) {
        this.onContentClick = listener;
    }

    /**
     * True only for text_right, the one constant built with a true side flag.
     */
    public boolean isRightAligned(GzhMsgEntity entity) {
        return getRenderType(entity).rightSide;
    }

    public interface OnChatUserClick {
        void onChatUserClick(IChatUser user);
    }

    public interface ReSendListener {
        void onReSend(GzhMsgEntity entity);
    }

    public interface OnContentClick {
        void onContentClick(int position);

        boolean onContentLongClick(int position);
    }

    /**
     * 这个枚举类用于维护不同的消息类型以及对应的渲染器的映射关系. 需要扩展新的消息类型只需要在enum中加定义,写对应的Render.
     */
    public static enum RenderType {
        /**
         * Declaration order fixes the ordinals used as view types, so reordering or adding
         * constants changes the view type numbering and count.
         */
        text_left(TextRender.class, false, new AppConstants.MsgType[]{AppConstants.MsgType.text}), // 文本消息
        text_right(TextRender.class, true, new AppConstants.MsgType[]{AppConstants.MsgType.text}),
        link(LinkRender.class, false, new AppConstants.MsgType[]{AppConstants.MsgType.link}),
        referral(ReferralMsgRender.class, false, new AppConstants.MsgType[]{AppConstants.MsgType.referral}),
        /**
         * Built without a side flag, so rightSide stays false; both attention and hint messages
         * map to this one left-side entry.
         */
        hint(HintRender.class, new AppConstants.MsgType[]{AppConstants.MsgType.attention, AppConstants.MsgType.hint}), // 关注消息、提示
        // 不支持的消息
        invalid(InvalidRender.class);

        /**
         * Maps a message type name to a SparseArray keyed 0 for the left-side constant and 1 for
         * the right-side one; filled once by the static block below.
         */
        static Map<String, SparseArray<RenderType>> renderTypesByMsgType =
                new HashMap<String, SparseArray<RenderType>>();

        static {
            // 将各种消息类型归类,用SparseArray数组保存两个值,一个为左边某种消息,一个为右边某种消息
            for (RenderType type : RenderType.values()) {
                if (type.msgTypes != null) {
                    for (AppConstants.MsgType msgType : type.msgTypes) {
                        String typeId = msgType.name();
                        SparseArray<RenderType> rendererTypes = renderTypesByMsgType.get(typeId);
                        if (rendererTypes == null) {
                            rendererTypes = new SparseArray<RenderType>();
                            renderTypesByMsgType.put(typeId, rendererTypes);
                        }
                        // Example of the result: text maps to {0: text_left, 1: text_right}, link
                        // to {0: link}, attention and hint each to {0: hint}. A later constant
                        // with the same type and side would replace an earlier one.
                        rendererTypes.put(type.rightSide ? 1 : 0, type); // 关注消息与提示消息的左右布局是一样的
                    }
                }
            }
        }

        boolean rightSide = false;
        Class<? extends IRenderer> rendererClass;
        AppConstants.MsgType[] msgTypes;

        RenderType(Class<? extends IRenderer> rendererClass, AppConstants.MsgType... msgTypes) {
            this.msgTypes = msgTypes;
            this.rendererClass = rendererClass;
        }

        RenderType(Class<? extends IRenderer> rendererClass, boolean rightSide, AppConstants.MsgType... msgTypes) {
            this.msgTypes = msgTypes;
            this.rightSide = rightSide;
            this.rendererClass = rendererClass;
        }

        /**
         * Null outbound is treated as outbound. getRenderType always passes a non-null value.
         */
        public static RenderType resolve(String msgType, Boolean outbound) {
            RenderType result = null;
            if (outbound == null) {
                outbound = true;
            }
            SparseArray<RenderType> rendererTypes = renderTypesByMsgType.get(msgType);
            if (rendererTypes != null) {
                // Outbound messages, and types with a single entry, take key 0; inbound messages
                // of a two-entry type take key 1. Example: outbound text resolves to text_left,
                // inbound text to text_right, any link to link.
                if (outbound || rendererTypes.size() <= 1) {
                    result = rendererTypes.get(0);
                } else {
                    result = rendererTypes.get(1);
                }
            }
            // Unknown or null type names, or a missing key in the array, fall back to invalid.
            if (result == null) {
                result = invalid;
            }
            return result;
        }
    }

}
