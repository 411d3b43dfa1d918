// Stand-in for AgentWeb's UI controller type (AbsAgentWebUIController). AgentWeb is not served here;
// see README.md.
package webagent;

public interface UiController {
}
