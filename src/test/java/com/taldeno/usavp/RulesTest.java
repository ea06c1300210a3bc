/*
 * Checks VideoPoker's hand rules on cards set straight into karp without a deal: validate's payout
 * per unit bet for each hand class, preValidate's auto-hold choice, and how addBet and maxBet
 * wrap.
 */
package com.taldeno.usavp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.taldeno.usavp.GameDriver.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w800dp-h480dp-land")
public class RulesTest {
	@Before
	public void setUp() throws Exception {
		start();
	}

	private int payout(int... rankSuit) {
		hand(rankSuit);
		return stn.validate();
	}

	private String holds(int... rankSuit) {
		hand(rankSuit);
		// Held flags are cleared first, so the string shows only preValidate's choice.
		for (KartaPogled k : stn.karp) k.isheld=false;
		stn.preValidate();
		String held="";
		for (KartaPogled k : stn.karp) held+=k.isheld ? "H" : "-";
		return held;
	}

	@Test
	public void validatePaysEachClass() {
		assertEquals(250, payout(8,2, 9,2, 10,2, 11,2, 12,2));
		assertEquals(50, payout(3,1, 4,1, 5,1, 6,1, 7,1));
		assertEquals(4, payout(8,2, 9,2, 10,1, 11,2, 12,2));
		assertEquals(25, payout(5,0, 5,1, 5,2, 5,3, 7,1));
		assertEquals(9, payout(5,0, 5,1, 5,2, 7,3, 7,1));
		assertEquals(6, payout(0,3, 4,3, 6,3, 9,3, 11,3));
		// Ace with 2 to 5 counts as a straight and pays 4.
		assertEquals(4, payout(12,0, 0,1, 1,2, 2,3, 3,0));
		assertEquals(3, payout(2,0, 2,1, 2,2, 7,3, 9,1));
		assertEquals(2, payout(2,0, 2,1, 4,2, 4,3, 9,1));
		// A pair of queens pays 1, but tens pay nothing.
		assertEquals(1, payout(10,0, 10,1, 0,2, 4,3, 7,1));
		assertEquals(0, payout(8,0, 8,1, 0,2, 4,3, 7,1));
		assertEquals(0, payout(0,0, 3,1, 7,2, 9,3, 11,0));
	}

	@Test
	public void autoHoldKeepsTheCardsWorthHolding() {
		assertEquals("--HH-", holds(0,0, 3,1, 5,2, 5,3, 11,0));
		// Four cards of suit 1 are held for the flush.
		assertEquals("HH-HH", holds(0,1, 3,1, 5,2, 7,1, 11,1));
		assertEquals("HHHH-", holds(3,0, 4,1, 5,2, 6,3, 11,0));
		assertEquals("HHHHH", holds(3,0, 4,1, 5,2, 6,3, 7,0));
		assertEquals("-----", holds(0,0, 3,1, 7,2, 9,3, 11,0));
	}

	@Test
	public void betsWrapAtMaxBetAndAtTheCredit() {
		stn.bet=9;
		stn.addBet();
		assertEquals(10, stn.bet);
		stn.addBet();
		assertEquals(1, stn.bet);
		stn.maxBet();
		assertEquals(10, stn.bet);
		stn.maxBet();
		assertEquals(1, stn.bet);
		stn.cache=3;
		stn.bet=3;
		// With credit 3, addBet from 3 wraps to 1, and maxBet stops at the credit, not at 10.
		stn.addBet();
		assertEquals(1, stn.bet);
		stn.maxBet();
		assertEquals(3, stn.bet);
	}
}
