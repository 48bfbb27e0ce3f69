/*
 * Wraps a Runnable as a TimedTask whose run always calls afterTask on its queue, even when the
 * task throws.
 */
package app.scheduler.task

class TimedRunnable(
    val task: Runnable,
    time: Long,
    queue: TaskQueue
) : TimedTask(time, queue) {

    override fun run() {
        try {
            task.run()
        } finally {
            // Sits in finally so the queue hears of the task ending even when task.run throws.
            queue.afterTask()
        }
    }

    override fun toString() = "Task[${task.javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(task))}, $time, $queue]"
}
