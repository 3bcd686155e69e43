/*
 * Static helpers for two jobs: resolving a styled attribute to a ColorStateList, and reading a
 * URL's whole response body as UTF-8 text.
 */
package k5;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import t8.AppSettings;

public final class AppUtils {
    /** The colour state list at index, whether the attribute names a colour resource or holds a colour. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        // A resource id is resolved through the context so that theme-dependent colour lists work.
        // An id of 0 means the attribute holds a literal colour or nothing.
        int id = attributes.getResourceId(index, 0);
        return id != 0 ? context.getColorStateList(id) : attributes.getColorStateList(index);
    }

    /** GETs url, with the quiz server's address taken from AppSettings; throws on any failure. */
    public static String fetchUrl(String url) throws IOException {
        // Try-with-resources closes the stream on success and on failure. A URL without the
        // default address is fetched as given.
        try (InputStream in = new URL(url.replace("https://quiz.example", AppSettings.serverUrl)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
