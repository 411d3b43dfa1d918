/*
 * Finds how to turn one resource class into another by searching an ordered list of entries from
 * first to last. getTranscoder returns the pass-through UnitTranscoder when the source already
 * fits the target, otherwise the first matching entry, and throws when nothing matches.
 * getTranscodeClasses reports the distinct output classes reachable for the same pair. getEncoder
 * searches the same list by data class. All three lookups are synchronized on the registry
 * instance.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.Iterator;

import app.encoder.EncoderEntry;
import com.bumptech.glide.load.Encoder;

public final class TranscoderRegistry {
    /**
     * Order matters here, because every lookup returns or reports matches in list order and the
     * first match wins.
     */
    public final ArrayList transcoders;

    // Every kind starts out with an empty list.
    public TranscoderRegistry(int kind) {
        switch (kind) {
            case 1:
                this.transcoders = new ArrayList();
                return;
            case 2:
                this.transcoders = new ArrayList();
                return;
            case 3:
                this.transcoders = new ArrayList();
                return;
            default:
                this.transcoders = new ArrayList();
                return;
        }
    }

    public final synchronized Transcoder getTranscoder(Class<?> cls, Class<?> cls2) {
        // Example: asking for Bitmap to Object needs no conversion, since Object is assignable
        // from Bitmap, so the identity transcoder is returned without searching the list.
        if (cls2.isAssignableFrom(cls)) {
            return UnitTranscoder.INSTANCE;
        }
        Iterator it = this.transcoders.iterator();
        while (it.hasNext()) {
            TranscoderEntry transcoderEntry = (TranscoderEntry) it.next();
            // An entry matches when its fromClass is a supertype of the source and its toClass is
            // a subtype of the requested target.
            if (transcoderEntry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(transcoderEntry.toClass)) {
                return transcoderEntry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
    }

    public final synchronized Encoder getEncoder(Class<?> cls) {
        int size = this.transcoders.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry encoderEntry = (EncoderEntry) this.transcoders.get(i);
            if (encoderEntry.dataClass.isAssignableFrom(cls)) {
                return encoderEntry.encoder;
            }
        }
        // Null means no entry's data class is a supertype of cls.
        return null;
    }

    public final synchronized ArrayList getTranscodeClasses(Class<?> cls, Class<?> cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // When no conversion is needed the result is just the target class, and the list is not
        // searched.
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
        } else {
            Iterator it = this.transcoders.iterator();
            while (it.hasNext()) {
                TranscoderEntry transcoderEntry = (TranscoderEntry) it.next();
                // The contains check keeps each output class once, even when several entries
                // produce it.
                if (transcoderEntry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(transcoderEntry.toClass) && !arrayList.contains(transcoderEntry.toClass)) {
                    arrayList.add(transcoderEntry.toClass);
                }
            }
        }
        return arrayList;
    }
}
