/*
 * Runs the render thread. While running, each pass locks the holder's canvas, lets the GameView
 * draw one frame, posts it, and then sleeps for whatever is left of VideoPoker.framerate
 * milliseconds. setRunning(false) stops the loop after the current pass, and GameView.ubiNit then
 * joins the thread.
 */
package com.taldeno.usavp;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class GameLoop extends Thread{
	private boolean running = false;
	private GameView gv;
	private SurfaceHolder holder;
	private Canvas can;
	int tickIndex=0, tickOffset=0;
	long tag, delta, stime,drops;
	
	public GameLoop(GameView gv, SurfaceHolder holder){
		
		this.holder = holder;
		this.gv = gv;
		tag=System.currentTimeMillis();
	}
		
	
	public void setRunning(boolean run){
		running = run;
	}
	
	@Override
	public void run(){
		drops=0;
		while (running ){
			stime=System.currentTimeMillis();
				can = null;
				try {
					can = holder.lockCanvas();
						synchronized (holder) {
							if (can != null) {
								gv.render(can);
							}
						}
				} finally {
					// Unlocking in finally releases the surface even if render throws, so the
					// surface is not left locked.
					if (can != null) {
						holder.unlockCanvasAndPost(can);
					}
				}
			
				
			
				delta = (System.currentTimeMillis()-stime);
				// With a framerate of 30 and a 12 ms frame, the thread sleeps 18 ms; a frame that
				// takes 30 ms or more gets no sleep.
				if (delta < VideoPoker.framerate) {
					try{
					
						sleep(VideoPoker.framerate-delta);
						
					} catch (InterruptedException e) {
						e.printStackTrace();	
					}
				
				}
		
			
		}
	}
	
}
