/*
 * Hosts the game screen. It runs a GameLoop thread while its surface exists and, on each frame,
 * draws the shared VideoPoker state. Before drawing, it advances the animation chosen by the
 * numeric phase pokerState.faza. Touches move the game between phases: deal, hold, draw, result,
 * and the double-up round, with game over following a loss at zero credit. Animations are stepped
 * one call per frame, using the dstep counter and the togo queue of unheld card indexes that
 * pregledaj fills. delenje, okreni and dealdouble each change faza once their step is done. render
 * and onTouch are both synchronized on the view, so drawing and touch handling take the same lock.
 */
package com.taldeno.usavp;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.Random;
import java.util.Vector;

public class GameView extends SurfaceView implements SurfaceHolder.Callback,
		View.OnTouchListener {

	VideoPokerActivity activity;
	GameLoop gameloop;

	SurfaceHolder holder = null;
	int loopIndex = 0, spareCounter = 0;
	VideoPoker pokerState;
	int dstep = 0;
	/**
	 * Holds the indexes of cards that are not held and still wait to be flipped or dealt; okreni
	 * takes them from the end and delenje from the front.
	 */
	Vector<Integer> togo = new Vector<Integer>(5);
	Dobitak winView;
	/**
	 * Index 1-4 of the card chosen in the double-up round, or -1 when none has been chosen.
	 */
	int veca = -1;
	private Handler okidac = new Handler();
	Random rnd = new Random();
	
	public GameView(final Context context, VideoPokerActivity activity) {
		super(context);
		this.pokerState = VideoPoker.getInstance();
		this.activity = activity;
		winView = new Dobitak();

		getHolder().addCallback(this);
		holder = this.getHolder();
		this.holder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
		setFocusable(true);
		Log.i("S", "KREIRAN!!!");
		setOnTouchListener(this);
	}

	/**
	 * A loop is created only when none exists; ubiNit sets the field to null after joining, so
	 * each new surface starts a fresh thread, since a Thread can be started only once.
	 */
	public void surfaceCreated(final SurfaceHolder holder) {
		if (gameloop == null) {
			gameloop = new GameLoop(this, holder);
		}
		gameloop.setRunning(true);
		gameloop.setPriority(Thread.MAX_PRIORITY);
		gameloop.start();
	}

	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

	}

	public void surfaceDestroyed(final SurfaceHolder arg0) {
		if (gameloop != null)
			this.ubiNit();
	}

	/**
	 * Stops the loop and blocks until its thread has ended, retrying the join after each
	 * interrupt, so that no frame is drawn once the surface is gone. Always returns true.
	 */
	public boolean ubiNit() {
		Log.i("aaa", "ubivam nit");
		boolean retry = true;
		
		gameloop.setRunning(false);
	
		// keep waiting until the loop thread has really finished
		while (retry) {
			try {
				gameloop.join();
				retry = false;
				Log.i("aaa", "aaaaaaaaaaaaaaaaaaaaaaaaaaa");
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		

		gameloop = null;
		return true;
	}

	

	/**
	 * Draws the background first, and on the game-over phase (405) draws only that image.
	 * Otherwise it steps the current phase's animation and then draws the cards, texts, buttons,
	 * win banner and optional info overlay, in that order, so later layers cover earlier ones.
	 */
	public synchronized int render(Canvas canvas) {	
					
					canvas.drawBitmap(pokerState.pozadina, 0, 0, null);
					
					if (pokerState.faza == 405) {
						canvas.drawBitmap(pokerState.gover,pokerState.margina,pokerState.fromtop, null);
						return 0;
					}
					
					canvas.drawBitmap(pokerState.cachemaska,pokerState.margina,pokerState.fromtop, null);
					// Phases 10 and 25 deal cards, 105, 106 and 200 turn cards face down, and 205
					// deals the double-up hand.
					if (pokerState.faza == 10) {delenje();}
					if (pokerState.faza == 25) {delenje();}
					if (pokerState.faza == 105) {okreni();}					
					if (pokerState.faza == 106) {okreni();}
					if (pokerState.faza == 200) {okreni();}
					if (pokerState.faza == 205) {dealdouble();}
					pokerState.karp[0].draw(canvas);
					pokerState.karp[1].draw(canvas);
					pokerState.karp[2].draw(canvas);
					pokerState.karp[3].draw(canvas);
					pokerState.karp[4].draw(canvas);
					
					pokerState.wintext.draw(canvas, pokerState.win);
					pokerState.bettext.draw(canvas, pokerState.bet);
					pokerState.cachetext.draw(canvas, pokerState.cache);
					 
					pokerState.htasteri[0].draw(canvas);
					pokerState.htasteri[1].draw(canvas);
					pokerState.htasteri[2].draw(canvas);
					pokerState.tasteri[0].draw(canvas);
					pokerState.tasteri[1].draw(canvas);
					pokerState.tasteri[2].draw(canvas);
					winView.draw(canvas);
					pokerState.moregame.draw(canvas);
					if (pokerState.infoon) {
						canvas .drawBitmap(pokerState.info,pokerState.infooffsets,pokerState.infooffsetv, null);		
					}
				return 0;
	}

	/**
	 * Tests each area in turn on every touch action and always returns false.
	 */
	public synchronized boolean onTouch(View arg0, final MotionEvent event) {
		   if (pokerState.moregame.isColision(event) && event.getAction()==MotionEvent.ACTION_DOWN)
		   {
			   activity.showMoreGames();
			   return false;
		   }
		// While the info overlay is shown, a touch only closes it.
		if (pokerState.infoon) {
			pokerState.infoon=false; 
			return false;
		}

		if (pokerState.htasteri[0].isColision(event)) {activity.help();}
		// Tapping this button switches its mode between 0 and 1; setMode ties mode 1 to muted
		// sound, and the change is saved.
		if (pokerState.htasteri[1].isColision(event))
		  {
		   if (pokerState.htasteri[1].enabled()) pokerState.htasteri[1].setMode(1);
		   else { pokerState.htasteri[1].setMode(0);};
		   activity.save();
		  }
		if (pokerState.htasteri[2].isColision(event))
		  {
			if (pokerState.htasteri[2].enabled()) pokerState.htasteri[2].setMode(1);
			  else pokerState.htasteri[2].setMode(0);
			activity.save();	  
		  }
		
		// Outside phase 206, tapping a card calls held(), which toggles the hold only during phase
		// 20.
		if (pokerState.faza != 206) {
			if (pokerState.karp[0].isColision(event)) {
				pokerState.karp[0].held();
			}
			if (pokerState.karp[1].isColision(event)) {
				pokerState.karp[1].held();
			}
			if (pokerState.karp[2].isColision(event)) {
				pokerState.karp[2].held();
			}
			if (pokerState.karp[3].isColision(event)) {
				pokerState.karp[3].held();
			}
			if (pokerState.karp[4].isColision(event)) {
				pokerState.karp[4].held();
			}
		}
		else if (pokerState.faza == 206) {
			if (pokerState.karp[1].isColision(event))
			{ veca=1;pokerState.karp[1].held();pokerState.karp[1].picked=true; pokerState.faza=207; doublecheck();}
			if (pokerState.karp[2].isColision(event))
			{ veca=2;pokerState.karp[2].held();pokerState.karp[2].picked=true; pokerState.faza=207; doublecheck();}
			if (pokerState.karp[3].isColision(event))
			{ veca=3;pokerState.karp[3].held();pokerState.karp[3].picked=true; pokerState.faza=207; doublecheck();}
			if (pokerState.karp[4].isColision(event))
			{ veca=4;pokerState.karp[4].held();pokerState.karp[4].picked=true; pokerState.faza=207; doublecheck();}
		}
		   if (pokerState.faza == 405) { pokerState.reset(); activity.save(); }
		
		// The first deal from phase 0 takes the bet from the cash, disables the buttons (mode 1),
		// queues all unheld cards and shuffles before dealing in phase 10.
		if (pokerState.tasteri[2].isColision(event) && pokerState.faza == 0) {
			pokerState.faza = 10;
			dstep = 0;
			pokerState.cache -= pokerState.bet;
			pokerState.tasteri[0].setmode(1);
			pokerState.tasteri[1].setmode(1);
			pokerState.tasteri[2].setmode(1);
			pregledaj();
			pokerState.promesaj();
			Log.i("sa", "SIZE OF " + String.valueOf(pokerState.pspil.size())
					+ " : " + String.valueOf(pokerState.spil.size()));
		}
		// A new hand after a result clears the holds and takes the bet. It then turns the old
		// cards face down (phase 105) before dealing.
		if (pokerState.tasteri[2].isColision(event) && pokerState.faza == 100) {
			
			
			for (loopIndex = 0; loopIndex < 5; loopIndex++) {
				pokerState.karp[loopIndex].isheld = false;
			}
			pokerState.cache -= pokerState.bet;
			pokerState.win = -1;
			pokerState.dobit = -1;
			activity.save();
			pokerState.faza = 105;
			dstep = 0;
			pokerState.tasteri[0].setmode(1);
			pokerState.tasteri[1].setmode(1);
			pokerState.tasteri[2].setmode(1);
			pregledaj();
			pokerState.promesaj();
			Log.i("sa", "SIZE OF " + String.valueOf(pokerState.pspil.size())
					+ " : " + String.valueOf(pokerState.spil.size()));
		}
		// The draw from phase 20 keeps the held cards, turns the rest down (phase 106) and then
		// deals them in phase 25; no further bet is taken.
		if (pokerState.tasteri[2].isColision(event) && pokerState.faza == 20) {
			pokerState.tasteri[0].setmode(1);
			pokerState.tasteri[1].setmode(1);
			pokerState.tasteri[2].setmode(3);
			pokerState.faza = 106;
			dstep = 0;
			pregledaj();
			Log.i("sa", "SIZE OF " + String.valueOf(pokerState.pspil.size())
					+ " : " + String.valueOf(pokerState.spil.size()));
		}

		// Mode 0 on buttons 0 and 1 means the betting actions; mode 2 means collect and double.
		if (pokerState.tasteri[1].isColision(event)
				&& pokerState.tasteri[1].getmode() == 0) {
			pokerState.maxBet();
		}
		if (pokerState.tasteri[0].isColision(event)
				&& pokerState.tasteri[0].getmode() == 0) {
			pokerState.addBet();
		}
		// Collect adds the pending win to the cash, clears the win and banner, and returns to
		// phase 100 with the betting buttons.
		if (pokerState.tasteri[1].isColision(event)
				&& pokerState.tasteri[1].getmode() == 2) {
			pokerState.karp[1].picked=false;
			pokerState.karp[2].picked=false;
			pokerState.karp[3].picked=false;
			pokerState.karp[4].picked=false;
			pokerState.cache += pokerState.win;
			pokerState.win = -1;
			pokerState.dobit = -1;
			pokerState.faza = 100;
			activity.save();
			pokerState.tasteri[0].setmode(0);
			pokerState.tasteri[1].setmode(0);
			pokerState.tasteri[2].setmode(0);
		}
		// Double starts from phase 100 with five rounds left and banner 500, while from phase 208
		// it keeps the current count. In both cases holds are cleared, so phase 200 turns all five
		// cards down.
		if (pokerState.tasteri[0].isColision(event)
				&& pokerState.tasteri[0].getmode() == 2) {
			pokerState.karp[1].picked=false;
			pokerState.karp[2].picked=false;
			pokerState.karp[3].picked=false;
			pokerState.karp[4].picked=false;
			Log.i("sa", "DOUBLE " + String.valueOf(pokerState.faza));

			if (pokerState.faza == 100) {
				pokerState.dobimg = 500;
				pokerState.dobuletogo = 5;
			}
			for (int a = 0; a < 5; a++) {
				pokerState.karp[a].isheld = false;
			}
			pokerState.faza = 200;
			dstep = 0;
			veca = -1;
			pregledaj();
			pokerState.tasteri[0].setmode(3);
			pokerState.tasteri[1].setmode(3);
			pokerState.tasteri[2].setmode(1);
			Log.i("sa", "DOUBLE " + String.valueOf(pokerState.faza));
		}

		return false;
	}

	/**
	 * On the first call it only counts; on the second it shuffles, deals five cards from the top
	 * of spil, shows card 0 and moves to phase 206. The rank check below runs on every call.
	 */
	void dealdouble() {

		if (dstep == 1) {
			Log.i("Deal", "Deal dobule");
			pokerState.promesaj();
			for (int a = 0; a < 5; a++) {				
				pokerState.karp[a].setkarta(pokerState.spil.remove(0));						
			}
			pokerState.karp[0].isfaced = true;
			dstep = 0;
			pokerState.faza=206;
		} else
			dstep++;
		
		boolean trigger = false;
		for (int a = 1; a < 5; a++) {			
			if (pokerState.karp[a].getkarta() >= pokerState.karp[0].getkarta())	trigger = true;				
		}
		// no card beats the first one: put one of equal value in another suit
		if (trigger == false) {
			// Collects the three suits other than card 0's; nextInt(3) picks one of them, and
			// nextInt(4)+1 picks a slot from 1 to 4.
			Vector<Integer> otherSuits = new Vector<Integer>(3);
			for (int b = 0; b < 4; b++)	 {				 
				if (b != pokerState.karp[0].getznak())
					{otherSuits.add(b);}	
			}
			Karta sameRank = new Karta(otherSuits.get(rnd.nextInt(3)),
								pokerState.karp[0].getkarta());
			pokerState.karp[rnd.nextInt(4)+1].setkarta(sameRank);
			}
		
	}
	/**
	 * Reveals cards 1-4 and compares the chosen card with card 0, with a tie counting as a win. A
	 * win doubles the pending win and counts one round down. Rounds 4 to 1 show banners 501-504 in
	 * phase 208. At 0 it shows 505 and returns to phase 100 with double disabled (mode 3), so a
	 * win of 10 doubled five times ends at 320 and must be collected.
	 */
	void doublecheck() {
		pokerState.karp[1].isfaced = true;
		pokerState.karp[2].isfaced = true;
		pokerState.karp[3].isfaced = true;
		pokerState.karp[4].isfaced = true;
		if (pokerState.karp[0].karta.karta<=pokerState.karp[veca].karta.karta)
				{
				pokerState.tasteri[0].setmode(2);
				pokerState.tasteri[1].setmode(2);
				pokerState.tasteri[2].setmode(1);
				pokerState.win =pokerState.win*2;
				pokerState.dobuletogo--;
				switch (pokerState.dobuletogo) {
					case 4: {pokerState.faza=208;pokerState.dobimg=501;pokerState.sviraj(3);break;}
					case 3: {pokerState.faza=208;pokerState.dobimg=502;pokerState.sviraj(3);break;}
					case 2: {pokerState.faza=208;pokerState.dobimg=503;pokerState.sviraj(3);break;}
					case 1: {pokerState.faza=208;pokerState.dobimg=504;pokerState.sviraj(3);break;}
					case 0: {pokerState.faza=100;pokerState.dobimg=505;pokerState.sviraj(4);
							pokerState.tasteri[0].setmode(3);
							pokerState.tasteri[1].setmode(2);
							pokerState.tasteri[2].setmode(1);break;}
					
				}
			}
			
		else
		{
			// A loss clears the win and goes back to betting in phase 100, unless the cash is also
			// zero.
			pokerState.sviraj(2);
			pokerState.win=0;
			if (pokerState.win==0 && pokerState.cache==0) 
			{
				pokerState.tasteri[0].setmode(1);
				pokerState.tasteri[1].setmode(1);
				pokerState.tasteri[2].setmode(1);
				pokerState.faza=400;
				okidacE.postDelayed(gameOverTask, 2000);
			}
			else{
			pokerState.tasteri[0].setmode(0);
			pokerState.tasteri[1].setmode(0);
			pokerState.tasteri[2].setmode(0);
			pokerState.dobimg=0;
			pokerState.faza=100;
			pokerState.win=0;
			}
		}
		
		
	}

	/**
	 * This Handler runs gameOverTask on the looper of the thread that constructed the view.
	 */
	private Handler okidacE = new Handler();
	private Runnable gameOverTask = new Runnable() {
		public void run() {
			pokerState.faza = 405;
		}
	};

	/**
	 * When togo is empty, it moves to the next phase: 105 refills togo and deals (10), 106 goes to
	 * the draw deal (25), and 200 shuffles and goes to the double-up deal (205). Otherwise it
	 * turns the last queued card face down on every second call. Returns true while still
	 * animating.
	 */
	private boolean okreni() {

		if (togo.isEmpty() && pokerState.faza == 105) {
			pregledaj();
			pokerState.faza = 10;
			return false;
		}
		if (togo.isEmpty() && pokerState.faza == 106) {
			pregledaj();
			pokerState.faza = 25;
			return false;
		}
		if (togo.isEmpty() && pokerState.faza == 200) {
			pokerState.promesaj();
			pokerState.faza = 205;
			return false;
		}

		if (dstep == 1) {
			int znak = togo.remove(togo.size() - 1);
			pokerState.karp[znak].isfaced = false;
			dstep = 0;
		} else
			dstep++;

		return true;
	}

	/**
	 * Clears the double-up marks each call, then deals the next queued card face up from the top
	 * of spil, with sound 5, on every fourth call.
	 */
	private boolean delenje() {
		pokerState.karp[1].picked=false;
		pokerState.karp[2].picked=false;
		pokerState.karp[3].picked=false;
		pokerState.karp[4].picked=false;
		// The first deal has ended: the buttons change to draw mode (button 2 in mode 2), phase 20
		// allows holds, and suggestions run if they are on.
		if (togo.isEmpty() && pokerState.faza == 10) {
			pokerState.tasteri[0].setmode(1);
			pokerState.tasteri[1].setmode(1);
			pokerState.tasteri[2].setmode(2);
			pokerState.faza = 20;
			if (pokerState.suggestion) pokerState.preValidate();
			return false;
		}

		else if (togo.isEmpty() && pokerState.faza == 25) {

			// validate gives both the pay multiplier and the banner code, so with a bet of 5 and a
			// multiplier of 2 the win is 10.
			pokerState.dobit = pokerState.dobimg = pokerState.validate();
			if (pokerState.dobimg > 0)
				pokerState.sviraj(3);
			pokerState.win = pokerState.bet * pokerState.dobit;
			// Caps the next bet at the cash left, with a floor of 1; for example, cash 3 and bet 5
			// give bet 3, and cash 0 gives bet 1.
			if (pokerState.bet > pokerState.cache) {
				pokerState.bet = pokerState.cache;
				if (pokerState.bet==0) pokerState.bet=1;
			}
			if (pokerState.win==0 && pokerState.cache==0)
			{
				pokerState.tasteri[0].setmode(1);
				pokerState.tasteri[1].setmode(1);
				pokerState.tasteri[2].setmode(1);
				pokerState.faza=400;
				okidacE.postDelayed(gameOverTask, 2000);
			}
			else{
			pokerState.faza = 100;
			// No win brings back the betting buttons; a win offers collect and double (mode 2) and
			// disables deal (mode 3).
			if (pokerState.dobit == 0) {
				pokerState.tasteri[0].setmode(0);
				pokerState.tasteri[1].setmode(0);
				pokerState.tasteri[2].setmode(0);
			}
			if (pokerState.dobit > 0) {
				pokerState.tasteri[0].setmode(2);
				pokerState.tasteri[1].setmode(2);
				pokerState.tasteri[2].setmode(3);
			}
			}
			return false;
		}

		if (dstep == 3) {
			int znak = togo.remove(0);
			pokerState.karp[znak].setkarta(pokerState.spil.remove(0));
			pokerState.karp[znak].isfaced = true;
			dstep = 0;
			pokerState.sviraj(5);
		} else
			dstep++;
		return true;

	}

	/**
	 * Rebuilds togo in ascending order from the unheld cards; holds on cards 1 and 3 give [0, 2,
	 * 4]. It uses the shared field loopIndex as its counter.
	 */
	private void pregledaj() {
		togo.removeAllElements();
		for (loopIndex = 0; loopIndex < 5; loopIndex++) {
			if (!pokerState.karp[loopIndex].isheld)
				togo.add(loopIndex);
		}
		Log.i("FR", "Broj karata za okretanje: " + String.valueOf(togo.size()));
	}
}
