/*
 * Robolectric tests for the in-house ad screen. tapAd puts an 8×8 bitmap into MainApplication's
 * adBitmap and launches the activity with title, bundle id and target URL extras. It checks that
 * the image view shows that same bitmap and that the action bar is hidden. It then taps the ad and
 * returns the VIEW intent that was started, and each test checks that intent's target.
 */
package solmenia.app.translatez.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solmenia.app.translatez.R;
import solmenia.app.translatez.application.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class InHouseAdsActivityTest {
    /**
     * The helper asserts as well as builds, so both tests also check the shared display and close
     * behaviour.
     */
    private static Intent tapAd(String targetUrl) {
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        MainApplication.getInstance().adBitmap = image;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InHouseAdsActivity.class)
                .putExtra("title", "Ad")
                .putExtra("bundleid", "com.example.game")
                .putExtra("targeturl", targetUrl);
        InHouseAdsActivity activity = Robolectric.buildActivity(InHouseAdsActivity.class, intent).setup().get();
        ImageView ad = activity.findViewById(R.id.ad_image);
        // assertSame requires the very same Bitmap object, not an equal copy.
        assertSame(image, ((BitmapDrawable) ad.getDrawable()).getBitmap());
        assertFalse(activity.getSupportActionBar().isShowing());

        ad.performClick();
        // A single tap both starts the view intent and finishes the activity.
        assertTrue(activity.isFinishing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened;
    }

    @Test
    public void tappingTheAdOpensItsTargetAndCloses() {
        assertEquals("https://example.com/promo", tapAd("https://example.com/promo").getDataString());
    }

    @Test
    public void withoutTargetTheStorePageOfTheBundleOpens() {
        // With an empty target URL the intent opens the store page built from the bundle id.
        assertEquals("market://details?id=com.example.game", tapAd("").getDataString());
    }
}
