/*
 * Serves media-store content URIs in one of three behaviours chosen at construction. Mode 1 takes
 * URIs with no "video" path segment and builds image thumbnail fetchers. Mode 2, like any value
 * other than 0 or 1, takes URIs with a "video" segment and builds video thumbnail fetchers. Mode 0
 * takes any media-store URI and reuses the fetcher of Glide's MediaStoreFileLoader. handles and
 * buildLoadData cast the model to Uri, so any other model type throws ClassCastException.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.MediaStoreFileLoader;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

public final class ThumbnailUriLoader implements ModelLoader {
    public final Context context;
    public final int mode; // 0: default, 1: image-focused, 2: video-focused


    /**
     * Modes 1 and 2 store the application context; every other mode stores the context exactly as
     * passed.
     */
    public ThumbnailUriLoader(Context context, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1: // image-focused
                this.context = context.getApplicationContext();
                break;
            case 2: // video-focused
                this.context = context.getApplicationContext();
                break;
            default:
                this.context = context;
        }
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return switch (mode) {
            case 1 -> buildFetchData((Uri) model, width, height, options);
            case 2 -> buildFetchData((Uri) model, width, height, options);
            default -> buildFetchData((Uri) model, width, height, options);
        };
    }

    @Override
    public boolean handles(Object model) {
        if (mode == 1) {
            return isSupportedUri((Uri) model);
        } else if (mode == 2) {
            return isSupportedUri((Uri) model);
        } else {
            return isSupportedUri((Uri) model);
        }
    }

    /**
     * The thumbnail modes return data only when both sizes are known and fit within 512 by 384.
     * For example, 512x384 passes, while 513x200, or Integer.MIN_VALUE for either side, returns
     * null.
     */
    public LoadData buildFetchData(Uri uri, int width, int height, Options options) {
        switch (mode) {
            case 1:
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE) {
                    if (width <= 512 && height <= 384) {
                        // Keying on the URI gives two loads of the same URI the same key.
                        Key key = new ObjectKey(uri);
                        // The image-thumbnail query over the registry's header parsers and array pool.
                        return new LoadData(key, ThumbFetcher.buildImageFetcher(context, uri));
                    }
                }
                return null;
            default:
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE) {
                    if (width <= 512 && height <= 384) {
                        // The video path also needs the TARGET_FRAME option to be present and
                        // equal to -1; a missing option or any other frame time returns null.
                        Long frameTimeMicros = (Long) options.get(VideoDecoder.TARGET_FRAME);
                        if (frameTimeMicros != null && frameTimeMicros == -1L) {
                            Key key = new ObjectKey(uri);
                            return new LoadData(key, ThumbFetcher.buildVideoFetcher(context, uri));
                        }
                    }
                }
                return null;
            // Mode 0 applies no size limit. It takes only the fetcher from a new
            // MediaStoreFileLoader and pairs it with a key built from the URI.
            case 0:
                // The file-path fetcher of Glide's MediaStoreFileLoader.
                return new LoadData(
                        new ObjectKey(uri),
                        new MediaStoreFileLoader(context).buildLoadData(uri, width, height, options).fetcher
                );
        }
    }

    public boolean isSupportedUri(Uri uri) {
        return switch (mode) {
            // List contains compares whole segments, so a segment such as "videos" does not count
            // as "video" here.
            case 1 -> MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
            default -> MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
            case 0 -> MediaStoreUtil.isMediaStoreUri(uri);
        };
    }
}
