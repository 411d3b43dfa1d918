// Stand-in for AgentWeb's MiddlewareWebClientBase: the base of the WebViewClients an app puts in front
// of the default one. AgentWeb is not served here; see README.md.
package webagent;

public class MiddlewareWebViewClient extends WebViewClientChain {
}
