/*
 * Binds PhotoExifRm objects to rows of the class_PhotoExifRm table, whose three columns are links
 * to PhotoTiffRm, PhotoIfdRm and PhotoGPSRm rows. Static methods build or fetch the schema and the
 * table, and another validates an existing table and returns the column indices held in ae.a. Each
 * proxy picks those indices up at construction from the context returned by e.h.get(), and its
 * accessors then read and write links by index on the row kept in proxyState. Further static
 * methods copy an object graph into a realm through an identity cache, or build an unmanaged copy
 * cut off at a depth limit.
 */
package io.realm;

import com.zennevex.agent.dao.PhotoExifRm;
import com.zennevex.agent.dao.PhotoGPSRm;
import com.zennevex.agent.dao.PhotoIfdRm;
import com.zennevex.agent.dao.PhotoTiffRm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Proxy for PhotoExifRm. Its three link fields (photoTiff, photoIfd and photoGPS) are read from
 * and written to the row held by proxyState rather than to Java fields. The PhotoExifRmRealmProxyInterface interface supplies
 * the accessor signatures.
 */
public class ae extends PhotoExifRm
        implements io.realm.internal.h, PhotoExifRmRealmProxyInterface {

    /**
     * Holds the column index of each link field, so the accessors address the row by number
     * instead of by field name; proxies obtain it from the object context in injectObjectContext.
     */
    static final class a extends io.realm.internal.b_2 implements Cloneable {
        public long photoTiffIndex;
        public long photoIfdIndex;
        public long photoGPSIndex;

        /**
         * Each index is found with the inherited a(path, table, class, field) lookup, and the same
         * name-to-index pairs go into a map handed to the base class, so a new column must be
         * added to both the fields and the map.
         */
        a(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<>(3);
            this.photoTiffIndex = a(path, table, "PhotoExifRm", "photoTiff");
            indicesMap.put("photoTiff", this.photoTiffIndex);
            this.photoIfdIndex = a(path, table, "PhotoExifRm", "photoIfd");
            indicesMap.put("photoIfd", this.photoIfdIndex);
            this.photoGPSIndex = a(path, table, "PhotoExifRm", "photoGPS");
            indicesMap.put("photoGPS", this.photoGPSIndex);

            a(indicesMap);
        }

        /**
         * Both b() and clone() delegate to a(), so either route yields the same kind of copy.
         */
        @Override
        public io.realm.internal.b_2 b() {
            return a();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return a();
        }

        /**
         * Overwrites this info with another's three indices and its base-class map; other must be
         * an ae.a or the cast throws ClassCastException.
         */
        @Override
        public final void a(io.realm.internal.b_2 other) {
            final ae.a otherInfo = (ae.a) other;
            this.photoTiffIndex = otherInfo.photoTiffIndex;
            this.photoIfdIndex = otherInfo.photoIfdIndex;
            this.photoGPSIndex = otherInfo.photoGPSIndex;

            a(otherInfo.c());
        }

        // Copy of this column info.
        public final ae.a a() {
            // The cast succeeds only if super.b() returns an object of this runtime class.
            return (ae.a) super.b();
        }
    }

    /**
     * Null until injectObjectContext runs; every accessor depends on it for its column index.
     */
    private ae.a columnInfo;
    /**
     * Gives access to this object's realm through a() and its row through b(); each accessor
     * checks it for null and injects the context if needed.
     */
    private ao<PhotoExifRm> proxyState;
    /**
     * Names appear in column-declaration order and are wrapped unmodifiable, so the list cannot
     * change after class initialisation.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("photoTiff");
        fieldNames.add("photoIfd");
        fieldNames.add("photoGPS");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Reads the object context straight away, so a context must be available from e.h.get()
     * whenever this constructor runs.
     */
    ae() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.h();
    }

    /**
     * Takes the column info and four values from the current context into a new ao; context.c()
     * must be an ae.a, or the cast throws.
     */
    private void injectObjectContext() {
        final e.b context = e.h.get();
        this.columnInfo = (ae.a) context.c();
        this.proxyState = new ao<>(PhotoExifRm.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public PhotoTiffRm realmGet$photoTiff() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().e();
        if (proxyState.b().isNullLink(columnInfo.photoTiffIndex)) {
            return null;
        }
        return proxyState.a().a(PhotoTiffRm.class, proxyState.b().getLink(columnInfo.photoTiffIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$photoTiff(PhotoTiffRm value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // When g() is true, the write is skipped entirely unless c() is true and "photoTiff" is
        // absent from d(); in that branch a null value clears the link.
        if (proxyState.g()) {
            if (proxyState.c() && !proxyState.d().contains("photoTiff")) {
                PhotoTiffRm photoTiffRmObj = value;
                // A value for which aw.b is false is swapped for the result of the realm's
                // a(value), so the link targets that result rather than the caller's object.
                if (value != null && !aw.b(value)) {
                    photoTiffRmObj = ((ap) proxyState.a()).a(value);
                }

                final io.realm.internal.j row = proxyState.b();
                if (photoTiffRmObj == null) {
                    row.nullifyLink(columnInfo.photoTiffIndex);
                } else {
                    if (!aw.a(photoTiffRmObj)) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    // The realm check compares instances by reference, so two instances open on
                    // the same file still count as different.
                    if (((io.realm.internal.h) photoTiffRmObj).b().a() != proxyState.a()) {
                        throw new IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    // This branch writes through the table, using this row's index and the target
                    // row's index, while the other branch calls setLink on the row.
                    row.getTable().b(columnInfo.photoTiffIndex, row.getIndex(), ((io.realm.internal.h) photoTiffRmObj).b().b().getIndex(), true);
                }
            }
        } else {
            // Outside the g() branch, null clears the link, and a non-null value must already pass
            // both aw.b and aw.a and belong to this realm instance; no substitution is attempted.
            proxyState.a().e();
            if (value == null) {
                proxyState.b().nullifyLink(columnInfo.photoTiffIndex);
            } else {
                if (!aw.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (!aw.a(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((io.realm.internal.h) value).b().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                proxyState.b().setLink(columnInfo.photoTiffIndex, ((io.realm.internal.h) value).b().b().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public PhotoIfdRm realmGet$photoIfd() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().e();
        if (proxyState.b().isNullLink(columnInfo.photoIfdIndex)) {
            return null;
        }
        return proxyState.a().a(PhotoIfdRm.class, proxyState.b().getLink(columnInfo.photoIfdIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$photoIfd(PhotoIfdRm value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.g()) {
            if (proxyState.c() && !proxyState.d().contains("photoIfd")) {
                PhotoIfdRm photoIfdRmObj = value;
                if (value != null && !aw.b(value)) {
                    photoIfdRmObj = ((ap) proxyState.a()).a(value);
                }

                final io.realm.internal.j row = proxyState.b();
                if (photoIfdRmObj == null) {
                    row.nullifyLink(columnInfo.photoIfdIndex);
                } else {
                    if (!aw.a(photoIfdRmObj)) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    if (((io.realm.internal.h) photoIfdRmObj).b().a() != proxyState.a()) {
                        throw new IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    row.getTable().b(columnInfo.photoIfdIndex, row.getIndex(), ((io.realm.internal.h) photoIfdRmObj).b().b().getIndex(), true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().nullifyLink(columnInfo.photoIfdIndex);
            } else {
                if (!aw.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (!aw.a(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((io.realm.internal.h) value).b().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                proxyState.b().setLink(columnInfo.photoIfdIndex, ((io.realm.internal.h) value).b().b().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public PhotoGPSRm realmGet$photoGPS() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.a().e();
        if (proxyState.b().isNullLink(columnInfo.photoGPSIndex)) {
            return null;
        }
        return proxyState.a().a(PhotoGPSRm.class, proxyState.b().getLink(columnInfo.photoGPSIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$photoGPS(PhotoGPSRm value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.g()) {
            if (proxyState.c() && !proxyState.d().contains("photoGPS")) {
                PhotoGPSRm photoGPSRmObj = value;
                if (value != null && !aw.b(value)) {
                    photoGPSRmObj = ((ap) proxyState.a()).a(value);
                }

                final io.realm.internal.j row = proxyState.b();
                if (photoGPSRmObj == null) {
                    row.nullifyLink(columnInfo.photoGPSIndex);
                } else {
                    if (!aw.a(photoGPSRmObj)) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    if (((io.realm.internal.h) photoGPSRmObj).b().a() != proxyState.a()) {
                        throw new IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    row.getTable().b(columnInfo.photoGPSIndex, row.getIndex(), ((io.realm.internal.h) photoGPSRmObj).b().b().getIndex(), true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().nullifyLink(columnInfo.photoGPSIndex);
            } else {
                if (!aw.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (!aw.a(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((io.realm.internal.h) value).b().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                proxyState.b().setLink(columnInfo.photoGPSIndex, ((io.realm.internal.h) value).b().b().getIndex());
            }
        }
    }

    /**
     * Returns the existing PhotoExifRm schema when present; otherwise creates it and adds three
     * OBJECT properties in order. Before each property, am.a, ai.a or ag.a is called if the target
     * class is missing, so the realmSchema.a lookup on the following line finds it.
     */
    public static RealmObjectSchema a(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
    	if (!realmSchema.c("PhotoExifRm")) {
    	    realmObjectSchema = realmSchema.b("PhotoExifRm");
             if (!realmSchema.c("PhotoTiffRm")) {
                 am.a(realmSchema);
             }
             realmObjectSchema.a(new Property("photoTiff", RealmFieldType.OBJECT, realmSchema.a("PhotoTiffRm")));
             if (!realmSchema.c("PhotoIfdRm")) {
                 ai.a(realmSchema);
             }
             realmObjectSchema.a(new Property("photoIfd", RealmFieldType.OBJECT, realmSchema.a("PhotoIfdRm")));
             if (!realmSchema.c("PhotoGPSRm")) {
                 ag.a(realmSchema);
             }
             realmObjectSchema.a(new Property("photoGPS", RealmFieldType.OBJECT, realmSchema.a("PhotoGPSRm")));
    	} else {
    		realmObjectSchema = realmSchema.a("PhotoExifRm");
    	}
    	return realmObjectSchema;
    }

    /**
     * Mirrors the schema method on the stored tables, using the class_ prefix: an existing table
     * is returned unchanged, otherwise link columns are added after any missing target table is
     * set up through am.a, ai.a or ag.a.
     */
    public static Table a(SharedRealm sharedRealm) {
        Table table;
    	if (!sharedRealm.a("class_PhotoExifRm")) {
    	    table = sharedRealm.b("class_PhotoExifRm");
            if (!sharedRealm.a("class_PhotoTiffRm")) {
                am.a(sharedRealm);
            }
            table.a(RealmFieldType.OBJECT, "photoTiff", sharedRealm.b("class_PhotoTiffRm"));
            if (!sharedRealm.a("class_PhotoIfdRm")) {
                ai.a(sharedRealm);
            }
            table.a(RealmFieldType.OBJECT, "photoIfd", sharedRealm.b("class_PhotoIfdRm"));
            if (!sharedRealm.a("class_PhotoGPSRm")) {
                ag.a(sharedRealm);
            }
            table.a(RealmFieldType.OBJECT, "photoGPS", sharedRealm.b("class_PhotoGPSRm"));
            table.b("");
    	} else {
    		table = sharedRealm.b("class_PhotoExifRm");
    	}
        return table;
    }

    /**
     * Returns the resolved column indices, or throws RealmMigrationNeededException if the class is
     * missing, there are fewer than 3 columns, a field is missing or not OBJECT, a target table is
     * absent, or a link column fails its target check. More than 3 columns only logs when
     * allowExtraColumns is true; with 4 columns the message reads "expected 3 but was 4" and
     * validation continues.
     */
    public static ae.a a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_PhotoExifRm")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'PhotoExifRm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_PhotoExifRm");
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
        // All columns, extras included, go into the map, so each expected field is found by name
        // whatever its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.e(i), table.f(i));
        }

        // Indices are resolved before the per-field checks below, which use them to look up each
        // link column's target.
        final ae.a columnInfo = new ae.a(sharedRealm.i(), table);

        if (!columnTypes.containsKey("photoTiff")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'photoTiff' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photoTiff") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'PhotoTiffRm' for field 'photoTiff'");
        }
        if (!sharedRealm.a("class_PhotoTiffRm")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_PhotoTiffRm' for field 'photoTiff'");
        }
        Table table_1 = sharedRealm.b("class_PhotoTiffRm");
        // The link column's target, obtained through table.h, must pass its a(...) check against
        // table_1, or validation fails.
        if (!table.h(columnInfo.photoTiffIndex).a(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmObject for field 'photoTiff': '" + table.h(columnInfo.photoTiffIndex).j() + "' expected - was '" + table_1.j() + "'");
        }
        if (!columnTypes.containsKey("photoIfd")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'photoIfd' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photoIfd") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'PhotoIfdRm' for field 'photoIfd'");
        }
        if (!sharedRealm.a("class_PhotoIfdRm")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_PhotoIfdRm' for field 'photoIfd'");
        }
        Table table_2 = sharedRealm.b("class_PhotoIfdRm");
        if (!table.h(columnInfo.photoIfdIndex).a(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmObject for field 'photoIfd': '" + table.h(columnInfo.photoIfdIndex).j() + "' expected - was '" + table_2.j() + "'");
        }
        if (!columnTypes.containsKey("photoGPS")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'photoGPS' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photoGPS") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'PhotoGPSRm' for field 'photoGPS'");
        }
        if (!sharedRealm.a("class_PhotoGPSRm")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_PhotoGPSRm' for field 'photoGPS'");
        }
        Table table_3 = sharedRealm.b("class_PhotoGPSRm");
        if (!table.h(columnInfo.photoGPSIndex).a(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmObject for field 'photoGPS': '" + table.h(columnInfo.photoGPSIndex).j() + "' expected - was '" + table_3.j() + "'");
        }
        return columnInfo;
    }

    /**
     * Matches the class_ prefixed name used by the table and validation methods above.
     */
    public static String a() {
        return "class_PhotoExifRm";
    }

    @SuppressWarnings("cast")
    public static PhotoExifRm a(ap realm, PhotoExifRm object, boolean update, Map<av, io.realm.internal.h> cache) {
        if (object instanceof io.realm.internal.h && ((io.realm.internal.h) object).b().a() != null && ((io.realm.internal.h) object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof io.realm.internal.h && ((io.realm.internal.h) object).b().a() != null && ((io.realm.internal.h) object).b().a().f().equals(realm.f())) {
            return object;
        }
        final e.b objectContext = e.h.get();
        io.realm.internal.h cachedRealmObject = (io.realm.internal.h) cache.get(object);
        if (cachedRealmObject != null) {
            return (PhotoExifRm) cachedRealmObject;
        } else {
            return b(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row object and caches it before following any link, so a link that leads back
     * to newObject finds this copy instead of recursing without end.
     */
    public static PhotoExifRm b(ap realm, PhotoExifRm newObject, boolean update, Map<av, io.realm.internal.h> cache) {
        io.realm.internal.h cachedRealmObject = (io.realm.internal.h) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PhotoExifRm) cachedRealmObject;
        } else {
            PhotoExifRm realmObject = realm.a(PhotoExifRm.class, false, Collections.<String>emptyList());
            cache.put(newObject, (io.realm.internal.h) realmObject);

            // For each link, a copy already in the cache is reused, otherwise the linked object is
            // copied with the matching static a(...) method, and a null link is set to null
            // explicitly.
            PhotoTiffRm photoTiffObj = ((PhotoExifRmRealmProxyInterface) newObject).realmGet$photoTiff();
            if (photoTiffObj != null) {
                PhotoTiffRm cachePhotoTiff = (PhotoTiffRm) cache.get(photoTiffObj);
                if (cachePhotoTiff != null) {
                    ((PhotoExifRmRealmProxyInterface) realmObject).realmSet$photoTiff(cachePhotoTiff);
                } else {
                    ((PhotoExifRmRealmProxyInterface) realmObject).realmSet$photoTiff(am.a(realm, photoTiffObj, update, cache));
                }
            } else {
                ((PhotoExifRmRealmProxyInterface) realmObject).realmSet$photoTiff(null);
            }

            PhotoIfdRm photoIfdObj = ((PhotoExifRmRealmProxyInterface) newObject).realmGet$photoIfd();
            if (photoIfdObj != null) {
                PhotoIfdRm cachePhotoIfd = (PhotoIfdRm) cache.get(photoIfdObj);
                if (cachePhotoIfd != null) {
                    ((PhotoExifRmRealmProxyInterface) realmObject).realmSet$photoIfd(cachePhotoIfd);
                } else {
                    ((PhotoExifRmRealmProxyInterface) realmObject).realmSet$photoIfd(ai.a(realm, photoIfdObj, update, cache));
                }
            } else {
                ((PhotoExifRmRealmProxyInterface) realmObject).realmSet$photoIfd(null);
            }

            PhotoGPSRm photoGPSObj = ((PhotoExifRmRealmProxyInterface) newObject).realmGet$photoGPS();
            if (photoGPSObj != null) {
                PhotoGPSRm cachePhotoGPS = (PhotoGPSRm) cache.get(photoGPSObj);
                if (cachePhotoGPS != null) {
                    ((PhotoExifRmRealmProxyInterface) realmObject).realmSet$photoGPS(cachePhotoGPS);
                } else {
                    ((PhotoExifRmRealmProxyInterface) realmObject).realmSet$photoGPS(ag.a(realm, photoGPSObj, update, cache));
                }
            } else {
                ((PhotoExifRmRealmProxyInterface) realmObject).realmSet$photoGPS(null);
            }
            return realmObject;
        }
    }

    public static PhotoExifRm a(PhotoExifRm realmObject, int currentDepth, int maxDepth, Map<av, io.realm.internal.h.a<av>> cache) {
        // Any link followed beyond maxDepth becomes null, because the nested call with
        // currentDepth + 1 returns null there.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        PhotoExifRm unmanagedObject;
        io.realm.internal.h.a<av> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // The cache records the depth at which each copy was made. A hit at the same or a
            // deeper level is returned unchanged, while a hit at a shallower level reuses the copy
            // and refills its links from there. With maxDepth 1, an object first met at depth 1
            // gets null links; met again at depth 0, its cached depth drops to 0 and its links are
            // copied.
            if (currentDepth >= cachedObject.a) {
                return (PhotoExifRm) cachedObject.b;
            } else {
                unmanagedObject = (PhotoExifRm) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new PhotoExifRm();
            cache.put(realmObject, new io.realm.internal.h.a<av>(currentDepth, unmanagedObject));
        }

        ((PhotoExifRmRealmProxyInterface) unmanagedObject).realmSet$photoTiff(am.a(((PhotoExifRmRealmProxyInterface) realmObject).realmGet$photoTiff(), currentDepth+1, maxDepth, cache));
        ((PhotoExifRmRealmProxyInterface) unmanagedObject).realmSet$photoIfd(ai.a(((PhotoExifRmRealmProxyInterface) realmObject).realmGet$photoIfd(), currentDepth+1, maxDepth, cache));
        ((PhotoExifRmRealmProxyInterface) unmanagedObject).realmSet$photoGPS(ag.a(((PhotoExifRmRealmProxyInterface) realmObject).realmGet$photoGPS(), currentDepth+1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Links are shown only by type name or null, never by content, e.g. "PhotoExifRm =
        // [{photoTiff:PhotoTiffRm},{photoIfd:null},{photoGPS:null}]".
        if (!aw.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PhotoExifRm = [");
        stringBuilder.append("{photoTiff:");
        stringBuilder.append(realmGet$photoTiff() != null ? "PhotoTiffRm" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photoIfd:");
        stringBuilder.append(realmGet$photoIfd() != null ? "PhotoIfdRm" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photoGPS:");
        stringBuilder.append(realmGet$photoGPS() != null ? "PhotoGPSRm" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ao b() {
        return proxyState;
    }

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
        if (o == null || getClass() != o.getClass()) return false;

        ae aPhotoExifRm = (ae)o;

        String path = proxyState.a().f();
        String otherPath = aPhotoExifRm.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aPhotoExifRm.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().getIndex() != aPhotoExifRm.proxyState.b().getIndex()) return false;

        return true;
    }

}
