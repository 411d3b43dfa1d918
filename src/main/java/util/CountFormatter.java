/*
 * Values under 10000, negatives included, come back as plain digits. The "0.#" pattern drops a
 * zero decimal, so 10000 gives "1万" and 123456 gives "12.3万".
 */
package util;

import java.text.DecimalFormat;

/**
 * The "tested" count of a list card: as is below ten thousand, else in 万 with one decimal (12000 → 1.2万).
 */
public final class CountFormatter {
    private CountFormatter() {
    }

    public static String format(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return new DecimalFormat("0.#").format(count / 10000.0) + "万";
    }
}
