/*
 * Connects the activity's view fields to its layout. bind looks up each required view by id, casts
 * it to the field's type and stores it on the target. The send button is looked up once and serves
 * both as a field and as the owner of the click listener that calls onSendEvent. unbind nulls the
 * same five fields.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.FlowLayout;

public class PatientGroupSendActivity$$ViewBinder<T extends PatientGroupSendActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.messageInput = (EditText) finder.castView(finder.findRequiredView(source, R.id.msgInfoView, "field 'msgInfoView'"), R.id.msgInfoView, "field 'msgInfoView'");
        target.countText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvNumCount, "field 'tvNumCount'"), R.id.tvNumCount, "field 'tvNumCount'");
        target.overLimitText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvCountOver, "field 'tvCountOver'"), R.id.tvCountOver, "field 'tvCountOver'");
        target.patientLayout = (FlowLayout) finder.castView(finder.findRequiredView(source, R.id.patientView, "field 'patientSelectView'"), R.id.patientView, "field 'patientSelectView'");
        // The description names both the field and the method, so a missing send button is
        // reported for both uses.
        View view = (View) finder.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'onSendEvent'");
        target.sendButton = (Button) finder.castView(view, R.id.sendBtn, "field 'sendBtn'");
        view.setOnClickListener(new PatientGroupSendActivity$$ViewBinder$1(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays on the button.
        target.messageInput = null;
        target.countText = null;
        target.overLimitText = null;
        target.patientLayout = null;
        target.sendButton = null;
    }
}
