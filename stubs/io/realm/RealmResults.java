// Stand-in for Realm Java (io.realm.RealmResults): the rows a query found in the in-memory store.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> rows);
    }

    public RealmResults<E> sort(String field, Sort order) {
        return new RealmResults<>(RealmQuery.sorted(rows, new String[]{field}, new Sort[]{order}));
    }

    public void deleteFromRealm(int location) {
        Realm.checkInTransaction();
        Realm.delete(rows.remove(location));
    }

    public boolean deleteAllFromRealm() {
        Realm.checkInTransaction();
        for (E row : rows) Realm.delete(row);
        boolean deleted = !rows.isEmpty();
        rows.clear();
        return deleted;
    }
}
