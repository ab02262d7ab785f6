/*
 * An immutable description of one selectable AI model. The adapter shows its image resource, name
 * and subtitle, matches its id against a selected id, and sends taps on pro models away from
 * selection.
 */
package model;

public class AIModel {
    private final String id;
    private final int imageRes;
    private final String name;
    private final boolean pro;
    private final String subtitle;
    private final String description;

    public AIModel(String id, int imageRes, String name, boolean pro, String subtitle, String description) {
        this.id = id;
        this.imageRes = imageRes;
        this.name = name;
        this.pro = pro;
        this.subtitle = subtitle;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getName() {
        return name;
    }

    public boolean isPro() {
        return pro;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }
}
