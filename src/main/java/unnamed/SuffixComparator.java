/*
 * Strings that are equal from index 4 on and have the same length compare as 0, whatever their
 * first four characters.
 */
package unnamed;

import java.util.Comparator;

/**
 * Compares strings character by character from index 4 on, then by length.
 */
public final class SuffixComparator implements Comparator<String> {

    @Override
    public final int compare(String o1, String o2) {
        int minLength = Math.min(o1.length(), o2.length());

        for(int i = 4; i < minLength; i++) {
            char c1 = o1.charAt(i);
            char c2 = o2.charAt(i);

            // Example: "abcdX" and "zzzzA" first differ at index 4; 'X' is greater than 'A', so
            // the result is 1.
            if (c1 != c2)
                return (c1 >= c2) ? 1 : -1;
        }

        int len1 = o1.length();
        int len2 = o2.length();
        if (len1 != len2)
            return (len1 >= len2) ? 1 : -1;

        return 0;
    }
}
