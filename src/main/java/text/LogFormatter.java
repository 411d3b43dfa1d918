/*
 * Plain concatenation helpers, where a null value appears as "null". startBuilder("w", 1, "x", 2,
 * "y") gives "w1x2y", and concat and startBuilder return the builder so callers can keep
 * appending.
 */
package text;

/** String building for log and error messages. */
public final class LogFormatter {
    private LogFormatter() {
    }

    public static String format(String text, int value) {
        return text + value;
    }

    public static String join(String text, Object value) {
        return text + value;
    }

    public static StringBuilder concat(String text, int value, char end) {
        return new StringBuilder(text).append(value).append(end);
    }

    public static StringBuilder startBuilder(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
