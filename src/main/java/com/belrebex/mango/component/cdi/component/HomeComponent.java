/*
 * Declares a Dagger component for the home, chat, message template, attestation and sign screens,
 * built on the app component and the activity and home modules. Dagger implements it with one
 * injector per listed type, and each method fills the injected members of an instance the caller
 * already created. @PerActivity ties any bindings with that scope to one component instance, so
 * everything injected through that instance shares them.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.HomeModule;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.ChatGzhActivity;
import com.belrebex.mango.doctor.view.activity.ChatSMSActivity;
import com.belrebex.mango.doctor.view.activity.HomeNoAttestationActivity;
import com.belrebex.mango.doctor.view.activity.MsgTempletAddActivity;
import com.belrebex.mango.doctor.view.activity.MsgTempletListActivity;
import com.belrebex.mango.doctor.view.activity.TestActivity;
import com.belrebex.mango.doctor.view.activity.me.AttestationActivity;
import com.belrebex.mango.doctor.view.activity.me.FeedsDetailActivity;
import com.belrebex.mango.doctor.view.activity.me.SignActivity;
import com.belrebex.mango.doctor.view.fragment.FindFragment;
import com.belrebex.mango.doctor.view.fragment.chat.ChatBottomFragment;
import com.belrebex.mango.doctor.view.fragment.chat.ChatFacesFragment;
import com.belrebex.mango.doctor.view.fragment.chat.ChatPatientDetailFragment;
import com.belrebex.mango.doctor.view.fragment.chat.ChatSubMenuFragment;
import com.belrebex.mango.doctor.view.fragment.chat.ChatToolsFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules ={ActivityModule.class, HomeModule.class})
public interface HomeComponent {

    // Takes an instance the caller created and fills its injected members; it returns nothing, so
    // the argument itself is what changes.
    void injectChatActivity(ChatActivity activity);

    void injectChatGzhActivity(ChatGzhActivity chatGzhActivity);

    void injectChatSMSActivity(ChatSMSActivity chatSMSActivity);

    void injectHomeNoAttestationActivity(HomeNoAttestationActivity homeNoAttestationActivity);

    void injectMsgTempletAddActivity(MsgTempletAddActivity msgTempletAddActivity);

    void injectMsgTempletListActivity(MsgTempletListActivity msgTempletListActivity);

    void injectTestActivity(TestActivity testActivity);

    void injectAttestationActivity(AttestationActivity attestationActivity);

    void injectFeedsDetailActivity(FeedsDetailActivity feedsDetailActivity);

    void injectSignActivity(SignActivity signActivity);

    // Fragments are declared on the same interface as the activities, so a fragment injected
    // through the same component instance as an activity receives the same per-activity scoped
    // objects.
    void injectFindFragment(FindFragment findFragment);

    // Each chat fragment has its own method because Dagger needs the concrete type to know which
    // members to fill.
    void injectChatBottomFragment(ChatBottomFragment chatBottomFragment);

    void injectChatFacesFragment(ChatFacesFragment chatFacesFragment);

    void injectChatPatientDetailFragment(ChatPatientDetailFragment chatPatientDetailFragment);

    void injectChatSubMenuFragment(ChatSubMenuFragment chatSubMenuFragment);

    void injectChatToolsFragment(ChatToolsFragment chatToolsFragment);
}
