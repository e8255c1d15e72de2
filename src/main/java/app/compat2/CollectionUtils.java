/*
 * Builds small read-only maps, sets and lists, and creates hash maps and sets presized for an
 * expected count. The factory methods fill a collection from newMapWithCapacity or
 * newHashSetWithCapacity and wrap it with Collections.unmodifiable views, while zero or one
 * element uses the JDK's empty and singleton collections. Duplicate keys or items collapse as in
 * any map or set: the last value for a key wins, and a repeated set item counts once.
 */
package app.compat2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.collections.ExpectedSizeHashMap;
import app.collections.ExpectedSizeHashSet;

public final class CollectionUtils {

    public static <K, V> Map<K, V> mapOf3(final K key1, final V value1,
                                          final K key2, final V value2,
                                          final K key3, final V value3) {
        // Duplicate keys overwrite: if key1 equals key3, the result has two entries and holds
        // value3 for that key.
        final Map<K, V> map = newMapWithCapacity(3, false);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> mapOf6(final K key1, final V value1,
                                          final K key2, final V value2,
                                          final K key3, final V value3,
                                          final K key4, final V value4,
                                          final K key5, final V value5,
                                          final K key6, final V value6) {
        final Map<K, V> map = newMapWithCapacity(6, false);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
        map.put(key5, value5);
        map.put(key6, value6);
        return Collections.unmodifiableMap(map);
    }

    // The flag does not influence the created map.
    public static <K, V> Map<K, V> newMapWithCapacity(final int capacity, final boolean immutable) {
        // Above 256 entries a HashMap with load factor 1 is used; its resize threshold equals its
        // table size, which is at least capacity, so capacity entries fit without a resize.
        if (capacity <= 256) {
            return new ExpectedSizeHashMap<K, V>(capacity);
        } else {
            return new HashMap<K, V>(capacity, 1f);
        }
    }

    @Deprecated
    public static <T> Set<T> setOf3(final T item1, final T item2, final T item3) {
        final Set<T> set = newHashSetWithCapacity(3, false);
        set.add(item1);
        set.add(item2);
        set.add(item3);
        return Collections.unmodifiableSet(set);
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    public static <T> Set<T> setOf(final T... items) {
        // Zero and one items map to the JDK's empty and singleton sets, which are immutable; two
        // to four items are added one by one, and larger counts go through Collections.addAll.
        switch (items.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(items[0]);
            case 2: {
                final Set<T> set = newHashSetWithCapacity(2, false);
                set.add(items[0]);
                set.add(items[1]);
                return Collections.unmodifiableSet(set);
            }
            case 3:
                return setOf3(items[0], items[1], items[2]);
            case 4: {
                final Set<T> set = newHashSetWithCapacity(4, false);
                set.add(items[0]);
                set.add(items[1]);
                set.add(items[2]);
                set.add(items[3]);
                return Collections.unmodifiableSet(set);
            }
            default: {
                final Set<T> set = newHashSetWithCapacity(items.length, false);
                Collections.addAll(set, items);
                return Collections.unmodifiableSet(set);
            }
        }
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    public static <T> List<T> listOf(final T... items) {
        switch (items.length) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(items[0]);
            default:
                // Arrays.asList wraps the given array without copying, so later writes to that
                // array show through the unmodifiable list.
                return Collections.unmodifiableList(Arrays.asList(items));
        }
    }

    public static <K, V> Map<K, V> mapFromArrays(final K[] keys, final V[] values) {
        // Keys and values pair up by index; lengths 2 and 3 throw an IllegalArgumentException
        // whose message ends in 2 != 3.
        if (keys.length != values.length) {
            throw new IllegalArgumentException("Key and values array lengths not equal: "
                + keys.length + " != " + values.length + "");
        }

        switch (keys.length) {
            case 0:
                return Collections.emptyMap();
            case 1:
                return Collections.singletonMap(keys[0], values[0]);
            default:
                final Map<K, V> map = newMapWithCapacity(keys.length, false);
                for (int i = 0; i < keys.length; i++) {
                    map.put(keys[i], values[i]);
                }
                return Collections.unmodifiableMap(map);
        }
    }

    @Deprecated
    public static <T> List<T> singletonListOf(final T item) {
        return Collections.singletonList(item);
    }

    public static Set newHashSetWithCapacity(final int capacity,
                                             final boolean immutable) {
        // The immutable flag lowers the presized limit to 128 and keeps the default 0.75 load
        // factor above it; for capacity 200 it yields a HashSet, while a mutable request of 200
        // gets an ExpectedSizeHashSet.
        if (capacity <= (immutable ? 128 : 256)) {
            return new ExpectedSizeHashSet(capacity);
        } else {
            float loadFactor = immutable ? 0.75f : 1f;
            return new HashSet(capacity, loadFactor);
        }
    }
}
