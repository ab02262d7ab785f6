/*
 * Robolectric tests for the photo detail screen. Each test calls start, which writes a 40×20 PNG
 * and a detect-objects record with id d1 into the app files directory. It then launches the
 * activity with the given id as an extra and pumps the main looper until the photo container gets
 * a child or the activity finishes. The tests then drive the overlay, popup, options dialog, star,
 * share and copy controls, and check the views, the stored record, the started intents and the
 * clipboard.
 */
package solmenia.app.translatez.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

import helper.StorageManager;
import solmenia.app.translatez.R;

@RunWith(RobolectricTestRunner.class)
public class DetailPhotoActivityTest {
    /**
     * Both files are rewritten on every call, so each test starts from an unstarred record whose
     * block offers two translations and whose line offers one.
     */
    private static DetailPhotoActivity start(String id) throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        File image = new File(files, "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileWriter writer = new FileWriter(new File(files, StorageManager.DETECT_OBJECTS))) {
            // The only block's box covers the whole 40×20 image, so a touch at the overlay centre
            // lands on it; the line's box is a single pixel.
            writer.write("[{id:'d1',imagePath:'" + image + "',blocks:[{text:'Hola mundo',languageCode:'es',"
                    + "options:['Hello world','Hi world'],box:[0,0,40,20]}],lines:[{options:['Hello'],box:[0,0,1,1]}]}]");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailPhotoActivity.class)
                .putExtra("detect_object_id_extra", id);
        DetailPhotoActivity activity = Robolectric.buildActivity(DetailPhotoActivity.class, intent).setup().get();
        ViewGroup photo = activity.findViewById(R.id.photo_container);
        // The loop sleeps and idles the main looper for up to 100 rounds of 50 ms, about five
        // seconds. It stops early once the photo is shown or, for an unknown id, once the activity
        // is finishing.
        for (int i = 0; i < 100 && photo.getChildCount() == 0 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * Sends a down event and an up event at the same point, with the up timed duration ms after
     * the down, so 10 acts as a tap and 2000 as a long press. Returns the view's content
     * description after the gesture.
     */
    private static String touch(View view, float x, float y, long duration) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + duration, MotionEvent.ACTION_UP, x, y, 0));
        return view.getContentDescription().toString();
    }

    @Test
    public void overlayShowsTranslationsAndOpensTheirPopupAndOptions() throws Exception {
        DetailPhotoActivity activity = start("d1");
        ViewGroup overlay = activity.findViewById(R.id.overlay_container);
        View blocks = overlay.getChildAt(0);
        float x = blocks.getWidth() / 2f;
        float y = blocks.getHeight() / 2f;
        // Tapping the block shows its first option and opens the popup with the source text, its
        // language code and the translation.
        assertEquals("Hello world", touch(blocks, x, y, 10));
        assertEquals("Hola mundo (es)\nHello world",
                ((TextView) activity.findViewById(R.id.popup_content)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.popup_layout).getVisibility());

        // The long press opens the options dialog; clicking position 1 selects the second option,
        // Hi world.
        touch(blocks, x, y, 2000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("Hi world", touch(blocks, 1, 1, 10));
        // After an option is chosen the overlay stays hidden until show_translations is clicked.
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        activity.findViewById(R.id.show_translations).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // Switching to line mode puts the line's only option, Hello, on the overlay's first child.
        activity.findViewById(R.id.type_line).performClick();
        assertEquals("Hello", overlay.getChildAt(0).getContentDescription().toString());
    }

    @Test
    public void starIsStoredAndShareAndCopySendTheTranslation() throws Exception {
        DetailPhotoActivity activity = start("d1");
        activity.findViewById(R.id.star).performClick();
        // Polls the stored record for up to 100 rounds of 20 ms, about two seconds, since the star
        // may not be saved at once.
        for (int i = 0; i < 100 && !StorageManager.getInstance().getDetectObject("d1").isStarred(); i++) {
            Thread.sleep(20);
        }
        assertTrue(StorageManager.getInstance().getDetectObject("d1").isStarred());

        activity.findViewById(R.id.share).performClick();
        // Share starts a chooser, and the translation text sits in the intent wrapped in its
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hello world", send.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void unknownIdFinishes() throws Exception {
        // No record has the id missing, so the screen finishes instead of showing a photo.
        assertTrue(start("missing").isFinishing());
    }
}
