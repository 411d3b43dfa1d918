package app.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import keys.UriKey;
import load.Key;
import load.Options;
import thumbnail.ImageQuery;
import thumbnail.VideoQuery;
import thumbnail.ThumbnailFetcher;
import thumbnail.ThumbnailDataFetcher;
import pool.Pool;
import decoder.VideoFrameOption;

import java.util.ArrayList;

public final class ThumbnailUriLoader implements ModelLoader {
    public final Context context;
    public final int mode; // 0: default, 1: image-focused, 2: video-focused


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

    public LoadData buildFetchData(Uri uri, int width, int height, Options options) {
        switch (mode) {
            case 1:
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE) {
                    if (width <= 512 && height <= 384) {
                        Key key = new UriKey(uri);
                        ImageQuery imageQuery = new ImageQuery(context.getContentResolver());
                        Pool byteArrayPool = com.bumptech.glide.b.b(context).e;
                        ArrayList parsers = com.bumptech.glide.b.b(context).d.f();
                        ContentResolver resolver = context.getContentResolver();

                        ThumbnailDataFetcher fetcher = new ThumbnailDataFetcher(
                                parsers,
                                imageQuery,
                                byteArrayPool,
                                resolver
                        );

                        return new LoadData(key, new ThumbnailFetcher(uri, fetcher));
                    }
                }
                return null;
            default:
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE) {
                    if (width <= 512 && height <= 384) {
                        Long frameTimeMicros = (Long) options.get(VideoFrameOption.FRAME_OPTION);
                        if (frameTimeMicros != null && frameTimeMicros == -1L) {
                            Key key = new UriKey(uri);
                            VideoQuery videoQuery = new VideoQuery(context.getContentResolver());
                            Pool byteArrayPool = com.bumptech.glide.b.b(context).e;
                            ArrayList parsers = com.bumptech.glide.b.b(context).d.f();
                            ContentResolver resolver = context.getContentResolver();

                            ThumbnailDataFetcher fetcher = new ThumbnailDataFetcher(
                                    parsers,
                                    videoQuery,
                                    byteArrayPool,
                                    resolver
                            );

                            return new LoadData(key, new ThumbnailFetcher(uri, fetcher));
                        }
                    }
                }
                return null;
            case 0:
                return new LoadData(
                        new UriKey(uri),
                        new UriFetcher(context, uri)
                );
        }
    }

    public boolean isSupportedUri(Uri uri) {
        return switch (mode) {
            case 1 -> com.bumptech.glide.e.m(uri) && !uri.getPathSegments().contains("video");
            default -> com.bumptech.glide.e.m(uri) && uri.getPathSegments().contains("video");
            case 0 -> com.bumptech.glide.e.m(uri);
        };
    }
}
