package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import helper.StorageManager;
import listener.BookmarkListener;
import model.StoredItem;
import solmenia.app.translatez.R;

/**
 * Lists the starred items of one kind. In edit mode a tap selects a row; outside it a tap opens
 * the item. A long press asks the activity for edit mode.
 */
public abstract class BookmarkFragment<T extends StoredItem> extends Fragment {
    public static final String FROM_HISTORY = "from_history";
    private final List<T> items = new ArrayList<>();
    private final Set<String> selectedIds = new HashSet<>();
    private final RowAdapter adapter = new RowAdapter();
    private boolean editMode;

    protected abstract List<T> loadItems();

    protected abstract String getLabel(T item);

    protected abstract void open(T item);

    protected abstract boolean isPhoto();

    protected BookmarkListener getListener() {
        return (BookmarkListener) requireActivity();
    }

    protected boolean isFromHistory() {
        return requireArguments().getBoolean(FROM_HISTORY);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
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
        adapter.notifyDataSetChanged();
        getListener().onDataChanged(hasItems(), isPhoto());
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    public boolean hasSelectedItems() {
        return !selectedIds.isEmpty();
    }

    /**
     * Selects every row, or none when all are selected already.
     */
    public void toggleSelectAll() {
        boolean all = selectedIds.size() == items.size();
        selectedIds.clear();
        if (!all) {
            for (T item : items) {
                selectedIds.add(item.getId());
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selectedIds.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the selected rows from the bookmarks by unstarring them in storage.
     */
    public void deleteSelectedItems() {
        Date now = new Date();
        for (T item : items) {
            if (selectedIds.contains(item.getId())) {
                StorageManager.getInstance().setStarred(item, false, now);
            }
        }
        selectedIds.clear();
        reload();
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 24, 32, 24);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            T item = items.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(getLabel(item));
            row.setBackgroundColor(editMode && selectedIds.contains(item.getId())
                    ? ContextCompat.getColor(row.getContext(), R.color.colorSelected) : 0);
            row.setOnClickListener(v -> {
                if (!editMode) {
                    open(item);
                    return;
                }
                if (!selectedIds.remove(item.getId())) {
                    selectedIds.add(item.getId());
                }
                notifyItemChanged(position);
            });
            row.setOnLongClickListener(v -> {
                getListener().onEditModeRequested();
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
