/*
 * Keeps the token in a volatile static, so a value saved on one thread is seen by readers on other
 * threads. It starts empty, and setToken goes through save.
 */
package token;

/** Holds the device token of this run in memory. */
public final class TokenManager {
    private static volatile String token = "";

    private TokenManager() {
    }

    public static void save(String value) {
        token = value;
    }

    public static void setToken(String value) {
        save(value);
    }

    public static String getToken() {
        return token;
    }
}
