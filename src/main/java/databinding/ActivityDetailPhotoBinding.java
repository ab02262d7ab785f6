/*
 * Inflates activity_detail_photo and looks up each named view once by id, so screen code reaches
 * the photo area, overlay, translation popup and ad slot through fields. The root has no parent
 * after inflation, so the caller attaches getRoot() itself. An id the layout lacks leaves that
 * field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import solmenia.app.translatez.R;

public final class ActivityDetailPhotoBinding {
    private final View root;
    public final ImageView starIcon;
    public final RadioGroup typeRadioGroup;
    public final LinearLayout photoContainer;
    public final LinearLayout popupLayout;
    public final TextView popupContent;
    public final LinearLayout overlayContainer;
    public final View popupActions;
    public final FrameLayout adContainer;

    private ActivityDetailPhotoBinding(View root) {
        this.root = root;
        starIcon = root.findViewById(R.id.star);
        typeRadioGroup = root.findViewById(R.id.type_group);
        photoContainer = root.findViewById(R.id.photo_container);
        popupLayout = root.findViewById(R.id.popup_layout);
        popupContent = root.findViewById(R.id.popup_content);
        overlayContainer = root.findViewById(R.id.overlay_container);
        // popupActions holds the popup_close view.
        popupActions = root.findViewById(R.id.popup_close);
        adContainer = root.findViewById(R.id.ad_container);
    }

    public static ActivityDetailPhotoBinding inflate(LayoutInflater inflater) {
        return new ActivityDetailPhotoBinding(inflater.inflate(R.layout.activity_detail_photo, null, false));
    }

    public View getRoot() {
        return root;
    }
}
