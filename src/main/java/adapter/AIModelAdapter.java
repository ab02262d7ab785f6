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

/**
 * One row a model. A free row is selected by a tap; a pro row and the info control are handed to
 * the listener.
 */
public class AIModelAdapter extends RecyclerView.Adapter<AIModelAdapter.Holder> {
    public interface Listener {
        void onModelInfoClicked(AIModel model);

        void onProModelClicked(AIModel model);
    }

    private final List<AIModel> models;
    private int selectedIndex;
    private Listener listener;

    /**
     * Starts on the model with selectedId, or on the first one when no model has that id.
     */
    public AIModelAdapter(List<AIModel> models, String selectedId) {
        this.models = models;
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
        notifyDataSetChanged();
    }

    public AIModel getSelectedModel() {
        return models.get(selectedIndex);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_model, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AIModel model = models.get(position);
        holder.icon.setImageResource(model.getImageRes());
        holder.name.setText(model.getName());
        holder.subtitle.setText(model.getSubtitle());
        holder.pro.setVisibility(model.isPro() ? View.VISIBLE : View.GONE);
        holder.itemView.setBackgroundColor(position == selectedIndex
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.colorSelected) : 0);
        holder.itemView.setOnClickListener(v -> {
            if (model.isPro()) {
                listener.onProModelClicked(model);
            } else {
                setSelectedIndex(position);
            }
        });
        holder.info.setOnClickListener(v -> listener.onModelInfoClicked(model));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView subtitle;
        final View pro;
        final View info;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.row_icon);
            name = view.findViewById(R.id.row_name);
            subtitle = view.findViewById(R.id.row_subtitle);
            pro = view.findViewById(R.id.row_pro);
            info = view.findViewById(R.id.row_info);
        }
    }
}
