/*
 * An immutable record that lets a transcoder be looked up by the pair of classes it converts
 * between.
 */
package app.transcode;

/**
 * A registered transcoder with the classes it converts from and to.
 */
public final class TranscoderEntry {
    public final Class<?> fromClass;
    public final Class<?> toClass;
    public final Transcoder transcoder;

    public TranscoderEntry(Class<?> fromClass, Class<?> toClass, Transcoder transcoder) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.transcoder = transcoder;
    }
}
