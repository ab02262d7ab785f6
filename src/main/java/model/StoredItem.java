/*
 * Common fields of every stored record (id, starred flag and time of last change), which Gson
 * reads and writes.
 */
package model;

import java.util.Date;

public class StoredItem {
    private String id;
    private boolean starred;
    private long modifiedDate;

    public String getId() {
        return id;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setModifiedDate(Date date) {
        // Kept as epoch milliseconds.
        modifiedDate = date.getTime();
    }
}
