/*
 * Supplies a priority and an execute step, which TimedTask runs after its task.
 */
package app.task;

public interface TaskAction {

    int getPriority();

    void execute();
}
