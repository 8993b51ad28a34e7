/*
 * Its execute step takes the runner from its callback owner and passes that runner to the runner's
 * own callback.
 */
package unnamed;

public class ForwardTask extends BaseTask {

    public final TaskRunner.Callback owner;
    public ForwardTask(TaskRunner.Callback owner, String name, Object... tags) {
        super(name, tags);
        this.owner = owner;
    }

    @Override
    public void execute() {
        TaskRunner runner = owner.runner;
        runner.callback.handle(runner);
    }
}
