/*
 * Draws a horizontal progress track with four milestone circles and a value tag above a marker.
 * setValue stores the tag text, parses it into scale and requests a redraw. onDraw lays out the
 * grey base track and milestones, maps scale piecewise to a marker x, paints the highlighted
 * progress line and hands the tag box to drawTag. It then recolours each milestone the value has
 * reached. Sizes are set in px by initView, and drawing always uses a fixed 60dp height, whatever
 * the measured height.
 */
package com.zenvafen.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zenvafen.utils.SizeUtil;

public class PowerWasteProgressView extends View {
	private Paint mLinePaint;
	private Paint mScaleLinePaint;

	private Paint mCircleOutPaint;
	private Paint mCircleInPaint;
	private int circleOutRadius = 12;
	private int circleInRadius = 6;
	private Paint mDefaltLinePaint;
	private Paint mDefaltCircleOutPaint;
	private Paint mDefaltCircleInPaint;
	/**
	 * Thresholds must ascend and stay parallel to levelName; onDraw stops recolouring at the first
	 * threshold above scale, and 1500 is both the last threshold and the divisor that places
	 * milestones.
	 */
	private int[] level = {50,500,1000,1500};
	private String[] levelName = {"铜牌","银牌","金牌","钻石"};
	private Paint mTvPaint;
	private String powerWaste = "0.00";
	private Paint mScalePaint;
	private RectF targetRect;
	private Paint mScaleTextPaint;
	private LinearGradient gradient;
	/**
	 * Numeric form of powerWaste, set by setValue; at 0 or below only the start tick and a tag at
	 * the left margin are drawn.
	 */
	private float scale = 0;
	private int margin = 30;
	private int tagWidth = 0;
	private int scaleLineWidth = 3;
	public PowerWasteProgressView(Context context) {
		super(context);
		initView();
	}

	public PowerWasteProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PowerWasteProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public void initView(){
		margin = SizeUtil.dp2px(getContext(),15);
		circleInRadius = SizeUtil.dp2px(getContext(),3);
		circleOutRadius = SizeUtil.dp2px(getContext(),6);
		scaleLineWidth = SizeUtil.dp2px(getContext(),2);
		mCircleOutPaint = new Paint();
		mCircleOutPaint.setStyle(Paint.Style.FILL);
		mCircleOutPaint.setColor(Color.parseColor("#F89B0B"));
		mCircleOutPaint.setAntiAlias(true);

		mCircleInPaint = new Paint();
		mCircleInPaint.setStyle(Paint.Style.FILL);
		mCircleInPaint.setColor(Color.parseColor("#F89B0B"));
		mCircleInPaint.setAntiAlias(true);

		mLinePaint = new Paint();
		mLinePaint.setColor(Color.parseColor("#F89B0B"));
		mLinePaint.setStrokeWidth(SizeUtil.dp2px(getContext(),3));

		mScaleLinePaint = new Paint();
		mScaleLinePaint.setColor(Color.parseColor("#F89B0B"));
		mScaleLinePaint.setStrokeWidth(scaleLineWidth);

		mDefaltCircleOutPaint = new Paint();
		mDefaltCircleOutPaint.setStyle(Paint.Style.FILL);
		mDefaltCircleOutPaint.setColor(Color.parseColor("#cccccc"));
		mDefaltCircleOutPaint.setAntiAlias(true);

		mDefaltCircleInPaint = new Paint();
		mDefaltCircleInPaint.setStyle(Paint.Style.FILL);
		mDefaltCircleInPaint.setColor(Color.WHITE);
		mDefaltCircleInPaint.setAntiAlias(true);

		mDefaltLinePaint = new Paint();
		mDefaltLinePaint.setColor(Color.parseColor("#cccccc"));
		mDefaltLinePaint.setStrokeWidth(SizeUtil.dp2px(getContext(),3));

		mTvPaint = new Paint();
		mTvPaint.setColor(Color.parseColor("#999F9B"));
		mTvPaint.setTextSize(SizeUtil.dp2px(getContext(),14));

		mScaleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mScaleTextPaint.setColor(Color.WHITE);
		mScaleTextPaint.setTextSize(SizeUtil.dp2px(getContext(),10));

		mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The initial tag width fits the default text plus 10dp of padding; setValue recomputes it
		// with 40px of padding instead.
		tagWidth = (int)mScaleTextPaint.measureText(powerWaste) + SizeUtil.dp2px(getContext(),10);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int layoutHeight = SizeUtil.dp2px(getContext(),60);
		int layoutWidth = getWidth();
		canvas.drawLine(margin,layoutHeight/2,layoutWidth-margin,layoutHeight/2,mDefaltLinePaint);
		for (int i=0;i<level.length;i++){
			// Track width minus both margins and eight outer radii (room for four circle
			// diameters) is spread by level/1500; with 600px usable, the 500 milestone sits 200px
			// in, plus three radii for circle i=1.
			int startX = (int)((level[i]/1500.0)*(layoutWidth-margin*2 - circleOutRadius *8));
			//绘制圆
			canvas.drawCircle(margin+(i*2+1)* circleOutRadius +startX,layoutHeight/2, circleOutRadius,mDefaltCircleOutPaint);
			canvas.drawCircle(margin+(i*2+1)* circleOutRadius +startX,layoutHeight/2,circleInRadius,mDefaltCircleInPaint);
			// Subtracting half the label width centres it under its circle, 30dp below the track.
			canvas.drawText(levelName[i],margin+(i*2+1)* circleOutRadius +startX - getTextWidth(levelName[i]),SizeUtil.dp2px(getContext(),30)+layoutHeight/2,mTvPaint);
		}
		// x position of the scale marker on the track
		float tagX = 0;

		if(scale>0&&scale<=50){
			// Each band scales the value over a share of the usable width (1/30, 10/30, 20/30,
			// 30/30 for 50, 500, 1000, 1500) and adds two radii per earlier circle; with 600px
			// usable, scale 25 gives margin + 10.
			tagX = (scale/50f)*(int)((layoutWidth-margin*2 - circleOutRadius *8) * (1/30.0))+margin;
		}else if(scale>50&&scale<=500) {
			tagX = margin +circleOutRadius*2 + (scale/500f)*(int)((layoutWidth-margin*2 - circleOutRadius *8) * (10/30.0));
		}else if(scale > 500 && scale <= 1000 ){
			tagX = margin +circleOutRadius*4 + (scale/1000f)*(int)((layoutWidth-margin*2 - circleOutRadius *8) * (20/30.0));
		}else if(scale > 1000 && scale <= 1500 ) {
			tagX = margin +circleOutRadius*6 + (scale/1500f)*(int)((layoutWidth-margin*2 - circleOutRadius *8) * (30/30.0));
		}else if(scale > 1500){
			tagX = margin +circleOutRadius*6 + (int)((layoutWidth-margin*2 - circleOutRadius *8) * (30/30.0));
		}

		// At an exact threshold the band formula lands one radius before the circle centre, so
		// this shift puts the marker on it; scale 500 gives margin + 3r + W/3, matching milestone
		// i=1.
		if(scale == 50 || scale == 500 || scale == 1000 || scale >= 1500){
			tagX = tagX + circleOutRadius;
		}
		if(scale>0){
			canvas.drawLine(tagX,layoutHeight/2-3,tagX, layoutHeight/2-SizeUtil.dp2px(getContext(),14),mScaleLinePaint);
			canvas.drawLine(margin,layoutHeight/2,tagX,layoutHeight/2,mLinePaint);
		}else{
			// With no value the tick sits at the left margin, moved right by half its stroke so it
			// is not clipped.
			canvas.drawLine(margin+scaleLineWidth/2,layoutHeight/2-3,margin+scaleLineWidth/2, layoutHeight/2-SizeUtil.dp2px(getContext(),14),mScaleLinePaint);
		}
		drawTag(canvas,layoutHeight,scale,tagX);

		// Drawn last so reached milestones cover the progress line; inner and outer use the same
		// highlight colour, so the circle comes out solid.
		for (int i=0;i<level.length;i++){
			if(scale>=level[i]){
				int startX = (int)((level[i]/1500.0)*(layoutWidth-margin*2 - circleOutRadius *8));
				canvas.drawCircle(margin+startX+(i*2+1)* circleOutRadius,layoutHeight/2, circleInRadius,mCircleInPaint);
				canvas.drawCircle(margin+startX+(i*2+1)* circleOutRadius,layoutHeight/2, circleOutRadius,mCircleOutPaint);
			}else {
				// Since levels ascend, no later threshold can be reached; the return ends onDraw,
				// so nothing drawn after this loop would run.
				return;
			}
		}
	}

