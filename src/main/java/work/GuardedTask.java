/*
 * Holds a task with a monitor of its own; nothing here takes that lock, so callers must
 * synchronize on it around execute.
 */
package work;

/**
 * A task together with the lock its runs hold, so runs of the same task never overlap.
 */
public final class GuardedTask {
    public final Object lock = new Object();
    public final Task task;

    public GuardedTask(Task task) {
        this.task = task;
    }

    public interface Task {
        void execute();
    }
}
