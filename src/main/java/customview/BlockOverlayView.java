/*
 * Paints translated text boxes over a photo and turns finger lifts into listener calls. place maps
 * each item's pixel box through PhotoView.fit, so that onDraw and onTouchEvent both match where
 * PhotoView puts the bitmap; both need the view to be laid out. onSizeChanged runs onShown on each
 * size change, the first layout included.
 */
package customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

import listener.OnViewTouchedListener;
import model.RecognizedText;

/**
 * Draws each text's translation over its place on the photo, scaled as PhotoView scales the photo.
 * A tap reports the text under it (or none); a long press on a text reports it as an item.
 */
public class BlockOverlayView extends View {
    private final Bitmap bitmap;
    private final List<RecognizedText> items;
    private final Runnable onShown;
    private final Paint boxPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnViewTouchedListener listener;

    public BlockOverlayView(Context context, Bitmap bitmap, List<RecognizedText> items, Runnable onShown) {
        super(context);
        this.bitmap = bitmap;
        this.items = items;
        this.onShown = onShown;
        boxPaint.setColor(Color.argb(220, 255, 255, 255));
        textPaint.setColor(Color.BLACK);
    }

    public void setOnViewTouchedListener(OnViewTouchedListener listener) {
        this.listener = listener;
    }

    /**
     * Example: a 1000x500 bitmap in a 500x500 view gets scale 0.5 and a top offset of 125, so box
     * [100, 200, 300, 260] becomes 50, 225, 150, 255.
     */
    private RectF place(RecognizedText item) {
        RectF photo = PhotoView.fit(bitmap, getWidth(), getHeight());
        float scale = photo.width() / bitmap.getWidth();
        int[] box = item.getBox();
        return new RectF(photo.left + box[0] * scale, photo.top + box[1] * scale,
                photo.left + box[2] * scale, photo.top + box[3] * scale);
    }

    @Override
    public CharSequence getContentDescription() {
        return RecognizedText.join(items);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onShown.run();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (RecognizedText item : items) {
            RectF place = place(item);
            canvas.drawRect(place, boxPaint);
            String translation = item.getTranslation();
            // Starts from 80% of the box height, then shrinks in proportion so the measured width
            // fits; a 200-pixel-wide text in a 100-pixel box gets half the size.
            textPaint.setTextSize(place.height() * 0.8f);
            float width = textPaint.measureText(translation);
            if (width > place.width()) {
                textPaint.setTextSize(textPaint.getTextSize() * place.width() / width);
            }
            // The baseline sits one descent above the box bottom, so descenders stay inside the
            // box.
            canvas.drawText(translation, place.left, place.bottom - textPaint.descent(), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for the down event as well keeps the gesture coming to this view, so the
        // up event arrives.
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null) {
            return true;
        }
        RecognizedText touched = null;
        // The loop has no break, so where boxes overlap, the last item in the list wins.
        for (RecognizedText item : items) {
            if (place(item).contains(event.getX(), event.getY())) {
                touched = item;
            }
        }
        if (touched == null) {
            listener.onTextTouched(null, null, null, false);
        } else if (event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
            listener.onItemClicked(touched);
        } else {
            listener.onTextTouched(touched.getText(), touched.getTranslation(), touched.getLanguageCode(), true);
        }
        return true;
    }
}
