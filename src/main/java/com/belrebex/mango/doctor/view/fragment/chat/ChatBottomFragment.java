/*
 * Runs the bottom bar of a chat screen. One flipper switches between a menu bar and the input bar,
 * a second switches between typing and hold-to-talk, and a panel area (emoji pager or tool grid)
 * is toggled against the soft keyboard. Builder packs display flags, menus and openId into
 * arguments that afterViewCreated reads, after onAttach has picked up the host's ChatBottomEvent,
 * which receives every outgoing text, voice, image or event message. The long press that starts a
 * recording, the touch handler, a 60-second auto-stop timer and stopRecord share the recording
 * state. localFilePath links the tool grid to onActivityResult and is kept across recreation.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnItemClick;
import butterknife.OnLongClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.AppHelper;
import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.msg.IChatUser;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.FaceUtil;
import com.belrebex.mango.component.util.Phones;
import com.belrebex.mango.component.util.VibrateUtil;
import com.belrebex.mango.component.util.VoiceUtils;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.ActionHandler;
import com.belrebex.mango.doctor.model.domain.FaceBean;
import com.belrebex.mango.doctor.model.domain.chat.ChatToolEnum;
import com.belrebex.mango.doctor.model.domain.gzh.MenuItem;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.model.manager.ChatRecordManager;
import com.belrebex.mango.doctor.model.manager.FileManager;
import com.belrebex.mango.doctor.view.activity.MsgTempletListActivity;
import com.belrebex.mango.doctor.view.activity.find.DrugSearchActivity;
import com.belrebex.mango.doctor.view.activity.find.HealthPropagandaActivity;
import com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatToolAdapter;
import com.belrebex.mango.doctor.view.adapter.chat.FaceViewPagerAdapter;
import com.belrebex.mango.doctor.view.dialog.ChatSpeakerDialog;
import com.belrebex.mango.doctor.view.widget.FontIcon;
import com.belrebex.mango.doctor.view.widget.popuwindow.PullUpListWindowHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * 消息界面的底部
 */
