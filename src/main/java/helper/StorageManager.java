/*
 * Every read parses the whole file again, and every change rewrites the whole file, with Gson
 * turning records into the item classes. read and setStarred share the singleton's lock, so one
 * change cannot interleave with another change or with a read. A missing or unreadable file reads
 * as an empty list, and a failed write is only logged.
 */
package helper;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.DetectObject;
import model.StoredItem;
import solmenia.app.translatez.application.MainApplication;

/**
 * Keeps the photo translations in detect_objects.json and the text translations in
 * text_translates.json, each a JSON array in the app's files folder.
 */
public class StorageManager {
    public static final String DETECT_OBJECTS = "detect_objects.json";
    public static final String TEXT_TRANSLATES = "text_translates.json";
    private static final StorageManager INSTANCE = new StorageManager();
    private final Gson gson = new Gson();

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public DetectObject getDetectObject(String id) {
        // Linear scan that returns null when no stored object has the id.
        for (DetectObject object : read(DETECT_OBJECTS, DetectObject.class)) {
            if (object.getId().equals(id)) {
                return object;
            }
        }
        return null;
    }

    /**
     * The starred items of one file, as that file's type.
     */
    public <T extends StoredItem> List<T> getStarredItems(String name, Class<T> type) {
        List<T> starred = new ArrayList<>();
        for (T item : read(name, type)) {
            if (item.isStarred()) {
                starred.add(item);
            }
        }
        return starred;
    }

    public synchronized void setStarred(StoredItem item, boolean starred, Date date) {
        // Only a DetectObject goes to the photo file; any other StoredItem is treated as a text
        // translation.
        String name = item instanceof DetectObject ? DETECT_OBJECTS : TEXT_TRANSLATES;
        // Reads with the item's runtime class, so each record is rebuilt with that class's fields
        // before being written back.
        List<? extends StoredItem> items = read(name, item.getClass());
        // Every record with a matching id is updated; when none matches, the file is still
        // rewritten unchanged.
        for (StoredItem stored : items) {
            if (stored.getId().equals(item.getId())) {
                stored.setStarred(starred);
                stored.setModifiedDate(date);
            }
        }
        try (Writer writer = new FileWriter(file(name))) {
            gson.toJson(items, writer);
        } catch (IOException e) {
            Log.e("StorageManager", "Cannot write " + name, e);
        }
    }

    private synchronized <T> List<T> read(String name, Class<T> type) {
        try (Reader reader = new FileReader(file(name))) {
            List<T> items = gson.fromJson(reader, TypeToken.getParameterized(List.class, type).getType());
            // Gson returns null for an empty file, and that becomes an empty list here.
            return items != null ? items : new ArrayList<>();
        } catch (IOException e) {
            // Nothing is stored yet.
            return new ArrayList<>();
        }
    }

    private static File file(String name) {
        return new File(MainApplication.getInstance().getFilesDir(), name);
    }
}
