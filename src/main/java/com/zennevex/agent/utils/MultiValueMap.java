/*
 * Groups several values under one key, and the LinkedHashMap keeps the keys in insertion order.
 * Each key's values sit in an ArrayList in the order they were added, and null keys are ignored by
 * put.
 */
package com.zennevex.agent.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 实现一个Key对应多个Value的Map
 *
 * @param <K>
 * @param <V>
 */
public class MultiValueMap<K, V> {

    protected Map<K, List<V>> map = new LinkedHashMap<K, List<V>>();

    public void put(K key, V value) {
        if (key != null) {
            if (!map.containsKey(key)) {
                map.put(key, new ArrayList<V>(2));
            }
            map.get(key).add(value);
        }
    }

    /**
     * Removing a value leaves its key with a possibly empty list, so containsKey and size still
     * count that key.
     */
    public void removeValue(K key, V value) {
        if (key != null) {
            if (map.containsKey(key)) {
                map.get(key).remove(value);
            }
        }
    }

    public List<V> removeAll(K key) {
        return map.remove(key);
    }

    public void clear() {
        map.clear();
    }

    public Set<K> keys() {
        return map.keySet();
    }

    /**
     * Returns the stored list itself, so changes made to it change the map; an unknown key gives
     * null.
     */
    public List<V> get(K key) {
        return map.get(key);
    }

    public int size() {
        return map.size();
    }


    public boolean containsKey(K key) {
        return map.containsKey(key);
    }
}
