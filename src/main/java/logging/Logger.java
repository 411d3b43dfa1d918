/*
 * Both methods write at debug level. log builds one message from its parts, while
 * logWithMethodInfo puts the caller's method, file and line before the message.
 */
package logging;

import android.util.Log;

/** Debug logging of the app and its libraries. */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(Object... parts) {
        StringBuilder message = new StringBuilder();
        // Parts are joined with no separator, so log("a", 1) logs "a1", and a null part appears as
        // "null".
        for (Object part : parts) {
            message.append(part);
        }
        Log.d(TAG, message.toString());
    }

    public static void logWithMethodInfo(String tag, String message) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // Frame 3 is taken as the caller. With three or fewer frames the prefix is empty, leaving
        // just a space before the message.
        String where = stack.length > 3 ? stack[3].getMethodName() + "(" + stack[3].getFileName() + ":" + stack[3].getLineNumber() + ")" : "";
        Log.d(tag, where + " " + message);
    }
}
