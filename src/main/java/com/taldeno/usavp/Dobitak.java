/*
 * Draws the win banner for the shared VideoPoker state. While a win is pending (dobit is not -1),
 * draw maps the banner code dobimg to an index in the dslike bitmap array. It then draws that
 * bitmap at the left margin, at a fixed scaled height. The only state kept between calls is the
 * last chosen image index.
 */
package com.taldeno.usavp;

import android.graphics.Canvas;

public class Dobitak {
	float y;
	int dstep =0, image=0;
	VideoPoker pokerState;

		public Dobitak() {
			pokerState=VideoPoker.getInstance();
			// The banner row sits 220 scaled units below the top offset of the playfield.
			y = 220 * pokerState.scale + pokerState.fromtop;
		}
		
		int draw(Canvas canvas){
						if (pokerState.dobit==-1) return 0;
						// maps the current win value to its image index
						switch (pokerState.dobimg)
						{
							// Codes 0-4 and 9 map to themselves, 6, 25, 50 and 250 map to 5-8, and
							// 500-505 map to 10-15; for example dobimg 25 gives image 6. Any other
							// code keeps the previous image, which starts at 0.
							case 9:
								image=9;
								break;
							case 0:
								image=0;
								break;
							case 1:
								image=1;
								break;
							case 2:
								image=2;
								break;
							case 3:
								image=3;
								break;
							case 4:
								image=4;
								break;
							case 6:
								image=5;
								break;
							case 25:
								image=6;
								break;
							case 50:
								image=7;
								break;
							case 250:
								image=8;
								break;
							case 500:
								image=10;
								break;
							case 501:
								image=11;
								break;
							case 502:
								image=12;
								break;
							case 503:
								image=13;
								break;
							case 504:
								image=14;
								break;
							case 505:
								image=15;
								break;
							
						}
				canvas.drawBitmap(pokerState.dslike[image], pokerState.margina, y, null);  
				
				return 0;
				}
		

	}
