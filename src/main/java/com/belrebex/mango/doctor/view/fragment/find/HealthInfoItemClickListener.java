/*
 * Opens a tapped health article in ActiveWebViewActivity. It passes the article URL built from the
 * article's id, the fragment's category name as the title, and a flag that asks for a token.
 */
package com.belrebex.mango.doctor.view.fragment.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrebex.mango.component.h5.H5Urls;
import com.belrebex.mango.doctor.model.domain.find.HealthTitleBean;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;

class HealthInfoItemClickListener implements AdapterView.OnItemClickListener {
    final HealthInfoFragment fragment;

    HealthInfoItemClickListener(final HealthInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        Object item = adapterView.getItemAtPosition(position);
        // Rows that do not hold a HealthTitleBean, such as the footer line the fragment adds, are
        // ignored.
        if (!(item instanceof HealthTitleBean)) {
            return;
        }
        HealthTitleBean bean = (HealthTitleBean) item;
        Intent intent = new Intent(this.fragment.getActivity(), ActiveWebViewActivity.class);
        intent.putExtra("WEB_URL", H5Urls.HEALTH_HEALTHPROPAGANDA.getUrl(bean.getId()));
        // The title comes from the category, not the article, so every article in this list opens
        // under the same title.
        intent.putExtra("WEB_TITLE", this.fragment.categoryName);
        intent.putExtra("WEB_NEED_TOKEN", true);
        this.fragment.startActivity(intent);
    }
}
