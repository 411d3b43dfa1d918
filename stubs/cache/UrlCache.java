// Part of the AgentWeb stand-in (AgentWeb's HttpHeaders): extra request headers per origin
// ("scheme://authority"), filled by the app's code. AgentWeb is not served here; see README.md.
package cache;

import androidx.collection.ArrayMap;

import java.util.Map;

public final class UrlCache {
    public final Map<String, Map<String, String>> hostCache = new ArrayMap<>();

    public UrlCache() {
    }

    /**
     * The same class as the model-loader cache of app.loader.ModelLoaderRegistry (kind 3), which keeps nothing in it.
     */
    public UrlCache(int kind) {
    }
}
