/*
 * Connects ChatBottomFragment's layout to the fragment. bind looks up each view by id in source,
 * stores it in the matching field (casting where the field has a narrower type) and attaches
 * listeners that forward to the fragment's OnClick_, OnFocusChange_, OnTextChanged_, OnLongClick_,
 * OnTouch_ and OnItemClick_ handlers. One local view variable is reused throughout, so each
 * listener block applies to the view looked up just above it. unbind clears the same sixteen
 * fields that bind fills.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.FontIcon;

public class ChatBottomFragment$$ViewBinder<T extends ChatBottomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and methods in that failure message; plain View fields take the result
    // without a cast.
    view = (View) finder.findRequiredView(source, R.id.closeMenuBtn, "field 'closeMenuBtn' and method 'OnClick_closeMenuBtn'");
    target.closeMenuBtn = view;
    // DebouncingOnClickListener ignores clicks repeated in quick succession, so a fast double tap
    // reaches OnClick_closeMenuBtn once; the same applies to every clickable view bound below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick_closeMenuBtn();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.closeInputBtn, "field 'closeInputBtn' and method 'OnClick_closeInputBtn'");
    target.closeInputBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick_closeInputBtn();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.chatInputMethodBtn, "field 'chatInputMethodBtn' and method 'OnClick_chatInputMethodBtn'");
    // castView checks the found view against FontIcon and reports the field name if the type
    // differs; the uncast view is still the one that receives the click listener.
    target.chatInputMethodBtn = (FontIcon) finder.castView(view, R.id.chatInputMethodBtn, "field 'chatInputMethodBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick_chatInputMethodBtn();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.chat_more_btn, "field 'moreBtn' and method 'OnClick_chat_more_btn'");
    target.moreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick_chat_more_btn();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'OnClick_sendBtn'");
    target.sendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick_sendBtn();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.face_trigger, "field 'faceBtn' and method 'OnClick_face_trigger'");
    target.faceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick_face_trigger();
      }
    });
    // The text box gets three hooks (a debounced click, focus changes and text changes), each
    // forwarded with its raw arguments.
    view = (View) finder.findRequiredView(source, R.id.chat_input_text, "field 'inputText', method 'OnClick_chat_input_text', method 'OnFocusChange_chat_input_text', and method 'OnTextChanged_chat_input_text'");
    target.inputText = (EditText) finder.castView(view, R.id.chat_input_text, "field 'inputText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick_chat_input_text();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(
        View p0,
        boolean p1) {
        target.OnFocusChange_chat_input_text(p0, p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only onTextChanged is forwarded, with the new text, the start index, the replaced count
      // and the inserted count; the before and after callbacks are left empty.
      @Override
      public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3) {
        target.OnTextChanged_chat_input_text(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(
        CharSequence s,
        int start,
        int count,
        int after) {
      }

      @Override
      public void afterTextChanged(
        Editable s) {
      }
    });
    // The views from here to container get no listeners; the fragment only reads or toggles them.
    view = (View) finder.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.bottomView = (ViewGroup) finder.castView(view, R.id.bottomView, "field 'bottomView'");
    view = (View) finder.findRequiredView(source, R.id.chat_input_layout, "field 'chatTextInputLayout'");
    target.chatTextInputLayout = view;
    // The hold-to-talk view forwards both handlers' boolean results: the long-click result decides
    // whether the long press is consumed, and the touch result decides whether the touch stream is
    // taken from the view.
    view = (View) finder.findRequiredView(source, R.id.chat_input_voice, "field 'clickToVoiceView', method 'OnLongClick_chat_input_voice', and method 'OnTouch_chat_input_voice'");
    target.clickToVoiceView = (TextView) finder.castView(view, R.id.chat_input_voice, "field 'clickToVoiceView'");
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(
        View p0) {
        return target.OnLongClick_chat_input_voice(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
        View p0,
        MotionEvent p1) {
        return target.OnTouch_chat_input_voice(p0, p1);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
    view = (View) finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
    target.viewFlipper = (ViewFlipper) finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
    view = (View) finder.findRequiredView(source, R.id.menuContainer, "field 'menuContainer'");
    target.menuContainer = (ViewGroup) finder.castView(view, R.id.menuContainer, "field 'menuContainer'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView' and method 'OnItemClick_gridView'");
    // The grid is stored as a GridView, but the item-click listener is set through AdapterView,
    // where setOnItemClickListener is declared.
    target.gridView = (GridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    (( AdapterView<?> ) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      // Forwards the parent, the tapped item view, the position and the row id so the handler can
      // read the item back from the adapter.
      @Override
      public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3) {
        target.OnItemClick_gridView(p0, p1, p2, p3);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.inputMethodViewFlipper, "field 'inputMethodViewFlipper'");
    target.inputMethodViewFlipper = (ViewFlipper) finder.castView(view, R.id.inputMethodViewFlipper, "field 'inputMethodViewFlipper'");
  }

  /**
   * Only nulls the fields; the listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.closeMenuBtn = null;
    target.closeInputBtn = null;
    target.chatInputMethodBtn = null;
    target.moreBtn = null;
    target.sendBtn = null;
    target.faceBtn = null;
    target.inputText = null;
    target.bottomView = null;
    target.chatTextInputLayout = null;
    target.clickToVoiceView = null;
    target.container = null;
    target.viewFlipper = null;
    target.menuContainer = null;
    target.viewPager = null;
    target.gridView = null;
    target.inputMethodViewFlipper = null;
  }
}
