/*
 * One of three on-screen buttons, placed by its index at a fixed vertical offset and drawn with
 * the bitmap for its current mode; touches register only in modes other than 1 and 3, playing
 * sound 1 once per mode change.
 */
package com.taldeno.usavp;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class Taster{
public float x,y,desno,dole;
boolean isheld=false;
private VideoPoker stn=VideoPoker.getInstance();
private int mode=0;
int pozicija;
boolean played=false;
	public Taster(int koji) {
		pozicija=koji;
		y=360*stn.scale+stn.fromtop;
		switch (pozicija) {
		case 0:
			x=50*stn.scale+stn.margina;
			break;
		case 1:
			x=300*stn.scale+stn.margina;
			break;
		case 2:
			x=550*stn.scale+stn.margina;
			break;
		default:
			break;
		}
		desno=x+stn.ts;
		// The hit area is stn.ts wide and 1.5 times stn.tv tall.
		dole=y+stn.tv+stn.tv/2;
		
	}
	public void held() {
		isheld=!isheld;
		
	}
	public void draw(Canvas canvas) {
		canvas.drawBitmap(stn.tasterslika[pozicija][mode], x, y, null);
	}
	public boolean isColision(MotionEvent ev) {
	if((mode!=1)&&(mode!=3)&&(ev.getY()>y)&&(ev.getY()<dole)&&(ev.getX()>x)&&(ev.getX()<desno)) {
		if(!played) {stn.sviraj(1);played=true;}
		return true;}
		return false;
	}
	public void setmode(int m) {
		mode=m;
		played=false;
	}
	public int getmode() {
			return mode;
	}
}
