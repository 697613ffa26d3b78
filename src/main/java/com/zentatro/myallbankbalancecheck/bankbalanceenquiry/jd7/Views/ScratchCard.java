/*
 * Custom view that draws an opaque cover bitmap over its background and erases it under the
 * finger. Touch events extend a path that is drawn onto the cover with a clearing paint. At the
 * same time a grid of cells records which areas the stroke has reached, and after each move or
 * lift the listener gets the marked share. onSizeChanged must run before anything shows, since it
 * creates the bitmap, the grid and the cover; a later size change starts over with a full cover.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;

import java.util.Arrays;

/**
 * A cover (the scratch_card drawable) over whatever lies beneath. Dragging a finger erases the
 * cover along its path; after each move, while the card is shown, the listener gets the erased
 * share of the cover, 0 to 1.
 */
public class ScratchCard extends View {

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    private Bitmap coverBitmap;
    private Canvas coverCanvas;
    private final Path path = new Path();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnScratchListener onScratchListener;
    // The erased share is counted on a grid of small cells, each marked once the stroke covers its
    // centre, so it never depends on reading the drawn pixels back.
    private boolean[] cells = new boolean[0];
    private int columns = 1;
    /**
     * cellSize is a quarter of the stroke width; lastX and lastY keep the previous touch point, so
     * each move marks the whole segment and not just its end.
     */
    private float cellSize = 1, lastX, lastY;

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR turns drawn pixels transparent in the cover bitmap, which reveals what lies behind
        // the view.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // 40 dp wide, e.g. 80 px at density 2, with round ends so that even a single point erases
        // a disc.
        erasePaint.setStrokeWidth(40 * getResources().getDisplayMetrics().density);
    }

    public void setOnScratchListener(OnScratchListener listener) {
        onScratchListener = listener;
    }

    /** Puts the whole cover back. */
    public void clearCanvas() {
        path.reset();
        // Both the count and the picture go back to nothing erased; before the first size change
        // the bitmap is null and only the cells are cleared.
        Arrays.fill(cells, false);
        drawCover();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(coverBitmap);
            // Example: an 80 px stroke gives cellSize 20, and a 300 by 210 view gives 15 columns
            // and ceil(10.5) = 11 rows, 165 cells; the last row reaches past the edge and still
            // counts.
            cellSize = erasePaint.getStrokeWidth() / 4;
            columns = (int) Math.ceil(w / cellSize);
            cells = new boolean[columns * (int) Math.ceil(h / cellSize)];
            drawCover();
        } else {
            coverBitmap = null;
            coverCanvas = null;
        }
    }

    private void drawCover() {
        if (coverBitmap == null) {
            return;
        }
        // Clearing first means the new cover never blends with an earlier erased pattern where the
        // drawable has transparent parts.
        coverBitmap.eraseColor(Color.TRANSPARENT);
        Drawable cover = ContextCompat.getDrawable(getContext(), R.drawable.scratch_card);
        if (cover != null) {
            cover.setBounds(0, 0, coverBitmap.getWidth(), coverBitmap.getHeight());
            cover.draw(coverCanvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts a new path; earlier strokes stay erased because they were
                // already drawn into the bitmap.
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (coverCanvas != null) {
                    // The whole path since the touch began is redrawn on each event; clearing the
                    // same pixels again changes nothing.
                    coverCanvas.drawPath(path, erasePaint);
                }
                erase(lastX, lastY, x, y);
                lastX = x;
                lastY = y;
                invalidate();
                if (onScratchListener != null && isShown()) {
                    // Sent only while the view and all its ancestors are visible, so a hidden card
                    // reports no progress.
                    onScratchListener.onScratch(this, getErasedFraction());
                }
                return true;
            default:
                // Returning true for every action keeps the rest of the gesture coming to this
                // view.
                return true;
        }
    }

    /** Marks the cells whose centres lie within the stroke drawn from (x0, y0) to (x1, y1). */
    private void erase(float x0, float y0, float x1, float y1) {
        float radius = erasePaint.getStrokeWidth() / 2;
        // Samples the segment about once per cell width, e.g. 50 px with cellSize 20 gives
        // ceil(2.5) = 3 steps and 4 points; a tap of zero length still gets one step, so its point
        // is tested.
        int steps = Math.max(1, (int) Math.ceil(Math.hypot(x1 - x0, y1 - y0) / cellSize));
        for (int s = 0; s <= steps; s++) {
            float x = x0 + (x1 - x0) * s / steps;
            float y = y0 + (y1 - y0) * s / steps;
            for (int i = 0; i < cells.length; i++) {
                // Cell i lies at column i % columns and row i / columns; with 15 columns and
                // cellSize 20, cell 17 has its centre at (50, 30). Marks are removed only by
                // clearCanvas or a size change.
                if (Math.hypot((i % columns + 0.5f) * cellSize - x, (i / columns + 0.5f) * cellSize - y) <= radius) {
                    cells[i] = true;
                }
            }
        }
    }

    /** Share of the cover's cells that the strokes have reached, 0 to 1. */
    private float getErasedFraction() {
        int erased = 0;
        for (boolean cell : cells) {
            if (cell) {
                erased++;
            }
        }
        // With no cells, before the first size change, the result is 0 rather than a division by
        // zero.
        return cells.length == 0 ? 0f : (float) erased / cells.length;
    }
}
