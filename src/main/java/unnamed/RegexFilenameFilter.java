/*
 * Accepts files whose whole name matches a regular expression; the directory and the stored
 * FileManager are not consulted.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public class RegexFilenameFilter implements FilenameFilter {

   public final FileManager parent;
   public final String pattern;

   public RegexFilenameFilter(FileManager obj, String pattern) {
      this.parent = obj ;
      this.pattern = pattern;
   }

   @Override
   public boolean accept(File dir, String name) {
      // String.matches needs a full match, so "png" rejects "a.png".
      return name.matches(pattern);
   }
}
