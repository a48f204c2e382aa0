// Stand-in for a library type that VpnBridge plugs into.
package tasks;

public interface TaskContinuation {
    Object then(TaskResult task) throws java.io.IOException;
}
