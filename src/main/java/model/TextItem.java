/*
 * Holds alternative strings and the index of the chosen one.
 */
package model;

import java.util.List;

public class TextItem {
    protected List<String> options;
    public int selectedIndex;

    public List<String> getOptions() {
        return options;
    }
}
