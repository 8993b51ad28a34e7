/*
 * Runnable task that keeps a reference to its builder and answers createRequest with the dependent
 * held by that builder.
 */
package unnamed;

public class WrappedTask extends RunnableTask {
    public final TaskExecutor.Builder builder;

    public WrappedTask(final TaskExecutor.Builder builder, final Runnable runnable, final Object o){
        super(runnable, o);
        this.builder = builder;
    }

    @Override
    public Dependent createRequest() {
        // The dependent is looked up on the builder each time this is called, not stored in the
        // task.
        return TaskExecutor.Builder.getDependent(this.builder);

    }
}
