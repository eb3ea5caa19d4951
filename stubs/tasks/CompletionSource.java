// Stand-in for the crash reporter's task source (not rebuilt here): completed once with a result.
package tasks;

public final class CompletionSource<T> {
    public T result;
    public boolean complete;

    public void setResult(T value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        result = value;
        complete = true;
    }
}
