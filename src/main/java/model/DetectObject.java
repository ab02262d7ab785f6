/*
 * A stored photo translation: Gson fills in its image path and two lists of recognized texts, one
 * by block and one by line.
 */
package model;

import java.util.List;

public class DetectObject extends StoredItem {
    private String imagePath;
    private List<RecognizedText> blocks;
    private List<RecognizedText> lines;

    public String getImagePath() {
        return imagePath;
    }

    public List<RecognizedText> getBlocks() {
        return blocks;
    }

    public List<RecognizedText> getLines() {
        return lines;
    }

    public String getTranslation(boolean fromBlocks) {
        // Falls back to the other list when the chosen one is null or empty; when both are null,
        // the result is an empty string.
        List<RecognizedText> items = fromBlocks ? blocks : lines;
        if (items == null || items.isEmpty()) {
            items = fromBlocks ? lines : blocks;
        }
        return items == null ? "" : RecognizedText.join(items);
    }
}
