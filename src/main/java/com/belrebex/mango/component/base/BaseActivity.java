/*
 * Base activity whose onCreate runs a fixed sequence: register on EventBus, the onPreCreate hook,
 * the layout from getLayoutId (which also binds ButterKnife), title and back-button setup, then
 * initViews. Lifecycle callbacks post UIChangeEvent tagged with getIdentifier and report page
 * start and end to MobclickAgent under getPageName. Async work is submitted as AsyncTask in a
 * group named by the same identifier. The title-bar helpers inflate a button into btnContainer and
 * send its clicks through onRightClick to onRightLayoutClick, unless a listener is passed to
 * setRightText.
 */
package com.belrebex.mango.component.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belrebex.mango.common.event.CleanUIEvent;
import com.belrebex.mango.common.event.UIChangeEvent;
import com.belrebex.mango.common.thread.task.AsyncTask;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.TokenInvalidOrLoginOtherEvent;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.LoginHandler;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.activity.HomeActivity;
import com.belrebex.mango.doctor.view.activity.HomeNoAttestationActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Filled lazily by getIdentifier with the full class name, so every instance of one activity
     * class shares one task group and one event id.
     */
    protected String className;// Activity唯一id  用于提交任务
    /**
     * Filled lazily by getPageName and used for both the onPageStart and onPageEnd calls, so the
     * two always carry the same name.
     */
    protected String shortClassName;// Activity短名称  用于页面统计
    /**
     * Stays null when the layout has no R.id.titleText; setTitle then only updates the framework
     * title.
     */
    protected TextView titleView;//标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy unregisters, so the onEventMainThread handlers below
        // are reachable for the whole life of the activity.
        EventBus.register(this);
        // Runs before any content view is set, so subclasses cannot look up layout views here.
        onPreCreate();
        // This is the final override below, so ButterKnife bindings exist before initTitle and
        // initViews run.
        setContentView(getLayoutId());
        // Must follow setContentView because it looks up titleText in the inflated layout.
        initTitle();
        initBackButton();
        // Runs last, so subclasses see bound views, the title and the back-button state.
        initViews();
    }

    private void initTitle() {
        titleView = (TextView) findViewById(R.id.titleText);
        if (titleView != null){
            // If setTitle was called earlier, for example in onPreCreate while titleView was still
            // null, super.setTitle stored that title and getTitle returns it here.
            titleView.setText(getTitle());
        }
    }

    private void initBackButton() {
        View backButton = findViewById(R.id.leftBackBtn);
        if (backButton != null){
            // Read once during onCreate, so an override must decide its answer by then.
            if (showBackButton()){
                backButton.setVisibility(View.VISIBLE);
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Defaults to finish; subclasses override onBackEvent to intercept the
                        // back button.
                        onBackEvent(v);
                    }
                });
            }else{
                backButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null){
            titleView.setText(title);
        }
        // Always forwarded, so getTitle stays in step even when there is no title view.
        super.setTitle(title);
    }

    public void onPreCreate() {
    }

    /**
     * Final, so no subclass can skip bindViews; only the int-resource overload is intercepted.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // START goes out after the framework start; STOP and DESTROY below are posted before their
        // super calls.
        postUIChangeEvent(UIChangeEvent.PHASE_START);
    }

    @Override
    protected void onStop() {
        postUIChangeEvent(UIChangeEvent.PHASE_STOP);
        super.onStop();
    }

    /**
     * A helper that holds on to an activity and must let go when it is destroyed.
     */
    public interface OnDestroyListener {
        void onDestroy();
    }

    @Override
    protected void onDestroy() {
        postUIChangeEvent(UIChangeEvent.PHASE_DESTROY);
        // The DESTROY event is posted first, while the activity is still registered, and
        // unregistering happens before the framework teardown.
        EventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * The layout resource that onCreate passes to setContentView.
     */
    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the page and session with the same name that onPause closes.
        MobclickAgent.onPageStart(getPageName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
        MobclickAgent.onPause(this);
    }

    /**
     * The component's short class name. For example, application package p and class p.ui.Main
     * give ".ui.Main".
     */
    protected String getPageName() {
        if (shortClassName == null){
            shortClassName = getComponentName().getShortClassName();
        }
        return shortClassName;
    }

    /**
     * Any live BaseActivity receives this through its EventBus registration and hands itself to
     * LoginHandler for the dialog.
     */
    public void onEventMainThread(TokenInvalidOrLoginOtherEvent e) {
        LoginHandler.showTokenErrorDialog(this);
    }

    /**
     * Every BaseActivity still registered finishes on this event.
     */
    public void onEventMainThread(CleanUIEvent e){
        finish();
    }


    protected void postUIChangeEvent(int phase){
        // The phase is one of the UIChangeEvent PHASE constants; the identifier ties the event to
        // this activity's task group.
        EventBus.post(new UIChangeEvent(phase,getIdentifier()));
    }

    /**
     * Full class name, for example "p.ui.Main", cached on first use and shared by all instances of
     * the class.
     */
    public String getIdentifier() {
        if (className == null){
            className = getComponentName().getClassName();
        }
        return className;
    }

    protected void submitTask(Runnable runnable){
        // The name is "TASK_" plus the current millisecond, and exclusive is false, so repeated
        // submits all run.
        AsyncTask.newTask(runnable).setName("TASK_" + System.currentTimeMillis())
        .setGroup(getIdentifier()).setExclusive(false).submit();
    }

    public <Result> void submitTask(Callback<Result> callback) {
        // The callback fills both arguments of AsyncTask.newTask.
        AsyncTask.newTask(callback, callback).setName("TASK_" + System.currentTimeMillis())
                .setGroup(getIdentifier()).setExclusive(false).submit();
    }

    protected <Result> AsyncTask<Result> submitTask(String taskName,Callback<Result> callback) {
        // Returns the submitted task so the caller keeps a handle on it.
        AsyncTask<Result> task = AsyncTask.newTask(callback, callback).setName(taskName).setGroup(getIdentifier()).setExclusive(false);
        task.submit();
        return task;
    }

    protected void bindViews() {
        // Binds annotated fields against the activity's current content; called after every
        // setContentView(int).
        ButterKnife.bind(this);
    }

    public void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP removes activities above an existing HomeActivity in the task, and this one
        // finishes as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void openHome(byte fromPage,byte showTab,boolean isFinish) {
        // getDoctor() is dereferenced directly, so a doctor must be loaded first. Any state other
        // than 3 opens HomeNoAttestationActivity and always finishes, ignoring fromPage, showTab
        // and isFinish.
        if ( DoctorManager.instance.getDoctor().getExamineState() != 3){
            startActivity(new Intent(this, HomeNoAttestationActivity.class));
            finish();
        }else{
            Intent intent = new Intent(this, HomeActivity.class);
            // The extras are stored as byte values under "from_page" and "show_tab".
            intent.putExtra("from_page", fromPage);
            intent.putExtra("show_tab", showTab);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Only this branch honours isFinish; with false the caller stays on the back stack.
            if(isFinish) {
                finish();
            }
        }
    }



    /**
     * 点击返回按钮
     * @param v
     */
    public void onBackEvent(View v) {
        // The default back button click, wired in initBackButton, just closes the activity.
        finish();
    }

    /**
     * Receives btnContainer, not the inflated child, because the listener sits on the container.
     */
    protected void onRightClick(View view) {
        onRightLayoutClick(view);
    }

    /**
     * Right-button handler for subclasses; onRightClick passes the click on to it.
     */
    protected void onRightLayoutClick(View view) {
    }

    /**
     * Return false to hide leftBackBtn.
     */
    protected boolean showBackButton(){
        return true;
    }

    /**
     * 初始化 标题按钮区域,返回其中的一个childview 可以自定义布局
     * @return
     */
    protected View initRightBtnArea(int layoutRes) {
        // Returns null when the layout lacks btnContainer. Each call adds another child and
        // replaces the container's listener, so calling it twice shows two buttons.
        ViewGroup btnContainer = (ViewGroup) findViewById(R.id.btnContainer);
        View btn = null;
        if (btnContainer != null) {
            btnContainer.setVisibility(View.VISIBLE);
            // Inflated without a parent, so the layout's root layout_ attributes are not applied.
            btn = getLayoutInflater().inflate(layoutRes, null);
            btnContainer.addView(btn);
            // The listener sits on the container, so the whole area is clickable.
            btnContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightClick(view);
                }
            });
        }
        return btn;
    }

    protected View addRightText(CharSequence text) {
        // -1 means no icon.
        return addRightButton(text,-1);
    }

    protected View addRightButton(CharSequence text,int res){
        View rightBtnArea = initRightBtnArea(R.layout.item_common_headbar_item_right_btn);
        // With -1, actIcon keeps whatever visibility the layout gives it. rightBtnArea is used
        // without a null check, so the layout must contain btnContainer.
        if (res != -1){
            ImageView icon = (ImageView) rightBtnArea.findViewById(R.id.actIcon);
            icon.setImageResource(res);
            icon.setVisibility(View.VISIBLE);
        }
        TextView actText = (TextView) rightBtnArea.findViewById(R.id.actText);
        actText.setText(text);
        return rightBtnArea;
    }

    protected void setTitleRightText(CharSequence text) {
        // Updates the first actText in the content view, and does nothing when no right button
        // exists yet.
        TextView actText = (TextView) findViewById(R.id.actText);
        if (actText != null){
            actText.setText(text);
        }
    }

    public void showToast(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Runs the callback as a named task of this activity (same as submitTask(taskName, callback))
     * and returns it.
     */
    public <Result> AsyncTask<Result> runTask(String taskName, Callback<Result> callback) {
        return submitTask(taskName, callback);
    }

    /**
     * Like runTask(taskName, callback); a mode of 1 makes the task exclusive, so it is not started
     * again while the same task of this activity is still running.
     */
    public <Result> AsyncTask<Result> runTask(String taskName, int mode, Callback<Result> callback) {
        AsyncTask<Result> task = AsyncTask.newTask(callback, callback).setName(taskName)
                .setGroup(getIdentifier()).setExclusive(mode == 1);
        task.submit();
        return task;
    }

    /**
     * Same as runTask(taskName, callback).
     */
    public <Result> AsyncTask<Result> execute(String taskName, Callback<Result> callback) {
        return submitTask(taskName, callback);
    }

    /**
     * Runs the callback as a task of this activity, named after the current millisecond, and
     * returns it.
     */
    public <Result> AsyncTask<Result> execute(Callback<Result> callback) {
        return submitTask("TASK_" + System.currentTimeMillis(), callback);
    }

    /**
     * Same as execute(taskName, callback).
     */
    public <Result> AsyncTask<Result> executeTask(String taskName, Callback<Result> callback) {
        return submitTask(taskName, callback);
    }

    /**
     * Same as execute(callback).
     */
    public <Result> AsyncTask<Result> executeTask(Callback<Result> callback) {
        return execute(callback);
    }

    /**
     * Shows the text in the title bar's right button, adding the button the first time, and
     * returns the button.
     */
    public View setRightText(CharSequence text) {
        // The first call finds no actText and adds a button; later calls reuse the existing
        // actText, so no second button appears.
        View actText = findViewById(R.id.actText);
        if (actText == null) {
            return addRightText(text);
        }
        setTitleRightText(text);
        return (View) actText.getParent();
    }

    /**
     * Like setRightText(text); a non-null listener handles clicks on the button instead of
     * onRightClick.
     */
    public View setRightText(CharSequence text, View.OnClickListener listener) {
        // The listener replaces the one installed by initRightBtnArea, so onRightClick and
        // onRightLayoutClick stop firing; a null listener keeps them.
        View button = setRightText(text);
        if (listener != null) {
            View btnContainer = findViewById(R.id.btnContainer);
            if (btnContainer != null) {
                btnContainer.setOnClickListener(listener);
            }
        }
        return button;
    }

    /**
     * Shows a font-icon glyph (a string resource such as R.string.icon_font_plus) as the title
     * bar's right button and returns that button.
     */
    public View setRightIcon(int iconRes) {
        // The font-icon layout's root must be a TextView for this cast to hold; the result is null
        // when there is no btnContainer.
        TextView icon = (TextView) initRightBtnArea(R.layout.item_common_headbar_item_font_icon);
        if (icon != null) {
            icon.setText(iconRes);
        }
        return icon;
    }

    /**
     * Same as setRightIcon(iconRes).
     */
    public View addTitleIcon(int iconRes) {
        return setRightIcon(iconRes);
    }

    /**
     * The right button shows the text, or the font-icon glyph iconText when text is empty.
     */
    public View setRightTextAndIcon(String text, String iconText) {
        // Both null and "" count as empty.
        if (!android.text.TextUtils.isEmpty(text)) {
            return addRightText(text);
        }
        TextView icon = (TextView) initRightBtnArea(R.layout.item_common_headbar_item_font_icon);
        if (icon != null) {
            icon.setText(iconText);
        }
        return icon;
    }

    /**
     * Sets the title (unless empty) and the right button's glyph or text.
     */
    public View setTitleBar(String title, String rightIconText) {
        if (!android.text.TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // Always passes "", so the glyph path is taken; an empty title leaves the current title in
        // place.
        return setRightTextAndIcon("", rightIconText);
    }

    /**
     * Enables or disables the right button area (clicks and its text).
     */
    public void setRightEnabled(boolean enabled) {
        View btnContainer = findViewById(R.id.btnContainer);
        if (btnContainer != null) {
            // Only the container and actText change; actIcon keeps its state.
            btnContainer.setEnabled(enabled);
            View actText = btnContainer.findViewById(R.id.actText);
            if (actText != null) {
                actText.setEnabled(enabled);
            }
        }
    }

    /**
     * Alias of setRightText(text).
     */
    public void setRightButton(String text) {
        setRightText(text);
    }

    public void setRightButtonText(String text) {
        setRightText(text);
    }

    /**
     * Alias of setRightEnabled(enabled).
     */
    public void setRightButtonEnabled(boolean enabled) {
        setRightEnabled(enabled);
    }
}
