/*
 * Queues file downloads and runs at most maxConcurrent of them at once through DownloadProxy. Each
 * download is tracked by a Controller in a shared list, and access to the list is synchronized on
 * it. dispatch moves a Controller from idle to running. pause, resume and cancel change its state
 * and call dispatch again, so waiting entries fill freed slots. Listener wraps each caller
 * callback, records success or failure on the Controller, and on finish removes it before
 * forwarding onFinish.
 */
package com.belrebex.mango.component.http.download;

import com.belrebex.mango.common.api.ApiCallback;
import com.belrebex.mango.common.api.ApiResponse;
import com.belrebex.mango.common.api.ApiResult;

import java.io.File;
import java.util.LinkedList;

/**
 * 特殊功能download回调封装，需要对下载进度进行处理
 *
 */
public final class FileDownloader {
    /**
     * Shared instance allowing three concurrent downloads.
     */
    public static final FileDownloader DEFAULT = new FileDownloader(3);

    private final int maxConcurrent;
    /**
     * Keeps idle, running, paused and finished entries alike until onFinish, cancel or cancelAll
     * removes them.
     */
    private final LinkedList<Controller> controllers = new LinkedList<Controller>();

    public FileDownloader(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
    }

    public Controller enqueue(final String filePath, String url,
                              final ApiCallback<DownloadResult> callback) {

        Controller controller = new Controller(filePath, url, callback, this);

        synchronized (controllers) {
            controllers.add(controller);
        }

        // dispatch starts idle entries in list order, so the new one runs only if a slot remains
        // after any older idle entries.
        dispatch();

        return controller;
    }

    public Controller findController(final String filePath, final String url) {
        synchronized (controllers) {

            for (Controller controller : controllers) {
                // Both path and URL must match; the first such entry is returned, whatever its
                // state.
                if (controller.filePath.equals(filePath) && controller.url.equals(url)) {
                    return controller;
                }
            }
            return null;

        }
    }

    private void dispatch() {
        synchronized (controllers) {
            // Counting and starting under one lock keeps two dispatches from filling the same free
            // slot twice.
            int running = 0;

            for (Controller controller : controllers) {
                if (controller.isRunning()) {
                    running++;
                }
            }

            // exceeds the maximum number of tasks
            if (running >= maxConcurrent) {
                return;
            }

            // Only idle entries start, in insertion order. Example: with a maximum of 3 and one
            // running, the first two idle entries start and the method returns.
            for (Controller controller : controllers) {
                if (controller.start()) {
                    running++;
                    if (running == maxConcurrent) {
                        return;
                    }
                }
            }
        }
    }

    private void removeController(Controller controller) {
        synchronized (controllers) {
            controllers.remove(controller);
        }

        // Removal frees a slot, so dispatch runs next to start the following idle entry.
        dispatch();
    }

    /**
     * Each cancel() reenters this monitor through removeController; Java monitors are reentrant,
     * so this does not deadlock. cancel() removes the head entry; a finished head it refuses is
     * removed here.
     */
    public void cancelAll() {
        synchronized (controllers) {
            while (controllers.size() > 0) {
                Controller head = controllers.get(0);
                if (!head.cancel()) {
                    controllers.remove(head);
                }
            }
        }
    }

    private static class Listener implements ApiCallback<DownloadResult> {
        private final ApiCallback<DownloadResult> callback;
        private final Controller controller;
        private final FileDownloader downloader;

        public Listener(ApiCallback<DownloadResult> callback, Controller controller, FileDownloader downloader) {
            this.callback = callback;
            this.controller = controller;
            this.downloader = downloader;
        }

        @Override
        public void onResult(ApiResult<DownloadResult> result) {
            callback.onResult(result);
            // The state is set after the caller's callback runs, so inside onResult the Controller
            // still reports running.
            controller.setState(Controller.STATE_SUCCESS);
        }

        @Override
        public void onError(Throwable throwable) {
            callback.onError(throwable);
            controller.setState(Controller.STATE_FAILED);
        }

        @Override
        public void onStart() {
            callback.onStart();
        }

        @Override
        public void onFinish() {
            // Removal comes before the caller's onFinish, so the next queued download may already
            // have been started when onFinish runs.
            downloader.removeController(controller);
            callback.onFinish();
        }

        @Override
        public void onCancel() {
            callback.onCancel();
        }

        @Override
        public void onSuccess(DownloadResult result) {
            callback.onSuccess(result);
        }


        @Override
        public void onProgress(long ignoreSize, long totalSize, Object... args) {
            callback.onProgress(ignoreSize, totalSize, args);
        }

    }

    public static final class Controller {

        public static final int STATE_IDLE = 0;
        public static final int STATE_RUNNING = 1;
        public static final int STATE_PAUSED = 2;
        public static final int STATE_SUCCESS = 3;
        public static final int STATE_FAILED = 4;
        public static final int STATE_CANCELED = 5;

        private final String filePath;
        private final ApiCallback<DownloadResult> callback;
        private final String url;
        private final FileDownloader downloader;

        private int state;
        /**
         * Handle from the last start, used by pause and cancel to stop the running request.
         */
        private ApiResponse<DownloadResult> response;

        private Controller(String filePath, String url, ApiCallback<DownloadResult> callback,
                           FileDownloader downloader) {

            this.filePath = filePath;
            this.callback = callback;
            this.url = url;
            this.downloader = downloader;
        }

        private boolean start() {
            if (state != STATE_IDLE) {
                return false;
            }
            // The target comes from filePath, and the Listener reports back to this Controller and
            // its downloader.
            response = DownloadProxy.INSTANCE.startDownload(url, new File(filePath), new Listener(callback, this, downloader));
            state = STATE_RUNNING;

            return true;
        }

        public boolean pause() {
            if (state == STATE_RUNNING) {
                // The state changes before cancelling, so the entry no longer counts as running
                // and dispatch can give its slot to another entry. It stays in the list so it can
                // be resumed.
                state = STATE_PAUSED;

                // cancel post download
                response.cancel();

                downloader.dispatch();

                return true;
            }

            return false;
        }

        public boolean resume() {
            if (state == STATE_PAUSED) {
                // Resume returns the entry to idle instead of starting it, so it waits for a free
                // slot like a new entry and restarts with a new request.
                state = STATE_IDLE;
                downloader.dispatch();
                return true;
            }

            return false;
        }

        public boolean cancel() {
            // Finished or already canceled entries are refused and left in the list, for onFinish
            // or cancelAll to remove.
            if (state == STATE_CANCELED || state == STATE_SUCCESS || state == STATE_FAILED) {
                return false;
            }

            // cancel post download
            if (this.state == STATE_RUNNING) {
                response.cancel();
            }

            state = STATE_CANCELED;

            downloader.removeController(this);

            return true;
        }

        public int getState() {
            return state;
        }

        private void setState(int state) {
            this.state = state;
        }

        public boolean isRunning() {
            return state == STATE_RUNNING;
        }

        public boolean isFinished() {
            return (state == STATE_SUCCESS) || (state == STATE_FAILED);
        }

    }
}
