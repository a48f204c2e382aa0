// Stand-in for a library type that VpnBridge plugs into.
package tasks;

public interface SuccessHandler {
    PendingTask onSuccess(Object value);
}
