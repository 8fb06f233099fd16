/*
 * Attaches clickable spans to regex matches in a TextView's text and switches the view to
 * LinkMovementMethod so touches reach those spans. One method builds a fresh span per match by
 * reflection, giving each the view's Context and a shared data object. The other attaches a single
 * caller-supplied span to the first match only.
 */
package com.belrebex.mango.doctor.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 特殊文本处理工具: 设置Clickable
 */
public final class SpecialTextUtil {

    /**
     * 添加clickable.
     *
     * @param text    text view
     * @param pattern pattern
     * @param clazz   clazz
     * @param data    data
     */
    public static void addClickableSpans(TextView text, Pattern pattern, Class<? extends SpecialTextClickableSpan> clazz, Object data) {
        CharSequence stringText = text.getText();
        SpannableString ss;
        // An existing SpannableString is modified in place; any other text is copied into a new
        // one.
        if (stringText instanceof SpannableString) {
            ss = (SpannableString) stringText;
        } else {
            ss = new SpannableString(stringText);
        }
        // The matcher runs over the original text, which has the same characters as ss, so the
        // match offsets apply to ss.
        Matcher matcher = pattern.matcher(stringText);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            try {
                // newInstance needs an accessible no-argument constructor; a failure is caught
                // below, and only that match is left without a span.
                SpecialTextClickableSpan clickableSpan = clazz.newInstance();
                clickableSpan.setContext(text.getContext());
                clickableSpan.setData(data);
                // INCLUSIVE_INCLUSIVE lets text inserted later at either edge of the match extend
                // the span.
                ss.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // This is repeated for each match; with no match, the view is left unchanged.
                text.setText(ss);
                text.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * 添加clickable.
     *
     * @param text      text view
     * @param pattern   pattern
     * @param clickable clickable
     */
    public static void addClickableSpan(TextView text, Pattern pattern, ClickableSpan clickable) {
        CharSequence stringText = text.getText();
        SpannableString ss;
        if (stringText instanceof SpannableString) {
            ss = (SpannableString) stringText;
        } else {
            ss = new SpannableString(stringText);
        }
        Matcher matcher = pattern.matcher(stringText);
        // Only the first match gets the span, since setting the same span object again would just
        // move it; for example, pattern \d+ on "a12 b34" spans only "12".
        if (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ss.setSpan(clickable, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text.setText(ss);
            text.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Subclasses supply onClick; context and data are set after construction, so both are null
     * inside the constructor.
     */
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
