package com.bravirel.creditapply.util;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * The one image loader of the app.
 */
public class PicassoHolder {

    public static Picasso getPicasso(Context context) {
        return Picasso.with(context);
    }
}