	/**
	 * Places a rounded gradient box 14 to 28dp above the track holding powerWaste; below 50 it
	 * extends right from the marker, from 1450 up it extends left, otherwise it is centred on the
	 * marker.
	 */
	public void drawTag(Canvas canvas,int layoutheight,float scale,float tagX) {
		float left = margin,right=margin+tagWidth;
		if(scale > 0 && scale < 50){
			left = tagX-scaleLineWidth/2;
			right = tagX+tagWidth;
		}else if(scale >= 1450){
			left = tagX-tagWidth;
			right = tagX+scaleLineWidth/2;
		}else if(scale >= 50 && scale < 1450){
			left = tagX-tagWidth/2;
			right = tagX+tagWidth/2;
		}

		targetRect = new RectF(left, layoutheight/2- SizeUtil.dp2px(getContext(),28),right, layoutheight/2-SizeUtil.dp2px(getContext(),14));
		gradient  = new LinearGradient(left,0,right,0, Color.parseColor("#FFB94F"), Color.parseColor("#F89A08"), Shader.TileMode.MIRROR);
		mScalePaint.setColor(Color.parseColor("#F89A08"));
		mScalePaint.setShader( gradient );
		canvas.drawRoundRect(targetRect, 2, 2, mScalePaint);
		Paint.FontMetricsInt fontMetrics = mScaleTextPaint.getFontMetricsInt();
		// Font-metrics top is negative and bottom positive, so this baseline puts the text's
		// vertical centre at the box centre.
		int baseline = (int)((targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2);
		mScaleTextPaint.setTextAlign( Paint.Align.CENTER);
		canvas.drawText(powerWaste,targetRect.centerX(),baseline,mScaleTextPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		getSuggestedMinimumWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public  void setValue(String pw){
		powerWaste = pw;
		// Float.valueOf throws on null or non-numeric text, so callers must pass a parseable
		// number; the tag shows the raw string, not the parsed value.
		scale = Float.valueOf(pw);
		tagWidth = (int)mScaleTextPaint.measureText(pw) + 40;
		invalidate();
	}

	public float getTextWidth(String text){
		float w = mTvPaint.measureText(text);
		// Only half the width is returned, since callers use it to centre labels.
		return w/2;
	}
	private ValueAnimator animation;
}
