/*
 * Renders a plain-text chat message. It shows the message content in a left or right layout and
 * replaces each URL span in the shown text with a MyURLSpan, so link taps go through
 * MyURLSpan.onClick. Once the view is bound, the message is marked read and the shared BaseRender
 * binding runs.
 */
package com.belrebex.mango.doctor.view.adapter.chat.render.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;
import com.belrebex.mango.doctor.view.adapter.chat.render.BaseRender;

public class TextRender extends BaseRender {

	@Override
	public int getViewType(boolean isRight) {
		// The doctor's own messages (right side) use the right-hand text layout, and received ones
		// the left-hand layout.
		return isRight ? R.layout.item_chat_msg_text_right : R.layout.item_chat_msg_text_left;
	}

	/**
	 * The content must be set before the span swap, because the swap reads back whatever text the
	 * TextView now holds. The swap runs only when that text is Spannable, so plain content is
	 * shown unchanged.
	 */
	@Override
	public void bindView(final RichAdapter.ViewHolderFactory holder, ChatEntity msg,
			ChatMsgViewAdapter.ChatUser user, ChatMsgViewAdapter.OnChatUserClick callback,
			boolean isRight) {

		// 内容
		TextView contentTv = (TextView) holder.findView(R.id.tv_chatcontent,
				new RichAdapter.InitViewListener() {
					@Override
					public void firstInitView(View view) {
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								ChatEntity entity = (ChatEntity) view.getTag();
							}
						});
						// 将URLSpan替换为MyURLSpan
						TextView textView = (TextView) view;
						CharSequence text = textView.getText();
						if (text instanceof Spannable) {
							int end = text.length();
							Spannable sp = (Spannable) textView.getText();
							URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
							SpannableStringBuilder style = new SpannableStringBuilder(text);
							// The builder copied every span from text. Clearing them removes the
							// URLSpans, along with any other styling, so only the MyURLSpan copies
							// respond to taps.
							style.clearSpans();// should clear old spans
							for (URLSpan url : urls) {
								MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
								// Each new span takes the start and end of the URLSpan it
								// replaces, read from sp, because the builder's own spans are
								// gone.
								style.setSpan(myURLSpan, sp.getSpanStart(url),
										sp.getSpanEnd(url),
										Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
							}
							textView.setText(style);
						}
					}
				});
		contentTv.setText(msg.getContent());
		contentTv.setTag(msg);

		// 将URLSpan替换为MyURLSpan
		CharSequence text = contentTv.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) contentTv.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans();// should clear old spans
			for (URLSpan url : urls) {
				MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
				style.setSpan(myURLSpan, sp.getSpanStart(url),
						sp.getSpanEnd(url),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			contentTv.setText(style);
		}
		markAsRead(msg);
		super.bindView(holder, msg, user, callback, isRight);
	}

	class MyURLSpan extends ClickableSpan {
		private String url;

		MyURLSpan(String url) {
			this.url = url;
		}

		/**
		 * A link with the scheme exactly http opens inside the app in ActiveWebViewActivity. Every
		 * other scheme, for example https, falls to the default branch and is handed to
		 * ACTION_VIEW.
		 */
		@Override
		public void onClick(final View widget) {
			if (url != null) {
				Uri uri = Uri.parse(url);
				String scheme = uri.getScheme();
				Context context = widget.getContext();
				switch (scheme) {
				case "http":
					// 使用自己的webview展示
					Intent intent = new Intent(context, ActiveWebViewActivity.class);
					intent.putExtra("WEB_URL", url);
					context.startActivity(intent);
					break;
				default:
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					// Passing the package name lets a browser reuse one window for all links
					// opened from this app.
					it.putExtra(Browser.EXTRA_APPLICATION_ID,
							context.getPackageName());
					context.startActivity(it);
					break;
				}
			}
		}
	}

}
