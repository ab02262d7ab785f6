package model;

import java.util.List;

/**
 * A photo and the text recognised on it, as blocks and as lines.
 */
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

    /**
     * The translations of the blocks or of the lines, one a line; the other kind when that one is
     * empty.
     */
    public String getTranslation(boolean fromBlocks) {
        List<RecognizedText> items = fromBlocks ? blocks : lines;
        if (items == null || items.isEmpty()) {
            items = fromBlocks ? lines : blocks;
        }
        StringBuilder text = new StringBuilder();
        for (RecognizedText item : items) {
            text.append(text.length() > 0 ? "\n" : "").append(item.getTranslation());
        }
        return text.toString();
    }
}
