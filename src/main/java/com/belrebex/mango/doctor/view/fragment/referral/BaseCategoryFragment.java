package com.belrebex.mango.doctor.view.fragment.referral;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.belrebex.mango.component.base.BaseFragment;

/**
 * A page of ReferralCategoryActivity: one list of referral items (normal or expert outpatients,
 * checkups, examinations). A host that implements Listener hears when a page is created, attached
 * and detached, and asks the page for its list to know whether it can still scroll up.
 */
public abstract class BaseCategoryFragment extends BaseFragment {

    /**
     * Told about each page's life so the host can track the pages that are attached.
     */
    public interface Listener {
        void onFragmentCreated(BaseCategoryFragment fragment);

        void onFragmentAttached(BaseCategoryFragment fragment);

        void onFragmentDetached(BaseCategoryFragment fragment);
    }

    private Listener listener;

    /**
     * The list of this page; null until the view is bound.
     */
    public abstract ListView getListView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements Listener is told; any other host is ignored.
        if (context instanceof Listener) {
            listener = (Listener) context;
            listener.onFragmentAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener != null) {
            listener.onFragmentCreated(this);
        }
    }

    @Override
    public void onDetach() {
        if (listener != null) {
            listener.onFragmentDetached(this);
            listener = null;
        }
        super.onDetach();
    }
}
