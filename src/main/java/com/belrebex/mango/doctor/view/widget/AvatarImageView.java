/*
 * An ImageView that draws its image cropped to a circle, with an optional border circle behind it
 * that carries a shadow. Any drawable set on it is turned into a bitmap and wrapped in a
 * BitmapShader. The shader's matrix scales and centres the bitmap like CENTER_CROP over the
 * circle's square. updateShader rebuilds the shader, radius and matrix whenever the image, size or
 * border width changes, and onDraw only paints two circles from that state.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belrebex.mango.doctor.R;

/**
 * 圆形截图
 */
public class AvatarImageView extends ImageView {

    private static final int DEFAULT_SIZE = 1;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    /**
     * The shader matrix does its own centre crop, so any other scale type would disagree with what
     * is drawn.
     */
    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;

    private final RectF drawRect = new RectF();
    private final RectF borderRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();

    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;

    private float radius;
    private float baseRadius;

    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private boolean initialized;
    /**
     * Set when updateShader is called during the super constructor, before the border attributes
     * are read; the constructor then runs the deferred setup once.
     */
    private boolean pendingSetup;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls the superclass directly because this class's override only validates and would not
        // apply the value.
        super.setScaleType(SCALE_TYPE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, DEFAULT_BORDER_COLOR);
        a.recycle();
        initialized = true;
        // pendingSetup and bitmap have no field initializers, so values written during the super
        // constructor survive to this point and the deferred update sees the drawable set from
        // XML.
        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any scale type other than CENTER_CROP throws; CENTER_CROP itself is accepted silently
        // because it is already in effect.
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        // The border circle is drawn first and larger by borderWidth, so the image circle covers
        // its centre and leaves a ring.
        if (borderWidth > 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius + borderWidth, borderPaint);
        }
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, bitmapPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        // Only the paint colour changes, so a redraw is enough without rebuilding the shader.
        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        // Width changes alter the radius and matrix offsets, so the full shader setup is
        // recomputed.
        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    /**
     * A BitmapDrawable yields its own bitmap. A ColorDrawable is painted into a 1×1 bitmap that
     * the shader's CLAMP mode stretches.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                if (drawable instanceof ColorDrawable) {
                    bitmap = Bitmap.createBitmap(DEFAULT_SIZE, DEFAULT_SIZE, BITMAP_CONFIG);
                } else {
                    // Intrinsic sizes of -1 (no intrinsic size) are raised to 1 pixel so
                    // createBitmap gets a valid size.
                    bitmap = Bitmap.createBitmap(Math.max(DEFAULT_SIZE, drawable.getIntrinsicWidth()), Math.max(DEFAULT_SIZE, drawable.getIntrinsicHeight()), BITMAP_CONFIG);
                }

                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (OutOfMemoryError e) {
                // On out-of-memory the result is null, and updateShader then returns early,
                // keeping any earlier shader.
                bitmap = null;
            }
        }
        return bitmap;
    }

    private void updateShader() {
        // Calls made during the super constructor land here before the paints and rects are
        // assigned, so they are only recorded.
        if (!initialized) {
            pendingSetup = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        // The shadow is offset 5 pixels right and 7 down with a blur equal to borderWidth; the
        // rect below subtracts the same 5 and 7 to leave room for it.
        borderPaint.setShadowLayer(borderWidth, 5, 7, 0xFF28873B);
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        // For a 120×120 view with borderWidth 4, the rect is 107 wide and 105 tall, giving
        // baseRadius 52.5.
        borderRect.set(0, 0, getWidth() - borderWidth * 2 - 5, getHeight() - borderWidth * 2 - 7);
        baseRadius = Math.min(borderRect.height() / 2, borderRect.width() / 2);

        drawRect.set(0, 0, borderRect.width(), borderRect.height());
        radius = baseRadius;
        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Cross-multiplied aspect test: a bitmap wider than the target is scaled to the target
        // height and shifted horizontally. For example, 100×50 into 80×80 gives scale 1.6 and dx
        // −40, which becomes (int)(−39.5) = −39.
        if (bitmapWidth * drawRect.height() > drawRect.width() * bitmapHeight) {
            scale = drawRect.height() / (float) bitmapHeight;
            dx = (drawRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawRect.width() / (float) bitmapWidth;
            dy = (drawRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels and moved inward by borderWidth to line up with the
        // inset circle.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }

}
