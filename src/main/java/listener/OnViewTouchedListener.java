package listener;

import model.TextItem;

public interface OnViewTouchedListener {
    /**
     * touchedText is false, and the texts null, when the touch missed every text.
     */
    void onTextTouched(String original, String translation, String languageCode, boolean touchedText);

    void onItemClicked(TextItem item);
}
