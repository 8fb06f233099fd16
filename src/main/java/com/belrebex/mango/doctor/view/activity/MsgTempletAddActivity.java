/*
 * Screen for writing one new message template and saving it. initViews injects the template
 * manager and turns the right header text into a save button. onSaveClick checks the input, then
 * saveTemplet runs the server add and the local store on a background task; on success it returns
 * RESULT_OK and closes. Pressing back with any typed text asks whether to save first, and saving
 * from there uses the same path.
 */
package com.belrebex.mango.doctor.view.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.MsgTemplateEntity;
import com.belrebex.mango.doctor.model.manager.MsgTemplateManager;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;
import com.belrebex.mango.doctor.view.widget.MultiLineTextInputView;

import javax.inject.Inject;

/**
 * 添加常用语界面
 */
public class MsgTempletAddActivity extends BaseActivity {

    @Inject
    MsgTemplateManager msgTempletManager;

    @Bind(R.id.mutliLineTextInputView)
    MultiLineTextInputView multiLineTextInputView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_templet_add;
    }

    @Override
    protected void initViews() {
        // Injection must happen here, before any click can reach saveTemplet, because
        // msgTempletManager is only set by this call.
        CDI.homeComponent(this).injectMsgTempletAddActivity(this);

        View rightTxt=setRightText("保存", null);
        rightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick();
            }
        });
    }

    /**
     * Empty text and text over the widget's limit are each rejected with a toast, so only input
     * that passes both checks reaches saveTemplet.
     */
    final void onSaveClick(){
        String text=multiLineTextInputView.getText();
        if(TextUtils.isEmpty(text)){
            Toasts.show("请输入内容",this );
            return;
        }

        if(multiLineTextInputView.isOverLimit()){
            Toasts.show("内容不能超过200个字",this );
            return;
        }
        saveTemplet(text.toString());
    }

    private void saveTemplet(final String content){
        // The progress dialog cannot be cancelled by the user; onFinish below dismisses it.
        DialogUtil.showProgress(this, "保存中...", false);
        this.runTask("add msg templet", new SimpleCallback() {
            @Override
            public void onSuccess(Object o) {
                onSaveResult((ApiResult<MsgTemplateEntity>) o);
            }

            @Override
            public Object doInBackground() throws Exception {
                return saveInBackground();
            }

            // Runs off the main thread. The template is stored locally only after the server
            // reports success, so a failed add leaves local data unchanged.
            public ApiResult<MsgTemplateEntity> saveInBackground() throws Exception{
                ApiResult<MsgTemplateEntity> result=msgTempletManager.addTemplate(content);
                if(result.success()){
                    MsgTemplateEntity entity=result.data();
                    msgTempletManager.saveTemplate(entity);
                }

                return result;
            }

            // A failure shows the server's message and keeps the screen open so the user can
            // retry. Success sets RESULT_OK, which MsgTempletListActivity checks before it reloads
            // its list.
            public void onSaveResult(ApiResult<MsgTemplateEntity> result){
                if(!result.success()){
                    Toasts.show(result.msg(), MsgTempletAddActivity.this.getBaseContext());
                }else{
                    Toasts.show("保存成功", MsgTempletAddActivity.this.getBaseContext());
                    MsgTempletAddActivity.this.setResult(RESULT_OK);
                    MsgTempletAddActivity.this.finish();
                }
            }
            @Override
            public void onFinish() {
                DialogUtil.dismissProgress();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Any typed character counts as an edit. Choosing save goes through onSaveClick's checks,
        // so an invalid draft shows a toast and stays on this screen instead of leaving.
        if(multiLineTextInputView.getNowCount()>0){
            new AlertDialog.Builder(this).setMessage("保存本次编辑")
                    .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onSaveClick();
                        }
                    })
                    .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MsgTempletAddActivity.super.onBackPressed();
                        }
                    }).show();
        }else{
            super.onBackPressed();
        }

    }
}
