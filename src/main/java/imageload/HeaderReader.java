/*
 * One read of an image header through the given parser; I/O failures propagate to the caller.
 */
package imageload;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads one header value with a given parser (Glide's ImageHeaderParserUtils.OrientationReader).
 */
public interface HeaderReader {
    int read(ImageHeaderParser parser) throws IOException;
}
