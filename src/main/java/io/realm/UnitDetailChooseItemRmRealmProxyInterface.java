/*
 * Declares getter and setter pairs for five persisted fields; bj implements them against a table
 * row, and its copy methods call them through casts to this type.
 */
package io.realm;

import com.zennevex.agent.dao.StringRm;

public interface UnitDetailChooseItemRmRealmProxyInterface {
   public int realmGet$uuid();
   public void realmSet$uuid(int value);
   public RealmList<StringRm> realmGet$value();
   public void realmSet$value(RealmList<StringRm> value);
   public int realmGet$unitType();
   public void realmSet$unitType(int value);
   public int realmGet$uid();
   public void realmSet$uid(int value);
   public int realmGet$rootUuid();
   public void realmSet$rootUuid(int value);
}
