// Stand-in for Google Play services' TaskCompletionSource: completes its Task.
package tasks;

public final class TaskResultSource {
    private final Task task = new Task();

    public Task getTask() {
        return task;
    }

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
