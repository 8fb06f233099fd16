/*
 * Adapts a list of chat entities to list rows by mapping each entity's message type and direction
 * to a RenderType, whose renderer supplies the row layout and binds the data. RenderType.of looks
 * the type name up in a static map built once from the enum constants, and getRenderer creates one
 * renderer per class on first use and reuses it. Every renderer gets the adapter's sendingIds set
 * itself, so addSendingId and removeSendingId change what all of them report as sending.
 * addMessage puts a hint row with the current time before a message when there is no earlier
 * creation time or it is over five minutes old.
 */
package com.belrebex.mango.doctor.view.adapter.chat;

import android.app.Activity;
import android.util.SparseArray;

import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.view.adapter.chat.render.impl.AudioRender;
import com.belrebex.mango.doctor.view.adapter.chat.render.impl.HintRender;
import com.belrebex.mango.doctor.view.adapter.chat.render.impl.ImageRender;
import com.belrebex.mango.doctor.view.adapter.chat.render.impl.InvalidRender;
import com.belrebex.mango.doctor.view.adapter.chat.render.impl.NewsRender;
import com.belrebex.mango.doctor.view.adapter.chat.render.impl.SystemRender;
import com.belrebex.mango.doctor.view.adapter.chat.render.impl.TextRender;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ChatMsgViewAdapter extends RichAdapter<ChatEntity> {

	/**
	 * Keyed by renderer class rather than by RenderType, so the left and right constants of one
	 * kind share a single renderer instance.
	 */
	private Map<Class<? extends ChatRenderer>, ChatRenderer> rendererCache = new HashMap<>();

	private ChatUser leftUser;
	private ChatUser rightUser;
	private ReSendListener resendListener;
	private OnChatUserClick userClickListener;

	/**
	 * Local ids of messages still being sent; getRenderer hands this same set to each renderer,
	 * which checks it through isSending.
	 */
	public Set<Long> sendingIds = new HashSet<>();

	/**
	 * Optional; gets clicks and long clicks on a message's content (e.g. a voice bubble).
	 */
	public OnContentClick onContentClick;

	public enum RenderType {

		text_left(TextRender.class, false, AppConstants.MsgType.text),
		text_right(TextRender.class, true, AppConstants.MsgType.text),

		image_left(ImageRender.class, false, AppConstants.MsgType.image),
		image_right(ImageRender.class, true, AppConstants.MsgType.image),

		voice_left(AudioRender.class, false, AppConstants.MsgType.voice),
		voice_right(AudioRender.class, true, AppConstants.MsgType.voice),

		news_left(NewsRender.class, false, AppConstants.MsgType.news),
		news_right(NewsRender.class, true, AppConstants.MsgType.news),

		system(SystemRender.class, AppConstants.MsgType.system),

		hint(HintRender.class, AppConstants.MsgType.attention,AppConstants.MsgType.hint),

		invalid(InvalidRender.class);

		/**
		 * Maps a MsgType name to a SparseArray with the left constant under key 0 and the right
		 * constant under key 1; system and hint only fill key 0, and the hint constant is stored
		 * under both the attention and hint names.
		 */
		static Map<String, SparseArray<RenderType>> typeMap = new HashMap<String, SparseArray<RenderType>>();

		static {
			for (RenderType type : values()) {
				AppConstants.MsgType[] msgTypes = type.msgTypes;
				if (msgTypes != null) {
					for (AppConstants.MsgType msgType : msgTypes) {
						String key = msgType.name();
						SparseArray<RenderType> sparseArray = typeMap.get(key);
						if (sparseArray == null) {
							sparseArray = new SparseArray<RenderType>();
							typeMap.put(key, sparseArray);
						}
						sparseArray.put(type.isRight ? 1 : 0, type);
					}

				}
			}
		}

		AppConstants.MsgType[] msgTypes;
		boolean isRight = false;
		Class<? extends ChatRenderer> rendererClass;

		RenderType(Class<? extends ChatRenderer> rendererClass, boolean isRight, AppConstants.MsgType... msgTypes) {
			this.msgTypes = msgTypes;
			this.isRight = isRight;
			this.rendererClass = rendererClass;
		}

		/**
		 * isRight keeps its false default here; invalid passes no types, so it never enters
		 * typeMap and is reached only as the fallback in of.
		 */
		RenderType(Class<? extends ChatRenderer> rendererClass, AppConstants.MsgType... msgTypes) {
			this.msgTypes = msgTypes;
			this.rendererClass = rendererClass;
		}

		/**
		 * A null isInto counts as true; true, or an array with one entry, selects key 0 (the left
		 * constant), otherwise key 1. Example: text with isInto false gives text_right, hint with
		 * isInto false still gives hint, and an unknown name gives invalid.
		 */
		public static RenderType of(String msgType,Boolean isInto) {
			// isInto 为 null 时按 true 处理
			Boolean into = (isInto == null) ? true : isInto;

			RenderType type = null;
			SparseArray<RenderType> sparseArray = typeMap.get(msgType);

			if (sparseArray != null)type = sparseArray.get((into || sparseArray.size() <=1) ?0: 1);
			return type == null ? invalid : type;
		}
	}

	public ChatMsgViewAdapter(Activity activity) {
		super(activity);
	}

	public void setLeftUser(ChatUser leftUser) {
		this.leftUser = leftUser;
	}

	public ChatUser getLeftUser() {
		return leftUser;
	}

	public void setRightUser(ChatUser rightUser) {
		this.rightUser = rightUser;
	}

	public void setResendListener(ReSendListener resendListener) {
		this.resendListener = resendListener;
	}

	public void addSendingId(Long id) {
		if (sendingIds != null) {
			sendingIds.add(id);
		}
	}

	public void removeSendingId(Long id) {
		if (sendingIds != null) {
			sendingIds.remove(id);
		}
	}

	/**
	 * The resend listener is copied into a renderer only when it is created, so setResendListener
	 * has to run before rows are bound. Returns null when instantiation throws.
	 */
	public ChatRenderer getRenderer(RenderType type) {
		Class<? extends ChatRenderer> rendererClass = type.rendererClass;

		ChatRenderer renderer = null;
		if (rendererClass != null) {
			renderer = rendererCache.get(rendererClass);
			if (renderer == null) {
				try{
					renderer = rendererClass.newInstance();
					renderer.setSendingIds(sendingIds);
					renderer.setResendListener(resendListener);
					rendererCache.put(rendererClass, renderer);
				}catch (Exception ex){
					ex.printStackTrace();
				}

			}
		}
		return renderer;
	}

	@Override
	public int getItemViewType(int position) {
		// Ordinals run from 0 to values().length - 1, which is the range getViewTypeCount
		// promises.
		return getRenderType(getItem(position)).ordinal();
	}

	public RenderType getRenderType(ChatEntity entity) {
		return RenderType.of(entity.getType(),entity.getIsInto());
	}

	@Override
	public int getViewTypeCount() {
		return RenderType.values().length;
	}

	@Override
	public int getLayoutRes(int position) {
		ChatEntity entity = getItem(position);
		RenderType type = getRenderType(entity);
		return getRenderer(type).getViewType(type.isRight);
	}

	@Override
	public void bindItem(ViewHolderFactory factory, int position) {
		ChatEntity entity = getItem(position);
		RenderType type = getRenderType(entity);
		getRenderer(type).bindView(factory, entity, type.isRight ? rightUser : leftUser, userClickListener, type.isRight);
	}

	public void addMessage(ChatEntity entity) {
		Date addedDate = null, lastTime = null;

		// Walks back from the last row to the newest one with a creation time; null rows and rows
		// without a time are passed over.
		for (int i = getCount() - 1; i >= 0; i--) {
			ChatEntity temp = getItem(i);
			if (temp != null) {
				lastTime = temp.getCreateTime();
				if (temp != null && lastTime != null) {
					break;
				}
			}
		}

		Date newDate = new Date();

		if (lastTime != null) {
			// 只显示间隔在5分钟以上的时间
			if (newDate.getTime() - lastTime.getTime() > 300 * 1000) {
				addedDate = newDate;
			}
		} else {
			addedDate = newDate;
		}

		if (addedDate != null) {
			// The hint type has only key 0 in typeMap, so isInto false still resolves this row to
			// the hint constant.
			ChatEntity timeEntity = new ChatEntity();
			String contentString = DateUtil.formatChatTime(addedDate);
			timeEntity.setType(AppConstants.MsgType.hint.name());
			timeEntity.setIsInto(false);
			timeEntity.setContent(contentString);
			addItem(timeEntity);
		}
		addItem(entity);

	}

	public interface ChatUser {
		String getHeaderUrl();
		String getShowName();
		int getDefaultAvatar();
		String getIdString();
	}

	public static abstract class ChatRenderer {

		public Set<Long> sendingIds;
		private ReSendListener resendListener;

		public abstract int getViewType(boolean isRight);

		public abstract void bindView(ViewHolderFactory factory, ChatEntity entity, ChatUser user,
									  OnChatUserClick userClickListener, boolean isRight);

		public final void setSendingIds(Set<Long> sendingIds) {
			this.sendingIds = sendingIds;
		}

		public boolean isSending(Long localId) {
			return sendingIds != null && localId != null && sendingIds.contains(localId);
		}

		public final void setResendListener(ReSendListener resendListener) {
			this.resendListener = resendListener;
		}

		/**
		 * Does nothing when the listener copied in by getRenderer or the entity is null.
		 */
		public void resend(ChatEntity entity) {
			if (resendListener != null && entity != null) {
				resendListener.onResend(entity);
			}
		}

	}

	public void setOnContentClick(OnContentClick listener) {
		this.onContentClick = listener;
	}

	public void setUserClickListener(OnChatUserClick listener) {
		this.userClickListener = listener;
	}

	public interface OnChatUserClick {
		void onUserClick(ChatUser user);
	}

	public interface ReSendListener {
		void onResend(ChatEntity entity);
	}

	public interface OnContentClick {
		void onContentClick(int position);

		/**
		 * Returns whether the long click was consumed.
		 */
		boolean onContentLongClick(int position);
	}
}
