/*
 * Renders picture messages. bindView loads the server image URL built from the message content
 * into the photo view, marks the message read and hands on to BaseRender. Tapping the picture
 * opens BigPictureActivity with a display object that can be saved but not deleted, and adds the
 * patient id when the adapter's left user is a patient. The listener is installed once per view,
 * so it reads the message from the view tag rather than from the bound item.
 */
package com.belrebex.mango.doctor.view.adapter.chat.render.impl;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.activity.BigPictureActivity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;
import com.belrebex.mango.doctor.view.adapter.chat.render.BaseRender;

public class ImageRender extends BaseRender {

    @Override
    public int getViewType(boolean isRight) {
        return isRight ? R.layout.item_chat_msg_img_right : R.layout.item_chat_msg_img_left;
    }

    @Override
    public void bindView(final RichAdapter.ViewHolderFactory factory,
                         ChatEntity item,
                         ChatMsgViewAdapter.ChatUser user,
                         ChatMsgViewAdapter.OnChatUserClick userClickListener,
                         boolean right) {

        ImageView photoView = (ImageView) factory.findView(R.id.chatImageView, new RichAdapter.InitViewListener() {
            @Override
            public void firstInitView(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds {item, user}, but only the item is read here. The
                        // patient is taken from the adapter at click time.
                        Object[] tag = (Object[]) v.getTag();
                        String content = ((ChatEntity)tag[0]).getContent();
                        Context context = factory.getContext();
                        BigPictureActivity.PicDisplayDO displayDO = new BigPictureActivity.PicDisplayDO();
                        // The full-size path is built the same way as the thumbnail URL in
                        // bindView, from the content and "chat".
                        displayDO.setPath(Servers.buildImgUrl(content,"chat"));
                        displayDO.setDeletable(false);
                        displayDO.setSaveable(true);
                        Intent intent = new Intent(context, BigPictureActivity.class);
                        intent.putExtra("BIG_PICTURE_DISPLAY_DO", displayDO);
                        ChatMsgViewAdapter adapter = (ChatMsgViewAdapter) factory.getAdapter();
                        ChatMsgViewAdapter.ChatUser leftUser = adapter.getLeftUser();
                        // PATIENT_ID is added only when the left user is a PatientEntity; for any
                        // other user the activity starts without it.
                        if(leftUser instanceof PatientEntity){
                            PatientEntity p = (PatientEntity) leftUser;
                            intent.putExtra("PATIENT_ID", p.getId());
                        }
                        context.startActivity(intent);
                    }
                });
            }
        });

        // The tag is reset on every bind, so the listener installed once sees the message this
        // recycled view now shows.
        photoView.setTag(new Object[]{item, user});

        String content = Servers.buildImgUrl(item.getContent(),"chat");
        // ic_head_message is passed to the loader together with the URL as its default image.
        ImageLoaders.displayLoader.display(photoView, content, R.mipmap.ic_head_message);
        // Binding alone marks a picture read, with no tap needed, unlike voice messages, which are
        // marked read in loadVoice.
        markAsRead(item);
        super.bindView(factory, item, user, userClickListener, right);
    }

}
