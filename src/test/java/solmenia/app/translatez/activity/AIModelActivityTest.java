/*
 * Robolectric tests for the AI model picker screen. Picking a free model returns it in the result
 * and saves it for the next start. Every route to a pro model without premium opens the premium
 * screen and leaves the result cancelled. Both tests first store gpt_4o as the chosen model
 * through SettingsHelper.
 */
package solmenia.app.translatez.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import helper.SettingsHelper;
import solmenia.app.translatez.R;

@RunWith(RobolectricTestRunner.class)
public class AIModelActivityTest {
    private static AIModelActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIModelActivity.class);
        // setup() runs the activity through create, start and resume, so the list is laid out and
        // its rows can be clicked.
        return Robolectric.buildActivity(AIModelActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.model_list);
    }

    @Test
    public void confirmReturnsThePickedFreeModelAndTheNextStartPreselectsIt() {
        SettingsHelper.setAIModelId("gpt_4o");
        AIModelActivity activity = start();
        // The assertions expect row 0 to hold the free model with id standard.
        list(activity).getChildAt(0).performClick();
        activity.findViewById(R.id.confirm_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("standard", result.getStringExtra("model_id"));
        assertEquals("Standard", result.getStringExtra("model_name"));
        assertEquals(R.drawable.ic_model_standard, result.getIntExtra("model_image", 0));
        assertFalse(result.getBooleanExtra("model_is_pro", true));

        // A fresh activity confirmed without a tap must return standard, so the first confirm must
        // have saved it as the chosen model.
        AIModelActivity next = start();
        next.findViewById(R.id.confirm_button).performClick();
        assertEquals("standard", shadowOf(next).getResultIntent().getStringExtra("model_id"));
    }

    @Test
    public void proModelWithoutPremiumOpensPremiumScreenAndReturnsNothing() {
        SettingsHelper.setAIModelId("gpt_4o");
        AIModelActivity activity = start();
        // Three routes are tried in turn: tapping row 2, confirming in the info sheet, and
        // confirming while the preselected gpt_4o is still selected.
        list(activity).getChildAt(2).performClick();
        list(activity).getChildAt(1).findViewById(R.id.row_info).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("GPT-4o", ((TextView) sheet.findViewById(R.id.model_name)).getText().toString());
        sheet.findViewById(R.id.model_confirm).performClick();
        // For a pro model, the sheet's confirm must not close the sheet.
        assertTrue(sheet.isShowing());
        activity.findViewById(R.id.confirm_button).performClick();

        // getNextStartedActivity takes started intents one at a time, so all three must be
        // premium-screen starts.
        for (int i = 0; i < 3; i++) {
            assertEquals(PremiumActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
