/*
 * Base fragment that keeps its inflated root view for the fragment's lifetime. onCreateView
 * inflates through onInitView only while rootView is null. onViewCreated binds ButterKnife and
 * calls afterViewCreated once, unless initOnce returns false. The fragment is registered on
 * EventBus from onCreate to onDestroy and posts UIChangeEvent on start, stop and destroy. Both
 * events and tasks use getIdentifier, which borrows a hosting BaseActivity's identifier. onDestroy
 * detaches the root, unbinds, unregisters and resets hasInit.
 */
package com.belrebex.mango.component.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.common.event.CleanUIEvent;
import com.belrebex.mango.common.event.UIChangeEvent;
import com.belrebex.mango.common.thread.task.AsyncTask;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.monitor.AppMonitor;
import com.belrebex.mango.doctor.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Reset only in onDestroy, so view recreation within one fragment life does not repeat setup.
     */
    private boolean hasInit = false;
    /**
     * Kept after onDestroy; onDestroy only detaches it from its parent.
     */
    private View rootView;
    protected String pageName;
    protected String uniqueId;// for submit async task

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(this);
    }

    /**
     * 是否只初始化一次 setupview ,true means once
     * 子类可以有选择性的覆盖此方法
     *
     * @return 默认true
     */
    protected boolean initOnce() {
        return true;
    }

    protected boolean showBack(){
        return  true;
    }

    /**
     * When getContentViewId is 0 or less, this returns the current rootView (null at first);
     * override it to build the view in code.
     */
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int contentViewId = getContentViewId();
        if (contentViewId > 0) {
            rootView = inflater.inflate(contentViewId, container, false);
        }
        return rootView;
    }

    public int getContentViewId() {
        return 0;
    }

    public View getRootView() {
        return rootView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second call returns the cached root without inflating again.
        if (rootView == null) {
            rootView = onInitView(inflater, container, savedInstanceState);
            if (rootView != null) {
                // Only visibility is set, with no click listener, unlike BaseActivity.
                initLeftBackBtn(rootView);
            }
        }
        return rootView;
    }

    public void setTitle(CharSequence title){
        // Dereferences rootView, so call it only after onCreateView has produced a root.
        View tv = rootView.findViewById(R.id.titleText);
        if (tv != null){
            ((TextView)tv).setText(title);
        }
    }

    public void setTitle(int resId){
        View tv = rootView.findViewById(R.id.titleText);
        if (tv != null){
            ((TextView)tv).setText(resId);
        }
    }

    private void initLeftBackBtn(View rootView) {
        View backButton = rootView.findViewById(R.id.leftBackBtn);
        if (backButton != null){
            if (showBack()){
                backButton.setVisibility(View.VISIBLE);
            }else{
                backButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // With the default initOnce, only the first call runs, including super.onViewCreated. With
        // initOnce false, every call runs.
        if (!initOnce() || !hasInit) {
            hasInit = true;
            super.onViewCreated(view, savedInstanceState);
            bindView(view);
            // Passes rootView, which is the same view onCreateView returned.
            afterViewCreated(rootView);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page tracking uses the simple class name, for example "MyFragment".
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    protected String getPageName() {
        if (pageName == null){
            pageName = getClass().getSimpleName();
        }
        return pageName;
    }

    @Override
    public void onStart() {
        super.onStart();
        postUIChangeEvent(UIChangeEvent.PHASE_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unlike BaseActivity, STOP is posted after the framework stop.
        postUIChangeEvent(UIChangeEvent.PHASE_STOP);
    }

    @Override
    public void onDestroy() {
        postUIChangeEvent(UIChangeEvent.PHASE_DESTROY);
        super.onDestroy();
        // Detaches the kept root view from any container still holding it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        // Unbinding happens here rather than in onDestroyView because the root view and its
        // bindings outlive view recreation.
        ButterKnife.unbind(this);
        EventBus.unregister(this);
        AppMonitor.watch(this);

        // Lets a later onViewCreated on this instance run setup again.
        hasInit = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A no-op here, unlike BaseActivity, which finishes; subclasses override to react.
     */
    public void onEventMainThread(CleanUIEvent e) {

    }

    protected void postUIChangeEvent(int phase){
        EventBus.post(new UIChangeEvent(phase,getIdentifier()));
    }

    public String getIdentifier() {
        // Cached on the first call. If that call comes before attachment, getActivity is null and
        // the fragment's class name sticks.
        if (uniqueId == null){
            FragmentActivity activity = getActivity();
            if (activity instanceof  BaseActivity){
                // Shares the activity's group, so fragment tasks and events are tagged as the
                // activity's.
                uniqueId = ((BaseActivity)activity).getIdentifier();
            }else{
                uniqueId = getClass().getName();
            }
        }
        return uniqueId;
    }

    protected void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    protected String getStringExtra(String key) {
        Bundle arguments = getArguments();
        // Null when there are no arguments or the key is absent.
        return arguments != null ? arguments.getString(key) : null;
    }

    /**
     * 启一个异步任务
     *
     * @param task
     */
    protected void submitTask(Runnable task) {
        AsyncTask.newTask(task).setName("TASK_" + System.currentTimeMillis()).setGroup(getIdentifier())
        .setExclusive(false).submit();
    }

    /**
     * 启一个异步任务
     *
     * @param callback
     */
    protected <Result> AsyncTask<Result> submitTask(Callback<Result> callback) {
        // Returns whatever submit() gives back, with a millisecond-based name as in BaseActivity.
        return AsyncTask.newTask(callback, callback).setName("TASK_" + System.currentTimeMillis()).setGroup(getIdentifier())
                .setExclusive(false).submit();
    }

    /**
     * 启一个命名的异步任务; a mode of 1 makes it exclusive, so it is not started again while the
     * same task of this fragment is still running.
     */
    protected <Result> AsyncTask<Result> submitTask(String taskName, int mode, Callback<Result> callback) {
        return AsyncTask.newTask(callback, callback).setName(taskName).setGroup(getIdentifier())
                .setExclusive(mode == 1).submit();
    }


    /**
     * Called from onViewCreated with rootView, at most once per fragment life when initOnce is
     * true.
     */
    public abstract void afterViewCreated(View rootView);

    /**
     * 点击整个文本后面区域
     * @param actBtn
     */
    protected void onRightLayoutClick(View actBtn) {
    }

    /**
     * 初始化文本后面容器
     *
     * @return
     */
    protected View initRightBtnArea(int layoutRes) {
        // Requires a root view. Clicks go straight to onRightLayoutClick with btnContainer as the
        // view.
        ViewGroup btnContainer = (ViewGroup) getRootView().findViewById(R.id.btnContainer);
        View btn = null;
        if (btnContainer != null) {
            btnContainer.setVisibility(View.VISIBLE);
            btn = LayoutInflater.from(getActivity()).inflate(layoutRes, null);
            btnContainer.addView(btn);
            btnContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightLayoutClick(view);
                }
            });
        }
        return btn;
    }

    protected View initRightBtnArea(CharSequence text) {
        // -1 means no icon.
        return initRightBtnArea(text,-1);
    }
    protected View initRightBtnArea(CharSequence text,int res){
        // Used without a null check, so the root must contain btnContainer.
        View rightBtnArea = initRightBtnArea(R.layout.item_common_headbar_item_right_btn);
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
        // Updates the first actText under the root view and does nothing if none exists.
        View viewById = getRootView().findViewById(R.id.actText);
        if (viewById != null){
            ((TextView)viewById).setText(text);
        }
    }



}
