package app.cache;

import java.security.MessageDigest;

import n1.d_2;

import q1.j_2;

/**
 * Cache key that wraps an arbitrary object and digests its string form.
 */
public final class ObjectKey implements j_2 {

    /**
     * Equality, hashing and the digest all depend on this value, so it must keep a stable equals,
     * hashCode and toString.
     */
    public final Object value;

    public ObjectKey(Object object) {
        d_2.i(object);
        this.value = object;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        // Only the string form is digested, so two values with equal toString text give the same
        // digest even when equals tells them apart.
        messageDigest.update(this.value.toString().getBytes(j_2.a));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return this.value.equals(other.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.value + '}';
    }
}
