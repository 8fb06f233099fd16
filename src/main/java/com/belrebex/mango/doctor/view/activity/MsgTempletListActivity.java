/*
 * Shows the saved message templates and lets the user pick, add or delete one. initViews injects
 * the manager, sets up the adapter and calls loadTemplets, which runs on a background task and
 * then shows either emptyView or the filled adapter. Tapping an item returns its content as
 * MSG_TEMPLET_CONTENT and closes the screen. Long-pressing an item asks whether to delete it. The
 * plus icon opens MsgTempletAddActivity, and a RESULT_OK from that screen reloads the list from
 * local storage. These paths share the adapter and address its items by list position.
 */
package com.belrebex.mango.doctor.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemLongClick;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppHelper;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.MsgTemplateEntity;
import com.belrebex.mango.doctor.model.manager.MsgTemplateManager;
import com.belrebex.mango.doctor.view.adapter.MsgTemplateAdapter;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;
import com.belrebex.mango.doctor.view.widget.EmptyView;

import java.util.List;

import javax.inject.Inject;

public class MsgTempletListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Request code that onActivityResult matches to recognise a result from the add screen.
     */
    private static final int REQUEST_ADD=1;

    @Inject
    MsgTemplateManager msgTemplateManager;

    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Holds the displayed templates. deleteTemplet reads and removes items by the position
     * captured when the long-press happened.
     */
    MsgTemplateAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_template_list;
    }

    @Override
    protected void initViews() {
        CDI.homeComponent(this).injectMsgTempletListActivity(this);

        // Select mode defaults to true when the extra is absent, and the value is passed to the
        // adapter's setItemsEnabled.
        boolean selectMode=getIntent().getBooleanExtra("MSG_TEMPLET_SELECT_MODE",true);
        adapter=new MsgTemplateAdapter(this);
        adapter.setItemsEnabled(selectMode);
        listView.setAdapter(adapter);
        // Item taps go to onItemClick below, while long-presses arrive through the view binder's
        // listener.
        listView.setOnItemClickListener(this);

        View rightIcon=setRightIcon(R.string.icon_font_plus);
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getBaseContext(),MsgTempletAddActivity.class),REQUEST_ADD);
                UmTracker.onEvent("0213004000300");
            }
        });

        // The first load always shows the loading state. The app flag decides whether the
        // templates are synced from the server or read from local storage.
        loadTemplets(true, AppHelper.isFlagSet("I_T_N_R"));
    }

    @OnItemLongClick(R.id.listView)
    boolean onListItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
        showDeleteConfirm(position);
        return true;
    }

    /**
     * Only the confirm button deletes; cancel just closes the dialog.
     */
    private void showDeleteConfirm(final int position){
        new AlertDialog.Builder(this).setMessage("确认删除此常用语吗？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UmTracker.onEvent("0213005000300");
                        deleteTemplet(position);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * The position is fixed when the user long-presses. The background step looks up the entity at
     * that position in the adapter and asks the manager to delete it, and the row is removed only
     * when the manager returns true.
     */
    final void deleteTemplet(final int position){
        DialogUtil.showProgress(this, "删除中...", false);
        this.runTask("delete msg templet", new SimpleCallback() {
            @Override
            public void onSuccess(Object o) {
                onDeleteResult((Boolean) o);
            }

            @Override
            public Object doInBackground() throws Exception {
                return deleteInBackground();
            }

            public Boolean deleteInBackground() throws Exception {
                MsgTemplateEntity templateEntity=adapter.getItem(position);
                return msgTemplateManager.deleteTemplate(templateEntity);
            }

            public void onDeleteResult(Boolean success) {
                if (success) {
                    Toasts.show("删除成功", MsgTempletListActivity.this.getBaseContext());
                    adapter.removeItem(position);
                    adapter.notifyDataSetChanged();
                } else {
                    Toasts.show("删除失败", MsgTempletListActivity.this.getBaseContext());
                }
            }

            @Override
            public void onFinish() {
                DialogUtil.dismissProgress();
            }
        });
    }

    /**
     * When fromServer is true the templates come from syncTemplates, otherwise from
     * loadLocalTemplates.
     */
    private void loadTemplets(final boolean showLoading, final boolean fromServer) {
        if(showLoading)
            emptyView.showLoading();

        this.runTask("load msg templet", new SimpleCallback() {
            @Override
            public void onSuccess(Object o) {
                onTempletsLoaded((List<MsgTemplateEntity>) o);
            }

            @Override
            public Object doInBackground() throws Exception {
                return loadInBackground();
            }

            public List<MsgTemplateEntity> loadInBackground() throws Exception{
                return fromServer ? msgTemplateManager.syncTemplates()
                        : msgTemplateManager.loadLocalTemplates();
            }

            public void onTempletsLoaded(List<MsgTemplateEntity> list) {
                // Null and empty results are handled the same way: the empty view is shown and the
                // adapter's current items are left as they are.
                if(list==null||list.isEmpty()){
                    emptyView.showEmpty();
                }else {
                    emptyView.hide();
                    adapter.setItems(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUEST_ADD:
                switch (resultCode){
                    case RESULT_OK:
                        // After an add, the list reloads from local storage without the loading
                        // indicator, because the add screen has already stored the new template
                        // locally on success.
                        loadTemplets(false,false );
                        break;
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's adapter at the tapped position. Its content goes into
        // the result before finish so the calling screen receives it.
        MsgTemplateEntity templateEntity=(MsgTemplateEntity)parent.getItemAtPosition(position);
        Intent intent=new Intent();
        intent.putExtra("MSG_TEMPLET_CONTENT",templateEntity.getContent());
        setResult(RESULT_OK,intent);
        finish();
        UmTracker.onEvent("0213006000300");
    }
}
