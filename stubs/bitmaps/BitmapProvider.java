// Stand-in for a library type that VpnBridge plugs into.
package bitmaps;

public interface BitmapProvider {
    void release(android.graphics.Bitmap bitmap);
    android.graphics.Bitmap obtain(int width, int height, android.graphics.Bitmap.Config config);
    android.graphics.Bitmap obtainDirty(int width, int height, android.graphics.Bitmap.Config config);
    void trimMemory(int amount);
}
