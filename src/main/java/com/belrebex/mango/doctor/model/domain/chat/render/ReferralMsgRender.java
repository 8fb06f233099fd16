/*
 * Renders a referral message in the chat list from the message body's JSON. The patient name,
 * hospital, remarks, creation date, order id and status go into text views, and the pipe-separated
 * typeTotalDesc fills one row per department inside ref_item_layout. Clicks on
 * referral_item_layout go to the adapter's onContentClick with the row position read from the view
 * tag. Department rows are reused across renders: extra rows are inflated and surplus ones hidden,
 * and no row is ever removed.
 */
package com.belrebex.mango.doctor.model.domain.chat.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.msg.IChatUser;
import com.belrebex.mango.component.msg.IRenderer;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.GzhMsgEntity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatGzhViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferralMsgRender implements IRenderer {
    @Override
    public int getViewId(boolean isSelfItem) {
        return R.layout.gzh_refferral_msg_item;
    }

    @Override
    public void render(RichAdapter.ViewHolderFactory holder, IChatUser user, int position, boolean isSelfItem) {
        final ChatGzhViewAdapter adapter = (ChatGzhViewAdapter) holder.getAdapter();
        GzhMsgEntity msgEntity = adapter.getItem(position);
        TextView patNameTv = (TextView) holder.findView(R.id.ref_pat_name_tv);
        TextView hospitalTv = (TextView) holder.findView(R.id.ref_hospital_tv);
        TextView suggestTv = (TextView) holder.findView(R.id.ref_suggest_tv);
        TextView dateTv = (TextView) holder.findView(R.id.ref_date_tv);
        TextView orderTv = (TextView) holder.findView(R.id.ref_order_tv);
        TextView statusTv = (TextView) holder.findView(R.id.ref_status_tv);
        ListView listView = (ListView) holder.findView(R.id.listView);
        ViewGroup viewGroup = (ViewGroup) holder.findView(R.id.ref_item_layout);

        // Click handling is installed once, when the view is first created, and reads the position
        // from the tag set below at click time.
        View refItemLayout = holder.findView(R.id.referral_item_layout, new RichAdapter.InitViewListener() {
            @Override
            public void firstInitView(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.onContentClick != null) {
                            Integer tag = (Integer) v.getTag();
                            adapter.onContentClick.onContentClick(tag);
                        }
                    }
                });
            }
        });
        refItemLayout.setTag(position);

        // When the body is empty or fails to parse, none of these views are updated, including the
        // department rows.
        if (!TextUtils.isEmpty(msgEntity.getMsgBody())) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(msgEntity.getMsgBody());

                long createTime=0;
                String status="";
                String hname="";
                String name="";
                String typeDesc="";
                long orderId=0;
                String remarks="";

                if (obj != null) {
                    // Missing numeric fields default to 0 and text fields to "". A missing
                    // referralCreateTime therefore formats the time value 0, and a missing orderId
                    // shows "0".
                    createTime = obj.optLong("referralCreateTime",0);
                    status = obj.optString("status", "");
                    hname = obj.optString("hname", "");
                    name = obj.optString("userName", "");
                    typeDesc = obj.optString("typeTotalDesc", "");
                    orderId = obj.optLong("orderId",0);
                    remarks = obj.optString("remarks","");
                }
                patNameTv.setText(name);
                hospitalTv.setText(hname);
                suggestTv.setText(remarks);
                dateTv.setText(DateUtil.DATE_FORMAT.format(createTime));
                orderTv.setText(String.valueOf(orderId));
                suggestTv.setText(remarks);
                statusTv.setText(status);
                initRefDep(holder.getContext(), typeDesc, viewGroup);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Makes the children of refLayout show one department name per entry, which assumes every
     * child is an item_referral_record_dept row with a deptText view. For example, typeDesc "A|B"
     * with three children shows A and B in children 0 and 1 and hides child 2. With only one
     * child, child 0 shows A and a new row is inflated for B.
     */
    private void initRefDep(Context context, String typeDesc, ViewGroup refLayout) {

        List<String> deptList = null;
        // An empty typeDesc gives an empty list, so no row is filled and every existing row is
        // hidden below.
        if (TextUtils.isEmpty(typeDesc)) {
            deptList = new ArrayList<>(0);
        } else {
            // The pipe is escaped because split takes a regex. "A||B" gives an empty middle entry,
            // while split drops trailing empty entries.
            deptList = Arrays.asList(typeDesc.split("\\|"));
        }

        if (Verifier.isNotEmpty(deptList)) {
            int currentCount = refLayout.getChildCount();
            int deptCount = deptList.size();
            for (int i = 0; i < deptCount; i++) {
                if (i >= currentCount) {
                    // Attaching to refLayout appends the new row as its last child. That child is
                    // at index i, because once i reaches the old count, one row is added on each
                    // pass.
                    LayoutInflater.from(context).
                            inflate(R.layout.item_referral_record_dept, refLayout, true);
                } else {
                    refLayout.getChildAt(i).setVisibility(View.VISIBLE);
                }
                //赋值
                ((TextView) refLayout.getChildAt(i).findViewById(R.id.deptText)).setText(deptList.get(i));
            }
        }

        // Starts at the entry count and reads the child count after any inflation, so it hides
        // every row beyond the last department.
        for (int j = deptList.size(), y = refLayout.getChildCount(); j < y; j++) {
            refLayout.getChildAt(j).setVisibility(View.GONE);
        }

    }

}
