/*
 * Shows the doctor's QR code in a given ImageView, using the code URL cached on the doctor record
 * when there is one. Otherwise it registers on the event bus and asks the presenter to load the
 * code image; the reply is handled in onEventMainThread, which displays the image, writes the
 * built URL back to the doctor record and unregisters. Once stored, that URL lets later binds skip
 * the request.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.text.TextUtils;
import android.widget.ImageView;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.GetCodeImageEvent;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.DisplayOptions;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;

import javax.inject.Inject;

/**
 * 医生二维码
 */
public final class DoctorQrCodeHandler implements BaseActivity.OnDestroyListener {

  @Inject
  DoctorPresenter doctorPresenter;

  private ImageView qrCodeView;

  @Inject
  public DoctorQrCodeHandler() {
  }

  /**
   * Same as bindQrCode.
   */
  public void loadQrCode(ImageView qrCodeView) {
    bindQrCode(qrCodeView);
  }

  /**
   * The view is saved before the branch because the event callback draws into it later.
   */
  public void bindQrCode(ImageView qrCodeView) {
    this.qrCodeView = qrCodeView;
    String codeUrl = DoctorManager.INSTANCE.getDoctor().getCodeUrl();
    if (TextUtils.isEmpty(codeUrl)) {
      // Registration happens only on the request path; onEventMainThread unregisters after the
      // first reply arrives.
      EventBus.register(this);
      doctorPresenter.loadCodeImage(DoctorManager.INSTANCE.getDoctor().getId());
    } else {
      ImageLoaders.getInstance().display(qrCodeView, codeUrl);
    }
  }

  public void onEventMainThread(GetCodeImageEvent event) {
    if (event.codeImage == null) {
      qrCodeView.setImageResource(R.mipmap.ic_default_img);
    } else {
      // Only a pull state of "2" shows and caches the code; any other state leaves the view
      // unchanged and still unregisters below.
      if ("2".equals(event.codeImage.getPullState())) {
        String codeUrl = Servers.buildImgUrl(event.codeImage.getCodeAdress(), "qr");
        showQrCode(codeUrl);
        DoctorBean doctor = DoctorManager.INSTANCE.getDoctor();
        doctor.setCodeUrl(codeUrl);
        DoctorManager.INSTANCE.setDoctor(doctor);
      }
    }

    // Unregisters after every reply, including one with a null image, so each request handles a
    // single event.
    onDestroy();
  }

  private void showQrCode(String codeUrl) {
    if (qrCodeView != null) {
      DisplayOptions options = DisplayOptions.create().defaultImage(R.mipmap.ic_default_img);
      ImageLoaders.getInstance().displayWithOptions(options, qrCodeView, codeUrl);
    }
  }

  @Override
  public void onDestroy() {
    EventBus.unregister(this);
  }
}
