package app.scheduler.task

import base.lang.internal.debug.ObjectNames

class TimedRunnable(
    val task: Runnable,
    time: Long,
    queue: TaskQueue
) : TimedTask(time, queue) {

    override fun run() {
        try {
            task.run()
        } finally {
            queue.afterTask()
        }
    }

    override fun toString() = "Task[${ObjectNames.simpleClassName(task)}@${ObjectNames.hexAddress(task)}, $time, $queue]"
}
