/*
 * Turns a doctor's examine state into UI. promptAttestationIfNeeded reads the current doctor from
 * DoctorManager and, whenever the state is not 3, shows a dialog leading to the attestation
 * screen. The two apply methods set a label's text, color and background, or an avatar badge plus
 * an arrow's visibility. States 0 and 2 are treated the same, 1 has its own branch and 3 is the
 * attested branch; any other value leaves the views as they were.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.widget.DoctorAvatarView;

public final class AttestationHandler {
    /** 医生未认证时弹出去认证的提示框，返回是否弹出 */
    public static boolean promptAttestationIfNeeded(Context context) {
        // getDoctor() must return a non-null doctor here, because getExamineState is called on it
        // directly.
        int examineState = DoctorManager.instance.getDoctor().getExamineState();

        // 3 表示已认证
        boolean needAttestation = examineState != 3;
        // Only state 3 skips the prompt. For example, state 1 still shows the dialog and returns
        // true.
        if (needAttestation) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.dialog_tips_title)
                    .setMessage(R.string.attestationhintmsg)
                    .setPositiveButton(R.string.attestationnow, new AttestationHandler$2(context))
                    .setNegativeButton(R.string.cancel, new AttestationHandler$1())
                    .show();
        }
        return needAttestation;
    }

    /**
     *
     * @param examineState 对应examine_*的数值
     * @param textView 认证标签
     * @param context activity环境
     */
    public static void applyExamineStateToText(
            int examineState, TextView textView, Context context) {
        // 0 and 2 fall through to the same branch. A value outside 0 to 3 matches no case, so the
        // TextView keeps its previous text, color and background.
        switch (examineState) {
            case 0:
            case 2:
                textView.setText(R.string.examine_never);
                textView.setTextColor(context.getResources().getColor(R.color.orange));
                textView.setBackgroundResource(R.drawable.examine_never_bg);
                break;
            case 1:
                // States 1 and 2 share the orange color and background and differ only in the text
                // shown.
                textView.setText(R.string.examine_in);
                textView.setTextColor(context.getResources().getColor(R.color.orange));
                textView.setBackgroundResource(R.drawable.examine_never_bg);
                break;
            case 3:
                textView.setText(R.string.examine_success);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.examine_success_bg);
                break;
        }
    }

    public static void applyExamineStateToAvatar(
            int examineState, DoctorAvatarView avatarView, View rightArrow) {
        // The arrow is visible for states 0, 1 and 2 and hidden only for state 3. An unknown state
        // changes neither view.
        switch (examineState) {
            case 0:
            case 2:
                avatarView.setAttestation(DoctorAvatarView.Attestation.NEVER);
                rightArrow.setVisibility(View.VISIBLE);
                break;
            case 1:
                avatarView.setAttestation(DoctorAvatarView.Attestation.EXAMINE);
                rightArrow.setVisibility(View.VISIBLE);
                break;
            case 3:
                avatarView.setAttestation(DoctorAvatarView.Attestation.SUCCESS);
                // GONE rather than INVISIBLE, so the hidden arrow takes no layout space.
                rightArrow.setVisibility(View.GONE);
                break;
        }
    }
}
