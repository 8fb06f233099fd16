/*
 * Renders a patient's archive records as list rows of four kinds: normal records, referral
 * records, a gap spacer and an end marker. The kind is picked from each entity's local id and
 * record type. createView inflates a layout for the kind and stores a ViewHolder in the view's
 * tag, and bindView then fills that holder. Both record kinds share bindDateInfo for the date
 * column and updateItemMargin for the divider indent. Normal rows also show text, one audio clip
 * and a photo grid; audio that is not on disk is downloaded on tap. Date texts, day flags,
 * resolved audio files and durations are memoized per timestamp or path for the adapter's
 * lifetime.
 */
package com.belrebex.mango.doctor.view.adapter.patient;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.base.BaseMangoAdapter;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.http.download.DownloadProxy;
import com.belrebex.mango.component.http.download.DownloadResult;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.component.util.PhoneMedia;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.component.util.VoiceUtils;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientArchiveEntity;
import com.belrebex.mango.doctor.model.manager.FileManager;
import com.belrebex.mango.doctor.view.widget.AudioDisplayView;
import com.belrebex.mango.doctor.view.widget.FilePickGridLayout;
import com.belrebex.mango.doctor.view.widget.GalleryPickGridLayout;
import com.belrebex.mango.doctor.view.widget.imgpreview.ImagePreview;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PatientArchiveListAdapter extends BaseMangoAdapter<PatientArchiveEntity> {
    /**
     * Sentinel local ids: an entity whose getLocalId equals one of these is a placeholder row, not
     * a record. GAP_LOCAL_ID is Long.MIN_VALUE and NO_DATA_LOCAL_ID is one above it, so neither
     * can collide with the other.
     */
    public static final long NO_DATA_LOCAL_ID = Long.MIN_VALUE + 1;
    public static final long GAP_LOCAL_ID = Long.MIN_VALUE;
    /**
     * Ids given to the end and gap rows in createView, so code holding the list can find those
     * rows by id.
     */
    public static final int NO_DATA_VIEW_ID = R.id.archive_lv_end_no_data_id;
    public static final int GAP_VIEW_ID = R.id.archive_lv_end_gap_id;

    /**
     * View type values must stay in the range 0 to getViewTypeCount() - 1, as Android list views
     * require.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_REFERRAL = 1;
    private static final int TYPE_GAP = 2;
    private static final int TYPE_END = 3;

    // 正在下载的录音文件
    Set<String> downloadingPaths = new HashSet<>();

    // item中间间隔线左边距
    private final int dividerMarginLeft;

    private LongSparseArray<String> dayTextCache = new LongSparseArray<>();
    private LongSparseArray<String> monthTextCache = new LongSparseArray<>();
    private LongSparseArray<String> timeTextCache = new LongSparseArray<>();
    private LongSparseArray<Boolean> todayFlagCache = new LongSparseArray<>();
    private LongSparseArray<Boolean> yesterdayFlagCache = new LongSparseArray<>();
    /**
     * Keyed by the raw voice path from the entity. The File is stored whether or not it exists
     * yet, and existence is re-checked on each use.
     */
    private Map<String, File> audioFileCache = new HashMap<>();
    private Map<String, Long> audioDurationCache = new HashMap<>();

    private int gapHeight;

    /**
     * Stays null until setArrowClickListener is called; while null, arrow taps do nothing.
     */
    ArrowClickListener arrowClickListener;

    public PatientArchiveListAdapter(Context context) {
        super(context);
        this.dividerMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.archive_list_divider_margin_left);
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four TYPE_ constants above.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        PatientArchiveEntity entity = getItem(position);
        // Checks run in order: gap, then end, then record type 4 for referral, otherwise normal.
        // An entity with the gap id and record type 4 is therefore a gap row. A null entity falls
        // through to TYPE_NORMAL.
        return null != entity && entity.getLocalId()==GAP_LOCAL_ID ? TYPE_GAP :
               null != entity && entity.getLocalId()==NO_DATA_LOCAL_ID ? TYPE_END :
                null != entity && null != entity.getRecordType() && 4 == entity.getRecordType() ?
                        TYPE_REFERRAL : TYPE_NORMAL;
    }

    @Override
    protected View createView(int position, View view, ViewGroup parent) {
        // A new view is produced for every call, whatever view was passed in. The ids set on gap
        // and end rows are the public constants above.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_REFERRAL) {
            view = createReferralView(position, view, parent);
        } else if (viewType == TYPE_GAP) {
            view = createGapView(position, view, parent);
            view.setId(GAP_VIEW_ID);
        } else if (viewType == TYPE_END) {
            view = createEndView(position, view, parent);
            view.setId(NO_DATA_VIEW_ID);
        } else {
            view = createNormalView(position, view, parent);
        }
        return view;
    }

    @Override
    protected void bindView(int position, View view, ViewGroup parent) {
        // Gap rows only take their height from gapHeight, which is 0 until setGapHeight is called.
        // End rows need no data.
        int type = getItemViewType(position);
        if (type == TYPE_REFERRAL) {
            bindReferralView(position, view);
        } else if (type == TYPE_GAP) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = gapHeight;
            view.setLayoutParams(params);
        } else if (type == TYPE_END) {
            // nothing
        } else {
            bindNormalView(position, view);
        }
    }

    private void bindNormalView(final int position, View view) {
        final PatientArchiveEntity item = getItem(position);
        // A missing item returns before the holder is touched, so the row keeps whatever it showed
        // before.
        if (null == item) return;

        ViewHolder holder = (ViewHolder) view.getTag();
        // 内容
        if (TextUtils.isEmpty(item.getRecordName())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setText(item.getRecordName());
            holder.contentText.setVisibility(View.VISIBLE);
        }
        // 日期和时间
        bindDateInfo(position, view);
        // 箭头
        holder.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != arrowClickListener) {
                    arrowClickListener.onArrowClick(item);
                }
            }
        });
        // 音频
        bindAudio(holder.audioView, holder.audioProgress, item);
        // 图片
        bindPhotos(holder.photoGrid, item);
        // Only item clicks do anything here; add, long-click, delete-check and removal are no-ops
        // or return false.
        holder.photoGrid.setClickListener(new FilePickGridLayout.ClickListener() {
            @Override
            public void onAddClick(View parent) {

            }

            @Override
            public boolean onItemLongClick(View item, FilePickGridLayout.ItemData data) {
                return false;
            }

            public boolean onItemDeleteCheck(View parent, FilePickGridLayout.ItemData item) {
                return false;
            }

            @Override
            public void onItemClick(View itemAdd, FilePickGridLayout.ItemData data) {
                // 跳转到大图浏览界面
                UmTracker.onEvent("0214011701300");
                // The click reads the photo list through getItem(position) when the click happens,
                // not when the row was bound. Paths starting with "/" get no thumbnail and leave a
                // null in thums. check stays 0 when no path equals data.remoteUrl.
                String[] fileList = getItem(position).getPhotoList().split(",");
                int check = 0;
                // 缩略图地址
                String[] thums = new String[fileList.length];
                // Example: photo list "a,/b,c" with remoteUrl "c" gives thums ["a_thum", null,
                // "c_thum"] and check 2.
                for (int i = 0; i < fileList.length; i++) {
                    String filePath = fileList[i];
                    if(!filePath.startsWith("/")){
                        thums[i] = filePath + "_thum";
                    }
                    if (TextUtils.equals(data.remoteUrl, fileList[i]))
                        check = i;
                }
                // Opens the preview over the full photo list, starting at the tapped photo and
                // using the "_thum" paths as thumbnails.
                ImagePreview.of(fileList).setReferer("archives").setStartPosition(check).setThumbnails(thums).show(context);
            }

            @Override
            public void onItemRemoved(View item, FilePickGridLayout.ItemData data) {

            }
        });

        // 设置底部间距线左边距
        updateItemMargin(holder.divider, position);
    }

    /**
     * Fills the date column and decides whether it is shown by comparing this record's append time
     * with the previous row's.
     */
    private void bindDateInfo(int position, View view) {
        PatientArchiveEntity item = getItem(position);
        if (null == item) return;

        ViewHolder holder = (ViewHolder) view.getTag();
        PatientArchiveEntity lastItem = getItem(position - 1);
        // When getItem returns null for position - 1, lastTime is 0, so the date is shown unless
        // this record is also on that day.
        long lastTime = null == lastItem ? 0 : lastItem.getAppendTimeL();
        long itemTime = item.getAppendTimeL();
        holder.dayText.setText(getDayText(itemTime));
        holder.monthText.setText(getMonthText(itemTime));
        holder.timeText.setText(getTimeText(itemTime));
        boolean isToday = isToday(itemTime);
        boolean isYesterday = isYesterday(itemTime);
        // A record from today or yesterday shows "今天" or "昨天" in place of the day and month texts.
        if (isToday || isYesterday) {
            holder.relativeDayText.setText(isToday ? "今天" : "昨天");
            holder.relativeDayText.setVisibility(View.VISIBLE);
            holder.dateLayout.setVisibility(View.GONE);
        } else {
            holder.dateLayout.setVisibility(View.VISIBLE);
            holder.relativeDayText.setVisibility(View.GONE);
        }
        // Only the first row of each day shows the date. INVISIBLE keeps the frame's space, so
        // later rows of the same day stay aligned with it.
        if (DateUtil.isSameDay(itemTime, lastTime)) {
            holder.dateFrame.setVisibility(View.INVISIBLE);
        } else {
            holder.dateFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills a referral row from a JSON payload stored in the record name behind the prefix
     * "json:".
     */
    private void bindReferralView(int position, View view) {
        final PatientArchiveEntity item = getItem(position);
        if(null == item) return;

        ViewHolder holder = (ViewHolder) view.getTag();
        // 日期和时间
        bindDateInfo(position, view);

        // 转诊记录内容
        PatientArchiveEntity.ReferralRecord referral = null;
        if (!TextUtils.isEmpty(item.getRecordName())
                && item.getRecordName().startsWith("json:")) {
            // The parse happens once; the result is stored on the entity, and later binds of the
            // same entity reuse it.
            if (null == item.getReferralRecord()) {
                // substring(5) drops the five characters of "json:", so "json:{...}" parses from
                // the opening brace.
                referral = Jsons.fromJson(item.getRecordName().substring(5),
                        PatientArchiveEntity.ReferralRecord.class);
                item.setReferralRecord(referral);
            } else {
                referral = item.getReferralRecord();
            }
        }
        if(null != referral) {
            holder.patientNameText.setText(referral.userName);
            holder.hospitalText.setText(referral.hospitalName);
            holder.suggestText.setText(referral.desc);
            holder.deptLayout = (ViewGroup) view.findViewById(R.id.ref_item_layout);
            if (!TextUtils.isEmpty(item.getPhotoList())) {
                // Photos are rebuilt from scratch on each bind, as network items with image URLs
                // built for "referral".
                holder.photoGrid.clearItems();
                String[] fileList = item.getPhotoList().split(",");
                for (String fileUrl : fileList) {
                    FilePickGridLayout.ItemData data = new FilePickGridLayout.ItemData();
                    data.path = Servers.getImageUrl(fileUrl, "referral");
                    data.type = 1;// 1 网络 2 本地
                    holder.photoGrid.addItem(data);
                }
                holder.photoGrid.setVisibility(View.VISIBLE);
            } else {
                holder.photoGrid.setVisibility(View.GONE);
            }
            // Existing department rows are reused, new ones inflated and surplus ones hidden.
            // Example: with 2 children and 4 entries, children 0 and 1 are reused and 2 and 3
            // inflated. With 3 children and 1 entry, child 0 is updated and children 1 and 2 are
            // set to GONE.
            List<String> list = referral.getDeptDescList();
            if (Verifier.isNotEmpty(list)) {
                int count = holder.deptLayout.getChildCount();
                int len = list.size();

                for (int i = 0; i < len; i++) {
                    if (i >= count) {
                        // With attachToRoot true the new row is appended to deptLayout. Because i
                        // equals the current child count here, getChildAt(i) below returns the row
                        // just inflated.
                        LayoutInflater.from (context).inflate(R.layout.item_referral_record_dept, holder.deptLayout, true);
                    } else {
                        holder.deptLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    }

                    TextView textView = (TextView) holder.deptLayout.getChildAt(i).findViewById(R.id.deptText);
                    textView.setText(list.get(i));
                }
                count = holder.deptLayout.getChildCount();
                if(len < count) {
                    for(int i=len; i<count; i++) {
                        holder.deptLayout.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }
            // 箭头
            holder.arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != arrowClickListener) {
                        arrowClickListener.onArrowClick(item);
                    }
                }
            });

            // 设置底部间距线左边距
            updateItemMargin(holder.divider, position);
        } else {
            // No parsable referral: texts and photos are cleared and the arrow listener is
            // removed, so a reused row does not keep another record's content or callback.
            holder.patientNameText.setText(null);
            holder.hospitalText.setText(null);
            holder.suggestText.setText(null);
            holder.photoGrid.setVisibility(View.GONE);
            holder.arrow.setOnClickListener(null);
        }
    }

    /**
     * Inflates the normal record layout and collects its child views into a ViewHolder kept in the
     * view's tag; bindNormalView reads them back from there.
     */
    private View createNormalView(int position, View view, ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(R.layout.item_patient_archive_normal, parent ,false);
        assert view != null;
        ViewHolder holder = new ViewHolder();
        holder.relativeDayText = (TextView) view.findViewById(R.id.item_archive_spe);
        holder.dayText = (TextView) view.findViewById(R.id.item_archive_day);
        holder.monthText = (TextView) view.findViewById(R.id.item_archive_month);
        holder.timeText = (TextView) view.findViewById(R.id.item_archive_time);
        holder.contentText = (TextView) view.findViewById(R.id.item_archive_content);
        holder.photoGrid = (GalleryPickGridLayout) view.findViewById(R.id.item_archive_pic_layout);
        holder.dateLayout = view.findViewById(R.id.item_archive_date);
        holder.dateFrame = view.findViewById(R.id.item_archive_date_frame);
        holder.arrow = view.findViewById(R.id.item_archive_arrow);
        holder.audioView = (AudioDisplayView) view.findViewById(R.id.item_archive_audio);
        holder.audioProgress = view.findViewById(R.id.item_archive_audio_download_pb);
        holder.divider = view.findViewById(R.id.divider);
        // The grid is display-only here, so its add cell is hidden.
        holder.photoGrid.setShowAddItem(false);
        view.setTag(holder);
        return view;
    }

    private View createGapView(int position, View view, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_list_gap_end, parent, false);
    }

    private View createEndView(int position, View view, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_list_end, parent, false);
    }

    /**
     * Same as createNormalView for the referral layout, which adds patient, hospital, suggestion
     * and department views and has no audio or content text.
     */
    private View createReferralView(int position, View view, ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(R.layout.item_patient_archive_referral, parent, false);
        assert view != null;
        ViewHolder holder = new ViewHolder();
        holder.relativeDayText = (TextView) view.findViewById(R.id.item_archive_spe);
        holder.dayText = (TextView) view.findViewById(R.id.item_archive_day);
        holder.monthText = (TextView) view.findViewById(R.id.item_archive_month);
        holder.timeText = (TextView) view.findViewById(R.id.item_archive_time);
        holder.dateLayout = view.findViewById(R.id.item_archive_date);
        holder.dateFrame = view.findViewById(R.id.item_archive_date_frame);
        holder.arrow = view.findViewById(R.id.item_archive_arrow);
        holder.patientNameText = (TextView) view.findViewById(R.id.ref_pat_name_tv);
        holder.hospitalText = (TextView) view.findViewById(R.id.ref_hospital_tv);
        holder.suggestText = (TextView) view.findViewById(R.id.ref_suggest_tv);
        holder.photoGrid = (GalleryPickGridLayout) view.findViewById(R.id.referral_suggest_pic_layout);
        holder.deptLayout = (ViewGroup) view.findViewById(R.id.ref_item_layout);
        holder.divider = view.findViewById(R.id.divider);
        // Referral photos do not react to taps.
        holder.photoGrid.setCanItemClick(false);
        view.setTag(holder);
        return view;
    }

    /**
     * Binds the first voice path of a record to the audio view. The view's tag under
     * item_archive_audio holds the path bound now; the download callback compares it to detect
     * that the row was rebound to another record.
     */
    void bindAudio(final AudioDisplayView audioView, final View progressView, PatientArchiveEntity item) {
        String path = item.getVoiceList();
        // Progress and tag are reset first so a reused row starts with no download indicator and
        // no stale path.
        progressView.setVisibility(View.GONE);
        audioView.setTag(R.id.item_archive_audio, null);
        if (!TextUtils.isEmpty(path)) {
            // 目前只支持显示一个麦克风音频
            String[] fileArray = path.split(",");
            path = fileArray[0];
            audioView.setTag(R.id.item_archive_audio, path);

            // 设置 "播放状态改变" 监听
            audioView.setPlayListener(new AudioDisplayView.PlayListener() {
                @Override
                public void onPlayStart(String filePath) {
                    UmTracker.onEvent("0214011702300");
                }

                @Override
                public void onPlayStop() {
                    audioView.resetPlayIcon();
                }
            });
            // 如果文件是本地文件
            if (IOs.isLocalFile(path)) {
                setAudioFile(audioView, path);
                audioView.setDefaultPlayClick();
            } else {
                // 检查录音文件是否存在
                File file;
                // A remote path is mapped to its local file through the cache, or through
                // FileManager on first sight.
                if (audioFileCache.containsKey(path)) {
                    file = audioFileCache.get(path);
                } else {
                    file = FileManager.getLocalFile(path);
                }
                if (null != file && file.exists()) {
                    setAudioFile(audioView, path);
                    audioView.setDefaultPlayClick();
                } else {
                    // 需要下载录音文件的按钮事件
                    final File finalFile = file;
                    final String finalPath = path;
                    audioView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(finalPath)) {
                                Toasts.show(context,"播放失败,文件不存在");
                            } else {
                                // 如果正在下载，再次点击则不做任何操作
                                if (downloadingPaths.contains(finalPath)) return;

                                downloadingPaths.add(finalPath);
                                String url = Servers.buildPhotoUrl(finalPath, "archives");

                                progressView.setVisibility(View.VISIBLE);
                                DownloadProxy.INSTANCE.download(url, finalFile, new SimpleCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        onDownloadSuccess((DownloadResult)o);
                                    }

                                    public void onDownloadSuccess(DownloadResult downloadResult) {
                                        // The row may have been rebound to another record while downloading.
                                        if (!finalPath.equals(audioView.getTag(R.id.item_archive_audio))) return;

                                        progressView.setVisibility(View.GONE);
                                        setAudioFile(audioView, finalPath);
                                        audioView.setDefaultPlayClick();
                                        // Once the file is attached and the default click
                                        // installed, the click is replayed so playback starts
                                        // right after the download.
                                        audioView.performClick();
                                    }

                                    @Override
                                    public void onException(Throwable ex) {
                                        super.onException(ex);
                                        downloadingPaths.remove(finalPath);
                                        progressView.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError(int failCode, String failMsg) {
                                        super.onError(failCode, failMsg);
                                        downloadingPaths.remove(finalPath);
                                        progressView.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    });
                }
            }
            // 不是当前播放的音频，则重置ui
            if (null != audioView.getFile()) {
                if (!TextUtils.equals(PhoneMedia.getPlayingPath(), audioView.getFile().getAbsolutePath())) {
                    audioView.resetPlayIcon();
                }
            }
            audioView.setVisibility(View.VISIBLE);
        } else {
            audioView.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the local File for a voice path and attaches it with its duration. The lookup is
     * cached whether or not the file exists, so a file downloaded later is found by the exists()
     * checks.
     */
    void setAudioFile(final AudioDisplayView audioView, String path) {
        // 获取已下载的录音文件地址
        File file;
        if (audioFileCache.containsKey(path)) {
            file = audioFileCache.get(path);
        } else {
            if (IOs.isLocalFile(path)) {
                // 如果是本地文件
                file = new File(path);
            } else {
                // 否则由FileManager获取对应的本地文件
                file = FileManager.getLocalFile(path);
            }
            audioFileCache.put(path, file);
        }
        // 获取录音时长，结果会被缓存
        long times = -1;
        if (file.exists()) {
            if (audioDurationCache.containsKey(path)) {
                times = audioDurationCache.get(path);
            } else {
                String fileFullPath = file.getAbsolutePath();
                times = VoiceUtils.getDuration(fileFullPath);
                audioDurationCache.put(path, times);
            }
        }

        if (file.exists()) {
            audioView.setFile(file, times);
        }
    }

    /**
     * Builds grid items for a record's comma-separated photo list. A remote entry shows the URL of
     * its "_thum" variant and keeps the raw entry in remoteUrl, which onItemClick matches against
     * the photo list.
     */
    void bindPhotos(GalleryPickGridLayout photoGrid, PatientArchiveEntity item) {
        String path = item.getPhotoList();
        if (!TextUtils.isEmpty(path)) {
            List<FilePickGridLayout.ItemData> data;
            String[] fileList = path.split(",");
            data = new ArrayList<FilePickGridLayout.ItemData>(fileList.length);
            for (String fileUrl : fileList) {
                FilePickGridLayout.ItemData dataItem;
                String cacheFileUrl = fileUrl;
                // Example: "abc.jpg" is displayed from Servers.getImageUrl("abc.jpg_thum",
                // "archives"), while remoteUrl stays "abc.jpg".
                if (!IOs.isLocalFile(fileUrl)) {
                    cacheFileUrl += "_thum";
                    cacheFileUrl = Servers.getImageUrl(cacheFileUrl, "archives");
                }
                dataItem = buildPhotoItem(cacheFileUrl);
                dataItem.remoteUrl = fileUrl;

                dataItem.status = 1;
                data.add(dataItem);
            }
            photoGrid.setItemList(data);
            photoGrid.setVisibility(View.VISIBLE);
        } else {
            photoGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Type 2 marks a local path and type 1 a network one, as noted in bindReferralView. Only
     * network items are tagged with fileType "archives".
     */
    private FilePickGridLayout.ItemData buildPhotoItem(String path) {
        FilePickGridLayout.ItemData item = new FilePickGridLayout.ItemData();
        item.path = path;
        if (IOs.isLocalFile(path)) {
            item.type = 2;
        } else {
            item.type = 1;
            item.fileType = "archives";
        }
        return item;
    }
    
    /**
     * Shared by both record layouts; each create method fills only the fields its layout has.
     * Normal rows have content, audio and progress; referral rows have patient, hospital,
     * suggestion and department views.
     */
    static class ViewHolder {
        TextView relativeDayText, dayText, monthText, timeText, contentText;
        GalleryPickGridLayout photoGrid;
        View dateLayout, dateFrame, arrow;
        AudioDisplayView audioView;
        View audioProgress;

        // 转诊
        TextView patientNameText, hospitalText, suggestText;
        ViewGroup deptLayout;
        View divider;
    }

    /**
     * 测算item之间的边距，将铺满全屏
     */
    private void updateItemMargin(View view, int position) {
        // 如果后面只有间隔、结尾item 或者 没有更多item
        final int count = getCount();
        boolean isEnd = true;
        for (int i=position + 1; i<count; ++i) {
            PatientArchiveEntity entity = getItem(i);
            if(null != entity && entity.getLocalId() != GAP_LOCAL_ID && entity.getLocalId() != NO_DATA_LOCAL_ID) {
                isEnd = false;
                break;
            }
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if(isEnd) {
            params.leftMargin = 0;
        } else {
            params.leftMargin = dividerMarginLeft;
        }
    }

    /**
     * Receives the entity of the row whose arrow was tapped, for both normal and referral rows.
     */
    public static interface ArrowClickListener{
        public void onArrowClick(PatientArchiveEntity item);
    }

    public void setArrowClickListener(ArrowClickListener listener) {
        this.arrowClickListener = listener;
    }

    /**
     * The value is read only when a gap row is next bound; setting it does not refresh the list.
     */
    public void setGapHeight(int gapHeight) {
        this.gapHeight = gapHeight;
    }

    /**
     * Each of these helpers memoizes a DateUtil result per exact millisecond timestamp.
     * LongSparseArray.get returns null for a missing key, which triggers the computation, so
     * records with equal times share one entry.
     */
    private String getDayText(long time){
        String day = dayTextCache.get(time);
        if(null == day){
            day = DateUtil.formatDay(time);
            dayTextCache.put(time,day);
        }
        return day;
    }
    private String getMonthText(long time){
        String mon = monthTextCache.get(time);
        if(null == mon){
            mon = DateUtil.formatMonth(time);
            monthTextCache.put(time,mon);
        }
        return mon;
    }
    private String getTimeText(long time){
        String hour = timeTextCache.get(time);
        if(null == hour){
            hour = DateUtil.formatTime(time);
            timeTextCache.put(time,hour);
        }
        return hour;
    }
    /**
     * The boxed Boolean separates "not computed yet" (null) from a cached false.
     */
    private boolean isToday(long time){
        Boolean isToday = todayFlagCache.get(time);
        if(null == isToday){
            isToday = DateUtil.isToday(time);
            todayFlagCache.put(time,isToday);
        }
        return isToday;
    }
    private boolean isYesterday(long time){
        Boolean isYesterday = yesterdayFlagCache.get(time);
        if(null == isYesterday){
            isYesterday = DateUtil.isYesterday(time);
            yesterdayFlagCache.put(time,isYesterday);
        }
        return isYesterday;
    }
}
