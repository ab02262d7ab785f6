/*
 * Robolectric tests for the bookmark screen, run against JSON fixtures written directly into the
 * storage files. One test deletes a selected text bookmark after confirming, and the other taps
 * rows on each tab. The fixtures star one photo and two texts, so the unstarred p2 and t3 must
 * never appear.
 */
package solmenia.app.translatez.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import helper.StorageManager;
import model.TextTranslate;
import solmenia.app.translatez.R;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTranslateActivityTest {
    private BookmarkTranslateActivity start() throws IOException {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // Overwrites both files before each start, so every test sees the same stored data.
        try (FileWriter photos = new FileWriter(new File(files, StorageManager.DETECT_OBJECTS));
             FileWriter texts = new FileWriter(new File(files, StorageManager.TEXT_TRANSLATES))) {
            // p1's only block has the option Hello and no selectedIndex, which stays 0, so its
            // label is Hello.
            photos.write("[{id:'p1',starred:true,blocks:[{options:['Hello']}]},{id:'p2',blocks:[]}]");
            texts.write("[{id:'t1',starred:true,text:'Gato',translation:'Cat'},"
                    + "{id:'t2',starred:true,text:'Perro',translation:'Dog'},{id:'t3',text:'Pez'}]");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookmarkTranslateActivity.class)
                .putExtra("from_tab_index_extra", 1);
        return Robolectric.buildActivity(BookmarkTranslateActivity.class, intent).setup().get();
    }

    private static ListView list(BookmarkTranslateActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // Idling the main looper lets ViewPager2 create and attach the page for the selected tab.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentStateAdapter tags each page fragment with f plus its item id, which here equals
        // the position.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + tab);
        return (ListView) page.getView();
    }

    private static String row(ListView list, int index) {
        // Rows come from simple_list_item_activated_1, whose root is a TextView.
        return ((TextView) list.getChildAt(index)).getText().toString();
    }

    @Test
    public void selectedTextBookmarkIsDeletedAfterConfirming() throws IOException {
        BookmarkTranslateActivity activity = start();
        ListView photos = list(activity, 0);
        assertEquals(1, photos.getChildCount());
        assertEquals("Hello", row(photos, 0));

        ListView texts = list(activity, 1);
        assertEquals(2, texts.getChildCount());
        // After the edit action, the item click is expected to check row 0, which is t1, rather
        // than open it.
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        texts.performItemClick(null, 0, 0);
        // The delete view asks for confirmation, and the positive button carries out the deletion.
        activity.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only t2 remains starred, both in the list and in storage.
        assertEquals(1, texts.getChildCount());
        assertEquals("Perro\nDog", row(texts, 0));
        assertEquals("t2", StorageManager.getInstance()
                .getStarredItems(StorageManager.TEXT_TRANSLATES, TextTranslate.class).get(0).getId());
    }

    @Test
    public void tappingRowsOpensPhotoOrReturnsText() throws IOException {
        BookmarkTranslateActivity activity = start();
        // Row 0 of the photo tab is p1, so its id must travel in the detail intent.
        list(activity, 0).performItemClick(null, 0, 0);
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("p1", photo.getStringExtra("detect_object_id_extra"));

        // Row 1 of the text tab is t2, and a text tap ends the screen with that id as its result.
        list(activity, 1).performItemClick(null, 1, 1);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("t2", result.getStringExtra("text_translate_id_extra"));
        // Reading with a default of true means this passes only if the result sets the flag to
        // false explicitly.
        assertFalse(result.getBooleanExtra("from_history_extra", true));
    }
}
