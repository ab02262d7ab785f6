package customview;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import model.RecognizedText;

/**
 * The overlay of the recognised lines: each is drawn and touched as BlockOverlayView does a block.
 */
public class LineOverlayView extends BlockOverlayView {
    public LineOverlayView(Context context, Bitmap bitmap, List<RecognizedText> items, Runnable onShown) {
        super(context, bitmap, items, onShown);
    }
}
