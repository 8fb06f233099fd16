/*
 * Drives the doctor's credential verification screen. It reads the cached doctor's review state
 * and comma-separated photo list, then shows the matching mix of photo previews, add placeholders
 * and explanation or failure notes. The pending slot fields tie a picture pick to the image view
 * it fills, and let a failed or cancelled pick put the placeholder back. On submit, the two photo
 * names stored as image view tags are joined and sent through DoctorManager. On success the doctor
 * record is marked under review and the screen closes.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.widget.photo.PhotoSelector;
import com.belrebex.mango.doctor.view.widget.photo.ResultCallback;

import javax.inject.Inject;

public final class AttestationActivity extends BaseActivity {

	@Bind(R.id.imgOfficePic)
	ImageView officePic;
	@Bind(R.id.imgInfoPic)
	ImageView infoPic;
	@Bind(R.id.rlAddOfficeImgView)
	LinearLayout addOfficePicLayout;
	@Bind(R.id.rlAddInfoImgView)
	LinearLayout addInfoPicLayout;
	@Bind(R.id.rlRenzhengshuoming)
	RelativeLayout explanationLayout;
	@Bind(R.id.rlRenzhengzhong)
	RelativeLayout reviewingLayout;
	@Bind(R.id.rlRenzhengshibai)
	RelativeLayout failedLayout;
	@Bind(R.id.btnChangeOfficePic)
	Button changeOfficePicButton;
	@Bind(R.id.btnChangeInfoPic)
	Button changeInfoPicButton;

	@Inject
	DoctorManager doctorManager;

	/**
	 * The image view and placeholder container that the current picture pick targets; both stay
	 * null until the user chooses a slot.
	 */
	private ImageView pendingImage;
	private View pendingContainer;

	/**
	 * Doctor record taken in initViews; refreshState reads its review state and photo list.
	 */
	private DoctorBean doctor;

	@Override
	public int getLayoutId() {
		return R.layout.attestation;
	}

	@Override
	public void initViews() {
		// Injection has to happen first because uploadAttestationEvent relies on doctorManager
		// being set.
		CDI.getDefaultComponent().inject(this);
		setContentView(R.layout.attestation);
		this.doctor = DoctorManager.instance.getDoctor();
		setupTitleAndState();
	}

	private void setupTitleAndState() {
		findViewById(R.id.rlForShow).setVisibility(android.view.View.GONE);
		((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.attestation));
		refreshState();
	}

	private void refreshState() {
		int state = doctor.getExamineState();
		// Example: "a.jpg,b.jpg" gives office photo a.jpg and info photo b.jpg, while "a.jpg"
		// alone yields one element and the info photo becomes "".
		String[] photoUrls = doctor.getExaminePhoto().split(",");
		String officePhoto = photoUrls[0];
		String infoPhoto;
		if (photoUrls.length == 1) {
			infoPhoto = "";
		} else {
			infoPhoto = photoUrls[1];
		}

		// States other than 0, 1 and 2 match no case and leave the layout as inflated.
		switch (state) {
			case 0://未提交
				showExplanationTips();
				break;

			case 1://审核中
				addOfficePicLayout.setVisibility(View.GONE);
				addInfoPicLayout.setVisibility(View.GONE);

				officePic.setVisibility(View.VISIBLE);
				infoPic.setVisibility(View.VISIBLE);
				// The tag holds the bare photo name, not the built URL, because
				// uploadAttestationEvent joins the tags and submits them as the new photo list.
				officePic.setTag(officePhoto);
				ImageLoaders.displayLoader.display(officePic, Servers.buildImgUrl(officePhoto, "authentication"));

				if (!TextUtils.isEmpty(infoPhoto)) {
					infoPic.setTag(infoPhoto);
					ImageLoaders.displayLoader.display(infoPic, Servers.buildImgUrl(infoPhoto, "authentication"));
					explanationLayout.setVisibility(View.GONE);
					reviewingLayout.setVisibility(View.VISIBLE);
				} else {
					changeOfficePicButton.setVisibility(View.VISIBLE);
					changeInfoPicButton.setVisibility(View.VISIBLE);

					addInfoPicLayout.setVisibility(View.VISIBLE);
					infoPic.setVisibility(View.GONE);

					explanationLayout.setVisibility(View.VISIBLE);
					reviewingLayout.setVisibility(View.GONE);
				}
				break;

			case 2://认证失败
				// Both slots are first shown as previews; the else branch below reverts the info
				// slot to its placeholder when no second photo exists.
				showOfficePicPreview();
				showInfoPicPreview();

				officePic.setTag(officePhoto);
				ImageLoaders.displayLoader.display(officePic, Servers.buildImgUrl(officePhoto, "authentication"));
				if (!TextUtils.isEmpty(infoPhoto)) {
					infoPic.setTag(infoPhoto);
					ImageLoaders.displayLoader.display(infoPic, Servers.buildImgUrl(infoPhoto, "authentication"));
				} else {
					addInfoPicLayout.setVisibility(View.VISIBLE);
					infoPic.setVisibility(View.GONE);
				}
				showFailedReason();
				break;
		}
	}

	/**
	 * Any view whose id is not rlAddOfficeImgView targets the info slot.
	 */
	public void onClickToAddPicture(View view) {
		if (view.getId() == R.id.rlAddOfficeImgView) {
			pendingImage = officePic;
			pendingContainer = addOfficePicLayout;
		} else {
			pendingImage = infoPic;
			pendingContainer = addInfoPicLayout;
		}
		selectPicture();
	}

	public void onClickToChangePicture(View view) {
		if (view.getId() == R.id.btnChangeOfficePic) {
			pendingImage = this.officePic;
			pendingContainer = this.addOfficePicLayout;
		} else {
			pendingImage = this.infoPic;
			pendingContainer = this.addInfoPicLayout;
		}
		selectPicture();
	}

	/**
	 * Error, cancel and showError all route to onUploadFailed, so even a cancelled pick reverts
	 * the targeted slot to its placeholder.
	 */
	private void selectPicture() {
		PhotoSelector.create(
				new ResultCallback(pendingImage, "authentication", pendingContainer) {
					@Override
					public void onError(Throwable e) {
						onUploadFailed();
					}

					@Override
					public void onCancel() {
						onUploadFailed();
					}

					@Override
					public void showError(int errorCode, String message) {
						onUploadFailed();
					}
				}
		).show(this);
	}

	private void showOfficePicPreview() {
		addOfficePicLayout.setVisibility(View.GONE);
		officePic.setVisibility(View.VISIBLE);
		Button changeOfficePicButton = (Button) findViewById(R.id.btnChangeOfficePic);
		changeOfficePicButton.setVisibility(View.VISIBLE);
	}

	private void showInfoPicPreview() {
		addInfoPicLayout.setVisibility(View.GONE);
		infoPic.setVisibility(View.VISIBLE);
		Button changeInfoPicButton = (Button) findViewById(R.id.btnChangeInfoPic);
		changeInfoPicButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Chooses the slot by comparing pendingImage with officePic by identity, and does nothing if
	 * no pick was started. It then shows the toast and hides the image and its change button, so
	 * only the add placeholder remains.
	 */
	void onUploadFailed() {
		if (pendingImage != null) {
			Button button;
			if (pendingImage == officePic) {
				addOfficePicLayout.setVisibility(View.VISIBLE);
				button = changeOfficePicButton;
			} else {
				addInfoPicLayout.setVisibility(View.VISIBLE);
				button = changeInfoPicButton;
			}
			Toasts.showShortToast(getString(R.string.failuploadattestationpic), this);
			pendingImage.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
		}
	}

	public void uploadAttestationEvent(View view) {
		// An image view whose tag was never set gives null, which the emptiness check below
		// rejects.
		String photo1 = (String) officePic.getTag();
		String photo2 = (String) infoPic.getTag();
		if (Strings.isEmpty((CharSequence) photo1) || Strings.isEmpty((CharSequence) photo2)) {
			Toasts.showShortToast(getString(R.string.attestation_photo_not_null), this);
			return;
		}

		// Example: tags "a.jpg" and "b.jpg" become "a.jpg,b.jpg", the same format that
		// refreshState splits.
		final String photos = photo1 + "," + photo2;
		doctorManager.submitExaminePhoto(new Callback() {
											 @Override
											 public void onSuccess(Object param) {
												 saveAttestation((String) param);
											 }

											 public void saveAttestation(String state) {
												 // Before closing, updates the doctor record held by
												 // doctorManager to state 1 with the photos just
												 // submitted.
												 DoctorBean doctor = doctorManager.getDoctor();
												 doctor.setExamineState(1);
												 doctor.setExaminePhoto(photos);
												 doctorManager.setDoctor(doctor);
												 Toasts.showShortToast(getString(R.string.commit_attestation_success), AttestationActivity.this);
												 AttestationActivity.this.finish();
											 }
										 },
				photos
		);
	}

	public void showExplanationTips() {
		TextView tipsView = (TextView) findViewById(R.id.tvRenzhengshuoming);
		String title = getString(R.string.wenxin_tips);

		SpannableStringBuilder builder = new SpannableStringBuilder(title);
		// The last 8 characters become the link to AttestationExampleActivity, and characters 8 to
		// 20 are drawn black. The tips string must therefore be at least 21 characters long, or
		// setSpan throws.
		builder.setSpan(new AttestationExampleClick(title), title.length() - 8, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(Color.BLACK), 8, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		// append adds to any text the view already holds, and LinkMovementMethod is what lets the
		// clickable span receive taps.
		tipsView.append(builder);
		tipsView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void showFailedReason() {
		TextView textView = (TextView) findViewById(R.id.tvRenzhengshibaishuoming);
		explanationLayout.setVisibility(View.GONE);
		failedLayout.setVisibility(View.VISIBLE);
		String text = getString(R.string.attestationfail);
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		// Colors characters 13 to 16 of the failure text, so the string needs at least 17
		// characters.
		builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hintorange)), 13, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		textView.append(builder);
	}

	/**
	 * Draws its span orange and underlined, and opens the example screen when tapped.
	 */
	private class AttestationExampleClick extends ClickableSpan {

		public AttestationExampleClick(String text) {
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getResources().getColor(R.color.orange));
			ds.setUnderlineText(true);
		}

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(AttestationActivity.this, AttestationExampleActivity.class);
			startActivity(intent);
		}
	}
}
