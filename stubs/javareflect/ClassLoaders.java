// Stand-in for a reflection helper's class-loader lookup (boot classes get the system loader).
package javareflect;

public final class ClassLoaders {
    public static ClassLoader loaderFor(Class<?> type) {
        ClassLoader loader = type.getClassLoader();
        return loader != null ? loader : ClassLoader.getSystemClassLoader();
    }
}
