// Stand-in for a library type that VpnBridge plugs into.
package diskcache;

public interface DiskStore {
    java.io.File getFile(com.bumptech.glide.load.Key key);
    void put(com.bumptech.glide.load.Key key, com.bumptech.glide.load.engine.cache.DiskCache.Writer writer);
    void clear();
}
