/*
 * Small map over one Object array with keys and values interleaved. put appends or overwrites in
 * place, removeAt shifts the later pairs down, and size counts pairs, not slots. Lookups compare
 * with Objects.equals, so a null key or value works like any other and every lookup is a linear
 * scan.
 */
package com.torvavel.weather;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * A map kept in one array: the key of entry i is at array[2i], its value at array[2i+1]. Entries
 * stay in insertion order; lookups scan the keys, which suits small maps.
 */
public class BaseArrayMap<K, V> {
    /**
     * Slots from 2*size on are null; array.length is always even because every allocation doubles
     * a pair count.
     */
    public Object[] array;
    public int size;

    public BaseArrayMap() {
        this(0);
    }

    public BaseArrayMap(int capacity) {
        array = new Object[capacity << 1];
    }

    public BaseArrayMap(BaseArrayMap<K, V> map) {
        this(map == null ? 0 : map.size);
        if (map != null) {
            // Copies only the live pairs, so the new array is exactly full and its next put grows
            // it.
            System.arraycopy(map.array, 0, array, 0, map.size << 1);
            size = map.size;
        }
    }

    public void ensureCapacity(int minimumCapacity) {
        // Never shrinks; minimumCapacity counts pairs, not slots.
        if (array.length < minimumCapacity << 1) {
            array = Arrays.copyOf(array, minimumCapacity << 1);
        }
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(key, array[i << 1])) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(value, array[(i << 1) + 1])) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) array[index << 1];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) array[(index << 1) + 1];
    }

    public V setValueAt(int index, V value) {
        V old = valueAt(index);
        array[(index << 1) + 1] = value;
        return old;
    }

    public V removeAt(int index) {
        V old = valueAt(index);
        // Example: with size 3, removing index 0 moves pairs 1–2 into slots 0–3, then slots 4–5
        // are nulled so no stale references stay.
        System.arraycopy(array, (index + 1) << 1, array, index << 1, (size - index - 1) << 1);
        size--;
        array[size << 1] = null;
        array[(size << 1) + 1] = null;
        return old;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public V get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? valueAt(index) : null;
    }

    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        // Grows only when every slot is used: to 4 pairs while size is below 4, otherwise double,
        // e.g. 4 → 8 → 16.
        if (size << 1 == array.length) {
            ensureCapacity(size < 4 ? 4 : size * 2);
        }
        array[size << 1] = key;
        array[(size << 1) + 1] = value;
        size++;
        return null;
    }

    public V remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public void clear() {
        // Nulls only the used slots and keeps the array's length for reuse.
        Arrays.fill(array, 0, size << 1, null);
        size = 0;
    }

    /**
     * Equal to any Map with the same entries, as the Map contract asks.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Map)) {
            return false;
        }
        Map<?, ?> map = (Map<?, ?>) object;
        if (size != map.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            Object key = keyAt(i);
            Object value = valueAt(i);
            // The containsKey check tells a null value apart from a key the other map lacks, since
            // get returns null for both.
            if (!Objects.equals(value, map.get(key)) || (value == null && !map.containsKey(key))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < size; i++) {
            // Sum of key hash XOR value hash per entry, the java.util.Map formula, so entry order
            // doesn't matter and it agrees with equal Maps.
            result += Objects.hashCode(keyAt(i)) ^ Objects.hashCode(valueAt(i));
        }
        return result;
    }
}
