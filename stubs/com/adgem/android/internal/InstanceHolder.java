// Stand-in for the AdGem SDK's InstanceHolder: a lazily created, process-wide instance built from the first argument passed to get(); only the members this app calls.
package com.adgem.android.internal;

import java.util.function.Function;

public final class InstanceHolder<T, A> {
    private final Function<A, T> creator;
    private volatile T instance;

    public InstanceHolder(Function<A, T> creator) {
        this.creator = creator;
    }

    public T get(A argument) {
        T value = instance;
        if (value == null) {
            synchronized (this) {
                value = instance;
                if (value == null) {
                    value = creator.apply(argument);
                    instance = value;
                }
            }
        }
        return value;
    }
}
