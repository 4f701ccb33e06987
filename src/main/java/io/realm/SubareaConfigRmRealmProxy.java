/*
 * Backs the SubareaConfigRm model with a row of the "class_SubareaConfigRm" table, so each getter
 * and setter goes through that row via proxyState, and areas is a link list of AreaInfoRm rows.
 * Static helpers build the schema and table (string primary key adCodeCity with a search index,
 * nullable integer version, and the areas list). They also check an existing file's table against
 * that shape and return its column indices, and copy objects into a Realm, update them there, or
 * detach them. copyOrUpdate chooses between update and copy by looking up the primary key. Both
 * recurse into AreaInfoRmRealmProxy for list elements and share one cache, so each source object
 * maps to a single result.
 */
package io.realm;

import com.zennevex.agent.dao.AreaInfoRm;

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
import java.util.List;
import java.util.Map;

public class SubareaConfigRmRealmProxy extends com.zennevex.agent.dao.SubareaConfigRm
    implements RealmObjectProxy, SubareaConfigRmRealmProxyInterface {

    /**
     * Holds the column index of each of the three fields for one table. Every getter and setter
     * reads these indices, so they must describe the table the proxy's row lives in.
     */
    static final class SubareaConfigRmColumnInfo extends ColumnInfo
        implements Cloneable {

        public long adCodeCityIndex;
        public long versionIndex;
        public long areasIndex;

        /**
         * Each index comes from a(...) given the path, table, class name and field name, and the
         * same name-to-index pairs are gathered in a map sized for exactly three fields and handed
         * to a(Map).
         */
        SubareaConfigRmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.adCodeCityIndex = a(path, table, "SubareaConfigRm", "adCodeCity");
            indicesMap.put("adCodeCity", this.adCodeCityIndex);
            this.versionIndex = a(path, table, "SubareaConfigRm", "version");
            indicesMap.put("version", this.versionIndex);
            this.areasIndex = a(path, table, "SubareaConfigRm", "areas");
            indicesMap.put("areas", this.areasIndex);

            a(indicesMap);
        }

        /**
         * Copies all three indices and then the map from c() of the other instance; passing a
         * ColumnInfo of another subclass fails with ClassCastException at the cast.
         */
        @Override
        public final void a(ColumnInfo other) {
            final SubareaConfigRmColumnInfo otherInfo = (SubareaConfigRmColumnInfo) other;
            this.adCodeCityIndex = otherInfo.adCodeCityIndex;
            this.versionIndex = otherInfo.versionIndex;
            this.areasIndex = otherInfo.areasIndex;

            a(otherInfo.c());
        }

        @Override
        public ColumnInfo b() {
            return duplicate();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return duplicate();
        }

        public final SubareaConfigRmColumnInfo duplicate() {
            return (SubareaConfigRmColumnInfo) super.b();
        }

    }
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("adCodeCity");
        fieldNames.add("version");
        fieldNames.add("areas");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private SubareaConfigRmColumnInfo columnInfo;
    private ProxyState<com.zennevex.agent.dao.SubareaConfigRm> proxyState;
    /**
     * Filled on the first realmGet$areas call and returned on later calls, so repeated reads give
     * the same list object.
     */
    private RealmList<AreaInfoRm> areasList;

    /**
     * proxyState is always null while the constructor runs, so the context is always injected
     * before h() is called on it.
     */
    SubareaConfigRmRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.h();
    }

    /**
     * Takes the column info and four values from the BaseRealm.h context and gives them to a new
     * ProxyState. copyOrUpdate fills that context just before constructing a proxy and clears it
     * with f() afterwards, so a proxy built outside such a window gets whatever the context holds
     * at that moment.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        this.columnInfo = (SubareaConfigRmColumnInfo) context.c();
        this.proxyState = new ProxyState<com.zennevex.agent.dao.SubareaConfigRm>(com.zennevex.agent.dao.SubareaConfigRm.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @SuppressWarnings("cast")
    public String realmGet$adCodeCity() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // e() is called on the proxy's Realm before each read, and the string comes straight from
        // the adCodeCity column.
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.adCodeCityIndex);
    }

    /**
     * The primary key can't be changed here. When g() is false the call throws after e(). When g()
     * is true the value is ignored; copy instead hands the key to realm.a when it creates the
     * object.
     */
    public void realmSet$adCodeCity(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (!proxyState.g()) {
            proxyState.a().e();
            throw new io.realm.exceptions.RealmException("Primary key field 'adCodeCity' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$version() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().e();
        // A null cell maps to null. Otherwise the stored long is narrowed to int, so a stored
        // 4294967301 (2^32 + 5) would come back as 5.
        if (proxyState.b().isNull(columnInfo.versionIndex)) {
            return null;
        }
        return (int) proxyState.b().getLong(columnInfo.versionIndex);
    }

    /**
     * When g() is true, the write is dropped if c() is false; otherwise it goes through the
     * table-level a(...) with the column, row index and a final true. When g() is false, e() runs
     * first and the row cell is set to null or to the int widened to long.
     */
    public void realmSet$version(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.versionIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.versionIndex, row.getIndex(), value.intValue(), true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().setNull(columnInfo.versionIndex);
        } else {
            proxyState.b().setLong(columnInfo.versionIndex, value.intValue());
        }
    }

    public RealmList<AreaInfoRm> realmGet$areas() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // e() still runs on every call, even when the cached list is returned.
        proxyState.a().e();
        // use the cached value if available
        if (areasList != null) {
            return areasList;
        } else {
            // The list wraps the row's link list for the areas column and is bound to the proxy's
            // Realm, so later changes to it write to that row.
            LinkView linkView = proxyState.b().getLinkList(columnInfo.areasIndex);
            areasList = new RealmList<AreaInfoRm>(AreaInfoRm.class, linkView, proxyState.a());
            return areasList;
        }
    }

    public void realmSet$areas(RealmList<AreaInfoRm> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // In the g() branch, nothing is written if c() is false or if d() lists "areas". Otherwise
        // any element that is neither null nor passes RealmObject.b is first copied into the Realm
        // with realm.a. The list is rebuilt so the caller's list is left unchanged.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (!proxyState.d().contains("areas")) {
                // Copy unmanaged elements into the Realm before linking them
                if (value != null && !value.a()) {
                    Realm realm = (Realm) proxyState.a();
                    RealmList<AreaInfoRm> original = value;
                    value = new RealmList<AreaInfoRm>();
                    for (AreaInfoRm item : original) {
                        if (item == null || RealmObject.b(item)) {
                            value.a(item);
                        } else {
                            value.a(realm.a((AreaInfoRm) item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.a().e();
        // The existing links are cleared before any new ones are added, so passing null leaves
        // areas empty rather than unchanged.
        LinkView links = proxyState.b().getLinkList(columnInfo.areasIndex);
        links.a();
        if (value == null) {
            return;
        }
        // Each element must pass both RealmObject checks and belong to the very same Realm
        // instance (reference comparison). A failing element throws IllegalArgumentException after
        // the clear and after any earlier elements were linked, so those links stay.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.b(linkedObject) && RealmObject.a(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).b().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links by the row index of the element's own row, so the element must already live in
            // the AreaInfoRm table.
            links.b(((RealmObjectProxy) linkedObject).b().b().getIndex());
        }
    }

    /**
     * Adds the class only when the schema lacks it, otherwise returns the existing one. The
     * AreaInfoRm class is created first if missing, because the areas property is built from
     * realmSchema.a("AreaInfoRm") and needs it as its target.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("SubareaConfigRm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("SubareaConfigRm");
            realmObjectSchema.a(new Property("adCodeCity", RealmFieldType.STRING, true, true, true));
            realmObjectSchema.a(new Property("version", RealmFieldType.INTEGER, false, false, false));
            if (!realmSchema.c("AreaInfoRm")) {
                AreaInfoRmRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("areas", RealmFieldType.LIST, realmSchema.a("AreaInfoRm")));
            return realmObjectSchema;
        }
        return realmSchema.a("SubareaConfigRm");
    }

    public static Table createTable(SharedRealm sharedRealm) {
        // Table names carry the "class_" prefix. The AreaInfoRm table is created first when
        // missing, because the areas list column is typed by that table.
        if (!sharedRealm.a("class_SubareaConfigRm")) {
            Table table = sharedRealm.b("class_SubareaConfigRm");
            table.a(RealmFieldType.STRING, "adCodeCity", false);
            table.a(RealmFieldType.INTEGER, "version", true);
            if (!sharedRealm.a("class_AreaInfoRm")) {
                AreaInfoRmRealmProxy.initTable(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "areas", sharedRealm.b("class_AreaInfoRm"));
            // These two calls on adCodeCity set up what validateTable later requires of it: the
            // column returned by e() and a true n() for that column.
            table.l(table.a("adCodeCity"));
            table.b("adCodeCity");
            return table;
        }
        return sharedRealm.b("class_SubareaConfigRm");
    }

    /**
     * Checks in a fixed order and stops at the first mismatch. Fewer than three columns always
     * fails. More than three only logs when allowExtraColumns is true, e.g. four columns log
     * "expected 3 but was 4" and checking continues. Otherwise it throws
     * RealmMigrationNeededException.
     */
    public static SubareaConfigRmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_SubareaConfigRm")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'SubareaConfigRm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_SubareaConfigRm");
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
        // The map covers every column, extras included, so the name lookups below don't depend on
        // column positions.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.e(i), table.f(i));
        }

        final SubareaConfigRmColumnInfo columnInfo = new SubareaConfigRmColumnInfo(sharedRealm.i(), table);

        if (!columnTypes.containsKey("adCodeCity")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'adCodeCity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("adCodeCity") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'adCodeCity' in existing Realm file.");
        }
        // A nullable adCodeCity column is rejected with IllegalStateException only when p() on it
        // returns a row other than -1.
        if (table.b(columnInfo.adCodeCityIndex) && table.p(columnInfo.adCodeCityIndex) != -1) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'adCodeCity'. Either maintain the same type for primary key field 'adCodeCity', or remove the object with null value before migration.");
        }
        if (table.e() != table.a("adCodeCity")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Primary key not defined for field 'adCodeCity' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.n(table.a("adCodeCity"))) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'adCodeCity' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("version")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'version' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("version") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Integer' for field 'version' in existing Realm file.");
        }
        // version must be nullable in the file, matching the Integer type and the true flag
        // createTable passes for it.
        if (!table.b(columnInfo.versionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'version' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'version' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("areas")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'areas'");
        }
        if (columnTypes.get("areas") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'AreaInfoRm' for field 'areas'");
        }
        if (!sharedRealm.a("class_AreaInfoRm")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_AreaInfoRm' for field 'areas'");
        }
        Table areaInfoTable = sharedRealm.b("class_AreaInfoRm");
        // The areas column must link to the AreaInfoRm table itself; the message names both table
        // names on mismatch.
        if (!table.h(columnInfo.areasIndex).a(areaInfoTable)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'areas': '" + table.h(columnInfo.areasIndex).j() + "' expected - was '" + areaInfoTable.j() + "'");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_SubareaConfigRm";
    }

    /**
     * Throws when the object is a proxy whose Realm has a different c than this realm's. It
     * returns the object unchanged when its Realm's f() equals this realm's f(). A cache hit is
     * returned before any lookup.
     */
    public static com.zennevex.agent.dao.SubareaConfigRm copyOrUpdate(Realm realm, com.zennevex.agent.dao.SubareaConfigRm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().a() != null && ((RealmObjectProxy) object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().a() != null && ((RealmObjectProxy) object).b().a().f().equals(realm.f())) {
            return object;
        }
        final BaseRealm.RealmObjectContext realmContext = BaseRealm.h.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.zennevex.agent.dao.SubareaConfigRm) cachedRealmObject;
        } else {
            com.zennevex.agent.dao.SubareaConfigRm realmObject = null;
            boolean canUpdate = update;
            // With update, the row is looked up by the adCodeCity value. For example, if no row
            // has that key, rowIndex is -1, canUpdate drops to false, and copy creates a new row
            // instead.
            if (canUpdate) {
                Table table = realm.b(com.zennevex.agent.dao.SubareaConfigRm.class);
                long pkColumnIndex = table.e();
                String value = ((SubareaConfigRmRealmProxyInterface) object).realmGet$adCodeCity();
                long rowIndex = table.a(pkColumnIndex, value);
                if (rowIndex != -1) {
                    try {
                        // The context is filled just for the constructor call below and cleared in
                        // finally, so a failing constructor doesn't leave it set.
                        realmContext.a(
                                realm,
                                table.i(rowIndex),
                                realm.f_3.a(com.zennevex.agent.dao.SubareaConfigRm.class),
                                false,
                                Collections.<String> emptyList());
                        realmObject = new SubareaConfigRmRealmProxy();
                        // The proxy is cached before update walks the list, so a nested item that
                        // refers back to object resolves to this proxy instead of recursing.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        realmContext.f();
                    }
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates the managed object with the primary key first and caches it before copying fields.
     * That way a nested reference back to newObject maps to this object. Version is then copied.
     */
    public static com.zennevex.agent.dao.SubareaConfigRm copy(Realm realm, com.zennevex.agent.dao.SubareaConfigRm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.zennevex.agent.dao.SubareaConfigRm) cachedRealmObject;
        } else {
            com.zennevex.agent.dao.SubareaConfigRm realmObject = realm.a(com.zennevex.agent.dao.SubareaConfigRm.class, ((SubareaConfigRmRealmProxyInterface) newObject).realmGet$adCodeCity(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((SubareaConfigRmRealmProxyInterface) realmObject).realmSet$version(((SubareaConfigRmRealmProxyInterface) newObject).realmGet$version());

            RealmList<AreaInfoRm> areasList = ((SubareaConfigRmRealmProxyInterface) newObject).realmGet$areas();
            // A null source list leaves the new object's list as created. Each item is reused from
            // the cache when present, otherwise copied with copyOrUpdate using the caller's update
            // flag.
            if (areasList != null) {
                RealmList<AreaInfoRm> areasRealmList = ((SubareaConfigRmRealmProxyInterface) realmObject).realmGet$areas();
                for (int i = 0; i < areasList.size(); i++) {
                    AreaInfoRm areasItem = areasList.b(i);
                    AreaInfoRm cacheareas = (AreaInfoRm) cache.get(areasItem);
                    if (cacheareas != null) {
                        areasRealmList.a(cacheareas);
                    } else {
                        areasRealmList.a(AreaInfoRmRealmProxy.copyOrUpdate(realm, areasList.b(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    public static com.zennevex.agent.dao.SubareaConfigRm createDetachedCopy(com.zennevex.agent.dao.SubareaConfigRm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for a null input. The cache keeps the depth at which each
        // object was copied. If an object was already copied at the same or a shallower depth,
        // that copy is returned. If it is reached again at a shallower depth, the same copy is
        // refilled and the shallower depth recorded, so more of its list gets copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zennevex.agent.dao.SubareaConfigRm unmanagedObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.a) {
                return (com.zennevex.agent.dao.SubareaConfigRm) cachedObject.b;
            }
            unmanagedObject = (com.zennevex.agent.dao.SubareaConfigRm) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            // The new object is a plain model instance, so the setters called on it are the
            // model's own and not this proxy's.
            unmanagedObject = new com.zennevex.agent.dao.SubareaConfigRm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((SubareaConfigRmRealmProxyInterface) unmanagedObject).realmSet$adCodeCity(((SubareaConfigRmRealmProxyInterface) realmObject).realmGet$adCodeCity());
        ((SubareaConfigRmRealmProxyInterface) unmanagedObject).realmSet$version(((SubareaConfigRmRealmProxyInterface) realmObject).realmGet$version());

        // Deep copy of areas
        if (currentDepth == maxDepth) {
            ((SubareaConfigRmRealmProxyInterface) unmanagedObject).realmSet$areas(null);
        } else {
            // Below maxDepth the list is copied item by item at currentDepth + 1. For example,
            // with maxDepth 1 the root's areas are copied at depth 1, and each of those items
            // stops at its own lists.
            RealmList<AreaInfoRm> managedareasList = ((SubareaConfigRmRealmProxyInterface) realmObject).realmGet$areas();
            RealmList<AreaInfoRm> unmanagedareasList = new RealmList<AreaInfoRm>();
            ((SubareaConfigRmRealmProxyInterface) unmanagedObject).realmSet$areas(unmanagedareasList);
            int nextDepth = currentDepth + 1;
            int size = managedareasList.size();
            for (int i = 0; i < size; i++) {
                AreaInfoRm item = AreaInfoRmRealmProxy.createDetachedCopy(managedareasList.b(i), nextDepth, maxDepth, cache);
                unmanagedareasList.a(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites version and replaces the managed list with newObject's items in the same order;
     * the primary key is left as it is. The list is cleared first, so a null source list leaves it
     * empty. Items missing from the cache always go through copyOrUpdate with update set to true.
     */
    static com.zennevex.agent.dao.SubareaConfigRm update(Realm realm, com.zennevex.agent.dao.SubareaConfigRm realmObject, com.zennevex.agent.dao.SubareaConfigRm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((SubareaConfigRmRealmProxyInterface) realmObject).realmSet$version(((SubareaConfigRmRealmProxyInterface) newObject).realmGet$version());
        RealmList<AreaInfoRm> areasList = ((SubareaConfigRmRealmProxyInterface) newObject).realmGet$areas();
        RealmList<AreaInfoRm> areasRealmList = ((SubareaConfigRmRealmProxyInterface) realmObject).realmGet$areas();
        areasRealmList.clear();
        if (areasList != null) {
            for (int i = 0; i < areasList.size(); i++) {
                AreaInfoRm areasItem = areasList.b(i);
                AreaInfoRm cacheareas = (AreaInfoRm) cache.get(areasItem);
                if (cacheareas != null) {
                    areasRealmList.a(cacheareas);
                } else {
                    areasRealmList.a(AreaInfoRmRealmProxy.copyOrUpdate(realm, areasList.b(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Shows only the size of areas, not its elements, e.g. "SubareaConfigRm =
        // [{adCodeCity:x},{version:null},{areas:RealmList<AreaInfoRm>[2]}]".
        if (!RealmObject.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SubareaConfigRm = [");
        stringBuilder.append("{adCodeCity:");
        stringBuilder.append(realmGet$adCodeCity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version:");
        stringBuilder.append(realmGet$version() != null ? realmGet$version() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{areas:");
        stringBuilder.append("RealmList<AreaInfoRm>[").append(realmGet$areas().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState b() {
        return proxyState;
    }

    /**
     * Combines the Realm's f() value, the table name and the row index with 17 and 31. The row
     * index is folded by xor of its high and low halves. For example, row 5 contributes 5, and row
     * 2^32 contributes 1.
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
     * Two proxies are equal only if they are the same class, their Realms give equal f() values,
     * and they share the table name and row index. These are the same parts hashCode uses, so
     * equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SubareaConfigRmRealmProxy aSubareaConfigRm = (SubareaConfigRmRealmProxy)o;

        String realmName = proxyState.a().f();
        String otherRealmName = aSubareaConfigRm.proxyState.a().f();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aSubareaConfigRm.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().getIndex() != aSubareaConfigRm.proxyState.b().getIndex()) return false;

        return true;
    }
}
