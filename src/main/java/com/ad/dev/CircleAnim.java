package com.ad.dev;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Row of countCircle circles where one circle, picked by index, is drawn in a new random colour
 * each frame. All the others are dark grey.
 */
public class CircleAnim extends View {
	private Paint fillColor = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint paintColor = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private Handler handler = new Handler();
	private int sizeHeight,sizeWidth;
	private int index = 0;
	private int margin = 10;
	private int countCircle = 5;
	private int next = 1;

	public CircleAnim(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CircleAnim(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CircleAnim(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		radius = 14;
		fillColor.setStyle(Paint.Style.FILL);
		fillColor.setColor(Color.BLACK); // This color would fill the circle
		paintColor.setStyle(Paint.Style.FILL);
		paintColor.setColor(Color.DKGRAY);
	}
	
	public void setCircleCount(int count){
		this.countCircle=count;
	}
	
	// Moves the highlighted circle back and forth every 300 ms
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {

			// Bounces index between 0 and countCircle-1. With 5 circles it goes
			// 0,1,2,3,4,3,2,1,0,1…
			index +=next;
			if(index<0){
				index=1;next=1;
			} else if(index>countCircle-1){
				// With a single circle, countCircle-2 is negative, so index stays at 0 and the
				// direction never flips.
				if(countCircle-2>=0){
					index=countCircle-2;next=-1;
				} else{
					index=0;next=1;
				}
			}
			invalidate();
			handler.postDelayed(runnable, 300);
		}
	};

	public void startMethod() {
		// Set to -1 so the first run moves to circle 0. removeCallbacks stops a second loop from
		// running at double speed.
		index=-1;
		handler.removeCallbacks(runnable);
		handler.post(runnable);
	}

	public void stopMethod() {
		handler.removeCallbacks(runnable);
	}

	// Starts the loop when the view is put on the screen, so no caller has to start it, and stops it
	// when the view leaves, so it no longer holds the view and its activity.
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startMethod();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopMethod();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		sizeWidth=MeasureSpec.getSize(widthMeasureSpec);
		// The height is always one diameter plus vertical padding, whatever the spec says. With
		// radius 14 that is 28 px plus padding.
		sizeHeight=(int)radius*2+getPaddingBottom()+getPaddingTop();
		setMeasuredDimension(sizeWidth,sizeHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		 // Centres the row. Width 300 with 5 circles gives (300 - 140 - 40) / 2 = 60.
		 float dX = (sizeWidth-(countCircle * radius * 2) - (countCircle - 1) * margin) / 2.f;
		 float dY = sizeHeight/2;
		 for(int i=0;i<countCircle;i++){
			 Random rnd = new Random();
			 // A new colour is picked on every draw, so the highlighted circle changes colour
			 // every 300 ms tick.
			 fillColor.setARGB(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
			 if (i == index) {
				 canvas.drawCircle(dX,dY,radius,fillColor);//x position of circle,y position of circle,radius of circle,Paint object
			    } else {
			    	canvas.drawCircle(dX,dY,radius,paintColor);
			    }
			 dX+=radius*2+margin;
		 }
		 
		 		
	}

}
