package androidx.appcompat.widget;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Starts a Glide request that loads the given drawable resource, used where no image URL exists.
 */
public final class GlideRequestHelper {
    /**
     * Glide reads an Integer model as a resource id; nothing loads until the caller passes the
     * returned builder to into().
     */
    public static RequestBuilder<Drawable> withPlaceholder(int resourceId, RequestManager requestManager) {
        return requestManager.load(Integer.valueOf(resourceId));
    }
}
