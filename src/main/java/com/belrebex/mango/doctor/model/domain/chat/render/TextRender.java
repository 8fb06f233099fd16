/*
 * Renders a text chat message into a list row. It binds the avatar, the message text and the
 * sending-state indicators, then makes the links in the text clickable. The adapter reached
 * through the holder supplies the message and the click callbacks. Listeners are attached once per
 * created view and read their data from view tags that render refreshes on every bind. MyURLSpan
 * handles each link tap, opening an in-app page for whitelisted http links and an external viewer
 * otherwise.
 */
package com.belrebex.mango.doctor.model.domain.chat.render;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.image.DisplayOptions;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.msg.IChatUser;
import com.belrebex.mango.component.msg.IRenderer;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.H5Handler;
import com.belrebex.mango.doctor.model.entity.GzhMsgEntity;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatGzhViewAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本渲染器
 */
public class TextRender implements IRenderer {

    /**
     * The isMyMsg flag picks the right-aligned layout for the user's own messages and the
     * left-aligned one for everyone else's.
     */
    @Override
    public int getViewId(boolean isMyMsg) {
        return isMyMsg ? R.layout.item_chat_msg_text_right
                : R.layout.item_chat_msg_text_left;
    }

    @Override
    public void render(RichAdapter.ViewHolderFactory holder, IChatUser user,
                       int postion, boolean isMyMsg) {
        // The holder's adapter must be a ChatGzhViewAdapter, or this cast throws
        // ClassCastException; the message is then read from it by position.
        final ChatGzhViewAdapter adapter = (ChatGzhViewAdapter) holder.getAdapter();
        GzhMsgEntity msg = adapter.getItem(postion);

        //获取视图
        View sendingView = holder.findView(R.id.sendingProgressBar);
        // This listener is added only when the view is first created, so it reads the row position
        // from the view's tag, which is reset on each bind. It returns false, leaving the long
        // click unconsumed, when the adapter has no onContentClick callback.
        TextView content = (TextView) holder.findView(R.id.tv_chatcontent, new RichAdapter.InitViewListener() {
            @Override
            public void firstInitView(View view) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return adapter.onContentClick != null && adapter.onContentClick.onContentLongClick((int) view.getTag());
                    }
                });
            }
        });
        // 第一次创建会自动回调{@code InitViewListener.firstInitView}
        ImageView headView = (ImageView) holder.findView(R.id.iv_userhead, new RichAdapter.InitViewListener() {
            @Override
            public void firstInitView(View view) {
                //把点击的用户回传过去
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The user comes from the tag set on each bind, so a recycled row reports
                        // its current user, which may be null.
                        IChatUser user = (IChatUser) view.getTag();
                        ChatGzhViewAdapter.OnChatUserClick click = adapter.getOnChatUserClick();
                        if (click != null)
                            click.onChatUserClick(user);
                    }
                });
            }
        });
        final View sendFailureImageView = holder.findView(R.id.sendFailureImageView,
                new RichAdapter.InitViewListener() {
                    @Override
                    public void firstInitView(View view) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resends whichever message was stored in the tag at the last
                                // bind, not the one present when the listener was attached.
                                GzhMsgEntity message = (GzhMsgEntity) v.getTag();
                                adapter.resendMessage(message);
                            }
                        });
                    }
                });
        headView.setTag(user);
        sendFailureImageView.setTag(msg);
        DisplayOptions options = new DisplayOptions();
        options.setHeight(headView.getHeight());
        options.setWidth(headView.getWidth());

        // Without a user the URL stays null and the generic ic_head image is shown. With a user,
        // its own default avatar serves as the loading, empty and failure image.
        String iconUrl = null;
        int defaultHead = R.mipmap.ic_head;
        if (user != null) {
            defaultHead = user.getDefaultAvatar();
            iconUrl = user.getHeaderUrl();
        }
        options.setLoadingImage(defaultHead);
        options.setEmptyImage(defaultHead);
        options.setFailImage(defaultHead);
        ImageLoaders.get().display(options,
                headView, iconUrl);

        // Read back by the long-click listener to report which row was pressed.
        content.setTag(postion);
        // The body is JSON, and only its content field is shown. A body without that field shows
        // an empty string, while a malformed body is only logged and leaves the view's text as it
        // was.
        if (!TextUtils.isEmpty(msg.getMsgBody())) {
            try {
                JSONObject contentObject = new JSONObject(msg.getMsgBody());
                content.setText(contentObject != null ? contentObject.optString("content", "") : "");
                // Must run after setText, since it rewrites the spans of the text just set.
                renderUrl(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (isMyMsg) {
            Integer sendState = msg.getSendState();
            // This branch runs only for the user's own messages, so a missing state always becomes
            // 2 and shows the resend icon.
            if (sendState == null) {
                sendState = isMyMsg ? 2 : 0;
            }
            // 0 hides both indicators and 2 shows only the resend icon. Any other value shows
            // only the progress indicator.
            switch (sendState) {
                case 0:
                    sendFailureImageView.setVisibility(View.GONE);
                    sendingView.setVisibility(View.GONE);
                    break;
                case 2:
                    sendFailureImageView.setVisibility(View.VISIBLE);
                    sendingView.setVisibility(View.GONE);
                    break;
                default:
                    sendFailureImageView.setVisibility(View.GONE);
                    sendingView.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            sendFailureImageView.setVisibility(View.GONE);
            sendingView.setVisibility(View.GONE);
        }
    }

    /**
     * 高亮链接，点击跳转到浏览器
     *
     * @param textView contain url
     */
    private void renderUrl(TextView textView) {
        // Nothing happens unless the text is Spannable. Each URLSpan is replaced by a MyURLSpan on
        // the same range, and clearSpans also drops every other span. SPAN_EXCLUSIVE_INCLUSIVE
        // lets a span grow over text inserted at its end.
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            SpannableStringBuilder style;
            Spannable spannable = (Spannable) text;
            URLSpan[] urls = spannable.getSpans(0, text.length(), URLSpan.class);
            style = new SpannableStringBuilder(spannable);
            style.clearSpans();
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                style.setSpan(myURLSpan, spannable.getSpanStart(url),
                        spannable.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(style);
        }
    }

    /**
     * 自定义一个span实现响应URLSpan
     */
    private class MyURLSpan extends ClickableSpan {
        /**
         * A null target makes taps do nothing.
         */
        private String mUrl;

        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            if (null != mUrl) {
                Uri uri = Uri.parse(mUrl);
                String scheme = uri.getScheme();
                final Context context = widget.getContext();
                // Only the plain http scheme is checked against the H5Handler whitelist. A
                // whitelisted link opens ActiveWebViewActivity with the URL under WEB_URL. https
                // links, other schemes and non-whitelisted http links all fall through to the
                // ACTION_VIEW intent below.
                switch (scheme) {
                    case "http":
                        //处理点击跳页
                        if (H5Handler.isInWhiteList(mUrl)) {
                            Intent intent = new Intent(context, ActiveWebViewActivity.class);
                            intent.putExtra("WEB_URL", mUrl);
                            context.startActivity(intent);
                            return;
                        }
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Passing the package name as EXTRA_APPLICATION_ID lets a browser reuse one window
                // for links from this app.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                context.startActivity(intent);
            }
        }
    }
}
