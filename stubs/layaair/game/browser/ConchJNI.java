/*
 * Stand-in for the LayaAir engine's ConchJNI (the engine is not rebuilt here). RunJS would run the
 * script in the game; this logs each script under the tag "ConchJNI", so that runs and tests read
 * what the game side receives.
 */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
