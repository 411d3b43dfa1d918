/*
 * Converts one resource into another, given decoding options.
 */
package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface Transcoder {
    Resource transcode(Resource pooledMessage, Options options);
}
