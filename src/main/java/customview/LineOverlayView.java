/*
 * Draws and handles touches exactly as BlockOverlayView does; it only adds a constructor that
 * passes every argument through.
 */
package customview;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import model.RecognizedText;

public class LineOverlayView extends BlockOverlayView {
    public LineOverlayView(Context context, Bitmap bitmap, List<RecognizedText> items, Runnable onShown) {
        super(context, bitmap, items, onShown);
    }
}
