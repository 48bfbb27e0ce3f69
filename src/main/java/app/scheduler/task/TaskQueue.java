package app.scheduler.task;

/**
 * Queue that runs TimedTasks; told when each task has finished.
 */
public interface TaskQueue {
    void afterTask();
}
