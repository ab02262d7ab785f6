/*
 * Callbacks a bookmark page makes to its host activity.
 */
package listener;

public interface BookmarkListener {
    void onItemSelected(String textTranslateId, boolean fromHistory);

    void onDataChanged(boolean hasData, boolean fromPhoto);

    void onEditModeRequested();
}
