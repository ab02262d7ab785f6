/*
 * Base for one bookmark page: a subclass supplies the items, a label for each row and what opening
 * an item does, and this class runs a ListView over them. items and the adapter's labels are
 * rebuilt together on every resume and after a delete, so a row position is also an index into
 * items. The host activity must implement BookmarkListener. The public selection methods use the
 * list built in onCreateView; only setEditMode checks that it exists.
 */
package fragment;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import helper.StorageManager;
import listener.BookmarkListener;
import model.StoredItem;

/**
 * Lists the starred items of one kind. In edit mode a tap selects a row; outside it a tap opens
 * the item. A long press asks the activity for edit mode.
 */
public abstract class BookmarkFragment<T extends StoredItem> extends Fragment {
    /**
     * Argument key for the from-history flag; BookmarkPagerAdapter sets it and isFromHistory reads
     * it.
     */
    public static final String FROM_HISTORY = "from_history";
    private final List<T> items = new ArrayList<>();
    private ListView list;
    private ArrayAdapter<String> adapter;

    protected abstract List<T> loadItems();

    protected abstract String getLabel(T item);

    protected abstract void open(T item);

    protected BookmarkListener getListener() {
        // Throws ClassCastException if the host activity does not implement BookmarkListener.
        return (BookmarkListener) requireActivity();
    }

    protected boolean isFromHistory() {
        return requireArguments().getBoolean(FROM_HISTORY);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_activated_1);
        list = new ListView(requireContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // CHOICE_MODE_NONE means edit mode is off; in edit mode the ListView toggles the row's
            // check instead of opening it.
            if (list.getChoiceMode() == AbsListView.CHOICE_MODE_NONE) {
                open(items.get(position));
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            getListener().onEditModeRequested();
            return true;
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    private void reload() {
        items.clear();
        items.addAll(loadItems());
        adapter.clear();
        for (T item : items) {
            adapter.add(getLabel(item));
        }
        // Reports after every reload whether this page has rows and whether it is the photo page.
        getListener().onDataChanged(hasItems(), this instanceof BookmarkPhotoFragment);
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    public boolean hasSelectedItems() {
        return list.getCheckedItemCount() > 0;
    }

    public void toggleSelectAll() {
        // If every row is checked, all rows get unchecked; otherwise all get checked. With 2 rows
        // and 1 checked, both end up checked.
        boolean all = list.getCheckedItemCount() == items.size();
        for (int i = 0; i < items.size(); i++) {
            list.setItemChecked(i, !all);
        }
    }

    public void setEditMode(boolean editMode) {
        if (list != null) {
            // Clearing before the mode change drops checks left over from the previous edit
            // session.
            list.clearChoices();
            list.setChoiceMode(editMode ? AbsListView.CHOICE_MODE_MULTIPLE : AbsListView.CHOICE_MODE_NONE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the selected rows from the bookmarks by unstarring them in storage.
     */
    public void deleteSelectedItems() {
        SparseBooleanArray checked = list.getCheckedItemPositions();
        // One timestamp is shared by all rows unstarred in this pass.
        Date now = new Date();
        for (int i = 0; i < items.size(); i++) {
            if (checked.get(i)) {
                StorageManager.getInstance().setStarred(items.get(i), false, now);
            }
        }
        // Positions are cleared before the reload because the remaining rows move to new
        // positions.
        list.clearChoices();
        reload();
    }
}
