/*
 * Draws a right-aligned number in a scaled box over a faint row of 8s, like a segmented display.
 * The constructor sizes the font to the box height and measures the 8s pattern to find a fixed
 * right margin; draw then right-aligns the current value against that same margin.
 */
package com.taldeno.usavp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

public class Tekst{
	float left,top,right,buttom;
	public int width,height;
	float bmargin,fontsize,leftmargin,scale;
	int meltaw,bgfp;
	public Typeface tf=null;
	Paint paintt = new Paint();
	String vrednost;
	Rect r = new Rect();
	int deltaw=0,bgfs=0,fs=0;
	VideoPoker stn=VideoPoker.getInstance();
	String pattern="888888888888";
	public Tekst(float leftin, float topin, float rigthin,float bottomin,int duzina,Typeface tape) {
		vrednost="";
		tf=tape;
		left=leftin*stn.scale+stn.margina;
		right=rigthin*stn.scale+stn.margina;
		top=topin*stn.scale+stn.fromtop;
		buttom=top+bottomin*stn.scale;
		width=(int)(right-left);
		height=(int)(buttom-top);
		// Font is 52% of box height, e.g. height 100 gives fontsize 52 and bmargin 24.
		fontsize=height*0.52f;
		bmargin=(height-fontsize)/2.0f;
		paintt = new Paint();
		paintt.setStyle(Paint.Style.FILL);
		paintt.setAntiAlias(true);
	    paintt.setTypeface(tf);
	    paintt.setTextSize(fontsize);
	    paintt.getTextBounds(pattern, 0, duzina, r);
	    bgfs=r.right-r.left;
	    meltaw=(width-bgfs)/2;
	    bgfp=(int)right-bgfs-meltaw;
	    // The pattern is cut to duzina characters after being measured, so bgfs and the drawn
	    // backdrop cover the same number of 8s.
	    pattern="888888888888888".substring(0,duzina);
	    Log.i("Tag",String.valueOf(right)+"  "+String.valueOf(bgfs)+"   "+String.valueOf(meltaw)+"   "+String.valueOf(scale));
	}
	public void draw(Canvas canvas,int vred) {
		// A negative value leaves only the backdrop visible.
		if(vred>=0) 	vrednost=String.valueOf(vred);	
		else vrednost="";
		paintt.setColor (Color.argb(50, 48, 35, 35));
		canvas.drawText(pattern, bgfp, buttom, paintt);
		paintt.setColor (Color.argb(255, 255,255,244));
		r = new Rect();
		paintt.getTextBounds("888888888888888", 0, vrednost.length(), r);
		fs=r.right-r.left;
			canvas.drawText(vrednost, (int)right-fs-meltaw, buttom, paintt);
	}
}
