/*
 * Stores the chosen AI model id in the private settings preferences; getAIModelId returns null
 * until an id is saved.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

import solmenia.app.translatez.application.MainApplication;

public class SettingsHelper {
    private static final String AI_MODEL_ID = "ai_model_id";

    private static SharedPreferences preferences() {
        // Needs MainApplication.onCreate to have run, since getInstance returns null before that.
        return MainApplication.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static String getAIModelId() {
        return preferences().getString(AI_MODEL_ID, null);
    }

    public static void setAIModelId(String id) {
        preferences().edit().putString(AI_MODEL_ID, id).apply();
    }
}
