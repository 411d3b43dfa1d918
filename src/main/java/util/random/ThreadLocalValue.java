/*
 * Thread-local holder whose first value per thread depends on mode: mode 0 gives a new Random, and
 * any other mode gives a strict date formatter for a fixed English pattern in UTC.
 */
package util.random;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import okhttp3.internal.Util;

public final class ThreadLocalValue extends ThreadLocal {
    public final int mode;

    public ThreadLocalValue(int i) {
        this.mode = i;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (this.mode) {
            case 0:
                return new Random();
            default:
                // Each thread gets its own formatter because SimpleDateFormat is not thread-safe;
                // with lenient off, parsing rejects out-of-range fields such as day 32.
                DateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(Util.UTC);
                return simpleDateFormat;
        }
    }
}
