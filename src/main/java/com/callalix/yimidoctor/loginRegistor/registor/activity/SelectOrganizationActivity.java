/*
 * Lets the user drill down through organization levels in a single list that is reused for each
 * level. It starts from the list on the shared OrganizationBean instance. Tapping a node with no
 * children stores it as the shared selected organization and closes the screen. Tapping a node
 * with children starts an HTTP request for that node's children, shows a loading dialog, and
 * passes the adapter, the current list and the tapped node to OrganizationCallback2 to fill the
 * next level. Back, from the title button or the hardware key, steps up to the parent list and
 * closes at the top.
 */
package com.callalix.yimidoctor.loginRegistor.registor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.adapter.OrganizationListAdapter;
import com.callalix.yimidoctor.loginRegistor.registor.bean.OrganizationBean;
import com.callalix.yimidoctor.loginRegistor.registor.callback.OrganizationCallback2;
import com.callalix.yimidoctor.loginRegistor.registor.request.ApiUrls;
import com.callalix.yimidoctor.util.ActivityCollector;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.ListUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.http.HttpRequestHelper;

import java.util.List;

public class SelectOrganizationActivity extends BaseActivity {

	private OrganizationListAdapter adapter;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_listview);
		ActivityCollector.getInstance().addActivity(this);
		initViews();
	}

	private void initViews() {
		((TextView) findViewById(R.id.tvTitle)).setText("选择机构");
		findViewById(R.id.title).setBackgroundColor(getResources().getColor(R.color.titleGreen));
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
		adapter = new OrganizationListAdapter(this);
		List<OrganizationBean> organizationList = OrganizationBean.getInstance().getOrganizationList();
		adapter.setOrganizationList(organizationList);
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		OrganizationItemClickListener listener=new OrganizationItemClickListener();
		listView.setOnItemClickListener(listener);
	}

	@Override
	public void onBackEvent(View view) {
		// Go back one level while the shown list has a parent list, otherwise close
		OrganizationBean organizationBean=(OrganizationBean) adapter.getItem(0);
		if (organizationBean==null) {
			finish();
		}else {
			List<OrganizationBean> parentList=organizationBean.getParentList();
			// A null or empty parent list means the top level is showing, so back closes the
			// screen.
			if (!ListUtil.isNotEmpty(parentList)) {
				finish();
			}else {
				adapter.setOrganizationList(parentList);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is sent through the same level-by-level logic. Returning true
		// consumes the key, so the system does not finish the activity on its own.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			onBackEvent(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private class OrganizationItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Captured before the request so the callback receives the level being left along with
			// the tapped node.
			List<OrganizationBean> currentOrganizationList=adapter.getOrganizationList();
			OrganizationBean organizationBean=(OrganizationBean) adapter.getItem(position);
			// The tapped node's own id becomes the parent id for the child request.
			String parentId=organizationBean.getId();
			if (!organizationBean.hasChildNode()) {
				// A leaf ends the selection: the node goes onto the shared instance and the screen
				// closes.
				OrganizationBean.getInstance().setOrganization(organizationBean);
				finish();
			}else {
				AudioPlayer ap=new AudioPlayer();
				HttpRequestHelper.request(ApiUrls.getOrganizationChildrenUrl(parentId), null, null, position, false, ap, new OrganizationCallback2(SelectOrganizationActivity.this, adapter,
						currentOrganizationList, organizationBean));	
				// The loading dialog is shown right after the request is started; hiding it is
				// left to whatever handles the response.
				DialogUtil.showLoadingDialog(SelectOrganizationActivity.this,false);
			
			}
		}
		
	}
}
