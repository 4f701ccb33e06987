/*
 * Binds the ConversationSummaryRm model to a Realm table: each proxy instance redirects field
 * reads and writes to one row, while the static methods build the schema and table, check an
 * existing file against the expected eight columns, and copy objects into a Realm or back out of
 * it. The accessors share proxyState and columnInfo, which initialize fills lazily from the
 * context that BaseRealm.h.get() returns. Copying enters through copyOrUpdate. It either finds a
 * row by conversationId and overwrites it through updateRealmObject, or creates one through copy.
 * Both recurse into the linked ConversationMessageRm through its own proxy and share one identity
 * cache across the whole object graph.
 */
package io.realm;

import com.zennevex.agent.dao.ConversationMessageRm;
import com.zennevex.agent.dao.ConversationSummaryRm;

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

public class ConversationSummaryRmRealmProxy extends ConversationSummaryRm
        implements io.realm.internal.RealmObjectProxy, ConversationSummaryRmRealmProxyInterface {

    /**
     * The eight persisted field names, wrapped as unmodifiable. Their order matches the order in
     * which createObjectSchema and createTable add the properties and columns.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("conversationId");
        fieldNames.add("conversationName");
        fieldNames.add("conversationType");
        fieldNames.add("unreadCount");
        fieldNames.add("iconAddress");
        fieldNames.add("pageAddress");
        fieldNames.add("latestMessage");
        fieldNames.add("action");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this table. This is null until initialize runs; every accessor checks
     * proxyState first, so the two are always filled together.
     */
    private ConversationSummaryRmColumnInfo columnInfo;
    /**
     * Holds what this proxy reads and writes through. Each accessor initializes it on first use if
     * it is still null.
     */
    private ProxyState<ConversationSummaryRm> proxyState;

    /**
     * Builds its state from whatever context BaseRealm.h.get() holds at this moment. Callers such
     * as copyOrUpdate therefore hand that context the realm and row before calling new.
     */
    ConversationSummaryRmRealmProxy() {
        if (proxyState == null) {
            initialize();
        }
        // Runs after the null check, so proxyState is never null here.
        proxyState.h();
    }

    /**
     * Reads the current context once and passes four of its values into a fresh ProxyState. The
     * column info is cast to this class's own ColumnInfo type, so a context prepared for another
     * model class fails here with ClassCastException.
     */
    private void initialize() {

        final BaseRealm.RealmContext context = BaseRealm.h.get();
        columnInfo = (ConversationSummaryRmColumnInfo) context.c();
        // The ProxyState is created with this proxy as its owner before the four context values
        // are given to it one by one.
        proxyState = new ProxyState<>(ConversationSummaryRm.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Every getter and every direct write first calls proxyState.a().e(), before the row is
     * touched.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$conversationId() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        // Reads the string at the column index that columnInfo resolved; the cast does not change
        // the value.
        return (java.lang.String) proxyState.b().getString(columnInfo.conversationIdIndex);
    }

    /**
     * When proxyState.g() is true, the call returns and the value is dropped. Otherwise it always
     * throws, so a stored primary key cannot be changed through this setter.
     */
    @Override
    public void realmSet$conversationId(String value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            // Primary Key
            return;
        }
        // Runs before the throw, so any failure this call raises surfaces instead of the
        // RealmException.
        proxyState.a().e();
        throw new RealmException("Primary key field 'conversationId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$conversationName() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.conversationNameIndex);
    }

    /**
     * There are two write paths. When proxyState.g() is true, the value is written through the
     * table with a trailing true flag, but only if proxyState.c() is also true; otherwise nothing
     * is stored. When g() is false, the row is written directly. In both paths, null clears the
     * column.
     */
    @Override
    public void realmSet$conversationName(String value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final io.realm.internal.Row row = proxyState.b();
                if (value == null) {
                    // Null takes the overload without a value, matching setNull in the direct path
                    // below.
                    row.getTable().a(columnInfo.conversationNameIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.conversationNameIndex, row.getIndex(), value, true);
                }
            }
        } else {
            // The direct path writes straight into the row at the resolved column.
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.conversationNameIndex);
            } else {
                proxyState.b().setString(columnInfo.conversationNameIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$conversationType() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.conversationTypeIndex);
    }

    /**
     * Uses the same two-path write as realmSet$conversationName, applied to the conversationType
     * column.
     */
    @Override
    public void realmSet$conversationType(String value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final io.realm.internal.Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.conversationTypeIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.conversationTypeIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.conversationTypeIndex);
            } else {
                proxyState.b().setString(columnInfo.conversationTypeIndex, value);
            }
        }
    }

    /**
     * Returns a boxed Integer, so an empty cell can be reported as null.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$unreadCount() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        // The null check comes first, so a cleared cell yields null instead of a number.
        if (proxyState.b().isNull(columnInfo.unreadCountIndex)) {
            return null;
        }
        // The stored long is narrowed to int. Both setters write value.intValue(), so a value
        // written here reads back unchanged; for example, 42 in gives 42 out.
        return (int) proxyState.b().getLong(columnInfo.unreadCountIndex);
    }

    /**
     * Uses the same two-path write as the string setters, storing an int or clearing the cell.
     */
    @Override
    public void realmSet$unreadCount(Integer value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final io.realm.internal.Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.unreadCountIndex, row.getIndex(), true);
                } else {
                    // value.intValue() unboxes only after the null branch, so a null Integer never
                    // reaches this line.
                    row.getTable().a(columnInfo.unreadCountIndex, row.getIndex(), value.intValue(), true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.unreadCountIndex);
            } else {
                proxyState.b().setLong(columnInfo.unreadCountIndex, value.intValue());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$iconAddress() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.iconAddressIndex);
    }

    /**
     * Uses the same two-path write as realmSet$conversationName, applied to the iconAddress
     * column.
     */
    @Override
    public void realmSet$iconAddress(String value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final io.realm.internal.Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.iconAddressIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.iconAddressIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.iconAddressIndex);
            } else {
                proxyState.b().setString(columnInfo.iconAddressIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$pageAddress() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.pageAddressIndex);
    }

    /**
     * Uses the same two-path write as realmSet$conversationName, applied to the pageAddress
     * column.
     */
    @Override
    public void realmSet$pageAddress(String value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final io.realm.internal.Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.pageAddressIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.pageAddressIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.pageAddressIndex);
            } else {
                proxyState.b().setString(columnInfo.pageAddressIndex, value);
            }
        }
    }

    @Override
    public ConversationMessageRm realmGet$latestMessage() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        // The link is checked first; an empty link returns null without any lookup of
        // ConversationMessageRm.
        if (proxyState.b().isNullLink(columnInfo.latestMessageIndex)) {
            return null;
        }
        // Otherwise the linked row index from getLink is handed, together with the class, to
        // proxyState.a().a. Its result is returned as a ConversationMessageRm; the false flag and
        // the empty list are passed unchanged.
        return (ConversationMessageRm) proxyState.a().a(ConversationMessageRm.class, proxyState.b().getLink(columnInfo.latestMessageIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter with the same two paths as the scalar setters. Both paths require the target to
     * belong to this exact Realm instance before its row index is stored.
     */
    @Override
    public void realmSet$latestMessage(ConversationMessageRm value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                // When proxyState.d() contains "latestMessage", the link is left as it is and the
                // value is ignored.
                if (proxyState.d().contains("latestMessage")) {
                    return;
                }
                // A non-null value that RealmObject.b rejects is first replaced by what ((Realm)
                // proxyState.a()).a returns for it. The checks below then see that result, not the
                // caller's object.
                if (value != null && !RealmObject.b(value)) {
                    value = ((Realm) proxyState.a()).a(value);
                }

                final io.realm.internal.Row row = proxyState.b();
                if (value == null) {
                    row.nullifyLink(columnInfo.latestMessageIndex);
                } else {
                    // The value must pass RealmObject.a; otherwise IllegalArgumentException is
                    // thrown and the link is not touched.
                    if (!RealmObject.a(value)) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    // This is an identity comparison: the value's Realm must be the very same
                    // instance as this proxy's, not merely an equal one.
                    if (((io.realm.internal.RealmObjectProxy) value).b().a() != proxyState.a()) {
                        throw new IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    // Stores the target's row index in the link column, with the same trailing
                    // true flag as the other table-level writes.
                    row.getTable().b(columnInfo.latestMessageIndex, row.getIndex(), ((io.realm.internal.RealmObjectProxy) value).b().b().getIndex(), true);
                }
            }
        } else {
            // The direct path runs the same checks, but a value failing RealmObject.b throws here
            // instead of being converted first.
            proxyState.a().e();
            if (value == null) {
                proxyState.b().nullifyLink(columnInfo.latestMessageIndex);
            } else {
                if (!RealmObject.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (!RealmObject.a(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((io.realm.internal.RealmObjectProxy) value).b().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // Only the target's row index is stored, so the link follows that row and not the
                // Java object.
                proxyState.b().setLink(columnInfo.latestMessageIndex, ((io.realm.internal.RealmObjectProxy) value).b().b().getIndex());
            }
        }
    }

    /**
     * Uses the same null-first, then narrow-to-int read as realmGet$unreadCount.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$action() {
        if (proxyState == null) {
            initialize();
        }
        proxyState.a().e();
        if (proxyState.b().isNull(columnInfo.actionIndex)) {
            return null;
        }
        return (int) proxyState.b().getLong(columnInfo.actionIndex);
    }

    /**
     * Uses the same two-path write as realmSet$unreadCount, applied to the action column.
     */
    @Override
    public void realmSet$action(Integer value) {
        if (proxyState == null) {
            initialize();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final io.realm.internal.Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.actionIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.actionIndex, row.getIndex(), value.intValue(), true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.actionIndex);
            } else {
                proxyState.b().setLong(columnInfo.actionIndex, value.intValue());
            }
        }
    }

    /**
     * Returns the existing ConversationSummaryRm schema when there is one. Otherwise it builds the
     * schema in FIELD_NAMES order, with conversationId as the only property given true flags and
     * every other scalar property given false.
     */
    public static RealmObjectSchema createObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("ConversationSummaryRm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("ConversationSummaryRm");
            realmObjectSchema.a(new Property("conversationId", RealmFieldType.STRING, true, true, true));
            realmObjectSchema.a(new Property("conversationName", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("conversationType", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("unreadCount", RealmFieldType.INTEGER, false, false, false));
            realmObjectSchema.a(new Property("iconAddress", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("pageAddress", RealmFieldType.STRING, false, false, false));
            // The linked class's schema must exist before latestMessage can refer to it, so it is
            // built here when missing and left alone when present.
            if (!realmSchema.c("ConversationMessageRm")) {
                io.realm.ConversationMessageRmRealmProxy.createObjectSchema(realmSchema);
            }
            // The link property takes the ConversationMessageRm schema object in place of flags.
            realmObjectSchema.a(new Property("latestMessage", RealmFieldType.OBJECT, realmSchema.a("ConversationMessageRm")));
            realmObjectSchema.a(new Property("action", RealmFieldType.INTEGER, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.a("ConversationSummaryRm");
    }

    /**
     * Table names carry a class_ prefix. An existing table is returned untouched, so columns are
     * added only when the table is new. The trailing boolean is false only for conversationId and
     * true for every other scalar column.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_ConversationSummaryRm")) {
            Table table = sharedRealm.b("class_ConversationSummaryRm");
            table.a(RealmFieldType.STRING, "conversationId", false);
            table.a(RealmFieldType.STRING, "conversationName", true);
            table.a(RealmFieldType.STRING, "conversationType", true);
            table.a(RealmFieldType.INTEGER, "unreadCount", true);
            table.a(RealmFieldType.STRING, "iconAddress", true);
            table.a(RealmFieldType.STRING, "pageAddress", true);
            // ConversationMessageRm's table is created first when missing, because the
            // latestMessage column is added with a reference to that table.
            if (!sharedRealm.a("class_ConversationMessageRm")) {
                io.realm.ConversationMessageRmRealmProxy.createTable(sharedRealm);
            }
            table.a(RealmFieldType.OBJECT, "latestMessage", sharedRealm.b("class_ConversationMessageRm"));
            table.a(RealmFieldType.INTEGER, "action", true);
            // Runs only after all columns exist. The conversationId column index is looked up by
            // name for table.l, and then the name itself goes to table.b.
            table.l(table.a("conversationId"));
            table.b("conversationId");
            return table;
        }
        return sharedRealm.b("class_ConversationSummaryRm");
    }

    /**
     * Checks an existing file against this model and returns the resolved column indices on
     * success. The first failing check throws RealmMigrationNeededException, except for the
     * conversationId check below, which throws IllegalStateException.
     */
    public static ConversationSummaryRmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_ConversationSummaryRm")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'ConversationSummaryRm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_ConversationSummaryRm");
        // Exactly eight columns are expected. A count of 7 always throws. A count of 9 throws
        // unless allowExtraColumns is true, in which case a message is logged and checking
        // continues; the field checks never look at the extra column.
        final long columnCount = table.c();
        if (columnCount != 8) {
            if (columnCount < 8) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 8 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.b("Field count is more than expected - expected 8 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 8 but was " + columnCount);
            }
        }
        // Maps each column name to its type, so the checks below find fields by name regardless of
        // column position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.e(i), table.f(i));
        }

        // Column indices are resolved by name here, before any field has been verified to exist.
        final ConversationSummaryRmColumnInfo columnInfo = new ConversationSummaryRmColumnInfo(sharedRealm.i(), table);

        if (!columnTypes.containsKey("conversationId")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'conversationId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("conversationId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'conversationId' in existing Realm file.");
        }
        // When table.b reports true for the key column and table.p returns anything other than -1,
        // this throws IllegalStateException instead of a migration exception. Its message
        // describes a row holding null in the key.
        if (table.b(columnInfo.conversationIdIndex) && table.p(columnInfo.conversationIdIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'conversationId'. Either maintain the same type for primary key field 'conversationId', or remove the object with null value before migration.");
        }
        // table.e() must equal conversationId's column index; any other value fails.
        if (table.e() != table.a("conversationId")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Primary key not defined for field 'conversationId' in existing Realm file. Add @PrimaryKey.");
        }
        // table.n must also be true for the conversationId column.
        if (!table.n(table.a("conversationId"))) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Index not defined for field 'conversationId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("conversationName")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'conversationName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("conversationName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'conversationName' in existing Realm file.");
        }
        // For this field and each later non-key field, table.b must be true for its column. The
        // message points to @Required or setNullable as the ways to resolve a mismatch.
        if (!table.b(columnInfo.conversationNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'conversationName' is required. Either set @Required to field 'conversationName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("conversationType")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'conversationType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("conversationType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'conversationType' in existing Realm file.");
        }
        if (!table.b(columnInfo.conversationTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'conversationType' is required. Either set @Required to field 'conversationType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("unreadCount")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'unreadCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unreadCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Integer' for field 'unreadCount' in existing Realm file.");
        }
        // The message for the boxed Integer field also offers a primitive type as a third way to
        // resolve the mismatch.
        if (!table.b(columnInfo.unreadCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'unreadCount' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'unreadCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("iconAddress")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'iconAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("iconAddress") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'iconAddress' in existing Realm file.");
        }
        if (!table.b(columnInfo.iconAddressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'iconAddress' is required. Either set @Required to field 'iconAddress' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pageAddress")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'pageAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pageAddress") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'pageAddress' in existing Realm file.");
        }
        if (!table.b(columnInfo.pageAddressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'pageAddress' is required. Either set @Required to field 'pageAddress' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("latestMessage")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'latestMessage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // latestMessage must be an OBJECT column. Its target table must exist, and table.h for the
        // column must accept that table through a(linkedTable).
        if (columnTypes.get("latestMessage") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'ConversationMessageRm' for field 'latestMessage'");
        }
        if (!sharedRealm.a("class_ConversationMessageRm")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_ConversationMessageRm' for field 'latestMessage'");
        }
        Table linkedTable = sharedRealm.b("class_ConversationMessageRm");
        if (!table.h(columnInfo.latestMessageIndex).a(linkedTable)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmObject for field 'latestMessage': '" + table.h(columnInfo.latestMessageIndex).j() + "' expected - was '" + linkedTable.j() + "'");
        }
        if (!columnTypes.containsKey("action")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'action' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("action") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Integer' for field 'action' in existing Realm file.");
        }
        if (!table.b(columnInfo.actionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'action' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'action' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only after all eight fields pass every check.
        return columnInfo;
    }

    /**
     * Returns the same class_-prefixed name that createTable and validateTable use.
     */
    public static String getTableName() {
        return "class_ConversationSummaryRm";
    }

    /**
     * Returns a managed ConversationSummaryRm for object, choosing between overwriting an existing
     * row with the same key and creating a new one.
     */
    public static ConversationSummaryRm copyOrUpdate(Realm realm, ConversationSummaryRm object, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        // Refuses a proxy whose realm's c value differs from this realm's c. Only objects that are
        // proxies with a non-null realm are checked, so plain objects pass.
        if (object instanceof io.realm.internal.RealmObjectProxy && ((io.realm.internal.RealmObjectProxy) object).b().a() != null && ((io.realm.internal.RealmObjectProxy) object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy already held by a realm whose f() equals this realm's f() is returned as is,
        // with no copy and no cache entry.
        if (object instanceof io.realm.internal.RealmObjectProxy && ((io.realm.internal.RealmObjectProxy) object).b().a() != null && ((io.realm.internal.RealmObjectProxy) object).b().a().f().equals(realm.f())) {
            return object;
        }
        final BaseRealm.RealmContext realmContext = BaseRealm.h.get();
        // The cache maps each source object to its managed result for one whole copy, so an object
        // reached twice in the graph yields one row.
        io.realm.internal.RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ConversationSummaryRm) cachedRealmObject;
        } else {
            ConversationSummaryRm realmObject = null;
            boolean canUpdate = update;
            // With update on, the row is looked up by the source's conversationId. A result of -1
            // means there is no such row, and the code falls back to copy.
            if (canUpdate) {
                Table table = realm.b(ConversationSummaryRm.class);
                long pkColumnIndex = table.e();
                long rowIndex = table.a(pkColumnIndex, ((ConversationSummaryRmRealmProxyInterface) object).realmGet$conversationId());
                if (rowIndex != -1L) {
                    try {
                        // The context is given this realm, the found row and this class's column
                        // info before the proxy is constructed, because the constructor reads
                        // these from that context. realmContext.f() then runs in finally, whether
                        // or not construction throws.
                        realmContext.a(realm, table.i(rowIndex), realm.f_3.a(ConversationSummaryRm.class), false, Collections.<String> emptyList());
                        realmObject = new ConversationSummaryRmRealmProxy();
                        // Cached before updateRealmObject runs, so a link back to this source
                        // during the update resolves to the same proxy.
                        cache.put(object, (io.realm.internal.RealmObjectProxy) realmObject);
                    } finally {
                        realmContext.f();
                    }
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return updateRealmObject(realm, realmObject, object, cache);
            } else {
                // copy receives the caller's original update flag, not canUpdate, so nested links
                // still update when that was requested.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new managed row keyed by the source's conversationId and copies the remaining
     * fields into it.
     */
    public static ConversationSummaryRm copy(Realm realm, ConversationSummaryRm newObject, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        io.realm.internal.RealmObjectProxy realmObjectSource = cache.get(newObject);
        if (realmObjectSource != null) {
            return (ConversationSummaryRm) realmObjectSource;
        }

        // The primary key is supplied at creation and never set afterwards, since
        // realmSet$conversationId on a managed proxy throws outside the g() path.
        ConversationSummaryRm realmObject = realm.a(ConversationSummaryRm.class, ((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$conversationId(), false, Collections.<String>emptyList());
        // Cached before the fields are copied, so a link cycle back to newObject reuses this row
        // instead of creating a second one with the same key.
        cache.put(newObject, (io.realm.internal.RealmObjectProxy) realmObject);

        ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$conversationName(((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$conversationName());
        ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$conversationType(((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$conversationType());
        ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$unreadCount(((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$unreadCount());
        ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$iconAddress(((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$iconAddress());
        ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$pageAddress(((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$pageAddress());

        // Reuses a managed message already produced in this copy; otherwise it copies or updates
        // the message with the same update flag. A null source link clears the field.
        ConversationMessageRm latestMessageObj = ((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$latestMessage();
        if (latestMessageObj != null) {
            ConversationMessageRm cachelatestMessage = (ConversationMessageRm) cache.get(latestMessageObj);
            if (cachelatestMessage != null) {
                ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$latestMessage(cachelatestMessage);
            }
            else {
                ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$latestMessage(io.realm.ConversationMessageRmRealmProxy.copyOrUpdate(realm, latestMessageObj, update, cache));
            }
        }
        else {
            ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$latestMessage(null);
        }
        ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$action(((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$action());
        return realmObject;
    }

    /**
     * Builds an unmanaged ConversationSummaryRm from a managed one, copying the linked message one
     * level deeper each time. Any call whose currentDepth exceeds maxDepth returns null at once;
     * for example, currentDepth 2 with maxDepth 1 yields null.
     */
    public static ConversationSummaryRm createDetachedCopy(ConversationSummaryRm realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        ConversationSummaryRm unmanagedObject;
        io.realm.internal.RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A source seen before at the same or a shallower depth is returned as is. One seen only
        // deeper has its existing copy refilled and its recorded depth lowered, so its link gets
        // more levels. Example: first cached at depth 3 and now reached at depth 1, the same
        // instance is rewritten and recorded as depth 1.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (ConversationSummaryRm) cachedObject.b;
            } else {
                unmanagedObject = (ConversationSummaryRm) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // A new copy is cached before its fields are filled, so a cycle back to this source
            // returns this instance.
            unmanagedObject = new ConversationSummaryRm();
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ConversationSummaryRmRealmProxyInterface) unmanagedObject).realmSet$conversationId(((ConversationSummaryRmRealmProxyInterface) realmObject).realmGet$conversationId());
        ((ConversationSummaryRmRealmProxyInterface) unmanagedObject).realmSet$conversationName(((ConversationSummaryRmRealmProxyInterface) realmObject).realmGet$conversationName());
        ((ConversationSummaryRmRealmProxyInterface) unmanagedObject).realmSet$conversationType(((ConversationSummaryRmRealmProxyInterface) realmObject).realmGet$conversationType());
        ((ConversationSummaryRmRealmProxyInterface) unmanagedObject).realmSet$unreadCount(((ConversationSummaryRmRealmProxyInterface) realmObject).realmGet$unreadCount());
        ((ConversationSummaryRmRealmProxyInterface) unmanagedObject).realmSet$iconAddress(((ConversationSummaryRmRealmProxyInterface) realmObject).realmGet$iconAddress());
        ((ConversationSummaryRmRealmProxyInterface) unmanagedObject).realmSet$pageAddress(((ConversationSummaryRmRealmProxyInterface) realmObject).realmGet$pageAddress());

        // Deep copy of latestMessage
        ((ConversationSummaryRmRealmProxyInterface) unmanagedObject).realmSet$latestMessage(io.realm.ConversationMessageRmRealmProxy.createDetachedCopy(((ConversationSummaryRmRealmProxyInterface) realmObject).realmGet$latestMessage(), currentDepth + 1, maxDepth, cache));
        ((ConversationSummaryRmRealmProxyInterface) unmanagedObject).realmSet$action(((ConversationSummaryRmRealmProxyInterface) realmObject).realmGet$action());
        return unmanagedObject;
    }

    /**
     * Overwrites every field of an existing managed row from newObject except conversationId,
     * which already matches because the row was found by it.
     */
    @SuppressWarnings("cast")
    static ConversationSummaryRm updateRealmObject(Realm realm, ConversationSummaryRm realmObject, ConversationSummaryRm newObject, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$conversationName(((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$conversationName());
        ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$conversationType(((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$conversationType());
        ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$unreadCount(((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$unreadCount());
        ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$iconAddress(((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$iconAddress());
        ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$pageAddress(((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$pageAddress());
        // Nested messages are always copied here with update true, regardless of the flag the
        // outer call began with.
        ConversationMessageRm latestMessageObj = ((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$latestMessage();
        if (latestMessageObj != null) {
            ConversationMessageRm cachelatestMessage = (ConversationMessageRm) cache.get(latestMessageObj);
            if (cachelatestMessage != null) {
                ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$latestMessage(cachelatestMessage);
            }
            else {
                ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$latestMessage(io.realm.ConversationMessageRmRealmProxy.copyOrUpdate(realm, latestMessageObj, true, cache));
            }
        }
        else {
            ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$latestMessage(null);
        }
        ((ConversationSummaryRmRealmProxyInterface) realmObject).realmSet$action(((ConversationSummaryRmRealmProxyInterface) newObject).realmGet$action());
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.a(this) fails, before any getter runs. The link is
     * printed only as the class name, so the linked message's fields are never read.
     */
    @Override
    public String toString() {
        if (!RealmObject.a(this)) {
            return "Invalid object";
        }
        return "ConversationSummaryRm = [" +
                "{conversationId:" + realmGet$conversationId() + "}" +
                "," +
                "{conversationName:" + (realmGet$conversationName() != null ? realmGet$conversationName() : "null") + "}" +
                "," +
                "{conversationType:" + (realmGet$conversationType() != null ? realmGet$conversationType() : "null") + "}" +
                "," +
                "{unreadCount:" + (realmGet$unreadCount() != null ? realmGet$unreadCount() : "null") + "}" +
                "," +
                "{iconAddress:" + (realmGet$iconAddress() != null ? realmGet$iconAddress() : "null") + "}" +
                "," +
                "{pageAddress:" + (realmGet$pageAddress() != null ? realmGet$pageAddress() : "null") + "}" +
                "," +
                "{latestMessage:" + (realmGet$latestMessage() != null ? "ConversationMessageRm" : "null") + "}" +
                "," +
                "{action:" + (realmGet$action() != null ? realmGet$action() : "null") + "}" +
                "]";
    }

    /**
     * Exposes this proxy's state. copyOrUpdate and the link setter read other proxies' state
     * through this same method.
     */
    @Override
    public ProxyState b() {
        return proxyState;
    }

    /**
     * Combines the same three values that equals compares, starting from 17 and multiplying by 31
     * at each step, so two proxies for one row in the same realm hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().getTable().j();
        long rowIndex = proxyState.b().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded by XOR-ing its upper and lower halves. Row 5 stays 5, while
        // row 4294967296 folds to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality is by location, not content: the class, the realm string from proxyState.a().f(),
     * the table string and the row index must all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass must match, a plain ConversationSummaryRm never equals a proxy, even
        // with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        ConversationSummaryRmRealmProxy achievement = (ConversationSummaryRmRealmProxy)o;

        String realmName = proxyState.a().f();
        String otherRealmName = achievement.proxyState.a().f();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = achievement.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().getIndex() != achievement.proxyState.b().getIndex()) return false;

        return true;
    }

    /**
     * Holds one column index per persisted field, resolved by name at construction.
     */
    static final class ConversationSummaryRmColumnInfo extends io.realm.internal.ColumnInfo  implements Cloneable {

        public long conversationIdIndex;
        public long conversationNameIndex;
        public long conversationTypeIndex;
        public long unreadCountIndex;
        public long iconAddressIndex;
        public long pageAddressIndex;
        public long latestMessageIndex;
        public long actionIndex;

        @Override
        public io.realm.internal.ColumnInfo b() {
            return (io.realm.internal.ColumnInfo) super.b();
        }

        /**
         * Copies all eight indices from another instance of this class; a src of any other
         * ColumnInfo type fails the cast with ClassCastException.
         */
        @Override
        public final void a(io.realm.internal.ColumnInfo src) {
            ConversationSummaryRmColumnInfo srcInfo = (ConversationSummaryRmColumnInfo) src;
            this.conversationIdIndex = srcInfo.conversationIdIndex;
            this.conversationNameIndex = srcInfo.conversationNameIndex;
            this.conversationTypeIndex = srcInfo.conversationTypeIndex;
            this.unreadCountIndex = srcInfo.unreadCountIndex;
            this.iconAddressIndex = srcInfo.iconAddressIndex;
            this.pageAddressIndex = srcInfo.pageAddressIndex;
            this.latestMessageIndex = srcInfo.latestMessageIndex;
            this.actionIndex = srcInfo.actionIndex;

            // After the indices are copied, srcInfo.c() is passed to a.
            a(srcInfo.c());
        }

        /**
         * Delegates to getColumnInfo, which returns super.b() cast to this class.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return getColumnInfo();
        }

        public final ConversationSummaryRmColumnInfo getColumnInfo() {
            return (ConversationSummaryRmColumnInfo) super.b();
        }

        /**
         * Looks up each field's column in table by name and keeps both the field and an entry in a
         * name-to-index map sized for eight.
         */
        ConversationSummaryRmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);

            this.conversationIdIndex = a(path, table, "ConversationSummaryRm", "conversationId");
            indicesMap.put("conversationId", this.conversationIdIndex);

            this.conversationNameIndex = a(path, table, "ConversationSummaryRm", "conversationName");
            indicesMap.put("conversationName", this.conversationNameIndex);

            this.conversationTypeIndex = a(path, table, "ConversationSummaryRm", "conversationType");
            indicesMap.put("conversationType", this.conversationTypeIndex);

            this.unreadCountIndex = a(path, table, "ConversationSummaryRm", "unreadCount");
            indicesMap.put("unreadCount", this.unreadCountIndex);

            this.iconAddressIndex = a(path, table, "ConversationSummaryRm", "iconAddress");
            indicesMap.put("iconAddress", this.iconAddressIndex);

            this.pageAddressIndex = a(path, table, "ConversationSummaryRm", "pageAddress");
            indicesMap.put("pageAddress", this.pageAddressIndex);

            this.latestMessageIndex = a(path, table, "ConversationSummaryRm", "latestMessage");
            indicesMap.put("latestMessage", this.latestMessageIndex);

            this.actionIndex = a(path, table, "ConversationSummaryRm", "action");
            indicesMap.put("action", this.actionIndex);

            // The map is handed to a only after all eight indices are filled.
            a(indicesMap);
        }
    }
}
