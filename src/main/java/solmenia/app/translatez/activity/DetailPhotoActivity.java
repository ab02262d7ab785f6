/*
 * Shows a saved detection result: the photo with its recognized text drawn over it, either as
 * blocks or as lines. onCreate connects the inherited popup and overlay fields to the layout and
 * loads the stored object named by the id extra. Glide then decodes the image, and when the bitmap
 * arrives, showPhotoOverlay adds the photo view and builds the overlay. The radio group switches
 * between block and line modes by rebuilding the overlay. The star button saves the flag on a
 * worker thread while updating the in-memory object at once. detectObject, blockMode,
 * overlayVisible and overlayContainer are inherited state shared with the base class.
 */
package solmenia.app.translatez.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import customview.BlockOverlayView;
import customview.LineOverlayView;
import customview.PhotoView;

import databinding.ActivityDetailPhotoBinding;

import solmenia.app.translatez.R;
import solmenia.app.translatez.application.MainApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import helper.DialogHelper;
import helper.StorageManager;

import listener.OnViewTouchedListener;

import model.RecognizedText;
import model.TextItem;

public class DetailPhotoActivity extends BaseDetectActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Copy of the stored flag. updateStarIcon reloads it from detectObject.
     */
    private boolean starred = false;
    /**
     * Stays null until Glide delivers the decoded image.
     */
    private Bitmap photoBitmap;
    private ActivityDetailPhotoBinding binding;

    private void updateStarIcon() {
        starred = detectObject.isStarred();
        binding.starIcon.setImageResource(starred ? R.drawable.ic_star_on : R.drawable.ic_star_off);
    }

    /**
     * Without an image path nothing is loaded, so neither the photo nor the overlay appears.
     */
    private void loadPhoto() {
        if (detectObject.getImagePath() != null) {
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(detectObject.getImagePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide, and nothing is
                            // drawn.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning true marks the bitmap as handled here. runOnUiThread makes
                            // sure the view changes run on the main thread, whatever thread this
                            // callback arrives on.
                            photoBitmap = bitmap;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showPhotoOverlay();
                                }
                            });
                            return true;
                        }
                    }).submit();
        }
    }

    /**
     * Picks the mode from the stored data. With no blocks it uses lines and hides the selector.
     * With blocks but no lines it uses blocks and hides the selector. With both, the selector
     * stays and blockMode keeps its inherited value. A missing object finishes the activity.
     */
    private void loadDetectObject() {
        String detectObjectID = getIntent().getStringExtra("detect_object_id_extra");
        detectObject = StorageManager.getInstance().getDetectObject(detectObjectID);
        if (detectObject == null) {
            finish();
        } else {
            if (detectObject.getBlocks() == null || detectObject.getBlocks().size() == 0) {
                blockMode = false;
                binding.typeRadioGroup.setVisibility(View.GONE);
            } else {
                if (detectObject.getLines() == null || detectObject.getLines().size() == 0) {
                    blockMode = true;
                    binding.typeRadioGroup.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showPhotoOverlay() {
        PhotoView photoView = new PhotoView(getApplicationContext(), photoBitmap);
        photoView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                17.0f
        ));
        binding.photoContainer.addView(photoView);
        buildTranslationView();
        // Hands the bitmap to the base class after the overlay has been built.
        setPhotoBitmap(photoBitmap);
    }

    /**
     * showBlockList and showLineList do the same thing. Each is passed to its overlay view as the
     * callback that makes the hidden overlay visible again.
     */
    private void showBlockList() {
        overlayVisible = true;
        overlayContainer.setVisibility(View.VISIBLE);
    }

    private void showLineList() {
        overlayVisible = true;
        overlayContainer.setVisibility(View.VISIBLE);
    }

    private void saveStarred(boolean starred) {
        StorageManager.getInstance().setStarred(detectObject, starred, new Date());
    }

    /**
     * Rebuilds the overlay from scratch: it clears the container, then builds a new RecognizedText
     * from each stored block or line of the current mode and passes that list to a new overlay
     * view.
     */
    private void buildTranslationView() {
        List<RecognizedText> items = new ArrayList<>();
        // The old overlay is removed without a layout request; the addView at the end requests
        // one.
        overlayContainer.removeAllViewsInLayout();
        if (blockMode) {
            for (RecognizedText r : detectObject.getBlocks()) {
                items.add(new RecognizedText(r));
            }
            BlockOverlayView blockView = new BlockOverlayView(getApplicationContext(), photoBitmap, items, () -> showBlockList());
            blockView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    17.0f
            ));
            blockView.setOnViewTouchedListener(new OnViewTouchedListener() {
                @Override
                public void onTextTouched(final String originalString, final String translationText, final String languageCode, boolean touchedText) {
                    // Touching text opens the translation popup. Touching elsewhere hides the
                    // overlay until the overlay's callback or the show button brings it back.
                    if (touchedText) {
                        showTranslationPopup(originalString, translationText, languageCode);
                    } else {
                        overlayVisible = false;
                        overlayContainer.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onItemClicked(final TextItem item) {
                    // The choice dialog opens with item.selectedIndex preselected. Picking an
                    // option stores the new index on the item, and invalidate redraws the overlay
                    // with it.
                    DialogHelper.getInstance().showChoiceDialog(DetailPhotoActivity.this, item.getOptions(), item.selectedIndex, index -> {
                        item.selectedIndex = index;
                        blockView.invalidate();
                    });
                }
            });
            overlayContainer.addView(blockView);
        } else {
            for (RecognizedText r : detectObject.getLines()) {
                items.add(new RecognizedText(r));
            }
            LineOverlayView lineView = new LineOverlayView(getApplicationContext(), photoBitmap, items, () -> showLineList());

            lineView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    17.0f
            ));
            lineView.setOnViewTouchedListener(new OnViewTouchedListener() {
                @Override
                public void onTextTouched(final String originalString, final String translationText, String languageCode, boolean touchedText) {
                    if (touchedText) {
                        // Same touch handling as block mode: text opens the popup, and anything
                        // else hides the overlay.
                        showTranslationPopup(originalString, translationText, languageCode);
                    } else {
                        overlayVisible = false;
                        overlayContainer.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onItemClicked(final TextItem item) {
                    DialogHelper.getInstance().showChoiceDialog(DetailPhotoActivity.this, item.getOptions(), item.selectedIndex, index -> {
                        item.selectedIndex = index;
                        lineView.invalidate();
                    });
                }
            });
            overlayContainer.addView(lineView);
        }
    }

    /**
     * Storage is written on a new thread, while the in-memory object, the icon and the analytics
     * event update immediately. updateStarIcon reads back from detectObject, so the icon follows
     * the object.
     */
    private void toggleStar(boolean starred) {
        new Thread(() -> saveStarred(starred)).start();

        detectObject.setStarred(starred);
        detectObject.setModifiedDate(new Date());
        updateStarIcon();

        if (starred) {
            MainApplication.logEvent("starred_translation", 1.0F);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // API 34 and later use overrideActivityTransition, and older versions use
        // overridePendingTransition, with the same pair of values.
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 2130771981, 2130771983);
        } else {
            overridePendingTransition(2130771981, 2130771983);
        }
    }

    /**
     * Both branches force the overlay visible and rebuild it in the chosen mode. The event name
     * records which mode was picked.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.type_line) {
            blockMode = false;
            overlayVisible = true;
            overlayContainer.setVisibility(View.VISIBLE);
            buildTranslationView();
            MainApplication.logEvent("show_line_type", 1.0F);
        } else if (checkedId == R.id.type_block) {
            blockMode = true;
            overlayVisible = true;
            overlayContainer.setVisibility(View.VISIBLE);
            buildTranslationView();
            MainApplication.logEvent("show_block_type", 1.0F);
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // Back finishes with the same closing transition as onBackPressed.
            finish();
            if (Build.VERSION.SDK_INT >= 34) {
                overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 2130771981, 2130771983);
            } else {
                overridePendingTransition(2130771981, 2130771983);
            }
        } else if (v.getId() == R.id.share) {
            shareResult();
        } else if (v.getId() == R.id.star) {
            // The field is flipped first, and toggleStar then saves it and refreshes it from
            // detectObject.
            starred = !starred;
            toggleStar(starred);
        } else if (v.getId() == R.id.copy) {
            copyResult();
        } else if (v.getId() == R.id.hide_translations) {
            // Hide and show change only visibility; overlayVisible is left as it was. invalidate
            // redraws the overlay when it is shown.
            overlayContainer.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.show_translations) {
            overlayContainer.setVisibility(View.VISIBLE);
            overlayContainer.invalidate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityDetailPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 2130771980, 2130771982);
        } else {
            overridePendingTransition(2130771980, 2130771982);
        }

        // Assigned before any overlay is built, because buildTranslationView and the touch
        // handlers use overlayContainer.
        popupLayout = binding.popupLayout;
        popupContent = binding.popupContent;
        overlayContainer = binding.overlayContainer;
        popupActions = binding.popupActions;
        adContainer = binding.adContainer;

        binding.typeRadioGroup.setOnCheckedChangeListener(this);

        loadDetectObject();
        // loadDetectObject calls finish() on a missing object, but onCreate keeps running, so this
        // return stops loadPhoto from reading a null detectObject.
        if (detectObject == null) {
            return;
        }
        loadPhoto();
        updateStarIcon();
    }
}
