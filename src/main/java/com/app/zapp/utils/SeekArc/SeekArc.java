/*
 * Keeps one clamped progress value, changed by both setProgress and touch drags through
 * updateProgress, which tells the listener and redraws. onDraw maps progress to a sweep from the
 * top of a centred square. onTouchEvent maps the touch angle back to progress, so both use the
 * same top-based, direction-aware angle.
 */
package com.app.zapp.utils.SeekArc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A circular seek bar: a full-circle track with a progress arc from the top, 0 to 100. When
 * enabled it can be dragged around the circle; with touch-inside off, touches in the middle of the
 * ring are ignored.
 */
public class SeekArc extends View {
    public static final int MAX = 100;
    private int progress;
    private boolean clockwise = true;
    private boolean touchInside = true;
    private OnSeekArcChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both strokes are 4 dp, converted to pixels with the screen density.
        float stroke = 4 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x00, 0x96, 0x88));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public void setClockwise(boolean clockwise) {
        this.clockwise = clockwise;
        invalidate();
    }

    public void setTouchInSide(boolean touchInside) {
        this.touchInside = touchInside;
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    private void updateProgress(int value, boolean fromUser) {
        // Clamps to 0..100, so 130 becomes 100 and -5 becomes 0. The listener is told even when
        // the value has not changed.
        progress = Math.max(0, Math.min(MAX, value));
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = trackPaint.getStrokeWidth();
        // The square's side is the shorter edge minus one stroke width on each side: a 200x100
        // view with an 8 px stroke gets side 84, at left 58 and top 8.
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        arcRect.set(left, top, left + size, top + size);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        float sweep = 360f * progress / MAX;
        // Canvas angles run clockwise from three o'clock, so -90 starts at the top and a negative
        // sweep draws counter-clockwise. Progress 25 sweeps 90 degrees.
        canvas.drawArc(arcRect, -90, clockwise ? sweep : -sweep, false, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false lets the parent handle touches while the view is disabled.
            return false;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without touch-inside, only touches on the outer third of the ring count.
                float radius = Math.min(getWidth(), getHeight()) / 2f;
                // A rejected down returns false, so the rest of that gesture is not delivered and
                // no progress or stop callback follows. For a 300 px square view, touches within
                // 100 px of the centre are rejected.
                if (!touchInside && Math.hypot(dx, dy) < radius * 2 / 3) {
                    return false;
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through: the touch point sets the progress
            case MotionEvent.ACTION_MOVE:
                // Angle from the top of the circle, growing in the arc's direction.
                double angle = Math.toDegrees(Math.atan2(dx, -dy));
                if (!clockwise) {
                    angle = -angle;
                }
                // A touch at the right gives 90 degrees, which is 25; at the left, -90 becomes
                // 270, which is 75. Just left of the top, -0.5 becomes 359.5 and rounds to 100.
                // Counter-clockwise, the right point flips to -90 and reads 75.
                updateProgress((int) Math.round((angle + 360) % 360 * MAX / 360), true);
                // Returning true keeps the move and up events of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Told of progress changes and of drags starting and ending; each method may be left out.
     */
    public interface OnSeekArcChangeListener {
        default void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
        }

        default void onStartTrackingTouch(SeekArc seekArc) {
        }

        default void onStopTrackingTouch(SeekArc seekArc) {
        }
    }
}
