package com.app.zapp.utils.likeButton;

/**
 * Told when the user turns a LikeButton on or off; setting the state from code tells nothing.
 */
public interface OnLikeListener {
    /**
     * Called after the button has become liked.
     */
    void liked();

    void unLiked();
}
