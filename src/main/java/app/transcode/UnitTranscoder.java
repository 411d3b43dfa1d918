/*
 * Identity transcoder: a single shared instance hands back the input resource unchanged, which the
 * registry returns when the source type already satisfies the target.
 */
package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public final class UnitTranscoder implements Transcoder {
    public static final UnitTranscoder INSTANCE = new UnitTranscoder();

    @Override // app.transcode.Transcoder
    public final Resource transcode(Resource pooledMessage, Options options) {
        return pooledMessage;
    }
}
