// Stand-in for the Kotlin runtime under a shrunk name (default-constructor marker).
package x9;

public final class e_2 {
    private e_2() {}
}
