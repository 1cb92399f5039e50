// Stands in for the host app: its build-mode flags. The stand-in builds a release (neither beta nor simulated).
package app.mode;

public class AppModeFlags {

    public static boolean isSimulated = false;

    public static boolean isBeta() {
        return false;
    }
}