public class ChatBottomFragment extends BaseFragment implements View.OnClickListener, ChatFaceItemFragment.OnFaceItemClickListener,
		PullUpListWindowHelper.OnSubMenuItemClick {
	/**
	 * Argument keys written by Builder.build and read back in afterViewCreated; both sides must
	 * use the same constant.
	 */
	private static final String PARMAMS_SHOW_FACE = "PARMAMS_SHOW_FACE";
	private static final String PARMAMS_SHOW_MORE = "PARMAMS_SHOW_MORE";
	private static final String PARMAMS_SHOW_VOICE = "PARMAMS_SHOW_VOICE";
	private static final String PARMAMS_SHOW_TOGGLE = "PARMAMS_SHOW_TOGGLE";
	private static final String PARMAMS_MENUS = "PARMAMS_MENUS";
	private static final String PARMAMS_OPENID = "PARMAMS_OPENID";

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 */
	public static final int REQUEST_CODE_ALBUM = 22;
	public static final int REQUEST_CODE_CAMERA = 23;
	public static final int REQUEST_CODE_FOR_TEMPLET = 26;
	public static final int REQUEST_CODE_FOR_NEWS = 27;


	/**
	 * Keys under which onSaveInstanceState stores the displayed children of the two flippers.
	 */
	private static final String CHAT_ACT_TYPE = "CHAT_ACT_TYPE";
	private static final String CHAT_INPUT_STATE = "CHAT_INPUT_STATE";
	/**
	 * Child indices of viewFlipper, passed directly to setDisplayedChild; ACT_STATE_CONNECT is the
	 * one that focuses the text box and brings up the keyboard.
	 */
	private static final int ACT_STATE_MENU = 0;
	private static final int ACT_STATE_CONNECT = 1;

	/**
	 * Child indices of inputMethodViewFlipper; OnClick_chatInputMethodBtn relies on there being
	 * exactly these two when it toggles with modulo 2.
	 */
	private static final int INPUT_STATE_INPUT_TEXT = 0;
	private static final int INPUT_STATE_VOICE = 1;

	/**
	 * Set only when the more panel is enabled and the host's chat user is a PatientEntity; it is
	 * passed as an extra to the search activities and may be null there.
	 */
	private PatientEntity patientEntity;

	@Bind(R.id.closeMenuBtn)
	View closeMenuBtn;
	@Bind(R.id.closeInputBtn)
	View closeInputBtn;

	@Bind(R.id.chatInputMethodBtn)
	FontIcon chatInputMethodBtn;              // 切换抓话方式 文字 or 语音

	@Bind(R.id.chat_more_btn)
	View moreBtn;

	@Bind(R.id.sendBtn)
	View sendBtn;

	@Bind(R.id.face_trigger)
	View faceBtn;

	@Bind(R.id.chat_input_text)
	EditText inputText;

	/**
	 * setBottomState hides every child of this group except the one being toggled, so the emoji
	 * pager and the tool grid are never shown together.
	 */
	@Bind(R.id.bottomView)
	ViewGroup bottomView;          // 底部的弹性view  更多按钮  表情按钮
	@Bind(R.id.chat_input_layout)
	View chatTextInputLayout;     // 文本输入framellayout

	@Bind(R.id.chat_input_voice)
	TextView clickToVoiceView;   // 按住说话

	@Bind(R.id.container)
	View container;

	@Bind(R.id.viewFlipper)
	ViewFlipper viewFlipper;

	@Bind(R.id.menuContainer)
	ViewGroup menuContainer;         //菜单栏

	@Bind(R.id.viewPager)
	ViewPager viewPager;
	/**
	 * Created lazily by showPopupWindow during a recording, then dismissed and nulled in
	 * stopRecord, so each recording gets a fresh dialog.
	 */
	private ChatSpeakerDialog chatSpeaker;
	private FaceViewPagerAdapter pagerAdapter;

	
	@Bind(R.id.gridView)
	GridView gridView;

	@Bind(R.id.inputMethodViewFlipper)
	ViewFlipper inputMethodViewFlipper;

	/**
	 * Exists only when menus were supplied; the sm branch of onMenuItemClickBase uses it, and that
	 * branch is reachable only from menu views created in that same case.
	 */
	private PullUpListWindowHelper pullUpListWindowHelper;
	/**
	 * Set in onAttach only when the activity implements ChatBottomEvent; otherwise it stays null
	 * and send attempts show a failure toast.
	 */
	ChatBottomEvent chatBottomEvent;
	@Inject
	ChatRecordManager chatRecordManager;
	@Inject
	ChatManager chatManager;

	int openId = -1; //公众号id
	private ChatToolAdapter chatToolAdapter;

	/**
	 * sendMessage returns whether the host accepted the message; typed text is cleared, and a
	 * recorded voice path is released, only when it returns true.
	 */
	public interface ChatBottomEvent {
		boolean sendMessage(String content, AppConstants.MsgType msgType);
		void onScrolledToBottom();
		IChatUser getChatUser();
	}


	/**
	 * Collects the display flags, menus and openId and writes them into the arguments bundle so
	 * they survive fragment recreation; unset flags default to false and openId to -1.
	 */
	public static class Builder {
		private boolean showToggle = false;
		private boolean showVoice = false;
		private boolean showMore = false;
		private boolean showFace = false;
		ArrayList<MenuItem> menus;

		private int openId = -1;

		/**
		 * Private, so instances come from ChatBottomFragment.builder().
		 */
		private Builder() {
		}

		public Builder setShowVoice(boolean showVoice) {
			this.showVoice = showVoice;
			return this;
		}

		public Builder setShowMore(boolean showMore) {
			this.showMore = showMore;
			return this;
		}

		public Builder setShowFace(boolean showFace) {
			this.showFace = showFace;
			return this;
		}

		public Builder setShowToggle(boolean showToggle) {
			this.showToggle = showToggle;
			return this;
		}

		public Builder setMenus(ArrayList<MenuItem> menus) {
			this.menus = menus;
			return this;
		}

		public Builder setOpenId(int openId){
			this.openId = openId;
			return this;
		}

		public ChatBottomFragment build() {
			ChatBottomFragment fragment = new ChatBottomFragment();
			Bundle bundle = new Bundle();
			bundle.putBoolean(PARMAMS_SHOW_TOGGLE, showToggle);
			bundle.putBoolean(PARMAMS_SHOW_FACE, showFace);
			bundle.putBoolean(PARMAMS_SHOW_MORE, showMore);
			bundle.putBoolean(PARMAMS_SHOW_VOICE, showVoice);
			bundle.putParcelableArrayList(PARMAMS_MENUS, menus);
			bundle.putInt(PARMAMS_OPENID,openId);
			fragment.setArguments(bundle);
			return fragment;
		}

	}

	public static Builder builder() {
		return new Builder();
	}




	@Override
	public int getContentViewId() {
		return R.layout.fragment_chat_bottom;
	}



	/**
	 * Read from the arguments; it also governs OnTextChanged_chat_input_text, which swaps moreBtn
	 * and sendBtn only when this is true.
	 */
	private boolean showMoreBtn = false;
	private InputMethodManager inputMethodManager;



	@Override
	public void afterViewCreated(View view) {
		// Injection fills chatManager and chatRecordManager, which the face and recording code
		// needs, so it runs first.
		CDI.homeComponent(getActivity()).injectChatBottomFragment(this);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		Bundle args = getArguments();
		boolean showVoice = false;
		boolean showToggle = false;
		boolean showFace = false;
		ArrayList<MenuItem> menus = null;

		//--表情部分配置
		if (args != null) {
			// Missing keys read as false, and a missing openId reads as 0 rather than the
			// Builder's -1.
			showFace = args.getBoolean(PARMAMS_SHOW_FACE);
			showMoreBtn = args.getBoolean(PARMAMS_SHOW_MORE);
			showVoice = args.getBoolean(PARMAMS_SHOW_VOICE);
			showToggle = args.getBoolean(PARMAMS_SHOW_TOGGLE);
			menus = args.getParcelableArrayList(PARMAMS_MENUS);
			openId = args.getInt(PARMAMS_OPENID);
		}

		chatInputMethodBtn.setVisibility(showVoice ? View.VISIBLE: View.GONE);

		if (showFace) {
			//表情部分
			ArrayList<FaceBean>[] faceBeans = chatManager.getFacePages(getActivity(), 20);
			// One ChatFaceItemFragment per page, each reporting its taps to this fragment.
			List<Fragment> facePages = new ArrayList<Fragment>();
			for (ArrayList<FaceBean> page : faceBeans) {
				ChatFaceItemFragment pageFragment = new ChatFaceItemFragment(page);
				pageFragment.setOnFaceItemClickListener(this);
				facePages.add(pageFragment);
			}
			// The pager adapter is built on the activity's fragment manager, not on this
			// fragment's child manager.
			pagerAdapter = new FaceViewPagerAdapter(getActivity().getSupportFragmentManager(), facePages);
			viewPager.setAdapter(pagerAdapter);
			faceBtn.setVisibility(View.VISIBLE);
		} else {
			faceBtn.setVisibility(View.GONE);
		}

		//更多功能按键状态
		if (showMoreBtn) {
			chatToolAdapter = new ChatToolAdapter(getActivity());
			// chatBottomEvent is used here without a null check, so enabling the more panel
			// requires the host activity to implement ChatBottomEvent. A PatientEntity user gets
			// ChatToolEnum.fullList; any other user gets simpleList.
			IChatUser chatUser = chatBottomEvent.getChatUser();
			ChatToolEnum[] chatToolEnums;
			if (chatUser instanceof PatientEntity) {
				 patientEntity = (PatientEntity)chatUser;
				 chatToolEnums = ChatToolEnum.fullList();
			} else {
				 chatToolEnums = ChatToolEnum.simpleList();
			}
			chatToolAdapter.setItems(Arrays.asList(chatToolEnums));
			gridView.setAdapter(chatToolAdapter);
			// The text box starts empty, so more is shown and send is hidden, matching what
			// OnTextChanged_chat_input_text would choose.
			moreBtn.setVisibility(View.VISIBLE);
			sendBtn.setVisibility(View.GONE);
		} else {
			sendBtn.setVisibility(View.VISIBLE);
			moreBtn.setVisibility(View.GONE);
		}

		//添加公众号菜单栏
		if (menus != null && menus.size() > 0) {
			pullUpListWindowHelper = new PullUpListWindowHelper(getActivity());
			pullUpListWindowHelper.setOnSubMenuItemClickListener(this);
			// Each menu cell gets width 0 and weight 1, so n items split the bar evenly; for
			// example, three items take a third each.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			if (menus != null) {
				for (MenuItem menuItem: menus) {
					View menuItemView = createMenuView(menuItem);
					menuContainer.addView(menuItemView, params);
				}
			}
			// showToggle controls both switch buttons together; without it the user stays on
			// whichever flipper child is shown initially.
			if (showToggle) {
				closeMenuBtn.setVisibility(View.VISIBLE);
				closeInputBtn.setVisibility(View.VISIBLE);
			} else {
				closeMenuBtn.setVisibility(View.GONE);
				closeInputBtn.setVisibility(View.GONE);
			}
		} else {
			closeMenuBtn.setVisibility(View.GONE);
			closeInputBtn.setVisibility(View.GONE);
			// Without menus the flipper goes to the input child, which also focuses the text box
			// and asks for the keyboard.
			setActType(ACT_STATE_CONNECT);
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Any other activity leaves chatBottomEvent null; onAttach runs before the view is
		// created, so afterViewCreated sees the result.
		if (activity instanceof  ChatBottomFragment.ChatBottomEvent) {
			chatBottomEvent = (ChatBottomEvent)activity;
		}
	}

	@OnClick(R.id.closeInputBtn)
	void OnClick_closeInputBtn() {
		setActType(ACT_STATE_MENU);
	}

	@OnClick(R.id.closeMenuBtn)
	void OnClick_closeMenuBtn() {
		setActType(ACT_STATE_CONNECT);
	}

	@OnClick(R.id.sendBtn)
	void OnClick_sendBtn() {
		// The text is trimmed, so whitespace-only input counts as empty and shows the toast; the
		// box is cleared only when the host accepts the message.
		String text = inputText.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			Toasts.show(getActivity(), "没有内容");
		} else {
			if(sendMsgBase(text, AppConstants.MsgType.text)){
				inputText.setText("");
			}
		}
	}

	@OnClick(R.id.face_trigger)
	void OnClick_face_trigger() {
		// Toggles the emoji pager: if it was visible it is hidden and the keyboard shown,
		// otherwise it is shown and the keyboard hidden.
		setBottomState(viewPager);
	}

	@OnClick(R.id.chatInputMethodBtn)
	void OnClick_chatInputMethodBtn() {
		// Flips between the two input children: displayed 0 gives 1, and displayed 1 gives 0.
		int state = (inputMethodViewFlipper.getDisplayedChild() + 1) % 2;
		setInputMethodState(state);
	}

	void setInputMethodState(int state) {
		// Does nothing when the state is already displayed, so repeated calls do not refocus or
		// re-toggle the keyboard. Switching to text focuses the box and shows the keyboard with
		// all panels closed. Switching to voice closes the panels and hides the keyboard. The
		// button icon always shows the mode the user can switch to.
		if (inputMethodViewFlipper.getDisplayedChild() != state) {
			inputMethodViewFlipper.setDisplayedChild(state);
			switch (state) {
				case INPUT_STATE_INPUT_TEXT:
					chatInputMethodBtn.setText(R.string.icon_font_voice);
					inputText.requestFocus();
					setBottomState(true);
					break;
				case INPUT_STATE_VOICE:
					chatInputMethodBtn.setText(R.string.icon_font_keybord);
					setBottomState(false);
					break;
			}
		}
	}

	void setActType(int state) {
		// Same guard as setInputMethodState: the input child focuses the text box and shows the
		// keyboard, while the menu child closes the panels and hides it.
		if (viewFlipper.getDisplayedChild() != state) {
			viewFlipper.setDisplayedChild(state);
			switch (state) {
				case ACT_STATE_MENU:
					setBottomState(false);
					break;
				case ACT_STATE_CONNECT:
					inputText.requestFocus();
					setBottomState(true);
					break;
			}
		}
	}

	/**
	 * Recording state is shared by the long-click start, the touch handler, the auto-stop runnable
	 * and stopRecord; inRecording is what lets stopRecord run only once per recording.
	 */
	private long recordStartTime = 0;
	private boolean inRecording = false;
	private String lastChatFile;
	@OnLongClick(R.id.chat_input_voice)
	boolean OnLongClick_chat_input_voice(View v) {
		// The start time both names the voice file and is the reference for the 2000 ms
		// minimum-length check in stopRecord.
		recordStartTime = System.currentTimeMillis();
		lastChatFile = chatManager.createVoiceFilePath("" + recordStartTime);
		// Returning true on failure still consumes the long press; because inRecording stays
		// false, the touch handler ignores the rest of the gesture.
		if(lastChatFile == null){
			Toasts.show(getActivity(), "存储异常");
			return true;
		}else{
			VibrateUtil.vibrate(getActivity(), 100);
			// The recorder logs its own failures and reports none, so a started recording counts as
			// a success.
			chatRecordManager.startRecord(lastChatFile);
			boolean startSuccess = true;
			if (startSuccess) {
				// The button turns gray with the release hint, the speaker dialog opens in voice
				// mode and the list scrolls down before inRecording enables the touch handling.
				clickToVoiceView.setBackgroundColor(getResources().getColor(R.color.gray_light));
				clickToVoiceView.setText(getText(R.string.undo_over));
				showPopupWindow(true);
				scrollToBottom();
				inRecording = true;
				// Removing any pending auto-stop first keeps a single timer; after 60*1000 ms it
				// stops and sends, as if the finger had been released over the button.
				Handlers.removeCallbacks(autoStopRunable);
				Handlers.postDelayed(autoStopRunable, 60*1000);
			} else {
				Toasts.show(getActivity(), "录音失败");
			}
			return startSuccess;
		}
	}


	private Runnable autoStopRunable = new Runnable() {
		@Override
		public void run() {
			stopRecord(true);
		}
	};

	/**
	 * Cancels the auto-stop so it cannot call stopRecord after the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		Handlers.removeCallbacks(autoStopRunable);
		super.onDestroy();
	}

	@OnTouch(R.id.chat_input_voice)
	boolean OnTouch_chat_input_voice(View v, MotionEvent event) {
		// Touches are consumed only during a recording; otherwise returning false lets long-press
		// detection proceed.
		if (inRecording) {
			switch (event.getAction()) {
				// A negative y means the finger is above the button's top edge; releasing there,
				// or a gesture the system cancels, discards the recording.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// Only ACTION_UP at y of 0 or more sends: a release at y = 12 sends, while y =
					// -30 or a cancel discards. The auto-stop is cancelled because this gesture
					// already ended the recording.
					stopRecord(event.getAction() == MotionEvent.ACTION_UP && event.getY() >= 0);
					Handlers.removeCallbacks(autoStopRunable);
					break;
				// Dragging above the edge switches the dialog to its cancel look, and dragging
				// back restores the voice look.
				case MotionEvent.ACTION_MOVE:
					if (event.getY() < 0) {
						showPopupWindow(false);
					} else {
						showPopupWindow(true);
					}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 结束录音
	 * @param isSend
	 */
	final synchronized void stopRecord(boolean isSend) {
		// synchronized plus the inRecording check make a second call, such as a release after the
		// auto-stop has fired, do nothing.
		if (inRecording) {
			chatRecordManager.stopRecord();
			clickToVoiceView.setBackgroundResource(R.drawable.round_25_rect_gray_border);
			clickToVoiceView.setText(getText(R.string.press_talk));
			// showPopupWindow created the dialog during the long press before inRecording was set,
			// so it exists here.
			chatSpeaker.dismiss();
			chatSpeaker = null;
			if (isSend) {
				// Example: a recording released after 1500 ms is deleted with a too-short toast,
				// while one released after 2500 ms goes on to the length check.
				if (System.currentTimeMillis() - recordStartTime < 2000) {// 录音时间太短
					Toasts.showRes(getActivity(), R.string.message_too_short);
					chatManager.deleteFile(lastChatFile);
				} else {
					long lens = VoiceUtils.getLength(lastChatFile);
					// A zero length from VoiceUtils means nothing usable was recorded; this early
					// return must clear inRecording itself because it skips the reset at the end.
					if (lens == 0) {
						Toasts.show(getActivity(), "录音失败");
						chatManager.deleteFile(lastChatFile);
						inRecording = false;
						return;
					}
					boolean success = sendMsgBase(lastChatFile, AppConstants.MsgType.voice);
					if (success) {
						// If the host rejects the voice message, lastChatFile keeps the path and
						// the file is not deleted.
						lastChatFile = null;
					}
				}
			} else {
				Tags.Chat.log("取消发送");
				chatManager.deleteFile(lastChatFile);
			}
			inRecording = false;
		}
	}


	private void showPopupWindow(boolean isVoiceMode) {
		// The dialog is shown once per recording and is non-cancelable, so a back press cannot
		// close it mid-recording; later calls only switch its look.
		if (chatSpeaker == null) {
			chatSpeaker = new ChatSpeakerDialog();
			chatSpeaker.setCancelable(false);
			chatSpeaker.show(getActivity().getSupportFragmentManager(), TAG_CHAT_SPEAKER);
		}

		chatSpeaker.updatePopoView(isVoiceMode);
	}

	private boolean setBottomState(View show) {
		return setBottomState(show, true);
	}

	private boolean setBottomState(boolean isShowKeyboard) {
		return setBottomState(null, isShowKeyboard);
	}


	/**
	 * Hides every panel child and the keyboard; returns true if at least one panel had been
	 * visible, so a caller can tell whether anything was closed.
	 */
	public boolean closeBottom() {
		int count = bottomView.getChildCount();
		boolean isChanged = false;
		for (int i = 0; i < count; i++) {
			View child = bottomView.getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.setVisibility(View.GONE);
				isChanged = true;
			}
		}
		inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
		return isChanged;
	}

	private static final String TAG_CHAT_SPEAKER = "speaker";



	/**
	 * 设置随   底部显示内容   对应的弹出键盘
	 * @param show
	 * @param isShowKeyboard
	 * @return boolean 返回是否有变化
	 */
	private boolean setBottomState(View show, boolean isShowKeyboard) {
		// With show null, every child is hidden and the keyboard follows isShowKeyboard. With a
		// panel, that panel is toggled and the rest are hidden; showing the panel forces the
		// keyboard hidden so the two never open together. Only hiding show itself makes the result
		// true.
		int count = bottomView.getChildCount();
		boolean isChanged = false;
		for (int i = 0; i < count; i++) {
			View child = bottomView.getChildAt(i);
			if (child.equals(show)) {
				if (show.getVisibility() == View.VISIBLE) {
					show.setVisibility(View.GONE);
					isChanged = true;
				} else {
					show.setVisibility(View.VISIBLE);
					isShowKeyboard = false;
				}
			} else {
				child.setVisibility(View.GONE);
			}
		}
		if (isShowKeyboard) {
			inputMethodManager.showSoftInput(inputText, 0);
		} else {
			inputMethodManager.  hideSoftInputFromWindow(inputText.getWindowToken(),0);
		}
		// Every call ends with a delayed scroll request to the host, whatever changed.
		scrollToBottom();

		return isChanged;
	}

	void scrollToBottom() {
		if (chatBottomEvent != null) {
			// The scroll request goes out 200 ms later; nothing is posted when no host implements
			// ChatBottomEvent.
			Handlers.postDelayed(new Runnable() {
				@Override
				public void run() {
					chatBottomEvent.onScrolledToBottom();
				}
			}, 200);
		}
	}

	@Override
	public void onFaceSelected(String faceText) {
		// The delete marker removes a whole face code before the cursor when one is there and
		// otherwise a single character; it does nothing when the cursor is at position 0.
		if (faceText.equals("[DELETE_ICON]")) {//删除
			String msg = inputText.getText().toString();
			int postion = inputText.getSelectionStart();
			if (postion != 0) {
				if (msg.charAt(postion - 1) == ']') {
					// 判断是不是要删除一个表情
					int j = msg.lastIndexOf("[", postion - 1);
					// Example: text ab[x] with the cursor at 5; char 4 is ], the last [ at or
					// before 4 is at 2, so [x] (2..5) is checked with FaceUtil.getFace and, if
					// recognised, deleted in one step.
					if (j != -1) {
						String ss = msg.substring(j, postion);
						if (FaceUtil.getFace(getActivity(), ss) != null) {
							inputText.getText().delete(j, postion);
							return;
						}
					}
				}
				// delete a char
				KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
				// A synthetic DEL key press lets the EditText remove one character, as a backspace
				// would.
				inputText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
			}

		} else {        // 插入
			// Inserts at the cursor, then puts the cursor after the inserted code; a cursor at 3
			// with a 5-character code gives 8.
			int num = inputText.getSelectionStart();
			Editable builder = inputText.getText();
			builder.insert(num, faceText);
			int newSelection = num + faceText.length();
			inputText.setText(builder);
			inputText.setSelection(newSelection);
		}
	}


	/**
	 * Returns false and shows a toast when there is no host; otherwise returns the host's verdict
	 * unchanged.
	 */
	private boolean sendMsgBase(String content, AppConstants.MsgType type){
		boolean result = false;
		if(chatBottomEvent == null){
			Toasts.showText("发送失败" , getActivity());
		}else{
			result  = chatBottomEvent.sendMessage(content, type);
		}
		return result;
	}

	@OnClick(R.id.chat_more_btn)
	void OnClick_chat_more_btn() {
		// Toggles the tool grid, then makes sure text input mode is displayed; the second call
		// does nothing when text mode is already showing.
		setBottomState(gridView);
		setInputMethodState(INPUT_STATE_INPUT_TEXT);
	}


	private View createMenuView(MenuItem menuItem) {
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		View itemView = layoutInflater.inflate(R.layout.item_chat_menu_item, null);
		TextView textView = (TextView)itemView.findViewById(R.id.textView);

		//判断是否有子菜单
		View subMenuTip = itemView.findViewById(R.id.submenuTip);
		// The submenu marker is only made visible here, since each inflated view is new.
		if(menuItem.subMenus != null && menuItem.subMenus.size() > 0) {
			subMenuTip.setVisibility(View.VISIBLE);
		}

		textView.setText(menuItem.name);
		// The MenuItem travels as the view tag; onClick recognises menu views by that tag and
		// ignores other views.
		itemView.setTag(menuItem);
		itemView.setOnClickListener(this);
		return itemView;
	}

	@OnFocusChange(R.id.chat_input_text)
	void OnFocusChange_chat_input_text(View v, boolean hasFocus) {
		// Gaining focus closes any panel and brings up the keyboard; losing focus changes nothing.
		if (hasFocus) {
			setBottomState(true);
		}
	}

	@OnClick(R.id.chat_input_text)
	void OnClick_chat_input_text() {
		setBottomState(true);
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof MenuItem) {
			onMenuItemClickBase(v, (MenuItem)tag);
		}
	}

	private void onMenuItemClickBase(View v, MenuItem tag) {
		String actionType = tag.actionType;
		String actionContent = tag.actionContent;
		// actionType must exactly name an ActionType constant, because Enum.valueOf throws for any
		// other string.
		AppConstants.ActionType type = AppConstants.ActionType.valueOf(actionType);
		if (type != null) {
			// na opens actionContent through ActionHandler, sm pops the submenu above the tapped
			// view, h5 opens a web page titled with the item name, and ev sends actionContent to
			// the host as an event message.
			switch (type) {
				case na:
					ActionHandler.open(tag.actionContent, getActivity());
					break;
				case sm:
					List<MenuItem> subMenus = tag.subMenus;
					if (subMenus!= null && subMenus.size() > 0) {
						pullUpListWindowHelper.showWithItems(v,subMenus);
					}
					break;
				case h5:
					AppHelper.openWebPage(getActivity(), tag.name, actionContent );
					break;
				case ev:
					if (chatBottomEvent != null) {
						chatBottomEvent.sendMessage(tag.actionContent, AppConstants.MsgType.event);
					}
					break;
				default:

			}
			// Each click that reaches the switch is tracked with openId and the item name,
			// including submenu openers and unhandled types.
			UmTracker.trackEvent("0108011803201", ""+openId, tag.name);
		}
	}

	/**
	 * Submenu picks go through the same handling, so a submenu item can itself open another
	 * submenu or send an event.
	 */
	@Override
	public void onSubMenuItemClick(View v, MenuItem menuItem) {
		onMenuItemClickBase(v, menuItem);
	}

	@OnTextChanged(R.id.chat_input_text)
	void OnTextChanged_chat_input_text(CharSequence c, int start, int before, int count) {
		// Without the more panel, sendBtn stays visible as afterViewCreated set it.
		if (showMoreBtn) {
			if (TextUtils.isEmpty(c)) {
				moreBtn.setVisibility(View.VISIBLE);
				sendBtn.setVisibility(View.GONE);
			} else {
				moreBtn.setVisibility(View.GONE);
				sendBtn.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Path of the image to send. It is set before launching the camera or from the album result,
	 * and saved in onSaveInstanceState so a recreated fragment still knows where the camera wrote.
	 */
	private String localFilePath;
	@OnItemClick(R.id.gridView)
	void OnItemClick_gridView(AdapterView<?> parent, View view, int position, long id) {
		// Items come from chatToolAdapter, which holds only ChatToolEnum values, so the cast
		// matches every position.
		ChatToolEnum item = (ChatToolEnum)parent.getItemAtPosition(position);
		switch (item) {
			case album:
				Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, REQUEST_CODE_ALBUM);
				UmTracker.onEvent("0214110312500");
				break;
			case camera:
				Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
				// The file is named with the current millis plus .jpg, and the camera is told to
				// write there through EXTRA_OUTPUT.
				localFilePath = FileManager.getImageFilePath(System.currentTimeMillis()+".jpg");
				intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(localFilePath)));
				startActivityForResult(intent1, REQUEST_CODE_CAMERA);
				UmTracker.onEvent("0214110311500");
				break;
			case templet:
				startActivityForResult(new Intent(getActivity(), MsgTempletListActivity.class).putExtra("MSG_TEMPLET_SELECT_MODE", true), REQUEST_CODE_FOR_TEMPLET);
				UmTracker.onEvent("0214110307500");
				break;
			case health_propaganda:
				// patientEntity is null here when the chat user is not a PatientEntity.
				startActivityForResult(new Intent(getActivity(), HealthPropagandaActivity.class).putExtra("WEB_OPEN_FROM_PATIENT", patientEntity), REQUEST_CODE_FOR_NEWS);
				UmTracker.onEvent("0214110308500");

				break;
			case drug_search:
				startActivityForResult(new Intent(getActivity(), DrugSearchActivity.class).putExtra("WEB_OPEN_FROM_PATIENT", patientEntity), REQUEST_CODE_FOR_NEWS);
				UmTracker.onEvent("0214110309500");
				break;
			case test_values_search:
				startActivityForResult(new Intent(getActivity(), TestValuesSearchActivity.class).putExtra("WEB_OPEN_FROM_PATIENT", patientEntity), REQUEST_CODE_FOR_NEWS);
				UmTracker.onEvent("0214110310500");
				break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// The album path is derived from the returned data and replaces localFilePath before
			// sending.
			case REQUEST_CODE_ALBUM:
				localFilePath  = Phones.getImagePath(data, getActivity());
				onImageSelect();
				break;
			// resultCode is not checked here; onImageSelect sends only when the file at
			// localFilePath exists, so a capture that wrote nothing sends nothing.
			case REQUEST_CODE_CAMERA:
				onImageSelect();

				break;
			case REQUEST_CODE_FOR_TEMPLET:
				if (resultCode == Activity.RESULT_OK && data != null) {
					String action_content = data.getStringExtra("MSG_TEMPLET_CONTENT");
					// The template text is appended to whatever is already typed, then the
					// keyboard is brought back.
					inputText.setText(inputText.getText()+action_content);
					setBottomState(true);
				}
				break;
			case REQUEST_CODE_FOR_NEWS:
				if (resultCode == Activity.RESULT_OK && data != null) {
					ArrayList newsEntities = (ArrayList)data.getSerializableExtra("CHAT_NEWS_ENTITY");


				}

				break;
				default:
		}
	}

	/**
	 * Sends only a non-empty path that points to an existing file, as an image message.
	 */
	private void onImageSelect() {
		if (!TextUtils.isEmpty(localFilePath)) {
			File file = new File(localFilePath);
			if (file.exists()) {
				Log.i("", "--------获取的图片内容：" + localFilePath);
				sendMsgBase(localFilePath, AppConstants.MsgType.image);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Displayed-child indices are stored as ints and fed back through setActType and
		// setInputMethodState on restore.
		outState.putInt(CHAT_ACT_TYPE, viewFlipper.getDisplayedChild());
		outState.putInt(CHAT_INPUT_STATE, inputMethodViewFlipper.getDisplayedChild());
		outState.putString("localFilePath", localFilePath);
		Log.e("e", "onSaveInstanceState");
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Both setters skip work when the restored child is already shown; otherwise they replay
		// their focus and keyboard steps.
		if(savedInstanceState != null){
			setActType(savedInstanceState.getInt(CHAT_ACT_TYPE));
			setInputMethodState(savedInstanceState.getInt(CHAT_INPUT_STATE));
			localFilePath = savedInstanceState.getString("localFilePath");
		}
		Log.e("e", "onViewStateRestored");
	}

}
