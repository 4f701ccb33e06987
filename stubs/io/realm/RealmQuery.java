// Stand-in for Realm Java (io.realm.RealmQuery): conditions over the rows of the in-memory store.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E extends RealmModel> {
    private final Supplier<List<E>> source;
    /** Each group is an OR of AND-lists of conditions; beginGroup opens a nested one. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();

    RealmQuery(Supplier<List<E>> source) {
        this.source = source;
        groups.push(newGroup());
    }

    public RealmQuery<E> equalTo(String field, String value) { return condition(field, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String field, Integer value) { return condition(field, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String field, Double value) { return condition(field, v -> same(v, value)); }
    public RealmQuery<E> notEqualTo(String field, String value) { return condition(field, v -> !same(v, value)); }
    public RealmQuery<E> notEqualTo(String field, Integer value) { return condition(field, v -> !same(v, value)); }
    public RealmQuery<E> in(String field, String[] values) { return condition(field, v -> Arrays.stream(values).anyMatch(x -> same(v, x))); }
    public RealmQuery<E> in(String field, Integer[] values) { return condition(field, v -> Arrays.stream(values).anyMatch(x -> same(v, x))); }
    public RealmQuery<E> between(String field, int from, int to) { return condition(field, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0); }
    public RealmQuery<E> between(String field, double from, double to) { return condition(field, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0); }
    public RealmQuery<E> greaterThan(String field, int value) { return condition(field, v -> v != null && compare(v, value) > 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, int value) { return condition(field, v -> v != null && compare(v, value) >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, double value) { return condition(field, v -> v != null && compare(v, value) >= 0); }
    public RealmQuery<E> lessThan(String field, int value) { return condition(field, v -> v != null && compare(v, value) < 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, int value) { return condition(field, v -> v != null && compare(v, value) <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, double value) { return condition(field, v -> v != null && compare(v, value) <= 0); }
    public RealmQuery<E> isNull(String field) { return condition(field, v -> v == null); }
    public RealmQuery<E> isNotNull(String field) { return condition(field, v -> v != null); }
    public RealmQuery<E> isEmpty(String field) { return condition(field, RealmQuery::empty); }
    public RealmQuery<E> isNotEmpty(String field) { return condition(field, v -> !empty(v)); }
    public RealmQuery<E> contains(String field, String value) { return contains(field, value, Case.SENSITIVE); }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return condition(field, v -> v instanceof String && (casing == Case.INSENSITIVE
                ? ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)) : ((String) v).contains(value)));
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) throw new UnsupportedOperationException("endGroup() called without a matching beginGroup().");
        List<List<Predicate<Object>>> group = groups.pop();
        return add(row -> matches(group, row));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmResults<E> findAll() {
        if (groups.size() != 1) throw new UnsupportedOperationException("Missing one or more endGroups.");
        List<E> rows = new ArrayList<>();
        for (E row : source.get()) if (matches(groups.peek(), row)) rows.add(row);
        return new RealmResults<>(rows);
    }

    public RealmResults<E> findAllSorted(String field, Sort order) {
        return new RealmResults<>(sorted(findAll(), new String[]{field}, new Sort[]{order}));
    }

    public RealmResults<E> findAllSorted(String field1, Sort order1, String field2, Sort order2) {
        return new RealmResults<>(sorted(findAll(), new String[]{field1, field2}, new Sort[]{order1, order2}));
    }

    public E findFirst() {
        RealmResults<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return findAll().size();
    }

    static <T> List<T> sorted(List<T> rows, String[] fields, Sort[] orders) {
        Comparator<T> order = (a, b) -> 0;
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            int sign = orders[i] == Sort.DESCENDING ? -1 : 1;
            order = order.thenComparing((a, b) -> sign * compare(Realm.value(a, field), Realm.value(b, field)));
        }
        List<T> out = new ArrayList<>(rows);
        out.sort(order);
        return out;
    }

    /** Orders numbers by value and other values naturally; null comes first. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == b ? 0 : a == null ? -1 : 1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static boolean same(Object a, Object b) {
        return a == null || b == null ? a == b : compare(a, b) == 0;
    }

    private static boolean empty(Object v) {
        return v instanceof String ? ((String) v).isEmpty() : v instanceof List && ((List<?>) v).isEmpty();
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object row) {
        return group.stream().anyMatch(all -> all.stream().allMatch(p -> p.test(row)));
    }

    /** A condition on a field path ("a.b"); through a link list it holds if any element meets it. */
    private RealmQuery<E> condition(String path, Predicate<Object> test) {
        return add(row -> {
            List<Object> values = Collections.singletonList(row);
            for (String name : path.split("\\.")) {
                List<Object> next = new ArrayList<>();
                for (Object v : values) {
                    if (v instanceof RealmList) {
                        for (Object item : (List<?>) v) if (item != null) next.add(Realm.value(item, name));
                    } else if (v != null) {
                        next.add(Realm.value(v, name));
                    }
                }
                values = next;
            }
            return values.stream().anyMatch(test);
        });
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }
}
