/*
 * Backs ChatUserInfoRm with a table row. Each realmGet$ and realmSet$ method reads or writes one
 * of six columns, and f.a resolves the index of each column by name in "class_ChatUserInfoRm".
 * Static methods create the schema and table, check an existing table against the six expected
 * columns, and copy plain objects in. A copy either creates a row keyed by id or updates the row
 * that already holds that id; other static methods build detached copies out. An instance gets its
 * state object and column info lazily in c(), from the context that e.h.get() returns, so the copy
 * path must fill that context before new f() and reset it afterwards. equals and hashCode identify
 * an object by realm path, table name and row index, not by its field values.
 */
package io.realm;

import com.zennevex.agent.dao.ChatUserInfoRm;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class f extends ChatUserInfoRm
        implements io.realm.internal.h, ChatUserInfoRmRealmProxyInterface {

    /**
     * Holds each field's column index, looked up by name in the ChatUserInfoRm table: a is id, b
     * is name, c is avatar, d is phone, e is url and f is state. Every getter and setter of f
     * reads its index from here.
     */
    static final class a extends io.realm.internal.b_2 implements Cloneable {
        public long a;
        public long b;
        public long c;
        public long d;
        public long e;
        public long f;

        a(String path, Table table) {
            // The map is sized for six entries and handed to a(indicesMap) only after all six
            // lookups, so it carries the same name-to-index pairs as the fields.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.a = a(path, table, "ChatUserInfoRm", "id");
            indicesMap.put("id", this.a);
            this.b = a(path, table, "ChatUserInfoRm", "name");
            indicesMap.put("name", this.b);
            this.c = a(path, table, "ChatUserInfoRm", "avatar");
            indicesMap.put("avatar", this.c);
            this.d = a(path, table, "ChatUserInfoRm", "phone");
            indicesMap.put("phone", this.d);
            this.e = a(path, table, "ChatUserInfoRm", "url");
            indicesMap.put("url", this.e);
            this.f = a(path, table, "ChatUserInfoRm", "state");
            indicesMap.put("state", this.f);

            a(indicesMap);
        }

        @Override
        public final void a(io.realm.internal.b_2 other) {
            final f.a otherInfo = (f.a) other;
            this.a = otherInfo.a;
            this.b = otherInfo.b;
            this.c = otherInfo.c;
            this.d = otherInfo.d;
            this.e = otherInfo.e;
            this.f = otherInfo.f;

            a(otherInfo.c());
        }

        @Override
        public io.realm.internal.b_2 b() {
            return a();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return a();
        }

        /**
         * Shared by b() and clone(). It casts what super.b() returns back to f.a, so callers get
         * the concrete type.
         */
        public final f.a a() {
            return (f.a) super.b();
        }

    }
    /**
     * Column indices used by every accessor; c() sets them from the context's column info.
     */
    private f.a a;
    /**
     * Set in c(). Each accessor tests this for null first, because a null here means c() has not
     * yet run for this instance.
     */
    private ao<ChatUserInfoRm> b;
    /**
     * Field names in the same order as the columns a(SharedRealm) adds, wrapped as unmodifiable so
     * callers cannot change the list.
     */
    private static final List<String> c;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("avatar");
        fieldNames.add("phone");
        fieldNames.add("url");
        fieldNames.add("state");
        c = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Runs c() unless an accessor already did so during construction, then calls b.h() once the
     * state object exists.
     */
    f() {
        if (b == null) {
            c();
        }
        b.h();
    }

    @SuppressWarnings("cast")
    private void c() {
        // c() depends on whatever context e.h.get() holds at this moment. The copy code in a(ap,
        // ...) fills it with objectContext.a(...) before new f() and clears it with
        // objectContext.f() afterwards.
        final e.b context = (e.b) e.h.get();
        this.a = (f.a) context.c();
        // The state object is bound to ChatUserInfoRm and this instance first, then receives the
        // context's a(), b(), d() and e() values in that order.
        this.b = new ao<ChatUserInfoRm>(ChatUserInfoRm.class, this);
        b.a(context.a());
        b.a(context.b());
        b.a(context.d());
        b.a(context.e());
    }

    @Override
    public String realmGet$id() {
        if (b == null) {
            // Called from model's constructor
            c();
        }
        // b.a().e() runs before every row read; the value then comes from the id column at index
        // a.a.
        b.a().e();
        return (java.lang.String) b.b().getString(a.a);
    }

    @Override
    public void realmSet$id(String value) {
        if (b == null) {
            // Called from model's constructor
            c();
        }
        // This setter never stores the value. When b.g() is true it just returns, and otherwise it
        // throws. The id reaches a new row through realm.a(..., id, ...) in b(), not through this
        // method.
        if (!b.g()) {
            b.a().e();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        if (b == null) {
            // Called from model's constructor
            c();
        }
        b.a().e();
        return (java.lang.String) b.b().getString(a.b);
    }

    @Override
    public void realmSet$name(String value) {
        if (b == null) {
            // Called from model's constructor
            c();
        }
        // There are two write paths. When b.g() is true, the write goes through the row's table
        // with the row index and a trailing true, and it is skipped entirely when b.c() is false.
        // Otherwise b.a().e() runs first and the row is written directly.
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final io.realm.internal.j row = b.b();
            // A null value clears the column through the null-specific call instead of storing a
            // string.
            if (value == null) {
                row.getTable().a(a.b, row.getIndex(), true);
            } else {
                row.getTable().a(a.b, row.getIndex(), value, true);
            }
        } else {
            b.a().e();
            if (value == null) {
                b.b().setNull(a.b);
                return;
            }
            b.b().setString(a.b, value);
        }
    }

    @Override
    public String realmGet$avatar() {
        if (b == null) {
            // Called from model's constructor
            c();
        }
        b.a().e();
        return (java.lang.String) b.b().getString(a.c);
    }

    @Override
    public void realmSet$avatar(String value) {
        if (b == null) {
            // Called from model's constructor
            c();
        }
        // Same two write paths as realmSet$name, applied to the avatar column a.c.
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final io.realm.internal.j row = b.b();
            if (value == null) {
                row.getTable().a(a.c, row.getIndex(), true);
            } else {
                row.getTable().a(a.c, row.getIndex(), value, true);
            }
        } else {
            b.a().e();
            if (value == null) {
                b.b().setNull(a.c);
                return;
            }
            b.b().setString(a.c, value);
        }
    }

    @Override
    public String realmGet$phone() {
        if (b == null) {
            // Called from model's constructor
            c();
        }
        b.a().e();
        return (java.lang.String) b.b().getString(a.d);
    }

    @Override
    public void realmSet$phone(String value) {
        if (b == null) {
            // Called from model's constructor
            c();
        }
        // Same two write paths as realmSet$name, applied to the phone column a.d.
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final io.realm.internal.j row = b.b();
            if (value == null) {
                row.getTable().a(a.d, row.getIndex(), true);
            } else {
                row.getTable().a(a.d, row.getIndex(), value, true);
            }
        } else {
            b.a().e();
            if (value == null) {
                b.b().setNull(a.d);
                return;
            }
            b.b().setString(a.d, value);
        }
    }

    @Override
    public String realmGet$url() {
        if (b == null) {
            // Called from model's constructor
            c();
        }
        b.a().e();
        return (java.lang.String) b.b().getString(a.e);
    }

    @Override
    public void realmSet$url(String value) {
        if (b == null) {
            // Called from model's constructor
            c();
        }
        // Same two write paths as realmSet$name, applied to the url column a.e.
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final io.realm.internal.j row = b.b();
            if (value == null) {
                row.getTable().a(a.e, row.getIndex(), true);
            } else {
                row.getTable().a(a.e, row.getIndex(), value, true);
            }
        } else {
            b.a().e();
            if (value == null) {
                b.b().setNull(a.e);
                return;
            }
            b.b().setString(a.e, value);
        }
    }

    @Override
    public Integer realmGet$state() {
        if (b == null) {
            // Called from model's constructor
            c();
        }
        b.a().e();
        // A null column returns null here and never reaches getLong.
        if (b.b().isNull(a.f)) {
            return null;
        }
        // The stored long is narrowed to int, which keeps only its low 32 bits: a stored
        // 4294967297 comes back as 1. Values written through realmSet$state always fit, because
        // they start as int.
        return (int) b.b().getLong(a.f);
    }

    @Override
    public void realmSet$state(Integer value) {
        if (b == null) {
            // Called from model's constructor
            c();
        }
        if (b.g()) {
            if (!b.c()) {
                return;
            }
            final io.realm.internal.j row = b.b();
            if (value == null) {
                row.getTable().a(a.f, row.getIndex(), true);
            } else {
                // intValue() unboxes, and the int widens to the long the table call takes, so -3
                // is stored as -3.
                row.getTable().a(a.f, row.getIndex(), value.intValue(), true);
            }
        } else {
            b.a().e();
            if (value == null) {
                b.b().setNull(a.f);
                return;
            }
            b.b().setLong(a.f, value.intValue());
        }
    }

    /**
     * Creates the ChatUserInfoRm object schema with six properties when realmSchema.c reports it
     * absent; id is the only property given true for all three flags. An existing schema is
     * returned without checking its properties.
     */
    public static RealmObjectSchema a(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.c("ChatUserInfoRm")) {
            realmObjectSchema = realmSchema.b("ChatUserInfoRm");
            realmObjectSchema.a(new Property("id", RealmFieldType.STRING, true, true, true));
            realmObjectSchema.a(new Property("name", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("avatar", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("phone", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("url", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("state", RealmFieldType.INTEGER, false, false, false));
        } else {
            realmObjectSchema = realmSchema.a("ChatUserInfoRm");
        }
        return realmObjectSchema;
    }

    /**
     * Creates the table when it is missing: id is added with false as the last argument and the
     * other five columns with true, then the id column goes through table.l and table.b. An
     * existing table is returned as is; a(SharedRealm, boolean) is what checks its columns.
     */
    public static Table a(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.a("class_ChatUserInfoRm")) {
            table = sharedRealm.b("class_ChatUserInfoRm");
            table.a(RealmFieldType.STRING, "id", false);
            table.a(RealmFieldType.STRING, "name", true);
            table.a(RealmFieldType.STRING, "avatar", true);
            table.a(RealmFieldType.STRING, "phone", true);
            table.a(RealmFieldType.STRING, "url", true);
            table.a(RealmFieldType.INTEGER, "state", true);
            table.l(table.a("id"));
            table.b("id");
        } else {
            table = sharedRealm.b("class_ChatUserInfoRm");
        }
        return table;
    }

    /**
     * Checks an existing table against this model and returns its column indices. Any mismatch
     * throws, and nothing in the table is changed.
     */
    public static f.a a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_ChatUserInfoRm")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'ChatUserInfoRm' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_ChatUserInfoRm");
        final long columnCount = table.c();
        // Fewer than 6 columns always throws. More than 6 is accepted only with allowExtraColumns
        // and is logged: 7 columns with the flag logs and carries on, while 7 without it throws.
        if (columnCount != 6) {
            if (columnCount < 6) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 6 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.b("Field count is more than expected - expected 6 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 6 but was " + columnCount);
            }
        }
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps every column name to its type, extra columns included, so the checks below find
        // each field by name whatever its position.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.e(i), table.f(i));
        }

        // Check properties
        final f.a columnInfo = new f.a(sharedRealm.i(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // For id, when table.b on its column is true, table.p must return -1. Any other result
        // aborts with IllegalStateException rather than a migration exception.
        if (table.b(columnInfo.a) && table.p(columnInfo.a) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // table.e() must equal the id column and table.n must hold for it. The messages report a
        // missing primary key and a missing index respectively.
        if (table.e() != table.a("id")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.n(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        // Each of the five other fields must exist, have the expected type and pass table.b on its
        // column. The checks run in field order, so only the first failure is reported.
        if (!table.b(columnInfo.b)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("avatar")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'avatar' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("avatar") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'avatar' in existing Realm file.");
        }
        if (!table.b(columnInfo.c)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'avatar' is required. Either set @Required to field 'avatar' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("phone")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'phone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("phone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'phone' in existing Realm file.");
        }
        if (!table.b(columnInfo.d)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'phone' is required. Either set @Required to field 'phone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("url")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'url' in existing Realm file.");
        }
        if (!table.b(columnInfo.e)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'url' is required. Either set @Required to field 'url' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("state")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'state' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("state") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Integer' for field 'state' in existing Realm file.");
        }
        if (!table.b(columnInfo.f)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'state' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'state' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * The same table name that a(SharedRealm) and the validator use.
     */
    public static String a() {
        return "class_ChatUserInfoRm";
    }

    /**
     * Copies object into realm or returns a managed counterpart. An object whose realm has a
     * different c is rejected, and one whose realm reports the same f() as realm is returned
     * unchanged. An object already in cache returns its cached copy.
     */
    public static ChatUserInfoRm a(ap realm, ChatUserInfoRm object, boolean update, Map<av, io.realm.internal.h> cache) {
        if (object instanceof io.realm.internal.h && ((io.realm.internal.h)object).b().a() != null && ((io.realm.internal.h)object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof io.realm.internal.h && ((io.realm.internal.h)object).b().a() != null && ((io.realm.internal.h)object).b().a().f().equals(realm.f())) {
            return object;
        }
        final e.b objectContext = (e.b) e.h.get();
        io.realm.internal.h cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChatUserInfoRm) cachedRealmObject;
        }

        ChatUserInfoRm realmObject = null;
        boolean canUpdate = update;
        // With update, looks up the row whose primary key equals the object's id. -1 means there
        // is no such row, and the code falls back to creating one.
        if (canUpdate) {
            Table table = realm.b(ChatUserInfoRm.class);
            long pkColumnIndex = table.a(table.e(), ((ChatUserInfoRmRealmProxyInterface) object).realmGet$id());
            if (pkColumnIndex != -1L) {
                try {
                    // The context must be filled before new f(), whose c() reads it.
                    // objectContext.f() in finally resets it even when construction throws.
                    objectContext.a(realm, table.i(pkColumnIndex), realm.f_3.a(ChatUserInfoRm.class), false, Collections.<String> emptyList());
                    realmObject = new f();
                    // Cached under the source object, so repeated copies of the same source within
                    // this call share this result.
                    cache.put(object, (io.realm.internal.h) realmObject);
                } finally {
                    objectContext.f();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // A matched row keeps its id and takes the other five fields from object. With no
            // match, b() creates a new row.
            return a(realm, realmObject, object, cache);
        } else {
            return b(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's id, then copies the five other fields through the
     * managed setters. The cache entry is added before the copy, so a later lookup of the same
     * source returns this row.
     */
    public static ChatUserInfoRm b(ap realm, ChatUserInfoRm newObject, boolean update, Map<av, io.realm.internal.h> cache) {
        io.realm.internal.h cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChatUserInfoRm) cachedRealmObject;
        }

        ChatUserInfoRm realmObject = realm.a(ChatUserInfoRm.class, ((ChatUserInfoRmRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (io.realm.internal.h) realmObject);
        ChatUserInfoRmRealmProxyInterface realmObjectSource = (ChatUserInfoRmRealmProxyInterface) newObject;
        ChatUserInfoRmRealmProxyInterface realmObjectCopy = (ChatUserInfoRmRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$avatar(realmObjectSource.realmGet$avatar());
        realmObjectCopy.realmSet$phone(realmObjectSource.realmGet$phone());
        realmObjectCopy.realmSet$url(realmObjectSource.realmGet$url());
        realmObjectCopy.realmSet$state(realmObjectSource.realmGet$state());
        return realmObject;
    }

    /**
     * Builds an unmanaged ChatUserInfoRm from realmObject, or returns null when realmObject is
     * null or currentDepth exceeds maxDepth. Each cache entry records a depth in a and the copy in
     * b.
     */
    public static ChatUserInfoRm a(ChatUserInfoRm realmObject, int currentDepth, int maxDepth, Map<av, io.realm.internal.h.a<av>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.h.a<av> cachedObject = cache.get(realmObject);
        ChatUserInfoRm unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (ChatUserInfoRm)cachedObject.b;
            } else {
                unmanagedObject = (ChatUserInfoRm)cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new ChatUserInfoRm();
            // Registered at the current depth before any field is copied.
            cache.put(realmObject, new io.realm.internal.h.a<av>(currentDepth, unmanagedObject));
        }
        ChatUserInfoRmRealmProxyInterface unmanagedCopy = (ChatUserInfoRmRealmProxyInterface) unmanagedObject;
        ChatUserInfoRmRealmProxyInterface realmSource = (ChatUserInfoRmRealmProxyInterface) realmObject;

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of name
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());

        // Deep copy of avatar
        unmanagedCopy.realmSet$avatar(realmSource.realmGet$avatar());

        // Deep copy of phone
        unmanagedCopy.realmSet$phone(realmSource.realmGet$phone());

        // Deep copy of url
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());

        // Deep copy of state
        unmanagedCopy.realmSet$state(realmSource.realmGet$state());

        return unmanagedObject;
    }

    /**
     * Overwrites name, avatar, phone, url and state on realmObject with newObject's values, nulls
     * included, and returns realmObject. id stays as it is, because realmObject was found by that
     * id.
     */
    static ChatUserInfoRm a(ap realm, ChatUserInfoRm realmObject, ChatUserInfoRm newObject, Map<av, io.realm.internal.h> cache) {
        ChatUserInfoRmRealmProxyInterface realmObjectTarget = (ChatUserInfoRmRealmProxyInterface) realmObject;
        ChatUserInfoRmRealmProxyInterface realmObjectSource = (ChatUserInfoRmRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$avatar(realmObjectSource.realmGet$avatar());
        realmObjectTarget.realmSet$phone(realmObjectSource.realmGet$phone());
        realmObjectTarget.realmSet$url(realmObjectSource.realmGet$url());
        realmObjectTarget.realmSet$state(realmObjectSource.realmGet$state());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // When aw.a(this) is false, returns the fixed text without reading the row. Otherwise, for
        // id u1 with everything else null, the result is ChatUserInfoRm =
        // [{id:u1},{name:null},{avatar:null},{phone:null},{url:null},{state:null}].
        if (!aw.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ChatUserInfoRm = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatar:");
        stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(realmGet$state() != null ? realmGet$state() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ao<?> b() {
        return b;
    }

    @Override
    public int hashCode() {
        // Built from the same three values that equals compares, so equal objects get equal
        // hashes. With row index 5, the row term is 5 ^ (5 >>> 32) = 5, added after the realm-name
        // and table-name terms.
        String realmName = b.a().f();
        String tableName = b.b().getTable().j();
        long rowIndex = b.b().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass() must match, only another f can be equal, never a plain
        // ChatUserInfoRm.
        if (o == null || getClass() != o.getClass()) return false;

        f aChatUserInfoRm = (f)o;

        String path = b.a().f();
        String otherPath = aChatUserInfoRm.b.a().f();
        // Two null paths count as equal, and a null path never equals a non-null one; table names
        // are compared the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.b().getTable().j();
        String otherTableName = aChatUserInfoRm.b.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.b().getIndex() != aChatUserInfoRm.b.b().getIndex()) return false;

        return true;
    }

}
