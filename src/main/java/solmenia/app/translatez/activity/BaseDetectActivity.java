/*
 * Shared state and actions for photo translation screens, including the loaded DetectObject, the
 * block or line choice, the popup views and the photo. Subclasses must assign detectObject and the
 * popup views before these methods run. Share and copy both send the translation for the current
 * mode.
 */
package solmenia.app.translatez.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import model.DetectObject;

public class BaseDetectActivity extends BaseActivity {
    protected DetectObject detectObject;
    /**
     * true uses block translations and false uses line translations when sharing or copying.
     */
    protected boolean blockMode = true;
    protected boolean overlayVisible = true;
    protected View popupLayout;
    protected TextView popupContent;
    protected ViewGroup overlayContainer;
    protected View popupActions;
    protected Bitmap photoBitmap;

    protected void showTranslationPopup(String original, String translation, String languageCode) {
        // Example: original Gato, code es and translation Cat show as Gato (es), with Cat on the
        // next line.
        popupContent.setText(original + " (" + languageCode + ")\n" + translation);
        popupActions.setOnClickListener(v -> popupLayout.setVisibility(View.GONE));
        popupLayout.setVisibility(View.VISIBLE);
    }

    protected void setPhotoBitmap(Bitmap bitmap) {
        photoBitmap = bitmap;
    }

    protected void shareResult() {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, detectObject.getTranslation(blockMode));
        startActivity(Intent.createChooser(send, null));
    }

    protected void copyResult() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("translation", detectObject.getTranslation(blockMode)));
    }
}
