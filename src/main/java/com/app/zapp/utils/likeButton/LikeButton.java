/*
 * Draws a heart in the padded content area, filled red when liked and outlined grey when not, and
 * measures to 24 dp on each side unless the parent's spec says otherwise. A single boolean holds
 * the state: performClick flips it, repaints and then reports the new value to the listener, and
 * onDraw reads it to pick the style and colour. setLiked only stores the value and repaints.
 */
package com.app.zapp.utils.likeButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A heart that a tap toggles between liked (filled red) and not liked (grey outline), telling its
 * OnLikeListener. setLiked changes the state without telling the listener.
 */
public class LikeButton extends View {
    private boolean liked;
    private OnLikeListener onLikeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Two density-independent pixels; the width only shows in the not-liked outline, since the
        // liked heart is filled.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    @Override
    public boolean performClick() {
        // Flipping first means the branch below reports the new state: a tap on an unliked heart
        // ends in liked().
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked();
            } else {
                onLikeListener.unLiked();
            }
        }
        // The superclass call still runs any OnClickListener set on the view.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, at density 2 this asks for 48 px; resolveSize keeps it under an AT_MOST
        // limit and replaces it with an EXACTLY size.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The heart is 90% of the shorter side, centred: a 48 by 48 box with no padding gives s =
        // 43.2 and x = y = 2.4.
        float s = Math.min(w, h) * 0.9f;
        float x = getPaddingLeft() + (w - s) / 2;
        float y = getPaddingTop() + (h - s) / 2;
        heart.reset();
        // Two mirrored curves run from the bottom tip to the notch at a quarter of the height;
        // their control points reach 0.1·s outside the square so the lobes round out.
        heart.moveTo(x + s / 2, y + s);
        heart.cubicTo(x - s * 0.1f, y + s * 0.55f, x + s * 0.05f, y - s * 0.1f, x + s / 2, y + s * 0.25f);
        heart.cubicTo(x + s * 0.95f, y - s * 0.1f, x + s * 1.1f, y + s * 0.55f, x + s / 2, y + s);
        heart.close();
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(liked ? Color.rgb(0xE5, 0x39, 0x35) : Color.GRAY);
        canvas.drawPath(heart, paint);
    }
}
