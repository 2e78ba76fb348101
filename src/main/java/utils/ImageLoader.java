/*
 * Loads images into views with Glide. Avatars are cropped to a circle, with a loading icon while
 * they load and a default avatar on failure.
 */
package utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import boxapp.lingutvys.cn.ys.R;

public class ImageLoader {

    public static void load(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    public static void loadAvatar(String url, ImageView view) {
        Glide.with(view).load(url).error(R.drawable.channel_user_avatar_default)
                .placeholder(R.drawable.icon_loading).circleCrop().into(view);
    }
}
