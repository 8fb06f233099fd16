/*
 * A TextView that runs any text it is given through FaceTextParser to show emoticon images, unless
 * a flag says to skip parsing. setTextRaw sets that flag only for the length of one setText call.
 */
package com.callalix.yimidoctor.chat.face.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.callalix.yimidoctor.chat.face.FaceTextParser;

public class FaceTextView extends TextView {

    /**
     * When true, setText passes text straight to TextView. Only setTextRaw changes it.
     */
    private boolean skipFaceParsing = false;

    public FaceTextView(Context context) {
        super(context);
    }

    public FaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (skipFaceParsing) {
            super.setText(text, type);
        } else {
            super.setText(FaceTextParser.parse(getContext(), text), type);
        }
    }

    public void setTextRaw(CharSequence text, boolean skip) {
        // The previous flag is saved and restored, so one raw set does not affect later setText
        // calls. super.setText(text) still reaches the overridden setText(text, type), which reads
        // the flag.
        boolean last = skipFaceParsing;
        skipFaceParsing = skip;
        super.setText(text);
        skipFaceParsing = last;
    }

}
