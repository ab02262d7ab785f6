/*
 * Draws a bitmap scaled to fit inside the view, keeping its aspect ratio and centering it.
 */
package customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

public class PhotoView extends View {
    private final Bitmap bitmap;

    public PhotoView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    /**
     * Example: a 200x100 bitmap in a 400x400 view takes scale min(2, 4) = 2, so it covers 400x200
     * with left 0 and top 100.
     */
    static RectF fit(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float left = (width - bitmap.getWidth() * scale) / 2;
        float top = (height - bitmap.getHeight() * scale) / 2;
        return new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, fit(bitmap, getWidth(), getHeight()), null);
    }
}
