package unnamed;

// App-wide switches read by the utilities. The app offers no screen to turn crash reporting off,
// so caught exceptions are always handed to the crash reporter.
public class AppSettings {
    public static boolean isCrashReportingEnabled() {
        return true;
    }
}
