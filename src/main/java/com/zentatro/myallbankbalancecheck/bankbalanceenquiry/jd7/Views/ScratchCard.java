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

/**
 * A cover (the scratch_card drawable) over whatever lies beneath. Dragging a finger erases the
 * cover along its path; after each move the listener gets the erased share of the cover, 0 to 1.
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

    public ScratchCard(Context context) {
        this(context, null);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeWidth(40 * getResources().getDisplayMetrics().density);
    }

    public void setOnScratchListener(OnScratchListener listener) {
        onScratchListener = listener;
    }

    /** Puts the whole cover back. */
    public void clearCanvas() {
        path.reset();
        drawCover();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(coverBitmap);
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
                path.reset();
                path.moveTo(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (coverCanvas != null) {
                    coverCanvas.drawPath(path, erasePaint);
                }
                invalidate();
                if (onScratchListener != null) {
                    onScratchListener.onScratch(this, getErasedFraction());
                }
                return true;
            default:
                return true;
        }
    }

    /** Share of sampled cover pixels (every 4th pixel of every 4th row) that are fully clear. */
    private float getErasedFraction() {
        if (coverBitmap == null) {
            return 0f;
        }
        int width = coverBitmap.getWidth();
        int height = coverBitmap.getHeight();
        int[] row = new int[width];
        int total = 0;
        int erased = 0;
        for (int y = 0; y < height; y += 4) {
            coverBitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x += 4) {
                total++;
                if (Color.alpha(row[x]) == 0) {
                    erased++;
                }
            }
        }
        return total == 0 ? 0f : (float) erased / total;
    }
}
