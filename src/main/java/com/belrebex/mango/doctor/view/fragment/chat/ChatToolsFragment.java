/*
 * Chat tools page offering album pick and camera capture, plus drug search, test-value search and
 * health propaganda screens when a patient is supplied. Chosen images reach the host activity as a
 * file path. An album result is resolved to a path, while camera capture writes to a path chosen
 * before launch and kept in localFilePath across instance-state saves. onImageSelect forwards the
 * path only when the file exists and the activity, captured in onAttach, implements
 * OnImgSelectListener.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.util.Phones;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.model.manager.FileManager;
import com.belrebex.mango.doctor.view.activity.find.DrugSearchActivity;
import com.belrebex.mango.doctor.view.activity.find.HealthPropagandaActivity;
import com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity;

import java.io.File;

import javax.inject.Inject;

/**
 * 聊天工具fragment
 */
public final class ChatToolsFragment extends BaseFragment {
    @Bind(R.id.drugSearchBtn) View drugSearchBtn;

    @Bind(R.id.testValueSearchBtn) View testValueSearchBtn;
    @Bind(R.id.helthPropagandaBtn) View helthPropagandaBtn;
    @Inject ChatManager chatManager;

    /**
     * The four request codes, 22 to 25, route results in onActivityResult, so they must stay
     * distinct.
     */
    public static final int REQUEST_CODE_ALBUM = 22; //返回相册图片（请求码）
    public static final int REQUEST_CODE_CAMERA = 23; //返回相机照片（请求码）
    public static final int REQUEST_CODE_DRUG_SEARCH = 24; //返回药品查询（请求码）
    public static final int REQUEST_CODE_TEST_VALUE_SEARCH = 25; //返回检验值查询（请求码）
    private OnImgSelectListener onImgSelectListener;
    /**
     * Holds the path of the last picked image or the pending capture target. It is saved and
     * restored so that a camera result arriving after the fragment is recreated still finds its
     * file.
     */
    private String localFilePath;
    /**
     * Read from the PATIENT argument; when it is absent, the three search and propaganda buttons
     * are hidden.
     */
    private PatientEntity patient;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_chat_tools;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields from the default component each time the fragment is created.
        CDI.getDefaultComponent().inject(this);
        if (savedInstanceState != null) {
            // Restores the capture path so that REQUEST_CODE_CAMERA results survive recreation.
            localFilePath = savedInstanceState.getString("localFilePath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("localFilePath", localFilePath);
    }

    @Override
    public void afterViewCreated(View contentView) {

        Bundle arguments = getArguments();
        if (null != arguments) {
            patient = arguments.getParcelable("PATIENT");
        }
        // Without a patient, only the picture and camera actions remain visible.
        if (patient == null) {
            helthPropagandaBtn.setVisibility(View.GONE);
            drugSearchBtn.setVisibility(View.GONE);
            testValueSearchBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.helthPropagandaBtn) void OnClick_helthPropagandaBtn() {
        // Opened with startActivity, so unlike the two search screens no result returns here.
        startActivity(new Intent(getActivity(), HealthPropagandaActivity.class).putExtra("isFromWhere", 2));
    }

    @OnClick(R.id.drugSearchBtn) void OnClick_drugSearchBtn() {
        // Results for codes 24 and 25 arrive in onActivityResult but are not acted on there.
        startActivityForResult(new Intent(getActivity(), DrugSearchActivity.class), REQUEST_CODE_DRUG_SEARCH);
    }

    @OnClick(R.id.testValueSearchBtn) void OnClick_testValueSearchBtn() {
        startActivityForResult(new Intent(getActivity(), TestValuesSearchActivity.class), REQUEST_CODE_TEST_VALUE_SEARCH);
    }

    /**
     * Uses the same naming as the camera path: the current millisecond count plus .jpg, resolved
     * to a full path by FileManager.
     */
    public static String newImg() {
        return FileManager.getChatImagePath(System.currentTimeMillis() + ".jpg");
    }

    @OnClick(R.id.llpicture) void OnClick_llpicture() {
        // The picker returns the chosen image as a Uri in the result Intent, which
        // onActivityResult turns into a path.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_CODE_ALBUM);

    }

    @OnClick(R.id.llcamera) void OnClick_llcamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The path is fixed before launch because the camera app writes to EXTRA_OUTPUT;
        // onActivityResult then reads it back from localFilePath rather than from the result
        // Intent.
        localFilePath = FileManager.getChatImagePath(System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(localFilePath)));
        startActivityForResult(intent, REQUEST_CODE_CAMERA);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code alone; the existence check in onImageSelect decides
        // whether anything is forwarded.
        switch (requestCode) {
            case REQUEST_CODE_ALBUM:
                // Overwrites localFilePath with the path resolved from the picked image's Intent.
                localFilePath = Phones.getPathFromIntent(data, getActivity());
                onImageSelect();
                break;
            case REQUEST_CODE_CAMERA:
                // Reuses the path set in OnClick_llcamera, possibly restored from saved state.
                onImageSelect();
                break;
            case REQUEST_CODE_DRUG_SEARCH:
                break;
            case REQUEST_CODE_TEST_VALUE_SEARCH:
                break;
        }
    }

    private void onImageSelect() {
        // An empty path or a missing file, for example when no image was written at the capture
        // path, forwards nothing.
        if (!TextUtils.isEmpty(localFilePath) && new File(localFilePath).exists()) {
            Log.i("", "--------获取的图片内容：" + localFilePath);
            if (onImgSelectListener != null) {
                onImgSelectListener.onImageChosen(localFilePath);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Only an activity implementing the interface is captured; otherwise images are resolved
        // but never reported.
        if (activity instanceof OnImgSelectListener) {
            onImgSelectListener = (OnImgSelectListener) activity;
        }
        super.onAttach(activity);
    }

    /**
     * 图片选择中间接口
     */
    public interface OnImgSelectListener {
        void onImageChosen(String filePath);
    }
}
