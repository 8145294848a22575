package app.task;

/**
 * A unit of work handed along a chain of pipeline stages.
 */
public interface Task {
}
