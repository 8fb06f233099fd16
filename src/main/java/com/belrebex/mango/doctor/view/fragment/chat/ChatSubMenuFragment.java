/*
 * Builds a row of chat menu buttons from a list of MenuItem objects and routes each tap by the
 * item's actionType. The Builder stores the items as fragment arguments, and afterViewCreated
 * reads them back and inflates one equally weighted view per item into menuContainer. Taps on row
 * items and taps on pull-up sub-menu entries go through the same dispatcher. Depending on
 * actionType, the dispatcher sends an event to the hosting activity, passes actionContent to
 * ActionHandler.open, starts a web view activity, or shows the sub-menus in a pull-up list.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.ActionHandler;
import com.belrebex.mango.doctor.model.domain.gzh.MenuItem;
import com.belrebex.mango.doctor.model.manager.MessageManager;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.widget.popuwindow.PullUpListWindowHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChatSubMenuFragment extends BaseFragment implements View.OnClickListener, PullUpListWindowHelper.OnSubMenuItemClick {

    private static final String PARMAMS_SHOW_TOGGLE = "PARMAMS_SHOW_TOGGLE";
    private static final String PARMAMS_MENUS = "PARMAMS_MENUS";

    @Bind(R.id.menuContainer)
    LinearLayout menuContainer;

    private InputMethodManager inputMethodManager;

    private PullUpListWindowHelper pullUpListWindowHelper;

    @Inject
    MessageManager messageManager;

    public interface ChatMenuEvent {
        boolean onMenuEvent(String eventType, AppConstants.MsgType msgType);
        void onDismiss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.item_chat_bottom_menu;
    }

    /**
     * Set in onAttach only when the activity implements ChatMenuEvent; while it is null, sendEvent
     * does nothing.
     */
    private ChatMenuEvent chatMenuEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its arguments across configuration changes; the menu row is
        // rebuilt from those arguments whenever afterViewCreated runs again.
        setRetainInstance(true);
    }

    public static Builder builder(){
        return new Builder();
    }



    // The items are not stored; use builder() to pass menus to the fragment.
    public static ChatSubMenuFragment newInstance(ArrayList<MenuItem> items) {
        ChatSubMenuFragment toggleFragment = new ChatSubMenuFragment();
        return toggleFragment;
    }

    /**
     * Collects the menu list and the toggle flag; build() puts both into a new fragment's argument
     * Bundle under the two PARMAMS_ keys.
     */
    public static class Builder {

        ArrayList<MenuItem> menuItems;

        private boolean showToggle;

        public Builder setShowToggle(boolean show) {
            showToggle = show;
            return this;
        }

        public Builder setMenuItems(ArrayList<MenuItem> menuList) {
            menuItems = menuList;
            return this;
        }

        public ChatSubMenuFragment build() {
            ChatSubMenuFragment toggleFragment = new ChatSubMenuFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(PARMAMS_SHOW_TOGGLE, showToggle);
            // A null list is stored as null, so a fragment built without setMenuItems shows no
            // items.
            bundle.putParcelableArrayList(PARMAMS_MENUS, menuItems);
            toggleFragment.setArguments(bundle);
            return toggleFragment;
        }

    }

    @Override
    public void afterViewCreated(View view) {
        CDI.homeComponent(getActivity()).injectChatSubMenuFragment(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        ArrayList<MenuItem> menuItems = null;
        Bundle args = getArguments();
        if (args != null) {
            args.getBoolean(PARMAMS_SHOW_TOGGLE);
            menuItems = args.getParcelableArrayList(PARMAMS_MENUS);
        }

        // One pull-up window serves every sub-menu; taps on its entries come back through
        // onSubMenuItemClick.
        pullUpListWindowHelper = new PullUpListWindowHelper(getActivity());
        pullUpListWindowHelper.setOnSubMenuItemClickListener(this);

        // Width 0 with weight 1 gives every item an equal share of the row; with four items, each
        // takes a quarter of menuContainer's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        if (menuItems != null) {
            for (MenuItem menuItem : menuItems) {
                View menuView = createMenuView(menuItem);
                menuContainer.addView(menuView, params);
            }
        }
    }

    private View createMenuView(MenuItem item) {
        // Inflated without a parent, so the root's own layout params are dropped and the params
        // passed to addView apply.
        View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.item_chat_menu_item, null);
        TextView textView = (TextView) menuView.findViewById(R.id.textView);
        textView.setText(item.name);
        // The MenuItem is kept as the tag so that onClick can recover it from the tapped view;
        // views without such a tag are ignored there.
        menuView.setTag(item);
        menuView.setOnClickListener(this);
        return menuView;
    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        if (obj instanceof MenuItem) {
            onMenuItemClickBase(v, (MenuItem) obj);
        }
    }

    /**
     * Dispatches on actionType; a null or unrecognised type does nothing. In the sub-menu case the
     * popup is anchored at the tapped view v and is shown only if the item has at least one
     * sub-menu.
     */
    private void onMenuItemClickBase(View v, MenuItem menuItem) {
        String actionType = menuItem.actionType;
        String actionContent =  menuItem.actionContent;
        if (actionType != null) {
            switch (actionType) {
                case "ev":
                    sendEvent(menuItem);
                    break;
                case "na":
                    ActionHandler.open(menuItem.actionContent, getActivity());
                    break;
                case "h5":
                    Intent intent = new Intent(getActivity(), ActiveWebViewActivity.class);
                    intent.putExtra("WEB_TITLE", "测试");
                    intent.putExtra("WEB_URL", "http://www.baidu.com");
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult with request code 1.
                    startActivityForResult(intent, 1);
                    break;
                case "sm":
                    List<MenuItem> menus = menuItem.subMenus;
                    if (menus != null && menus.size() > 0){
                        pullUpListWindowHelper.showWithItems(v, menus);
                    }
                    break;
            }
        }
    }



    /**
     * Forwards actionContent to the activity as an event-type message; the boolean returned by
     * onMenuEvent is not used.
     */
    void sendEvent(MenuItem menuItem) {
        if (chatMenuEvent != null){
            chatMenuEvent.onMenuEvent(menuItem.actionContent, AppConstants.MsgType.event);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ChatMenuEvent) {
            chatMenuEvent = (ChatMenuEvent) activity;
        }
    }

    @Override
    public void onSubMenuItemClick(View v, MenuItem menuItem) {
        onMenuItemClickBase(v, menuItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Toasts.show("fragment resultCode=" + resultCode, getActivity());
        super.onActivityResult(requestCode, resultCode, data);
    }
}
