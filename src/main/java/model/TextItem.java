package model;

import java.util.List;

/**
 * Text with several options to show, of which selectedIndex is the one shown.
 */
public class TextItem {
    protected List<String> options;
    public int selectedIndex;

    public List<String> getOptions() {
        return options;
    }
}
