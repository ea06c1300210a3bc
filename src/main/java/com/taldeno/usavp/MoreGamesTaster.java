/*
 * A tappable rectangle, scaled from the constructor's unscaled bounds, that draws one of five
 * shared images from stn.mg and reports touches inside it while enabled; a Handler reposts a
 * runnable every 15 seconds to pick a new random image index.
 */
package com.taldeno.usavp;

import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;

import java.util.Random;

public class MoreGamesTaster{
	float left,top,right,buttom,scale;
	public boolean enabled,pressed;
	Random rnd;
	public int width,height;
	int img;
	VideoPoker stn;
	public MoreGamesTaster(float leftin,float topin,float rightin, float bottomin,float scaleinn) {
		stn=VideoPoker.getInstance();
		enabled=true;	
		pressed=false;
		rnd=new Random();
		img=rnd.nextInt(5);
		scale=scaleinn;
		left=leftin*scale;
		right=rightin*scale;
		top=topin*scale;
		buttom=bottomin*scale;
		// Width and height come from the unscaled bounds times scale, e.g. left 10, right 110,
		// scale 1.5 gives width 150.
		width=(int)((rightin-leftin)*scale);
		height=(int)((bottomin-topin)*scale);
		okidac.postDelayed(promena, 15000);
	}
	public boolean draw(Canvas canvas) {
		if (enabled) canvas.drawBitmap(stn.mg[img], left, top, null);
		return enabled;
	}
	public boolean isColision(MotionEvent ev) {
		return enabled&&(ev.getX()>=left)&&(ev.getX()<=right)&&(ev.getY()>=top)&&(ev.getY()<=buttom);
	}
	private Handler okidac = new Handler();
	// picks a new image every 15 seconds
	private Runnable promena = new Runnable() {
	     public void run() {
	    	 img=rnd.nextInt(5);
	    	 okidac.postDelayed(promena, 15000);
	     }
	 };
}
