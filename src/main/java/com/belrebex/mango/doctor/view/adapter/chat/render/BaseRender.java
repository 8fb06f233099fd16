/*
 * Binds the parts every chat row shares: the avatar with its click handler, and the send-state or
 * unread indicators. Click listeners are attached only when a view is first initialised and read
 * their target from the view's tag, which bindView resets on each bind so a recycled view acts on
 * the current row. Right-side rows show a sending progress bar or a failure icon that resends when
 * clicked; left-side rows show an unread flag. markAsRead lets subclasses save the read state
 * through a ChatEntityDao fetched on first use.
 */
package com.belrebex.mango.doctor.view.adapter.chat.render;

import android.view.View;
import android.widget.ImageView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.image.DisplayOptions;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.dao.ChatEntityDao;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;

public abstract class BaseRender extends ChatMsgViewAdapter.ChatRenderer {

	@Override
	public void bindView(RichAdapter.ViewHolderFactory factory, final ChatEntity entity, ChatMsgViewAdapter.ChatUser user, final ChatMsgViewAdapter.OnChatUserClick userClickListener, boolean isRight) {
		ImageView headView = (ImageView) factory.findView(R.id.iv_userhead, new RichAdapter.InitViewListener() {
			@Override
			public void firstInitView(View view) {
				view.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						ChatMsgViewAdapter.ChatUser chatUser = (ChatMsgViewAdapter.ChatUser) v.getTag();
						if (userClickListener != null) {
							userClickListener.onUserClick(chatUser);
						}

					}
				});
			}
		});
        View sendingProgressBar = factory.findView(R.id.sendingProgressBar);
        View unReadFlag = factory.findView(R.id.unReadFlag);
		View sendFailureImageView = factory.findView(R.id.sendFailureImageView, new RichAdapter.InitViewListener() {

			@Override
			public void firstInitView(View v) {
				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ChatEntity chatEntity = (ChatEntity) v.getTag();
						resend(chatEntity);
					}
				});
			}
		});

		headView.setTag(user);
		sendFailureImageView.setTag(entity);

		DisplayOptions displayOptions = new DisplayOptions();
		displayOptions.setHeight(headView.getHeight());
		displayOptions.setWidth(headView.getWidth());

		// With no user the avatar falls back to R.mipmap.ic_head and url stays null; the same
		// image serves as default, error and loading placeholder.
		int avatar = R.mipmap.ic_head;
		String url = null;
		if (user != null) {
			avatar = user.getDefaultAvatar();
			url = user.getHeaderUrl();
		}

		displayOptions.setDefaultImage(avatar);
		displayOptions.setErrorImage(avatar);
		displayOptions.setLoadingImage(avatar);

		ImageLoaders.displayLoader.display(displayOptions, headView, url);
		if (isRight) {
			Integer state = entity.getSendState();
			// On this branch a missing send state counts as 2.
			if (state == null) {
				if (isRight) {
					state = 2;
				} else {
					state = 0;
				}
			}
			// State 2 shows the progress bar while the local id is in sendingIds and the failure
			// icon otherwise; state 0 hides both, and any other value leaves their visibility
			// unchanged.
			switch (state) {
			case 0:
				sendFailureImageView.setVisibility(View.GONE);
				sendingProgressBar.setVisibility(View.GONE);
                break;
			case 2:
				// 不在发送中的集合里时显示发送失败
				if (isSending(entity.getLocalId())) {
					sendFailureImageView.setVisibility(View.GONE);
					sendingProgressBar.setVisibility(View.VISIBLE);
				} else {
					sendFailureImageView.setVisibility(View.VISIBLE);
					sendingProgressBar.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
            unReadFlag.setVisibility(View.GONE);
		} else {
            sendFailureImageView.setVisibility(View.GONE);
            sendingProgressBar.setVisibility(View.GONE);
            Boolean isRead = entity.getIsRead();
            // A null isRead counts as unread, so the flag is shown.
            if (!(isRead == null ? false : isRead)) {
                unReadFlag.setVisibility(View.VISIBLE);
            } else {
                unReadFlag.setVisibility(View.GONE);
            }
		}

	}

    protected void markAsRead(ChatEntity chatEntity) {
        Boolean isRead = chatEntity.getIsRead();
        // Writes to the database only when the entity is not yet read, so calling this again on
        // the same entity causes no further update.
        if (isRead == null || !isRead) {
            chatEntity.setIsRead(true);
            getChatEntityDao().update(chatEntity);
        }
    }

    private ChatEntityDao chatEntityDao;
    private ChatEntityDao getChatEntityDao() {
        if (chatEntityDao == null) {
            chatEntityDao = DaoManager.getSession().getChatEntityDao();
        }
        return chatEntityDao;
    }
}
