package com.belrebex.mango.doctor.view.widget.pullrefresh;

/**
 * Contract between a pull-to-refresh container and its header or footer.
 */
public interface ILoadingLayout {

    enum State {
        /**
         * Initial state of every LoadingLayout. It has no hook in onStateChanged, so moving to
         * RESET is always a real change.
         */
        NONE,
        /**
         * When the UI is in a state which means that user is not dragging
         * the Pull-to-Refresh view, however the UI is not in the
         * {@link #REFRESHING} state.
         */
        RESET,

        /**
         * When the UI is being dragged by the user, but they have not dragged
         * above the "Pull-to-Refresh" threshold.
         */
        PULL_TO_REFRESH,

        /**
         * When the UI is being dragged by the user, and they have pulled
         * above the "Pull-to-Refresh" threshold.
         */
        RELEASE_TO_REFRESH,

        /**
         * When the UI is currently refreshing.
         */
        REFRESHING,

        /**
         * This state is deprecated.
         */
        @Deprecated
        LOADING,

        /**
         * End-of-list state. Only the footer overrides its hook; the header shows nothing special.
         */
        NO_MORE_DATA,
    }

    /**
     * Pull progress. The base LoadingLayout ignores it.
     */
    void onPull(float value);

    /**
     * Returns the height of the content, in pixels.
     *
     * @return Height of the content, in pixels
     */
    int getContentSize();

    /**
     * Get the current state that this Layout is in.
     */
    ILoadingLayout.State getState();

    /**
     * Set the current state for this Layout. Calling this method will cause the UI to reflect
     * the state that has been set.
     *
     * @param state - here the state you want to set.
     */
    void setState(ILoadingLayout.State state);
}
