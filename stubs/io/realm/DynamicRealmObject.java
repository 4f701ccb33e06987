// Stand-in for Realm Java (io.realm.DynamicRealmObject): one stored object, its fields set by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {
    private final Map<String, Object> values = new HashMap<>();

    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }
}
