/*
 * Adds the java.util.Map interface to BaseArrayMap by handing the entry, key and value views to
 * one MapCollectionHelper. That helper is created on first use and reads the map's size and
 * backing array directly. Writes made through a view call back into this map's put, removeAt,
 * setValueAt and clear, so a view and the map always share one store.
 */
package com.torvavel.weather;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

// Map backed by BaseArrayMap, with lazily created collection views.
public class ExtendedArrayMap<K, V> extends BaseArrayMap<K, V> implements Map<K, V> {

    public ExtendedArrayMap() {
        super();
    }

    public ExtendedArrayMap(int capacity) {
        super(capacity);
    }

    public ExtendedArrayMap(BaseArrayMap map) {
        super(map);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        // All three views come from the same lazily built helper.
        return getCollections().getEntrySet();
    }

    @Override
    public Set<K> keySet() {
        return getCollections().getKeySet();
    }

    /**
     * Stays null until the first call to getCollections; after that the same helper instance is
     * reused.
     */
    public MapCollectionHelper<K, V> collections;

    public final MapCollectionHelper<K, V> getCollections() {
        if (collections == null) {
            collections = new MapCollectionHelper<K, V>() {
                @Override
                public void putEntry(K key, V value) {
                    ExtendedArrayMap.this.put(key, value);
                }

                @Override
                public int getSize() {
                    // Reads the size field directly, so view sizes follow every change to the map.
                    return ExtendedArrayMap.this.size;
                }

                @Override
                public Object getArrayElement(int index, int offset) {
                    // Two slots are kept per entry and offset picks a slot within the pair; for
                    // example, index 3 with offset 1 reads array[7].
                    return ExtendedArrayMap.this.array[(index << 1) + offset];
                }

                @Override
                public Map<K, V> getMap() {
                    return ExtendedArrayMap.this;
                }

                @Override
                public int indexOfKey(Object key) {
                    return ExtendedArrayMap.this.indexOfKey(key);
                }

                @Override
                public int indexOfValue(Object value) {
                    return ExtendedArrayMap.this.indexOfValue(value);
                }

                @Override
                public void clearMap() {
                    ExtendedArrayMap.this.clear();
                }

                @Override
                public void removeAt(int index) {
                    ExtendedArrayMap.this.removeAt(index);
                }

                @Override
                public V setValueAt(int index, V value) {
                    return ExtendedArrayMap.this.setValueAt(index, value);
                }
            };
        }
        return collections;
    }

    public boolean removeAllFrom(Collection<?> collection) {
        return MapCollectionHelper.removeAllHelper(this, collection);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Grows the storage once for the worst case, where every key is new, before the loop,
        // instead of growing during each put.
        ensureCapacity(size + map.size());
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection<V> values() {
        return getCollections().getValues();
    }

}
