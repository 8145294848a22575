/*
 * Base for stages in a singly linked chain, each with an enabled flag and hooks to test, start and
 * stop a task.
 */
package app.pipeline;

import app.task.Task;

public abstract class PipelineStage {
    public boolean enabled;
    public PipelineStage next;

    public abstract boolean canHandle(Task task);

    public abstract void start(Task task);

    public abstract void stop(Task task);
}
