/*
 * The text bookmark page: each row shows the source text and its translation on two lines, and a
 * tap hands the item's id and the from-history flag to the host activity.
 */
package fragment;

import java.util.List;

import helper.StorageManager;
import model.TextTranslate;

public class BookmarkTextFragment extends BookmarkFragment<TextTranslate> {
    @Override
    protected List<TextTranslate> loadItems() {
        return StorageManager.getInstance().getStarredItems(StorageManager.TEXT_TRANSLATES, TextTranslate.class);
    }

    @Override
    protected String getLabel(TextTranslate item) {
        return item.getText() + "\n" + item.getTranslation();
    }

    @Override
    protected void open(TextTranslate item) {
        getListener().onItemSelected(item.getId(), isFromHistory());
    }
}
