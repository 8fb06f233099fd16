/*
 * Shows a doctor's three service packages, with service ids "1", "2" and "3", along with each
 * one's status, intro text and actions. Loading happens in two stages. loadServerPackages asks the
 * presenter for the package list, and the package event handler stores that list and requests the
 * doctor's own service list; a second event then fills doctorServiceEntities, and each stage
 * redraws the buttons. Tapping a tile either opens ServiceSubscribeActivity for a service the
 * doctor already has, or shows an intro popup whose open button asks the presenter to open the
 * package. OpenServerPackageEvent then closes the loading dialog and redraws, and packageEntities,
 * doctorServiceEntities, introPopup and loadingDialog are the state these steps share.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppHelper;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.LoadServerPackageDoctorEvent;
import com.belrebex.mango.component.event.LoadServerPackageEvent;
import com.belrebex.mango.component.event.OpenServerPackageEvent;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.ServerPackageDoctorEntity;
import com.belrebex.mango.doctor.model.entity.ServerPackageEntity;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter;
import com.belrebex.mango.doctor.view.dialog.LoadingDialog;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的服务页
 */
public final class ServerMainActivity extends BaseActivity {

    /**
     * Ids are compared as strings: package ids pass through String.valueOf first, and doctor
     * entries are matched with equals on getServiceId.
     */
    private static final String ONE_SERVICE_ID = "1";
    private static final String SEVEN_SERVICE_ID = "2";
    private static final String MONTH_SERVICE_ID = "3";

    @Bind(R.id.oneServerBtn)
    TextView oneServerButton;
    @Inject
    DoctorManager doctorManager;
    @Bind(R.id.sevenServerBtn)
    TextView sevenServerButton;
    @Bind(R.id.monthServerBtn)
    TextView monthServerButton;
    @Bind(R.id.server_day_tips)
    TextView dayTipsView;
    @Bind(R.id.server_week_tips)
    TextView weekTipsView;
    @Bind(R.id.server_month_tips)
    TextView monthTipsView;

    Context context;

    private LoadingDialog loadingDialog;

    @Inject
    ServerPackagePresenter serverPackagePresenter;

    /**
     * Both lists start out empty rather than null, so the lookups can iterate before any event
     * arrives. The event handlers replace them with whatever the event carries, and the null
     * checks in getServiceStatusText and findPackageById allow for a null list.
     */
    private List<ServerPackageEntity> packageEntities = Collections.emptyList();
    private List<ServerPackageDoctorEntity> doctorServiceEntities = Collections.emptyList();

