// Stand-in for the AdGem SDK's CachedValue (imported by this tree as common.CachedValue): a value computed once from the first argument passed to get() and kept; only the members this app calls.
package common;

import java.util.function.Function;

public final class CachedValue<T, C> {
    private final Function<C, T> loader;
    private volatile T value;

    public CachedValue(Function<C, T> loader) {
        this.loader = loader;
    }

    public T get(C argument) {
        T current = value;
        if (current == null) {
            synchronized (this) {
                current = value;
                if (current == null) {
                    current = loader.apply(argument);
                    value = current;
                }
            }
        }
        return current;
    }
}
