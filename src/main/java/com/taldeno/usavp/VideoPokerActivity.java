package com.taldeno.usavp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import ads.Interstitial;

public class VideoPokerActivity extends Activity {
	VideoPoker stn;
	Interstitial reklama;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stn=VideoPoker.getInstance();
		stn.act=this;
		DisplayMetrics dm=getResources().getDisplayMetrics();
		stn.sirina=dm.widthPixels;
		stn.visina=dm.heightPixels;
		SharedPreferences sp=getSharedPreferences(getPackageName(), MODE_PRIVATE);
		// loadimages scales the sizes in place, and the saved game is only read back into a new
		// VideoPoker, so both run once per instance; a re-created activity keeps the live game
		if (stn.firstload) {
			stn.loadZvuk(this);
			stn.loadimages(getResources());
			stn.firstload=false;
			stn.cache=sp.getInt("cache", stn.cache);
			// as after a hand, the bet is at most the credit and at least 1
			stn.bet=Math.max(1, Math.min(sp.getInt("bet", stn.bet), stn.cache));
			// no credit left: that game had ended, and a tap on GAME OVER starts again
			if (stn.cache==0) stn.faza=405;
			stn.htasteri[1].setMode(sp.getInt("mute", stn.htasteri[1].getMode()));
			stn.htasteri[2].setMode(sp.getInt("autohold", stn.htasteri[2].getMode()));
		}
		stn.nol=sp.getInt("nol", stn.nol)+1;
		stn.prvopokretanje=sp.getLong("prvopokretanje", System.currentTimeMillis());
		stn.rate=sp.getBoolean("rate", stn.rate);
		save();
		reklama=new Interstitial(new Interstitial.Listener() {
			public void onLoaded() {
				stn.addloaded=true;
			}
		});
		setContentView(new GameView(this, this));
		new RateDialog(this).checkAndShowDialog();
	}

	public void save() {
		getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
			.putInt("cache", stn.cache)
			.putInt("bet", stn.bet)
			.putInt("mute", stn.htasteri[1].getMode())
			.putInt("autohold", stn.htasteri[2].getMode())
			.putInt("nol", stn.nol)
			.putLong("prvopokretanje", stn.prvopokretanje)
			.putBoolean("rate", stn.rate)
			.commit();
	}

	public void help() {
		stn.infoon=true;
	}

	public void showMoreGames() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Taldeno")));
	}

	public void testShouldShowInterstital() {
		if (!stn.addloaded) reklama.load();
	}

	public void showInterstital() {
		if (stn.addloaded) {
			reklama.show();
			stn.addloaded=false;
		}
	}
}
