// Stand-in for uCrop's UCropActivity: shows no crop frame; it decodes the source image, center-crops it to the asked
// aspect ratio (the source's own ratio when none is asked), scales it down to the max result size, writes it to the
// output Uri and returns RESULT_OK with that Uri (UCrop.RESULT_ERROR with the error when it fails). Local sources are
// cropped at once; http(s) sources are fetched on a background thread first.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class UCropActivity extends Activity {

    /**
     * Finishes on its own with the crop result; uCrop's screen waits for the user to confirm or
     * cancel first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        final Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        String scheme = input == null ? null : input.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Intent result = crop(intent, input, output);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            deliver(result);
                        }
                    });
                }
            }).start();
        } else {
            deliver(crop(intent, input, output));
        }
    }

    private void deliver(Intent result) {
        setResult(result.hasExtra(UCrop.EXTRA_ERROR) ? UCrop.RESULT_ERROR : RESULT_OK, result);
        finish();
    }

    private Intent crop(Intent intent, Uri input, Uri output) {
        try {
            Bitmap bitmap;
            InputStream in = open(input);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) in.close();
            }
            if (bitmap == null) {
                throw new IllegalArgumentException("Cannot decode " + input);
            }
            bitmap = cropToRatio(bitmap, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f));
            int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
            int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            if (maxX > 0 && maxY > 0 && (bitmap.getWidth() > maxX || bitmap.getHeight() > maxY)) {
                float scale = Math.min(maxX / (float) bitmap.getWidth(), maxY / (float) bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            String format = intent.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
            Bitmap.CompressFormat compressFormat = format != null ? Bitmap.CompressFormat.valueOf(format) : Bitmap.CompressFormat.JPEG;
            OutputStream out = getContentResolver().openOutputStream(output);
            try {
                bitmap.compress(compressFormat, intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90), out);
            } finally {
                if (out != null) out.close();
            }
            // The result holds only the output Uri; uCrop's also carries the crop's aspect ratio,
            // width, height and offsets.
            return new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output);
        } catch (Throwable e) {
            return new Intent().putExtra(UCrop.EXTRA_ERROR, e);
        }
    }

    private InputStream open(Uri input) throws Exception {
        String scheme = input.getScheme();
        if (scheme == null) {
            return new FileInputStream(input.getPath());
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new URL(input.toString()).openStream();
        }
        return getContentResolver().openInputStream(input);
    }

    // The largest centered rectangle of ratio x:y inside the bitmap; the bitmap itself when no ratio is asked.
    static Bitmap cropToRatio(Bitmap bitmap, float x, float y) {
        if (x <= 0f || y <= 0f) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = Math.round(width * y / x);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * x / y);
        }
        cropWidth = Math.max(1, Math.min(width, cropWidth));
        cropHeight = Math.max(1, Math.min(height, cropHeight));
        if (cropWidth == width && cropHeight == height) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
