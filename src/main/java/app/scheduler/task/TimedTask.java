package app.scheduler.task;

/**
 * A task stamped with its submission time and the queue that runs it.
 */
public abstract class TimedTask implements Runnable {
    public long time;
    public TaskQueue queue;

    public TimedTask(long time, TaskQueue queue) {
        this.time = time;
        this.queue = queue;
    }
}
