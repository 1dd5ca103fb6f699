/*
 * Network helpers that run on AsyncTask. One downloads and decodes a bitmap, one wraps that
 * download in an ImageView that is filled in later, and one fetches a JSON list of ad items for a
 * position id. Each does its I/O in doInBackground and reports in onPostExecute on the main
 * thread, so callbacks may touch views.
 */
package com.dormelor.sdk.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dormelor.sdk.R;
import com.fn.sdk.api.FnError;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class i3 {

    public interface b {
        void a(Bitmap bitmap);
    }

    public interface c {
        void a(List<t4> list);

        void a(FnError error);
    }

    /**
     * On any download or decode failure the bitmap is null and the callback is never called, so
     * callers get no signal at all.
     */
    public static void a(final URL url, int width, int height, final b callback) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try (InputStream in = url.openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) callback.a(bitmap);
            }
        }.execute();
    }

    /**
     * Returns the empty view at once, and the image appears only when the download finishes. A
     * malformed URL leaves the view empty for good.
     */
    public static ImageView a(Context context, String url) {
        final ImageView view = new ImageView(context);
        try {
            a(new URL(url), 0, 0, new b() {
                @Override
                public void a(Bitmap bitmap) {
                    view.setImageBitmap(bitmap);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public static void a(final Context context, final String posId, final int num, final c callback) {
        new AsyncTask<Void, Void, FnError>() {
            // Filled on the background thread and read in onPostExecute; AsyncTask makes those
            // writes visible to the main thread.
            List<t4> list = new ArrayList<>();

            @Override
            protected FnError doInBackground(Void... params) {
                // For example, posId "flow_1" with num 2 appends "?posId=flow_1&num=2" to the
                // configured base URL; neither value is URL-encoded.
                try (InputStream in = new URL(context.getString(R.string.fn_ad_url) + "?posId=" + posId + "&num=" + num).openStream()) {
                    // The \\A delimiter makes next() return the whole body; an empty body throws,
                    // which becomes error -1.
                    JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    // A missing code reads as 0 and counts as success.
                    if (json.optInt("code") != 0) return new FnError(json.optInt("code"), json.optString("msg"));
                    for (int n = 0; n < json.getJSONArray("data").length(); n++) {
                        list.add(new t4(json.getJSONArray("data").getJSONObject(n)));
                    }
                    return null;
                } catch (Exception e) {
                    // Any exception, including a missing data array, becomes code -1 with the
                    // exception message; items parsed before the failure are dropped, because only
                    // the error is reported.
                    return new FnError(-1, e.getMessage());
                }
            }

            @Override
            protected void onPostExecute(FnError error) {
                if (error != null) {
                    callback.a(error);
                } else {
                    callback.a(list);
                }
            }
        }.execute();
    }
}
