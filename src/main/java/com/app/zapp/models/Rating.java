/*
 * Holds one review: reviewer name and image, text, time, star count and approval flag.
 */
package com.app.zapp.models;

public final class Rating {
    /**
     * Builds a new Rating and copies all six fields without calling Object.clone, so it does not
     * throw even though it declares CloneNotSupportedException.
     */
    public Object clone() throws CloneNotSupportedException {
        Rating newRating = new Rating();
        newRating.isApproved = this.isApproved;
        newRating.reviewByName = this.reviewByName;
        newRating.reviewByUserImg = this.reviewByUserImg;
        newRating.reviewStars = this.reviewStars;
        newRating.reviewText = this.reviewText;
        newRating.reviewTime = this.reviewTime;
        return newRating;
    }

    public String reviewByName = "";
    public String reviewByUserImg = "";
    public String reviewText = "";
    public long reviewTime = 0;
    public int reviewStars = 0;

    public Boolean isApproved = false;
}
