/*
 * Backs the SortedTagsRm model with a stored row. The nested column-info class resolves the column
 * indices of type, catalog, keys and values against a table, and the proxy's realmGet$/realmSet$
 * accessors read and write those columns through a ProxyState; keys and values are link lists to
 * StringRm rows. Static helpers declare the schema and table, check an existing table against the
 * expected columns, and copy objects into a Realm or out of it into plain SortedTagsRm instances.
 * Each instance path builds its ProxyState lazily from the context held in BaseRealm.h, whose c()
 * must hold a SortedTagsRmColumnInfo or the cast fails. The copy helpers share a cache map, so an
 * object reached twice yields one copy.
 */
package io.realm;

import com.zennevex.agent.dao.SortedTagsRm;
import com.zennevex.agent.dao.StringRm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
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
 * The model's accessors are overridden here so that reads and writes go to the row held by
 * proxyState instead of to plain Java fields.
 */
public class SortedTagsRmProxy extends SortedTagsRm
    implements RealmObjectProxy, SortedTagsRmRealmProxyInterface {

    /**
     * Holds the column index of each of the four fields for one table; copy() and clone() both
     * produce instances of this class from the superclass's b().
     */
    static final class SortedTagsRmColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each index is the value returned by a(path, mapping, ...) in the constructor; the
         * accessors pass these to Row and Table calls, so they only fit rows of the table they
         * were resolved against.
         */
        public long typeIndex;
        public long catalogIndex;
        public long keysIndex;
        public long valuesIndex;

        SortedTagsRmColumnInfo(String path, Table mapping) {
            // The capacity of 4 matches the four name-to-index pairs put below.
            final Map<String, Long> indices = new HashMap<String, Long>(4);

            // Each lookup passes the model name "SortedTagsRm" with one field name; the pairs are
            // also gathered in indices and handed to a(indices) once all four are known.
            this.typeIndex = a(path, mapping, "SortedTagsRm", "type");
            indices.put("type", this.typeIndex);

            this.catalogIndex = a(path, mapping, "SortedTagsRm", "catalog");
            indices.put("catalog", this.catalogIndex);

            this.keysIndex = a(path, mapping, "SortedTagsRm", "keys");
            indices.put("keys", this.keysIndex);

            this.valuesIndex = a(path, mapping, "SortedTagsRm", "values");
            indices.put("values", this.valuesIndex);

            a(indices);
        }

        /**
         * Overwrites all four indices from src and then passes src2.c() to a(...), so the name map
         * follows the indices. A src of any other ColumnInfo subclass fails with
         * ClassCastException at the cast.
         */
        @Override
        public final void a(ColumnInfo src) {
            final SortedTagsRmColumnInfo src2 = (SortedTagsRmColumnInfo) src;
            this.typeIndex = src2.typeIndex;
            this.catalogIndex = src2.catalogIndex;
            this.keysIndex = src2.keysIndex;
            this.valuesIndex = src2.valuesIndex;

            a(src2.c());
        }

        @Override
        public ColumnInfo b() {
            return copy();
        }

        /**
         * Delegates to copy(), as b() does, so both return the same kind of copy.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Calls the superclass b(), not the override above, which is why b() calling copy() does
         * not recurse; the cast assumes super.b() returns an instance of this class.
         */
        public final SortedTagsRmColumnInfo copy() {
            return (SortedTagsRmColumnInfo) super.b();
        }

    }

    /**
     * Set by initProxy from the context's c(); until then it is null, which is why every accessor
     * checks proxyState first.
     */
    private SortedTagsRmColumnInfo columnInfo;
    private ProxyState<SortedTagsRm> proxyState;
    /**
     * Wrapper around the keys link list, built on the first realmGet$keys call and reused on later
     * calls.
     */
    private RealmList<StringRm> keysRealmList;
    /**
     * Wrapper around the values link list, built and reused in the same way as keysRealmList.
     */
    private RealmList<StringRm> valuesRealmList;

    /**
     * Field names in declaration order, wrapped unmodifiable so the shared list cannot be altered
     * through this reference.
     */
    private static final List<String> FIELD_NAMES;
    static {
        final ArrayList<String> fieldNames = new ArrayList<String>();
        fieldNames.add("type");
        fieldNames.add("catalog");
        fieldNames.add("keys");
        fieldNames.add("values");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState has no initializer, so if an accessor called during the superclass constructor
     * already ran initProxy, that state is kept rather than rebuilt; h() is then called on it.
     */
    SortedTagsRmProxy() {
        if (null == proxyState) {
            initProxy();
        }
        proxyState.h();
    }

    /**
     * Takes the current object context from BaseRealm.h, keeps its c() as the column info, and
     * copies its a(), b(), d() and e() values into a new ProxyState bound to this object.
     */
    private void initProxy() {
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        this.columnInfo = (SortedTagsRmColumnInfo) context.c();
        this.proxyState = new ProxyState<SortedTagsRm>(SortedTagsRm.class, this);
        this.proxyState.a(context.a());
        this.proxyState.a(context.b());
        this.proxyState.a(context.d());
        this.proxyState.a(context.e());
    }

    @Override
    public Integer realmGet$type() {

        if (null == proxyState) {
            initProxy();
        }
        this.proxyState.a().e();
        // The null check comes first because the field is a nullable Integer; a present value is
        // read as a long and narrowed to int.
        if (this.proxyState.b().isNull(this.columnInfo.typeIndex)) {
            return null;
        }
        return (int) this.proxyState.b().getLong(this.columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(Integer type) {

        if (null == this.proxyState) {
            initProxy();
        }
        // Two write paths. When g() is true, the value goes through the row's Table a(...)
        // overloads with a trailing true, and only if c() is also true; otherwise the call does
        // nothing. When g() is false, a().e() runs and the row is written directly.
        if (this.proxyState.g()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.b();
                // A null Integer is stored as a null cell, not as zero.
                if (type == null) {
                    row.getTable().a(this.columnInfo.typeIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(this.columnInfo.typeIndex, row.getIndex(), type.intValue(), true);
                }
            }
        } else {
            this.proxyState.a().e();
            if (type == null) {
                this.proxyState.b().setNull(this.columnInfo.typeIndex);
            } else {
                // type is unboxed to int and widened to long for setLong.
                this.proxyState.b().setLong(this.columnInfo.typeIndex, type);
            }
        }
    }

    @Override
    public String realmGet$catalog() {

        if (null == proxyState) {
            initProxy();
        }
        this.proxyState.a().e();
        // The string is returned as the row gives it, with no null handling here, unlike the
        // Integer getter.
        return this.proxyState.b().getString(this.columnInfo.catalogIndex);
    }

    @Override
    public void realmSet$catalog(String catalog) {

        if (null == this.proxyState) {
            initProxy();
        }
        // Same two-path write as realmSet$type, using the string overloads of a(...) and
        // setString.
        if (this.proxyState.g()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.b();
                if (catalog == null) {
                    row.getTable().a(this.columnInfo.catalogIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(this.columnInfo.catalogIndex, row.getIndex(), catalog, true);
                }
            }
        } else {
            this.proxyState.a().e();
            if (catalog == null) {
                this.proxyState.b().setNull(this.columnInfo.catalogIndex);
            } else {
                this.proxyState.b().setString(this.columnInfo.catalogIndex, catalog);
            }
        }
    }

    @Override
    public RealmList<StringRm> realmGet$keys() {

        if (null == proxyState) {
            initProxy();
        }
        // a().e() runs before the cache check, so even a cached list is returned only after that
        // call; after the first call, every call returns the same RealmList object.
        this.proxyState.a().e();
        if (this.keysRealmList != null) {
            return this.keysRealmList;
        } else {
            final Class clazzClass = StringRm.class;
            final LinkView linkList = this.proxyState.b().getLinkList(this.columnInfo.keysIndex);
            this.keysRealmList = new RealmList<StringRm>(clazzClass, linkList, this.proxyState.a());
            return this.keysRealmList;
        }
    }

    @Override
    public void realmSet$keys(RealmList<StringRm> value) {

        if (null == proxyState) {
            initProxy();
        }
        // In the g() branch the call returns without writing when c() is false or d() contains
        // "keys". Otherwise, elements that are not null and fail RealmObject.b are replaced by
        // realm.a(item) before linking.
        if (this.proxyState.g()) {
            if (!this.proxyState.c() || this.proxyState.d().contains("keys")) {
                return;
            }
            // Unmanaged elements are copied into the Realm first
            if (value != null && !value.a()) {
                final Realm realm = (Realm) this.proxyState.a();
                final RealmList<StringRm> original = value;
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
        final LinkView links = this.proxyState.b().getLinkList(this.columnInfo.keysIndex);
        // links.a() is called before the null check, so a null value still gets that call and then
        // nothing is added.
        links.a();
        if (value == null) {
            return;
        }
        // Every element must pass both RealmObject.b and RealmObject.a and share this proxy's a()
        // instance; a failing element throws IllegalArgumentException after earlier elements have
        // already been added.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.b(linkedObject) && RealmObject.a(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).b().a() != this.proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the linked object's row index is stored, so the list refers to StringRm rows by
            // their position in that table.
            links.b(((RealmObjectProxy) linkedObject).b().b().getIndex());
        }
    }

    @Override
    public RealmList<StringRm> realmGet$values() {

        if (null == proxyState) {
            initProxy();
        }
        this.proxyState.a().e();
        if (this.valuesRealmList != null) {
            return this.valuesRealmList;
        } else {
            final Class clazzClass = StringRm.class;
            final LinkView linkList = this.proxyState.b().getLinkList(this.columnInfo.valuesIndex);
            this.valuesRealmList = new RealmList<StringRm>(clazzClass, linkList, this.proxyState.a());
            return this.valuesRealmList;
        }
    }

    /**
     * Mirrors realmSet$keys for the values column, with the d() check made against "values".
     */
    @Override
    public void realmSet$values(RealmList<StringRm> value) {

        if (null == proxyState) {
            initProxy();
        }
        if (this.proxyState.g()) {
            if (!this.proxyState.c() || this.proxyState.d().contains("values")) {
                return;
            }
            // Unmanaged elements are copied into the Realm first
            if (value != null && !value.a()) {
                final Realm realm = (Realm) this.proxyState.a();
                final RealmList<StringRm> original = value;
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
        final LinkView links = this.proxyState.b().getLinkList(this.columnInfo.valuesIndex);
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.b(linkedObject) && RealmObject.a(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).b().a() != this.proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).b().b().getIndex());
        }
    }

    /**
     * Adds the SortedTagsRm schema only when realmSchema.c reports it absent; otherwise it returns
     * the existing one from realmSchema.a without checking its properties.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("SortedTagsRm")) {
            final RealmObjectSchema realmObjectSchema = realmSchema.b("SortedTagsRm");
            realmObjectSchema.a(new Property("type", RealmFieldType.INTEGER, false, false, false));
            realmObjectSchema.a(new Property("catalog", RealmFieldType.STRING, false, false, false));
            // The StringRm schema must exist before each list property, because the list's target
            // is looked up by name through realmSchema.a("StringRm").
            if (!realmSchema.c("StringRm")) {
                StringRmProxyHelper.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("keys", RealmFieldType.LIST, realmSchema.a("StringRm")));
            if (!realmSchema.c("StringRm")) {
                StringRmProxyHelper.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("values", RealmFieldType.LIST, realmSchema.a("StringRm")));
            return realmObjectSchema;
        }
        return realmSchema.a("SortedTagsRm");
    }

    /**
     * Table names carry the "class_" prefix that getTableName returns. An existing table is
     * returned as is, without checking its columns.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_SortedTagsRm")) {
            final Table table = sharedRealm.b("class_SortedTagsRm");
            table.a(RealmFieldType.INTEGER, "type", true);
            table.a(RealmFieldType.STRING, "catalog", true);
            // The StringRm table is created first when missing, because each list column is added
            // with sharedRealm.b("class_StringRm") as its link target.
            if (!sharedRealm.a("class_StringRm")) {
                StringRmProxyHelper.createTable(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "keys", sharedRealm.b("class_StringRm"));
            if (!sharedRealm.a("class_StringRm")) {
                StringRmProxyHelper.createTable(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "values", sharedRealm.b("class_StringRm"));
            table.b("");
            return table;
        }
        return sharedRealm.b("class_SortedTagsRm");
    }

    /**
     * Checks an existing table against the model and returns the column indices resolved from it.
     * Every mismatch throws RealmMigrationNeededException with sharedRealm.i() as its first
     * argument.
     */
    public static SortedTagsRmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.a("class_SortedTagsRm")) {
            final Table table = sharedRealm.b("class_SortedTagsRm");
            final long columnCount = table.c();
            // Fewer than four columns always fails. More than four fails unless allowExtraColumns
            // is true, in which case it is only logged: with 5 columns and allowExtraColumns true,
            // checking goes on to the four named fields below.
            if (columnCount != 4L) {
                if (columnCount < 4) {
                    throw new RealmMigrationNeededException(sharedRealm.i(),
                        "Field count is less than expected - expected 4 " +
                            "but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.b("Field count is more than expected - expected 4 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.i(),
                        "Field count is more than expected - expected 4 " +
                            "but was " + columnCount);
                }
            }
            // Keyed by the String that table.e gives for each column and valued by the
            // RealmFieldType from table.f; the checks below look fields up by name, so column
            // order does not matter.
            final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long key = 0; key < columnCount; key++) {
                columnTypes.put(table.e(key), table.f(key));
            }

            // Built before the per-field checks, because the table.b and table.h calls below take
            // its resolved indices.
            final SortedTagsRmColumnInfo columnInfo = new SortedTagsRmColumnInfo(sharedRealm.i(), table);

            if (!columnTypes.containsKey("type")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'type' " +
                    "in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("type") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Integer' for field 'type' in existing Realm file.");
            }
            // Both scalar fields are rejected when table.b returns false for their column, so the
            // table must agree with the trailing true that createTable passes for them.
            if (!table.b(columnInfo.typeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'type' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'type' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("catalog")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'catalog' " +
                    "in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("catalog") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'catalog' in existing Realm file.");
            }
            if (!table.b(columnInfo.catalogIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'catalog' is required. Either set @Required to field 'catalog' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("keys")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'keys'");
            }
            if (columnTypes.get("keys") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'StringRm' for field 'keys'");
            }
            // Each list field also needs the class_StringRm table to exist and table.h(index) to
            // match it through a(...); the message reports the j() of both tables.
            if (!sharedRealm.a("class_StringRm")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_StringRm' for field 'keys'");
            }
            final Table keysTargetTable = sharedRealm.b("class_StringRm");
            if (!table.h(columnInfo.keysIndex).a(keysTargetTable)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'keys': '" + table.h(columnInfo.keysIndex).j() + "' expected - was '" + keysTargetTable.j() + "'");
            }
            if (!columnTypes.containsKey("values")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'values'");
            }
            if (columnTypes.get("values") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'StringRm' for field 'values'");
            }
            if (!sharedRealm.a("class_StringRm")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_StringRm' for field 'values'");
            }
            final Table valuesTargetTable = sharedRealm.b("class_StringRm");
            if (!table.h(columnInfo.valuesIndex).a(valuesTargetTable)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'values': '" + table.h(columnInfo.valuesIndex).j() + "' expected - was '" + valuesTargetTable.j() + "'");
            }
            return columnInfo;
        } else {
            // A missing table fails at once; this method never creates one, unlike createTable.
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'SortedTagsRm' class is missing from the schema for this Realm.");
        }
    }

    public static String getTableName() {
        return "class_SortedTagsRm";
    }

    @SuppressWarnings("cast")
    public static SortedTagsRm copyOrUpdate(Realm realm, SortedTagsRm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy whose a().c differs from realm.c is rejected first. A proxy whose a().f() equals
        // realm.f() is then returned as is, with no copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().a() != null && ((RealmObjectProxy) object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                " threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().a() != null && ((RealmObjectProxy) object).b().a().f().equals(realm.f())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        // An object already copied during the same operation resolves to its cached copy, so
        // repeated references share one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SortedTagsRm) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the new row with realm.a(...) and puts it in the cache before copying any field, so
     * a link chain that leads back to newObject finds this row instead of copying it again.
     */
    public static SortedTagsRm copy(Realm realm, SortedTagsRm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SortedTagsRm) cachedRealmObject;
        } else {
            final SortedTagsRm realmObject = realm.a(SortedTagsRm.class, false, Collections.emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((SortedTagsRmRealmProxyInterface) realmObject).realmSet$type(((SortedTagsRmRealmProxyInterface) newObject).realmGet$type());
            ((SortedTagsRmRealmProxyInterface) realmObject).realmSet$catalog(((SortedTagsRmRealmProxyInterface) newObject).realmGet$catalog());

            final RealmList<StringRm> keysList = ((SortedTagsRmRealmProxyInterface) newObject).realmGet$keys();
            // A null source list leaves the new row's list untouched; the update flag only reaches
            // the StringRm copies made below.
            if (keysList != null) {
                RealmList<StringRm> keysRealmList = ((SortedTagsRmRealmProxyInterface) realmObject).realmGet$keys();
                // Items found in the cache are linked as their cached copy: an item present in
                // both keys and values is copied once and linked from both lists.
                for (int i = 0; i < keysList.size(); i++) {
                    final StringRm item = keysList.b(i);
                    StringRm cacheitem = (StringRm) cache.get(item);
                    if (cacheitem != null) {
                        keysRealmList.a(cacheitem);
                    } else {
                        keysRealmList.a(StringRmProxyHelper.copyOrUpdate(realm, item, update, cache));
                    }
                }
            }

            final RealmList<StringRm> valuesList = ((SortedTagsRmRealmProxyInterface) newObject).realmGet$values();
            if (valuesList != null) {
                RealmList<StringRm> valuesRealmList = ((SortedTagsRmRealmProxyInterface) realmObject).realmGet$values();
                for (int i = 0; i < valuesList.size(); i++) {
                    final StringRm item = valuesList.b(i);
                    StringRm cacheitem = (StringRm) cache.get(item);
                    if (cacheitem != null) {
                        valuesRealmList.a(cacheitem);
                    } else {
                        valuesRealmList.a(StringRmProxyHelper.copyOrUpdate(realm, item, update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Returns null past maxDepth or for a null object. A cached copy is returned as is when
     * currentDepth is not below the cachedObject.a this method stored; otherwise it is refilled
     * and given the lower depth. For example, a copy cached at depth 2 that is reached again at
     * depth 1 with maxDepth 2 is refilled so its lists go one level deeper.
     */
    public static SortedTagsRm createDetachedCopy(SortedTagsRm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final SortedTagsRm unmanagedObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.a) {
                return (SortedTagsRm) cachedObject.b;
            }
            unmanagedObject = (SortedTagsRm) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new SortedTagsRm();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((SortedTagsRmRealmProxyInterface) unmanagedObject).realmSet$type(((SortedTagsRmRealmProxyInterface) realmObject).realmGet$type());
        ((SortedTagsRmRealmProxyInterface) unmanagedObject).realmSet$catalog(((SortedTagsRmRealmProxyInterface) realmObject).realmGet$catalog());

        // At maxDepth the lists are set to null instead of copied: with maxDepth 0, the copy keeps
        // type and catalog but has null keys and values.
        if (currentDepth == maxDepth) {
            ((SortedTagsRmRealmProxyInterface) unmanagedObject).realmSet$keys(null);
        } else {
            final RealmList<StringRm> managedkeysList = ((SortedTagsRmRealmProxyInterface) realmObject).realmGet$keys();
            final RealmList<StringRm> unmanagedkeysList = new RealmList<StringRm>();
            ((SortedTagsRmRealmProxyInterface) unmanagedObject).realmSet$keys(unmanagedkeysList);
            int nextDepth = currentDepth + 1;
            int size = managedkeysList.size();
            for (int i = 0; i < size; i++) {
                StringRm item = StringRmProxyHelper.createDetachedCopy(managedkeysList.b(i), nextDepth, maxDepth, cache);
                unmanagedkeysList.a(item);
            }
        }

        if (currentDepth == maxDepth) {
            ((SortedTagsRmRealmProxyInterface) unmanagedObject).realmSet$values(null);
        } else {
            final RealmList<StringRm> managedvaluesList = ((SortedTagsRmRealmProxyInterface) realmObject).realmGet$values();
            final RealmList<StringRm> unmanagedvaluesList = new RealmList<StringRm>();
            ((SortedTagsRmRealmProxyInterface) unmanagedObject).realmSet$values(unmanagedvaluesList);
            int nextDepth = currentDepth + 1;
            int size = managedvaluesList.size();
            for (int i = 0; i < size; i++) {
                StringRm item = StringRmProxyHelper.createDetachedCopy(managedvaluesList.b(i), nextDepth, maxDepth, cache);
                unmanagedvaluesList.a(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Other proxies and helpers read b().a() and b().b() from this, for example to compare owning
     * instances and to take the row index when linking.
     */
    @Override
    public ProxyState b() {
        return proxyState;
    }

    /**
     * Mixes the a().f() string, the table name and the row index with the 17/31 scheme, folding
     * the 64-bit index by xoring its halves (row 5 contributes 5). Proxies for the same row hash
     * alike, which matches equals.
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
     * Equal only to another SortedTagsRmProxy with the same a().f() string, table name and row
     * index, where two null strings count as equal; the stored field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SortedTagsRmProxy aSortedTagsRm = (SortedTagsRmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aSortedTagsRm.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aSortedTagsRm.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().getIndex() != aSortedTagsRm.proxyState.b().getIndex()) return false;

        return true;
    }
}
