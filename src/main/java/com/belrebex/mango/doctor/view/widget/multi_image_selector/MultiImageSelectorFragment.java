/*
 * Shows the device's photos in a three-column grid and reports taps to the host activity through
 * Callback. A camera cell can lead the grid. onCreate reads the mode, limit, camera flag and
 * preset selection from the arguments. onCreateView builds the grid and its adapter, and
 * onActivityCreated starts a background media-store query whose result is swapped into the images
 * list on the main thread. The adapter reads the shared images and selected lists and the
 * showCamera flag, so position 0 is the camera cell only while that flag is on. A camera tap
 * records cameraFile before starting the capture screen; onActivityResult then hands that file
 * over or deletes it if it exists, and the path survives re-creation through the saved state.
 */
package com.belrebex.mango.doctor.view.widget.multi_image_selector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.model.manager.FileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's photos, newest first, with a camera cell in front. In single-select mode a
 * tap picks the photo at once; in multi-select mode taps mark and unmark photos up to the maximum
 * count. Every choice goes to the activity, which implements Callback. Arguments: "multi_select"
 * (default true), "max_select_count" (default 9), "default_result" (preselected paths),
 * "show_camera" (default true).
 */
public class MultiImageSelectorFragment extends Fragment {

    /**
     * The host activity hears the choices.
     */
    public interface Callback {
        /**
         * Called only when multiSelect is false; the tap changes neither the selected list nor the
         * grid.
         */
        void onSingleImageSelected(String path);

        /**
         * Called after path has been added to the selected list, which stops growing at a positive
         * maxCount.
         */
        void onImageSelected(String path);

        /**
         * Called after a second tap in multi-select mode has removed path from the selected list.
         */
        void onImageUnselected(String path);

        /**
         * Receives cameraFile only after a RESULT_OK result, and only if the file exists at that
         * point.
         */
        void onCameraImageTaken(File file);
    }

    /**
     * Argument keys read in onCreate. A max count of zero or less turns the limit off in
     * onImageClick.
     */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "multi_select";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_result";

    /**
     * Only results with this request code are handled in onActivityResult; all others are passed
     * over.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int COLUMNS = 3;
    /**
     * Half-transparent black (alpha 0x88), drawn as the background of a chosen cell's overlay.
     */
    private static final int SELECTED_MASK_COLOR = 0x88000000;
    private static final String CAMERA_TEXT = "拍摄照片";

