/*
 * Shows a paging banner with indicator dots, advances it automatically on a fixed delay, and turns
 * a confirmed tap into a web page or a native action. setBanners resets the pager, builds one
 * ImageView per entry and one dot per distinct entry, and starts the timer only when there is more
 * than one entry. The handler is at once the timer Runnable, the page listener and the touch
 * listener, so they share currentPage: run advances it, onPageSelected overwrites it with the
 * settled position, and a tap reads it to find its banner. Dots are picked by page modulo dot
 * count, so positions past the last entry wrap.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.BannerEntity;
import com.belrebex.mango.doctor.view.adapter.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * banner显示：自动滚动，手势滑动
 */
public final class BannerHandler extends GestureDetector.SimpleOnGestureListener
  implements ViewPager.OnPageChangeListener, View.OnTouchListener, Runnable {

  /**
   * Delay in milliseconds before the first automatic advance and between each later one.
   */
  private static final int AUTO_SCROLL_INTERVAL = 6 * 1000;

  private Activity activity;
  private GestureDetector gestureDetector;
  private List<ImageView> bannerViews = new ArrayList<>();
  private ViewPager viewPager;
  private ViewGroup dotContainer;
  private int currentPage = 0;
  private ImageView[] dots;
  private int currentDot;
  /**
   * Dot diameter and side margin in pixels, both zero until computeDotSizes runs in the
   * constructor.
   */
  private float dotSize = 0;
  private float dotMargin = 0;
  private View bannerContainer;

  public BannerHandler(View bannerContainer, Activity activity) {
    this.viewPager = (ViewPager) bannerContainer.findViewById(R.id.bannerView);
    this.dotContainer = (ViewGroup) bannerContainer.findViewById(R.id.viewGroup);
    this.bannerContainer = bannerContainer.findViewById(R.id.item_container);
    this.activity = activity;
    gestureDetector = new GestureDetector(activity, this);

    computeDotSizes();
  }

  /**
   * Scales against a 720-pixel-wide reference: on a 1080-pixel screen a dot is 1080*15/720 = 22.5
   * px and each margin 15 px, truncated to 22 and 15 when the layout params are built.
   */
  private void computeDotSizes() {
    DisplayMetrics dm = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    int screenWidth = dm.widthPixels;
    dotSize = screenWidth * 15 / 720.0F;
    dotMargin = screenWidth * 10 / 720.0F;
  }

  public void setBanners(List<BannerEntity> bannerEntities) {
    // Removes any pending scroll callback from the main handler and resets currentPage before
    // anything is rebuilt.
    stopAutoScroll();
    if (bannerEntities == null || bannerEntities.isEmpty()) {
      bannerContainer.setVisibility(View.GONE);
      return;
    }

    bannerContainer.setVisibility(View.VISIBLE);
    // Old views are cleared because populateBanners only appends; without this a second call would
    // add its views after the first batch.
    bannerViews.clear();

    populateBanners(bannerEntities);

    BannerPagerAdapter adapter = new BannerPagerAdapter(bannerViews);
    viewPager.setAdapter(adapter);
    viewPager.setOnTouchListener(this);
    // With a single entry the adapter is told to show one page, and neither the timer nor the page
    // listener is attached, so the dots never change.
    if (bannerEntities.size() > 1) {
      startAutoScroll();
      viewPager.setOnPageChangeListener(this);
    } else {
      adapter.setPageCount(1);
    }

    adapter.notifyDataSetChanged();
  }

  private void populateBanners(List<BannerEntity> bannerEntities) {
    //  针对图片只有2张，进行特殊处理
    int size = bannerEntities.size();
    // With exactly two entries the list is doubled to four views, while dots are still made from
    // the original size of two; page 3 shows the second entry again and lights dot 3 % 2 = 1.
    if (size == 2) {
      ArrayList<BannerEntity> cloneList = new ArrayList<>(4);
      cloneList.addAll(bannerEntities);
      cloneList.addAll(bannerEntities);
      bannerEntities = cloneList;
    }

    for (BannerEntity bannerBean : bannerEntities) {
      ImageView imageView = createBannerView(bannerBean);
      bannerViews.add(imageView);
    }

    // Uses the saved size, not the possibly doubled list, so the dot count equals the number of
    // distinct banners.
    dots = new ImageView[size];
    currentDot = 0;
    dotContainer.removeAllViews();
    for (int i = 0; i < size; i++) {
      ImageView dot = new ImageView(activity);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) dotSize, (int) dotSize);
      layoutParams.leftMargin = (int) dotMargin;
      layoutParams.rightMargin = (int) dotMargin;
      dot.setLayoutParams(layoutParams);
      dots[i] = dot;
      if (i == 0) {
        dots[i].setBackgroundResource(R.drawable.point_green);
      } else {
        dots[i].setBackgroundResource(R.drawable.point_gray_d3);
      }
      dotContainer.addView(dot);
    }
  }

  private ImageView createBannerView(BannerEntity bannerBean) {
    ImageView imageView = new ImageView(activity);
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    ImageLoaders.getInstance().display(imageView, bannerBean.getImg());
    // The entity is stored as the view tag; onBannerClick reads it back to decide what a tap
    // opens.
    imageView.setTag(bannerBean);
    return imageView;
  }

  private void startAutoScroll() {
    Handlers.postDelayed(this, AUTO_SCROLL_INTERVAL);
  }

  private void stopAutoScroll() {
    currentPage = 0;
    Handlers.mainHandler.removeCallbacks(this);
  }

  @Override
  public void run() {
    // Returning without reposting ends the chain of delayed callbacks once the activity is
    // finishing.
    if (activity.isFinishing()) {
      return;
    }
    // Pre-increments so the pager moves to the next position, e.g. from 4 to 5; onPageSelected
    // then stores the position the pager actually settled on.
    viewPager.setCurrentItem(++currentPage);
    Handlers.postDelayed(this, AUTO_SCROLL_INTERVAL);
  }

  @Override
  public void onPageScrollStateChanged(int arg0) {
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {
  }

  @Override
  public void onPageSelected(int position) {
    currentPage = position;
    if (!bannerViews.isEmpty()) {
      // With 3 dots, page 7 gives index 1, so dot 1 turns green and the previously green dot turns
      // gray.
      int index = currentPage % dots.length;
      if (index != currentDot) {
        dots[index].setBackgroundResource(R.drawable.point_green);
        dots[currentDot].setBackgroundResource(R.drawable.point_gray_d3);
        currentDot = index;
      }
    }
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    // Maps the shared page counter back to a view index; with four views and currentPage 6, the
    // view at position 2 is tapped.
    int position = currentPage % bannerViews.size();
    if (position < 0) {
      currentPage = bannerViews.size() + currentPage;
    }
    View v = bannerViews.get(position);
    if (v != null) {
      onBannerClick(v);
    }
    return true;
  }

  public void onBannerClick(View v) {
    BannerEntity banner = (BannerEntity) v.getTag();
    // skipType 0 always opens h5Url; any other value prefers h5Url when it is non-empty and
    // otherwise passes nativeUrl to ActionHandler as an action key.
    if (banner.getSkipType() == 0) {
      H5Handler.openWebPage(activity, banner.getH5Url());
    } else {
      handleBannerAction(banner);
    }
    // The click event is reported after navigation in both branches, with the title and h5Url as
    // values.
    UmTracker.onEventWithValues("0107000000101", banner.getTitle(), banner.getH5Url());
  }

  public void handleBannerAction(BannerEntity banner) {
    if (!TextUtils.isEmpty(banner.getH5Url())) {
      H5Handler.openWebPage(activity, banner.getH5Url());
    } else if (!TextUtils.isEmpty(banner.getNativeUrl())) {
      ActionHandler.open(banner.getNativeUrl(), activity);
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Returning false lets the ViewPager still handle the touch and keep swiping; the detector
    // only watches the events to spot confirmed single taps.
    gestureDetector.onTouchEvent(event);
    return false;
  }
}
