/*
 * Lets any non-null object act as a Glide cache key. Equality and hash code follow the wrapped
 * object, while the disk-cache digest is fed the bytes of its toString() in Key.CHARSET.
 */
package app.cache;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

/**
 * Cache key that wraps an arbitrary object and digests its string form.
 */
public final class ObjectKey implements Key {

    public final Object value;

    public ObjectKey(Object object) {
        Preconditions.checkNotNull(object);
        this.value = object;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two values that print the same text give the same disk digest, even when equals on those
        // values returns false.
        messageDigest.update(this.value.toString().getBytes(Key.CHARSET));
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
