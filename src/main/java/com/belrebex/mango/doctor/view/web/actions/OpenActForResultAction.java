/*
 * Pairs building an Intent to launch an activity with handling that activity's result.
 */
package com.belrebex.mango.doctor.view.web.actions;

import android.content.Context;
import android.content.Intent;

public interface OpenActForResultAction {

    Intent getIntent(Context context);

    void onActResult(Context context, int resultCode, Intent data);
}
