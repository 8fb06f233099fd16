/*
 * Search screen for test values that switches between a history list and a paged result list as
 * the user types. A non-empty keyword hides history, shows the loading view and requests page 0 of
 * results. Empty text hides the results and lets the history list use its empty placeholder.
 * Tapping a row opens the entity in a web view, records it in history and hides the keyboard. A
 * row with no entity instead offers to clear history. Every load, save and clear runs as a
 * submitted task whose callback updates the shared fields and adapters.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belrebex.mango.component.base.BaseSwipeActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.h5.H5Urls;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.TestValuesSearchEntity;
import com.belrebex.mango.doctor.model.manager.TestValuesManager;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.adapter.find.TestValuesHisListAdapter;
import com.belrebex.mango.doctor.view.adapter.find.TestValuesListAdapter;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

import javax.inject.Inject;

public final class TestValuesSearchActivity extends BaseSwipeActivity implements AdapterView.OnItemClickListener {
    @Inject TestValuesManager testValuesManager;

    @Bind(R.id.etSearch) EditText searchEdit;
    @Bind(R.id.pullToRefreshListView) PullToRefreshListView refreshListView;
    @Bind(R.id.historyListView) ListView historyListView;
    @Bind(R.id.loadingView) View loadingView;
    @Bind(R.id.emptyView) View emptyView;
    @Bind(R.id.emptyView2) View emptyView2;
    @Bind(R.id.cancleBtn) View cancelButton;

    /**
     * The list inside refreshListView. It is set in initViews and is null until then.
     */
    ListView resultListView;

    TestValuesListAdapter resultAdapter;
    TestValuesHisListAdapter historyAdapter;

    /**
     * The last text read from the search field, which the results task encodes.
     */
    String keyword;
    InputMethodManager inputMethodManager;
    /**
     * Next page to request. It is reset to 0 and raised by the results task after each non-empty
     * page.
     */
    int page;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_test_value_search;
    }

    @Override
    public void initViews() {
        // Injection must run before loadHistory below, because the history task reads
        // testValuesManager.
        CDI.getDefaultComponent().inject(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        resultListView = refreshListView.getRefreshableView();
        resultAdapter = new TestValuesListAdapter(this);
        // Only scroll loading starts enabled. Pull refresh and pull load are off, and the results
        // task turns pull load off again when a load returns nothing.
        refreshListView.setPullRefreshEnabled(false);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        // The activity is the item listener for both lists, so onItemClick handles result rows and
        // history rows alike.
        resultListView.setOnItemClickListener(this);
        refreshListView.getRefreshableView().setAdapter(resultAdapter);
        refreshListView.setOnRefreshListener(new TestValuesSearchActivity$1(this));
        emptyView.setVisibility(View.GONE);

        historyAdapter = new TestValuesHisListAdapter(this);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(this);

        loadHistory();
    }

    void loadHistory() {
        submitTask(new TestValuesSearchActivity$2(this));
    }

    void loadResults(final int page) {
        submitTask(new TestValuesSearchActivity$3(this, page));
    }

    void saveHistory(final TestValuesSearchEntity entity) {
        submitTask(new TestValuesSearchActivity$4(this, entity));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from whichever list was tapped, through that list's adapter.
        TestValuesSearchEntity entity = (TestValuesSearchEntity)parent.getItemAtPosition(position);
        if (entity != null) {
            Intent intent = new Intent(this, ActiveWebViewActivity.class);
            intent.putExtra("WEB_URL", H5Urls.TV.getUrl(entity.getId()));
            intent.putExtra("WEB_TITLE", entity.getName());
            startActivity(intent);
            // Saving submits a task that reloads history when it finishes.
            saveHistory(entity);
            // The window token of the tapped row is used to dismiss the soft keyboard.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            return;
        }

        // A row without an entity asks whether the search history should be cleared
        new AlertDialog.Builder(this)
                .setTitle("提示").setMessage("确认清除历史搜索记录?")
                .setPositiveButton("确定", new TestValuesSearchActivity$6(this))
                .setNegativeButton("取消", new TestValuesSearchActivity$5(this)).show();
    }

    void clearHistory() {
        submitTask(new TestValuesSearchActivity$7(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnTextChanged(R.id.etSearch)
    void onSearchTextChanged(CharSequence s, int start, int before, int count) {
        // The whole field is reread on each change rather than using s, so keyword always holds
        // the full current text.
        keyword = searchEdit.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            cancelButton.setVisibility(View.GONE);
            emptyView2.setVisibility(View.GONE);
            refreshListView.setVisibility(View.GONE);
            historyListView.setEmptyView(emptyView);
            loadingView.setVisibility(View.GONE);
            return;
        }
        cancelButton.setVisibility(View.VISIBLE);
        refreshListView.setVisibility(View.VISIBLE);
        // Detaching the empty view stops the history list from toggling emptyView while results
        // are on screen.
        historyListView.setEmptyView(null);
        historyListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Clearing right away removes old rows before page 0 returns. Page 0 also clears again
        // when it arrives.
        resultAdapter.clear();
        loadResults(0);
    }

    @OnClick(R.id.cancleBtn)
    void onClearClick() {
        // Setting empty text fires onSearchTextChanged, which takes the empty-keyword branch.
        searchEdit.setText("");
    }
}
