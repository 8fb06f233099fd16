/*
 * Builds a two-item list in a fresh activity, drives it with synthetic touch sequences or
 * scroll-state calls, and records which listener method runs. After each step the main looper
 * advances one second, so posted animations and state changes settle before the header or footer
 * state is read.
 */
package com.belrebex.mango.doctor.view.widget.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrebex.mango.doctor.view.widget.pullrefresh.ILoadingLayout.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A list's pull-down refresh and scroll-to-end load, as the list screens use them. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    /**
     * One entry per listener call, in call order.
     */
    private final List<String> calls = new ArrayList<String>();

    /** Implements only the names the screens implement; the base class calls the others. */
    private final PullToRefreshBase.OnRefreshListener<ListView> screen = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            calls.add("refresh");
        }

        @Override
        public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
            calls.add("load");
        }
    };

    /** A list of two patients on a screen of its own. */
    private PullToRefreshListView list() {
        // setup() takes the activity through its start so the list can be attached and laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView list = new PullToRefreshListView(activity);
        list.getRefreshableView().setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, new String[]{"张三", "李四"}));
        list.setOnRefreshListener(screen);
        activity.setContentView(list);
        // Runs the pending layout passes so the list has a size before any touch.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    public static void drag(View view, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // The first y is the press, the last is the release, and any between are moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every point has x 100 and comes 10 ms after the previous one, all from one down
            // time.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullingTheHeaderOutAndReleasingRefreshesOnceUntilComplete() {
        PullToRefreshListView list = list();
        drag(list, 10, 12, 14, 14);
        assertEquals("a pull shorter than the header does not refresh", 0, calls.size());

        // A 690-pixel pull goes past the header, and the release leaves the header in REFRESHING.
        drag(list, 10, 100, 400, 700, 700);
        assertEquals(State.REFRESHING, list.getHeaderLoadingLayout().getState());
        list.triggerRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Across the release and triggerRefresh, the listener runs once.
        assertEquals(1, calls.size());
        assertEquals("refresh", calls.get(0));

        // Completing the refresh resets the header once the settling time has passed.
        list.onPullDownRefreshComplete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(State.RESET, list.getHeaderLoadingLayout().getState());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilThereIsNoMore() {
        PullToRefreshListView list = list();
        list.setScrollLoadEnabled(true);
        // With scroll loading on, going idle at the end of the two-row list starts a load through
        // the footer.
        list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(State.REFRESHING, list.getFooterLoadingLayout().getState());
        assertEquals(1, calls.size());
        assertEquals("load", calls.get(0));

        list.onPullUpRefreshComplete();
        // After the load completes and no more data is set, going idle again shows NO_MORE_DATA
        // and makes no second call.
        list.setHasMoreData(false);
        list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(State.NO_MORE_DATA, list.getFooterLoadingLayout().getState());
        assertEquals(1, calls.size());
    }
}
