package app.tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Copies the input collection into a new list and returns it as a completed task. */
public final class CollectionCopier implements Continuation {
    public final Collection collection;

    public CollectionCopier(Collection collection) {
        this.collection = collection;
    }

    @Override
    public final Object then(Task allTasks) {
        List results = new ArrayList<>();
        results.addAll(this.collection);
        return Tasks.forResult(results);
    }
}
