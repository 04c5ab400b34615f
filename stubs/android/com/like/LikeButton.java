// Stand-in for the LikeButton library's LikeButton (com.github.jd-alexander:LikeButton, not
// available here): a small view drawing a filled circle, red when liked and grey when not (no
// image files, no animation). A tap toggles the liked state and then calls the OnLikeListener;
// setLiked changes the state without calling it. Declares no custom XML attributes.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {

    private static final int LIKED_COLOR = 0xFFE53935;
    private static final int UNLIKED_COLOR = 0xFFBDBDBD;
    private static final int DEFAULT_SIZE_DP = 32;

    private final GradientDrawable shape = new GradientDrawable();
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shape.setShape(GradientDrawable.OVAL);
        setClickable(true);
        setFocusable(true);
        showState();
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        showState();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.onLikeListener = listener;
    }

    /** A tap: toggles, then tells the listener. A disabled button ignores taps. */
    @Override
    public boolean performClick() {
        if (isEnabled()) {
            setLiked(!liked);
            if (onLikeListener != null) {
                if (liked) {
                    onLikeListener.liked(this);
                } else {
                    onLikeListener.unLiked(this);
                }
            }
        }
        return super.performClick();
    }

    private void showState() {
        shape.setColor(liked ? LIKED_COLOR : UNLIKED_COLOR);
        setContentDescription(liked ? "Liked" : "Not liked");
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int d = Math.min(w, h);
        if (d <= 0) {
            return;
        }
        int left = getPaddingLeft() + (w - d) / 2;
        int top = getPaddingTop() + (h - d) / 2;
        shape.setBounds(left, top, left + d, top + d);
        shape.draw(canvas);
    }
}
