/*
 * Wraps one ad item together with a VideoView created up front, and forwards lifecycle calls to
 * that view. render plays the item's video field. getView returns the same view every time, so a
 * container has to move it rather than build another.
 */
package com.fn.sdk.api.draw;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.dormelor.sdk.library.t4;

public class FnDrawData {

    private t4 item;
    private VideoView videoView;

    public FnDrawData(Context context, t4 item) {
        this.item = item;
        videoView = new VideoView(context);
    }

    public t4 getItem() {
        return item;
    }

    public View getView() {
        return videoView;
    }

    public void render() {
        videoView.setVideoURI(Uri.parse(item.f));
        videoView.start();
    }

    public void onResume() {
        videoView.start();
    }

    public void onPause() {
        videoView.pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }
}
