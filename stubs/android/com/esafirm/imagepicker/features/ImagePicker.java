// Stand-in for the esafirm imagepicker library's ImagePicker: that library (and its gallery
// screen) is not served here. start() opens the system's pick-image screen for a result;
// getImages reads the picked images back as local files (content is copied to the cache dir).
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    /** The request code start() uses and shouldHandle answers to. */
    public static final int RC_IMAGE_PICKER = 553;
    private static final String TAG = "ImagePicker";

    // getImages is static, so the context that copies picked content is kept from start().
    private static Context appContext;

    private final Fragment fragment;

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker(fragment);
    }

    // Settings of the library's own gallery screen, and choices both callers make the same way
    // (one image, no video, no log): the system picker is asked for just that.

    public ImagePicker returnMode(ReturnMode mode) {
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker toolbarFolderTitle(String title) {
        return this;
    }

    public ImagePicker toolbarImageTitle(String title) {
        return this;
    }

    public ImagePicker toolbarArrowColor(int color) {
        return this;
    }

    public ImagePicker includeVideo(boolean includeVideo) {
        return this;
    }

    public ImagePicker single() {
        return this;
    }

    public ImagePicker limit(int count) {
        return this;
    }

    public ImagePicker showCamera(boolean show) {
        return this;
    }

    public ImagePicker imageDirectory(String directory) {
        return this;
    }

    public ImagePicker enableLog(boolean enable) {
        return this;
    }

    /** The system pick intent this builder stands for. */
    public Intent getIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
    }

    public void start() {
        appContext = fragment.requireContext().getApplicationContext();
        fragment.startActivityForResult(getIntent(), RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
    }

    /**
     * The picked image. A file:// Uri gives its own path; a content:// Uri is copied to a file in
     * the cache dir and that path is given. Content that can't be read is left out.
     */
    public static List<Image> getImages(Intent data) {
        List<Image> images = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return images;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            File copy = copyToCache(uri);
            if (copy != null) images.add(new Image(0, copy.getName(), copy.getAbsolutePath()));
        } else if (uri.getPath() != null) {
            File file = new File(uri.getPath());
            images.add(new Image(0, file.getName(), file.getAbsolutePath()));
        }
        return images;
    }

    private static File copyToCache(Uri uri) {
        if (appContext == null) throw new IllegalStateException("ImagePicker.start() was not called");
        ContentResolver resolver = appContext.getContentResolver();
        String name = displayName(resolver, uri);
        File file = new File(appContext.getCacheDir(),
                "picked_" + System.currentTimeMillis() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_"));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                file.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file;
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "can't read " + uri, e);
            file.delete();
            return null;
        }
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0);
        } catch (RuntimeException e) {
            // No provider answers for the name; the Uri's last segment names the copy instead.
        }
        String last = uri.getLastPathSegment();
        return last != null ? last : "image";
    }
}
