/*
 * Downloads a GIF to a cached file through Glide's download-only path, then decodes it with the
 * android-gif-drawable library into the given GifImageView. The GIF is shown only if the tag
 * view's tag still equals the task's URL, ignoring case, so a view since given another URL keeps
 * its new content. The optional listener fires only after the drawable has been set.
 */
package com.synelio.yb_rongetong.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

//下载Gif任务
public class GifDownloadTask {
    public GifImageView gifImageView;
    public String url;
    public View gifUrlTagView;

    public GifDownloadTask(String url, GifImageView gifImageView, View gifUrlTagView) {
        this.url = url;
        this.gifImageView = gifImageView;
        this.gifUrlTagView=gifUrlTagView;
    }

    public interface GifDownloadTaskListener {
        void onResourceReady();
    }

    public void start(Context context, final GifDownloadTaskListener gifDownloadTaskListener) {
        Glide.with(context)
                .load(url)
                .downloadOnly(new ViewTarget<GifImageView, File>(gifImageView) {
                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                        // A mismatch means the view now belongs to another URL, and the downloaded
                        // file is dropped.
                        if (url.equalsIgnoreCase((String) gifUrlTagView.getTag())) {
                            try {
                                GifDrawable gifDrawable = new GifDrawable(resource);
                                gifImageView.setImageDrawable(gifDrawable);
                                if (gifDownloadTaskListener!=null){
                                    gifDownloadTaskListener.onResourceReady();
                                }
                            } catch (IOException e) {
                                // A file that fails to decode is only logged; nothing is displayed
                                // and the listener is not called.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
    }
}
