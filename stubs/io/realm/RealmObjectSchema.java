// Stand-in for Realm Java (io.realm.RealmObjectSchema): the fields of one class and their attributes.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    private final Map<String, Set<FieldAttribute>> fields = new LinkedHashMap<>();
    private final List<DynamicRealmObject> objects = new ArrayList<>();

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fields.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists: " + fieldName);
        Set<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        set.addAll(Arrays.asList(attributes));
        if (fieldType.isPrimitive()) set.add(FieldAttribute.REQUIRED);
        fields.put(fieldName, set);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, Object.class);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, List.class);
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public boolean hasPrimaryKey() {
        return fields.values().stream().anyMatch(a -> a.contains(FieldAttribute.PRIMARY_KEY));
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        if (hasPrimaryKey()) throw new IllegalStateException("A primary key is already defined");
        attributes(fieldName).addAll(EnumSet.of(FieldAttribute.PRIMARY_KEY, FieldAttribute.INDEXED));
        return this;
    }

    public boolean isRequired(String fieldName) {
        return attributes(fieldName).contains(FieldAttribute.REQUIRED);
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        if (required) attributes(fieldName).add(FieldAttribute.REQUIRED);
        else attributes(fieldName).remove(FieldAttribute.REQUIRED);
        return this;
    }

    public boolean hasIndex(String fieldName) {
        return attributes(fieldName).contains(FieldAttribute.INDEXED);
    }

    public RealmObjectSchema addIndex(String fieldName) {
        attributes(fieldName).add(FieldAttribute.INDEXED);
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject object : objects) function.apply(object);
        return this;
    }

    private Set<FieldAttribute> attributes(String fieldName) {
        Set<FieldAttribute> attributes = fields.get(fieldName);
        if (attributes == null) throw new IllegalArgumentException("Field name doesn't exist on object: " + fieldName);
        return attributes;
    }
}
