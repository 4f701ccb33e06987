/*
 * Maps the AreaInfoRm model onto a Realm table row: each realmGet$/realmSet$ accessor reads or
 * writes one column of the row held by its ProxyState, using column indices kept in
 * AreaInfoRmColumnInfo. The static methods cover the table's lifecycle: createRealmObjectSchema
 * and initTable build the schema and table, validateTable checks an existing table and yields the
 * column indices, copyOrUpdate, copy and update move plain objects into a Realm, and
 * createDetachedCopy builds plain copies back out. The copy methods share a cache map keyed by
 * source object, so each source object yields one target object, and they hand StringRm list
 * elements to StringRmProxyHelper. areaCode acts as the key: its setter refuses changes and
 * copyOrUpdate finds rows by it.
 */
package io.realm;

import com.zennevex.agent.dao.AreaInfoRm;
import com.zennevex.agent.dao.StringRm;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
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
 * A proxy does not receive its state through constructor arguments; every accessor first checks
 * proxyState and, if it is still null, pulls column info and row from the context in BaseRealm.h.
 */
public class AreaInfoRmProxy extends AreaInfoRm
    implements RealmObjectProxy, AreaInfoRmRealmProxyInterface {

    /**
     * Holds the table column index of each of the four fields. Accessors use these indices rather
     * than names, so adding a field means adding an index here and handling it in both
     * constructors, the a(src) copy, validateTable and the copy methods.
     */
    static final class AreaInfoRmColumnInfo extends io.realm.ColumnInfo implements Cloneable {

        public long areaCodeIndex;
        public long areaCodeAliasIndex;
        public long areaNameIndex;
        public long subAreasIndex;

        /**
         * Looks up each field's index by name through a(schemaInfo, table, "AreaInfoRm", field)
         * and also records name to index in a four-entry map handed to a(indicesMap); the map keys
         * must match the field names used throughout this file.
         */
        AreaInfoRmColumnInfo(String schemaInfo, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.areaCodeIndex = a(schemaInfo, table, "AreaInfoRm", "areaCode");
            indicesMap.put("areaCode", this.areaCodeIndex);
            this.areaCodeAliasIndex = a(schemaInfo, table, "AreaInfoRm", "areaCodeAlias");
            indicesMap.put("areaCodeAlias", this.areaCodeAliasIndex);
            this.areaNameIndex = a(schemaInfo, table, "AreaInfoRm", "areaName");
            indicesMap.put("areaName", this.areaNameIndex);
            this.subAreasIndex = a(schemaInfo, table, "AreaInfoRm", "subAreas");
            indicesMap.put("subAreas", this.subAreasIndex);

            a(indicesMap);
        }

        /**
         * Overwrites all four indices with those of src and then passes src.c() on to a(...), so
         * this instance mirrors src; src must be an AreaInfoRmColumnInfo, or the cast throws
         * ClassCastException.
         */
        @Override
        public final void a(io.realm.ColumnInfo src) {
            final AreaInfoRmColumnInfo src1 = (AreaInfoRmColumnInfo) src;
            this.areaCodeIndex = src1.areaCodeIndex;
            this.areaCodeAliasIndex = src1.areaCodeAliasIndex;
            this.areaNameIndex = src1.areaNameIndex;
            this.subAreasIndex = src1.subAreasIndex;

            a(src1.c());
        }

        /**
         * b() and clone() both go through copyColumnInfo, which casts whatever super.b() returns
         * to this subclass type.
         */
        @Override
        public io.realm.ColumnInfo b() {
            return copyColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }

        public final AreaInfoRmColumnInfo copyColumnInfo() {
            return (AreaInfoRmColumnInfo) super.b();
        }
    }

    /**
     * The four persisted field names in the same order in which initTable adds the columns,
     * wrapped as unmodifiable so readers cannot alter the shared list.
     */
    private static final List<String> fieldNames;
    static {
        List<String> fieldNameList = new ArrayList<String>();
        fieldNameList.add("areaCode");
        fieldNameList.add("areaCodeAlias");
        fieldNameList.add("areaName");
        fieldNameList.add("subAreas");
        fieldNames = Collections.unmodifiableList(fieldNameList);
    }

    /**
     * Set together by injectObjectContext; subAreasList caches the RealmList built by
     * realmGet$subAreas so repeated calls return the same list instance.
     */
    private AreaInfoRmColumnInfo columnInfo;
    private ProxyState proxyState;
    private RealmList<StringRm> subAreasList;

    /**
     * The null check matters if the AreaInfoRm constructor calls an overridden accessor: that call
     * runs before this body and already injects the context, which must then not be rebuilt.
     * proxyState.h() is called after injection in every case.
     */
    AreaInfoRmProxy() {
        if (this.proxyState == null) {
            injectObjectContext();
        }
        this.proxyState.h();
    }

    /**
     * Reads the context held in BaseRealm.h, casts its c() to AreaInfoRmColumnInfo, and creates a
     * ProxyState bound to this object, copying four context values into it. The context must have
     * been filled beforehand, as copyOrUpdate does; otherwise the cast and copies act on whatever
     * it holds.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        this.columnInfo = (AreaInfoRmColumnInfo) context.c();
        this.proxyState = new ProxyState<AreaInfoRm>(AreaInfoRm.class, this);
        this.proxyState.a(context.a());
        this.proxyState.a(context.b());
        this.proxyState.a(context.d());
        this.proxyState.a(context.e());
    }

    /**
     * Each getter injects the context if needed, calls proxyState.a().e() before reading, and
     * returns the string stored at the column index from columnInfo; a null column yields null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$areaCode() {
        if (this.proxyState == null) {
            injectObjectContext();
        }
        this.proxyState.a().e();
        return (java.lang.String) this.proxyState.b().getString(columnInfo.areaCodeIndex);
    }

    /**
     * The argument is never stored. When proxyState.g() is true the call returns silently;
     * otherwise it throws RealmException after proxyState.a().e(), so areaCode can only be given
     * at creation time, as copy does through realm.a(...).
     */
    @Override
    public void realmSet$areaCode(String value) {
        if (this.proxyState == null) {
            injectObjectContext();
        }

        if (this.proxyState.g()) {
            return;
        }

        this.proxyState.a().e();
        throw new RealmException("Primary key field 'areaCode' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$areaCodeAlias() {
        if (this.proxyState == null) {
            injectObjectContext();
        }
        this.proxyState.a().e();
        return (java.lang.String) this.proxyState.b().getString(columnInfo.areaCodeAliasIndex);
    }

    /**
     * Two paths: when proxyState.g() is true the write goes through the row's table, and only if
     * proxyState.c() is also true (otherwise the value is dropped); when g() is false it writes
     * straight to the row after proxyState.a().e(). In both paths a null value takes a separate
     * call from a non-null one.
     */
    @Override
    public void realmSet$areaCodeAlias(String value) {
        if (this.proxyState == null) {
            injectObjectContext();
        }
        if (this.proxyState.g()) {
            if (this.proxyState.c()) {
                final io.realm.internal.Row row = this.proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.areaCodeAliasIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.areaCodeAliasIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        this.proxyState.a().e();
        if (value == null) {
            this.proxyState.b().setNull(columnInfo.areaCodeAliasIndex);
        } else {
            this.proxyState.b().setString(columnInfo.areaCodeAliasIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$areaName() {
        if (this.proxyState == null) {
            injectObjectContext();
        }
        this.proxyState.a().e();
        return (java.lang.String) this.proxyState.b().getString(columnInfo.areaNameIndex);
    }

    /**
     * Same two write paths as realmSet$areaCodeAlias, applied to the areaName column.
     */
    @Override
    public void realmSet$areaName(String value) {
        if (this.proxyState == null) {
            injectObjectContext();
        }
        if (this.proxyState.g()) {
            if (this.proxyState.c()) {
                final io.realm.internal.Row row = this.proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.areaNameIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.areaNameIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        this.proxyState.a().e();
        if (value == null) {
            this.proxyState.b().setNull(columnInfo.areaNameIndex);
        } else {
            this.proxyState.b().setString(columnInfo.areaNameIndex, value);
        }
    }

    /**
     * The first call wraps the row's link list for subAreas in a RealmList and keeps it; later
     * calls skip the lookup and return that same list, so edits made through it go to the stored
     * links.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<StringRm> realmGet$subAreas() {
        if (this.proxyState == null) {
            injectObjectContext();
        }
        this.proxyState.a().e();
        // use the cached value if available
        if (subAreasList != null) {
            return subAreasList;
        } else {
            LinkView linkView = this.proxyState.b().getLinkList(this.columnInfo.subAreasIndex);
            subAreasList = new RealmList<StringRm>(StringRm.class,
                linkView, this.proxyState.a());
            return subAreasList;
        }
    }

    /**
     * Replaces the whole subAreas link list: existing links are removed, then each element of
     * value is linked in order. When proxyState.g() is true the value may first be rebuilt so that
     * plain StringRm items are copied into the Realm.
     */
    @Override
    public void realmSet$subAreas(RealmList<StringRm> value) {
        if (this.proxyState == null) {
            injectObjectContext();
        }
        if (this.proxyState.g()) {
            // Nothing is written when proxyState.c() is false or when "subAreas" is among the
            // names in proxyState.d().
            if (!this.proxyState.c() || this.proxyState.d().contains("subAreas")) {
                return;
            }
            // For a list whose a() is false, builds a new list: items that are null or pass
            // RealmObject.b are kept as they are, and each other item is replaced by
            // realm.a(item); the caller's list is left untouched.
            if (value != null && !value.a()) {
                Realm realm = (Realm) this.proxyState.a();
                RealmList<StringRm> original = value;
                value = new RealmList<StringRm>();
                for (StringRm item : original) {
                    if (item == null || RealmObject.b(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        this.proxyState.a().e();
        LinkView linkView = this.proxyState.b().getLinkList(this.columnInfo.subAreasIndex);
        // Delete all links
        linkView.a();

        // A null value therefore leaves the link list empty rather than unchanged.
        if (value == null) {
            return;
        }

        Iterator<StringRm> iterator = value.iterator();
        while (iterator.hasNext()) {
            RealmModel linkedObject = (RealmModel) iterator.next();
            // Each element must pass both RealmObject.b and RealmObject.a, otherwise
            // IllegalArgumentException; only the element's row index is stored in the link view.
            if (!(RealmObject.b(linkedObject)
                && RealmObject.a(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed "
                    + "object.");
            }
            // Compares by reference: the element's ProxyState a() must be the very same instance
            // as this proxy's, not merely an equal one.
            if (((RealmObjectProxy)linkedObject).b().a() != this.proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same "
                    + "Realm.");
            }
            linkView.b(((RealmObjectProxy)linkedObject).b().b().getIndex());
        }
    }

    /**
     * Builds the AreaInfoRm object schema only when realmSchema.c reports it absent; otherwise
     * returns the existing one from realmSchema.a. areaCode gets all three boolean flags true, the
     * other two strings get all false, and subAreas is a LIST pointing at the StringRm schema.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("AreaInfoRm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("AreaInfoRm");
            realmObjectSchema.a(new Property("areaCode", RealmFieldType.STRING, true, true, true));
            realmObjectSchema.a(new Property("areaCodeAlias", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("areaName", RealmFieldType.STRING, false, false, false));
            // StringRm must exist before subAreas is added because that property takes the
            // StringRm schema from realmSchema.a("StringRm").
            if (!realmSchema.c("StringRm")) {
                StringRmProxyHelper.a(realmSchema);
            }
            realmObjectSchema.a(new Property("subAreas", RealmFieldType.LIST, realmSchema.a("StringRm")));
            return realmObjectSchema;
        }
        return realmSchema.a("AreaInfoRm");
    }

    /**
     * Creates the class_AreaInfoRm table with four columns in the order of fieldNames when
     * sharedRealm.a reports it absent, else returns the existing table; areaCode is passed false
     * as the third argument and the other two string columns true. Calling it twice is harmless,
     * as the second call just returns the table.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_AreaInfoRm")) {
            Table table = sharedRealm.b("class_AreaInfoRm");
            table.a(RealmFieldType.STRING, "areaCode", false);
            table.a(RealmFieldType.STRING, "areaCodeAlias", true);
            table.a(RealmFieldType.STRING, "areaName", true);
            // class_StringRm is created first because the subAreas column is linked to that table.
            if (!sharedRealm.a("class_StringRm")) {
                StringRmProxyHelper.a(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "subAreas", sharedRealm.b("class_StringRm"));
            table.l(table.a("areaCode"));
            table.b("areaCode");
            return table;
        }
        return sharedRealm.b("class_AreaInfoRm");
    }

    /**
     * Checks an existing class_AreaInfoRm table against the four expected fields and returns their
     * column indices; any mismatch throws, mostly RealmMigrationNeededException, and a missing
     * table throws too. Checks run field by field in order, so the first failing one decides the
     * message.
     */
    public static AreaInfoRmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.a("class_AreaInfoRm")) {
            Table table = sharedRealm.b("class_AreaInfoRm");
            final long columnCount = table.c();
            // Example: 3 columns always throws; 5 columns only logs "expected 4 but was 5" when
            // allowExtraColumns is true and then continues, and the extra column is ignored by the
            // later checks.
            if (columnCount != 4) {
                if (columnCount < 4) {
                    throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 4 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.b("Field count is more than expected - expected 4 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 4 but was " + columnCount);
                }
            }
            // Name to type for every column, so the checks below can detect a missing field by
            // name rather than by position.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.e(i), table.f(i));
            }

            // Column indices are resolved before the fields are checked for presence, and the
            // checks below use those indices.
            final AreaInfoRmColumnInfo columnInfo = new AreaInfoRmColumnInfo(sharedRealm.i(), table);

            if (!columnTypes.containsKey("areaCode")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'areaCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("areaCode") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'areaCode' in existing Realm file.");
            }
            // When table.b is true for areaCode and table.p does not return -1, this throws
            // IllegalStateException rather than a migration exception.
            if (table.b(columnInfo.areaCodeIndex) && table.p(columnInfo.areaCodeIndex) != -1) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'areaCode'. Either maintain the same type for primary key field 'areaCode', or remove the object with null value before migration.");
            }
            // The table's e() must equal areaCode's column index, and n must then hold for that
            // column.
            if (table.e() != table.a("areaCode")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Primary key not defined for field 'areaCode' in existing Realm file. Add @PrimaryKey.");
            }
            if (!table.n(table.a("areaCode"))) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'areaCode' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }

            if (!columnTypes.containsKey("areaCodeAlias")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'areaCodeAlias' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("areaCodeAlias") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'areaCodeAlias' in existing Realm file.");
            }
            // Unlike areaCode, both optional strings must pass table.b, otherwise the migration
            // exception for the field is thrown.
            if (!table.b(columnInfo.areaCodeAliasIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'areaCodeAlias' is required. Either set @Required to field 'areaCodeAlias' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("areaName")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'areaName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("areaName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'areaName' in existing Realm file.");
            }
            if (!table.b(columnInfo.areaNameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'areaName' is required. Either set @Required to field 'areaName' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("subAreas")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'subAreas'");
            }
            if (columnTypes.get("subAreas") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'StringRm' for field 'subAreas'");
            }
            // subAreas must be a LIST column, the StringRm table must exist, and the table from
            // h(subAreasIndex) must report a match with it via a(...).
            if (!sharedRealm.a("class_StringRm")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_StringRm' for field 'subAreas'");
            }
            Table subAreasTable = sharedRealm.b("class_StringRm");
            if (!table.h(columnInfo.subAreasIndex).a(subAreasTable)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'subAreas': '" + table.h(columnInfo.subAreasIndex).j() + "' expected - was '" + subAreasTable.j() + "'");
            }
            return columnInfo;
        } else {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'AreaInfoRm' class is missing from the schema for this Realm.");
        }
    }

    /**
     * Same table name that initTable and validateTable pass to sharedRealm.
     */
    public static String getTableName() {
        return "class_AreaInfoRm";
    }

    /**
     * Returns a managed AreaInfoRm for object: the object itself if it already belongs to this
     * Realm, a cached result, an existing row updated in place when update is true and a row with
     * the same areaCode exists, or otherwise a new copy. A plain AreaInfoRm is not a
     * RealmObjectProxy, so it skips the two checks below.
     */
    public static AreaInfoRm copyOrUpdate(Realm realm, AreaInfoRm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).b().a() != null
            && ((RealmObjectProxy) object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                " threads cannot be copied into this Realm instance.");
        }
        // Same f() value as the target realm means the object already lives there, so it is
        // returned without copying.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).b().a() != null
            && ((RealmObjectProxy) object).b().a().f().equals(realm.f())) {
            return object;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        // A source seen earlier in this copy run maps to the object made for it then, so shared or
        // repeated references do not create duplicates.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AreaInfoRm) cachedRealmObject;
        }

        AreaInfoRm realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(AreaInfoRm.class);

            // Looks up the row whose key column, table.e(), holds the object's areaCode; -1 means
            // no row.
            long index = table.a(table.e(),
                ((AreaInfoRmRealmProxyInterface) object).realmGet$areaCode());

            // Example: update true and areaCode "N1" absent gives -1, so canUpdate becomes false
            // and the object goes to copy(realm, object, true, cache) instead.
            if (index != -1) {
                try {
                    // the proxy created below reads its row from this context
                    context.a(
                        realm,
                        table.i(index),
                        realm.f_3.a(AreaInfoRm.class),
                        false,
                        Collections.<String> emptyList()
                    );
                    realmObject = new AreaInfoRmProxy();
                    // The proxy is cached before update runs, so nested references back to the
                    // same source resolve to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Runs in finally so context.f() happens even if building the proxy throws.
                    context.f();
                }
            } else {
                canUpdate = false;
            }
        }

        return (canUpdate)
            ? update(realm, realmObject, object, cache)
            : copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed AreaInfoRm from newObject unless the cache already holds one for it.
     * Each StringRm in subAreas comes from the cache or from StringRmProxyHelper.a, which receives
     * the same update flag and cache.
     */
    public static AreaInfoRm copy(Realm realm, AreaInfoRm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AreaInfoRm) cachedRealmObject;
        } else {
            // areaCode is given at creation because realmSet$areaCode on a proxy never stores a
            // value.
            AreaInfoRm realmObject = realm.a(AreaInfoRm.class, ((AreaInfoRmRealmProxyInterface) newObject).realmGet$areaCode(), false, Collections.<String>emptyList());
            // Cached before the fields and list are copied, so a later reference to newObject
            // during the list copy reuses this object.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((AreaInfoRmRealmProxyInterface) realmObject).realmSet$areaCodeAlias(((AreaInfoRmRealmProxyInterface) newObject).realmGet$areaCodeAlias());

            ((AreaInfoRmRealmProxyInterface) realmObject).realmSet$areaName(((AreaInfoRmRealmProxyInterface) newObject).realmGet$areaName());

            RealmList<StringRm> subAreasList = ((AreaInfoRmRealmProxyInterface) newObject).realmGet$subAreas();
            // A null source list leaves the new object's subAreas list as created; otherwise items
            // are appended in source order.
            if (subAreasList != null) {
                RealmList<StringRm> subAreasRealmList = ((AreaInfoRmRealmProxyInterface) realmObject).realmGet$subAreas();
                for (int i = 0; i < subAreasList.size(); i++) {
                    StringRm item = subAreasList.b(i);
                    StringRm cacheStringRm = (StringRm) cache.get(item);
                    if (cacheStringRm != null) {
                        subAreasRealmList.a(cacheStringRm);
                    } else {
                        subAreasRealmList.a(StringRmProxyHelper.a(realm, subAreasList.b(i), update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Builds a plain copy of a managed object down to maxDepth levels of links. Example with
     * maxDepth 1: at depth 0 the strings are copied and subAreas gets plain StringRm copies made
     * at depth 1; if called directly at depth 1, subAreas is set to null; above maxDepth, or for a
     * null object, it returns null.
     */
    public static AreaInfoRm createDetachedCopy(AreaInfoRm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cached = cache.get(realmObject);
        AreaInfoRm standaloneObject;
        if (cached != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cached.a) {
                return (AreaInfoRm) cached.b;
            }
            standaloneObject = (AreaInfoRm) cached.b;
            cached.a = currentDepth;
        } else {
            // A plain AreaInfoRm, not a proxy, so setting areaCode on it below does not reach the
            // proxy setter that throws.
            standaloneObject = new AreaInfoRm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        // Deep copy of areaCode
        ((AreaInfoRmRealmProxyInterface) standaloneObject).realmSet$areaCode(((AreaInfoRmRealmProxyInterface) realmObject).realmGet$areaCode());

        // Deep copy of areaCodeAlias
        ((AreaInfoRmRealmProxyInterface) standaloneObject).realmSet$areaCodeAlias(((AreaInfoRmRealmProxyInterface) realmObject).realmGet$areaCodeAlias());

        // Deep copy of areaName
        ((AreaInfoRmRealmProxyInterface) standaloneObject).realmSet$areaName(((AreaInfoRmRealmProxyInterface) realmObject).realmGet$areaName());

        // Deep copy of subAreas
        if (currentDepth == maxDepth) {
            ((AreaInfoRmRealmProxyInterface) standaloneObject).realmSet$subAreas(null);
        } else {
            // Attached to the copy before it is filled; each item is copied by StringRmProxyHelper
            // one level deeper with the same cache.
            RealmList<StringRm> managedsubAreasList = ((AreaInfoRmRealmProxyInterface) realmObject).realmGet$subAreas();
            RealmList<StringRm> standalonesubAreasList = new RealmList<StringRm>();
            ((AreaInfoRmRealmProxyInterface) standaloneObject).realmSet$subAreas(standalonesubAreasList);
            int nextDepth = currentDepth + 1;
            int size = managedsubAreasList.size();
            for (int i = 0 ; i < size ; i++) {
                StringRm item = StringRmProxyHelper.a(managedsubAreasList.b(i), nextDepth, maxDepth, cache);
                standalonesubAreasList.a(item);
            }
        }

        return standaloneObject;
    }

    /**
     * Copies areaCodeAlias, areaName and subAreas from newObject onto an existing managed object;
     * areaCode is left as is since the row was found by it.
     */
    static AreaInfoRm update(Realm realm, AreaInfoRm realmObject, AreaInfoRm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((AreaInfoRmRealmProxyInterface) realmObject).realmSet$areaCodeAlias(((AreaInfoRmRealmProxyInterface) newObject).realmGet$areaCodeAlias());
        ((AreaInfoRmRealmProxyInterface) realmObject).realmSet$areaName(((AreaInfoRmRealmProxyInterface) newObject).realmGet$areaName());
        RealmList<StringRm> subAreasList = ((AreaInfoRmRealmProxyInterface) newObject).realmGet$subAreas();
        RealmList<StringRm> subAreasRealmList = ((AreaInfoRmRealmProxyInterface) realmObject).realmGet$subAreas();
        // The managed list is emptied first, so a null source list leaves it empty; list items are
        // copied with update true through StringRmProxyHelper unless already cached.
        subAreasRealmList.clear();
        if (subAreasList != null) {
            for (int i = 0; i < subAreasList.size(); i++) {
                StringRm item = subAreasList.b(i);
                StringRm cacheStringRm = (StringRm) cache.get(item);
                if (cacheStringRm != null) {
                    subAreasRealmList.a(cacheStringRm);
                } else {
                    subAreasRealmList.a(StringRmProxyHelper.a(realm, subAreasList.b(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Example for a valid object with two sub areas and no alias: AreaInfoRm =
     * [{areaCode:N1},{areaCodeAlias:null},{areaName:North},{subAreas:RealmList<StringRm>[2]}].
     */
    @Override
    public String toString() {
        if (!RealmObject.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AreaInfoRm = [");
        stringBuilder.append("{areaCode:");
        stringBuilder.append(realmGet$areaCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{areaCodeAlias:");
        stringBuilder.append(realmGet$areaCodeAlias() != null ? realmGet$areaCodeAlias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{areaName:");
        stringBuilder.append(realmGet$areaName() != null ? realmGet$areaName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subAreas:");
        stringBuilder.append("RealmList<StringRm>[").append(realmGet$subAreas().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's state; copyOrUpdate and realmSet$subAreas read it through
     * RealmObjectProxy to compare Realms and get row indices.
     */
    @Override
    public ProxyState b() {
        return proxyState;
    }

    /**
     * Combines the Realm's f() string, the table name and the row index with the usual 17/31
     * scheme, matching the three values equals compares; the long index is folded, so index 5
     * contributes (int)(5 ^ 0) = 5.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.a().f();
        String tableName = this.proxyState.b().getTable().j();
        long rowIndex = this.proxyState.b().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row: same f()
     * string, same table name and same row index, compared in that order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AreaInfoRmProxy aAreaInfoRm = (AreaInfoRmProxy)o;

        String path = this.proxyState.a().f();
        String otherPath = aAreaInfoRm.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = this.proxyState.b().getTable().j();
        String otherTableName = aAreaInfoRm.proxyState.b().getTable().j();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        if (this.proxyState.b().getIndex() != aAreaInfoRm.proxyState.b().getIndex()) return false;

        return true;
    }

}
