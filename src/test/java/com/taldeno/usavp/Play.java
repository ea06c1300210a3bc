package com.taldeno.usavp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static com.taldeno.usavp.GameDriver.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts the game on a landscape phone, plays its surface, delivers the taps
 * of -Dtaps="x,y;x,y" (points of the 800x420 layout) and writes the last frame to
 * target/screen.png. The phone's storage is kept in target/play-prefs.xml between runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w800dp-h480dp-land")
public class Play {
	@Test
	public void play() throws Exception {
		File kept=new File("target/play-prefs.xml");
		File prefs=new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/com.taldeno.usavp.xml");
		if (kept.exists()) {
			prefs.getParentFile().mkdirs();
			Files.copy(kept.toPath(), prefs.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		start();
		if (ShadowDialog.getLatestDialog()!=null) System.out.println("rate dialog shown");
		Bitmap frame=Bitmap.createBitmap(stn.sirina, stn.visina, Bitmap.Config.ARGB_8888);
		final Canvas canvas=new Canvas(frame);
		SurfaceHolder holder=(SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] {SurfaceHolder.class}, (p, m, a) -> m.getName().equals("lockCanvas") ? canvas : null);
		view.surfaceCreated(holder);
		report("start");
		for (String t : System.getProperty("taps", "").split(";")) {
			if (t.trim().isEmpty()) continue;
			String[] xy=t.split(",");
			tap(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
			// the animation runs on the GameLoop, delayed steps on the main looper; then a frame
			for (int i=0;i<10;i++) {
				idle(1);
				Thread.sleep(400);
			}
			report("tap "+t.trim());
		}
		view.surfaceDestroyed(holder);
		try (FileOutputStream out=new FileOutputStream("target/screen.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Files.copy(prefs.toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	private void report(String what) {
		System.out.println(what+": credit "+stn.cache+", bet "+stn.bet+", win "+(stn.win<0 ? "-" : ""+stn.win));
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("Interstitial")) System.out.println("  "+l.msg);
		android.content.Intent started=shadowOf(activity).getNextStartedActivity();
		if (started!=null) System.out.println("  started "+started.getAction()+" "+started.getData());
		ShadowLog.clear();
	}
}
