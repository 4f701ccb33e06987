/*
 * Maps the FilterItemRm model onto rows of the class_FilterItemRm table. Each instance reads and
 * writes its row through proxyState, using column indices held in a FilterItemRmColumnInfo that
 * initialize takes from the context object in BaseRealm.h. Every accessor runs initialize lazily,
 * and the three link lists are wrapped once and then cached per instance. On the static side,
 * createRealmObjectSchema and createTable add the class with its nine fields, creating the UnitRm
 * and StringRm classes first when they are missing, and validateTable checks an existing table and
 * returns fresh column indices. copyOrUpdate and copy turn an object graph into managed rows,
 * sharing a cache map so that a FilterItemRm seen twice, including through a cycle, is copied
 * once; createDetachedCopy goes the other way, down to a depth limit.
 */
package io.realm;

import com.zennevex.agent.dao.FilterItemRm;
import com.zennevex.agent.dao.StringRm;
import com.zennevex.agent.dao.UnitRm;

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

/**
 * Extends the model class so that a FilterItemRm reference can point at a proxy. Every accessor
 * here works on the current row instead of plain fields, and hashCode and equals identify the
 * object by realm path, table name and row index rather than by field values.
 */
public class FilterItemRmRealmProxy extends FilterItemRm
        implements RealmObjectProxy, FilterItemRmRealmProxyInterface {

    // Column indices of the FilterItemRm table
    static final class FilterItemRmColumnInfo extends ColumnInfo implements Cloneable {

        /**
         * Each field holds the index resolved for one column by the constructor. Accessors pass
         * these indices to Row and Table calls, so they must belong to the same table as the
         * proxy's row.
         */
        public long nameIndex;
        public long areaIndex;
        public long subareaIndex;
        public long isTitleIndex;
        public long unitRmsIndex;
        public long communityIdsIndex;
        public long itemRmsIndex;
        public long itemTypeIndex;
        public long unitRmSizeIndex;

        /**
         * Resolves the nine columns in FIELD_NAMES order by calling a(path, table, "FilterItemRm",
         * name) for each one. Each result is recorded twice: in its own field and in a map keyed
         * by field name, sized for nine entries. The map is handed to a(indicesMap) only after all
         * nine columns have been filled in.
         */
        FilterItemRmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.nameIndex = a(path, table, "FilterItemRm", "name");
            indicesMap.put("name", this.nameIndex);

            this.areaIndex = a(path, table, "FilterItemRm", "area");
            indicesMap.put("area", this.areaIndex);

            this.subareaIndex = a(path, table, "FilterItemRm", "subarea");
            indicesMap.put("subarea", this.subareaIndex);

            this.isTitleIndex = a(path, table, "FilterItemRm", "isTitle");
            indicesMap.put("isTitle", this.isTitleIndex);

            this.unitRmsIndex = a(path, table, "FilterItemRm", "unitRms");
            indicesMap.put("unitRms", this.unitRmsIndex);

            this.communityIdsIndex = a(path, table, "FilterItemRm", "communityIds");
            indicesMap.put("communityIds", this.communityIdsIndex);

            this.itemRmsIndex = a(path, table, "FilterItemRm", "itemRms");
            indicesMap.put("itemRms", this.itemRmsIndex);

            this.itemTypeIndex = a(path, table, "FilterItemRm", "itemType");
            indicesMap.put("itemType", this.itemTypeIndex);

            this.unitRmSizeIndex = a(path, table, "FilterItemRm", "unitRmSize");
            indicesMap.put("unitRmSize", this.unitRmSizeIndex);

            a(indicesMap);
        }

        /**
         * Overwrites every index in this instance with the matching index from other, then passes
         * other.c() to a(...). other must be a FilterItemRmColumnInfo, or the cast at the top
         * throws ClassCastException before any field changes.
         */
        @Override
        public final void a(ColumnInfo other) {
            final FilterItemRmColumnInfo otherInfo = (FilterItemRmColumnInfo) other;
            this.nameIndex = otherInfo.nameIndex;
            this.areaIndex = otherInfo.areaIndex;
            this.subareaIndex = otherInfo.subareaIndex;
            this.isTitleIndex = otherInfo.isTitleIndex;
            this.unitRmsIndex = otherInfo.unitRmsIndex;
            this.communityIdsIndex = otherInfo.communityIdsIndex;
            this.itemRmsIndex = otherInfo.itemRmsIndex;
            this.itemTypeIndex = otherInfo.itemTypeIndex;
            this.unitRmSizeIndex = otherInfo.unitRmSizeIndex;

            a(otherInfo.c());
        }

        /**
         * clone and b both route through copy, so either way of copying yields a
         * FilterItemRmColumnInfo rather than a plain ColumnInfo.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        @Override
        public ColumnInfo b() {
            return copy();
        }

        /**
         * Calls super.b() rather than b(). The b() in this class delegates to copy(), so calling
         * it here would recurse until the stack overflows. The cast assumes that super.b() returns
         * an instance of this runtime class.
         */
        public final FilterItemRmColumnInfo copy() {
            return (FilterItemRmColumnInfo) super.b();
        }
    }

    /**
     * Holds the nine persisted field names in the same order as the index fields above and the
     * properties added by createRealmObjectSchema. The list is wrapped as unmodifiable, so callers
     * cannot change it.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("name");
        fieldNames.add("area");
        fieldNames.add("subarea");
        fieldNames.add("isTitle");
        fieldNames.add("unitRms");
        fieldNames.add("communityIds");
        fieldNames.add("itemRms");
        fieldNames.add("itemType");
        fieldNames.add("unitRmSize");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Per-instance state. columnInfo and proxyState are null until initialize runs. The three list
     * fields stay null until the matching getter first builds a RealmList.
     */
    private FilterItemRmColumnInfo columnInfo;
    private ProxyState<FilterItemRm> proxyState;
    /**
     * Cache for realmGet$unitRms. Once it is set, later reads return this same RealmList instead
     * of wrapping the link list again.
     */
    private RealmList<UnitRm> unitRmsList;
    private RealmList<StringRm> communityIdsList;
    private RealmList<FilterItemRm> itemRmsList;

    /**
     * The constructor leaves proxyState set, so the null checks at the top of each accessor matter
     * only when an accessor runs before this constructor body. One such case is a call from the
     * FilterItemRm constructor, which Java runs first. proxyState.h() is called on the state only
     * after initialize has filled it.
     */
    FilterItemRmRealmProxy() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.h();
    }

    /**
     * Builds the proxy state from the context object in BaseRealm.h. The context's c() value is
     * cast to FilterItemRmColumnInfo, so the context must have been prepared for this model class
     * or the cast throws. Its a(), b(), d() and e() values are passed into the new ProxyState in
     * that order.
     */
    private void initialize() {
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        columnInfo = (FilterItemRmColumnInfo)context.c();
        proxyState = new ProxyState<FilterItemRm>(FilterItemRm.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Like every accessor here, it first runs initialize if proxyState is still null. It then
     * calls proxyState.a().e() before reading the string at nameIndex from the row held by
     * proxyState.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.nameIndex);
    }

    /**
     * Two write paths are chosen by proxyState.g(). When g() is true, the value is written through
     * the row's Table, with the column index, the row index and a trailing true flag, and only if
     * proxyState.c() also holds. Otherwise proxyState.a().e() runs first and the value goes
     * straight to the Row. In both paths a null value goes through a separate null call, so
     * setString never receives null.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState == null) {
            initialize();
        }
        // When g() holds but c() does not, the call returns without writing anything.
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.nameIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.nameIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.nameIndex);
            } else {
                proxyState.b().setString(columnInfo.nameIndex, value);
            }
        }
    }

    /**
     * Same read path as realmGet$name, against the area column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$area() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.areaIndex);
    }

    /**
     * Same two write paths as realmSet$name. A null value goes through setNull, or through the
     * three-argument Table call on the g() path.
     */
    @Override
    public void realmSet$area(String value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.areaIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.areaIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.areaIndex);
            } else {
                proxyState.b().setString(columnInfo.areaIndex, value);
            }
        }
    }

    /**
     * Same read path as realmGet$name, against the subarea column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$subarea() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.subareaIndex);
    }

    /**
     * Same two write paths as realmSet$name, against the subarea column.
     */
    @Override
    public void realmSet$subarea(String value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.subareaIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.subareaIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.subareaIndex);
            } else {
                proxyState.b().setString(columnInfo.subareaIndex, value);
            }
        }
    }

    /**
     * Reads the primitive isTitle column. There is no null case to handle, because validateTable
     * rejects an isTitle column for which table.b(index) is true.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isTitle() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        return (boolean) proxyState.b().getBoolean(columnInfo.isTitleIndex);
    }

    /**
     * Primitive setter with no null branch. When c() holds, the g() path makes a single Table
     * call. The other path makes a single setBoolean call after proxyState.a().e().
     */
    @Override
    public void realmSet$isTitle(boolean value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.getTable().a(columnInfo.isTitleIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setBoolean(columnInfo.isTitleIndex, value);
        }
    }

    /**
     * On the first call, builds the RealmList from the row's link list and caches it in
     * unitRmsList, so repeated calls return the identical list object. proxyState.a().e() still
     * runs on every call, including cache hits.
     */
    @Override
    public RealmList<UnitRm> realmGet$unitRms() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        // use the cached value if available
        if (unitRmsList != null) {
            return unitRmsList;
        } else {
            LinkView linkView = proxyState.b().getLinkList(columnInfo.unitRmsIndex);
            unitRmsList = new RealmList<UnitRm>(UnitRm.class, linkView, proxyState.a());
            return unitRmsList;
        }
    }

    /**
     * Replaces the unitRms links with the contents of value. On the g() path it stops early when
     * c() is false or d() contains "unitRms". Otherwise, if value is non-null and value.a() is
     * false, it builds a fresh list: null elements and elements accepted by RealmObject.b are kept
     * as they are, and every other element is replaced by realm.a(item). value is then reassigned
     * to that fresh list.
     */
    @Override
    public void realmSet$unitRms(RealmList<UnitRm> value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("unitRms")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<UnitRm> original = value;
                value = new RealmList<UnitRm>();
                for (UnitRm item : original) {
                    if (item == null || RealmObject.b(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a((UnitRm) item));
                    }
                }
            }
        }

        // Both paths reach this point. links.a() runs before the null check, so a null value still
        // goes through that call and then returns with nothing added.
        proxyState.a().e();
        LinkView links = proxyState.b().getLinkList(columnInfo.unitRmsIndex);
        links.a();
        if (value == null) {
            return;
        }
        // Each element must pass both RealmObject.b and RealmObject.a before its row index is
        // passed to links.b. On a failure, IllegalArgumentException is thrown partway through the
        // loop, after the earlier elements have already been passed to links.b.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.b(linkedObject) && RealmObject.a(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // This is an identity comparison (!=) against proxyState.a(). The element's b().a()
            // must be the very same object, not merely an equal one.
            if (((RealmObjectProxy) linkedObject).b().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).b().b().getIndex());
        }
    }

    /**
     * Same lazy, cached construction as realmGet$unitRms, using communityIdsList and the
     * communityIds column.
     */
    @Override
    public RealmList<StringRm> realmGet$communityIds() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        // use the cached value if available
        if (communityIdsList != null) {
            return communityIdsList;
        } else {
            LinkView linkView = proxyState.b().getLinkList(columnInfo.communityIdsIndex);
            communityIdsList = new RealmList<StringRm>(StringRm.class, linkView, proxyState.a());
            return communityIdsList;
        }
    }

    /**
     * Same sequence as realmSet$unitRms: an early exit when c() is false or d() contains
     * "communityIds", conversion of elements through realm.a, then per-element checks before
     * links.b.
     */
    @Override
    public void realmSet$communityIds(RealmList<StringRm> value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("communityIds")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<StringRm> original = value;
                value = new RealmList<StringRm>();
                for (StringRm item : original) {
                    if (item == null || RealmObject.b(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a((StringRm) item));
                    }
                }
            }
        }

        proxyState.a().e();
        LinkView links = proxyState.b().getLinkList(columnInfo.communityIdsIndex);
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.b(linkedObject) && RealmObject.a(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).b().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).b().b().getIndex());
        }
    }

    /**
     * Same lazy, cached construction as realmGet$unitRms. Here the list holds FilterItemRm
     * objects, wrapped with FilterItemRm.class.
     */
    @Override
    public RealmList<FilterItemRm> realmGet$itemRms() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        // use the cached value if available
        if (itemRmsList != null) {
            return itemRmsList;
        } else {
            LinkView linkView = proxyState.b().getLinkList(columnInfo.itemRmsIndex);
            itemRmsList = new RealmList<FilterItemRm>(FilterItemRm.class, linkView, proxyState.a());
            return itemRmsList;
        }
    }

    /**
     * Same sequence as realmSet$unitRms, applied to the itemRms column. The early exit checks d()
     * for "itemRms".
     */
    @Override
    public void realmSet$itemRms(RealmList<FilterItemRm> value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("itemRms")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<FilterItemRm> original = value;
                value = new RealmList<FilterItemRm>();
                for (FilterItemRm item : original) {
                    if (item == null || RealmObject.b(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a((FilterItemRm) item));
                    }
                }
            }
        }

        proxyState.a().e();
        LinkView links = proxyState.b().getLinkList(columnInfo.itemRmsIndex);
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.b(linkedObject) && RealmObject.a(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).b().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).b().b().getIndex());
        }
    }

    /**
     * The column is read as a long and narrowed to int by the cast, which keeps only the low 32
     * bits. A stored 4294967297 (2^32 + 1) reads back as 1, and 2147483648 reads back as
     * -2147483648.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$itemType() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.itemTypeIndex);
    }

    /**
     * The int is widened to long without loss for both setLong and the Table call. On the g() path
     * nothing is written when c() is false.
     */
    @Override
    public void realmSet$itemType(int value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.getTable().a(columnInfo.itemTypeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.itemTypeIndex, value);
        }
    }

    /**
     * Same long-to-int narrowing as realmGet$itemType, against the unitRmSize column.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$unitRmSize() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.unitRmSizeIndex);
    }

    /**
     * Same two write paths as realmSet$itemType, against the unitRmSize column.
     */
    @Override
    public void realmSet$unitRmSize(int value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.getTable().a(columnInfo.unitRmSizeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.unitRmSizeIndex, value);
        }
    }

    /**
     * Returns the existing FilterItemRm schema when realmSchema.c reports one. Otherwise it
     * creates the schema and adds the nine properties in FIELD_NAMES order. The three string
     * properties are built with the last flag false, and the boolean and two int properties with
     * it true.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.c("FilterItemRm")) {
            realmObjectSchema = realmSchema.b("FilterItemRm");
            realmObjectSchema.a(new Property("name", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("area", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("subarea", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("isTitle", RealmFieldType.BOOLEAN, false, false, true));
            // A list property is built from the target class's schema. When UnitRm is absent, it
            // is created first through its own proxy, and StringRm is handled the same way below.
            // realmSchema.a(...) then looks up the target.
            if (!realmSchema.c("UnitRm")) {
                UnitRmRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("unitRms", RealmFieldType.LIST, realmSchema.a("UnitRm")));
            if (!realmSchema.c("StringRm")) {
                StringRmRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("communityIds", RealmFieldType.LIST, realmSchema.a("StringRm")));
            if (!realmSchema.c("FilterItemRm")) {
                createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("itemRms", RealmFieldType.LIST, realmSchema.a("FilterItemRm")));
            realmObjectSchema.a(new Property("itemType", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("unitRmSize", RealmFieldType.INTEGER, false, false, true));
        } else {
            realmObjectSchema = realmSchema.a("FilterItemRm");
        }
        return realmObjectSchema;
    }

    /**
     * Creates class_FilterItemRm with its nine columns when sharedRealm.a reports the table
     * absent; otherwise it just returns the existing table. String columns are added with the
     * final flag true and the boolean and int columns with false. This matches the split that
     * validateTable later checks through table.b(index).
     */
    public static Table createTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_FilterItemRm")) {
            Table table = sharedRealm.b("class_FilterItemRm");
            table.a(RealmFieldType.STRING, "name", true);
            table.a(RealmFieldType.STRING, "area", true);
            table.a(RealmFieldType.STRING, "subarea", true);
            table.a(RealmFieldType.BOOLEAN, "isTitle", false);
            // A list column needs its target table, so class_UnitRm and class_StringRm are created
            // through their proxies before each link column is added. The itemRms column targets
            // class_FilterItemRm itself.
            if (!sharedRealm.a("class_UnitRm")) {
                UnitRmRealmProxy.createTable(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "unitRms", sharedRealm.b("class_UnitRm"));
            if (!sharedRealm.a("class_StringRm")) {
                StringRmRealmProxy.createTable(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "communityIds", sharedRealm.b("class_StringRm"));
            if (!sharedRealm.a("class_FilterItemRm")) {
                createTable(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "itemRms", sharedRealm.b("class_FilterItemRm"));
            table.a(RealmFieldType.INTEGER, "itemType", false);
            table.a(RealmFieldType.INTEGER, "unitRmSize", false);
            table.b("");
            return table;
        }
        return sharedRealm.b("class_FilterItemRm");
    }

    /**
     * Checks an existing class_FilterItemRm table against this model and returns its column
     * indices. Any mismatch throws RealmMigrationNeededException built with sharedRealm.i(). The
     * checks run field by field in column order and stop at the first failure.
     */
    public static FilterItemRmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.a("class_FilterItemRm")) {
            Table table = sharedRealm.b("class_FilterItemRm");
            final long columnCount = table.c();
            // Column count rule: fewer than 9 columns always fails, and more than 9 fails unless
            // allowExtraColumns is set, in which case it is only logged. With 11 columns and the
            // flag set, validation continues and the named checks below ignore the extra two. With
            // 8 columns it throws whatever the flag says.
            if (columnCount != 9) {
                if (columnCount < 9) {
                    throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 9 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.b("Field count is more than expected - expected 9 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 9 but was " + columnCount);
                }
            }
            // The map is keyed by table.e(i) and holds table.f(i). The checks below look it up by
            // field name and compare the result against a RealmFieldType, so an absent name fails
            // containsKey and a wrong type fails the comparison.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.e(i), table.f(i));
            }

            // Indices are resolved before any name check runs. A problem raised inside the
            // FilterItemRmColumnInfo constructor therefore surfaces ahead of the 'Missing field'
            // messages below.
            final FilterItemRmColumnInfo columnInfo = new FilterItemRmColumnInfo(sharedRealm.i(), table);

            // Each string field gets three checks: the name must exist, its type must be STRING,
            // and table.b(index) must be true, or the call throws.
            if (!columnTypes.containsKey("name")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("name") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'name' in existing Realm file.");
            }
            if (!table.b(columnInfo.nameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("area")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'area' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("area") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'area' in existing Realm file.");
            }
            if (!table.b(columnInfo.areaIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'area' is required. Either set @Required to field 'area' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("subarea")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'subarea' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("subarea") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'subarea' in existing Realm file.");
            }
            if (!table.b(columnInfo.subareaIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'subarea' is required. Either set @Required to field 'subarea' or migrate using RealmObjectSchema.setNullable().");
            }
            // For the primitive fields isTitle, itemType and unitRmSize, the third test is
            // inverted: table.b(index) must be false.
            if (!columnTypes.containsKey("isTitle")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'isTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("isTitle") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'boolean' for field 'isTitle' in existing Realm file.");
            }
            if (table.b(columnInfo.isTitleIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'isTitle' does support null values in the existing Realm file. Use corresponding boxed type for field 'isTitle' or migrate using RealmObjectSchema.setNullable().");
            }
            // Each link list gets four checks: the name exists, the column is a LIST, the target
            // table exists in sharedRealm, and table.h(index).a(target) holds.
            if (!columnTypes.containsKey("unitRms")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'unitRms'");
            }
            if (columnTypes.get("unitRms") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'UnitRm' for field 'unitRms'");
            }
            if (!sharedRealm.a("class_UnitRm")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_UnitRm' for field 'unitRms'");
            }
            Table unitRmTable = sharedRealm.b("class_UnitRm");
            if (!table.h(columnInfo.unitRmsIndex).a(unitRmTable)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'unitRms': '" + table.h(columnInfo.unitRmsIndex).j() + "' expected - was '" + unitRmTable.j() + "'");
            }
            if (!columnTypes.containsKey("communityIds")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'communityIds'");
            }
            if (columnTypes.get("communityIds") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'StringRm' for field 'communityIds'");
            }
            if (!sharedRealm.a("class_StringRm")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_StringRm' for field 'communityIds'");
            }
            Table stringRmTable = sharedRealm.b("class_StringRm");
            if (!table.h(columnInfo.communityIdsIndex).a(stringRmTable)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'communityIds': '" + table.h(columnInfo.communityIdsIndex).j() + "' expected - was '" + stringRmTable.j() + "'");
            }
            if (!columnTypes.containsKey("itemRms")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'itemRms'");
            }
            if (columnTypes.get("itemRms") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'FilterItemRm' for field 'itemRms'");
            }
            if (!sharedRealm.a("class_FilterItemRm")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_FilterItemRm' for field 'itemRms'");
            }
            Table filterItemRmTable = sharedRealm.b("class_FilterItemRm");
            if (!table.h(columnInfo.itemRmsIndex).a(filterItemRmTable)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'itemRms': '" + table.h(columnInfo.itemRmsIndex).j() + "' expected - was '" + filterItemRmTable.j() + "'");
            }
            if (!columnTypes.containsKey("itemType")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'itemType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("itemType") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'itemType' in existing Realm file.");
            }
            if (table.b(columnInfo.itemTypeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'itemType' does support null values in the existing Realm file. Use corresponding boxed type for field 'itemType' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("unitRmSize")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'unitRmSize' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("unitRmSize") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'int' for field 'unitRmSize' in existing Realm file.");
            }
            if (table.b(columnInfo.unitRmSizeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'unitRmSize' does support null values in the existing Realm file. Use corresponding boxed type for field 'unitRmSize' or migrate using RealmObjectSchema.setNullable().");
            }
            // This is reached only when every check has passed. The indices returned are the ones
            // computed before the checks ran.
            return columnInfo;
        } else {
            // A realm without the table at all gets its own migration error, rather than a count
            // or field error.
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'FilterItemRm' class is missing from the schema for this Realm.");
        }
    }

    /**
     * Returns the same table name string that createTable and validateTable use.
     */
    public static String getTableName() {
        return "class_FilterItemRm";
    }

    /**
     * Entry point for putting object into realm. An object whose proxy state has a non-null
     * b().a() is first compared with realm: a different c throws IllegalArgumentException, and an
     * equal f() returns object itself without copying. Anything else is looked up in cache and
     * copied only on a miss, so one source object maps to a single managed object across all calls
     * that share the cache.
     */
    public static FilterItemRm copyOrUpdate(Realm realm, FilterItemRm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).b().a() != null
                && ((RealmObjectProxy) object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).b().a() != null
                && ((RealmObjectProxy) object).b().a().f().equals(realm.f())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        RealmObjectProxy realmModel = cache.get(object);
        if (realmModel != null) {
            return (FilterItemRm) realmModel;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed FilterItemRm via realm.a(...) and copies every field from newObject
     * into it. update is not used for this object's own fields; it is only forwarded to the nested
     * copyOrUpdate calls for list elements.
     */
    public static FilterItemRm copy(Realm realm, FilterItemRm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmModel = cache.get(newObject);
        if (realmModel != null) {
            return (FilterItemRm) realmModel;
        }

        FilterItemRm realmObject = realm.a(FilterItemRm.class, false, Collections.<String>emptyList());
        // The new object is put into cache before any field is copied, and this is what stops
        // cycles. If object A lists itself in itemRms, copy(A) registers A, then the itemRms loop
        // finds A in cache and appends the same managed object instead of recursing forever.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((FilterItemRmRealmProxyInterface) realmObject).realmSet$name(((FilterItemRmRealmProxyInterface) newObject).realmGet$name());
        ((FilterItemRmRealmProxyInterface) realmObject).realmSet$area(((FilterItemRmRealmProxyInterface) newObject).realmGet$area());
        ((FilterItemRmRealmProxyInterface) realmObject).realmSet$subarea(((FilterItemRmRealmProxyInterface) newObject).realmGet$subarea());
        ((FilterItemRmRealmProxyInterface) realmObject).realmSet$isTitle(((FilterItemRmRealmProxyInterface) newObject).realmGet$isTitle());

        // A null source list is skipped, leaving the new object's list as it was created. Each
        // element is taken from cache when present and otherwise copied through
        // UnitRmRealmProxy.copyOrUpdate. Order is preserved by appending one entry per source
        // index.
        RealmList<UnitRm> unitRmsList = ((FilterItemRmRealmProxyInterface) newObject).realmGet$unitRms();
        if (unitRmsList != null) {
            RealmList<UnitRm> unitRmsRealmList = ((FilterItemRmRealmProxyInterface) realmObject).realmGet$unitRms();
            for (int i = 0; i < unitRmsList.size(); i++) {
                UnitRm _unitRm = unitRmsList.b(i);
                UnitRm cacheunitRm = (UnitRm) cache.get(_unitRm);
                if (cacheunitRm != null) {
                    unitRmsRealmList.a(cacheunitRm);
                } else {
                    unitRmsRealmList.a( UnitRmRealmProxy.copyOrUpdate(realm, unitRmsList.b(i), update, cache));
                }
            }
        }

        RealmList<StringRm> communityIdsList = ((FilterItemRmRealmProxyInterface) newObject).realmGet$communityIds();
        if (communityIdsList != null) {
            RealmList<StringRm> communityIdsRealmList = ((FilterItemRmRealmProxyInterface) realmObject).realmGet$communityIds();
            for (int i = 0; i < communityIdsList.size(); i++) {
                StringRm _stringRm = communityIdsList.b(i);
                StringRm cachestringRm = (StringRm) cache.get(_stringRm);
                if (cachestringRm != null) {
                    communityIdsRealmList.a(cachestringRm);
                } else {
                    communityIdsRealmList.a( StringRmRealmProxy.copyOrUpdate(realm, communityIdsList.b(i), update, cache));
                }
            }
        }

        // For itemRms, a source list [f1, f2, f1] of unmanaged objects yields three entries. The
        // first f1 goes through copyOrUpdate and copy, which cache it, so the third entry hits the
        // cache and is the same managed object as the first.
        RealmList<FilterItemRm> itemRmsList = ((FilterItemRmRealmProxyInterface) newObject).realmGet$itemRms();
        if (itemRmsList != null) {
            RealmList<FilterItemRm> itemRmsRealmList = ((FilterItemRmRealmProxyInterface) realmObject).realmGet$itemRms();
            for (int i = 0; i < itemRmsList.size(); i++) {
                FilterItemRm _filterItemRm = itemRmsList.b(i);
                FilterItemRm cachefilterItemRm = (FilterItemRm) cache.get(_filterItemRm);
                if (cachefilterItemRm != null) {
                    itemRmsRealmList.a(cachefilterItemRm);
                } else {
                    itemRmsRealmList.a( copyOrUpdate(realm, itemRmsList.b(i), update, cache));
                }
            }
        }

        ((FilterItemRmRealmProxyInterface) realmObject).realmSet$itemType(((FilterItemRmRealmProxyInterface) newObject).realmGet$itemType());
        ((FilterItemRmRealmProxyInterface) realmObject).realmSet$unitRmSize(((FilterItemRmRealmProxyInterface) newObject).realmGet$unitRmSize());

        // The returned object is the cached managed copy, so later lookups of newObject in the
        // same cache return it too.
        return realmObject;
    }

    /**
     * Builds an unmanaged FilterItemRm that always copies the scalar fields. Link lists are copied
     * only while currentDepth is below maxDepth. Returns null past maxDepth or for a null input.
     */
    public static FilterItemRm createDetachedCopy(FilterItemRm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        FilterItemRm unmanagedObject;
        // If a cached entry's a is not above currentDepth, its b is returned unchanged. Otherwise
        // the cached object is reused, a is lowered to currentDepth, and the object's fields are
        // refilled. Example with maxDepth 2: an object first reached at depth 2 gets null lists;
        // if it is reached again at depth 1, then 1 < 2, so it is refilled with lists copied one
        // level deeper.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.a) {
                return (FilterItemRm)cachedObject.b;
            }
            unmanagedObject = (FilterItemRm)cachedObject.b;
            cachedObject.a = currentDepth;

        } else {
            // On a cache miss, the new unmanaged object is registered at currentDepth before its
            // lists are walked, so a child that links back here finds this entry.
            unmanagedObject = new FilterItemRm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((FilterItemRmRealmProxyInterface) unmanagedObject).realmSet$name(((FilterItemRmRealmProxyInterface) realmObject).realmGet$name());
        ((FilterItemRmRealmProxyInterface) unmanagedObject).realmSet$area(((FilterItemRmRealmProxyInterface) realmObject).realmGet$area());
        ((FilterItemRmRealmProxyInterface) unmanagedObject).realmSet$subarea(((FilterItemRmRealmProxyInterface) realmObject).realmGet$subarea());
        ((FilterItemRmRealmProxyInterface) unmanagedObject).realmSet$isTitle(((FilterItemRmRealmProxyInterface) realmObject).realmGet$isTitle());

        // Deep copy of unitRms
        if (currentDepth == maxDepth) {
            ((FilterItemRmRealmProxyInterface) unmanagedObject).realmSet$unitRms(null);
        } else {
            // At currentDepth == maxDepth the lists are set to null rather than to empty lists.
            // Below that depth, the new list is attached to the copy first and then filled with
            // children built at currentDepth + 1. With maxDepth 1, a depth-0 object gets lists of
            // depth-1 children whose own lists are null.
            RealmList<UnitRm> managedunitRmsList = ((FilterItemRmRealmProxyInterface) realmObject).realmGet$unitRms();
            RealmList<UnitRm> unmanagedunitRmsList = new RealmList<UnitRm>();
            ((FilterItemRmRealmProxyInterface) unmanagedObject).realmSet$unitRms(unmanagedunitRmsList);
            int nextDepth = currentDepth + 1;
            int size = managedunitRmsList.size();
            for (int i = 0; i < size; i++) {
                UnitRm item = UnitRmRealmProxy.createDetachedCopy(managedunitRmsList.b(i), nextDepth, maxDepth, cache);
                unmanagedunitRmsList.a(item);
            }
        }

        // Deep copy of communityIds
        if (currentDepth == maxDepth) {
            ((FilterItemRmRealmProxyInterface) unmanagedObject).realmSet$communityIds(null);
        } else {
            // Same depth rule as unitRms, with StringRmRealmProxy building each child.
            RealmList<StringRm> managedcommunityIdsList = ((FilterItemRmRealmProxyInterface) realmObject).realmGet$communityIds();
            RealmList<StringRm> unmanagedcommunityIdsList = new RealmList<StringRm>();
            ((FilterItemRmRealmProxyInterface) unmanagedObject).realmSet$communityIds(unmanagedcommunityIdsList);
            int nextDepth = currentDepth + 1;
            int size = managedcommunityIdsList.size();
            for (int i = 0; i < size; i++) {
                StringRm item = StringRmRealmProxy.createDetachedCopy(managedcommunityIdsList.b(i), nextDepth, maxDepth, cache);
                unmanagedcommunityIdsList.a(item);
            }
        }

        // Deep copy of itemRms
        if (currentDepth == maxDepth) {
            ((FilterItemRmRealmProxyInterface) unmanagedObject).realmSet$itemRms(null);
        } else {
            // Recurses into this same method for nested FilterItemRm items, sharing cache and
            // maxDepth, so a self-link resolves to the cached copy.
            RealmList<FilterItemRm> managedfilterItemRmList = ((FilterItemRmRealmProxyInterface) realmObject).realmGet$itemRms();
            RealmList<FilterItemRm> unmanagedfilterItemRmList = new RealmList<FilterItemRm>();
            ((FilterItemRmRealmProxyInterface) unmanagedObject).realmSet$itemRms(unmanagedfilterItemRmList);
            int nextDepth = currentDepth + 1;
            int size = managedfilterItemRmList.size();
            for (int i = 0; i < size; i++) {
                FilterItemRm item = createDetachedCopy(managedfilterItemRmList.b(i), nextDepth, maxDepth, cache);
                unmanagedfilterItemRmList.a(item);
            }
        }

        ((FilterItemRmRealmProxyInterface) unmanagedObject).realmSet$itemType(((FilterItemRmRealmProxyInterface) realmObject).realmGet$itemType());
        ((FilterItemRmRealmProxyInterface) unmanagedObject).realmSet$unitRmSize(((FilterItemRmRealmProxyInterface) realmObject).realmGet$unitRmSize());

        // Scalar fields are copied even for an object reused from cache. A refill at a shallower
        // depth therefore rewrites both its values and its lists.
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.a(this) is false, before any getter runs.
     * Otherwise strings print their value or "null", and lists print only their size, for example
     * FilterItemRm = [{name:A},{area:null},...,{unitRms:RealmList<UnitRm>[2]},...].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FilterItemRm = [");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{area:");
        stringBuilder.append(realmGet$area() != null ? realmGet$area() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subarea:");
        stringBuilder.append(realmGet$subarea() != null ? realmGet$subarea() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTitle:");
        stringBuilder.append(realmGet$isTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitRms:");
        stringBuilder.append("RealmList<UnitRm>[").append(realmGet$unitRms().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{communityIds:");
        stringBuilder.append("RealmList<StringRm>[").append(realmGet$communityIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemRms:");
        stringBuilder.append("RealmList<FilterItemRm>[").append(realmGet$itemRms().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemType:");
        stringBuilder.append(realmGet$itemType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitRmSize:");
        stringBuilder.append(realmGet$unitRmSize());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state. copyOrUpdate and the list setters read other proxies' state through
     * this method.
     */
    @Override
    public ProxyState b() {
        return proxyState;
    }

    /**
     * Combines realm path f(), table name j() and row index using the 17/31 scheme. The long index
     * is folded as rowIndex ^ (rowIndex >>> 32), so index 5 contributes 5 and index 2^32
     * contributes 1. Field values play no part, so the hash follows the row and not its contents.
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
     * Matches hashCode: two proxies are equal only when they have the exact same runtime class,
     * equal f() paths (two nulls count as equal), equal table names and the same row index. A
     * plain FilterItemRm never equals a proxy, because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FilterItemRmRealmProxy aFilterItemRm = (FilterItemRmRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aFilterItemRm.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aFilterItemRm.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().getIndex() != aFilterItemRm.proxyState.b().getIndex()) return false;

        return true;
    }

}
