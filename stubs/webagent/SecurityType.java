// Stand-in for AgentWeb's SecurityType: how strictly JS objects are checked before registration.
// AgentWeb is not served here; see README.md.
package webagent;

public enum SecurityType {
    DEFAULT_CHECK, STRICT_CHECK
}
