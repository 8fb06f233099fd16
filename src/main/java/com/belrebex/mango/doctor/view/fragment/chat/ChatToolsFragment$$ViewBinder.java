/*
 * Wires the tools fragment's layout at bind time. Each of the five required views gets a debounced
 * click listener that calls the matching OnClick_ method. Only the two search buttons and the
 * propaganda button are also stored in fields, so unbind clears just those three.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ChatToolsFragment$$ViewBinder<T extends com.belrebex.mango.doctor.view.fragment.chat.ChatToolsFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drugSearchBtn, "field 'drugSearchBtn' and method 'OnClick_drugSearchBtn'");
    // The view is assigned without a cast because the field is declared as a plain View.
    target.drugSearchBtn = view;
    view.setOnClickListener(new ChatToolsFragment$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.testValueSearchBtn, "field 'testValueSearchBtn' and method 'OnClick_testValueSearchBtn'");
    target.testValueSearchBtn = view;
    view.setOnClickListener(new ChatToolsFragment$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.helthPropagandaBtn, "field 'helthPropagandaBtn' and method 'OnClick_helthPropagandaBtn'");
    target.helthPropagandaBtn = view;
    view.setOnClickListener(new ChatToolsFragment$$ViewBinder$3(this, target));
    // The picture and camera views are looked up only to attach their listeners, so no field is
    // assigned for either.
    view = finder.findRequiredView(source, R.id.llpicture, "method 'OnClick_llpicture'");
    view.setOnClickListener(new ChatToolsFragment$$ViewBinder$4(this, target));
    view = finder.findRequiredView(source, R.id.llcamera, "method 'OnClick_llcamera'");
    view.setOnClickListener(new ChatToolsFragment$$ViewBinder$5(this, target));
  }

  @Override
  public void unbind(T target) {
    target.drugSearchBtn = null;
    target.testValueSearchBtn = null;
    target.helthPropagandaBtn = null;
  }
}
