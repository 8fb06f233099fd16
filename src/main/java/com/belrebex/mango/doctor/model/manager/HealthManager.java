/*
 * Fetches health article titles and categories from the server through execute; the manager keeps
 * no state of its own.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.model.domain.find.HealthCategoryBean;
import com.belrebex.mango.doctor.model.domain.find.HealthTitleBean;

import java.util.List;

import javax.inject.Inject;

/**
 * 健学宝典（头条）
 */
@PerActivity
public final class HealthManager {

    @Inject
    public HealthManager() {
    }

    public ApiResult<List<HealthTitleBean>> searchHealthTitles(String categoryId, int offset) {
        // Blocking call. categoryId and offset go to the server unchanged.
        return Apis.GET_HEALTH_TITLES.execute(categoryId, offset);
    }

    public ApiResult<List<HealthCategoryBean>> listHealthCategories() {
        // Takes no parameters and returns the category list in the server's ApiResult.
        return Apis.GET_HEALTH_CATEGORIES.execute();
    }
}
