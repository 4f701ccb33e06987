/*
 * Backs the PhotoIfdRm model with a table of five columns: two strings, lensMake and lensModel,
 * and three integers, pixelXDimension, pixelYDimension and dateTimeOriginal. The nested
 * column-info class looks up each field's column index by name once. Every getter and setter then
 * reads or writes the bound row through those cached indices, after pulling a RealmObjectContext
 * into proxyState on first use. Static helpers build the schema and table, check an existing table
 * before use, copy an object into a Realm and make unmanaged snapshots. Equality and hashing
 * depend only on which Realm, table and row the proxy points at, never on field values.
 */
package io.realm;

import com.zennevex.agent.dao.PhotoIfdRm;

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
 * Subclasses the model and implements its accessor interface, so code written against PhotoIfdRm
 * gets these row-backed accessors in place of plain fields.
 */
public class PhotoIfdRmRealmProxy extends com.zennevex.agent.dao.PhotoIfdRm
    implements RealmObjectProxy, PhotoIfdRmRealmProxyInterface {

    /**
     * Holds one column index per field for a single table; the indices are found by name when the
     * object is built, and a(ColumnInfo) overwrites them from another instance instead of looking
     * them up again.
     */
    static final class PhotoIfdRmColumnInfo extends ColumnInfo
        implements Cloneable {

        public long lensMakeIndex;
        public long lensModelIndex;
        public long pixelXDimensionIndex;
        public long pixelYDimensionIndex;
        public long dateTimeOriginalIndex;

        /**
         * Looks up each of the five fields in the given table under the class name PhotoIfdRm,
         * stores the index in its field and also puts the same name-to-index pair into a
         * five-entry map, which goes to a(Map) once all five are found.
         */
        PhotoIfdRmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.lensMakeIndex = a(path, table, "PhotoIfdRm", "lensMake");
            indicesMap.put("lensMake", this.lensMakeIndex);
            this.lensModelIndex = a(path, table, "PhotoIfdRm", "lensModel");
            indicesMap.put("lensModel", this.lensModelIndex);
            this.pixelXDimensionIndex = a(path, table, "PhotoIfdRm", "pixelXDimension");
            indicesMap.put("pixelXDimension", this.pixelXDimensionIndex);
            this.pixelYDimensionIndex = a(path, table, "PhotoIfdRm", "pixelYDimension");
            indicesMap.put("pixelYDimension", this.pixelYDimensionIndex);
            this.dateTimeOriginalIndex = a(path, table, "PhotoIfdRm", "dateTimeOriginal");
            indicesMap.put("dateTimeOriginal", this.dateTimeOriginalIndex);
            a(indicesMap);
        }

        /**
         * Both b() and clone() delegate to copy(), so the two ways of duplicating give the same
         * kind of object.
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
         * The cast requires another PhotoIfdRmColumnInfo; any other ColumnInfo subtype fails here
         * with ClassCastException before any index is touched. All five indices are copied, then
         * src.c() is passed to a(...).
         */
        @Override
        public final void a(ColumnInfo rawSrc) {
            final PhotoIfdRmColumnInfo src = (PhotoIfdRmColumnInfo) rawSrc;
            this.lensMakeIndex = src.lensMakeIndex;
            this.lensModelIndex = src.lensModelIndex;
            this.pixelXDimensionIndex = src.pixelXDimensionIndex;
            this.pixelYDimensionIndex = src.pixelYDimensionIndex;
            this.dateTimeOriginalIndex = src.dateTimeOriginalIndex;
            a(src.c());
        }

        public final PhotoIfdRmColumnInfo copy() {
            return (PhotoIfdRmColumnInfo) super.b();
        }
    }

    /**
     * Null until injectObjectContext runs; set together with proxyState from the same context, so
     * the two always describe the same table.
     */
    private PhotoIfdRmColumnInfo columnInfo;
    private ProxyState<PhotoIfdRm> proxyState;
    /**
     * The five persisted field names, in the same order used by createRealmObjectSchema and
     * initTable; the unmodifiable wrapper makes add or remove calls throw
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("lensMake");
        fieldNames.add("lensModel");
        fieldNames.add("pixelXDimension");
        fieldNames.add("pixelYDimension");
        fieldNames.add("dateTimeOriginal");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * A new instance starts with proxyState null, so the context is injected before proxyState.h()
     * runs; calling h() first would throw NullPointerException.
     */
    PhotoIfdRmRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.h();
    }

    /**
     * Reads the current RealmObjectContext from BaseRealm.h and copies its column info and four
     * further values into a new ProxyState. Every accessor below calls this first when proxyState
     * is still null, so columnInfo and the row are in place before any column access. The cast
     * assumes the context holds a PhotoIfdRmColumnInfo.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        this.columnInfo = (PhotoIfdRmColumnInfo) context.c();
        this.proxyState = new ProxyState<PhotoIfdRm>(PhotoIfdRm.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Returns the string held in the bound row at lensMakeIndex; like every accessor here, it
     * calls proxyState.a().e() before touching the row.
     */
    @Override
    public String realmGet$lensMake() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.lensMakeIndex);
    }

    /**
     * Chooses between two write paths: when proxyState.g() is true the value is written through
     * the row's Table with explicit column and row index, otherwise through the Row itself. On
     * both paths a null value takes a separate null-writing call, since the string overloads are
     * only ever given a non-null value.
     */
    @Override
    public void realmSet$lensMake(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.g()) {
            // Object still under construction: only write when default values are accepted.
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.lensMakeIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.lensMakeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.lensMakeIndex);
            } else {
                proxyState.b().setString(columnInfo.lensMakeIndex, value);
            }
        }
    }

    /**
     * Same read path as lensMake, on lensModelIndex.
     */
    @Override
    public String realmGet$lensModel() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.lensModelIndex);
    }

    /**
     * Mirrors realmSet$lensMake on lensModelIndex, with the same two write paths and the same null
     * handling.
     */
    @Override
    public void realmSet$lensModel(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.lensModelIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.lensModelIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.lensModelIndex);
            } else {
                proxyState.b().setString(columnInfo.lensModelIndex, value);
            }
        }
    }

    /**
     * Tests the cell for null first, so an empty cell comes back as null rather than as a number.
     * A stored value is read as long and narrowed to int, so anything outside int range wraps: a
     * stored 4294967296 would come back as 0.
     */
    @Override
    public Integer realmGet$pixelXDimension() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().e();
        if (proxyState.b().isNull(columnInfo.pixelXDimensionIndex)) {
            return null;
        }
        return (int) proxyState.b().getLong(columnInfo.pixelXDimensionIndex);
    }

    /**
     * On the g() path the int is passed to the table writer. On the other path it widens to long
     * for setLong, so no value is lost on the way in.
     */
    @Override
    public void realmSet$pixelXDimension(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.pixelXDimensionIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.pixelXDimensionIndex, row.getIndex(), value.intValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.pixelXDimensionIndex);
            } else {
                proxyState.b().setLong(columnInfo.pixelXDimensionIndex, value.intValue());
            }
        }
    }

    /**
     * Same null test and long-to-int narrowing as pixelXDimension, on pixelYDimensionIndex.
     */
    @Override
    public Integer realmGet$pixelYDimension() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().e();
        if (proxyState.b().isNull(columnInfo.pixelYDimensionIndex)) {
            return null;
        }
        return (int) proxyState.b().getLong(columnInfo.pixelYDimensionIndex);
    }

    /**
     * Mirrors realmSet$pixelXDimension on pixelYDimensionIndex.
     */
    @Override
    public void realmSet$pixelYDimension(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.pixelYDimensionIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.pixelYDimensionIndex, row.getIndex(), value.intValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.pixelYDimensionIndex);
            } else {
                proxyState.b().setLong(columnInfo.pixelYDimensionIndex, value.intValue());
            }
        }
    }

    /**
     * Unlike the two Integer fields, the stored long is returned without narrowing; the cast to
     * long has no effect.
     */
    @Override
    public Long realmGet$dateTimeOriginal() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().e();
        if (proxyState.b().isNull(columnInfo.dateTimeOriginalIndex)) {
            return null;
        }
        return (long) proxyState.b().getLong(columnInfo.dateTimeOriginalIndex);
    }

    /**
     * The null branches come first because setLong here auto-unboxes value, and unboxing a null
     * Long would throw NullPointerException.
     */
    @Override
    public void realmSet$dateTimeOriginal(Long value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.dateTimeOriginalIndex, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.dateTimeOriginalIndex, row.getIndex(), value.longValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.dateTimeOriginalIndex);
            } else {
                proxyState.b().setLong(columnInfo.dateTimeOriginalIndex, value);
            }
        }
    }

    /**
     * When realmSchema.c("PhotoIfdRm") is false, it makes a new object schema with b and adds the
     * five properties in FIELD_NAMES order: STRING for the two lens fields and INTEGER for the
     * other three, each with three false flags. Otherwise it returns the existing schema from a.
     * These types must agree with initTable and validateTable.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("PhotoIfdRm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("PhotoIfdRm");
            realmObjectSchema.a(new Property("lensMake", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("lensModel", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("pixelXDimension", RealmFieldType.INTEGER, false, false, false));
            realmObjectSchema.a(new Property("pixelYDimension", RealmFieldType.INTEGER, false, false, false));
            realmObjectSchema.a(new Property("dateTimeOriginal", RealmFieldType.INTEGER, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.a("PhotoIfdRm");
    }

    /**
     * The table name is the class name with a class_ prefix, the same string getTableName returns.
     * If sharedRealm.a reports no such table, the five columns are added in field order, each with
     * true as the third argument. Otherwise the existing table is fetched with b.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_PhotoIfdRm")) {
            Table table = sharedRealm.b("class_PhotoIfdRm");
            table.a(RealmFieldType.STRING, "lensMake", true);
            table.a(RealmFieldType.STRING, "lensModel", true);
            table.a(RealmFieldType.INTEGER, "pixelXDimension", true);
            table.a(RealmFieldType.INTEGER, "pixelYDimension", true);
            table.a(RealmFieldType.INTEGER, "dateTimeOriginal", true);
            table.b("");
            return table;
        }
        return sharedRealm.b("class_PhotoIfdRm");
    }

    /**
     * Checks, in this order: that the table exists, that it has at least five columns, and then,
     * field by field, that the field is present by name, has the expected type and passes table.b
     * on its index. The first failed check throws RealmMigrationNeededException carrying
     * sharedRealm.i(). Once all checks pass, it returns column info built from this table.
     */
    public static PhotoIfdRmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_PhotoIfdRm")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'PhotoIfdRm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_PhotoIfdRm");
        final long columnCount = table.c();
        // Exactly five columns passes silently and fewer always throws. More than five throws
        // unless allowExtraColumns is true, in which case it is only logged: with 7 columns and
        // the flag set, it logs "expected 5 but was 7" and carries on.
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
        // Maps every column name to its type, so the per-field checks find fields by name
        // regardless of column order. With two columns of the same name, the later one's type is
        // kept.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.e(i), table.f(i));
        }

        // Built before the per-field checks, because the table.b tests below need its indices.
        final PhotoIfdRmColumnInfo columnInfo = new PhotoIfdRmColumnInfo(sharedRealm.i(), table);

        // Each field gets the same three checks: presence, type, then table.b on its index.
        // Failing the last one gives a message saying the field is required or does not support
        // null.
        if (!columnTypes.containsKey("lensMake")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'lensMake' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lensMake") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'lensMake' in existing Realm file.");
        }
        if (!table.b(columnInfo.lensMakeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'lensMake' is required. Either set @Required to field 'lensMake' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lensModel")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'lensModel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lensModel") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'lensModel' in existing Realm file.");
        }
        if (!table.b(columnInfo.lensModelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'lensModel' is required. Either set @Required to field 'lensModel' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pixelXDimension")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'pixelXDimension' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pixelXDimension") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Integer' for field 'pixelXDimension' in existing Realm file.");
        }
        if (!table.b(columnInfo.pixelXDimensionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'pixelXDimension' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'pixelXDimension' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pixelYDimension")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'pixelYDimension' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pixelYDimension") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Integer' for field 'pixelYDimension' in existing Realm file.");
        }
        if (!table.b(columnInfo.pixelYDimensionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'pixelYDimension' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'pixelYDimension' or migrate using RealmObjectSchema.setNullable().");
        }
        // dateTimeOriginal is also an INTEGER column; the 'Long' in its message names the Java
        // field type, not a separate column type.
        if (!columnTypes.containsKey("dateTimeOriginal")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'dateTimeOriginal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dateTimeOriginal") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Long' for field 'dateTimeOriginal' in existing Realm file.");
        }
        if (!table.b(columnInfo.dateTimeOriginalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'dateTimeOriginal' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'dateTimeOriginal' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Must stay equal to the name used in initTable and validateTable, or lookups by this name
     * would reach a different table.
     */
    public static String getTableName() {
        return "class_PhotoIfdRm";
    }

    /**
     * Rules, in order. A proxy whose Realm's c is not the same as realm.c is refused with
     * IllegalArgumentException. A proxy whose Realm's f() equals realm.f() is returned unchanged.
     * An object already in cache returns its recorded copy. Anything else is handed to copy.
     */
    @SuppressWarnings("cast")
    public static com.zennevex.agent.dao.PhotoIfdRm copyOrUpdate(Realm realm, PhotoIfdRm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().a() != null && ((RealmObjectProxy) object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Objects already managed by this Realm are returned as they are.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().a() != null && ((RealmObjectProxy) object).b().a().f().equals(realm.f())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PhotoIfdRm) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Gets the new object from realm.a(PhotoIfdRm.class, false, empty list) and puts it in cache
     * before any field is copied, so the cache lookups in copyOrUpdate and copy return this same
     * object for the same source. The five values are then read from the source's getters and
     * written through the new object's setters.
     */
    public static com.zennevex.agent.dao.PhotoIfdRm copy(Realm realm, PhotoIfdRm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PhotoIfdRm) cachedRealmObject;
        } else {
            PhotoIfdRm realmObject = realm.a(PhotoIfdRm.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // Both casts assume the objects implement PhotoIfdRmRealmProxyInterface; the model and
            // this proxy both do, so managed and unmanaged sources work alike.
            PhotoIfdRmRealmProxyInterface realmObjectSource = (PhotoIfdRmRealmProxyInterface) newObject;
            PhotoIfdRmRealmProxyInterface realmObjectCopy = (PhotoIfdRmRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$lensMake(realmObjectSource.realmGet$lensMake());
            realmObjectCopy.realmSet$lensModel(realmObjectSource.realmGet$lensModel());
            realmObjectCopy.realmSet$pixelXDimension(realmObjectSource.realmGet$pixelXDimension());
            realmObjectCopy.realmSet$pixelYDimension(realmObjectSource.realmGet$pixelYDimension());
            realmObjectCopy.realmSet$dateTimeOriginal(realmObjectSource.realmGet$dateTimeOriginal());
            return realmObject;
        }
    }

    /**
     * Returns null when past maxDepth or given null. The cache maps each source to its copy and
     * the depth where that copy was made. For example, with maxDepth 2, a source first copied at
     * depth 2 and met again at depth 1 reuses the same copy object, lowers its recorded depth to 1
     * and refills its fields.
     */
    public static com.zennevex.agent.dao.PhotoIfdRm createDetachedCopy(PhotoIfdRm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zennevex.agent.dao.PhotoIfdRm unmanagedCopy;
        if (cachedObject != null) {
            // A copy made at the same or a lower depth can be reused as it is.
            if (currentDepth >= cachedObject.a) {
                return (PhotoIfdRm) cachedObject.b;
            } else {
                unmanagedCopy = (PhotoIfdRm) cachedObject.b;
                // Recording the lower depth means that any later visit at this depth or deeper
                // returns the copy without rewriting it.
                cachedObject.a = currentDepth;
            }
        } else {
            // The fresh unmanaged object enters the cache before its fields are set, so meeting
            // the same source again returns this same instance.
            unmanagedCopy = new PhotoIfdRm();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedCopy));
        }
        PhotoIfdRmRealmProxyInterface unmanagedCopyInterface = (PhotoIfdRmRealmProxyInterface) unmanagedCopy;
        PhotoIfdRmRealmProxyInterface realmObjectInterface = (PhotoIfdRmRealmProxyInterface) realmObject;

        unmanagedCopyInterface.realmSet$lensMake(realmObjectInterface.realmGet$lensMake());
        unmanagedCopyInterface.realmSet$lensModel(realmObjectInterface.realmGet$lensModel());
        unmanagedCopyInterface.realmSet$pixelXDimension(realmObjectInterface.realmGet$pixelXDimension());
        unmanagedCopyInterface.realmSet$pixelYDimension(realmObjectInterface.realmGet$pixelYDimension());
        unmanagedCopyInterface.realmSet$dateTimeOriginal(realmObjectInterface.realmGet$dateTimeOriginal());

        return unmanagedCopy;
    }

    /**
     * Returns "Invalid object" without reading the row when RealmObject.a(this) is false.
     * Otherwise it renders PhotoIfdRm = [{lensMake:...},{lensModel:...},...] with "null" for
     * absent values. Each present value is fetched twice, once for the null test and once to
     * append.
     */
    @Override
    public String toString() {
        if (!RealmObject.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PhotoIfdRm = [");
        stringBuilder.append("{lensMake:");
        stringBuilder.append(realmGet$lensMake() != null ? realmGet$lensMake() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lensModel:");
        stringBuilder.append(realmGet$lensModel() != null ? realmGet$lensModel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pixelXDimension:");
        stringBuilder.append(realmGet$pixelXDimension() != null ? realmGet$pixelXDimension() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pixelYDimension:");
        stringBuilder.append(realmGet$pixelYDimension() != null ? realmGet$pixelYDimension() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateTimeOriginal:");
        stringBuilder.append(realmGet$dateTimeOriginal() != null ? realmGet$dateTimeOriginal() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * copyOrUpdate reads other proxies' state through this method to compare their Realms with the
     * target.
     */
    @Override
    public ProxyState b() {
        return proxyState;
    }

    /**
     * Combines the string from proxyState.a().f(), the table name and the row index using the
     * 17/31 scheme. The long index folds to int by XORing its two halves: index 5 gives 5, and
     * index 4294967296 gives 1. Since equals compares the same three values, equal proxies always
     * hash alike.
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
     * Requires the exact same class, so a plain PhotoIfdRm never equals a proxy. Two proxies are
     * equal when their f() strings, table names and row indexes all match, whatever their field
     * values; null strings on both sides count as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhotoIfdRmRealmProxy aPhotoIfdRm = (PhotoIfdRmRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aPhotoIfdRm.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aPhotoIfdRm.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().getIndex() != aPhotoIfdRm.proxyState.b().getIndex()) return false;

        return true;
    }

}
