/*
 * Keeps the running Application in a static field so helpers without a Context can reach it;
 * getInstance returns null until onCreate has run.
 */
package solmenia.app.translatez.application;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;

public class MainApplication extends Application {
    private static MainApplication instance;

    public Bitmap adBitmap;

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Analytics is not rebuilt here: the event goes to the log.
     */
    public static void logEvent(String name, float value) {
        Log.i("Analytics", name + " = " + value);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
