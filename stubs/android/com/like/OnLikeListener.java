// Stand-in for the LikeButton library's OnLikeListener: told when a tap on a LikeButton turns it
// liked or not liked.
package com.like;

public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
