/*
 * Plain card value, holding a suit index znak and a rank karta that index the card bitmap table
 * kslike[karta][znak].
 */
package com.taldeno.usavp;

public class Karta {
	public int znak=0,karta=0;
	
	public Karta(int znak, int karta) {
		this.znak=znak;
		this.karta=karta;
	}
	

}
