/*
 * Lets a doctor write one message of at most 65 characters and send it to a chosen set of
 * patients. The patients list is filled from the launching intent, then replaced by onNewIntent or
 * by the multi-select result of the patient chooser, and refreshPatients redraws the FlowLayout
 * from it. The layout always ends with the add button followed by the delete-mode toggle, with one
 * avatar view per patient in front of them. The delete and show/hide code depends on those two
 * buttons being the last children. The send button is switched from refreshPatients, the text
 * watcher and the delete listener, and enabling it needs both a non-empty patient list and a
 * message of 1 to 65 characters.
 */
package com.callalix.yimidoctor.tool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.image.loader.ImageLoader;
import com.lib.image.loader.cache.ImageCacheConfig;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.chat.ChatImageLoader;
import com.callalix.yimidoctor.patientManager.activity.BasePatientChoiceActivity;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.tool.request.ToolQueryLoader;
import com.callalix.yimidoctor.util.activity.BaseFragmentActivity;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupSendMsgActivity extends BaseFragmentActivity{
	public static final String PATIENT_LIST_KEY = "patientList";

	private TextView countText;// 字数
	private TextView overLimitText;// 字数超过限制时显示的内容
	private View addPatientView;// 添加患者的按钮
	private View deleteToggleView;// 删除患者的模式改变按钮
	private View patientItemView;// 为选中的患者添加的显示头像和姓名的view
	private Button sendButton;
	/**
	 * Length of the current message, kept up to date by the text watcher so refreshPatients can
	 * decide on enabling sending without reading the EditText.
	 */
	public int messageLength;

	private int count;

	private EditText messageInput;
	/**
	 * 选定的的病人列表
	 */
	private ArrayList<Patient> patients;

	private ImageLoader imageLoader;
	private FlowLayout patientFlowLayout;

	/**
	 * Patients must be loaded before initViews, because initViews draws any patients that are
	 * already present.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupsendmessage);
		super.setPageName("群发信息的界面");
		findViewById(R.id.screenView).setOnClickListener(new HideKeyboardListener(this));
		loadPatientsFromIntent();
		initViews();
	}

	/**
	 * 获取从选择病人界面传回的病人
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result without data, or one that is not RESULT_OK, leaves the current selection
		// untouched. The request code is not checked, and super is only called when data is
		// present.
		if (null != data) {
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				patients = new ArrayList<Patient>();
				if (bundle != null) {
					// The chooser returns its selection under this key, not the launch key, and
					// the whole list is replaced rather than merged.
					patients = bundle.getParcelableArrayList("patient_search_multi");
				}
				refreshPatients();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle bundle = intent.getExtras();
		patients = new ArrayList<Patient>();
		if (bundle != null) {
			patients = bundle.getParcelableArrayList(PATIENT_LIST_KEY);
		}
		refreshPatients();
		// Clearing the input fires the text watcher with length 0, which disables the send button
		// until new text is typed.
		messageInput.setText("");
	}

	/**
	 * 更新所选择的病人
	 */
	private void refreshPatients() {
		// With an empty list only the two fixed buttons are rebuilt, and sending is disabled.
		if (patients.size() != 0) {
			// 选择病人列表不为0，则需要将病人的头像和姓名添加到flayout上并显示一些按钮
			patientFlowLayout.removeAllViews();
			// Each view is inserted at index 0, so the toggle ends up last, the add button sits
			// before it and the patients come first in reverse list order. For example, patients
			// [A, B] give the children [B, A, add, toggle].
			addDeleteToggle();// 添加删除模式改变按钮
			addAddButton();// 添加一个添加病人按钮
			addPatientViews();// 显示选择的病人的头像和姓名
			deleteToggleView.setVisibility(View.VISIBLE);
			// Sending is enabled here only when the text is within the limit and not empty;
			// otherwise the button keeps whatever state the watcher last set.
			if (overLimitText.getVisibility() == View.GONE && messageLength > 0) {
				sendButton.setClickable(true);
				sendButton.setPressed(true);
				sendButton.setBackgroundResource(R.drawable.circle_btn_5_blue_pressed);
			}

		} else {
			patientFlowLayout.removeAllViews();
			addDeleteToggle();
			addAddButton();
			sendButton.setClickable(false);
			sendButton.setBackgroundResource(R.drawable.circle_btn_5_nomal);
		}
	}

	/**
	 * 获取从启动该activity的intent过来的参数
	 */
	private void loadPatientsFromIntent() {
		// Without extras the list stays empty.
		Intent launchIntent = getIntent();
		Bundle bundle = launchIntent.getExtras();
		patients = new ArrayList<Patient>();
		if (bundle != null) {
			patients = bundle.getParcelableArrayList(PATIENT_LIST_KEY);
		}
	}

	/**
	 * 初始化控件,如果最开始就传递过来的病人列表不为空，则动态地添加到layout中
	 */
	private void initViews() {
		initImageLoader();
		initTitleBar();
		bindViews();
		// 如果最开始传递过来的就是病人列表,则更新患者头像列表
		if (patients != null && patients.size() != 0) {
			addPatientViews();
			deleteToggleView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 将创建的头像+名字的view添加到flowlayout上去
	 */
	private void addPatientViews() {
		// bindPatientItem leaves the new view in the shared patientItemView field, which is read
		// straight after. Each view is inserted at index 0, so the last patient in the list is
		// shown first.
		for (Patient patient : patients) {
			bindPatientItem(patient);
			patientFlowLayout.addView(patientItemView, 0);
		}
	}

	/**
	 * 初始化头部标题
	 */
	private void initTitleBar() {
		// 设置标题栏右边包含的组件
		final TextView forShowView = (TextView) findViewById(R.id.tvForShow);
		// The right-hand title action shows the record label as text only, with its icon hidden.
		forShowView.setText(getString(R.string.record));
		final ImageView forShowIconView = (ImageView) findViewById(R.id.iconForShow);
		forShowIconView.setVisibility(View.GONE);

		((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.groupsendmsg));
	}


	/**
	 * 初始化所有的组件
	 */
	private void bindViews() {
		countText = (TextView) findViewById(R.id.tvNumCount);
		overLimitText = (TextView) findViewById(R.id.tvCountOver);
		messageInput = (EditText) findViewById(R.id.msgInfoView);
		//设置内容监听器
		MessageTextWatcher messageTextWatcher = new MessageTextWatcher();
		messageInput.addTextChangedListener(messageTextWatcher);
		// Input is capped at 65 characters, the same limit the watcher checks.
		messageInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(65) });
		count = 0;

		sendButton = (Button) findViewById(R.id.sendBtn);
		// Sending starts disabled; only the watcher or refreshPatients turns it on.
		sendButton.setClickable(false);

		patientFlowLayout = (FlowLayout) findViewById(R.id.patientView);
		patientFlowLayout.setOnClickListener(new FlowLayoutClickListener(this));

		// The toggle is added first and the add button second, both at index 0, which leaves the
		// add button just before the toggle at the end of the layout.
		addDeleteToggle();
		addAddButton();
	}

	/**
	 * 创建一个patient_headpicandname指定的view，并更新这个view的信息
	 */
	private void bindPatientItem(Patient patient) {
		// The view is inflated without a parent and stored in the field instead of being returned,
		// so callers must read patientItemView before the next call replaces it.
		patientItemView = LayoutInflater.from(this).inflate(R.layout.patient_headpicandname, null);
		ImageView headpicView = (ImageView) patientItemView.findViewById(R.id.patient_headpicView);
		ImageView wechatView = (ImageView) patientItemView.findViewById(R.id.wechatView);
		TextView nameView = (TextView) patientItemView.findViewById(R.id.patient_nameView);
		imageLoader.setDefaultImage(patient.getDefaultHeadImage());
		imageLoader.displayImage(patient.getPhotoAddress(), headpicView);
		nameView.setText(patient.getRealName());
		// An isBuilt value of "0" shows the wechatView marker; onSendEvent uses the same test to
		// put the patient in the not-built id list.
		if (patient.getIsBuilt().equals("0")) {
			wechatView.setVisibility(View.VISIBLE);
		}
		patientItemView = attachDeleteListener(patientItemView);
		// The patient is kept as the view's tag so the delete listener can remove it from the
		// list.
		patientItemView.setTag(patient);
	}

	private View attachDeleteListener(View patientItemView) {
		ImageView delImgView = (ImageView) patientItemView.findViewById(R.id.delPatView);
		delImgView.setOnClickListener(new DeletePatientListener(patientItemView));
		return patientItemView;
	}

	/**
	 * 将删除患者模式切换按钮添加到flowlayout上
	 */
	private void addDeleteToggle() {
		deleteToggleView = LayoutInflater.from(this).inflate(R.layout.groupsendmsg_select_view, null);
		ImageView deletePatImgView = (ImageView) deleteToggleView.findViewById(R.id.selectView);
		deletePatImgView.setBackgroundResource(R.drawable.icons_delpat);
		// The toggle starts invisible and is shown only once at least one patient is present.
		deleteToggleView.setVisibility(View.INVISIBLE);
		deleteToggleView.setOnClickListener(new ShowDeleteListener());
		patientFlowLayout.addView(deleteToggleView, 0);
	}

	/**
	 * 将添加患者按钮添加到flowlayout上
	 */
	private void addAddButton() {
		addPatientView = LayoutInflater.from(this).inflate(R.layout.groupsendmsg_select_view, null);
		ImageView addPatImageView = (ImageView) addPatientView.findViewById(R.id.selectView);
		addPatImageView.setBackgroundResource(R.drawable.icons_addpat);
		addPatientView.setVisibility(View.VISIBLE);
		addPatientView.setOnClickListener(new AddPatientListener());
		patientFlowLayout.addView(addPatientView, 0);
	}

	private void initImageLoader() {
		ImageCacheConfig config = new ImageCacheConfig(this, "images_cache_h");
		config.setMemoryCacheRatio(0.25f);
		imageLoader = new ChatImageLoader(this, Integer.MAX_VALUE);
		imageLoader.init(getDisplayImageOptions(), config);
		imageLoader.setLoadOnScroll(false);
		imageLoader.setDefaultImage(R.drawable.pic_morentupian);
	}

	/**
	 * Delete icons are hidden first. The chooser then opens with the current selection, search
	 * type 3 and request code 1, and its answer comes back through onActivityResult.
	 */
	private class AddPatientListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			hideDeleteButtons();

			Intent intent = new Intent(GroupSendMsgActivity.this, BasePatientChoiceActivity.class);
			intent.putParcelableArrayListExtra("patients", patients);
			intent.putExtra("pat_search_type", 3);
			startActivityForResult(intent, 1);
		}

	}

	private class ShowDeleteListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			showDeleteButtons();
		}
	}

	/**
	 * Removes one patient's view and its list entry. A child count of 2 after removal means only
	 * the two buttons remain, so the list is reset and sending is disabled. With more children
	 * left, only the tagged patient is removed from the list.
	 */
	private class DeletePatientListener implements View.OnClickListener {
		private View patientView;

		public DeletePatientListener(View patientView) {
			this.patientView = patientView;
		}

		@Override
		public void onClick(View arg0) {
			patientFlowLayout.removeView(patientView);
			// 只剩下删除模式切换按钮和添加按钮时，说明已没有选中的患者
			if (patientFlowLayout.getChildCount() == 2) {
				deleteToggleView.setVisibility(View.INVISIBLE);
				sendButton.setClickable(false);
				sendButton.setBackground(getResources().getDrawable(R.drawable.circle_btn_5_nomal));
				patients = new ArrayList<Patient>();
			} else if (patientFlowLayout.getChildCount() > 2) {
				Patient pat = (Patient) patientView.getTag();
				if (pat != null) {
					patients.remove(pat);
				}
			}
		}
	}

	/**
	 * Children 0 to count-3 are patient views because the two buttons are always the last
	 * children. For example, 5 children give patient indices 0, 1 and 2.
	 */
	private void showDeleteButtons() {
		int childCount = patientFlowLayout.getChildCount();
		int patientViews = childCount - 2;// 需要减去删除模式切换按钮和添加按钮
		for (int i = 0; i < patientViews; i++) {
			View view = patientFlowLayout.getChildAt(i);
			ImageView del = (ImageView) view.findViewById(R.id.delPatView);
			del.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Uses the same index range as showDeleteButtons, skipping the two trailing buttons.
	 */
	final void hideDeleteButtons() {
		int childCount = patientFlowLayout.getChildCount();
		int patientViews = childCount - 2;// 需要减去删除模式切换按钮和添加按钮
		for (int i = 0; i < patientViews; i++) {
			View view = patientFlowLayout.getChildAt(i);
			ImageView del = (ImageView) view.findViewById(R.id.delPatView);
			del.setVisibility(View.GONE);
		}
	}

	/**
	 * Empty text stops here with a toast. Patients are split by isBuilt: "0" goes to notBuiltIds
	 * and any other value to builtIds. For example, A (id "7", "0") and B (id "9", "1") give [7]
	 * and [9]. Ids are parsed with Integer.valueOf, so a non-numeric id throws
	 * NumberFormatException.
	 */
	public void onSendEvent(View view) {
		String message = messageInput.getText().toString();
		if (TextUtils.isEmpty(message)) {
			ToastUtil.show("消息内容不能为空！", this);
			return;
		}

		List<Integer> notBuiltIds = new ArrayList<Integer>();
		List<Integer> builtIds = new ArrayList<Integer>();
		for (Patient patient : patients) {
			int id = Integer.valueOf(patient.getId());
			if (patient.getIsBuilt().equals("0")) {
				notBuiltIds.add(id);
				continue;
			}
			builtIds.add(id);
		}

		ToolQueryLoader.sendGroupMessage(this, message, notBuiltIds, builtIds, true);
	}

	public void onForShowEvent(View view) {
		Intent intent = new Intent(this, GroupSendRecordActivity.class);
		startActivity(intent);
	}

	private class MessageTextWatcher implements TextWatcher {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		/**
		 * Runs after every edit. With 5 characters and patients selected, the over-limit text is
		 * hidden and sending is enabled. Deleting back to 0 reaches the final check, which
		 * disables the button even though the else branch has just enabled it.
		 */
		public void afterTextChanged(Editable s) {
			messageLength = s.length();
			countText.setText("" + messageLength);
			if (messageLength > 65) {
				overLimitText.setVisibility(View.VISIBLE);
				sendButton.setClickable(false);
				ToastUtil.show("消息群发单条消息最多支持65个字符哦！", GroupSendMsgActivity.this);
			} else {
				overLimitText.setVisibility(View.GONE);
				if (patients!=null && patients.size() != 0) {
					sendButton.setClickable(true);
					sendButton.setPressed(true);
					sendButton.setBackgroundResource(R.drawable.circle_btn_5_blue_pressed);
				}
			}
			if (messageLength == 0) {
				sendButton.setClickable(false);
				sendButton.setBackgroundResource(R.drawable.circle_btn_5_nomal);
			}
		}
	}

	/**
	 * Hides the soft keyboard when the background view is tapped; any other view passed to this
	 * listener is ignored.
	 */
	private class HideKeyboardListener implements View.OnClickListener {
		private Context context;

		public HideKeyboardListener(Context context) {
			this.context = context;
		}

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.screenView) {
				InputMethodManager manager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}
}
