/*
 * Shows a list of AI models in a RecyclerView, one item_ai_model row each, and tracks one selected
 * row by index. The constructor picks the starting row from a model id. A tap on a free row moves
 * the selection and rebinds every row. A tap on a pro row, or on a row's info view, goes to the
 * Listener instead. setListener has to be called before rows can be tapped, and getSelectedModel
 * reads whatever index is current.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.AIModel;
import solmenia.app.translatez.R;

public class AIModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onModelInfoClicked(AIModel model);

        void onProModelClicked(AIModel model);
    }

    private final List<AIModel> models;
    /**
     * Index into models; it stays 0 unless the constructor finds the id, and setSelectedIndex
     * stores any value as given, which getSelectedModel then uses to read models directly.
     */
    private int selectedIndex;
    private Listener listener;

    /**
     * Starts on the model with selectedId, or on the first one when no model has that id.
     */
    public AIModelAdapter(List<AIModel> models, String selectedId) {
        this.models = models;
        // The loop has no break, so when ids repeat, the last match wins.
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getId().equals(selectedId)) {
                selectedIndex = i;
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Rebinds every row so the old row loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    public AIModel getSelectedModel() {
        return models.get(selectedIndex);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ai_model, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AIModel model = models.get(position);
        View row = holder.itemView;
        ((ImageView) row.findViewById(R.id.row_icon)).setImageResource(model.getImageRes());
        ((TextView) row.findViewById(R.id.row_name)).setText(model.getName());
        ((TextView) row.findViewById(R.id.row_subtitle)).setText(model.getSubtitle());
        row.findViewById(R.id.row_pro).setVisibility(model.isPro() ? View.VISIBLE : View.GONE);
        // A color of 0 is fully transparent, which clears any highlight a recycled row kept from
        // an earlier bind.
        row.setBackgroundColor(position == selectedIndex
                ? ContextCompat.getColor(row.getContext(), R.color.colorSelected) : 0);
        row.setOnClickListener(v -> {
            // Pro rows never become selected here; the listener decides what happens to them.
            if (model.isPro()) {
                listener.onProModelClicked(model);
            } else {
                setSelectedIndex(position);
            }
        });
        row.findViewById(R.id.row_info).setOnClickListener(v -> listener.onModelInfoClicked(model));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
