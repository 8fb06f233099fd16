/*
 * init builds the ripples once: a fixed set of RippleView children and a single AnimatorSet. The
 * set holds three endless animators per ripple, for scale X, scale Y and alpha. Each ripple starts
 * duration / count later than the one before, so the circles leave the center in a steady stream.
 * The start and stop methods switch ripple visibility and the set, guarded by animationRunning,
 * and detaching from the window stops them. In the layout editor init returns early, leaving no
 * ripples and a null animatorSet.
 */
package com.belrebex.mango.doctor.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.belrebex.mango.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that draws expanding, fading circles behind its children (e.g. round a calling
 * avatar). The ripples start with startRippleAnimation and run until stopRippleAnimation.
 */
public class RippleBackground extends RelativeLayout {

    /**
     * Defaults, each of which an rb_ attribute can override; type 0 means filled circles.
     */
    private static final int DEFAULT_RIPPLE_COUNT = 6;
    private static final int DEFAULT_DURATION_TIME = 3000;
    private static final float DEFAULT_SCALE = 6.0f;
    private static final int DEFAULT_FILL_TYPE = 0;
    private static final int DEFAULT_COLOR = 0xFF0099CC;

    private int rippleColor;
    private float rippleStrokeWidth;
    private float rippleRadius;
    private int rippleDurationTime;
    private int rippleAmount;
    private float rippleScale;
    private int rippleType;
    private Paint paint;
    /**
     * Set and cleared only by startRippleAnimation and stopRippleAnimation, which read it instead
     * of asking the AnimatorSet.
     */
    private boolean animationRunning = false;
    private AnimatorSet animatorSet;
    /**
     * Filled only in init and kept so that start and stop can change the visibility of every
     * ripple.
     */
    private final List<RippleView> rippleViewList = new ArrayList<>();

    public RippleBackground(Context context) {
        super(context);
        init(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        final float density = getResources().getDisplayMetrics().density;
        rippleColor = DEFAULT_COLOR;
        // Size defaults in dp; at density 2 they are a 4 px stroke and a 64 px radius.
        rippleStrokeWidth = 2 * density;
        rippleRadius = 32 * density;
        rippleDurationTime = DEFAULT_DURATION_TIME;
        rippleAmount = DEFAULT_RIPPLE_COUNT;
        rippleScale = DEFAULT_SCALE;
        rippleType = DEFAULT_FILL_TYPE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
            rippleColor = a.getColor(R.styleable.RippleBackground_rb_color, rippleColor);
            rippleStrokeWidth = a.getDimension(R.styleable.RippleBackground_rb_strokeWidth, rippleStrokeWidth);
            rippleRadius = a.getDimension(R.styleable.RippleBackground_rb_radius, rippleRadius);
            rippleDurationTime = a.getInt(R.styleable.RippleBackground_rb_duration, rippleDurationTime);
            rippleAmount = a.getInt(R.styleable.RippleBackground_rb_rippleAmount, rippleAmount);
            rippleScale = a.getFloat(R.styleable.RippleBackground_rb_scale, rippleScale);
            rippleType = a.getInt(R.styleable.RippleBackground_rb_type, rippleType);
            a.recycle();
        }
        // Requiring at least one ripple also keeps the division below from dividing by zero.
        if (rippleAmount < 1) {
            rippleAmount = 1;
        }
        // The gap between ripple starts: 3000 ms over 6 ripples gives 500 ms, so ripple i starts
        // at i * 500 ms.
        int rippleDelay = rippleDurationTime / rippleAmount;

        paint = new Paint();
        paint.setAntiAlias(true);
        // Type 0 fills the circles, type 1 only strokes them.
        if (rippleType == DEFAULT_FILL_TYPE) {
            // With the width at zero, a filled circle reaches the edge of its view in onDraw, and
            // the stroke does not enlarge the view size below.
            rippleStrokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(rippleStrokeWidth);
        }
        paint.setColor(rippleColor);

        // A square just large enough for the circle and its stroke: a 64 px radius with a 4 px
        // stroke gives 136 px, and a filled ripple gives 128 px.
        LayoutParams rippleParams = new LayoutParams((int) (2 * (rippleRadius + rippleStrokeWidth)), (int) (2 * (rippleRadius + rippleStrokeWidth)));
        rippleParams.addRule(CENTER_IN_PARENT, TRUE);

        animatorSet = new AnimatorSet();
        // The AnimatorSet passes this interpolator on to every child animator, so each
        // grow-and-fade cycle eases in and out.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        ArrayList<Animator> animatorList = new ArrayList<>();

        for (int i = 0; i < rippleAmount; i++) {
            RippleView rippleView = new RippleView(getContext());
            // The ripples sit under the children declared in XML.
            addView(rippleView, 0, rippleParams);
            rippleViewList.add(rippleView);
            // Scale grows from 1 to rippleScale (6x by default) while alpha falls from 1 to 0 over
            // the same time, so a ripple vanishes as it reaches full size.
            animatorList.add(createRepeating(rippleView, "ScaleX", 1.0f, rippleScale, i * rippleDelay));
            animatorList.add(createRepeating(rippleView, "ScaleY", 1.0f, rippleScale, i * rippleDelay));
            animatorList.add(createRepeating(rippleView, "Alpha", 1.0f, 0f, i * rippleDelay));
        }
        animatorSet.playTogether(animatorList);
    }

    private ObjectAnimator createRepeating(View target, String property, float from, float to, int delay) {
        // The property names resolve to setters on the target such as setScaleX and setAlpha.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, from, to);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // The delay applies only to the first run and repeats follow at once, so the stagger
        // between ripples lasts for the whole animation.
        animator.setStartDelay(delay);
        animator.setDuration(rippleDurationTime);
        return animator;
    }

    private class RippleView extends View {

        RippleView(Context context) {
            super(context);
            // Hidden until startRippleAnimation, so no unscaled circle shows before the animation
            // runs.
            this.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Takes center and radius from the smaller side, with the circle pulled in by the
            // stroke so a ring is not cut at the edge. A 136 px view with a 4 px stroke draws at
            // center 68 with radius 64.
            int radius = Math.min(getWidth(), getHeight()) / 2;
            canvas.drawCircle(radius, radius, radius - rippleStrokeWidth, paint);
        }
    }

    public void startRippleAnimation() {
        // The null check covers edit mode, where init built no animators.
        if (!isRippleAnimationRunning() && animatorSet != null) {
            for (RippleView rippleView : rippleViewList) {
                rippleView.setVisibility(VISIBLE);
            }
            animatorSet.start();
            animationRunning = true;
        }
    }

    public void stopRippleAnimation() {
        if (isRippleAnimationRunning()) {
            // end() finishes the animators before the ripples are hidden again.
            animatorSet.end();
            for (RippleView rippleView : rippleViewList) {
                rippleView.setVisibility(INVISIBLE);
            }
            animationRunning = false;
        }
    }

    public boolean isRippleAnimationRunning() {
        return animationRunning;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animators before the view leaves the window.
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
