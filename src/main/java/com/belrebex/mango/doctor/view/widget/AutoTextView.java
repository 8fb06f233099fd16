/*
 * TextSwitcher whose text changes roll about the X axis, with the outgoing TextView turning away
 * while the next one turns in. Four Rotate3dAnimation instances are built once: a forward pair
 * used by default and a reverse pair. showReverseAnimation and showDefaultAnimation choose which
 * pair later changes use. makeView supplies the single-line, centred TextViews the switcher
 * alternates between.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 带翻转动画的自动TextView
 * 使用的时候调用showReverseAnimation和showDefaultAnimation来使用反转动画或者默认动画
 *
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory{
	private Context context;
	private Rotate3dAnimation enterAnimation, exitAnimation,reverseEnterAnimation,reverseExitAnimation;

	public AutoTextView(Context context){
		this(context, null);
	}
	
	public AutoTextView(Context context,AttributeSet attrs){
		super(context,attrs);
		// context must be stored before initAnimations, because setFactory calls makeView, which
		// reads this field.
		this.context=context;
		initAnimations();
	}

	private void initAnimations(){
		setFactory(this);
		// 	下个欲进入的view以向前翻转90度开始，接着翻转至正面的0度。(正翻转)
		enterAnimation=createRotation(-90,0,true,true);
		// 翻转出来的View以0度开始，接着向前翻转至90度。(正翻转)
		exitAnimation=createRotation(0,90,false,true);
		//反转进入动画
		reverseEnterAnimation=createRotation(90,0,true,false);
		//反转退出动画
		reverseExitAnimation=createRotation(0,-90,false,false);
		// 设置进入动画
		setInAnimation(enterAnimation);
		//设置退出动画
		setOutAnimation(exitAnimation);
	}

	/**
	 * Each rotation lasts 800 ms and accelerates; fillAfter is off, so the view does not keep the
	 * end transform.
	 */
	private Rotate3dAnimation createRotation(float fromDegrees, float toDegrees, boolean turnIn, boolean isForward){
		Rotate3dAnimation rotation=new Rotate3dAnimation(fromDegrees, toDegrees, turnIn, isForward);
		rotation.setDuration(800);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	@Override
	public View makeView(){
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(14);
		textView.setMaxLines(1);//单行，末尾省略
		textView.setEllipsize(TextUtils.TruncateAt.END);
		return textView;
	}

	class Rotate3dAnimation extends Animation{
		private final float fromDegrees;// 开始旋转角度
		private final float toDegrees;// 旋转结束角度
		private float centerX;// 旋转X轴位置
		private float centerY;// 旋转Y轴位置
		private final boolean isEntering;// 是否进入动画
		private final boolean positiveDirection;//是否为正向
		private Camera camera;// 定义一个3D视角

		public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean isEntering, boolean positiveDirection){
			this.fromDegrees=fromDegrees;
			this.toDegrees=toDegrees;
			this.isEntering=isEntering;
			this.positiveDirection=positiveDirection;
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight){
			super.initialize(width, height, parentWidth, parentHeight);
			camera=new Camera();
			// As an inner class, getWidth and getHeight here resolve to the enclosing switcher,
			// not to initialize's arguments; integer division halves them.
			this.centerY=getHeight()/2;
			this.centerX=getWidth()/2;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t){
			// Linear in interpolatedTime: the entering rotation from -90 to 0 is at -45 halfway
			// through.
			float degrees=fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);//当前旋转角度
			float centerX=this.centerX;
			float centerY=this.centerY;
			Camera camera=this.camera;

			// dir flips the sign of the vertical offset, so the reverse pair slides the opposite
			// way to the forward pair.
			final int dir=positiveDirection ? 1 : -1;
			final Matrix matrix=t.getMatrix();
			//保存状态,为了在执行对Matrix的各种操作过程中，最后还能恢复上一次的状态
			camera.save();
			// Entering text moves its offset from -dir*centerY to 0 and leaving text from 0 to
			// dir*centerY, so both move the same way; at the start of a forward enter the offset
			// is -centerY.
			if(isEntering){
				//是否为进入需要预先翻转90度之后再处理中心点
				camera.translate(0.0f, dir * centerY * (interpolatedTime-1.0f), 0.0f);
			}else{
				//如果第二个动画从0开始移动
				camera.translate(0.0f, dir * centerY * interpolatedTime, 0.0f);
			}
			//camera对X轴进行旋转
			camera.rotateX(degrees);
			//将camera的状态映射到matrix
			camera.getMatrix(matrix);
			// restore undoes save, so translations and rotations do not build up on the shared
			// Camera across frames.
			camera.restore();

			// 以X、Y的中点偏移
			matrix.preTranslate(-centerX, -centerY);
			// Together with preTranslate this moves the pivot to the view centre, so the rotation
			// turns about the middle rather than the top-left corner.
			matrix.postTranslate(centerX, centerY);
		}
	}
	
	/**
	 * 使用反转动画
	 */
	public void showReverseAnimation(){
		// Identity checks skip installing an animation that is already set.
		if(getInAnimation() != reverseEnterAnimation){
			setInAnimation(reverseEnterAnimation);
		}
		if(getOutAnimation() != reverseExitAnimation){
			setOutAnimation(reverseExitAnimation);
		}
	}

	/**
	 * 使用默认动画
	 */
	public void showDefaultAnimation(){
		if(getInAnimation() != enterAnimation){
			setInAnimation(enterAnimation);
		}
		if(getOutAnimation() != exitAnimation){
			setOutAnimation(exitAnimation);
		}
	}
}
