// Stand-in for a library type that VpnBridge plugs into (a finished task).
package tasks;

public final class PendingTask implements TaskResult {
    private final Object result;
    private final Exception exception;

    public PendingTask(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    @Override
    public boolean isSuccessful() { return exception == null; }

    @Override
    public Object getResult() { return result; }

    @Override
    public Exception getException() { return exception; }
}
