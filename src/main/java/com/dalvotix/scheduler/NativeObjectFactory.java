package com.dalvotix.scheduler;

import com.dalvotix.scheduler.viewInfos.Recyclable;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Pools recycled instances by class and hands them out again.
 */
public class NativeObjectFactory {
    private static final HashMap<Class<?>, ArrayDeque<Recyclable>> pools = new HashMap<>();

    /**
     * Returns a pooled instance of the class with its recycled flag cleared, or a new one when the
     * pool is empty.
     */
    public static <T extends Recyclable> T createInstance(Class<T> type) throws ReflectiveOperationException {
        ArrayDeque<Recyclable> pool = pools.get(type);
        if (pool == null || pool.isEmpty())
            return type.getDeclaredConstructor().newInstance();
        T instance = type.cast(pool.pop());
        instance.setIsRecycled(false);
        return instance;
    }

    public static void recycleInstance(Recyclable instance) {
        pools.computeIfAbsent(instance.getClass(), key -> new ArrayDeque<>()).push(instance);
    }
}
