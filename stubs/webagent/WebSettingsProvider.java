// Stand-in for AgentWeb's IAgentWebSettings: what provides a page's WebSettings. AgentWeb is not
// served here; see README.md.
package webagent;

public interface WebSettingsProvider {
}
