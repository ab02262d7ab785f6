/*
 * A stored text translation: the source text and its translation.
 */
package model;

public class TextTranslate extends StoredItem {
    private String text;
    private String translation;

    public String getText() {
        return text;
    }

    public String getTranslation() {
        return translation;
    }
}
