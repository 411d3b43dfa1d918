/*
 * Pairs a data class with a Glide Encoder; both fields are final, so an entry can't change after
 * it is built.
 */
package app.encoder;

import com.bumptech.glide.load.Encoder;

/**
 * A registered encoder with the data class it writes.
 */
public final class EncoderEntry {
    public final Class<?> dataClass;
    public final Encoder encoder;

    public EncoderEntry(Class<?> dataClass, Encoder encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }
}
