// Stand-in for Realm Java (io.realm.DynamicRealm): a store seen through its schema, as a migration gets it.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
