/*
 * Pairs a priority fixed at construction with an execute that does nothing, so a task using it
 * runs no follow-up step.
 */
package app.task;

/**
 * A TaskAction with a fixed priority.
 */
public final class FixedPriorityAction implements TaskAction {

    public final int priority;

    public FixedPriorityAction(int priority) {
        this.priority = priority;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void execute() {
        // nothing
    }
}
