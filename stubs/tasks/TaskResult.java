// Stand-in for a library type that VpnBridge plugs into.
package tasks;

public interface TaskResult {
    boolean isSuccessful();
    Object getResult();
    Exception getException();
}
