/*
 * Drug search screen with two lists: a list of past searches shown while the search box is empty,
 * and a paged result list shown while it holds text. Each text change either resets the screen to
 * history, or clears the results and loads page 0 for the new keyword. Pulling up loads further
 * pages using pageIndex, which the search callback advances. Clicking an entry opens its drug page
 * in a web view and records it into history, which is then reloaded. Background work is submitted
 * as the numbered callback classes, which read and write this activity's package-private fields
 * directly.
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
import com.belrebex.mango.doctor.model.entity.DrugSearchEntity;
import com.belrebex.mango.doctor.model.manager.DrugManager;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.adapter.find.DrugHisListAdapter;
import com.belrebex.mango.doctor.view.adapter.find.DrugListAdapter;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

import javax.inject.Inject;

public final class DrugSearchActivity extends BaseSwipeActivity implements AdapterView.OnItemClickListener {

    /*--------------------------------- Fields ---------------------------------*/

    String keyword;
    /**
     * Next page to request on pull-up. The search callback resets it to 0 for a fresh search and
     * adds one for each non-empty page.
     */
    int pageIndex;
    /**
     * The ListView inside resultListView; it carries the item click listener, the adapter and
     * emptyView2.
     */
    ListView resultList;
    DrugListAdapter resultAdapter;
    InputMethodManager inputMethodManager;
    /**
     * Filled from saved searches by the history callback, which swaps in new data or clears it.
     */
    DrugHisListAdapter historyAdapter;

    /**
     * Set by DrugSearchActivity_MembersInjector.injectMembers from its provider.
     */
    @Inject
    DrugManager drugManager;

    @Bind(R.id.etSearch)
    EditText searchEdit;

    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView resultListView;

    @Bind(R.id.historyListView)
    ListView historyListView;

    @Bind(R.id.emptyView)
    View emptyView;

    @Bind(R.id.emptyView2)
    View emptyView2;

    @Bind(R.id.cancleBtn)
    View cancelButton;

    @Bind(R.id.loadingView)
    View loadingView;

    /*--------------------------------- Override Methods ---------------------------------*/

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_drug_search;
    }

    @Override
    public void initViews() {
        // Injection runs first so drugManager is set before loadHistory below submits work that
        // uses it.
        CDI.getDefaultComponent().inject(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        resultList = resultListView.getRefreshableView();
        resultAdapter = new DrugListAdapter(this);
        // Both pull gestures start disabled with scroll loading on; the refresh listener maps
        // pull-up to the page in pageIndex.
        resultListView.setPullRefreshEnabled(false);
        resultListView.setPullLoadEnabled(false);
        resultListView.setScrollLoadEnabled(true);
        // The history list gets the same listener, and onItemClick handles a non-null entity from
        // either list in the same way.
        resultList.setOnItemClickListener(this);
        resultListView.getRefreshableView().setAdapter(resultAdapter);
        resultListView.setOnRefreshListener(new DrugSearchActivity$1(this));

        // emptyView starts hidden; the history callback sets it as the history list's empty view
        // when no searches are saved.
        emptyView.setVisibility(View.GONE);
        historyAdapter = new DrugHisListAdapter(this);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(this);
        // The history list is filled once at startup; later reloads follow recording or clearing a
        // search.
        loadHistory();
    }

    // Loads the saved search history into the history list
    void loadHistory() {
        submitTask(new DrugSearchActivity$2(this));
    }

    void loadDrugs(final int page) {
        submitTask(new DrugSearchActivity$3(this, page));
    }

    void saveHistory(DrugSearchEntity entity) {
        submitTask(new DrugSearchActivity$4(this, entity));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        DrugSearchEntity entity = (DrugSearchEntity) adapterView.getItemAtPosition(i);
        // A position with no entity opens the confirmation for clearing the whole history instead
        // of navigating.
        if (entity != null) {
            Intent intent = new Intent(this, ActiveWebViewActivity.class);
            intent.putExtra("WEB_URL", H5Urls.DRUG.getUrl(entity.getDrugId()));
            intent.putExtra("WEB_TITLE", entity.getSearchName());
            startActivity(intent);
            // The entity is recorded after the web screen is started; the recording task then
            // reloads the history.
            saveHistory(entity);
            // Uses the clicked row's window token to hide the keyboard.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            // Confirming runs clearHistory through the positive-button listener; cancelling only
            // dismisses the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("提示")//设置对话框标题
                    .setMessage("确认清除历史搜索记录?")//设置显示的内容
                    .setPositiveButton("确定", new DrugSearchActivity$6(this))//添加确定按钮
                    .setNegativeButton("取消", new DrugSearchActivity$5(this)).show();//添加取消
        }
    }

    void clearHistory() {
        submitTask(new DrugSearchActivity$7(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.cancleBtn)
    void clearSearchText() {
        // Setting empty text fires onSearchTextChanged, which hides the results and shows the
        // history state.
        searchEdit.setText("");
    }

    /*--------------------------------- Callback Methods ---------------------------------*/

    @OnTextChanged(R.id.etSearch)
    void onSearchTextChanged(CharSequence text, int start, int before, int count) {
        // Reads the whole box rather than the changed span, so keyword always matches the visible
        // text.
        keyword = searchEdit.getText().toString();
        // Empty text hides the cancel button, results, loading view and emptyView2, and gives
        // history emptyView as its empty view.
        if (TextUtils.isEmpty(keyword)) {
            cancelButton.setVisibility(View.GONE);
            emptyView2.setVisibility(View.GONE);
            resultListView.setVisibility(View.GONE);
            historyListView.setEmptyView(emptyView);
            loadingView.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.VISIBLE);
            historyListView.setEmptyView(null);
            historyListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            // Rows are cleared right away, before page 0 returns; the page-0 callback clears again
            // before adding.
            resultAdapter.clear();
            loadDrugs(0);
        }
    }

}
