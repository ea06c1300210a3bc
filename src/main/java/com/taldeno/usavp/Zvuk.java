/*
 * Loads raw sound resources into one SoundPool under small integer ids and plays them unless
 * muted. inicijalizacija must run before any dodajZvuk, since the context and the pool both come
 * from it.
 */
package com.taldeno.usavp;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class Zvuk {
	SoundPool pool;
	private Context con;
	private int[] zvuci;
	private boolean mute=false;

	public Zvuk(int broj) {
		// ids run from 1 to broj
		zvuci=new int[broj+1];
	}

	public void inicijalizacija(Context con, int tokovi) {
		this.con=con;
		pool=new SoundPool(tokovi, AudioManager.STREAM_MUSIC, 0);
	}

	public void dodajZvuk(int id, int rawRes) {
		zvuci[id]=pool.load(con, rawRes, 1);
	}

	public void svirajR(int id) {
		if (!mute) pool.play(zvuci[id], 1.0f, 1.0f, 1, 0, 1.0f);
	}

	public void setMute(boolean m) {
		mute=m;
	}
}
