// Stand-in for the maker's engine library (com.bralevo.utils), written from its callers.
package com.bralevo.utils.timer;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs tasks when the time given to update reaches their due time.
 */
public class Timer {

    /**
     * A scheduled task; cancel keeps it from running.
     */
    public interface Handle {
        void cancel();
    }

    private final List<Task> tasks = new ArrayList<>();

    /**
     * Schedules the task for the given time.
     */
    public Handle schedule(double time, Runnable task) {
        Task t = new Task(time, task);
        tasks.add(t);
        return t;
    }

    /**
     * Runs, in due order, the tasks due at the given time, including those they schedule.
     */
    public void update(double now) {
        Task next;
        while ((next = nextDue(now)) != null) {
            tasks.remove(next);
            next.task.run();
        }
    }

    public void clear() {
        tasks.clear();
    }

    private Task nextDue(double now) {
        Task next = null;
        for (Task t : tasks) {
            if (t.time <= now && (next == null || t.time < next.time)) {
                next = t;
            }
        }
        return next;
    }

    private class Task implements Handle {
        final double time;
        final Runnable task;

        Task(double time, Runnable task) {
            this.time = time;
            this.task = task;
        }

        @Override
        public void cancel() {
            tasks.remove(this);
        }
    }
}
