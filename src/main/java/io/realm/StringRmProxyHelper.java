/*
 * Binds the StringRm model and its single string field, stringValue, to a row in a stored table.
 * StringRmColumnInfo records where that column sits. initialize pulls the column info and context
 * from the per-thread BaseRealm.h, so the accessors can read and write through proxyState's row.
 * Static helpers build the schema and the class_StringRm table, check an existing table against
 * the one expected column, and copy objects into a Realm or out to detached StringRm instances.
 * Both copy paths use a cache map, so each source object is copied only once.
 */
package io.realm;

import com.zennevex.agent.dao.StringRm;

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

public class StringRmProxyHelper extends StringRm
        implements RealmObjectProxy, StringRmRealmProxyInterface {

    /**
     * Holds the column index of stringValue for one table; a(other) refreshes an existing instance
     * in place from another one.
     */
    static final class StringRmColumnInfo extends ColumnInfo implements Cloneable {
        public long stringValueIndex;

        /**
         * Both b and clone return copy(), which casts super.b(), so either path yields a
         * StringRmColumnInfo rather than a plain ColumnInfo.
         */
        @Override
        public ColumnInfo b() {
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Resolves stringValue against the given table and also registers it by name in the map
         * passed to a(Map); the map is sized 1 because the model has exactly one field.
         */
        StringRmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.stringValueIndex = a(path, table, "StringRm", "stringValue");
            indicesMap.put("stringValue", stringValueIndex);
            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo other) {
            // The cast assumes other is a StringRmColumnInfo; any other ColumnInfo subclass throws
            // ClassCastException.
            final StringRmColumnInfo otherInfo = (StringRmColumnInfo) other;
            this.stringValueIndex = otherInfo.stringValueIndex;
            a(otherInfo.c());
        }

        public final StringRmColumnInfo copy() {
            return (StringRmColumnInfo) super.b();
        }
    }

    /**
     * These fields have no initializers: one would run after the StringRm constructor and wipe out
     * a proxyState already set up by accessors called from that constructor.
     */
    private StringRmColumnInfo columnInfo;
    private ProxyState<StringRm> proxyState;
    /**
     * Unmodifiable list of the model's field names, in declaration order.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("stringValue");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * initialize runs only if the accessors called from the superclass constructor have not
     * already done so; proxyState.h() is called once the proxy is fully set up.
     */
    StringRmProxyHelper() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.h();
    }

    @SuppressWarnings("cast")
    private void initialize() {
        // columnInfo and all four proxyState settings come from this per-thread context, so it
        // must be populated before the proxy is constructed.
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        columnInfo = (StringRmColumnInfo) context.c();
        proxyState = new ProxyState<StringRm>(StringRm.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$stringValue() {
        if (proxyState == null) {
            // Called from model's constructor
            initialize();
        }
        // proxyState.a().e() is called before each read; the value comes from the backing row at
        // the index resolved in columnInfo.
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.stringValueIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$stringValue(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            initialize();
        }
        // When proxyState.g() is true, the write goes through the row's table with a trailing true
        // argument, and only if proxyState.c() is also true; otherwise nothing is written. When
        // g() is false, the row is written directly after proxyState.a().e().
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                // Null and non-null values go through separate setters, both at the same column
                // and row.
                if (value == null) {
                    row.getTable().a(columnInfo.stringValueIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.stringValueIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.stringValueIndex);
            } else {
                proxyState.b().setString(columnInfo.stringValueIndex, (String) value);
            }
        }
    }

    /**
     * Returns the existing StringRm schema when present; otherwise it creates one with a single
     * STRING property, so repeated calls do not add the property twice.
     */
    public static RealmObjectSchema createObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.c("StringRm")) {
            realmObjectSchema = realmSchema.b("StringRm");
            realmObjectSchema.a(new Property("stringValue", RealmFieldType.STRING, false, false, false));
        } else {
            realmObjectSchema = realmSchema.a("StringRm");
        }
        return realmObjectSchema;
    }

    public static Table createTable(SharedRealm sharedRealm) {
        Table table;
        // Only a newly created table gets the stringValue column; an existing class_StringRm table
        // is returned unchanged, whatever columns it has.
        if (!sharedRealm.a("class_StringRm")) {
            table = sharedRealm.b("class_StringRm");
            table.a(RealmFieldType.STRING, "stringValue", true);
            table.b("");
        } else {
            table = sharedRealm.b("class_StringRm");
        }
        return table;
    }

    /**
     * Throws RealmMigrationNeededException for a missing table or too few columns, and for extra
     * columns unless allowExtraColumns is true, in which case it only logs. Example: with 2
     * columns and allowExtraColumns true, the count check passes and stringValue is then checked
     * by name.
     */
    public static StringRmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_StringRm")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'StringRm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_StringRm");
        final long columnCount = table.c();
        if (columnCount != 1) {
            if (columnCount < 1) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 1 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.b("Field count is more than expected - expected 1 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 1 but was " + columnCount);
            }
        }
        // Maps each column name to its type, so the checks below find stringValue by name
        // regardless of its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.e(i), table.f(i));
        }
        // The column info built here is returned only if all three checks below pass.
        final StringRmColumnInfo columnInfo = new StringRmColumnInfo(sharedRealm.i(), table);

        if (!columnTypes.containsKey("stringValue")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'stringValue' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stringValue") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'stringValue' in existing Realm file.");
        }
        // table.b is called with the resolved index, and a false result rejects the table.
        if (!table.b(columnInfo.stringValueIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'stringValue' is required. Either set @Required to field 'stringValue' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_StringRm";
    }

    /**
     * A proxy is rejected if its owning Realm's c differs from realm.c; one whose Realm path f()
     * matches this Realm's is returned as it is. Otherwise a cached copy is reused, or a new copy
     * is made. update is only passed through.
     */
    public static StringRm copyOrUpdate(Realm realm, StringRm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().a() != null && ((RealmObjectProxy) object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().a() != null && ((RealmObjectProxy) object).b().a().f().equals(realm.f())) {
            return object;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        // The cache makes an object that is reached more than once in one copy get copied only
        // once; copy checks it again for direct callers.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (StringRm) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static StringRm copy(Realm realm, StringRm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StringRm) cachedRealmObject;
        } else {
            // The new object is cached before its value is set, so a lookup for newObject during
            // this copy finds the same instance.
            StringRm realmObject = realm.a(StringRm.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((StringRmRealmProxyInterface) realmObject).realmSet$stringValue(((StringRmRealmProxyInterface) newObject).realmGet$stringValue());
            return realmObject;
        }
    }

    /**
     * Returns null for null input or past maxDepth. Example: with maxDepth 0, depth 0 yields a
     * copy and depth 1 yields null.
     */
    public static StringRm createDetachedCopy(StringRm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        StringRm unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData<RealmModel>) cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (StringRm) cachedObject.b;
            } else {
                unmanagedObject = (StringRm) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new StringRm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((StringRmRealmProxyInterface) unmanagedObject).realmSet$stringValue(((StringRmRealmProxyInterface) realmObject).realmGet$stringValue());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object gets a fixed message and its row is never read.
        if (!RealmObject.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StringRm = [");
        stringBuilder.append("{stringValue:");
        // The value is read twice, and a null value prints as the text null.
        stringBuilder.append(realmGet$stringValue() != null ? realmGet$stringValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> b() {
        return proxyState;
    }

    /**
     * Identity is the realm path, table name and row index, and the stored string takes no part.
     * The long index folds as rowIndex ^ (rowIndex >>> 32), so index 5 contributes 5.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a plain StringRm never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        StringRmProxyHelper aStringRm = (StringRmProxyHelper)o;

        String path = proxyState.a().f();
        String otherPath = aStringRm.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aStringRm.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().getIndex() != aStringRm.proxyState.b().getIndex()) return false;

        return true;
    }

}
