/*
 * Renders voice chat rows: sizes the bubble from the clip duration, shows the seconds label and an
 * unread dot for received messages, and shows a play animation on the row whose file is playing. A
 * click marks the message read in the database, refreshes the adapter and plays the file through
 * one ChatPlayerManager per renderer instance, stopping any earlier playback first. playingFile
 * links playback to binding, so a row rebound while its file plays shows the animation again, and
 * the player callbacks stop the animation and clear it.
 */
package com.belrebex.mango.doctor.view.adapter.chat.render.impl;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.msg.IChatUser;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.ViewUtils;
import com.belrebex.mango.component.util.VoiceUtils;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.dao.ChatEntityDao;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.manager.ChatPlayerManager;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;
import com.belrebex.mango.doctor.view.adapter.chat.render.BaseRender;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VoiceRender extends BaseRender {

	/**
	 * Path of the file currently playing, or null; set when playback starts and cleared by
	 * stopPlayAnimation.
	 */
	private String playingFile = null;

	/**
	 * Durations at or below the minimum get the shortest bubble, durations at or above the maximum
	 * the longest.
	 */
	private int minDurationSeconds = 2;// 2秒
	private int maxDurationSeconds = 11;// 11秒
	private ChatPlayerManager playerManager = new ChatPlayerManager();
	/**
	 * Per-path cache of durations measured from files, so each file is measured at most once per
	 * renderer instance.
	 */
	private Map<String, Integer> durationCache = new HashMap<String, Integer>();
	private Set<String> knownFiles = new HashSet<String>();

	private ChatEntityDao chatEntityDao = DaoManager.getSession().getChatEntityDao();

	/**
	 * These widths are converted to pixels once, when the renderer is constructed.
	 */
	private int minWidthPx = ViewUtils.dpToPx(App.getInstance(), 40);// 是最短的宽度
	private int maxWidthPx = ViewUtils.dpToPx(App.getInstance(), 140);// 对应11秒的宽度
	private int widthPerSecondPx = ViewUtils.dpToPx(App.getInstance(), 10);// 平均一秒的宽度

	@Override
	public int getViewType(boolean rightSide) {
		// Left and right rows use separate layouts.
		return rightSide ? R.layout.item_chat_msg_voice_right : R.layout.item_chat_msg_voice_left;
	}

	/**
	 * Example: 6 seconds gives 40dp + (6 - 2) * 10dp = 80dp; 2 seconds or less gives 40dp; 11
	 * seconds or more gives 140dp.
	 */
	private int getWidthForDuration(int durationSeconds) {// 根据播放时间设置宽度
		if (durationSeconds >= maxDurationSeconds) {
			return maxWidthPx;
		} else if (durationSeconds <= minDurationSeconds) {
			return minWidthPx;
		} else { // min < second < max
			return minWidthPx + (durationSeconds - minDurationSeconds) * widthPerSecondPx;
		}
	}

	@Override
	public void bindView(RichAdapter.ViewHolderFactory holderFactory, ChatEntity chatEntity, ChatMsgViewAdapter.ChatUser user, ChatMsgViewAdapter.OnChatUserClick userClickListener, final boolean rightSide) {
		TextView chatVoiceDuration = holderFactory.getView(R.id.chatVoiceDuration);
		@SuppressWarnings("unchecked")
		final ChatMsgViewAdapter adapter = (ChatMsgViewAdapter) holderFactory.getAdapter();
		ImageView chatVoiceView = holderFactory.getView(R.id.chatVoiceView, new RichAdapter.InitViewListener() {
			@Override
			public void firstInitView(View v) {
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Left and right rows are different view types, so a recycled view keeps its side.
						onVoiceClick((ImageView) v, (ChatEntity) v.getTag(), rightSide, adapter);
					}
				});
				v.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						boolean result = false;
						if (adapter.onContentClick != null) {
							// Finds the row position from the entity in the tag; with no listener
							// set the long click returns false and is not consumed.
							result = adapter.onContentClick.onContentLongClick(adapter.getPosition((ChatEntity) v.getTag()));
						}
						return result;
					}
				});
			}
		});
		// The listeners are attached only on first inflation, so they read the current entity from
		// this tag, which must be reset on every bind.
		chatVoiceView.setTag(chatEntity);
		String localFile = chatEntity.getLocalFile();
		// A stored duration string is parsed as whole seconds; a non-numeric value would throw
		// NumberFormatException.
		Integer s = TextUtils.isEmpty(chatEntity.getLocalTime()) ? null : Integer.valueOf(chatEntity.getLocalTime());
		if (s == null) {// 旧数据还没保存时间,现在只能动态计算.
			// Falls back to measuring the file, which gives 0 when the path is empty.
			s = getDuration(localFile);
		}
		// 设置语音view的宽度
		ViewGroup.LayoutParams layoutParams = chatVoiceView.getLayoutParams();
		int currentWidth = getWidthForDuration(s);
		// Layout params are reassigned only when the width changes, avoiding a relayout on each
		// rebind.
		if (layoutParams.width != currentWidth) {
			layoutParams.width = currentWidth;
			chatVoiceView.setLayoutParams(layoutParams);
		}
		// Example: 6 shows 6"; 0 shows an empty label.
		if (s > 0) {
			chatVoiceDuration.setText(s + "\"");
		} else {
			chatVoiceDuration.setText("");
		}
		// A recycled or rebound row whose file is still playing restarts the animation; any other
		// row gets the static icon.
		if (playingFile != null && playingFile.equals(localFile)) {
			startPlayAnimation(chatVoiceView, rightSide);
		} else {
			chatVoiceView.setImageResource(getVoiceIconRes(rightSide));
		}

		View unReadFlag = holderFactory.getView(R.id.unReadFlag);
		if (rightSide) {
			unReadFlag.setVisibility(View.GONE);
		} else {//只有接收到的消息未读才有未读标志
			Boolean read = chatEntity.getIsRead();
			// A null read flag counts as unread, so the dot shows.
			if (read == null ? false : read) {
				unReadFlag.setVisibility(View.GONE);
			} else {
				unReadFlag.setVisibility(View.VISIBLE);
			}
		}
		// The base class binds the shared row parts after the voice-specific views.
		super.bindView(holderFactory, chatEntity, user, userClickListener, rightSide);
	}

	private int getVoiceIconRes(boolean rightSide) {
		return rightSide ? R.mipmap.ic_yuyin_right_three : R.mipmap.ic_yuyin_left_three;
	}

	private int getVoiceBackgroundRes(boolean rightSide) {
		return rightSide ? R.drawable.chat_voice_right : R.drawable.chat_voice_left;
	}

	/**
	 * Returns 0 for an empty path without touching the cache; otherwise the measured value,
	 * truncated to int, is cached even when it is 0.
	 */
	private int getDuration(String localFile) {
		int result = 0;
		if (TextUtils.isEmpty(localFile)) {
			return result;
		}
		Integer duration = durationCache.get(localFile);
		if (duration == null) {
			duration = (int) VoiceUtils.getDurationSeconds(localFile);
			durationCache.put(localFile, duration);
		}
		return duration;
	}

	/**
	 * Records a tracking event, marks an unread message read, then plays the file or shows a
	 * "playback failed, file does not exist" toast when the path is empty.
	 */
	final void onVoiceClick(ImageView voiceView, ChatEntity chatEntity, boolean rightSide, ChatMsgViewAdapter adapter) {
		UmTracker.INSTANCE.track("0214110315500");
		Context context = voiceView.getContext();
		String localFile = chatEntity.getLocalFile();
		chatEntity.getContent();
		Boolean isRead = chatEntity.getIsRead();
		if (isRead != null && isRead) {
			// 已读的消息就不需要设置了
		} else {
			// Only entities with a local id are updated in the database; notifyDataSetChanged
			// rebinds the rows so the unread dot disappears.
			if (chatEntity.getLocalId() != null) {// 保存状态,达到持久化效果
				chatEntity.setIsRead(true);
				chatEntityDao.update(chatEntity);
				adapter.notifyDataSetChanged();// 更新显示效果
			}
		}
		if (TextUtils.isEmpty(localFile)) {
			Toasts.showShortToast(context, "播放失败,文件不存在");
		} else {
			playVoice(context, voiceView, localFile, rightSide);
		}
	}

	// 开始播放录音动画
	private void startPlayAnimation(ImageView chatVoiceView, boolean rightSide) {
		// 播放动画
		chatVoiceView.setImageResource(getVoiceBackgroundRes(rightSide));
		// The animation starts only if the background resource is an AnimationDrawable; otherwise
		// the static image just stays.
		Drawable drawable = chatVoiceView.getDrawable();
		if (drawable instanceof AnimationDrawable) {
			AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
			animationDrawable.start();
		}
	}

	// 停止播放录音动画
	final void stopPlayAnimation(ImageView chatVoiceView, boolean rightSide) {
		// 停播动画
		Drawable drawable = chatVoiceView.getDrawable();
		if (drawable instanceof AnimationDrawable) {
			AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
			animationDrawable.stop();
		}
		chatVoiceView.setImageResource(getVoiceIconRes(rightSide));
		// Clearing playingFile stops later binds from restarting the animation on this file.
		playingFile = null;
	}

	private void playVoice(final Context context, final ImageView chatVoiceView, String localFile,
			final boolean rightSide) {
		// 在播放之前全部停掉
		playerManager.stop();

		// The animation starts before playback, and both the error and completion callbacks stop
		// it on this same view.
		startPlayAnimation(chatVoiceView, rightSide);
		// 开始播放录音
		playerManager.play(localFile, new ChatPlayerManager.OnPlayListener() {
			@Override
			public void onError(Exception e) {
				// 停播动画
				stopPlayAnimation(chatVoiceView, rightSide);
				Toasts.showShortToast(context, "播放失败");
			}

			@Override
			public void onComplete() {
				// 停播动画
				stopPlayAnimation(chatVoiceView, rightSide);
			}
		});
		// Recorded after play is called so rebinding rows can recognise the playing file.
		playingFile = localFile;
	}
}
