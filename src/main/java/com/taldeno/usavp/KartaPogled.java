/*
 * Represents one card slot on screen. It holds its Karta along with held, face-up and picked flags
 * that GameView reads and sets. It draws either the card face with its overlays or the card back.
 * Its position is the margin plus a scaled offset leftin, and its size is ks by kv.
 */
package com.taldeno.usavp;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class KartaPogled{
	
	public float y,x,desno,dole;
	boolean isheld=false, isfaced=false;
	public boolean picked=false;
	Karta karta;
	private VideoPoker pokerState;
	
	public KartaPogled(int leftin, Karta carta)	{
		pokerState=VideoPoker .getInstance();
		
		float offset = pokerState.scale * leftin;
		
		y = 15 * pokerState.scale + pokerState.fromtop;	
		x = pokerState.margina + offset;
		desno=(x+pokerState.ks);
		dole=(y+pokerState.kv);
		this.karta = carta;
	}	
		
	
	public void held() {		
		// Holding toggles only in phase 20, and each toggle plays sound 6.
		if (pokerState.faza==20) {isheld = !isheld; pokerState.sviraj(6);}
	}
	
	public void heldit() {		
		isheld = true;
	}

	public void draw(Canvas canvas) {
		if (isfaced) {		
			canvas.drawBitmap(pokerState.kslike[karta.karta][karta.znak], x, y, null);		
			// The held overlay shows only in phase 20, so holds are hidden once the draw starts.
			if (isheld && pokerState.faza==20) canvas.drawBitmap(pokerState.held, x, y, null);
			if (picked ) canvas.drawBitmap(pokerState.picked, x, y, null);
		} else {
			canvas.drawBitmap(pokerState.back, x, y, null);
		}

	}

	
	public boolean isColision(MotionEvent event){
		// The bounds are strict, so a touch exactly on an edge misses the card.
		if (event.getY()<=y)return false;
		if (event.getY()>=dole)return false;
		if (event.getX()<=x)return false;
		if (event.getX()>=desno)return false;
		
		return true;
		
	}	
		
	
	public void setfaced(boolean state) {
		isfaced = state;
	}

	public void setkarta(Karta carta) {
		karta = carta;
	}

	public int getkarta() {
		return karta.karta;
	}

	public int getznak() {
		return karta.znak;
	}
	
	

}
