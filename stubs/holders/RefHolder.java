// Stand-in for the Kotlin runtime's ObjectRef.
package holders;

public final class RefHolder {
    public Object value;
}
