/* Stand-in for the proxy settings of the Split feature-flag SDK (not served): the host, port and optional credentials that ServiceProvider parses from a proxy URL; only the members it uses. */
package proxy;

public class ProxyConfig {
    private final String host;
    private final int port;
    private final String username;
    private final String password;

    public ProxyConfig(String host, int port, String username, String password) {
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    public String getHost() { return host; }
    public int getPort() { return port; }
    public String getUsername() { return username; }
    public String getPassword() { return password; }
}
