/*
 * Renders news-card messages. The message content holds a JSON array of news entries, which is
 * parsed once and cached on the entity, and the first entry's title and description fill the card.
 * The parsed list goes into the container's tag, where the click listener installed on first
 * creation reads it to open ActiveWebViewActivity with that entry's URL and title. Missing or
 * empty data blanks the card and clears the tag, so a tap then does nothing.
 */
package com.belrebex.mango.doctor.view.adapter.chat.render.impl;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.chat.ChatNewsEntity;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;
import com.belrebex.mango.doctor.view.adapter.chat.render.BaseRender;

import java.util.ArrayList;
import java.util.List;

public class NewsRender extends BaseRender {

    @Override
    public int getViewType(boolean isRight) {
        return isRight ? R.layout.item_chat_msg_news_right : R.layout.item_chat_msg_news_left;
    }

    @Override
    public void bindView(final RichAdapter.ViewHolderFactory factory,
                         final ChatEntity item,
                         final ChatMsgViewAdapter.ChatUser user,
                         ChatMsgViewAdapter.OnChatUserClick userClickListener,
                         boolean right) {

        TextView chatNewsTitle = (TextView) factory.findView(R.id.chat_news_title);
        TextView chatNewsSummary = (TextView) factory.findView(R.id.chat_news_summary);

        View container = factory.findView(R.id.container, new RichAdapter.InitViewListener() {
            @Override
            public void firstInitView(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is null when the bound message had no entries, and the size
                        // check also skips an empty list.
                        ArrayList<ChatNewsEntity> list = (ArrayList<ChatNewsEntity>) v.getTag();
                        if (list != null && list.size() > 0) {
                            ChatNewsEntity chatNewsEntity = list.get(0);
                            Context context = factory.getContext();
                            Intent intent = new Intent(context, ActiveWebViewActivity.class);
                            intent.putExtra("WEB_URL", chatNewsEntity.getUrl());
                            intent.putExtra("WEB_TITLE", chatNewsEntity.getTitle());
                            context.startActivity(intent);
                        }
                    }
                });
            }
        });


        List<ChatNewsEntity> chatNewsEntity = item.getChatNewsEntity();
        // Content is parsed only when no list is cached on the entity. After setChatNewsEntity,
        // later binds of the same object reuse that list. A null content leaves the list null and
        // the card blank.
        if (chatNewsEntity == null) {
            String newsObjects = item.getContent();
            if (newsObjects != null) {
                // The TypeToken carries the full ArrayList<ChatNewsEntity> type to Jsons.fromJson,
                // so the elements come back as ChatNewsEntity objects.
                chatNewsEntity = (List<ChatNewsEntity>) Jsons.fromJson(newsObjects, new TypeToken<ArrayList<ChatNewsEntity>>() {
                }.getType());
                item.setChatNewsEntity(chatNewsEntity);
            }
        }
        if (chatNewsEntity != null && chatNewsEntity.size() > 0) {
            // Only the first entry is shown and used for the click. Any further entries stay in
            // the list but are never displayed.
            ChatNewsEntity chatNews = chatNewsEntity.get(0);
            chatNewsTitle.setText(chatNews.getTitle());
            chatNewsSummary.setText(chatNews.getDescription());
            container.setTag(chatNewsEntity);
        } else {
            chatNewsTitle.setText("");
            chatNewsSummary.setText("");
            // Clearing the tag stops a recycled container from opening the news of the message it
            // showed before.
            container.setTag(null);
        }

        markAsRead(item);
        super.bindView(factory, item, user, userClickListener, right);
    }
}
