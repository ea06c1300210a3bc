/*
 * Plays hands by tapping fixed points of the 800x420 layout and checks bet, deal, auto-hold, draw,
 * payout, collect, double-up, game over and the sound and auto-hold icons. setUp gives each test a
 * fresh singleton. To fix the cards, each DEAL tap is followed by forced cards on top of the deck,
 * and frames() then runs the animation that hands them out.
 */
package com.taldeno.usavp;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.taldeno.usavp.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w800dp-h480dp-land")
public class GameTest {
	/**
	 * x of the three buttons, and y of the button row and the card row, in layout points.
	 */
	static final int BET_ONE=150, BET_MAX=400, DEAL=650, BUTTONS=385, CARDS=130;

	@Before
	public void setUp() throws Exception {
		start();
	}

	/**
	 * The cards go on the deck after the tap and before the frames that deal them.
	 */
	private void deal(int... rankSuit) {
		tap(DEAL, BUTTONS);
		deck(rankSuit);
		frames();
	}

	/** Deals a pair of jacks, which auto-hold keeps, and draws a third jack. */
	private void winThreeJacks() {
		deal(9,0, 9,1, 0,2, 3,3, 7,0);
		tap(DEAL, BUTTONS);
		// Three cards replace the three unheld ones: a jack, then ranks 1 and 5.
		deck(9,2, 1,1, 5,2);
		frames();
	}

	@Test
	public void startsWithFiveFaceDownCards() {
		for (KartaPogled k : stn.karp) assertFalse(k.isfaced);
		assertEquals(100, stn.cache);
		assertEquals(1, stn.bet);
	}

	@Test
	public void betOneAndBetMaxChangeTheBet() {
		tap(BET_ONE, BUTTONS);
		assertEquals(2, stn.bet);
		tap(BET_MAX, BUTTONS);
		assertEquals(10, stn.bet);
		// BET MAX at 10 wraps the bet back to 1.
		tap(BET_MAX, BUTTONS);
		assertEquals(1, stn.bet);
	}

	@Test
	public void dealTakesTheBetAndAutoHoldMarksThePair() {
		// At bet 1 the deal takes one credit, and faza 20 waits for the draw.
		deal(9,0, 9,1, 0,2, 3,3, 7,0);
		assertEquals(99, stn.cache);
		assertEquals(20, stn.faza);
		for (KartaPogled k : stn.karp) assertTrue(k.isfaced);
		assertTrue(stn.karp[0].isheld && stn.karp[1].isheld);
		assertFalse(stn.karp[2].isheld || stn.karp[3].isheld || stn.karp[4].isheld);
	}

	@Test
	public void aFrameDrawnDuringTheDealTapWaitsForItAndDealsFiveCards() throws Exception {
		Canvas canvas=new Canvas(Bitmap.createBitmap(stn.sirina, stn.visina, Bitmap.Config.ARGB_8888));
		Thread loop=new Thread(() -> view.render(canvas));
		// the DEAL tap sets this button's mode between its phase change and its list of cards to
		// deal: the GameLoop draws a frame right there
		stn.tasteri[0]=new Taster(0) {
			public void setmode(int m) {
				super.setmode(m);
				// Only the first setmode starts the frame. The join is capped at 500 ms because
				// the frame may wait for the tap, and the unbounded join after the tap then waits
				// for it.
				if (loop.getState()!=Thread.State.NEW) return;
				loop.start();
				try { loop.join(500); } catch (InterruptedException e) { throw new RuntimeException(e); }
			}
		};
		tap(DEAL, BUTTONS);
		loop.join();
		deck(0,0, 3,1, 7,2, 9,3, 11,0);
		frames();
		assertEquals(20, stn.faza);
		for (KartaPogled k : stn.karp) assertTrue(k.isfaced);
		// Rank 11 is the last forced card, so the mid-deal frame did not cut the deal short.
		assertEquals(11, stn.karp[4].getkarta());
	}

	@Test
	public void aTapOnACardHoldsAndReleasesIt() {
		deal(0,0, 3,1, 7,2, 9,3, 11,0);
		tap(400, CARDS);
		assertTrue(stn.karp[2].isheld);
		tap(400, CARDS);
		assertFalse(stn.karp[2].isheld);
	}

	@Test
	public void drawReplacesTheUnheldCardsAndPaysBetTimesPayout() {
		tap(BET_ONE, BUTTONS);
		winThreeJacks();
		assertEquals(9, stn.karp[0].getkarta());
		assertEquals(9, stn.karp[2].getkarta());
		assertEquals(5, stn.karp[4].getkarta());
		assertEquals(3, stn.dobit);
		assertEquals(6, stn.win);
		assertEquals(98, stn.cache);
	}

	@Test
	public void collectAddsTheWinToTheCredit() {
		winThreeJacks();
		// Collect adds the win of 3 to the 99 left after bet 1, and win -1 marks nothing pending.
		tap(BET_MAX, BUTTONS);
		assertEquals(102, stn.cache);
		assertEquals(-1, stn.win);
	}

	@Test
	public void aPickedHigherCardDoublesTheWinAndALowerOneLosesIt() {
		winThreeJacks();
		tap(BET_ONE, BUTTONS);
		frames();
		assertEquals(206, stn.faza);
		assertTrue(stn.karp[0].isfaced);
		assertFalse(stn.karp[1].isfaced);
		stn.karp[0].setkarta(new Karta(0, 0));
		stn.karp[1].setkarta(new Karta(1, 12));
		// Ace over the dealer's 2 doubles 3 to 6; the dealer's card is karp[0] and x 242 picks
		// karp[1].
		tap(242, CARDS);
		assertEquals(6, stn.win);
		assertEquals(501, stn.dobimg);
		tap(BET_ONE, BUTTONS);
		frames();
		stn.karp[0].setkarta(new Karta(0, 12));
		stn.karp[2].setkarta(new Karta(1, 0));
		// Rank 0 under the dealer's ace loses the win, and the credit stays at the 99 left after
		// the bet.
		tap(400, CARDS);
		assertEquals(0, stn.win);
		assertEquals(100, stn.faza);
		assertEquals(99, stn.cache);
	}

	@Test
	public void losingTheLastCreditEndsTheGameAndATapRestarts() {
		stn.cache=1;
		deal(0,0, 3,1, 7,2, 9,3, 11,0);
		tap(DEAL, BUTTONS);
		// Five new unpaired, mixed-suit cards lose the last credit.
		deck(1,1, 4,2, 6,3, 8,0, 10,1);
		frames();
		assertEquals(400, stn.faza);
		// The move from faza 400 to 405 runs on the main looper.
		idle(2);
		assertEquals(405, stn.faza);
		tap(400, CARDS);
		assertEquals(0, stn.faza);
		assertEquals(100, stn.cache);
	}

	@Test
	public void theSoundIconMutes() {
		tap(30, 285);
		tap(BET_MAX, BUTTONS);
		assertFalse(shadowOf(stn.player.pool).wasResourcePlayed(R.raw.taster));
		tap(30, 285);
		tap(DEAL, BUTTONS);
		assertTrue(shadowOf(stn.player.pool).wasResourcePlayed(R.raw.taster));
	}

	@Test
	public void theAutoHoldIconTurnsAutoHoldOff() {
		tap(725, 285);
		deal(9,0, 9,1, 0,2, 3,3, 7,0);
		for (KartaPogled k : stn.karp) assertFalse(k.isheld);
		tap(725, 285);
		assertTrue(stn.suggestion);
	}
}
