/*
 * Binds the UnitDetailReturnItemRm model to a three-column table holding key, value and uuid. A
 * nested column-info class records where each column sits. The proxy's accessors use those
 * positions to read and write the row held by its ProxyState, which is created lazily on first
 * use. Static helpers create or look up the schema and table, and check an existing table's
 * columns before use. Other static helpers copy an object into a Realm and make detached copies,
 * each keeping a cache map so one source yields one result. Equality and hashing rest on the
 * realm's f() string, the table name and the row index.
 */
package io.realm;

import com.zennevex.agent.dao.UnitDetailReturnItemRm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every accessor checks proxyState == null first, because accessor calls made from the
 * UnitDetailReturnItemRm constructor run before this class's constructor body.
 */
public class UnitDetailReturnItemRmRealmProxy extends UnitDetailReturnItemRm
        implements RealmObjectProxy, UnitDetailReturnItemRmRealmProxyInterface {

    /**
     * Holds the column positions of key, value and uuid for one table, and hands out copies
     * through copy(), b() and clone().
     */
    static final class UnitDetailReturnItemRmColumnInfo extends ColumnInfo implements Cloneable {

        public long keyIndex;
        public long valueIndex;
        public long uuidIndex;

        /**
         * Looks up each column by name through a(...). Each position is stored both in its own
         * field and in a name-to-position map, which a(indicesMap) passes to the base class; the
         * map is sized for exactly three entries.
         */
        UnitDetailReturnItemRmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.keyIndex = a(path, table, "UnitDetailReturnItemRm", "key");
            indicesMap.put("key", this.keyIndex);
            this.valueIndex = a(path, table, "UnitDetailReturnItemRm", "value");
            indicesMap.put("value", this.valueIndex);
            this.uuidIndex = a(path, table, "UnitDetailReturnItemRm", "uuid");
            indicesMap.put("uuid", this.uuidIndex);
            a(indicesMap);
        }

        /**
         * Overwrites all three positions and the base map from another instance; any other
         * ColumnInfo subclass fails with ClassCastException at the cast.
         */
        @Override
        public final void a(ColumnInfo b_) {
            final UnitDetailReturnItemRmColumnInfo src = (UnitDetailReturnItemRmColumnInfo) b_;
            this.keyIndex = src.keyIndex;
            this.valueIndex = src.valueIndex;
            this.uuidIndex = src.uuidIndex;
            a(src.c());
        }

        @Override
        public ColumnInfo b() {
            return copy();
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * return copy of this object.
         */
        public final UnitDetailReturnItemRmColumnInfo copy() {
            // Calls the base class's b(), not the override above, so b() and copy() do not recurse
            // into each other.
            return (UnitDetailReturnItemRmColumnInfo) super.b();
        }
    }

    /**
     * Same order in which createTable adds the columns; the list is unmodifiable, so any add or
     * remove throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("key");
        fieldNames.add("value");
        fieldNames.add("uuid");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private UnitDetailReturnItemRmColumnInfo columnInfo;
    /**
     * hashCode and equals use this directly without the null check the accessors make, so they
     * rely on the constructor having set it.
     */
    private ProxyState<UnitDetailReturnItemRm> proxyState;

    /**
     * proxyState.h() runs exactly once per instance, after any initialization triggered earlier by
     * the superclass constructor.
     */
    UnitDetailReturnItemRmRealmProxy() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.h();
    }

    /**
     * The context from BaseRealm.h must be non-null here, or context.c() throws
     * NullPointerException. The column info and four further context values are copied into the
     * new ProxyState before any row is touched.
     */
    private void initialize() {
        final BaseRealm.b context = BaseRealm.h.get();
        this.columnInfo = (UnitDetailReturnItemRmColumnInfo) context.c();
        this.proxyState = new ProxyState<UnitDetailReturnItemRm>(UnitDetailReturnItemRm.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Like every getter, calls proxyState.a().e() before reading the row.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$key() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.keyIndex);
    }

    /**
     * Two paths. When proxyState.g() is true, the write goes through the row's table with a
     * trailing true flag, and it is skipped entirely unless proxyState.c() is also true. Otherwise
     * proxyState.a().e() runs first and the row is written directly. On both paths a null value
     * takes a separate null call instead of the string write.
     */
    @Override
    public void realmSet$key(String value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.keyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.keyIndex, row.getIndex(), value, true);
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.keyIndex);
                return;
            }
            proxyState.b().setString(columnInfo.keyIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$value() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.valueIndex);
    }

    /**
     * Mirrors realmSet$key on the value column; keep the branches of both setters alike when
     * changing either one.
     */
    @Override
    public void realmSet$value(String value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.valueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.valueIndex, row.getIndex(), value, true);
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.valueIndex);
                return;
            }
            proxyState.b().setString(columnInfo.valueIndex, value);
        }
    }

    /**
     * The column is read as a long and narrowed by the cast, keeping only the low 32 bits: a
     * stored 4294967297 reads back as 1.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$uuid() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.uuidIndex);
    }

    /**
     * Has no null branch because an int cannot be null; on the direct path the int widens to long
     * for setLong.
     */
    @Override
    public void realmSet$uuid(int value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.getTable().a(columnInfo.uuidIndex, row.getIndex(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.uuidIndex, value);
        }
    }

    /**
     * Adds the class only when the schema lacks it; an existing class is returned without its
     * properties being compared. uuid differs from key and value in type and in the last Property
     * flag.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("UnitDetailReturnItemRm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("UnitDetailReturnItemRm");
            realmObjectSchema.a(new Property("key", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("value", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("uuid", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        return realmSchema.a("UnitDetailReturnItemRm");
    }

    /**
     * Creates the table only when it is absent: key and value are added with flag true and uuid
     * with false. An existing table is returned unchanged.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_UnitDetailReturnItemRm")) {
            Table table = sharedRealm.b("class_UnitDetailReturnItemRm");
            table.a(RealmFieldType.STRING, "key", true);
            table.a(RealmFieldType.STRING, "value", true);
            table.a(RealmFieldType.INTEGER, "uuid", false);
            table.b("");
            return table;
        }
        return sharedRealm.b("class_UnitDetailReturnItemRm");
    }

    /**
     * Throws RealmMigrationNeededException on the first mismatch. Order: the table must exist, the
     * column count is checked, then each field's presence, type and table.b test. With
     * allowExtraColumns, four columns only log a warning. Three columns named key, value and id
     * pass the count but fail on uuid.
     */
    public static UnitDetailReturnItemRmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_UnitDetailReturnItemRm")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'UnitDetailReturnItemRm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_UnitDetailReturnItemRm");
        final long columnCount = table.c();
        if (columnCount != 3) {
            if (columnCount < 3) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.b("Field count is more than expected - expected 3 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.e(i), table.f(i));
        }

        final UnitDetailReturnItemRmColumnInfo columnInfo = new UnitDetailReturnItemRmColumnInfo(sharedRealm.i(), table);

        if (!columnTypes.containsKey("key")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'key' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("key") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'key' in existing Realm file.");
        }
        // key and value must pass table.b at their positions, while uuid below must fail it. This
        // matches the true and false flags createTable gives these columns.
        if (!table.b(columnInfo.keyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'key' is required. Either set @Required to field 'key' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("value")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'value' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("value") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'value' in existing Realm file.");
        }
        if (!table.b(columnInfo.valueIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'value' is required. Either set @Required to field 'value' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("uuid")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'uuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uuid") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'uuid' in existing Realm file.");
        }
        if (table.b(columnInfo.uuidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'uuid' does support null values in the existing Realm file. Use corresponding boxed type for field 'uuid' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * The same literal appears in createTable and validateTable; change all three together.
     */
    public static String getTableName() {
        return "class_UnitDetailReturnItemRm";
    }

    /**
     * A managed object whose realm's c differs from realm.c throws IllegalArgumentException. One
     * whose realm's f() equals realm.f() comes back unchanged. All other objects go to the cache,
     * so a source seen before returns its earlier result.
     */
    public static UnitDetailReturnItemRm copyOrUpdate(Realm realm, UnitDetailReturnItemRm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().a() != null && proxy.b().a().c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (proxy.b().a() != null && proxy.b().a().f().equals(realm.f())) {
                return object;
            }
        }
        final BaseRealm.b objectContext = BaseRealm.h.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UnitDetailReturnItemRm) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static UnitDetailReturnItemRm copy(Realm realm, UnitDetailReturnItemRm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UnitDetailReturnItemRm) cachedRealmObject;
        } else {
            UnitDetailReturnItemRm realmObject = realm.a(UnitDetailReturnItemRm.class, false, Collections.<String>emptyList());
            // Cached before the fields are filled, so a later copy with this cache and source
            // returns this object instead of making a second one.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((UnitDetailReturnItemRmRealmProxyInterface) realmObject).realmSet$key(((UnitDetailReturnItemRmRealmProxyInterface) newObject).realmGet$key());

            ((UnitDetailReturnItemRmRealmProxyInterface) realmObject).realmSet$value(((UnitDetailReturnItemRmRealmProxyInterface) newObject).realmGet$value());

            ((UnitDetailReturnItemRmRealmProxyInterface) realmObject).realmSet$uuid(((UnitDetailReturnItemRmRealmProxyInterface) newObject).realmGet$uuid());

            return realmObject;
        }
    }

    /**
     * With maxDepth 1, a call at depth 2 returns null. A copy cached at depth 1 comes back
     * untouched when reached again at depth 1, but is refilled and its depth set to 0 when reached
     * at depth 0.
     */
    public static UnitDetailReturnItemRm createDetachedCopy(UnitDetailReturnItemRm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UnitDetailReturnItemRm standaloneObject;
        if (cachedObject != null) {
            // Reuse the cached object, refilling it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (UnitDetailReturnItemRm) cachedObject.b;
            } else {
                standaloneObject = (UnitDetailReturnItemRm) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // A plain UnitDetailReturnItemRm is written through the accessor interface, so that
            // class must implement UnitDetailReturnItemRmRealmProxyInterface.
            standaloneObject = new UnitDetailReturnItemRm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        ((UnitDetailReturnItemRmRealmProxyInterface) standaloneObject).realmSet$key(((UnitDetailReturnItemRmRealmProxyInterface) realmObject).realmGet$key());

        ((UnitDetailReturnItemRmRealmProxyInterface) standaloneObject).realmSet$value(((UnitDetailReturnItemRmRealmProxyInterface) realmObject).realmGet$value());

        ((UnitDetailReturnItemRmRealmProxyInterface) standaloneObject).realmSet$uuid(((UnitDetailReturnItemRmRealmProxyInterface) realmObject).realmGet$uuid());

        return standaloneObject;
    }

    @Override
    public String toString() {
        // Reads no field when RealmObject.a(this) is false. For key k, a null value and uuid 7 the
        // result is UnitDetailReturnItemRm = [{key:k},{value:null},{uuid:7}].
        if (!RealmObject.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UnitDetailReturnItemRm = [");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(realmGet$value() != null ? realmGet$value() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the field as it is, without the lazy initialization the accessors perform.
     */
    @Override
    public ProxyState b() {
        return proxyState;
    }

    /**
     * Nulls count as 0: both names null and row 3 give 31*(31*(31*17)) + 3 = 506450. The index is
     * folded to 32 bits by xor with its high half, so row 4294967297 contributes 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().getTable().j();
        long rowIndex = proxyState.b().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Compares the same three inputs hashCode uses, so equal objects hash alike; field values are
     * never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the classes are compared, a plain UnitDetailReturnItemRm never equals a proxy,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        UnitDetailReturnItemRmRealmProxy aUnitDetailReturnItemRm = (UnitDetailReturnItemRmRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aUnitDetailReturnItemRm.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aUnitDetailReturnItemRm.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().getIndex() != aUnitDetailReturnItemRm.proxyState.b().getIndex()) return false;

        return true;
    }

}
