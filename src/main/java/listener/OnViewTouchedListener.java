/*
 * Reports overlay taps as text details and long presses as items.
 */
package listener;

import model.TextItem;

public interface OnViewTouchedListener {
    void onTextTouched(String original, String translation, String languageCode, boolean touchedText);

    void onItemClicked(TextItem item);
}
