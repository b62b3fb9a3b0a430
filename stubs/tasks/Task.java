// Stand-in for Google Play services' Task: the outcome of a call, completed once by its
// TaskResultSource.
package tasks;

public final class Task {
    private boolean complete;
    private Object result;
    private Exception exception;

    Task() {
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /** The result; throws if the call failed. */
    public synchronized Object getResult() {
        // Gives null while incomplete; Play services' Task throws instead.
        if (exception != null) {
            throw new IllegalStateException("Task failed", exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    synchronized void complete(Object result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
    }
}