    /**
     * All shown photo paths, newest first, replaced only on the main thread by loadImages. While
     * the camera cell is shown, index i sits at grid position i + 1.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Paths chosen in multi-select mode, in tap order. The list is seeded from the preset argument
     * and checked by the adapter on every bind.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * Posts the loaded list back to the main thread, where the adapter reads the lists.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null when the activity does not implement Callback, or after onDetach; photo taps are
     * ignored then.
     */
    private Callback callback;
    private boolean multiSelect = true;
    private boolean showCamera = true;
    private int maxCount = MultiImageSelectorActivity.DEFAULT_MAX_SELECT_COUNT;
    private GridView gridView;
    private ImageAdapter adapter;
    /**
     * Target file of the last capture request. It is kept in the saved state so a re-created
     * fragment can still match the result.
     */
    private File cameraFile;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof Callback) {
            callback = (Callback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onImageClick and onActivityResult check for null, so no choice reaches a detached
        // activity.
        callback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            multiSelect = args.getBoolean(EXTRA_SELECT_MODE, true);
            maxCount = args.getInt(EXTRA_SELECT_COUNT, MultiImageSelectorActivity.DEFAULT_MAX_SELECT_COUNT);
            showCamera = args.getBoolean(EXTRA_SHOW_CAMERA, true);
            ArrayList<String> preset = args.getStringArrayList(EXTRA_DEFAULT_SELECTED_LIST);
            // The preset is used only in multi-select mode; in single-select mode selected stays
            // empty.
            if (multiSelect && preset != null) {
                selected.addAll(preset);
            }
        }
        // Restores the pending capture path written by onSaveInstanceState, so a result that
        // arrives after re-creation still finds the file.
        if (savedInstanceState != null && savedInstanceState.containsKey("camera_file")) {
            cameraFile = new File(savedInstanceState.getString("camera_file"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // 2dp converted to pixels, e.g. 4px at density 2.0; the cast truncates any fraction.
        int spacing = (int) (2 * context.getResources().getDisplayMetrics().density);
        gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        // Columns stretch to fill the row, and getView uses the resulting column width as the cell
        // height.
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setBackgroundColor(Color.BLACK);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the camera cell shown, position 0 is the camera and photo positions are
                // shifted by one; getItem applies the same shift.
                if (showCamera && position == 0) {
                    openCamera();
                } else {
                    onImageClick(adapter.getItem(position));
                }
            }
        });
        return gridView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits until the activity exists, because loadImages needs its application
        // context and returns without one.
        loadImages();
    }

    /**
     * Reads the image paths from the media store in the background.
     */
    private void loadImages() {
        // With no attached activity there is no query, and the grid keeps only the camera cell, if
        // any.
        final Context context = getActivity() != null ? getActivity().getApplicationContext() : null;
        if (context == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Asks only for the path and date columns, sorted by DATE_ADDED descending so
                    // the newest photo comes first.
                    cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                    if (cursor != null) {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // A missing DATA column (index -1) ends the loop at once, and rows whose
                        // file no longer exists on disk are skipped.
                        while (index >= 0 && cursor.moveToNext()) {
                            String path = cursor.getString(index);
                            if (path != null && new File(path).exists()) {
                                paths.add(path);
                            }
                        }
                    }
                } catch (RuntimeException ignored) {
                    // No media store access: the grid keeps only the camera cell.
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // The list is built on the worker and swapped in on the main thread, so images
                // only changes where the adapter reads it. adapter is null if the view was never
                // created.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        images.clear();
                        images.addAll(paths);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }, "MultiImageSelector").start();
    }

    private void onImageClick(String path) {
        // A null path comes from the camera position. With no callback the tap does nothing and
        // the selection stays as it was.
        if (path == null || callback == null) {
            return;
        }
        if (!multiSelect) {
            callback.onSingleImageSelected(path);
            return;
        }
        // Toggles by value: a tap on a chosen photo removes it, so a tap never adds a path that is
        // already in the list.
        if (selected.contains(path)) {
            selected.remove(path);
            callback.onImageUnselected(path);
        } else {
            // The limit applies only to adding. With maxCount 3 and three chosen, a fourth photo
            // shows a toast and nothing changes, while a tap on a chosen one still removes it.
            if (maxCount > 0 && selected.size() >= maxCount) {
                Toast.makeText(getActivity(), "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
            callback.onImageSelected(path);
        }
        // Redraws the grid so each cell's mask and mark follow the new selection.
        adapter.notifyDataSetChanged();
    }

    private void openCamera() {
        // With no image directory, no file name is made and the camera is not opened.
        File dir = FileManager.getImageDir();
        if (dir == null) {
            Toast.makeText(getActivity(), "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        // A time-stamped name gives each capture its own file. It is stored before the intent
        // starts so onActivityResult can find it.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera app writes the full-size photo to this file instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "没有可用的相机", Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // The photo is handed over only when the camera reported RESULT_OK and the file is really
        // there; with no callback the file is kept but not reported.
        if (resultCode == Activity.RESULT_OK && cameraFile != null && cameraFile.exists()) {
            if (callback != null) {
                callback.onCameraImageTaken(cameraFile);
            }
        } else if (cameraFile != null && cameraFile.exists()) {
            // Nothing was taken: the empty file goes away.
            cameraFile.delete();
        }
    }

    /**
     * Maps grid positions onto the images list, plus a leading camera cell while showCamera is
     * true. For example, 5 photos give 6 cells, and position 3 shows images.get(2).
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            if (showCamera) {
                return position == 0 ? null : images.get(position - 1);
            }
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep the camera TextView and the photo Cells from being recycled into
            // each other's positions.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are as tall as a column is wide. Before the first layout the parent's width
            // divided by three is used, and wrap_content when that is 0 too.
            int size = gridView != null && gridView.getColumnWidth() > 0 ? gridView.getColumnWidth()
                    : parent.getWidth() / COLUMNS;
            if (getItemViewType(position) == 0) {
                TextView cameraView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                cameraView.setText(CAMERA_TEXT);
                cameraView.setGravity(Gravity.CENTER);
                cameraView.setTextColor(Color.WHITE);
                cameraView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cameraView.setBackgroundColor(0xFF333333);
                cameraView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size > 0 ? size : AbsListView.LayoutParams.WRAP_CONTENT));
                return cameraView;
            }
            Cell cell = convertView instanceof Cell ? (Cell) convertView : new Cell(parent.getContext());
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size > 0 ? size : AbsListView.LayoutParams.WRAP_CONTENT));
            String path = getItem(position);
            // The check state is recomputed from selected on each bind, so a recycled cell does
            // not keep another photo's mark.
            cell.bind(path, selected.contains(path), multiSelect);
            return cell;
        }
    }

    /**
     * A photo cell: the thumbnail, and in multi-select mode a dark mask with a check mark when it
     * is chosen.
     */
    private static class Cell extends FrameLayout {
        private final ImageView imageView;
        private final TextView checkView;
        /**
         * Last bound path; it lets bind skip reloading when a recycled cell gets the same photo
         * again.
         */
        private String path;

        Cell(Context context) {
            super(context);
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            checkView = new TextView(context);
            checkView.setTextColor(Color.WHITE);
            checkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // The mark sits in the top-end corner while the TextView covers the whole cell, so its
            // background acts as the selection mask.
            checkView.setGravity(Gravity.TOP | Gravity.END);
            int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
            checkView.setPadding(padding, padding, padding, padding);
            addView(checkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        void bind(String path, boolean checked, boolean multiSelect) {
            // Reloads only when the path changes; a null path leaves the old image in place.
            if (path != null && !path.equals(this.path)) {
                this.path = path;
                // Uses the shared display loader when one is set; otherwise the image view loads
                // the file uri itself.
                if (ImageLoaders.displayLoader != null) {
                    ImageLoaders.displayLoader.displayImage(imageView, new File(path));
                } else {
                    imageView.setImageURI(Uri.fromFile(new File(path)));
                }
            }
            // In single-select mode the overlay is hidden, so no mark or mask is drawn.
            if (multiSelect) {
                checkView.setVisibility(VISIBLE);
                checkView.setText(checked ? "✔" : "○");
                checkView.setBackgroundColor(checked ? SELECTED_MASK_COLOR : Color.TRANSPARENT);
            } else {
                checkView.setVisibility(GONE);
            }
        }
    }
}
