package app.video.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import app.data.DataManager;

/**
 * Loads images from their URLs off the main thread and sets them on their views.
 */
public final class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void loadCover(ImageView view, String url) {
        load(view, url);
    }

    public void loadAvatar(ImageView view, String url) {
        load(view, url);
    }

    /**
     * Shows the placeholder at once; it stays if the image can't be loaded.
     */
    public void loadCoverWithPlaceholder(ImageView view, String url, int placeholderResId) {
        view.setImageResource(placeholderResId);
        load(view, url);
    }

    private void load(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DataManager.getInstance().<Bitmap>get(url, body -> BitmapFactory.decodeStream(body.byteStream()), view::setImageBitmap);
    }
}
