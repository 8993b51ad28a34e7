/*
 * Writes either "null" or a short class name followed by '{' and the object's identity hash in
 * hex.
 */
package unnamed;

/**
 * Helper class for constructing strings containing the identity of an object.
 */
public class ObjectStrings {

    public static void appendObjectIdentity(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
        } else {
            String objectTokenName = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // dot; for example, "a.b.Outer$1" becomes "Outer$1".
            if (objectTokenName == null || objectTokenName.length() <= 0) {
                objectTokenName = obj.getClass().getName();
                int lastDot = objectTokenName.lastIndexOf('.');
                if (lastDot > 0) {
                    objectTokenName = objectTokenName.substring(lastDot + 1);
                }
            }

            // No closing brace is appended, so the output looks like "Foo{1a2b".
            sb.append(objectTokenName).append('{').append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }
}
