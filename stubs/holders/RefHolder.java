// Stand-in for a database library's holder of its wrapped database.
package holders;

public final class RefHolder {
    public Object value;
}
