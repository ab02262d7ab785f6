/*
 * Lets the user pick a translation model from the fixed MODELS list and returns the choice to the
 * caller. onCreate fills a RecyclerView adapter with MODELS and highlights the id stored by
 * SettingsHelper. The adapter reports taps through onModelInfoClicked and onProModelClicked. A pro
 * model can be selected only when PremiumManager reports premium; otherwise the premium screen
 * opens. The confirm button saves the selected id and finishes with an Intent that carries the
 * model's id, name, icon and pro flag.
 */
package solmenia.app.translatez.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Arrays;
import java.util.List;

import adapter.AIModelAdapter;
import helper.PremiumManager;
import helper.SettingsHelper;
import model.AIModel;

import solmenia.app.translatez.R;

public class AIModelActivity extends BaseActivity implements AIModelAdapter.Listener {

    /**
     * Fixed catalog shared by the picker and the static lookups below. List position is the
     * adapter row, so indexOf on an entry gives the row to select. Arrays.asList makes the list
     * fixed-size.
     */
    public static final List<AIModel> MODELS = Arrays.asList(
            new AIModel("standard", R.drawable.ic_model_standard, "Standard", false,
                    "Free Translation", "Fast and free, but may have occasional inaccuracies."),
            new AIModel("gpt_4o", R.drawable.ic_model_gpt, "GPT-4o", true,
                    "by OpenAI", "Delivers the highest-quality, most precise translations."),
            new AIModel("google_translate", R.drawable.ic_model_google, "Google Translation", true,
                    "by Google", "Professional-grade translations, reliable and fast.")
    );
    private AIModelAdapter adapter;
    private RecyclerView recyclerView;


    /**
     * Confirm handler of the info sheet. For a pro model without premium it opens the premium
     * screen and leaves the sheet open. Otherwise it highlights the model's row and closes the
     * sheet. Nothing is saved until the main confirm button.
     */
    private void handleModelClick(AIModel model, BottomSheetDialog bottomSheetDialog, View view) {
        if (model.isPro() && !PremiumManager.getInstance().isPremium()) {
            showPremiumScreen(false);
        } else {
            // indexOf relies on AIModel equality. A result of -1, meaning the model is not in
            // MODELS, leaves the current selection as it is.
            int index = MODELS.indexOf(model);
            if (index != -1) {
                adapter.setSelectedIndex(index);
            }
            bottomSheetDialog.dismiss();
        }
    }


    /**
     * The id is stored before setResult, so the saved setting and the returned extras describe the
     * same model. finish() then hands RESULT_OK back to the caller.
     */
    private void returnSelectedModel(AIModel model) {
        SettingsHelper.setAIModelId(model.getId());

        Intent intent = new Intent();
        intent.putExtra("model_id", model.getId());
        intent.putExtra("model_name", model.getName());
        intent.putExtra("model_image", model.getImageRes());
        intent.putExtra("model_is_pro", model.isPro());
        setResult(RESULT_OK, intent);
        finish();
    }


    private void showModelSheet(AIModel model) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // Inflated with a null parent because setContentView on the dialog supplies the container.
        View view = getLayoutInflater().inflate(R.layout.sheet_ai_model, null);
        bottomSheetDialog.setContentView(view);

        ImageView modelIcon = view.findViewById(R.id.model_icon);
        TextView modelName = view.findViewById(R.id.model_name);
        TextView modelSubtitle = view.findViewById(R.id.model_subtitle);
        TextView modelDescription = view.findViewById(R.id.model_description);
        Button confirmButton = view.findViewById(R.id.model_confirm);

        modelIcon.setImageResource(model.getImageRes());
        modelName.setText(model.getName());
        modelSubtitle.setText(model.getSubtitle());
        modelDescription.setText(model.getDescription());

        // The lambda captures this model and this dialog, so each sheet confirms only the model it
        // shows.
        confirmButton.setOnClickListener(v -> handleModelClick(model, bottomSheetDialog, v));

        bottomSheetDialog.show();
    }

    @Override
    public void onModelInfoClicked(AIModel model) {
        showModelSheet(model);
    }

    /**
     * Same premium gate as handleModelClick, but there is no sheet to dismiss.
     */
    @Override
    public void onProModelClicked(AIModel model) {
        if (PremiumManager.getInstance().isPremium()) {
            int index = MODELS.indexOf(model);
            if (index != -1) {
                adapter.setSelectedIndex(index);
            }
        } else {
            showPremiumScreen(false);
        }
    }

    /**
     * Linear search by id. An unknown id falls back to the standard icon, and a null id also does,
     * because equals(null) is false; for example, "gpt_4o" returns ic_model_gpt.
     */
    public static int getModelIconRes(String id) {
        for (AIModel m : MODELS) {
            if (m.getId().equals(id)) {
                return m.getImageRes();
            }
        }
        return R.drawable.ic_model_standard;
    }

    /**
     * Same lookup, returning the display name, with "Standard" when no id matches.
     */
    public static String getModelName(String id) {
        for (AIModel m : MODELS) {
            if (m.getId().equals(id)) {
                return m.getName();
            }
        }
        return "Standard";
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Premium is checked again here because the selection can start from the stored id rather than
     * from a gated tap.
     */
    private void onConfirmClicked(View view) {
        AIModel selectedModel = adapter.getSelectedModel();

        if (selectedModel.isPro()) {
            if (PremiumManager.getInstance().isPremium()) {
                returnSelectedModel(selectedModel);
            } else {
                showPremiumScreen(false);
            }
        } else {
            returnSelectedModel(selectedModel);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ai_model);

        recyclerView = findViewById(R.id.model_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The stored id decides which row starts highlighted.
        String activeModelId = SettingsHelper.getAIModelId();

        adapter = new AIModelAdapter(MODELS, activeModelId);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.back_button).setOnClickListener(this::onBackClicked);
        findViewById(R.id.confirm_button).setOnClickListener(this::onConfirmClicked);
    }
}
