// Stand-in for Realm Java (io.realm.RealmList): a to-many link of a model, kept as a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> {
}
