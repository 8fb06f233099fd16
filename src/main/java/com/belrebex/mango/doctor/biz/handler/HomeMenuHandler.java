/*
 * Builds a dropdown option menu anchored to a view, with two fixed entries: contact a patient and
 * contact customer service. Tapping an entry reports a tracking event, opens the matching screen
 * and dismisses the popup. The popup is created once in the constructor and shown or hidden
 * through toggleMenu.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.home.HomeOptionMenuBean;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientSearchActivity;
import com.belrebex.mango.doctor.view.patient.OnSelectPatientToContact;
import com.belrebex.mango.doctor.view.widget.popuwindow.OptionMenuDropdownPopup;
import com.belrebex.mango.doctor.view.widget.popuwindow.OptionMenuItemAdapter;

import java.util.ArrayList;
import java.util.List;

public final class HomeMenuHandler {

  /**
   * Created once in the constructor; the click listener and toggleMenu both act on this same
   * instance.
   */
  final OptionMenuDropdownPopup menuPopup;

  public HomeMenuHandler(final Context context, View anchor) {
    menuPopup = new OptionMenuDropdownPopup(context, anchor);

    menuPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    menuPopup.setBackgroundResId(R.drawable.pop_bg_white);
    menuPopup.setVerticalOffset(5);
    menuPopup.setDropDownGravity(Gravity.LEFT);
    menuPopup.setHorizontalOffset(50);

    OptionMenuItemAdapter adapter = new OptionMenuItemAdapter(context);

    // Insertion order sets the item positions: contact is position 0 and customer service position
    // 1, so reordering these adds means changing the constants below.
    List<HomeOptionMenuBean> list = new ArrayList<>();
    HomeOptionMenuBean contact = new HomeOptionMenuBean();
    contact.setIcon(context.getString(R.string.icon_font_avatar));
    contact.setName(context.getString(R.string.contact_pat));
    contact.setIconColor("#2bb300");
    list.add(contact);
    HomeOptionMenuBean customer = new HomeOptionMenuBean();
    customer.setIcon(context.getString(R.string.icon_font_customer_service));
    customer.setName(context.getString(R.string.contact_custom));
    customer.setIconColor("#ff6600");
    list.add(customer);

    adapter.setItems(list);

    menuPopup.setAdapter(adapter);
    menuPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      // These must match the insertion order of the adapter list; any other position opens nothing
      // but still closes the menu.
      private static final int ITEM_CONTACT_PATIENT = 0x0;
      private static final int ITEM_CUSTOMER_SERVICE = 0x1;

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
          case ITEM_CONTACT_PATIENT:
            UmTracker.onEvent("0105010000200");
            Intent intent = new Intent(context, PatientSearchActivity.class);
            // The extras hide the add option, set the PATIENT_SEARCH_PARAM_DATA_ONLY_WECHAT flag
            // and pass an OnSelectPatientToContact as the confirm action, which must be
            // serializable or parcelable to travel in the intent.
            intent.putExtra("PATIENT_SEARCH_PARAM_SHOW_ADD", false);
            intent.putExtra("PATIENT_SEARCH_PARAM_DATA_ONLY_WECHAT", true);
            intent.putExtra("PATIENT_SEARCH_PARAM_CONFIRM_ACT",
              new OnSelectPatientToContact());
            context.startActivity(intent);
            break;
          case ITEM_CUSTOMER_SERVICE:
            UmTracker.onEvent("0105020000200");
            Intent intentCustom = new Intent(context, ChatActivity.class);
            context.startActivity(intentCustom);
            break;
          default:
            break;

        }

        // Dismissal runs after every tap, including one at an unmatched position.
        menuPopup.dismiss();
      }
    });
  }

  /**
   * Picks the action from isShowing, so a second call closes a menu the first one opened.
   */
  public void toggleMenu() {
    if (menuPopup.isShowing()) {
      menuPopup.dismiss();
    } else {
      menuPopup.show();
    }

  }
}
