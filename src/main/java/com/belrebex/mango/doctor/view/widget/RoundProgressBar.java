/*
 * Draws the ring in onDraw from five stored values: ring color, progress color, ring width, max
 * and progress. Attributes set them first, and every setter calls postInvalidate, which queues a
 * redraw on the UI thread. The accessors for progress and max are synchronized on the view.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.mango.doctor.R;

/**
 * Circular progress: a full ring in the round color with an arc in the progress color over it,
 * starting at twelve o'clock and running clockwise. setProgress may be called from any thread.
 */
public class RoundProgressBar extends View {

    private static final int DEFAULT_ROUND_COLOR = 0xFFE5E5E5;
    private static final int DEFAULT_PROGRESS_COLOR = 0xFF4CB04F;
    private static final int DEFAULT_MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int roundColor = DEFAULT_ROUND_COLOR;
    private int roundProgressColor = DEFAULT_PROGRESS_COLOR;
    private float roundWidth;
    private int max = DEFAULT_MAX;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 5 dp in pixels, 15 px at density 3, unless rpb_roundWidth overrides it.
        roundWidth = 5 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
            roundColor = a.getColor(R.styleable.RoundProgressBar_rpb_roundColor, roundColor);
            roundProgressColor = a.getColor(R.styleable.RoundProgressBar_rpb_progressColor, roundProgressColor);
            roundWidth = a.getDimension(R.styleable.RoundProgressBar_rpb_roundWidth, roundWidth);
            max = a.getInteger(R.styleable.RoundProgressBar_rpb_max, max);
            a.recycle();
        }
        // Stroke style serves both the ring and the arc; onDraw changes only width and color.
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The radius is inset by half the stroke so the ring stays inside the view: a 100x100 view
        // with a 10 px width gives radius 45.
        float radius = Math.min(centerX, centerY) - roundWidth / 2f;
        // A ring as wide as the view or wider leaves no room, so nothing is drawn.
        if (radius <= 0) {
            return;
        }
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // With a max of 0 the division is skipped. Progress is capped at max, so after a later
        // smaller max the arc is a full circle and no more.
        if (max > 0 && progress > 0) {
            paint.setColor(roundProgressColor);
            oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // Progress 25 of max 100 sweeps 360 * 25 / 100 = 90 degrees, ending at three o'clock.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, paint);
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * A negative max is refused.
     */
    public synchronized void setMax(int max) {
        // Zero is allowed; only the ring is drawn then.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Clamped to [0, max].
     */
    public synchronized void setProgress(int progress) {
        // Clamped against the current max: with max 100, a value of 150 stores 100 and -5 stores
        // 0.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        postInvalidate();
    }

    public int getRoundColor() {
        return roundColor;
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
        postInvalidate();
    }

    public int getRoundProgressColor() {
        return roundProgressColor;
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
        postInvalidate();
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * Ring thickness in pixels.
     */
    public void setRoundWidth(float roundWidth) {
        // Both the stroke width and the radius inset change on the next draw.
        this.roundWidth = roundWidth;
        postInvalidate();
    }
}
