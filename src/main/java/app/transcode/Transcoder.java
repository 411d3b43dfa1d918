package app.transcode;

import app.load.Options;
import app.resource.PooledMessage;

/**
 * Converts one pooled resource into another resource form.
 */
public interface Transcoder {
    PooledMessage transcode(PooledMessage pooledMessage, Options options);
}
