/*
 * A plain holder for one proxy's fields, filled from a stored row by ProxyService.
 */
package model;

/**
 * A proxy as the proxy service loads it.
 */
public class ProxyItem {
    public String address;
    public int port;
    public String username;
    public String password;
    public String secret;
    public boolean showSponsor;
}
