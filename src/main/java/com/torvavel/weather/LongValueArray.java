/*
 * Maps long keys to values with two parallel arrays kept sorted by key, so lookups are binary
 * searches. Removal marks a slot with the TOMBSTONE object and sets garbage, and compact later
 * squeezes those slots out. Index-based reads and size() compact first, so the indexes they use
 * refer to live entries only. put and insert reuse tombstones or compact before growing the
 * arrays.
 */
package com.torvavel.weather;

public class LongValueArray<E> implements Cloneable {
    // 标记已删除的值，压缩时才真正移除
    public static final Object TOMBSTONE = new Object();
    public boolean garbage = false;
    public long[] keys; // 键数组，用于存储键值
    public int size; // 数组中的元素数量
    public Object[] values; // 值数组，用于存储值

    public LongValueArray() {
        this(10);
    }

    /**
     * A capacity of 0 shares the empty arrays from ArrayUtils; any other value is passed through
     * ArrayUtils.idealSize, so the real length may differ from the request.
     */
    public LongValueArray(int initialCapacity) {
        if (initialCapacity == 0) {
            keys = ArrayUtils.EMPTY_LONGS;
            values = ArrayUtils.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayUtils.idealSize(initialCapacity);
            keys = new long[initialCapacity];
            values = new Object[initialCapacity];
        }
    }

    public void put(long key, E value) {
        int pos = size;
        // Fast path: a key larger than the last one is appended with no search or shift, e.g. keys
        // 3,7 then put(9) writes at index 2.
        if (pos == 0 || key > keys[pos - 1]) {
            // Compacting only when the arrays are full may free room so they need not grow; pos is
            // reread because compaction shrinks size.
            if (garbage && size >= keys.length) {
                compact();
                pos = size;
            }

            if (pos >= keys.length) {
                int n = ArrayUtils.idealSize(pos + 1);
                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);
                keys = nkeys;
                values = nvalues;
            }

            keys[pos] = key;
            values[pos] = value;
            size = pos + 1;
            return;
        }

        // A key equal to or below the last one goes through insert, which replaces it, reuses a
        // tombstone or shifts the tail.
        insert(key, value);
    }

    public void clear() {
        int n = size;
        // Nulls the value slots so they no longer hold references; keys are left in place since
        // size bounds every read.
        Object[] values = this.values;
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }
        size = 0;
        garbage = false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public LongValueArray<E> clone() {
        LongValueArray<E> clone = null;
        try {
            clone = (LongValueArray<E>) super.clone();
            // super.clone copies fields shallowly, so both arrays are cloned to keep the copy from
            // sharing storage; the value objects themselves are still shared.
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }

    public final void compact() {
        int n = size;
        long[] keys = this.keys;
        Object[] values = this.values;

        // o is the write position, and each live entry is moved down to it. For example, values
        // A,T,B with T a tombstone become A,B with size 2, and the vacated slot is nulled.
        int o = 0;
        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != TOMBSTONE) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }
                o++;
            }
        }
        garbage = false;
        size = o;
    }

    public E get(long key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public E get(long key, E valueIfKeyNotFound) {
        int index = ArrayUtils.binarySearch(keys, size, key);
        // Does not compact first: the search still finds a tombstoned slot, and that slot is
        // reported as missing.
        if (index < 0 || values[index] == TOMBSTONE) {
            return valueIfKeyNotFound;
        } else {
            return (E) values[index];
        }
    }

    /**
     * The result follows binarySearch: the index of a match, or a negative value whose complement
     * is the insertion point, as insert uses it.
     */
    public int indexOfKey(long key) {
        if (garbage) {
            compact();
        }

        return ArrayUtils.binarySearch(keys, size, key);
    }

    public long keyAt(int index) {
        if (garbage) {
            compact();
        }

        return keys[index];
    }

    public void insert(long key, E value) {
        int index = ArrayUtils.binarySearch(keys, size, key);
        if (index >= 0) {
            values[index] = value;
        } else {
            index = ~index;
            // A tombstone right at the insertion point can take the new key without shifting,
            // since the key still sorts between its neighbours there.
            if (index < size && values[index] == TOMBSTONE) {
                keys[index] = key;
                values[index] = value;
                return;
            } else if (garbage && size >= keys.length) {
                compact();

                index = ~ArrayUtils.binarySearch(keys, size, key);
            }

            if (size >= keys.length) {
                int n = ArrayUtils.idealSize(size + 1);
                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Shifts the tail one slot right to open index, e.g. inserting 4 into keys 2,5,8 gives
            // index 1 and moves 5 and 8 up.
            if (size - index != 0) {
                System.arraycopy(keys, index, keys, index + 1, size - index);
                System.arraycopy(values, index, values, index + 1, size - index);
            }

            keys[index] = key;
            values[index] = value;
            size++;
        }
    }

    /**
     * An unknown key is ignored; removal only marks the slot, so size stays the same until
     * compaction.
     */
    public void remove(long key) {
        int i = ArrayUtils.binarySearch(keys, size, key);

        if (i >= 0) {
            if (values[i] != TOMBSTONE) {
                values[i] = TOMBSTONE;
                garbage = true;
            }
        }
    }

    /**
     * index is a raw slot position, and no compaction runs first, unlike keyAt and valueAt.
     */
    public void removeAt(int index) {
        if (values[index] != TOMBSTONE) {
            values[index] = TOMBSTONE;
            garbage = true;
        }
    }

    public int size() {
        if (garbage) {
            compact();
        }

        return size;
    }

    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        if (garbage) {
            compact();
        }

        return (E) values[index];
    }

    @Override
    public String toString() {
        // size() compacts first, so the loop below sees only live entries; 28 characters per entry
        // only sets the builder's initial capacity.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            long key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // A map that contains itself prints a marker instead of recursing.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