    /**
     * Holds only the most recently shown intro popup, which is the one dismissIntroPopup dismisses.
     */
    private PopupWindow introPopup = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_main;
    }

    @Override
    public void initViews() {
        // Injection has to come first because serverPackagePresenter is set only by inject, and
        // loadServerPackages dereferences it.
        CDI.getDefaultComponent().inject(this);
        context = this;
        setupTitle();
        loadServerPackages();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means the screen redraws from fresh data when the user returns
        // from the subscribe or record screen; refreshServiceStatus first redraws from whatever is
        // cached.
        loadServerPackages();
        refreshServiceStatus();
    }

    private void setupTitle() {
        setTitle("服务");
    }

    private void refreshServiceStatus() {
        refreshServiceButtons();
    }

    /**
     * Example: a doctor entry with serviceId "2", isOpen "1" and orderUserNum 5 gives text2 = "5",
     * so the second button shows servicing_tips formatted with "5". With isOpen "0", or with no
     * matching entry, the button shows 暂未开通 as is. Each branch depends on getServiceStatusText
     * returning exactly that string.
     */
    private void refreshServiceButtons() {
        String text1 = getServiceStatusText(ONE_SERVICE_ID);
        if (!text1.equals("暂未开通")) {
            oneServerButton.setText(getString(R.string.servicing_tips, text1));
        } else {
            oneServerButton.setText(text1);
        }

        String text2 = getServiceStatusText(SEVEN_SERVICE_ID);
        if (!text2.equals("暂未开通")) {
            sevenServerButton.setText(getString(R.string.servicing_tips, text2));
        } else {
            sevenServerButton.setText(text2);
        }

        String text3 = getServiceStatusText(MONTH_SERVICE_ID);
        if (!text3.equals("暂未开通")) {
            monthServerButton.setText(getString(R.string.servicing_tips, text3));
        } else {
            monthServerButton.setText(text3);
        }
    }

    private void loadServerPackages() {
        serverPackagePresenter.loadServerPackages();
    }

    /**
     * The package list arrives first and triggers the doctor-list request, so
     * doctorServiceEntities can still hold the previous list when this redraws. The
     * LoadServerPackageDoctorEvent handler redraws again once the doctor list lands.
     */
    public void onEventMainThread(LoadServerPackageEvent event) {
        serverPackagePresenter.loadServerPackageDoctors();
        packageEntities = event.packages;
        refreshIntroTexts();
        refreshServiceStatus();
    }

    public void onEventMainThread(LoadServerPackageDoctorEvent event) {
        doctorServiceEntities = event.packages;
        refreshServiceStatus();
    }

    private void refreshIntroTexts() {
        // A package whose id is not 1, 2 or 3 is skipped. If ids repeat, the last matching entry's
        // text wins, because every match writes to the same view.
        if (packageEntities != null && packageEntities.size() > 0) {
            for (ServerPackageEntity entity : packageEntities) {
                if (String.valueOf(entity.getId()).equals(ONE_SERVICE_ID)) {
                    dayTipsView.setText(entity.getIntroduce());
                } else if (String.valueOf(entity.getId()).equals(SEVEN_SERVICE_ID)) {
                    weekTipsView.setText(entity.getIntroduce());
                } else if (String.valueOf(entity.getId()).equals(MONTH_SERVICE_ID)) {
                    monthTipsView.setText(entity.getIntroduce());
                }
            }
        }
    }

    @OnClick(R.id.oneServerAllView)
    public void onOneClick(View v) {
        Boolean isOpen = isServiceOpened(ONE_SERVICE_ID);
        ServerPackageEntity packageEntity = findPackageById(ONE_SERVICE_ID);
        // Nothing happens while packageEntities lacks id "1", for example before the first load.
        // When isServiceOpened is true, findDoctorServiceById matches the same entry, so
        // doctorServiceEntity is non-null in the else branch.
        if (packageEntity != null) {
            if (!isOpen) {
                refreshServiceButtons();
                showIntroPopup(packageEntity, v);
            } else {
                ServerPackageDoctorEntity doctorServiceEntity = findDoctorServiceById(ONE_SERVICE_ID);
                Intent intent = new Intent(context, ServiceSubscribeActivity.class);
                // The extras carry the doctor-service record id rather than the package id, plus
                // the package's name and the subscriber count.
                intent.putExtra("extra_doctor_service_id", doctorServiceEntity.getId());
                intent.putExtra("extra_doctor_service_name", packageEntity.getServiceName());
                intent.putExtra("extra_doctor_service_count", doctorServiceEntity.getOrderUserNum());
                startActivity(intent);
                UmTracker.trackWithDoctorId("MyServerOneDayButton");
            }
        }
    }

    @OnClick(R.id.sevenServerAllView)
    public void onSevenClick(View v) {
        Boolean isOpen = isServiceOpened(SEVEN_SERVICE_ID);
        ServerPackageEntity packageEntity = findPackageById(SEVEN_SERVICE_ID);
        if (packageEntity != null) {
            if (!isOpen) {
                refreshServiceButtons();
                showIntroPopup(packageEntity, v);
            } else {
                UmTracker.trackWithDoctorId("MyServerOneWeekButton");
                ServerPackageDoctorEntity doctorServiceEntity = findDoctorServiceById(SEVEN_SERVICE_ID);
                Intent intent = new Intent(context, ServiceSubscribeActivity.class);
                intent.putExtra("extra_doctor_service_id", doctorServiceEntity.getId());
                intent.putExtra("extra_doctor_service_name", packageEntity.getServiceName());
                intent.putExtra("extra_doctor_service_count", doctorServiceEntity.getOrderUserNum());
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.monthServerAllView)
    public void onMonthClick(View v) {
        boolean isOpen = isServiceOpened(MONTH_SERVICE_ID);
        ServerPackageEntity packageEntity = findPackageById(MONTH_SERVICE_ID);
        if (packageEntity != null) {
            if (!isOpen) {
                showIntroPopup(packageEntity, v);
            } else {
                UmTracker.trackWithDoctorId("MyServerOneMonthButton");
                ServerPackageDoctorEntity doctorServiceEntity = findDoctorServiceById(MONTH_SERVICE_ID);
                Intent intent = new Intent(context, ServiceSubscribeActivity.class);
                intent.putExtra("extra_doctor_service_id", doctorServiceEntity.getId());
                intent.putExtra("extra_doctor_service_name", packageEntity.getServiceName());
                intent.putExtra("extra_doctor_service_count", doctorServiceEntity.getOrderUserNum());
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the service record screen and tracks the tap; nothing here depends on loaded data.
     */
    @OnClick(R.id.server_record_view)
    public void onClick(View v) {
        startActivity(new Intent(context, ServiceRecordActivity.class));
        UmTracker.trackWithDoctorId("MyServerRecords");
    }

    /**
     * The first entry with a matching serviceId decides the result. An isOpen of "0" yields 暂未开通,
     * while any other value, null included, yields the order count as a string. A null or empty
     * list, or no match at all, also yields 暂未开通.
     */
    private String getServiceStatusText(String id) {

        if (doctorServiceEntities == null || doctorServiceEntities.isEmpty()) {
            return "暂未开通";
        }

        for (ServerPackageDoctorEntity doctorServiceEntity : doctorServiceEntities) {
            if (doctorServiceEntity.getServiceId().equals(id)) {
                if ("0".equals(doctorServiceEntity.getIsOpen())) {
                    return "暂未开通";
                } else {
                    return String.valueOf(doctorServiceEntity.getOrderUserNum());
                }
            }

        }

        return "暂未开通";
    }

    /**
     * Returns null both when the list is null and when no id matches; the click handlers then do
     * nothing.
     */
    private ServerPackageEntity findPackageById(String id) {
        if (packageEntities == null) {
            return null;
        }
        for (ServerPackageEntity packageEntity : packageEntities) {
            if (String.valueOf(packageEntity.getId()).equals(id)) {
                return packageEntity;
            }
        }
        return null;
    }

    /**
     * Unlike findPackageById, this has no null guard, so it needs doctorServiceEntities to be
     * non-null; it returns null when no serviceId matches.
     */
    private ServerPackageDoctorEntity findDoctorServiceById(String id) {

        for (ServerPackageDoctorEntity doctorServiceEntity : doctorServiceEntities) {
            if (doctorServiceEntity.getServiceId().equals(id)) {
                return doctorServiceEntity;
            }
        }
        return null;
    }


    private boolean hasNewBuyFlag(long id) {
        for (ServerPackageEntity packageEntity : packageEntities) {
            if (packageEntity.getNewBuyMsgFlag() != null
                    && packageEntity.getNewBuyMsgFlag() == 1
                    && packageEntity.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns true as soon as any doctor entry with this service id exists; the isOpen field is
     * not read here.
     */
    private boolean isServiceOpened(String id) {
        if (Verifier.isNotEmpty(doctorServiceEntities)) {
            for (ServerPackageDoctorEntity doctorServiceEntity : doctorServiceEntities) {
                if (doctorServiceEntity.getServiceId().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }


    @OnClick(R.id.custom_phone_view)
    public void onCustomPhoneEvent(View v)
    {
        AppHelper.callCustomerService(context);
    }

    /**
     * Shows a full-screen, focusable popup. On PopupWindow a background drawable is what lets
     * outside touches dismiss it. Tapping the content, or pressing back, dismisses it through
     * dismissIntroPopup.
     */
    public void showIntroPopup(final ServerPackageEntity packageEntity, View anchor) {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_serverintroduce, null);
        // MATCH_PARENT in both directions makes the popup cover the screen, so the root view
        // receives taps anywhere outside the inner layout.
        introPopup = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        introPopup.setFocusable(true);
        introPopup.setBackgroundDrawable(new BitmapDrawable());
        introPopup.setOutsideTouchable(true);
        introPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        TextView nameView = (TextView) view.findViewById(R.id.serverNameView);
        nameView.setText(packageEntity.getServiceName() + "介绍");

        TextView introView = (TextView) view.findViewById(R.id.serverIntroduceView);
        introView.setText(packageEntity.getDescription());

        TextView priceView = (TextView) view.findViewById(R.id.defaultPriceView);
        priceView.setText(packageEntity.getDefaultPrice() + "元");

        View layout = view.findViewById(R.id.popupwindow_server_one);
        // An alpha of 90 out of 255 makes the inner layout's background partly transparent.
        layout.getBackground().setAlpha(90);

        // A tap on the root closes the popup. The call link and the open button get their own
        // listeners in bindPopupActions, so taps on them are handled there instead.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIntroPopup();
            }
        });
        bindPopupActions(view, packageEntity);

        // Back is caught on the root view, dismisses the popup and is consumed; any other key
        // returns false and passes on.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissIntroPopup();
                    return true;
                }
                return false;
            }
        });
    }

    private void bindPopupActions(View view, final ServerPackageEntity packageEntity) {
        bindCallPhoneLink(view);
        bindOpenButton(view, packageEntity);
    }

    private void bindCallPhoneLink(View view) {
        TextView callPhoneView = (TextView) view.findViewById(R.id.callPhoneView);
        // ORing in UNDERLINE_TEXT_FLAG underlines the link while keeping the paint's existing
        // flags.
        callPhoneView.getPaint().setFlags(callPhoneView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        callPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setTitle("提示").setMessage("是否拨打客服电话？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_CALL dials the number from the customerphonenum resource
                                // directly. The popup is dismissed only on confirm, while cancel
                                // closes just the dialog.
                                String number = context.getString(R.string.customerphonenum);
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                        + number));
                                context.startActivity(intent);
                                dismissIntroPopup();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

            }
        });
    }

    private void bindOpenButton(View view, final ServerPackageEntity packageEntity) {
        TextView openServerView = (TextView) view.findViewById(R.id.openServerView);
        // Each popup gets its own listener, which holds the package that popup was shown for.
        openServerView.setOnClickListener(new ExamineSuccessListener(packageEntity));
    }

    /**
     * The loading dialog is dismissed in both branches. On success, the presenter's cached doctor
     * list is taken instead of reloading. On failure, event.message is the toast text.
     */
    public void onEventMainThread(OpenServerPackageEvent event) {
        // loadingDialog stays null until an open request has been sent from this screen, hence the
        // guard.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (event.open) {
            doctorServiceEntities = serverPackagePresenter.getServerPackageDoctors();
            refreshServiceStatus();
        } else {
            Toasts.showShortToast(this, event.message);
        }
    }

    public void dismissIntroPopup() {
        // introPopup is null until the first popup is shown, hence the guard.
        if (introPopup != null) {
            introPopup.dismiss();
        }
    }

    private class ExamineSuccessListener implements View.OnClickListener {

        private ServerPackageEntity packageEntity;

        public ExamineSuccessListener(ServerPackageEntity packageEntity) {
            this.packageEntity = packageEntity;
        }

        @Override
        public void onClick(View v) {
            if (null != packageEntity) {
                // Order matters here. The open request goes out, the popup closes, and only then
                // is the loading dialog stored in loadingDialog, where the OpenServerPackageEvent
                // handler dismisses it. The cast works because initViews set context to this
                // activity.
                serverPackagePresenter.openServerPackage(String.valueOf(packageEntity.getId()));
                dismissIntroPopup();
                loadingDialog = LoadingDialog.show((ServerMainActivity) context, "处理中...");
                // Tracking is keyed by package id 1, 2 or 3; any other id opens the package
                // without a tracking call.
                switch (packageEntity.getId().intValue()) {
                    case 1:
                        UmTracker.trackWithDoctorId("MyServerOneDayOpen ");
                        break;
                    case 2:
                        UmTracker.trackWithDoctorId("MyServerOneWeekOpen");
                        break;
                    case 3:
                        UmTracker.trackWithDoctorId("MyServerOneMonthOpen");
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
