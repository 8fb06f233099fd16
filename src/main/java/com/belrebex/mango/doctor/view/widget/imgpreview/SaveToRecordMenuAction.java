/*
 * Adds the selected image URL to the archive of one patient. perform first injects the presenter
 * through the patient component, so the context must be an Activity. saveToRecord then casts it to
 * BaseActivity and runs addArchive on its background executor while a progress dialog is shown.
 * When the result is true, an alert offers to open PatientBasicActivity for the same patient.
 * Otherwise a failure toast appears.
 */
package com.belrebex.mango.doctor.view.widget.imgpreview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.model.domain.patient.ArchiveInputDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;

import java.util.Arrays;

import javax.inject.Inject;

public class SaveToRecordMenuAction implements MenuAction {

    /**
     * Filled by injection inside perform; it stays null until perform has run.
     */
    @Inject
    PatientArchivePresenter patientArchivePresenter;

    /**
     * Supplies the patient id for the archive entry and is also the extra passed to
     * PatientBasicActivity.
     */
    PatientEntity patient;

    public SaveToRecordMenuAction(PatientEntity patient) {
        this.patient = patient;
    }

    @Override
    public void perform(Context context, String[] urls, int position) {
        // Injection has to come before saveToRecord, because doInBackground calls the presenter.
        CDI.patientComponent((Activity)context).injectSaveToRecordMenuAction(this);
        saveToRecord(context, urls[position]);
    }


    private void saveToRecord(final Context context, final String url) {
        // The dialog is shown before the background work starts and is dismissed in onFinish.
        DialogUtil.showProgress(context, "保存中...", false);
        ((BaseActivity) context).execute("save as record", new SimpleCallback() {
            @Override
            public Object doInBackground() throws Exception {
                // Builds an archive entry for this patient whose photo list holds just the one
                // selected URL.
                ArchiveInputDO archiveInput = new ArchiveInputDO();
                archiveInput.patientId = patient.getId();
                archiveInput.photoList = Arrays.asList(url);
                patientArchivePresenter.addArchive(archiveInput);
                // true is returned once addArchive returns, and onSuccess passes it to showResult.
                return true;
            }

            @Override
            public void onSuccess(Object o) {
                showResult((Boolean) o);
            }

            @Override
            public void onFinish() {
                DialogUtil.dismissProgress();
            }

            public void showResult(Boolean success) {
                if (success) {
                    // The positive button opens the patient's basic page and closes the dialog.
                    // The negative button only closes it.
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("档案保存成功。")
                            .setPositiveButton("查看", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int i) {
                                    openPatientBasic(context);
                                    di.dismiss();
                                }

                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int i) {
                                    di.dismiss();
                                }
                            })
                            .show();
                } else {
                    Toasts.showText("保存失败", context);
                }
            }
        });
    }


    /**
     * Starts PatientBasicActivity with the patient under the "PATIENT" extra. putExtra needs
     * PatientEntity to be Serializable or Parcelable.
     */
    final void openPatientBasic (Context context) {
        context.startActivity(new Intent(context, PatientBasicActivity.class)
                .putExtra("PATIENT", patient));
    }
}
