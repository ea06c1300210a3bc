/*
 * Decides when to prompt the player to rate the app and builds that prompt in code.
 * checkAndShowDialog compares the time since the stored timestamp and the count in stn.nol against
 * thresholds held in the shared VideoPoker instance, then resets both and saves through the
 * activity before showing the dialog. Of the four buttons, only the last clears stn.rate, which
 * stops future prompts.
 */
package com.taldeno.usavp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RateDialog {
	VideoPokerActivity sact;
	Activity act;
	VideoPoker stn=VideoPoker.getInstance();
	public RateDialog(VideoPokerActivity x) {
		sact=x;
		act=x;
	}
	boolean checkAndShowDialog(){
		if(((System.currentTimeMillis()-stn.prvopokretanje)>=stn.kadpokazatiratedan)&&(stn.nol>=stn.kadpokazatirateno)&&(stn.rate)){
			// Resetting the counter and timestamp before showing means both thresholds must be
			// reached again for the next prompt, whichever button is pressed.
			stn.nol=0;
			stn.prvopokretanje=System.currentTimeMillis();
			sact.save();
			showDialog();
			return true;
		}
		return false;
	}
	void showDialog() {
		
			final Dialog dialog = new Dialog(act);
			int appNameStringId = act.getApplicationInfo().labelRes;
			dialog.setTitle("Rate " + act.getString(appNameStringId) +"                                  ");
	
			LinearLayout ll = new LinearLayout(act);
			ll.setOrientation(LinearLayout.VERTICAL);
	
			TextView tv = new TextView(act);
			tv.setText("If you enjoy using  " + act.getString(appNameStringId) + ", please take a moment to rate it. \n\nThanks for your support!");
			tv.setWidth(240);
			tv.setPadding(4, 0, 4, 10);
			ll.addView(tv);
	
			Button b1 = new Button(act);
			b1.setText("Rate " + act.getString(appNameStringId));
			b1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Opens the app's store listing through a market: URI built from the package
					// name, then closes the dialog.
					act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+act.getApplicationContext().getPackageName())));
					dialog.dismiss();
				}
			});		
			ll.addView(b1);
	
			Button b2 = new Button(act);
			b2.setText("Remind me later");
			b2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			ll.addView(b2);
	
			Button b3 = new Button(act);
			b3.setText("No, thanks");
			b3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			ll.addView(b3);
			Button b4 = new Button(act);
			b4.setText("Don't show this again");
			b4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
					// Clearing rate makes the third condition in checkAndShowDialog false, and
					// saving persists that.
					stn.rate=false;
					sact.save();
				}
			});
			ll.addView(b4);
			dialog.setContentView(ll);
			dialog.show();
	

	}
}
