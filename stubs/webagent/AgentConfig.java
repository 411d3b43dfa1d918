// Stand-in for AgentWeb's global configuration (AgentWebConfig): the suffix of its cache folder and
// whether it has been set up in this process. AgentWeb is not served here; see README.md.
package webagent;

public final class AgentConfig {
    public static String cacheDirSuffix = "/agentweb-cache";
    public static boolean initialized;
}
