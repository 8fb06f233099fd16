/*
 * Wires ChatActivity's layout to its fields and listeners through ButterKnife. bind looks up each
 * view id in the given source, casts it to the field's type and stores it, then attaches the
 * numbered listener classes, each forwarding one event to one ChatActivity method. Every lookup
 * goes through findRequiredView, so a missing id makes binding fail at once with the quoted
 * description rather than leaving a null field. unbind clears the same twelve fields; the
 * listeners stay attached to the views themselves.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.bottomView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottomView, "field 'bottomView'"), R.id.bottomView, "field 'bottomView'");
        target.patientDetailView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.patientDetailView, "field 'patientDetailView'"), R.id.patientDetailView, "field 'patientDetailView'");
        // Clicks on this view reach sendTextMessage through listener 1, whatever method name the
        // description string gives; that string only feeds error messages.
        View view = (View) finder.findRequiredView(source, R.id.sendPatientView, "field 'sendBtn' and method 'OnClick_sendPatientView'");
        target.sendBtn = view;
        view.setOnClickListener(new ChatActivity$$ViewBinder$1(this, target));
        view = (View) finder.findRequiredView(source, R.id.chat_more_btn, "field 'moreFeatureBtn' and method 'OnClick_chat_more_btn'");
        target.moreFeatureBtn = view;
        view.setOnClickListener(new ChatActivity$$ViewBinder$2(this, target));
        target.chatTextInputLayout = (View) finder.findRequiredView(source, R.id.chat_input_layout, "field 'chatTextInputLayout'");
        view = (View) finder.findRequiredView(source, R.id.chat_input_method_btn, "field 'switchInputMethodBtn' and method 'OnClick_chat_input_method_btn'");
        target.switchInputMethodBtn = view;
        view.setOnClickListener(new ChatActivity$$ViewBinder$3(this, target));
        // This one view gets both a long-click and a touch listener: the long press starts
        // recording, and the touch stream handles release, cancel and dragging outside.
        view = (View) finder.findRequiredView(source, R.id.chat_input_voice, "field 'clickToVoiceView', method 'OnLongClick_chat_input_voice', and method 'OnTouch_chat_input_voice'");
        target.clickToVoiceView = (TextView) finder.castView(view, R.id.chat_input_voice, "field 'clickToVoiceView'");
        view.setOnLongClickListener(new ChatActivity$$ViewBinder$4(this, target));
        view.setOnTouchListener(new ChatActivity$$ViewBinder$5(this, target));
        // The text field gets a debounced click listener and a text watcher; casting to TextView
        // suffices because addTextChangedListener is declared there.
        view = (View) finder.findRequiredView(source, R.id.chat_input_text, "field 'sendEdt', method 'OnClick_chat_input_text', and method 'OnTextChanged_chat_input_text'");
        target.sendEdt = (EditText) finder.castView(view, R.id.chat_input_text, "field 'sendEdt'");
        view.setOnClickListener(new ChatActivity$$ViewBinder$6(this, target));
        ((TextView) view).addTextChangedListener(new ChatActivity$$ViewBinder$7(this, target));
        target.pullDownArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.pullDownArrow, "field 'pullDownArrow'"), R.id.pullDownArrow, "field 'pullDownArrow'");
        target.firstGzText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chat_per_tv, "field 'firstGzText'"), R.id.chat_per_tv, "field 'firstGzText'");
        view = (View) finder.findRequiredView(source, R.id.call400Btn, "field 'call400Btn' and method 'OnClick_call400Btn'");
        target.call400Btn = view;
        view.setOnClickListener(new ChatActivity$$ViewBinder$8(this, target));
        // face_trigger and pullView have no fields, so they are looked up only to attach listeners
        // and unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.face_trigger, "method 'OnClick_face_trigger'");
        view.setOnClickListener(new ChatActivity$$ViewBinder$9(this, target));
        view = (View) finder.findRequiredView(source, R.id.pullView, "method 'OnClick_pullView'");
        view.setOnClickListener(new ChatActivity$$ViewBinder$10(this, target));
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.bottomView = null;
        target.patientDetailView = null;
        target.sendBtn = null;
        target.moreFeatureBtn = null;
        target.chatTextInputLayout = null;
        target.switchInputMethodBtn = null;
        target.clickToVoiceView = null;
        target.sendEdt = null;
        target.pullDownArrow = null;
        target.firstGzText = null;
        target.call400Btn = null;
    }
}
