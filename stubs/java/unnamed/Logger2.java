// Stand-in for Fabric's Logger interface (Fabric is on no registry here), named Logger2 by the copied
// Fabric code: the methods its AndroidLogger implements.
package unnamed;

public interface Logger2 {
    boolean isLoggable(String tag, int level);

    void debug(String tag, String msg);

    void debug(String tag, String msg, Throwable t);

    void verbose(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable t);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable t);

    void println(int level, String tag, String msg);

    void println(int level, String tag, String msg, boolean printAnyLevel);
}
