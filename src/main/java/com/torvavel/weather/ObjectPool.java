/*
 * Fixed-capacity LIFO pool backed by an array stack. release pushes an object onto the stack, and
 * acquire pops the most recently released one or returns null when the pool is empty.
 */
package com.torvavel.weather;

public class ObjectPool<T> implements Pool<T> {

    public final Object[] items;

    /**
     * Number currently in the pool.
     */
    public int size;

    public ObjectPool(int max) {

        if (max <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }

        items = new Object[max];
    }

    @Override
    public boolean release(T object) {

        if (size < items.length) {
            items[size] = object;
            size++;
            return true;
        } else {
            return false;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T acquire() {

        T result = null;

        if (size > 0) {
            size--;
            result = (T) items[size];
            // Clearing the slot drops the pool's reference, so the array does not keep the
            // acquired object alive.
            items[size] = null;
        }

        return result;
    }

    @Override
    public void releaseAll(T[] objects, int length) {

        if (length > objects.length) {
            length = objects.length;
        }

        for (int i = 0; i < length; i++) {

            T element = objects[i];

            // Items beyond capacity are dropped silently: with capacity 4, 3 items held and length
            // 3, only the first is stored.
            if (size < items.length) {
                items[size] = element;
                size++;
            }
        }
    }
}
