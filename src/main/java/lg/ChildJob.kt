package lg

/**
 * A job that is notified when its parent job is cancelled.
 */
@InternalCoroutinesApi
@Deprecated(message = "This is internal API and may be removed in the future releases", level = DeprecationLevel.ERROR)
public interface ChildJob : Job {
    /**
     * Receives the cancelled parent job so this child can react to it.
     */
    @InternalCoroutinesApi
    public fun parentCancelled(parentJob: ParentJob)
}
