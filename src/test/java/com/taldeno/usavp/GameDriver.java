package com.taldeno.usavp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the game as a phone does, in a new process, and plays it with taps and frames. */
class GameDriver {
	static VideoPokerActivity activity;
	static GameView view;
	static VideoPoker stn;

	static void start() throws Exception {
		Field instance=VideoPoker.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		activity=Robolectric.buildActivity(VideoPokerActivity.class).setup().get();
		view=(GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		stn=VideoPoker.getInstance();
	}

	/** A tap at a point of the game's 800x420 layout. */
	static void tap(float x, float y) {
		touch(x*stn.scale+stn.margina, y*stn.scale+stn.fromtop);
	}

	static void touch(float x, float y) {
		long now=SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Runs the animation to its end, as the GameLoop would. */
	static void frames() {
		Canvas canvas=new Canvas(Bitmap.createBitmap(stn.sirina, stn.visina, Bitmap.Config.ARGB_8888));
		for (int i=0;i<80;i++) view.render(canvas);
	}

	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Five cards in hand, each given as rank (0 = 2 ... 12 = ace) and suit. */
	static void hand(int... rankSuit) {
		for (int i=0;i<5;i++) stn.karp[i].setkarta(new Karta(rankSuit[2*i+1], rankSuit[2*i]));
	}

	/** Puts cards, given as in hand, on top of the deck. */
	static void deck(int... rankSuit) {
		for (int i=rankSuit.length/2-1;i>=0;i--) stn.spil.add(0, new Karta(rankSuit[2*i+1], rankSuit[2*i]));
	}
}
