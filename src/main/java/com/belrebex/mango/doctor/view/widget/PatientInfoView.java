/*
 * Shows one patient's details: name, sex, age, group labels, a paid marker, a note, an optional
 * reminder and the avatar. The constructor inflates the layout and reads the avatar size
 * attribute, and onFinishInflate finds the children, passes that size to the PatientAvatarView and
 * fills the views. setPatient stores the patient and refreshes every view. setShowReminder and
 * setDisplayRemind only store their values, so they take effect at the next setPatient or
 * inflation.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.component.image.DisplayOptions;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientReminderEntity;

import java.util.List;

public class PatientInfoView extends FrameLayout {

    private TextView nameText;
    private TextView sexText;
    private TextView ageText;
    private TextView illnessText;
    private TextView areaText;
    private TextView crowdText;
    private View payView;
    private TextView noteText;
    private TextView reminderText;
    private View secondLine;
    private PatientAvatarView avatarView;

    private PatientEntity patient;
    private PatientReminderEntity reminder;
    private boolean showReminder = false;
    private int avatarSize;

    private final static int DEFAULT_AVATAR_SIZE  = 40;

    public PatientInfoView(Context context) {
        this(context, null);
    }

    public PatientInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatientInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.widget_patient_info_layout, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PatientInfoView);

       // The avatar size is the avatarSize attribute in pixels, or 40 dp converted to pixels when
       // the attribute is not set.
       avatarSize = a.getDimensionPixelSize(R.styleable.PatientInfoView_avatarSize, DisplayUtil.dpToPx(context, DEFAULT_AVATAR_SIZE));

        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        avatarView = (PatientAvatarView) findViewById(R.id.avatar_img);
        nameText = (TextView) findViewById(R.id.pat_name_tv);
        sexText = (TextView) findViewById(R.id.pat_sex_tv);
        ageText = (TextView) findViewById(R.id.pat_age_tv);
        illnessText = (TextView) findViewById(R.id.pat_illness_tv);
        areaText = (TextView) findViewById(R.id.pat_area_tv);
        crowdText = (TextView) findViewById(R.id.pat_crowd_tv);
        payView = findViewById(R.id.pat_pay_tv);
        noteText = (TextView) findViewById(R.id.pat_note_tv);
        reminderText = (TextView) findViewById(R.id.pat_reminder_tv);
        secondLine = findViewById(R.id.secondLine);

        avatarView.setAvatarImgSize(avatarSize);

        // Fills the views if setPatient was already called; with no patient this changes nothing.
        refreshInfo();

    }


    private void refreshInfo() {

        // A null patient clears nothing, so the views keep what they showed before.
        if (patient != null) {
            nameText.setText(patient.getPatientName());
            sexText.setText(patient.getSex());
            ageText.setText(patient.getAge());

            // A null group list clears that text view; only the combined
            // count controls the second line.
            int groupSize = 0;
            if (patient.getIllnessGroups() != null) {
                groupSize += patient.getIllnessGroups().size();
                illnessText.setText(patient.getGroupStr(patient.getIllnessGroups()));
            } else {
                illnessText.setText("");
            }

            if (patient.getAreaGroups() != null) {
                groupSize += patient.getAreaGroups().size();
                areaText.setText(patient.getGroupStr(patient.getAreaGroups()));
            } else {
                areaText.setText("");
            }

            if (patient.getCrowGroups() != null) {
                groupSize += patient.getCrowGroups().size();
                crowdText.setText(patient.getGroupStr(patient.getCrowGroups()));
            } else {
                crowdText.setText("");
            }

            if (groupSize > 0) {
                secondLine.setVisibility(VISIBLE);
            } else {
                secondLine.setVisibility(GONE);
            }

            payView.setVisibility(patient.isPay() ? VISIBLE : GONE);

            if (!Strings.isEmpty((CharSequence) patient.getNote())) {
                noteText.setText(patient.getNote());
                noteText.setVisibility(VISIBLE);
            } else {
                noteText.setVisibility(GONE);
            }

            List<PatientReminderEntity> reminders = patient.getReminders();

            // The reminder row shows only when it is enabled and the patient has reminders; an
            // entity from setDisplayRemind is used before the first one in the list.
            if (showReminder && (reminders != null) && !reminders.isEmpty()) {

                PatientReminderEntity reminder = this.reminder == null ? reminders.get(0) : this.reminder;
                reminderText.setText(getReminderText(reminder));
                reminderText.setVisibility(VISIBLE);

            } else {
                reminderText.setVisibility(GONE);
            }

            // The flag shows for patients whose isBuilt is false.
            avatarView.setFlagVisible(!patient.isBuilt());
            // With a photo address the header URL is loaded, with the default avatar also passed;
            // without one the default resource is set directly.
            if(!TextUtils.isEmpty(patient.getPhotoAddress())){
                ImageLoaders.displayLoader.display(avatarView.getAvatarImg(), patient.getHeaderUrl(),patient.getDefaultAvatar());
            }else{
                avatarView.getAvatarImg().setImageResource(patient.getDefaultAvatar());
            }
        }
    }

    public void setPatient(PatientEntity patient) {
        this.patient = patient;
        refreshInfo();
    }

    private String getReminderText(PatientReminderEntity reminder) {

        String reminderText = "";
        // Types 1 to 3 each map to a string resource; any other type gives an empty string, and
        // refreshInfo still shows the reminder row with that empty text.
        switch (reminder.getReminderType()) {
            case 1:
                reminderText = getContext().getString(R.string.menzhen_note_today);
                break;
            case 2:
                reminderText = getContext().getString(R.string.suifang_note_today);
                break;
            case 3:
                reminderText = getContext().getString(R.string.xuanchuan_note_today);
                break;
        }

        return reminderText;
    }

    public void setShowReminder(boolean showReminder) {
        this.showReminder = showReminder;
    }

    /**
     * Builds options from the view's current width and height and uses the same drawable for the
     * default, loading and error images.
     */
    private void loadPhoto(ImageView imageView, String photo) {

        DisplayOptions options = new DisplayOptions();
        options.setHeight(imageView.getHeight());
        options.setWidth(imageView.getWidth());
        options.setDefaultImage(R.drawable.patient_man_default);
        options.setErrorImage(R.drawable.patient_man_default);
        options.setLoadingImage(R.drawable.patient_man_default);
        ImageLoaders.displayLoader.display(options, imageView, photo);

    }

    /**
     * Only stores the reminder to prefer; refreshInfo reads it on the next refresh.
     */
    public void setDisplayRemind(PatientReminderEntity entity){
        this.reminder = entity;
    }
}
