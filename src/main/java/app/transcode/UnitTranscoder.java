package app.transcode;

import app.load.Options;
import app.resource.PooledMessage;

/**
 * Identity transcoder that returns its input unchanged, for when the types already match.
 */
public final class UnitTranscoder implements Transcoder {
    public static final UnitTranscoder INSTANCE = new UnitTranscoder();

    @Override // app.transcode.Transcoder
    public final PooledMessage transcode(PooledMessage pooledMessage, Options options) {
        return pooledMessage;
    }
}
