/*
 * Carries a promotional banner between screens. It is built from a JSON object, with empty-string
 * defaults for absent keys, and then passed through a Parcel. writeToParcel and the Parcel
 * constructor must handle the nine strings in the same order, because a Parcel is read back by
 * position. CREATOR is the hook Android uses to rebuild the object.
 */
package com.app.zapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class BannerPromotion implements Parcelable {

    public String merchantQueryId = "";

    public String promotionType = "";

    public String title = "";

    public String description = "";

    /**
     * This field is never read from JSON, so it stays empty unless set directly, yet it is still
     * written to and read from the Parcel.
     */
    public String imageOriginalUrl = "";

    public String avatar = "";

    public String discountImage = "";

    public String merchantAvatar = "";

    public String videoUrl = "";

    public BannerPromotion() {
    }

    /**
     * A JSONException stops parsing partway through; keys already read keep their values.
     */
    public BannerPromotion(JSONObject jsonObject) {
        try {
            if (jsonObject.has("merchant_query_id"))
                merchantQueryId = jsonObject.getString("merchant_query_id");
            if (jsonObject.has("title")) title = jsonObject.getString("title");
            if (jsonObject.has("merchant_avatar"))
                merchantAvatar = jsonObject.getString("merchant_avatar");
            if (jsonObject.has("description"))
                description = jsonObject.getString("description");
            if (jsonObject.has("avatar")) avatar = jsonObject.getString("avatar");
            if (jsonObject.has("discount_image"))
                discountImage = jsonObject.getString("discount_image");
            if (jsonObject.has("promotion"))
                promotionType = jsonObject.getString("promotion");
            if (jsonObject.has("video_url"))
                videoUrl = jsonObject.getString("video_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors or other special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is merchantQueryId, title, merchantAvatar, imageOriginalUrl,
        // description, promotionType, avatar, discountImage, videoUrl. A new field must be added
        // at the same position here and in the Parcel constructor.
        dest.writeString(merchantQueryId);
        dest.writeString(title);
        dest.writeString(merchantAvatar);
        dest.writeString(imageOriginalUrl);
        dest.writeString(description);
        dest.writeString(promotionType);
        dest.writeString(avatar);
        dest.writeString(discountImage);
        dest.writeString(videoUrl);
    }

    /**
     * Reads the strings in exactly the write order. Any mismatch would put one string into the
     * wrong field without raising an error.
     */
    public BannerPromotion(Parcel in) {
        merchantQueryId = in.readString();
        title = in.readString();
        merchantAvatar = in.readString();
        imageOriginalUrl = in.readString();
        description = in.readString();
        promotionType = in.readString();

        avatar = in.readString();
        discountImage = in.readString();
        videoUrl = in.readString();
    }

    public static final Creator<BannerPromotion> CREATOR = new Creator<BannerPromotion>() {
        @Override
        public BannerPromotion createFromParcel(Parcel in) {
            BannerPromotion promotion = new BannerPromotion(in);
            return promotion;
        }

        @Override
        public BannerPromotion[] newArray(int size) {
            return new BannerPromotion[size];
        }
    };
}
