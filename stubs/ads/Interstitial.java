/*
 * Stand-in for an ad network's interstitial, a service this project does not rebuild.
 * It shows no ad: load() reports a loaded ad to the listener on the main looper, as a
 * network would once its ad arrived, and show() only logs that an interstitial was shown.
 */
package ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Interstitial {
	public interface Listener {
		void onLoaded();
	}

	private final Listener listener;
	private final Handler handler=new Handler(Looper.getMainLooper());

	public Interstitial(Listener listener) {
		this.listener=listener;
	}

	public void load() {
		handler.post(new Runnable() {
			public void run() {
				listener.onLoaded();
			}
		});
	}

	public void show() {
		Log.i("Interstitial", "interstitial shown");
	}
}
