// Stand-in for AgentWeb's progress indicator type (BaseIndicatorSpec). AgentWeb is not served here;
// see README.md.
package webagent;

public interface ProgressIndicator {
    /** Shows a page's load progress, 0 to 100; at 100 the indicator goes away. */
    void setProgress(int newProgress);
}
