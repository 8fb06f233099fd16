/*
 * Switches text with a vertical 3D flip: the outgoing text rotates about the X axis while sliding
 * by half the switcher height, and the incoming text rotates to flat from the other side. The
 * ViewFactory builds centered two-line text views, four FlipAnimation instances are built once,
 * and useDefaultAnimations or useReverseAnimations chooses the pair built with turnUp true or
 * false before the next setText.
 */
package com.callalix.yimidoctor.util.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Context context;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAnimations();
    }

    private FlipAnimation inAnimation, outAnimation, inReverseAnimation,
            outReverseAnimation;
    private float angle;

    private void initAnimations() {
        // setFactory has to run before any text is set, because the switcher asks makeView for its
        // child views.
        setFactory(this);
        // Default pair: incoming goes from -90 to 0 degrees, outgoing from 0 to 90; the reverse
        // pair mirrors both the angles and the slide direction.
        inAnimation = createAnimation(-90, 0, true, true);
        outAnimation = createAnimation(0, 90, false, true);
        inReverseAnimation = createAnimation(90, 0, true, false);
        outReverseAnimation = createAnimation(0, -90, false, false);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    private FlipAnimation createAnimation(float start, float end,
            boolean turnIn, boolean turnUp) {
        FlipAnimation flipAnimation = new FlipAnimation(start, end, turnIn,
                turnUp);
        flipAnimation.setDuration(800);
        // Each flip lasts 800 ms; without fill-after, a view's final transform is not kept once
        // the animation ends.
        flipAnimation.setFillAfter(false);
        flipAnimation.setInterpolator(new AccelerateInterpolator());
        return flipAnimation;
    }

    @Override
    public View makeView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setMaxLines(2);
        return view;
    }

    public void useReverseAnimations() {
        // Comparing references skips setting an animation that is already active.
        if (getInAnimation() != inReverseAnimation) {
            setInAnimation(inReverseAnimation);
        }
        if (getOutAnimation() != outReverseAnimation) {
            setOutAnimation(outReverseAnimation);
        }
    }

    public void useDefaultAnimations() {
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    class FlipAnimation extends Animation {

        private Camera camera; // Android中一个专门为动画准备的工具类
        private final float fromDegrees; // 初始角度
        private final float toDegrees; // 结束角度
        private final boolean turnIn;
        private final boolean turnUp;

        private float centerX;
        private float centerY;

        public FlipAnimation(float fromDegrees, float toDegrees, boolean turnIn,
                boolean turnUp) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.turnIn = turnIn;
            this.turnUp = turnUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);

            this.camera = new Camera();

            // Pivot and slide distance come from the switcher's size, not the width and height
            // arguments, and use integer division: a 101-pixel height gives centerY 50.
            this.centerY = AutoTextView.this.getHeight() / 2;
            this.centerX = AutoTextView.this.getWidth() / 2;
        }

        // camera可以理解成1个虚拟的3D空间
        // 在Android中，这个的Z轴是从屏幕指向自己
        // 而在OpenGL中，Z轴是从自己指向屏幕

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear in time: for the default incoming animation at interpolatedTime 0.5, degrees
            // is -90 + 90 * 0.5 = -45.
            final float degrees = fromDegrees
                    + (toDegrees - fromDegrees) * interpolatedTime;
            final float centerX = this.centerX;
            final float centerY = this.centerY;

            final Camera camera = this.camera;

            int sign = 1;
            if (!turnUp) { // 如果不是向上，反转sign
                sign = -1;
            }

            final Matrix matrix = t.getMatrix();
            // Saving and restoring the camera around the moves makes each frame start from an
            // untransformed camera.
            camera.save();
            // 如果时roll in则平移Y，否则正向平移Y
            if (turnIn) {
                // With centerY 50 and sign 1, an incoming view slides from -50 at the start to 0
                // at the end and an outgoing view from 0 to 50; sign -1 mirrors both.
                camera.translate(0, sign * centerY * (interpolatedTime - 1), 0);
            } else {
                camera.translate(0, sign * centerY * (interpolatedTime), 0);
            }
            camera.rotateX(degrees); // 在x轴上进行旋转
            camera.getMatrix(matrix);
            camera.restore();

            // 先中心平移再回去，就不知道旋转的原点是什么了
            matrix.preTranslate(-centerX, -centerY);
            // With the preTranslate above, the rotation happens about the switcher's center:
            // points are shifted by (-centerX, -centerY), transformed, then shifted back.
            matrix.postTranslate(centerX, centerY);

        }
    }

}
