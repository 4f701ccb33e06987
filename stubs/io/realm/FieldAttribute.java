// Stand-in for Realm Java (io.realm.FieldAttribute): attributes a migration gives a field.
package io.realm;

public enum FieldAttribute {
    INDEXED, REQUIRED, PRIMARY_KEY
}
