// Stand-in for Realm Java (io.realm.RealmModel): marks a class whose objects the store keeps.
package io.realm;

public interface RealmModel {
}
