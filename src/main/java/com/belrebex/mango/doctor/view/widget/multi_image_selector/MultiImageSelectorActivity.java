/*
 * Hosts MultiImageSelectorFragment and returns the chosen image paths to the caller as a string
 * ArrayList under "default_result". The static start methods set "multi_select", optionally
 * "max_select_count", and a preselection under that same "default_result" key. initViews reads
 * these extras, seeds selectedPaths in multi-select mode, and passes every extra on to the
 * fragment. The fragment's callbacks then update selectedPaths. In multi-select mode the right
 * button shows the count and finishes the activity, while a single pick or a camera photo finishes
 * it at once. Back sets RESULT_CANCELED.
 */
package com.belrebex.mango.doctor.view.widget.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiImageSelectorActivity extends BaseActivity implements MultiImageSelectorFragment.Callback {

    /**
     * Used when the extra is absent, and also substituted when a caller passes a maxCount of 0.
     */
    public static final int DEFAULT_MAX_SELECT_COUNT = 9;

    /**
     * Extra key for the right button label. initViews falls back to a default label when this is
     * null or empty.
     */
    public static final String RIGHT_BTN_TEXT = "right_btn_text";
    /**
     * Selected paths in the order they were picked. It is an ArrayList because
     * putStringArrayListExtra requires one.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private String rightBtnText;
    private boolean multiSelect = true;
    private int maxSelectCount = DEFAULT_MAX_SELECT_COUNT;

    /**
     * No max count is set here, so initViews falls back to DEFAULT_MAX_SELECT_COUNT.
     */
    public static void startSingleSelect(int requestCode, Activity activity) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("multi_select", false);
        activity.startActivityForResult(intent, requestCode);
    }


    public static void startMultiSelect(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("multi_select", true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startMultiSelect(Activity activity, int requestCode, int maxCount) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("multi_select", true);
        // For example, maxCount 0 is stored as 9, and any other value is passed through unchanged.
        intent.putExtra("max_select_count", maxCount == 0 ? DEFAULT_MAX_SELECT_COUNT : maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startMultiSelect(Activity activity, int requestCode, int maxCount, ArrayList<String> defaultResult) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("multi_select", true);
        intent.putExtra("max_select_count", maxCount == 0 ? DEFAULT_MAX_SELECT_COUNT : maxCount);
        // This uses the same key as the result, so a list from an earlier result can be passed
        // back in to restore that selection.
        intent.putExtra("default_result", defaultResult);
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    public static List<String> getResultPaths(Intent intent) {
        // A null intent gives an empty list. An intent without the extra makes
        // getStringArrayListExtra return null.
        return intent == null ? Collections.<String> emptyList() :
                intent.getStringArrayListExtra("default_result");
    }

    public static String getFirstResult(Intent intent) {
        if (intent != null) {
            // Returns an empty string when there is no intent, no list, or an empty list.
            List<String> paths = intent.getStringArrayListExtra("default_result");
            if (paths != null && paths.size() > 0) {
                return paths.get(0);
            }
        }
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multil_image_selector;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        rightBtnText = intent.getStringExtra(RIGHT_BTN_TEXT);
        // Defaults to 9 when the extra is missing, for example after startSingleSelect or the
        // two-argument startMultiSelect.
        maxSelectCount = intent.getIntExtra("max_select_count", DEFAULT_MAX_SELECT_COUNT);
        multiSelect = intent.getBooleanExtra("multi_select", true);

        ArrayList<String> defaultResult = intent.getStringArrayListExtra("default_result");
        // A preselection is ignored in single-select mode, so selectedPaths starts empty there.
        if (multiSelect && defaultResult != null) {
            selectedPaths.addAll(defaultResult);
        }

        if (Strings.isEmpty(rightBtnText)) {
            rightBtnText = "完成";
        }

        // The fragment receives the full extras bundle, so it sees the same mode, max count and
        // preselection.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.image_grid, Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), intent.getExtras())).commit();
        setRightButton(rightBtnText);

        updateTitle();
    }

    private void updateTitle() {
        // For example, with 3 paths selected and a max of 9 the label becomes the base text
        // followed by "(3/9)". With nothing selected the button shows only the base text and is
        // disabled.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            setRightButtonText(rightBtnText + "(" + selectedPaths.size() + "/" + maxSelectCount + ")");
            setRightButtonEnabled(true);
        } else {
            setRightButtonText(rightBtnText);
            setRightButtonEnabled(false);
        }
    }

    @Override
    public void onBackEvent(View v) {
        setResult(RESULT_CANCELED);
        super.onBackEvent(v);
    }

    @Override
    protected void onRightLayoutClick(View view) {
        // With an empty selection the click does nothing, even if the button was somehow enabled.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            Intent data = new Intent();
            data.putStringArrayListExtra("default_result", selectedPaths);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onSingleImageSelected(String path) {
        Intent data = new Intent();
        // The path is appended to selectedPaths, which is empty in single-select mode, so the
        // result holds just this path.
        selectedPaths.add(path);
        data.putStringArrayListExtra("default_result", selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageSelected(String path) {
        // Duplicate paths are ignored. maxSelectCount is not checked here; the count is only
        // displayed by updateTitle.
        if (!selectedPaths.contains(path)) {
            selectedPaths.add(path);
        }
        updateTitle();
    }

    @Override
    public void onImageUnselected(String path) {
        selectedPaths.remove(path);
        updateTitle();
    }

    @Override
    public void onCameraImageTaken(File file) {
        // A null file leaves the activity open. Otherwise the photo path is appended to any
        // earlier picks and the whole list is returned.
        if (file != null) {
            Intent data = new Intent();
            selectedPaths.add(file.getAbsolutePath());
            data.putStringArrayListExtra("default_result", selectedPaths);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
