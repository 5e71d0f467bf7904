package com.dalvotix.scheduler.helpers;

import java.util.function.ToIntFunction;

public class CollectionUtils {
    /**
     * Searches an array sorted by the selected key. Returns the index of the element whose key
     * equals key, else -(insertion point) - 1, as java.util.Arrays.binarySearch does.
     */
    public static <T> int binarySearch(T[] array, int key, ToIntFunction<T> keySelector) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            int middleKey = keySelector.applyAsInt(array[middle]);
            if (middleKey < key)
                low = middle + 1;
            else if (middleKey > key)
                high = middle - 1;
            else
                return middle;
        }
        return -(low + 1);
    }
}
