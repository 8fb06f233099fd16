/*
 * Makes pattern matches in a TextView's text clickable by attaching ClickableSpan objects and
 * switching the view to LinkMovementMethod, which routes taps to a span's onClick.
 * addSpanClassToMatches builds a new span per match from a SpecialTextClickableSpan subclass and
 * gives it the view's Context and a data object; addClickableSpan attaches one given span.
 */
package com.belrebex.mango.component.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView中特殊文本（例如电话、邮箱等）显示为可点击状态 <br>
 *
 */
public final class SpecialTextUtil {

    /**
     * 为符合patter规则的文本增加指定的Class处理事件
     * <p>
     * 例如给http://%###.###邮箱文本增加点击发送邮件的响应事件<br>
     *
     */
    public static void addSpanClassToMatches(TextView textView, Pattern pattern, Class<? extends SpecialTextClickableSpan> classSpan, Object data) {
        final CharSequence textString = textView.getText();
        SpannableString span;
        // Text that is already a SpannableString gets the spans added in place; any other text is
        // copied first.
        if (textString instanceof SpannableString) {
            span = (SpannableString) textString;
        } else {
            span = new SpannableString(textString);
        }

        final Matcher matcher = pattern.matcher(textString);
        while (matcher.find()) {
            int matchStart = matcher.start();
            int matchEnd = matcher.end();

            try {
                // Class.newInstance needs an accessible no-argument constructor, so a nested
                // subclass must be static; if creation fails the error is printed and that match
                // is skipped while later matches are still tried.
                SpecialTextClickableSpan clickSpanObject = (SpecialTextClickableSpan) classSpan.newInstance();
                clickSpanObject.setContext(textView.getContext());
                clickSpanObject.setData(data);

                // SPAN_INCLUSIVE_INCLUSIVE lets the span grow over text later inserted at either
                // edge.
                span.setSpan(clickSpanObject, matchStart, matchEnd,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                textView.setText(span);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 为符合patter规则的文本增加响应事件的ClickableSpan
     * <ul>
     * <li>例如给http://地址增加点击启动浏览器浏览事件</li>
     * <li>例如给拨打电话号码增加点击拨打电话响应事件</li>
     * </ul>
     * <p/>
     *
     */
    public static void addClickableSpan(TextView textView, Pattern pattern, ClickableSpan span) {
        final CharSequence textString = textView.getText();
        SpannableString sp;
        if (textString instanceof SpannableString) {
            sp = (SpannableString) textString;
        } else {
            sp = new SpannableString(textString);
        }

        final Matcher matcher = pattern.matcher(textString);
        // Only the first match receives the span; with no match the view is left unchanged.
        if (matcher.find()) {
            sp.setSpan(span, matcher.start(), matcher.end(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(sp);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static abstract class SpecialTextClickableSpan extends ClickableSpan {
        private Context context;
        private Object data;

        public void setContext(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }

}
