/*
 * Glide bitmap transformation that blurs each image with RenderScript's intrinsic blur at the
 * largest radius it allows.
 */
package com.app.zapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class BlurTransformation extends BitmapTransformation {

    public final RenderScript rs;

    public BlurTransformation(Context context) {
        // One RenderScript context is made per transformation and reused for every image it blurs.
        rs = RenderScript.create(context);
    }

    @Override
    public final Bitmap
    transform(BitmapPool mPool, Bitmap toTransform, int outWidth, int outHeight) {
        // The blur runs on a mutable ARGB_8888 copy, which matches the U8_4 element; outWidth and
        // outHeight are not applied, so the result keeps the source size.
        Bitmap bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        // There is no need for anti-aliasing
        Allocation input = Allocation.createFromBitmap(
                rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SHARED);
        // The output takes the input's type, so both have the same size and pixel format.
        Allocation output = Allocation.createTyped(rs, input.getType());

        // Do the blur
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(25); // radius must be 0 < r <= 25
        script.forEach(output);

        // Copy the output to the blurred bitmap
        output.copyTo(bitmap);

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The cache key is a fixed string, so Glide treats the results of every instance as the
        // same for caching.
        messageDigest.update("blur transformation".getBytes());
    }
}
