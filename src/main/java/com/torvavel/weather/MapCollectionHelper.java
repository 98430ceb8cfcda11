/*
 * A map supplies the abstract hooks, which read and change its entries by position, and gets back
 * live Set and Collection views built on those hooks. All three views share ArrayIterator, which
 * walks positions 0 to getSize()-1, and clear on any view clears the map. Removals that are not
 * overridden here fall back to AbstractCollection, which finds the element with the iterator and
 * removes it through ArrayIterator.remove, so they also reach removeAt.
 */
package com.torvavel.weather;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

/**
 * Entry, key and value views of an array-backed map. The map supplies the hooks; changes made
 * through the views write through to it.
 */
public abstract class MapCollectionHelper<K, V> {

    public abstract void putEntry(K key, V value);

    public abstract int getSize();

    /**
     * offset 0 reads the key of entry index, offset 1 its value.
     */
    public abstract Object getArrayElement(int index, int offset);

    public abstract Map<K, V> getMap();

    public abstract int indexOfKey(Object key);

    public abstract int indexOfValue(Object value);

    public abstract void clearMap();

    public abstract void removeAt(int index);

    public abstract V setValueAt(int index, V value);

    /**
     * Returns true when the size of the map changed. Absent keys and repeated keys are harmless:
     * removing {a, a, x} from {a, b, c} removes one entry and returns true.
     */
    public static <K, V> boolean removeAllHelper(Map<K, V> map, Collection<?> collection) {
        int oldSize = map.size();
        for (Object key : collection) {
            map.remove(key);
        }
        return oldSize != map.size();
    }

    public Set<Map.Entry<K, V>> getEntrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new ArrayIterator<Map.Entry<K, V>>() {
                    @Override
                    public Map.Entry<K, V> element(final int index) {
                        // The entry keeps its index rather than a copy of the key and value, so
                        // getKey and getValue read whatever sits at that index at the time they
                        // are called.
                        return new Map.Entry<K, V>() {
                            @SuppressWarnings("unchecked")
                            @Override
                            public K getKey() {
                                return (K) getArrayElement(index, 0);
                            }

                            @SuppressWarnings("unchecked")
                            @Override
                            public V getValue() {
                                return (V) getArrayElement(index, 1);
                            }

                            @Override
                            public V setValue(V value) {
                                // Writes through to the map at this index.
                                return setValueAt(index, value);
                            }

                            @Override
                            public boolean equals(Object o) {
                                return o instanceof Map.Entry
                                        && Objects.equals(getKey(), ((Map.Entry<?, ?>) o).getKey())
                                        && Objects.equals(getValue(), ((Map.Entry<?, ?>) o).getValue());
                            }

                            @Override
                            public int hashCode() {
                                // Key hash XOR value hash, as Map.Entry requires, so these entries
                                // compare equal to, and hash like, the entries of any Map.
                                return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
                            }
                        };
                    }
                };
            }

            @Override
            public int size() {
                return getSize();
            }

            @Override
            public boolean add(Map.Entry<K, V> entry) {
                // Returns true only when the size grew. Replacing the value of a key that is
                // already present changes the map but returns false.
                int oldSize = getSize();
                putEntry(entry.getKey(), entry.getValue());
                return oldSize != getSize();
            }

            @Override
            public boolean contains(Object o) {
                if (!(o instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                int index = indexOfKey(entry.getKey());
                // An entry is contained only when its key is present and the stored value equals
                // its value; Objects.equals lets null values match.
                return index >= 0 && Objects.equals(getArrayElement(index, 1), entry.getValue());
            }

            @Override
            public void clear() {
                clearMap();
            }
        };
    }

    public Set<K> getKeySet() {
        return new AbstractSet<K>() {
            @SuppressWarnings("unchecked")
            @Override
            public Iterator<K> iterator() {
                return new ArrayIterator<K>() {
                    @Override
                    public K element(int index) {
                        return (K) getArrayElement(index, 0);
                    }
                };
            }

            @Override
            public int size() {
                return getSize();
            }

            @Override
            public boolean contains(Object o) {
                return indexOfKey(o) >= 0;
            }

            @Override
            public boolean remove(Object o) {
                // Overridden to go straight from the key to its index instead of walking the
                // iterator.
                int index = indexOfKey(o);
                if (index < 0) {
                    return false;
                }
                removeAt(index);
                return true;
            }

            @Override
            public void clear() {
                clearMap();
            }
        };
    }

    public Collection<V> getValues() {
        return new AbstractCollection<V>() {
            @SuppressWarnings("unchecked")
            @Override
            public Iterator<V> iterator() {
                return new ArrayIterator<V>() {
                    @Override
                    public V element(int index) {
                        return (V) getArrayElement(index, 1);
                    }
                };
            }

            @Override
            public int size() {
                return getSize();
            }

            @Override
            public boolean contains(Object o) {
                // Found through indexOfValue. The values view has no remove override, so removing
                // a value walks the iterator and removes the first equal value.
                return indexOfValue(o) >= 0;
            }

            @Override
            public void clear() {
                clearMap();
            }
        };
    }

    /**
     * Walks the entries by index; remove() takes out the last returned entry.
     */
    public abstract class ArrayIterator<T> implements Iterator<T> {
        /**
         * The position that next() will read; after next() it is one past the entry just returned.
         */
        public int index = 0;
        /**
         * Set by next() and cleared by remove(), so calling remove twice in a row, or before any
         * next(), throws IllegalStateException.
         */
        public boolean canRemove = false;

        public abstract T element(int index);

        @Override
        public boolean hasNext() {
            return index < getSize();
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            canRemove = true;
            return element(index++);
        }

        @Override
        public void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            canRemove = false;
            // For example, after next() returned position 2, index is 3; remove deletes position 2
            // and leaves index at 2. next() then reads position 2 again, which holds the following
            // entry when removeAt closes the gap.
            removeAt(--index);
        }
    }
}
