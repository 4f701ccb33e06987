/*
 * Maps UnitDetailChooseItemRm's five fields onto the table class_UnitDetailChooseItemRm. Static
 * methods declare the schema and the table, check an existing table column by column, and copy
 * objects into or out of a Realm. Instance accessors read and write the bound row through
 * proxyState, using column indices held in the nested class a. Both the constructor and each
 * accessor call initProxy only while proxyState is still null, so whichever runs first binds the
 * proxy. The value field links to rows of class_StringRm, whose schema and table are set up before
 * the link column is added.
 */
package io.realm;

import com.zennevex.agent.dao.StringRm;
import com.zennevex.agent.dao.UnitDetailChooseItemRm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Proxy subclass of UnitDetailChooseItemRm whose accessors read and write a table row through
 * proxyState instead of the inherited fields. Its five fields must stay in step with FIELD_NAMES,
 * the schema, the table and UnitDetailChooseItemRmRealmProxyInterface.
 */
public class bj extends UnitDetailChooseItemRm
        implements RealmObjectProxy, UnitDetailChooseItemRmRealmProxyInterface {

    /**
     * Holds one column index per field, looked up by name in a given table; the same indices are
     * also gathered into a map keyed by field name.
     */
    static final class a extends ColumnInfo
        implements Cloneable {

        /**
         * Each accessor reads or writes its field only through the matching index, so a wrong
         * index silently targets another column.
         */
        public long uuidIndex;
        public long valueIndex;
        public long unitTypeIndex;
        public long uidIndex;
        public long rootUuidIndex;

        /**
         * Returns whatever super.b() yields, cast to this class by getColumnInfo; a result of
         * another ColumnInfo type throws ClassCastException.
         */
        @Override
        public final ColumnInfo b() {
            return getColumnInfo();
        }

        /**
         * Takes the same path as b(), through getColumnInfo.
         */
        @Override
        public final Object clone() throws CloneNotSupportedException {
            return getColumnInfo();
        }


        /**
         * Resolves the five fields in FIELD_NAMES order, each looked up under the class name
         * UnitDetailChooseItemRm, and stores the long that each lookup returns.
         */
        a(String realmName, Table table)  {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.uuidIndex = a(realmName, table, "UnitDetailChooseItemRm", "uuid");
            indicesMap.put("uuid", this.uuidIndex);

            this.valueIndex = a(realmName, table, "UnitDetailChooseItemRm", "value");
            indicesMap.put("value", this.valueIndex);

            this.unitTypeIndex = a(realmName, table, "UnitDetailChooseItemRm", "unitType");
            indicesMap.put("unitType", this.unitTypeIndex);

            this.uidIndex = a(realmName, table, "UnitDetailChooseItemRm", "uid");
            indicesMap.put("uid", this.uidIndex);

            this.rootUuidIndex = a(realmName, table, "UnitDetailChooseItemRm", "rootUuid");
            indicesMap.put("rootUuid", this.rootUuidIndex);

            // Receives the map only after all five lookups have filled it.
            a(indicesMap);
        }

        /**
         * Copies all five indices from another instance; src must be of this class, or the cast
         * throws ClassCastException. The source's c() result goes to the inherited a, much as the
         * constructor passes its own map.
         */
        @Override
        public final void a(ColumnInfo src) {
            final a src1 = (a) src;
            this.uuidIndex = src1.uuidIndex;
            this.valueIndex = src1.valueIndex;
            this.unitTypeIndex = src1.unitTypeIndex;
            this.uidIndex = src1.uidIndex;
            this.rootUuidIndex = src1.rootUuidIndex;

            a(src1.c());
        }

        public final a getColumnInfo() {
            return (a) super.b();
        }
    }
    /**
     * Set only in initProxy, together with proxyState, so the proxyState null check at the top of
     * each accessor also ensures this is non-null.
     */
    private a columnInfo;
    /**
     * Owns the row binding; every accessor goes through its a() for the realm and its b() for the
     * row.
     */
    private ProxyState<UnitDetailChooseItemRm> proxyState;

    /**
     * Unmodifiable and in the same order as the columns that createTable adds and that a's
     * constructor resolves.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("uuid");
        fieldNames.add("value");
        fieldNames.add("unitType");
        fieldNames.add("uid");
        fieldNames.add("rootUuid");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState.h() is called only after the binding exists; initProxy is skipped when proxyState
     * was already set before this body ran.
     */
    bj() {
        if (proxyState == null) {
            initProxy();
        }
        proxyState.h();
    }

    /**
     * Reads the per-thread context BaseRealm.h, casts its c() to a, and hands its a(), b(), d()
     * and e() values to a new ProxyState bound to this object.
     */
    private void initProxy() {
        final BaseRealm.b context = BaseRealm.h.get();
        this.columnInfo = (a) context.c();
        this.proxyState = new ProxyState<UnitDetailChooseItemRm>(UnitDetailChooseItemRm.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Calls e() on the owning realm before reading, then narrows the stored long to int, so a
     * stored 4294967297 reads back as 1.
     */
    @Override
    public int realmGet$uuid() {
        if (proxyState == null) {
            initProxy();
        }
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.uuidIndex);
    }

    /**
     * When proxyState.g() is true, the write goes to the row's table by row index and is dropped
     * entirely if proxyState.c() is false; otherwise e() runs on the realm and setLong stores the
     * int widened to long.
     */
    @Override
    public void realmSet$uuid(int value) {
        if (proxyState == null) {
            initProxy();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.getTable().a(columnInfo.uuidIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.uuidIndex, value);
        }
    }

    /**
     * The first call wraps the row's link list in a RealmList and caches it in valueList; later
     * calls return that same instance, so every caller shares one list.
     */
    @Override
    public RealmList<StringRm> realmGet$value() {
        if (proxyState == null) {
            initProxy();
        }
        proxyState.a().e();
        // use the cached value if available
        if (valueList != null) {
            return valueList;
        } else {
            return valueList = new RealmList<>(StringRm.class, proxyState.b().getLinkList(columnInfo.valueIndex), proxyState.a());
        }
    }

    /**
     * Replaces the row's StringRm links with the given list's elements, in order.
     */
    @Override
    public void realmSet$value(RealmList<StringRm> value) {
        if (proxyState == null) {
            initProxy();
        }
        // On the g() path the setter returns without change if c() is false or d() contains
        // "value". Otherwise a list for which a() is false is rebuilt: each element for which aw.b
        // is false is replaced by realm.a(item), while nulls and the other elements pass through
        // unchanged.
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("value")) {
                return;
            }
            if (value != null && !value.a()) {
                // The cast requires the owning realm to be a Realm; any other BaseRealm type
                // throws ClassCastException here.
                final Realm realm = (Realm) proxyState.a();
                RealmList<StringRm> listCopy = new RealmList<StringRm>();
                for (Iterator<StringRm> it = value.iterator(); it.hasNext(); ) {
                    StringRm item = it.next();
                    if (item == null || aw.b(item)) {
                        listCopy.a(item);
                    } else {
                        listCopy.a(realm.a(item));
                    }
                }
                value = listCopy;
            }
        }

        proxyState.a().e();
        LinkView links = proxyState.b().getLinkList(columnInfo.valueIndex);
        // links.a() runs before the null check, so a null argument still reaches it and then
        // returns without adding any links.
        links.a();
        if (value == null) {
            return;
        }
        // Each element must pass both aw checks and belong to this realm, or
        // IllegalArgumentException is thrown; links.b has already been called for the elements
        // before the failing one.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!aw.b(linkedObject) || !aw.a(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Realms are compared by reference, so an object from a separate instance of the same
            // file fails this check.
            if (((RealmObjectProxy) linkedObject).b().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links by the row index of the element's own row.
            links.b(((RealmObjectProxy) linkedObject).b().b().getIndex());
        }
    }

    /**
     * Same steps as realmGet$uuid: e() on the realm, then the long narrowed to int.
     */
    @Override
    public int realmGet$unitType() {
        if (proxyState == null) {
            initProxy();
        }
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.unitTypeIndex);
    }

    /**
     * Same two-path write as realmSet$uuid, targeting unitTypeIndex.
     */
    @Override
    public void realmSet$unitType(int value) {
        if (proxyState == null) {
            initProxy();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.getTable().a(columnInfo.unitTypeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.unitTypeIndex, value);
        }
    }

    /**
     * Same steps as realmGet$uuid, reading uidIndex.
     */
    @Override
    public int realmGet$uid() {
        if (proxyState == null) {
            initProxy();
        }
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.uidIndex);
    }

    /**
     * Same two-path write as realmSet$uuid, targeting uidIndex.
     */
    @Override
    public void realmSet$uid(int value) {
        if (proxyState == null) {
            initProxy();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.getTable().a(columnInfo.uidIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.uidIndex, value);
        }
    }

    /**
     * Same steps as realmGet$uuid, reading rootUuidIndex.
     */
    @Override
    public int realmGet$rootUuid() {
        if (proxyState == null) {
            initProxy();
        }
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.rootUuidIndex);
    }

    /**
     * Same two-path write as realmSet$uuid, targeting rootUuidIndex; as there, nothing is written
     * on the g() path when c() is false.
     */
    @Override
    public void realmSet$rootUuid(int value) {
        if (proxyState == null) {
            initProxy();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.getTable().a(columnInfo.rootUuidIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.rootUuidIndex, value);
        }
    }

    /**
     * Filled by realmGet$value; nothing in this class resets it, and realmSet$value writes the
     * row's links directly rather than through it.
     */
    private RealmList<StringRm> valueList;

    /**
     * Adds the five properties only when the schema has no UnitDetailChooseItemRm entry; an
     * existing entry is returned unchanged, and its properties are not compared. StringRm is
     * registered through bb first because the list property is built from
     * realmSchema.a("StringRm").
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        final RealmObjectSchema realmObjectSchema;
        if (!realmSchema.c("UnitDetailChooseItemRm")) {
            realmObjectSchema = realmSchema.b("UnitDetailChooseItemRm");
            realmObjectSchema.a(new Property("uuid", RealmFieldType.INTEGER, false, false, true));
            if(!realmSchema.c("StringRm")) {
                bb.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("value", RealmFieldType.LIST,
                    realmSchema.a("StringRm")));
            realmObjectSchema.a(new Property("unitType", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("uid", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("rootUuid", RealmFieldType.INTEGER, false, false, true));
        } else {
            realmObjectSchema = realmSchema.a("UnitDetailChooseItemRm");
        }
        return realmObjectSchema;
    }

    /**
     * Builds the table only when it is absent, adding columns in FIELD_NAMES order. The StringRm
     * table is created first if missing, since the value column is linked to it. An existing table
     * is returned as it stands; checking it is left to validateTable.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_UnitDetailChooseItemRm")) {
            Table table = sharedRealm.b("class_UnitDetailChooseItemRm");
            table.a(RealmFieldType.INTEGER, "uuid", false);
            if(!sharedRealm.a("class_StringRm")) {
                bb.createTable((sharedRealm));
            }
            table.a(RealmFieldType.LIST, "value", sharedRealm.b("class_StringRm"));
            table.a(RealmFieldType.INTEGER, "unitType", false);
            table.a(RealmFieldType.INTEGER, "uid", false);
            table.a(RealmFieldType.INTEGER, "rootUuid", false);
            table.b("");
            return table;
        }
        return sharedRealm.b("class_UnitDetailChooseItemRm");
    }

    /**
     * Checks an existing table against the five fields and returns the column indices the proxies
     * use. For example, 4 columns throw at once, while 6 columns throw unless allowExtraColumns is
     * set, in which case a warning is logged and each field is still checked by name. Int fields
     * need presence, INTEGER type and table.b(index) false; value needs LIST type, an existing
     * class_StringRm and a matching link target.
     */
    public static a validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.a("class_UnitDetailChooseItemRm")) {
            Table table = sharedRealm.b("class_UnitDetailChooseItemRm");
            final long columnCount = table.c();
            if (columnCount != 5) {
                if (columnCount < 5) {
                    throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 5 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.b("Field count is more than expected - expected 5 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 5 but was " + columnCount);
                }
            }
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Builds a map from column name to type over every column, so the presence and type
            // checks below go by name rather than position.
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.e(i), table.f(i));
            }

            // Resolved before the per-field checks, which use these indices for table.b and
            // table.h.
            final a columnInfo = new a(sharedRealm.i(), table);

            if (!columnTypes.containsKey("uuid")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'uuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("uuid") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'uuid' in existing Realm file.");
            }
            if (table.b(columnInfo.uuidIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'uuid' does support null values in the existing Realm file. Use corresponding boxed type for field 'uuid' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("value")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'value'");
            }
            if (columnTypes.get("value") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'StringRm' for field 'value'");
            }
            if (!sharedRealm.a("class_StringRm")) {
                throw new RealmMigrationNeededException(sharedRealm.i(),"Missing class 'class_StringRm' for field 'value'");
            }
            Table table_1 = sharedRealm.b("class_StringRm");
            if (!table.h(columnInfo.valueIndex).a(table_1)) {
                throw new RealmMigrationNeededException(sharedRealm.i(),"Invalid RealmList type for field 'value': '" + table.h(columnInfo.valueIndex).j() + "' expected - was '" + table_1.j() + "'");
            }

            if (!columnTypes.containsKey("unitType")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'unitType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("unitType") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'unitType' in existing Realm file.");
            }
            if (table.b(columnInfo.unitTypeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'unitType' does support null values in the existing Realm file. Use corresponding boxed type for field 'unitType' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("uid")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'uid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("uid") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'uid' in existing Realm file.");
            }
            if (table.b(columnInfo.uidIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'uid' does support null values in the existing Realm file. Use corresponding boxed type for field 'uid' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("rootUuid")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'rootUuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("rootUuid") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'rootUuid' in existing Realm file.");
            }
            if (table.b(columnInfo.rootUuidIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'rootUuid' does support null values in the existing Realm file. Use corresponding boxed type for field 'rootUuid' or migrate using RealmObjectSchema.setNullable().");
            }

            return columnInfo;
        } else {
            // A missing table is never created here; it always ends in
            // RealmMigrationNeededException.
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'UnitDetailChooseItemRm' class is missing from the schema for this Realm.");
        }
    }

    @SuppressWarnings("cast")
    public static String getTableName() {
        return "class_UnitDetailChooseItemRm";
    }

    /**
     * Throws if the object is a proxy of a realm whose c differs from this realm's. It returns a
     * proxy whose realm's f() equals this realm's f() as it is, and otherwise reuses a copy
     * recorded in cache or makes a new one through copy.
     */
    public static UnitDetailChooseItemRm copyOrUpdate(Realm realm, UnitDetailChooseItemRm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().a() != null && ((RealmObjectProxy)object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().a() != null && ((RealmObjectProxy)object).b().a().f().equals(realm.f())) {
            return object;
        }
        final BaseRealm.b realmContext = BaseRealm.h.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UnitDetailChooseItemRm) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a managed object and fills it field by field from newObject, using cache to avoid
     * copying the same source twice.
     */
    public static UnitDetailChooseItemRm copy(Realm realm, UnitDetailChooseItemRm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UnitDetailChooseItemRm) cachedRealmObject;
        } else {
            UnitDetailChooseItemRm realmObject = realm.a(UnitDetailChooseItemRm.class, false, Collections.<String>emptyList());
            // Recorded in cache before value is copied, so lookups of newObject made during the
            // nested StringRm copies find this object instead of copying it again.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((UnitDetailChooseItemRmRealmProxyInterface) realmObject).realmSet$uuid(((UnitDetailChooseItemRmRealmProxyInterface) newObject).realmGet$uuid());

            RealmList<StringRm> valueList = ((UnitDetailChooseItemRmRealmProxyInterface) newObject).realmGet$value();
            // A null source list leaves the new object's list as created. Otherwise elements are
            // appended in order, reusing cached copies and copying the rest through
            // bb.copyOrUpdate with the same update flag and cache.
            if (valueList != null) {
                RealmList<StringRm> valueRealmList = ((UnitDetailChooseItemRmRealmProxyInterface) realmObject).realmGet$value();
                for (int i = 0; i < valueList.size(); i++) {
                    StringRm cacheItem = (StringRm) cache.get(valueList.b(i));
                    if (cacheItem != null) {
                        valueRealmList.a(cacheItem);
                    } else {
                        valueRealmList.a(bb.copyOrUpdate(realm, valueList.b(i), update, cache));
                    }
                }
            }

            ((UnitDetailChooseItemRmRealmProxyInterface) realmObject).realmSet$unitType(((UnitDetailChooseItemRmRealmProxyInterface) newObject).realmGet$unitType());
            ((UnitDetailChooseItemRmRealmProxyInterface) realmObject).realmSet$uid(((UnitDetailChooseItemRmRealmProxyInterface) newObject).realmGet$uid());
            ((UnitDetailChooseItemRmRealmProxyInterface) realmObject).realmSet$rootUuid(((UnitDetailChooseItemRmRealmProxyInterface) newObject).realmGet$rootUuid());
            return realmObject;
        }
    }

    /**
     * Builds an unmanaged copy and follows value only while currentDepth is below maxDepth. With
     * maxDepth 1, the list is copied at depth 0 and each StringRm is copied at depth 1; at depth 1
     * itself value would be set to null. Depths above maxDepth, or a null object, return null.
     */
    public static UnitDetailChooseItemRm createDetachedCopy(UnitDetailChooseItemRm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UnitDetailChooseItemRm unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (UnitDetailChooseItemRm) cachedObject.object;
            }
            // Example: an object first met at depth 2 and met again at depth 1 keeps the same
            // unmanaged instance, which is refilled with minDepth lowered to 1, so its list now
            // reaches one level deeper.
            unmanagedObject = (UnitDetailChooseItemRm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new UnitDetailChooseItemRm();
            // Cached before its fields are filled, so nested calls that meet realmObject again
            // reuse this instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((UnitDetailChooseItemRmRealmProxyInterface) unmanagedObject).realmSet$uuid(((UnitDetailChooseItemRmRealmProxyInterface) realmObject).realmGet$uuid());

        // Deep copy of value
        if (currentDepth == maxDepth) {
            ((UnitDetailChooseItemRmRealmProxyInterface) unmanagedObject).realmSet$value(null);
        } else {
            RealmList<StringRm> managedvalueList = ((UnitDetailChooseItemRmRealmProxyInterface) realmObject).realmGet$value();
            RealmList<StringRm> unmanagedvalueList = new RealmList<StringRm>();
            ((UnitDetailChooseItemRmRealmProxyInterface) unmanagedObject).realmSet$value(unmanagedvalueList);
            // Each StringRm is copied one level deeper and shares this call's cache and maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedvalueList.size();
            for (int i = 0; i < size; i++) {
                StringRm item = bb.createDetachedCopy(managedvalueList.b(i), nextDepth, maxDepth, cache);
                unmanagedvalueList.a(item);
            }
        }

        ((UnitDetailChooseItemRmRealmProxyInterface) unmanagedObject).realmSet$unitType(((UnitDetailChooseItemRmRealmProxyInterface) realmObject).realmGet$unitType());
        ((UnitDetailChooseItemRmRealmProxyInterface) unmanagedObject).realmSet$uid(((UnitDetailChooseItemRmRealmProxyInterface) realmObject).realmGet$uid());
        ((UnitDetailChooseItemRmRealmProxyInterface) unmanagedObject).realmSet$rootUuid(((UnitDetailChooseItemRmRealmProxyInterface) realmObject).realmGet$rootUuid());
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when aw.a(this) is false; otherwise the list shows only its size,
     * e.g. UnitDetailChooseItemRm =
     * [{uuid:1},{value:RealmList<StringRm>[2]},{unitType:0},{uid:7},{rootUuid:3}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!aw.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UnitDetailChooseItemRm = [");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append("RealmList<StringRm>[").append(realmGet$value().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitType:");
        stringBuilder.append(realmGet$unitType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rootUuid:");
        stringBuilder.append(realmGet$rootUuid());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other code this proxy's state; copyOrUpdate and realmSet$value read a() and b() on it
     * to compare realms and get row indices.
     */
    @Override
    public ProxyState<?> b() {
        return proxyState;
    }

    /**
     * Uses the same three inputs as equals: the realm's f(), the table name and the row index. The
     * long index is folded by xoring its upper and lower halves. With null names and row index 5,
     * result goes 17, 527, 16337, 506452.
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
     * Two proxies are equal when their realms' f() strings, table names and row indices all match,
     * with a null equal only to a null. getClass() rules out a plain UnitDetailChooseItemRm and
     * any other subclass.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        bj aUnitDetailChooseItemRm = (bj)o;

        String path = proxyState.a().f();
        String otherPath = aUnitDetailChooseItemRm.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aUnitDetailChooseItemRm.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().getIndex() != aUnitDetailChooseItemRm.proxyState.b().getIndex()) return false;

        return true;
    }
}
