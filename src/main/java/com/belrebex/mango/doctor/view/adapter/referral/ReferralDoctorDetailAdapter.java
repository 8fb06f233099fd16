/*
 * Binds referral doctor rows for a ListView, showing avatar, name, title, optional clinic time, a
 * recommendation marker, a selection check and trimmed expert text that is limited to two or
 * nineteen lines. Expansion is tracked by list position in expandedPositions: tapping a row's
 * toggle adds or removes its position and calls notifyDataSetChanged, and bindView then re-applies
 * the line limit. Whether the toggle shows is decided by laying the text out with a StaticLayout
 * whose paint matches the expert text size; for a row with no width yet, this check waits for a
 * pre-draw callback. expandItem and collapseItem follow a separate, animated path keyed by item id
 * through expandedId and expandedHolder.
 */
package com.belrebex.mango.doctor.view.adapter.referral;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.ReferralDoctorBean;
import com.belrebex.mango.doctor.view.adapter.patient.MultiSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the items, context and selectedPositions from MultiSelectAdapter and fills in its
 * createView and bindView hooks.
 */
public class ReferralDoctorDetailAdapter extends
		MultiSelectAdapter<ReferralDoctorBean> {

	/**
	 * Holds positions, not ids, so an entry refers to whatever item sits at that index until its
	 * toggle is tapped again or setItems clears the list.
	 */
	List<Integer> expandedPositions;
	
	Interpolator expandInterpolator;
	Interpolator collapseInterpolator;
	
	private int expertMarginTop;
	private  TextPaint textPaint;
	private int expertTextSize;
	
	private  static final float EXPAND_INTERPOLATOR_FACTOR = 1.0f;
	private  static final float COLLAPSE_INTERPOLATOR_FACTOR = 0.7f;
	
	private static final int EXPAND_DURATION = 300;
	private static final int COLLAPSE_DURATION = 250;
	
	private static final long NO_ITEM_ID = -1;
	
	/**
	 * Id of the item opened by expandItem, compared with holder.item.getId() to decide whether to
	 * animate and whether another row must close first.
	 */
	private long expandedId;
	/**
	 * bindView sets this for every expanded position it binds, so with several expanded rows it
	 * holds the last one bound.
	 */
	private ViewHolder expandedHolder;
	
	private static final String TAG = ReferralDoctorDetailAdapter.class
			.getSimpleName();

	/**
	 * A collapsed row shows two lines. isTextOverflowing checks text against the same limit.
	 */
	private static final int COLLAPSED_MAX_LINES = 2;
	private final static int EXPANDED_MAX_LINES = 19;

	private ListView listView;
	/**
	 * Set and cleared by the animator listeners while an expand or collapse animation runs.
	 */
	boolean animating = false;

	public ReferralDoctorDetailAdapter(Context context,
			ListView listView) {
		super(context);
		this.listView = listView;
		
		expandInterpolator = new DecelerateInterpolator(EXPAND_INTERPOLATOR_FACTOR);
		collapseInterpolator = new DecelerateInterpolator(COLLAPSE_INTERPOLATOR_FACTOR);
		
		expertMarginTop = context.getResources().getDimensionPixelSize(R.dimen.ref_doctor_detail_expert_margin_top);
		expertTextSize = context.getResources().getDimensionPixelSize(R.dimen.ref_doctor_expert_text_size);
		
		textPaint = new TextPaint();
		textPaint.setTextSize(expertTextSize);
		
		expandedPositions = new ArrayList<Integer>();
		
	}
	
	/**
	 * Clears old expanded positions first, because positions from the previous list would
	 * otherwise expand unrelated rows in the new one.
	 */
	@Override
	public void setItems(List<ReferralDoctorBean> items) {
		expandedPositions.clear();
		super.setItems(items);
	}
	

	/**
	 * Uses the bean's id, and falls back to the position only for a null item.
	 */
	@Override
	public long getItemId(int position) {
		ReferralDoctorBean item = getItem(position);
		return item == null ? position : item.getId();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Inflates a new row on every call without reading convertView, and stores the ViewHolder as
	 * the tag that bindView reads back.
	 */
	@Override
	protected View createView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_referral_category_doctor_detail, parent, false);
		assert view != null;

		ViewHolder holder = new ViewHolder();
		holder.itemLayout = view.findViewById(R.id.item_layout);
		holder.avatar = (ImageView) view.findViewById(R.id.ref_doctor_avatar);
		holder.nameView = (TextView) view.findViewById(R.id.ref_doctor_name);
		holder.jobTitleView = (TextView) view
				.findViewById(R.id.ref_doctor_job_title);
		holder.clinicTimeView = (TextView) view
				.findViewById(R.id.ref_doctor_job_time);
		holder.expertView = (TextView) view.findViewById(R.id.ref_doctor_expert);
		holder.recommendView = view.findViewById(R.id.ref_doctor_recom);
		holder.checkView = view.findViewById(R.id.ref_doctor_check);
		holder.expandView = (TextView) view.findViewById(R.id.ref_doctor_expand);
		holder.clinicTimeLayout = view.findViewById(R.id.clinic_time_layout);
		view.setTag(holder);

		return view;
	}

	@Override
	protected void bindView(final int position, View view, ViewGroup parent) {
		ReferralDoctorBean doctor = getItem(position);
		if (doctor == null) {
			return;
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		// The bound bean lets the deferred pre-draw check below detect that this view was rebound
		// to another doctor.
		holder.item = doctor;
		loadAvatar(holder.avatar, doctor.getImg(),
				R.drawable.ic_specialist_head);
		holder.nameView.setText(doctor.getName());
		holder.jobTitleView.setText(doctor.getJobTitle());

		holder.recommendView.setVisibility(doctor.getRecom() == ReferralDoctorBean.RECOM ? View.VISIBLE
				: View.GONE);
		
		// An empty time hides the whole clinic-time block, not just the text view.
		if(TextUtils.isEmpty(doctor.getClinicTime())) {
			holder.clinicTimeLayout.setVisibility(View.GONE);
			holder.clinicTimeView.setText("");
		}else {
			holder.clinicTimeLayout.setVisibility(View.VISIBLE);
			holder.clinicTimeView.setText(doctor.getClinicTime());
		}
		
		String expert = doctor.getExpert();
		
		// Null becomes an empty string and other text is trimmed, so surrounding blank lines do
		// not count toward the overflow check.
		if(TextUtils.isEmpty(expert)) {
			expert = "";
		}else {
			expert = expert.trim();
		}
		
		holder.expertView.setText(expert);
		// The listener captures this bind's position; a tap rebinds every row rather than
		// animating this one.
		holder.expandView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isPositionExpanded(position)) {
					// The Integer cast selects remove(Object), which removes the value;
					// remove(int) would remove the element at that index instead.
					expandedPositions.remove((Integer)position);
				} else {
					expandedPositions.add(position);
				}
				
				notifyDataSetChanged();
			}
		});

		holder.checkView.setSelected(selectedPositions.contains(position));
		
		if(isPositionExpanded(position)) {
			expandedHolder = holder;
			holder.expertView.setMaxLines(EXPANDED_MAX_LINES);
			holder.expandView.setText(R.string.collapse);
		}else {
			holder.expertView.setMaxLines(COLLAPSED_MAX_LINES);
			holder.expandView.setText(R.string.expand);
		}
		
		// The toggle appears only when the text needs more than two lines at the expert view's
		// measured width. This applies to expanded and collapsed rows alike.
		// A row not yet measured is checked once it is, just before it is drawn.
		boolean textOverflow = false;
		// The measured width is 0 before the first measure pass, which is the case for a row just
		// built by createView.
		int width = holder.expertView.getMeasuredWidth();
		if (width != 0) {
			textOverflow = isTextOverflowing(expert, width);
		} else {
			// Final copies let the later callback check exactly the holder, bean and trimmed text
			// of this bind.
			final ViewHolder pendingHolder = holder;
			final ReferralDoctorBean pendingDoctor = doctor;
			final String pendingExpert = expert;
			holder.expertView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

				@Override
				public boolean onPreDraw() {
					// The listener removes itself first, so the check runs once.
					pendingHolder.expertView.getViewTreeObserver().removeOnPreDrawListener(this);
					// If the row now shows another doctor, the result would be stale; returning
					// true lets the frame draw unchanged.
					if (pendingHolder.item != pendingDoctor) {
						return true;
					}
					// Example: text that wraps to three lines at the measured width gives true and
					// shows the toggle.
					boolean overflow = isTextOverflowing(pendingExpert,
							pendingHolder.expertView.getMeasuredWidth());
					pendingHolder.expandView.setVisibility(overflow ? View.VISIBLE
							: View.GONE);
					// Returning false cancels this drawing pass, so the row is redrawn with the
					// new toggle visibility.
					return false;
				}
			});
		}
		// On the deferred path textOverflow is still false here, so the toggle stays hidden until
		// the pre-draw check runs.
		holder.expandView.setVisibility(textOverflow ? View.VISIBLE
				: View.GONE);
	}

	private void loadAvatar(ImageView imgView, String imgUrl,
			int defaultImgResId) {
		imgUrl = Servers.buildImgUrl(imgUrl);
		ImageLoaders.displayLoader.display(imgView, imgUrl, defaultImgResId);
	}
	
	/**
	 * Lays the text out at the given pixel width with normal spacing and no font padding; empty
	 * text returns false without building a layout.
	 */
	private boolean isTextOverflowing(CharSequence text, int width) {
		if (TextUtils.isEmpty(text))
			return false;
		StaticLayout staticLayout = new StaticLayout(text, textPaint, width,
				Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
		return staticLayout.getLineCount() > COLLAPSED_MAX_LINES;
	}

	private boolean isExpanded(ReferralDoctorBean bean) {
		return expandedId == bean.getId();
	}

	final boolean isPositionExpanded(int position) {
		return expandedPositions.contains(position);
	}

	private void setCollapseText(ViewHolder holder, View container) {
		holder.expandView.setText(R.string.collapse);
	}
	
	private void setExpandText(ViewHolder holder, View container) {
		holder.expandView.setText(R.string.expand);
	}

	/**
	 * Marks holder as the expanded row and raises its text limit. Before that, a different row
	 * that was expanded is collapsed without animation. The animation runs only when animate is
	 * true and this item was not already expanded.
	 */
	private void expandItem(final ViewHolder holder,final boolean animate) {
		// expand item
		
		boolean shouldAnimate = (expandedId != holder.item.getId()) & animate;
		
		if (expandedHolder != null && expandedHolder != holder && expandedId != holder.item.getId()) {
			collapseItem(expandedHolder, false);
		}
		
		setCollapseText(holder, holder.itemLayout);
		expandedId = holder.item.getId();
		expandedHolder = holder;
		
		final int startHeight = holder.itemLayout.getHeight();
		
		holder.expertView.setMaxLines(EXPANDED_MAX_LINES);
		
		if(shouldAnimate) {
			final ViewTreeObserver viewTreeObserver = listView.getViewTreeObserver();
			// The callback runs after the list lays the row out with the new limit, so the final
			// height can be read before anything is drawn.
			viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

				@Override
				public boolean onPreDraw() {
					if(viewTreeObserver.isAlive()) {
						viewTreeObserver.removeOnPreDrawListener(this);
					}
					
					// Example: a row growing from 120 to 200 px gives a delta of 80, so the height
					// is 160 at animated value 0.5 and 200 at the end.
					final int delta = holder.itemLayout.getHeight() - startHeight;
					
					// The row is pinned back to its old height with two-line text; onAnimationEnd
					// restores WRAP_CONTENT and the full limit.
					holder.itemLayout.getLayoutParams().height = startHeight;
					
					holder.expertView.setMaxLines(COLLAPSED_MAX_LINES);
					holder.itemLayout.requestLayout();
					
					ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(EXPAND_DURATION);
					animator.setInterpolator(expandInterpolator);
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							Float val = (Float) animation.getAnimatedValue();
							holder.itemLayout.getLayoutParams().height = (int) (delta * val + startHeight);
							holder.itemLayout.requestLayout();
						}
					});
					animator.addListener(new Animator.AnimatorListener() {
						
						@Override
						public void onAnimationStart(Animator animation) {
							animating = true;
						}
						
						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animator animation) {
							
							holder.itemLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
							holder.expertView.setMaxLines(EXPANDED_MAX_LINES);
							animating = false;
						}
						
						@Override
						public void onAnimationCancel(Animator animation) {
							animating = false;
						}
					});
					animator.start();
					
					// Returning false cancels the current frame, so the first frame drawn already
					// uses the pinned start height.
					return false;
				}
			});
		}
		
	}
	
	/**
	 * Clears the expanded-item state and drops the text to two lines; with animate, the row
	 * shrinks from its old height to the newly laid-out one.
	 */
	private void collapseItem(final ViewHolder holder,final boolean animate ) {
		// collapse item
		
		expandedId = NO_ITEM_ID;
		expandedHolder = null;
		
		final int startHeight = holder.itemLayout.getHeight();
		
		setExpandText(holder, holder.itemLayout);
		
		holder.expertView.setMaxLines(COLLAPSED_MAX_LINES);
		
		if(animate) {
			final ViewTreeObserver viewTreeObserver = listView.getViewTreeObserver();
			viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

				@Override
				public boolean onPreDraw() {
					if(viewTreeObserver.isAlive()) {
						viewTreeObserver.removeOnPreDrawListener(this);
					}
					
					// Here the delta is negative: shrinking from 200 to 120 px gives -80, so the
					// height runs from 200 down to 120.
					final int delta = holder.itemLayout.getHeight() - startHeight;
					
					// The full line limit stays during the shrink, so the height clips the text
					// instead of the lines vanishing at once.
					holder.expertView.setMaxLines(EXPANDED_MAX_LINES);
					
					ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(COLLAPSE_DURATION);
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							
							Float val = (Float) animation.getAnimatedValue();
							holder.itemLayout.getLayoutParams().height = (int) (delta * val + startHeight);
							holder.itemLayout.requestLayout();
						}
					});
					animator.setInterpolator(collapseInterpolator);
					animator.addListener(new AnimatorListenerAdapter() {
						
						@Override
						public void onAnimationStart(Animator animation) {
							animating = true;
						}
						
						@Override
						public void onAnimationEnd(Animator animation) {
							
							holder.itemLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
							holder.expertView.setMaxLines(COLLAPSED_MAX_LINES);
							animating = false;
						}
						
						@Override
						public void onAnimationCancel(Animator animation) {
							animating = false;
						}
					});
					animator.start();
					
					return false;
				}
			});
		}
	}

	/**
	 * Child views cached by createView, plus the bean last bound, which the deferred overflow
	 * check reads.
	 */
	class ViewHolder {
		View itemLayout;
		ImageView avatar;
		TextView nameView;
		TextView jobTitleView;
		TextView clinicTimeView;
		TextView expertView;
		View recommendView;
		View checkView;
		TextView expandView;
		View clinicTimeLayout;
		ReferralDoctorBean item;
	}
}
