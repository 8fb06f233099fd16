/*
 * ImageView that draws its image as a circle, with a shadowed border circle behind it. The image
 * is held as a Bitmap, taken from setImageBitmap as given or rendered from the drawable by
 * toBitmap. updateShader rebuilds a clamped BitmapShader, the paints and the circle geometry
 * whenever the image, the size or the border width changes, and updateMatrix then scales and
 * centres the bitmap in CENTER_CROP style. onDraw fills two circles about the view centre, the
 * border first and the image on top.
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
 * 圆形图片控件
 *
 */
public class CircleImageView extends ImageView {
	private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
	private static final int DEFAULT_INDEX_ZERO = 0;
	private static final int DEFAULT_INDEX_ONE = 1;
	private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
	private final RectF imageRect = new RectF();
	private final RectF borderRect = new RectF();
	private final Matrix shaderMatrix = new Matrix();
	private final Paint bitmapPaint = new Paint();
	private final Paint borderPaint = new Paint();
	private int borderColor = DEFAULT_BORDER_COLOR;
	private int borderWidth = 0;
	private Bitmap image;
	private BitmapShader shader;
	private int imageWidth;
	private int imageHeight;

	private float radius;
	private float drawRadius;

	/**
	 * Field initialisers such as the paints run only after the ImageView constructor returns, so
	 * updateShader only sets pendingUpdate until initialized is set, and the constructor then
	 * replays it.
	 */
	private boolean initialized;
	private boolean pendingUpdate;

	/**
	 * This constructor forwards without attributes, so the defaults are used.
	 */
	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, DEFAULT_INDEX_ZERO);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		super.setScaleType(DEFAULT_SCALE_TYPE);

		// Attributes are read by position in the styleable: index 0 as the border width in pixels,
		// default 0, and index 1 as the border colour, default black.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, DEFAULT_INDEX_ZERO);

		borderWidth = typedArray.getDimensionPixelSize(DEFAULT_INDEX_ZERO, DEFAULT_INDEX_ZERO);
		borderColor = typedArray.getColor(DEFAULT_INDEX_ONE, DEFAULT_BORDER_COLOR);

		typedArray.recycle();

		initialized = true;

		if (pendingUpdate) {
			updateShader();
			pendingUpdate = false;
		}
	}

	@Override
	public ScaleType getScaleType() {
		return DEFAULT_SCALE_TYPE;
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// Any other scale type throws IllegalArgumentException, and getScaleType always reports
		// CENTER_CROP.
		if (scaleType != DEFAULT_SCALE_TYPE) {
			throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		// The border circle is larger by borderWidth and drawn first, so the image circle covers
		// all but a ring.
		if (borderWidth > 0) {
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, drawRadius + borderWidth, borderPaint);
		}
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, drawRadius, bitmapPaint);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateShader();
	}

	public int getBorderColor() {
		return borderColor;
	}

	/**
	 * A colour change needs only a repaint, whereas a width change rebuilds the geometry through
	 * updateShader.
	 */
	public void setBorderColor(int borderColor) {
		if (borderColor == this.borderColor) {
			return;
		}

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

		this.borderWidth = borderWidth;
		updateShader();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		image = bm;
		updateShader();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		image = toBitmap(drawable);
		updateShader();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		image = toBitmap(getDrawable());
		updateShader();
	}

	/**
	 * A BitmapDrawable gives its own bitmap; any other drawable is drawn into a new ARGB_8888
	 * bitmap. On OutOfMemoryError the result is null, which makes updateShader return early.
	 */
	private Bitmap toBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		Canvas canvas;
		if (drawable == null) {
			return null;
		}

		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			try {
				Bitmap created;
				if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
					// A color, or a drawable without intrinsic size, gets one pixel because the
					// shader matrix stretches it.
					created = Bitmap.createBitmap(DEFAULT_INDEX_ONE, DEFAULT_INDEX_ONE, BITMAP_CONFIG);
				} else {
					created = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
				}

				canvas = new Canvas(created);
				drawable.setBounds(DEFAULT_INDEX_ZERO, DEFAULT_INDEX_ZERO, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);
				bitmap = created;
			} catch (OutOfMemoryError e) {
			}
		}
		return bitmap;
	}

	private void updateShader() {
		if (!initialized) {
			pendingUpdate = true;
			return;
		}

		if (image == null) {
			return;
		}

		// CLAMP extends the edge pixels beyond the bitmap, and only the circle drawn with this
		// paint shows the shader.
		shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setShader(shader);

		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		// The shadow blur equals borderWidth with a 5 by 7 px offset; borderRect below subtracts
		// those same offsets.
		borderPaint.setShadowLayer(borderWidth,5f,7.0f,0xFF28873B);

		imageHeight = image.getHeight();
		imageWidth = image.getWidth();

		// For a 100 by 100 view with border 4, the rect is 87 by 85, the radius is 42.5, and
		// imageRect has the same size.
		borderRect.set(DEFAULT_INDEX_ZERO, DEFAULT_INDEX_ZERO, getWidth()-2*borderWidth-5, getHeight()-2*borderWidth-7);
		radius = Math.min(borderRect.height() / 2, borderRect.width() / 2);
		imageRect.set(DEFAULT_INDEX_ZERO, DEFAULT_INDEX_ZERO, borderRect.width(), borderRect.height());
		drawRadius = radius;
		updateMatrix();
		invalidate();
	}

	private void updateMatrix() {
		float scale;
		float dx = 0;
		float dy = 0;

		shaderMatrix.set(null);

		// Cross-multiplied aspect check: a relatively wider image is scaled to the rect height and
		// shifted in x, otherwise it is scaled to the width and shifted in y.
		if (imageWidth * imageRect.height() > imageRect.width() * imageHeight) {
			scale = imageRect.height() / (float) imageHeight;
			dx = (imageRect.width() - imageWidth * scale) * 0.5f;
		} else {
			scale = imageRect.width() / (float) imageWidth;
			dy = (imageRect.height() - imageHeight * scale) * 0.5f;
		}

		shaderMatrix.setScale(scale, scale);
		// Continuing with 87 by 85 and a 200 by 100 bitmap: the scale is 0.85, dx is -41.5 and
		// rounds to -41, plus border 4 gives an x shift of -37; the y shift is 4.
		shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

		shader.setLocalMatrix(shaderMatrix);
	}
}
