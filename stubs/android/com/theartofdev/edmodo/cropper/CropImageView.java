/* Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper, not on Maven Central): only the members this app calls, written from its callers. */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows an image and a crop rectangle over it (by default the largest centred one with the set
 * aspect ratio); cropping cuts that rectangle out of the bitmap and saves it as a JPEG in the cache.
 */
public class CropImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Bitmap bitmap;
    private Uri imageUri;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixAspectRatio;
    private Rect cropRect;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context) { super(context); }

    public CropImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Loads the image off the main thread and shows it; an unreadable uri shows nothing. */
    public void setImageUriAsync(Uri uri) {
        imageUri = uri;
        if (uri == null) return;
        new Thread(() -> {
            Bitmap loaded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                loaded = in == null ? null : BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                loaded = null;
            }
            final Bitmap result = loaded;
            handler.post(() -> setImageBitmap(result));
        }).start();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        cropRect = null;
    }

    public Uri getImageUri() { return imageUri; }

    public void setAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        fixAspectRatio = true;
        cropRect = null;
    }

    /** The rectangle to crop, in bitmap pixels (null while no image is shown). */
    public Rect getCropRect() {
        if (bitmap == null) return null;
        if (cropRect == null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
                int cw = Math.min(w, h * aspectRatioX / aspectRatioY);
                int ch = Math.min(h, cw * aspectRatioY / aspectRatioX);
                cropRect = new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
            } else {
                cropRect = new Rect(0, 0, w, h);
            }
        }
        return new Rect(cropRect);
    }

    /** Chooses the rectangle, kept inside the bitmap. */
    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) return;
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) return;
        cropRect = r;
    }

    public Bitmap getCroppedImage() {
        Rect r = getCropRect();
        return r == null ? null : Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** Crops and saves off the main thread, then tells the listener (if still set) on the main thread. */
    public void getCroppedImageAsync() {
        final Bitmap cropped = getCroppedImage();
        final Rect rect = getCropRect();
        new Thread(() -> {
            Uri saved = null;
            Exception error = null;
            if (cropped != null) {
                try {
                    File out = File.createTempFile("cropped", ".jpg", getContext().getCacheDir());
                    try (OutputStream os = new FileOutputStream(out)) {
                        cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    }
                    saved = Uri.fromFile(out);
                } catch (IOException e) {
                    error = e;
                }
            }
            // This stub always writes the crop to a JPEG in the cache and puts its uri in the
            // result. The library's getCroppedImageAsync saves nothing: its result carries the
            // bitmap and a null uri, and saving is left to saveCroppedImageAsync.
            final CropResult result = new CropResult(imageUri, cropped, saved, error, rect);
            handler.post(() -> {
                if (listener != null) listener.onCropImageComplete(this, result);
            });
        }).start();
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Uri originalUri;
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;
        private final Rect cropRect;

        CropResult(Uri originalUri, Bitmap bitmap, Uri uri, Exception error, Rect cropRect) {
            this.originalUri = originalUri;
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
            this.cropRect = cropRect;
        }

        public Uri getOriginalUri() { return originalUri; }
        public Bitmap getBitmap() { return bitmap; }
        /** Where the cropped image was saved. */
        public Uri getUri() { return uri; }
        public Exception getError() { return error; }
        /**
         * Here success also needs a saved uri. The library's isSuccessful only checks that there
         * is no error, so a result with just a bitmap counts as successful there.
         */
        public boolean isSuccessful() { return error == null && uri != null; }
        public Rect getCropRect() { return cropRect; }
    }
}
