/*
 * Holds two mutable string lists and two int size settings as static state shared by every caller
 * in the process.
 */
package unnamed;

import java.util.ArrayList;

public class SharedLists {

    /**
     * Plain ArrayLists with no synchronization, so callers on several threads must coordinate
     * access.
     */
    public static ArrayList<String> pathsList = new ArrayList<>();
    public static ArrayList<String> recentPaths = new ArrayList<>();
    public static int maxSize = 200;
    public static int minSize = 25;
}
