/*
 * The photo bookmark page: it loads starred DetectObjects, labels each with its block
 * translations, and opens a tapped one in DetailPhotoActivity by id.
 */
package fragment;

import android.content.Intent;

import java.util.List;

import helper.StorageManager;
import model.DetectObject;
import solmenia.app.translatez.activity.DetailPhotoActivity;

public class BookmarkPhotoFragment extends BookmarkFragment<DetectObject> {
    @Override
    protected List<DetectObject> loadItems() {
        return StorageManager.getInstance().getStarredItems(StorageManager.DETECT_OBJECTS, DetectObject.class);
    }

    @Override
    protected String getLabel(DetectObject item) {
        // true prefers blocks and falls back to lines when there are no blocks.
        return item.getTranslation(true);
    }

    @Override
    protected void open(DetectObject item) {
        startActivity(new Intent(requireContext(), DetailPhotoActivity.class)
                .putExtra("detect_object_id_extra", item.getId()));
    }
}
