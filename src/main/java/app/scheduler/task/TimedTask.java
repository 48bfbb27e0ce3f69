package app.scheduler.task;

/**
 * A task stamped with its submission time (currentMusic) and the queue that runs it.
 */
public abstract class TimedTask implements Runnable {
    public long currentMusic;
    public TaskQueue queue;

    public TimedTask(long currentMusic, TaskQueue queue) {
        this.currentMusic = currentMusic;
        this.queue = queue;
    }
}
