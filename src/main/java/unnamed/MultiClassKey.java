/*
 * Hash key made of up to three Class objects, where the third may be null; equality and hashing
 * cover all three, so it can serve as a map key.
 */
package unnamed;

import com.bumptech.glide.util.Util;

public class MultiClassKey {
    /**
     * The fields are public and can be reset through setTypes, so a key must not change while it
     * sits in a hash map.
     */
    public Class<?> firstType;
    public Class<?> secondType;
    public Class<?> thirdType;

    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> first, Class<?> second) {
        this.setTypes(first, second);
    }

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.setTypes(first, second, third);
    }

    public void setTypes(Class<?> first, Class<?> second) {
        this.setTypes(first, second, (Class)null);
    }

    public void setTypes(Class<?> first, Class<?> second, Class<?> third) {
        this.firstType = first;
        this.secondType = second;
        this.thirdType = third;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && MultiClassKey.class == o.getClass()) {
            MultiClassKey other = (MultiClassKey)o;
            // The first and second types must be non-null here or equals throws; the third is
            // compared with Util.bothNullOrEqual, so two null thirds match.
            return !this.firstType.equals(other.firstType)?false:(!this.secondType.equals(other.secondType)?false:Util.bothNullOrEqual(this.thirdType, other.thirdType));
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = this.firstType.hashCode();
        // Combines as (h1*31 + h2)*31 + h3, with a null third contributing 0.
        result = result * 31 + this.secondType.hashCode();
        result = result * 31 + (this.thirdType != null?this.thirdType.hashCode():0);
        return result;
    }

    public String toString() {
        return "MultiClassKey{first=" + this.firstType + ", second=" + this.secondType + '}';
    }
}
