/*
 * Stand-in for Realm's io.realm.RealmQuery (no JVM build of Realm is served): filters the objects
 * of an in-memory store by reflection on their fields. Conditions are ANDed; or() starts another
 * alternative of the current group (AND binds tighter, as in Realm); "a.b" follows links, and a
 * condition on a path through a list holds when it holds for any item.
 */
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {

    private final RealmStore store;
    private final Realm realm;
    private final Supplier<List<E>> source;
    private final ArrayDeque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();

    RealmQuery(RealmStore store, Realm realm, Supplier<List<E>> source) {
        this.store = store;
        this.realm = realm;
        this.source = source;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static Predicate<Object> compile(List<List<Predicate<Object>>> group) {
        List<List<Predicate<Object>>> alternatives = new ArrayList<>();
        for (List<Predicate<Object>> terms : group) {
            alternatives.add(new ArrayList<>(terms));
        }
        return row -> {
            for (List<Predicate<Object>> terms : alternatives) {
                boolean all = true;
                for (Predicate<Object> term : terms) {
                    if (!term.test(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        };
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> any(String field, Predicate<Object> test) {
        return add(row -> {
            for (Object value : RealmStore.values(row, field)) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Boxed numbers of any type are compared by value here, so an int field can match a Float
     * argument. Realm instead checks the field's type against the query method and throws
     * IllegalArgumentException on a mismatch.
     */
    private static boolean sameNumber(Object value, Number expected) {
        if (expected == null || value == null) {
            return expected == value;
        }
        if (!(value instanceof Number)) {
            return false;
        }
        Number n = (Number) value;
        if (n instanceof Float || n instanceof Double || expected instanceof Float || expected instanceof Double) {
            return Double.compare(n.doubleValue(), expected.doubleValue()) == 0;
        }
        return n.longValue() == expected.longValue();
    }

    /**
     * A non-string field simply fails to match here instead of raising Realm's type-mismatch
     * error.
     */
    private static boolean sameString(Object value, String expected, Case casing) {
        if (expected == null || value == null) {
            return expected == value;
        }
        return value instanceof String && (casing == Case.INSENSITIVE
                ? ((String) value).equalsIgnoreCase(expected) : value.equals(expected));
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        return add(compile(groups.pop()));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return any(fieldName, v -> sameString(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return any(fieldName, v -> sameNumber(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Float value) {
        return any(fieldName, v -> !sameNumber(v, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, float value) {
        return any(fieldName, v -> v instanceof Number && ((Number) v).doubleValue() > value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, float value) {
        return any(fieldName, v -> v instanceof Number && ((Number) v).doubleValue() >= value);
    }

    /**
     * An empty values array matches nothing here, whereas Realm throws IllegalArgumentException
     * for a null or empty array.
     */
    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return any(fieldName, v -> {
            for (Integer expected : values) {
                if (sameNumber(v, expected)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * An empty array likewise matches nothing here instead of throwing.
     */
    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        return any(fieldName, v -> {
            for (String expected : values) {
                if (sameString(v, expected, casing)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return any(fieldName, v -> v instanceof String && value != null && (casing == Case.INSENSITIVE
                ? ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                : ((String) v).contains(value)));
    }

    /**
     * A byte[] field never counts as non-empty here, whereas Realm's isNotEmpty also accepts
     * binary fields.
     */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        return any(fieldName, v -> v instanceof String ? !((String) v).isEmpty()
                : v instanceof Collection && !((Collection<?>) v).isEmpty());
    }

    private Supplier<List<E>> matches() {
        Predicate<Object> condition = compile(groups.getLast());
        return () -> {
            List<E> result = new ArrayList<>();
            for (E row : source.get()) {
                if (condition.test(row)) {
                    result.add(row);
                }
            }
            return result;
        };
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, realm, matches(), false);
    }

    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(store, realm, matches(), true);
    }

    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        Supplier<List<E>> matches = matches();
        return new RealmResults<>(store, realm, () -> RealmStore.sorted(matches.get(), fieldName, sortOrder), true);
    }

    public E findFirst() {
        List<E> result = matches().get();
        return result.isEmpty() ? null : result.get(0);
    }

    public long count() {
        return matches().get().size();
    }

    public Number max(String fieldName) {
        return RealmStore.max(matches().get(), fieldName);
    }
}
