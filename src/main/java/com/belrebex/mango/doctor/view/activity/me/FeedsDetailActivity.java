/*
 * Shows the feed items for one source in a list and turns a tap on an item into navigation.
 * initViews must inject dependencies, read the intent's title and source id, then load feeds from
 * HomePresenter, in that order, since each step uses what the previous one set. onFeedItemClick
 * opens items with h5 == 1 in ActiveWebViewActivity, optionally with a share action built from the
 * item's kv JSON, and routes other items by their action string to native screens.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.activity.find.DrugSearchActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordListActivity;
import com.belrebex.mango.doctor.view.adapter.me.FeedsDetailAdapter;
import com.belrebex.mango.doctor.view.web.actions.impl.ShareAction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedsDetailActivity extends BaseActivity {

    /**
     * Assigned by FeedsDetailActivity$$ViewBinder from R.id.listview and set back to null on
     * unbind.
     */
    @Bind(R.id.listview)
    ListView listView;

    @Inject
    HomePresenter homePresenter;

    private FeedsDetailAdapter adapter;
    /**
     * Replaced wholesale in initListView by the presenter's list; the empty initial list covers
     * only the time before that.
     */
    private List<FeedsEntity> feeds = new ArrayList<FeedsEntity>();
    private String sourceId;
    /**
     * Holds this activity so the click handler can build intents and start activities.
     */
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.feeds_detail;
    }

    @Override
    public void initViews() {
        CDI.getDefaultComponent().inject(this);
        context = this;
        initTitle();
        initListView();
    }

    private void initTitle() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("GroupTitle");
        // sourceId is null when the "sourceID" extra is absent.
        sourceId = intent.getStringExtra("sourceID");
        setTitle(title);
    }

    private void initListView() {
        // String.valueOf turns a null sourceId into the four-letter string "null", so getFeeds
        // never receives a null key.
        feeds = homePresenter.getFeeds(String.valueOf(sourceId));
        adapter = new FeedsDetailAdapter(this);

        adapter.setData(feeds);
        listView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        int size = feeds.size();
        // Scrolls to the last item; with 3 feeds the selection is index 2, and an empty list skips
        // the call.
        if (size > 0) {
            listView.setSelection(size - 1);
        }
    }

    @OnItemClick({R.id.listview})
    public void onFeedItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the adapter at the clicked position and cast to FeedsEntity, so
        // the adapter has to hold FeedsEntity items.
        FeedsEntity entity = (FeedsEntity) parent.getAdapter().getItem(position);
        if (entity.getH5().intValue() == 1) {
            Intent intent = new Intent(context, ActiveWebViewActivity.class);

            String action = entity.getAction();
            boolean share = false;
            String shareTitle = null, shareImg = null;

            // kv is optional JSON; the opt calls never throw, so a JSONException comes only from
            // malformed text, which is logged and leaves share false and shareTitle and shareImg
            // null. Example: {"share":true} gives share true, shareTitle the default "分享" and
            // shareImg "".
            String kv = entity.getKv();
            if (!TextUtils.isEmpty(kv)) {
                try {
                    JSONObject json = new JSONObject(kv);
                    share = json.optBoolean("share", false);
                    shareTitle = json.optString("title", "分享");
                    shareImg = json.optString("icon", "");
                } catch (JSONException e) {
                    Tags.App.e(e.getMessage(), e);
                }
            }
            // The share action uses the item's title as headline, the kv title as body, the kv
            // icon as image and the item's action as the link, and goes into the WEB_ACTIONS extra
            // as a one-element list.
            if (share) {
                ArrayList<ShareAction> actions = new ArrayList<ShareAction>();
                ShareDO sharedo = new ShareDO();
                sharedo.title = entity.getTitle();
                sharedo.content = shareTitle;
                sharedo.imgUrl = shareImg;
                sharedo.url = action;
                ShareAction shareAction = new ShareAction(sharedo);
                actions.add(shareAction);
                intent.putExtra("WEB_ACTIONS", actions);

            }

            // The action string doubles as the page URL; WEB_TITLE carries the kv title, which is
            // null when kv is empty or malformed.
            intent.putExtra("WEB_URL", action);
            intent.putExtra("WEB_TITLE", shareTitle);
            context.startActivity(intent);
        } else {
            // Switching on a null String would throw NullPointerException, hence the null check;
            // actions that match no case are ignored.
            if (entity.getAction() != null) {
                switch (entity.getAction()) {
                    case "nf_addPatient":
                        Intent it = new Intent(context, PatientAddBySelectActivity.class);
                        // Type 2 opens the add-by-code tab; addPatient opens the phone tab.
                        it.putExtra("PATIENT_ADD_TYPE", (short) 2);
                        context.startActivity(it);
                        break;
                    case "addPatient":
                        Intent addPatientIntent = new Intent(context, PatientAddBySelectActivity.class);
                        context.startActivity(addPatientIntent);
                        break;
                    case "invitate":
                        Intent intent1 = new Intent(context, InviteDoctorActivity.class);
                        context.startActivity(intent1);
                        break;
                    case "upload_avatar":
                        Intent intent2 = new Intent(context, DoctorMyInformationActivity.class);
                        context.startActivity(intent2);
                        break;
                    // my_patient and the other cases that only break are accepted without opening
                    // any screen.
                    case "my_patient":
                        break;
                    case "drug_inquiry":
                        Intent intent3 = new Intent(context, DrugSearchActivity.class);
                        context.startActivity(intent3);
                        break;
                    case "checkin":
                        Intent intent4 = new Intent(context, SignActivity.class);
                        context.startActivity(intent4);
                        break;
                    case "wechat_service":
                        break;
                    case "customer_service":
                        break;
                    case "point_record":
                        break;
                    case "nf_callPatient":
                        break;

                    case "nf_referral":
                        Intent intent5 = new Intent(context, ReferralHomeActivity.class);
                        context.startActivity(intent5);
                        break;

                    case "referral_record":
                        // Only type 4 items are handled; the kv must be non-empty, not the literal
                        // text "null", and carry a non-empty referralId before the referral list
                        // screen opens.
                        if (entity.getType().intValue() == 4) {
                            if (!TextUtils.isEmpty(entity.getKv()) && !"null".equals(entity.getKv())) {
                                String referralId = "";
                                try {
                                    JSONObject object = new JSONObject(entity.getKv());
                                    referralId = object.optString("referralId", "");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if (!TextUtils.isEmpty(referralId)) {
                                    Intent intent6 = new Intent(context, ReferralRecordListActivity.class);
                                    context.startActivity(intent6);
                                }
                            }
                        }
                        break;
                    case "referral_detail":
                        // Same type 4 and kv gates as referral_record; e.g. kv
                        // {"referralId":"123"} opens the detail screen with REFERRAL_RECORD_ID
                        // 123L.
                        if (entity.getType().intValue() == 4) {
                            String referralId = "";
                            if (!TextUtils.isEmpty(entity.getKv()) && !"null".equals(entity.getKv())) {
                                try {
                                    JSONObject object = new JSONObject(entity.getKv());
                                    referralId = object.optString("referralId", "");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (!TextUtils.isEmpty(referralId)) {
                                Intent intent6 = new Intent(context, ReferralRecordDetailActivity.class);
                                // Long.parseLong requires referralId to be a decimal integer in
                                // long range; any other text throws NumberFormatException here.
                                intent6.putExtra("REFERRAL_RECORD_ID", Long.parseLong(referralId));
                                context.startActivity(intent6);
                            }
                        }
                        break;
                }
            }
        }
    }

}
