// Stand-in for a library type that VpnBridge plugs into.
package diskcache;

public interface DiskStore {
    java.io.File getFile(keys.CacheKey key);
    void put(keys.CacheKey key, engine.EntryWriter writer);
    void clear();
}
