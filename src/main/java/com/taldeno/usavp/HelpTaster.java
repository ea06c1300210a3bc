/*
 * Handles one of three small toggle buttons. The constructor places each one by its index (0, 1 or
 * 2) on a shared row and builds a touch box around it. draw picks the bitmap by position and mode.
 * setMode couples the mode to shared state: button 1 in mode 1 mutes sound, and button 2 in mode 0
 * turns suggestions on.
 */
package com.taldeno.usavp;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class HelpTaster {
	public float y,x,levo,desno,gore,dole;
	boolean isheld=false;
	private VideoPoker pokerState;
	private int mode=0;
	int pozicija;

	public HelpTaster(int i) {
		pokerState=VideoPoker .getInstance();
		pozicija = i;	
		y = 270 * pokerState.scale + pokerState.fromtop;
		switch (i) {
			// The box spans a third of offset beyond x on the left, y above, and x+offset on the
			// right, but ends at y+offset below. With offset 30 it covers x-10 to x+40 and y-10 to
			// y+30.
			case 0: { float offset = pokerState.ssirina * 30;
					x = 755 * pokerState.scale + pokerState.margina;
					desno=(x+offset)+(offset/3);
					dole=(y+offset);
					levo=(x)-(offset/3);
					gore=(y)-(offset/3);
					break;}	
			case 1: { float offset = pokerState.ssirina * 30;
					x = 15 * pokerState.scale + pokerState.margina;
					desno=(x+offset)+(offset/3);
					dole=(y+offset);
					levo=(x)-(offset/3);
					gore=(y)-(offset/3);
					break;}	
			case 2: { float offset = pokerState.ssirina * 30;
					x = 710 * pokerState.scale + pokerState.margina;
					desno=(x+offset)+(offset/3);
					dole=(y+offset);
					levo=(x)-(offset/3);
					gore=(y)-(offset/3);
					break;}
			// Any other index leaves x at 0, so the box is built around the left edge.
			default: { float offset = pokerState.ssirina * 30;
					desno=(x+offset)+(offset/3);
					dole=(y+offset);
					levo=(x)-(offset/3);
					gore=(y)-(offset/3);
					break;}
		
		}

	}
	
	public void draw(Canvas canvas){
		
		canvas.drawBitmap(pokerState.htasterslika[pozicija][mode], x, y, null);
		
	}
	
	public boolean isColision(MotionEvent event){
		if (event.getY()<gore)return false;
		if (event.getY()>dole)return false;
		if (event.getX()>desno)return false;
		if (event.getX()<levo)return false;
		return true;		
	}
	
	public void setMode(int mod){
		mode=mod;
		// Only mode 1 mutes sound for button 1; any other mode unmutes it.
		if (pozicija==1) if (mod==1) pokerState.muteS(true);
			else pokerState.muteS(false);
		// For button 2, suggestions are on only in mode 0.
		if (pozicija==2) if (mod==0) pokerState.suggestion=true;
			else pokerState.suggestion=false;
	}
	public int getMode(){return mode;}
	
	/**
	 * Reports true only in mode 0; for button 1 that means sound is on.
	 */
	public boolean enabled()
	{if (mode==0) return true; else return false;}
}
