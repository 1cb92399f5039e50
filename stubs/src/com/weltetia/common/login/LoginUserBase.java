// Stands in for the host app: the signed-in state. Signed out at start; the login stand-in
// (DeepLinkLoginHelper) signs in, logout() signs out again.
package com.weltetia.common.login;

public class LoginUserBase {

    private static volatile boolean signedIn;

    public static boolean hasLogin() {
        return signedIn;
    }

    /** Signs in (what the login screen does). */
    public static void login() {
        signedIn = true;
    }

    public static void logout() {
        signedIn = false;
    }
}
