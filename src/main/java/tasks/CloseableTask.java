package tasks;

// Library role (a task runner's "run, then release" step, DeferredTask kind 4): what is released after the command ran.
public interface CloseableTask {
    void close();
}
