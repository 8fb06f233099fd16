/*
 * Screen for sending one text message to several patients at once. The selection lives in
 * selectedPatients and is shown as avatar items in patientLayout. refreshView rebuilds that layout
 * from scratch whenever the start intent, a new intent or the patient-choice result replaces the
 * list. A text watcher tracks the message length in textLength, which drives the send button.
 * onSendEvent splits the selection into two id lists and hands them to the group-send manager; the
 * callback's dialog can reset the page afterwards.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.PatientGroupSendDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.PatientGroupSendManager;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.widget.FlowLayout;
import com.belrebex.mango.doctor.view.widget.PatientAvatarView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class PatientGroupSendActivity extends BaseActivity {
	@Inject
	PatientPresenter patientPresenter;
	@Inject
	PatientGroupSendManager groupSendManager;
	@Bind(R.id.msgInfoView)
	EditText messageInput;
	@Bind(R.id.tvNumCount)
	TextView countText;
	@Bind(R.id.tvCountOver)
	TextView overLimitText;
	@Bind(R.id.patientView)
	FlowLayout patientLayout;
	@Bind(R.id.sendBtn)
	Button sendButton;
	/**
	 * Item that reveals delete buttons; after every rebuild it is the last child of patientLayout,
	 * with the add item just before it.
	 */
	View selectItemView;
	View addItemView;
	/**
	 * Most recently inflated avatar item; addAvatarView fills it and addSelectedAvatars inserts
	 * it, so they must be called in that order.
	 */
	View avatarItemView;
	/**
	 * Current selection; may be null until an intent or a choice result supplies one.
	 */
	ArrayList<PatientEntity> selectedPatients;
	int pendingCount;
	/**
	 * Message length as last seen by the text watcher; refreshView reads it instead of measuring
	 * the field.
	 */
	public int textLength;

	@Override
	public int getLayoutId() {
		return R.layout.activity_patient_group_send;
	}

    @Override
	public void initViews() {
		CDI.getDefaultComponent().inject(this);
        this.initRecordAction();
        // Input views are set up before parseIntent so that a message taken from the intent passes
        // through the text watcher and sets textLength.
        this.initInputViews();
		this.parseIntent(this.getIntent());
		if (selectedPatients != null && selectedPatients.size() != 0) {
			this.addSelectedAvatars();
		}
        // refreshView clears the layout and rebuilds every item, so the layout ends up matching
        // selectedPatients whatever was added above.
        this.refreshView();
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
		this.parseIntent(intent);
        this.refreshView();
	}

    /**
     * Replaces the selection from the intent's extras and does nothing when there are none. A
     * PATIENT_LIST extra is used as is. Otherwise each id in PATIENT_ID_LIST is resolved through
     * the presenter, and ids it cannot find are dropped; only this branch fills the message from
     * group_send_content. Example: ids [7, 9] where only 7 resolves give a one-patient selection.
     */
    private void parseIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			if (bundle.containsKey("PATIENT_LIST")) {
				selectedPatients = bundle
						.getParcelableArrayList("PATIENT_LIST");
			} else {
				ArrayList<Long> patientId = (ArrayList<Long>) bundle
						.getSerializable("PATIENT_ID_LIST");
				if (selectedPatients == null) {
                    selectedPatients = new ArrayList<>();
				} else {
					selectedPatients.clear();
				}
				if (patientId != null) {
					for (long pId : patientId) {
						PatientEntity patient = patientPresenter
								.getPatient(pId);
						if (patient != null) {
							selectedPatients.add(patient);
						}
					}
				}
				messageInput.setText(bundle.getString("group_send_content"));
			}
		}
	}

	/**
	 * 为每个已选病患添加头像视图
	 */
	private void addSelectedAvatars() {
		// Each avatar is inserted at index 0, so avatars land in reverse list order ahead of the
		// add and select items; for [A, B] the children become B, A, add, select.
		if (Verifier.isNotEmpty(selectedPatients)) {
            for (PatientEntity patient : selectedPatients) {
                addAvatarView(patient);
                patientLayout.addView(avatarItemView, 0);
            }
		}
	}

	/**
	 * Inflates one avatar item and leaves it unattached in avatarItemView. The patient is stored
	 * as the view's tag so that DelPatListener can tell which list entry to remove.
	 */
	private void addAvatarView(PatientEntity patient) {
		this.avatarItemView = LayoutInflater.from(this).inflate(
				R.layout.item_patient_group_send_avatar_layout, null);
		PatientAvatarView headPicView = (PatientAvatarView) avatarItemView
				.findViewById(R.id.patient_headpicView);
		TextView nameText = (TextView) avatarItemView.findViewById(R.id.patient_nameView);
        if(!TextUtils.isEmpty(patient.getPhotoAddress()))
            ImageLoaders.displayLoader.display(headPicView.getAvatarImg(),
                    Servers.buildImgUrl(patient.getPhotoAddress(), "weChatHead"),patient.getDefaultAvatar());
        else
            headPicView.getAvatarImg().setImageResource(patient.getDefaultAvatar());
		headPicView.setFlagVisible(!patient.isBuilt());
		nameText.setText(patient.getRealName());
		this.avatarItemView = bindDeleteListener(avatarItemView);
		this.avatarItemView.setTag(patient);
	}

	private View bindDeleteListener(View view) {
		ImageView delPicBtn = (ImageView) view.findViewById(R.id.delPatView);
		delPicBtn.setOnClickListener(new DelPatListener(view));
		return view;
	}

    private void initRecordAction() {
        CharSequence recordText = this.getString(R.string.record);
        View rightView = this.addRightText(recordText);
        rightView.setOnClickListener(new PatientGroupSendActivity$1(this));
    }

    private void initInputViews() {
        messageInput.addTextChangedListener(new AddTextChangedListener());
        messageInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(65)});
        patientLayout.setOnClickListener(new PatientGroupSendActivity$2(this));
        this.addSelectView();
        this.addAddView();
    }

	/**
	 * Starts invisible rather than gone, so it keeps its place in the layout; rebuildPatientViews
	 * shows it once patients exist.
	 */
	private void addSelectView() {
		selectItemView = LayoutInflater.from(this).inflate(
				R.layout.item_patient_group_send_sel, null);
		ImageView seletedView = (ImageView) selectItemView.findViewById(R.id.selectView);
		seletedView.setBackgroundResource(R.drawable.icons_delpat);
		selectItemView.setVisibility(View.INVISIBLE);
		selectItemView.setOnClickListener(new DelViewShowListener());
		patientLayout.addView(selectItemView, 0);
    }

	private void addAddView() {
		addItemView = LayoutInflater.from(this).inflate(
				R.layout.groupsendmsg_select_view, null);
		ImageView addIcon = (ImageView) addItemView.findViewById(R.id.selectView);
		addIcon.setBackgroundResource(R.drawable.icons_addpat);
        addItemView.setVisibility(View.VISIBLE);
        addItemView.setOnClickListener(new AddPatientListener());
        patientLayout.addView(addItemView, 0);
    }

	/**
	 * Hides the delete buttons, then opens the chooser with the current selection and request code
	 * 1; the chosen list comes back through onActivityResult.
	 */
	private class AddPatientListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			hideDeleteButtons();
			Intent intent = new Intent(PatientGroupSendActivity.this, PatientChoiceActivity.class);
			intent.putParcelableArrayListExtra("PATIENT_LIST", PatientGroupSendActivity.this.selectedPatients);
			intent.putExtra("PATIENT_CHOICE_TYPE", 0);
			PatientGroupSendActivity.this.startActivityForResult(intent, 1);
		}
	}

	private class AddTextChangedListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {

            textLength = s.length();
            countText.setText(textLength + "");
            // Over 65 characters the warning shows and send is disabled; at or under the limit,
            // send is enabled only when patients are selected.
            if (textLength > 65) {
                overLimitText.setVisibility(View.VISIBLE);
                sendButton.setEnabled(false);
                Toasts.showShortToast("消息群发单条消息最多支持65个字符哦！", App.getInstance());
            } else {
                overLimitText.setVisibility(View.GONE);
                if (selectedPatients != null && selectedPatients.size() != 0)
                    sendButton.setEnabled(true);
            }
            // An empty message disables send regardless of the branch above.
            if (textLength == 0) {
                sendButton.setEnabled(false);
            }
        }
	}

	private class DelViewShowListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			showDeleteButtons();
		}

	}

	/**
	 * Removes one avatar item and checks the child count afterwards. Two children left means only
	 * the add and select items remain, so the selection becomes an empty list and send is
	 * disabled. With more left, the tagged patient is removed from the list. Example: with [A, B]
	 * there are 4 children; deleting A leaves 3 and removes A, then deleting B leaves 2 and resets
	 * the list.
	 */
	private class DelPatListener implements View.OnClickListener {

		private View itemView;

		public DelPatListener(View itemView) {
			this.itemView = itemView;
		}

		@Override
		public void onClick(View v) {
			patientLayout.removeView(itemView);
			if (patientLayout.getChildCount() == 2) {
				selectItemView.setVisibility(View.INVISIBLE);
				sendButton.setEnabled(false);
                selectedPatients = new ArrayList<>();
			} else if (patientLayout.getChildCount() > 2) {
				PatientEntity patientEntity = (PatientEntity) itemView
						.getTag();
				if (patientEntity != null) {
					selectedPatients.remove(patientEntity);
				}
			}
		}

	}

	/**
	 * 执行完一次发送后，重置页面
	 */
	final void resetPage() {
		// The list is cleared before refreshView so the rebuild shows no avatars. Clearing the
		// text afterwards runs the watcher, which sets textLength to 0 and disables send.
		if (Verifier.isNotEmpty(selectedPatients))
			selectedPatients.clear();
		refreshView();
		messageInput.setText("");
	}

	private void refreshView() {
        rebuildPatientViews();
        updateCountText();
        updateSendButtonState();
    }

	private void rebuildPatientViews() {
        // Rebuilding in this order keeps the add and select items as the last two children, which
        // the delete-button loops and DelPatListener rely on.
        patientLayout.removeAllViews();
		this.addSelectView();
		this.addAddView();
        this.addSelectedAvatars();
		if (Verifier.isNotEmpty(selectedPatients)) {
			selectItemView.setVisibility(View.VISIBLE);
		} else {
			selectItemView.setVisibility(View.INVISIBLE);
		}
	}

	private void updateCountText() {
		countText.setText(textLength + "");
	}

	private void updateSendButtonState() {
        // Depends only on the message: a visible over-limit warning or empty text disables send,
        // and an empty selection is caught later by onSendEvent.
        if (this.overLimitText.getVisibility() == View.GONE && textLength > 0) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only results that carry data are handled. With RESULT_OK the selection becomes the
		// returned PATIENT_LIST, or an empty list when there are no extras, and the page is
		// rebuilt.
		if (data != null) {
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
                selectedPatients = new ArrayList<>();
				if (bundle != null) {
					selectedPatients = bundle
							.getParcelableArrayList("PATIENT_LIST");
				}
                this.refreshView();
			}
            super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Rebuilds the items like rebuildPatientViews, but only for a non-empty selection, and it can
	 * only enable send, never disable it; selectedPatients must not be null here.
	 */
	private void reloadPatients() {
		if (selectedPatients.size() != 0) {
			patientLayout.removeAllViews();
            this.addSelectView();
			this.addAddView();
            this.addSelectedAvatars();
			selectItemView.setVisibility(View.VISIBLE);
			if (overLimitText.getVisibility() == View.GONE && textLength > 0) {
				sendButton.setEnabled(true);
			}
		}
	}

	private void showDeleteButtons() {
		int childNum = patientLayout.getChildCount();
		// Stops two short of the child count to skip the trailing add and select items, so every
		// visited child is an avatar item with a delete button.
		for (int index = 0; index < childNum - 2; index++) {
			View childView = patientLayout.getChildAt(index);
			ImageView delBtn = (ImageView) childView.findViewById(R.id.delPatView);
			delBtn.setVisibility(View.VISIBLE);
		}
	}

	final void hideDeleteButtons() {
		int childNum = patientLayout.getChildCount();
		for (int index = 0; index < childNum - 2; index++) {
			View childView = patientLayout.getChildAt(index);
			ImageView delBtn = (ImageView) childView.findViewById(R.id.delPatView);
			delBtn.setVisibility(View.GONE);
		}
	}

	void openSendRecords() {
		startActivity(new Intent(this, PatientGroupSendRecordActivity.class));
		UmTracker.trackWithDoctorId("PatientBulkMesSendRecords");
	}

	@OnClick(R.id.sendBtn)
	public void onSendEvent() {
		String messageInfo = messageInput.getText().toString();
		// An empty message or selection stops the send with a toast before any request is built.
		if (TextUtils.isEmpty(messageInfo)) {
			Toasts.showShortToast("消息内容不能为空！", this);
			return;
		}
		if (!Verifier.isNotEmpty(selectedPatients)) {
			Toasts.showShortToast("请选择病患！", this);
			return;
		}
		List<Long> patientIds = new ArrayList<>();
		List<Long> builtPatientIds = new ArrayList<>();
		// Splits the selection by isBuilt: with A built and B not, builtIds holds A's id and
		// weChatIds holds B's id.
		for (PatientEntity patient : selectedPatients) {

			long patientId = patient.getId();
			if (patient.isBuilt()) {
				builtPatientIds.add(patientId);
			} else {
				patientIds.add(patientId);
			}
		}

		PatientGroupSendDO sendDO = new PatientGroupSendDO();
		sendDO.doctorId = DoctorManager.instance.getDoctor().getId();
		sendDO.builtIds = builtPatientIds;
		sendDO.weChatIds = patientIds;
		sendDO.messageInfo = messageInfo;
		this.groupSendManager.sendGroup(sendDO, new PatientGroupSendActivity$3(this));
		// Tracked as soon as the request is handed off, whatever its outcome.
		UmTracker.trackWithDoctorId("PatientBulkMesSend");
	}
}
