// Stands in for the host app: the hosts of its servers. There are no servers here (HttpGroup answers
// from files), so these are placeholder names.
package com.weltetia.jdsdk.config;

public class Configuration {

    public static String getNgwHost() {
        return "ngw.host.example";
    }

    public static String getCommonNewHost() {
        return "api.host.example";
    }

    public static String getPortalHost() {
        return "portal.host.example";
    }
}
