// Stand-in for Kotlin collections under a shrunk name (Pair).
package l9;

public final class f_2 {
    public final Object a;
    public final Object b;

    public f_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
