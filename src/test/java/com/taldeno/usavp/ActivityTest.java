/*
 * Robolectric tests of what VideoPokerActivity keeps and starts: saved credit, bet and icon modes,
 * the cap on a restored bet, the rate prompt's limits, the help and more-games icons and the
 * interstitial. GameDriver.start clears the VideoPoker singleton first, so onCreate reads
 * everything back from SharedPreferences as in a new process.
 */
package com.taldeno.usavp;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static com.taldeno.usavp.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w800dp-h480dp-land")
public class ActivityTest {
	/**
	 * A long, so days*DAY is worked out in long arithmetic.
	 */
	static final long DAY=24*3600*1000L;

	/** Starts the game again after this many starts, the first of them so many days ago. */
	private void startAfter(int starts, int days) throws Exception {
		SharedPreferences sp=RuntimeEnvironment.getApplication().getSharedPreferences("com.taldeno.usavp", 0);
		// onCreate adds one to nol, so starts=11 makes this the twelfth start.
		sp.edit().putInt("nol", starts).putLong("prvopokretanje", System.currentTimeMillis()-days*DAY).commit();
		start();
	}

	@Test
	public void creditBetMuteAndAutoHoldSurviveARestart() throws Exception {
		start();
		// BET ONE raises the bet from 1 to 2 and DEAL takes it, leaving 98.
		tap(150, 385);
		tap(650, 385);
		tap(30, 285);
		tap(725, 285);
		start();
		assertEquals(98, stn.cache);
		assertEquals(2, stn.bet);
		assertEquals(1, stn.htasteri[1].getMode());
		assertFalse(stn.suggestion);
	}

	@Test
	public void aRestoredGameNeverBetsMoreThanItsCreditAndARecreatedActivityKeepsTheLiveOne() throws Exception {
		SharedPreferences sp=RuntimeEnvironment.getApplication().getSharedPreferences("com.taldeno.usavp", 0);
		sp.edit().putInt("cache", 2).putInt("bet", 10).commit();
		start();
		// The saved bet of 10 is cut to the saved credit of 2, so DEAL then leaves 0.
		assertEquals(2, stn.bet);
		tap(650, 385);
		assertEquals(0, stn.cache);
		sp.edit().putInt("cache", 0).commit();
		start();
		assertEquals(405, stn.faza);
		tap(400, 250);
		assertEquals(100, stn.cache);
		tap(150, 385);
		tap(150, 385);
		tap(650, 385);
		// A new activity on the same singleton skips the restore because firstload is already
		// false, so the live 97 stays.
		Robolectric.buildActivity(VideoPokerActivity.class).setup();
		assertEquals(97, stn.cache);
	}

	@Test
	public void theRatePromptWaitsForTwelveStartsAndFourDays() throws Exception {
		// With onCreate's increment these are the 11th start at five days and the 12th at three;
		// only the 12th start at four days shows the prompt.
		startAfter(10, 5);
		startAfter(11, 3);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		startAfter(11, 4);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void dontShowThisAgainKeepsThePromptAway() throws Exception {
		startAfter(11, 5);
		Dialog dialog=ShadowDialog.getLatestDialog();
		ViewGroup buttons=(ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		buttons.getChildAt(4).performClick();
		startAfter(11, 5);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void theHelpIconOpensThePanelAndTheNextTapClosesIt() throws Exception {
		start();
		tap(770, 285);
		assertTrue(stn.infoon);
		tap(650, 385);
		assertFalse(stn.infoon);
		assertEquals(0, stn.faza);
		assertEquals(100, stn.cache);
	}

	@Test
	public void theMoreGamesIconOpensTheMarket() throws Exception {
		start();
		touch(stn.moregame.left+5, stn.moregame.top+5);
		Intent market=shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());
	}

	@Test
	public void aLosingHandShowsTheInterstitialOnceOneHasLoaded() throws Exception {
		start();
		hand(0,0, 3,1, 7,2, 9,3, 11,0);
		// Interstitial.load only posts onLoaded to the main looper, so nothing is shown yet.
		// idle(1) runs it and sets addloaded, and the second validate of the losing hand shows one
		// and clears the flag.
		stn.validate();
		assertTrue(ShadowLog.getLogsForTag("Interstitial").isEmpty());
		idle(1);
		stn.validate();
		assertEquals(1, ShadowLog.getLogsForTag("Interstitial").size());
		assertFalse(stn.addloaded);
	}
}
