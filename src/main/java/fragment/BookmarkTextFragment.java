package fragment;

import java.util.List;

import helper.StorageManager;
import model.TextTranslate;

public class BookmarkTextFragment extends BookmarkFragment<TextTranslate> {
    @Override
    protected List<TextTranslate> loadItems() {
        return StorageManager.getInstance().getStarredTextTranslates();
    }

    @Override
    protected String getLabel(TextTranslate item) {
        return item.getText() + "\n" + item.getTranslation();
    }

    @Override
    protected void open(TextTranslate item) {
        getListener().onItemSelected(item.getId(), isFromHistory());
    }

    @Override
    protected boolean isPhoto() {
        return false;
    }
}
