package model;

import java.util.ArrayList;
import java.util.List;

/**
 * A text found on a photo, with its language, its place there as left, top, right and bottom in
 * the photo's pixels, and its translations as the options.
 */
public class RecognizedText extends TextItem {
    private String text;
    private String languageCode;
    private int[] box;

    public RecognizedText(RecognizedText other) {
        text = other.text;
        languageCode = other.languageCode;
        box = other.box.clone();
        options = new ArrayList<>(other.options);
        selectedIndex = other.selectedIndex;
    }

    public String getText() {
        return text;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public int[] getBox() {
        return box;
    }

    public String getTranslation() {
        return options.get(selectedIndex);
    }

    /**
     * The translations, one a line.
     */
    public static String join(List<RecognizedText> items) {
        StringBuilder text = new StringBuilder();
        for (RecognizedText item : items) {
            text.append(text.length() > 0 ? "\n" : "").append(item.getTranslation());
        }
        return text.toString();
    }
}
