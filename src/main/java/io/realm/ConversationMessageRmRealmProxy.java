/*
 * Maps ConversationMessageRm model objects onto rows of the Realm table
 * "class_ConversationMessageRm", with eight columns: six strings, one link to a
 * ConversationMessageActionRm row and one nullable integer. The nested column-info class resolves
 * each column name to an index once, and every realmGet$/realmSet$ accessor reads or writes the
 * proxy's row through those indices. Static helpers build the schema and table, check an existing
 * table against the expected layout, copy unmanaged objects into a Realm and make detached copies.
 * Copying and detaching share an identity map passed in by the caller, so each source object is
 * handled only once per operation, even when links form a cycle.
 */
package io.realm;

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
 * Proxy subclass of the model: each field access is routed to the row held by proxyState, using
 * column positions from columnInfo. Both fields are filled lazily by injectObjectContext, whether
 * from the constructor or from the first accessor call.
 */
public class ConversationMessageRmRealmProxy extends com.zennevex.agent.dao.ConversationMessageRm
        implements RealmObjectProxy, ConversationMessageRmRealmProxyInterface {

    /**
     * Column positions for the eight model fields, resolved by name against one table. Instances
     * can be copied from another instance with a(ColumnInfo) or duplicated with b(), so the index
     * set can be swapped out without a new lookup.
     */
    static final class ConversationMessageRmColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * The index fields are public and non-final because a(ColumnInfo) overwrites all of them
         * in place. Accessors read them on every call, so they must point into the same table as
         * the proxy's row.
         */
        public long messageIdIndex;
        public long conversationIdIndex;
        public long typeIndex;
        public long titleIndex;
        public long imageIndex;
        public long contentIndex;
        public long actionIndex;
        public long createTimeIndex;

        /**
         * Looks up each of the eight column names through the inherited a(path, table, class,
         * field), stores the result both in a field and in a name-to-index map, and finally hands
         * the map to a(Map). The map is sized for exactly these eight entries.
         */
        ConversationMessageRmColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.messageIdIndex = a(path, table, "ConversationMessageRm", "messageId");
            indicesMap.put("messageId", this.messageIdIndex);

            this.conversationIdIndex = a(path, table, "ConversationMessageRm", "conversationId");
            indicesMap.put("conversationId", this.conversationIdIndex);

            this.typeIndex = a(path, table, "ConversationMessageRm", "type");
            indicesMap.put("type", this.typeIndex);

            this.titleIndex = a(path, table, "ConversationMessageRm", "title");
            indicesMap.put("title", this.titleIndex);

            this.imageIndex = a(path, table, "ConversationMessageRm", "image");
            indicesMap.put("image", this.imageIndex);

            this.contentIndex = a(path, table, "ConversationMessageRm", "content");
            indicesMap.put("content", this.contentIndex);

            this.actionIndex = a(path, table, "ConversationMessageRm", "action");
            indicesMap.put("action", this.actionIndex);

            this.createTimeIndex = a(path, table, "ConversationMessageRm", "createTime");
            indicesMap.put("createTime", this.createTimeIndex);

            // The map is passed on only after all eight lookups have run, so it always holds the
            // full set of names.
            a(indicesMap);
        }

        /**
         * Overwrites all eight indices with those of another instance, then copies that instance's
         * c() map as well. The cast throws ClassCastException if other is a different ColumnInfo
         * subclass.
         */
        @Override
        public final void a(ColumnInfo other) {
            final ConversationMessageRmColumnInfo otherInfo = (ConversationMessageRmColumnInfo) other;
            this.messageIdIndex = otherInfo.messageIdIndex;
            this.conversationIdIndex = otherInfo.conversationIdIndex;
            this.typeIndex = otherInfo.typeIndex;
            this.titleIndex = otherInfo.titleIndex;
            this.imageIndex = otherInfo.imageIndex;
            this.contentIndex = otherInfo.contentIndex;
            this.actionIndex = otherInfo.actionIndex;
            this.createTimeIndex = otherInfo.createTimeIndex;

            // Without this step the per-field indices and the name map inherited from the other
            // instance would fall out of step.
            a(otherInfo.c());
        }

        /**
         * Duplicates this instance by delegating to the typed clone below.
         */
        @Override
        public ColumnInfo b() {
            return clone();
        }

        /**
         * Narrows the return type of the inherited b() copy to this subclass. The cast is safe
         * only as long as super.b() returns an object of the runtime class.
         */
        @Override
        public final ConversationMessageRmColumnInfo clone() {
            return (ConversationMessageRmColumnInfo) super.b();
        }

    }

    /**
     * Filled only in injectObjectContext, from the context's c() value. Every accessor indexes the
     * row with it.
     */
    private ConversationMessageRmColumnInfo columnInfo;
    /**
     * Raw-typed state holder for the row, the owning Realm and related flags. It is null until
     * injectObjectContext runs, which is why every accessor checks it first.
     */
    private ProxyState proxyState;
    /**
     * The eight model field names, in the same order the column-info constructor resolves them and
     * the schema and table builders add them. The list is unmodifiable, so callers cannot change
     * it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("messageId");
        fieldNames.add("conversationId");
        fieldNames.add("type");
        fieldNames.add("title");
        fieldNames.add("image");
        fieldNames.add("content");
        fieldNames.add("action");
        fieldNames.add("createTime");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Populates proxyState if no accessor has done so yet, then calls its h(). The null check
     * matters because the model's own constructor may already have called a realmSet$ or realmGet$
     * method, which injects the context first.
     */
    ConversationMessageRmRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.h();
    }

    /**
     * Takes the object context from BaseRealm.h.get() and builds a new ProxyState bound to this
     * proxy. It copies into that state the context's a(), b(), d() and e() values and keeps the
     * context's c() as the column info. After this call, proxyState.a() and proxyState.b() supply
     * the Realm object and the row that every accessor uses.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        this.columnInfo = (ConversationMessageRmColumnInfo) context.c();
        this.proxyState = new ProxyState<com.zennevex.agent.dao.ConversationMessageRm>(com.zennevex.agent.dao.ConversationMessageRm.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Reads the messageId string from the row. proxyState.a().e() is called before each read, so
     * the read goes through that object's check before the row is touched.
     */
    @SuppressWarnings("cast")
    public String realmGet$messageId() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.messageIdIndex);
    }

    /**
     * Setter shape repeated for every string column. When proxyState.g() is true, the write
     * happens only if c() is also true and goes through the table with a trailing true argument.
     * Otherwise the value is written straight on the row after the a().e() call.
     */
    public void realmSet$messageId(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // If g() is true but c() is false, the whole call does nothing and the value is dropped
        // without any error.
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                // A null value takes the separate table a(column, row, true) overload rather than
                // the string overload, so null is stored as a cleared cell and never passed as a
                // string.
                if (value == null) {
                    row.getTable().a(columnInfo.messageIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.messageIdIndex, row.getIndex(), value, true);
                }
            }
        } else {
            // In this branch the e() call runs before either write, as in the getters.
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.messageIdIndex);
            } else {
                proxyState.b().setString(columnInfo.messageIdIndex, value);
            }
        }
    }

    /**
     * Reads conversationId in the same way as messageId: inject the context if needed, call
     * a().e(), then getString at conversationIdIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$conversationId() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.conversationIdIndex);
    }

    /**
     * Writes conversationId with the two-branch logic described on the messageId setter, using
     * conversationIdIndex.
     */
    public void realmSet$conversationId(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.conversationIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.conversationIdIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.conversationIdIndex);
            } else {
                proxyState.b().setString(columnInfo.conversationIdIndex, value);
            }
        }
    }

    /**
     * Reads the type column by getString at typeIndex, after the same lazy injection and a().e()
     * call.
     */
    @SuppressWarnings("cast")
    public String realmGet$type() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.typeIndex);
    }

    /**
     * Writes type. A null value clears the cell through setNull or the table's null overload and
     * never reaches setString.
     */
    public void realmSet$type(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.typeIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.typeIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.typeIndex);
            } else {
                proxyState.b().setString(columnInfo.typeIndex, value);
            }
        }
    }

    /**
     * Reads title from titleIndex, following the same steps as the other string getters.
     */
    @SuppressWarnings("cast")
    public String realmGet$title() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.titleIndex);
    }

    /**
     * Writes title using titleIndex, with the same g()/c() gating as the other string setters.
     */
    public void realmSet$title(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.titleIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.titleIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.titleIndex);
            } else {
                proxyState.b().setString(columnInfo.titleIndex, value);
            }
        }
    }

    /**
     * Reads image from imageIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$image() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.imageIndex);
    }

    /**
     * Writes image using imageIndex. When g() is true and c() is false, the value is dropped.
     */
    public void realmSet$image(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.imageIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.imageIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.imageIndex);
            } else {
                proxyState.b().setString(columnInfo.imageIndex, value);
            }
        }
    }

    /**
     * Reads content from contentIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$content() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.contentIndex);
    }

    /**
     * Writes content using contentIndex, with null handled through the separate null-writing
     * calls.
     */
    public void realmSet$content(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.contentIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.contentIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.contentIndex);
            } else {
                proxyState.b().setString(columnInfo.contentIndex, value);
            }
        }
    }

    /**
     * Returns null when the action link cell is empty. Otherwise it asks proxyState.a() to produce
     * a ConversationMessageActionRm for the linked row index, passing false and an empty list. The
     * link is checked first so that getLink is never called on an empty cell.
     */
    @SuppressWarnings("cast")
    public com.zennevex.agent.dao.ConversationMessageActionRm realmGet$action() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.a().e();
        if (proxyState.b().isNullLink(columnInfo.actionIndex)) {
            return null;
        }
        return (com.zennevex.agent.dao.ConversationMessageActionRm) proxyState.a().a(com.zennevex.agent.dao.ConversationMessageActionRm.class, proxyState.b().getLink(columnInfo.actionIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter. Unlike the string setters, both branches check that the target is accepted by
     * RealmObject.a and belongs to the same Realm object, compared by identity, and throw
     * IllegalArgumentException otherwise. The row then stores the target's row index.
     */
    public void realmSet$action(com.zennevex.agent.dao.ConversationMessageActionRm value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                // In the g() branch, the write is skipped entirely when "action" appears in
                // proxyState.d(), so a value for that field is ignored there.
                boolean changeable = !proxyState.d().contains("action");
                if (changeable) {
                    com.zennevex.agent.dao.ConversationMessageActionRm linkedObject = value;
                    // A non-null value that fails RealmObject.b is first replaced with the result
                    // of ((Realm) proxyState.a()).a(value). This cast throws ClassCastException if
                    // a() is not a Realm.
                    if (value != null && !RealmObject.b(value)) {
                        linkedObject = (((Realm) (proxyState.a())).a(value));
                    }

                    final Row row = proxyState.b();
                    if (linkedObject == null) {
                        row.nullifyLink(columnInfo.actionIndex);
                    } else {
                        // The checks run on the replaced object, so a value substituted by the
                        // step above must itself pass both of them.
                        if (!(RealmObject.a((linkedObject)))) {
                            throw new IllegalArgumentException("'value' is not a valid managed object.");
                        }
                        if (((RealmObjectProxy) linkedObject).b().a() != proxyState.a()) {
                            throw new IllegalArgumentException("'value' belongs to a different Realm.");
                        }
                        // Stores the link by the target's row index through the table's b(...)
                        // call, with the same trailing true as the other g()-branch writes.
                        row.getTable().b(columnInfo.actionIndex, row.getIndex(), ((RealmObjectProxy) linkedObject).b().b().getIndex(), true);
                    }
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().nullifyLink(columnInfo.actionIndex);
            } else {
                // In this branch no substitution happens: the value must pass both RealmObject.b
                // and RealmObject.a as given, or the call throws.
                if (!(RealmObject.b((com.zennevex.agent.dao.ConversationMessageActionRm) value)) || !(RealmObject.a((value)))) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if ((((RealmObjectProxy) value).b().a() != proxyState.a())) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                proxyState.b().setLink(columnInfo.actionIndex, ((RealmObjectProxy) value).b().b().getIndex());
            }
        }
    }

    /**
     * Maps an empty cell to a null Long, otherwise boxes the stored long. The isNull check comes
     * first so that a cleared cell is not read as a number.
     */
    @SuppressWarnings("cast")
    public Long realmGet$createTime() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.a().e();
        if (proxyState.b().isNull(columnInfo.createTimeIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.b().getLong(columnInfo.createTimeIndex);
    }

    /**
     * Writes createTime. The null check must come before value.longValue(), because unboxing a
     * null Long would throw NullPointerException.
     */
    public void realmSet$createTime(Long value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.g()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.createTimeIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.createTimeIndex, row.getIndex(), value.longValue(), true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.createTimeIndex);
            } else {
                proxyState.b().setLong(columnInfo.createTimeIndex, value);
            }
        }
    }

    /**
     * Returns the schema entry for ConversationMessageRm, creating it with eight properties only
     * if realmSchema.c reports it absent. When it is created, the target class
     * ConversationMessageActionRm is created first if missing, because the action property needs
     * realmSchema.a("ConversationMessageActionRm") to look it up.
     */
    public static RealmObjectSchema createObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("ConversationMessageRm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("ConversationMessageRm");
            realmObjectSchema.a(new Property("messageId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("conversationId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("type", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("title", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("image", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("content", RealmFieldType.STRING, false, false, false));
            // This must come before the action property: building that Property looks up the
            // target schema, which has to exist already.
            if (!realmSchema.c("ConversationMessageActionRm")) {
                ConversationMessageActionRmRealmProxy.createObjectSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("action", RealmFieldType.OBJECT, realmSchema.a("ConversationMessageActionRm")));
            // createTime is the only INTEGER property. The five flags on the string properties
            // have the same values here.
            realmObjectSchema.a(new Property("createTime", RealmFieldType.INTEGER, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.a("ConversationMessageRm");
    }

    /**
     * Creates the "class_ConversationMessageRm" table with its eight columns only if sharedRealm.a
     * reports it missing, and otherwise returns the existing table. Every plain column is added
     * with a trailing true. The linked table is created beforehand if absent so the OBJECT column
     * can point at it.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_ConversationMessageRm")) {
            Table table = sharedRealm.b("class_ConversationMessageRm");
            table.a(RealmFieldType.STRING, "messageId", true);
            table.a(RealmFieldType.STRING, "conversationId", true);
            table.a(RealmFieldType.STRING, "type", true);
            table.a(RealmFieldType.STRING, "title", true);
            table.a(RealmFieldType.STRING, "image", true);
            table.a(RealmFieldType.STRING, "content", true);
            // The OBJECT column needs the target Table object, so this check and creation must
            // come before the action column is added.
            if (!sharedRealm.a("class_ConversationMessageActionRm")) {
                ConversationMessageActionRmRealmProxy.createTable(sharedRealm);
            }
            table.a(RealmFieldType.OBJECT, "action", sharedRealm.b("class_ConversationMessageActionRm"));
            table.a(RealmFieldType.INTEGER, "createTime", true);
            table.b("");
            return table;
        }
        return sharedRealm.b("class_ConversationMessageRm");
    }

    /**
     * Checks an existing table against the eight expected fields and returns column info for it,
     * throwing RealmMigrationNeededException at the first mismatch. It checks that the table
     * exists, then the column count, then for each field its presence, type and a table.b(index)
     * check, and for action the linked table.
     */
    public static ConversationMessageRmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_ConversationMessageRm")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'ConversationMessageRm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_ConversationMessageRm");
        final long columnCount = table.c();
        // Example: a count of 7 always throws. A count of 9 only logs through RealmLog.b when
        // allowExtraColumns is true and otherwise throws. The per-field checks below then still
        // run.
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
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map over every column, so the checks below go by column name
        // rather than position. This is why extra columns are accepted when allowed.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.e(i), table.f(i));
        }

        // Built before the per-field checks because those checks read column indices from it. The
        // constructor resolves each index by name.
        final ConversationMessageRmColumnInfo columnInfo = new ConversationMessageRmColumnInfo(sharedRealm.i(), table);

        if (!columnTypes.containsKey("messageId")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'messageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'messageId' in existing Realm file.");
        }
        // A column that exists with the right type can still fail here when table.b returns false
        // for its index.
        if (!table.b(columnInfo.messageIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'messageId' is required. Either set @Required to field 'messageId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("conversationId")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'conversationId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("conversationId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'conversationId' in existing Realm file.");
        }
        if (!table.b(columnInfo.conversationIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'conversationId' is required. Either set @Required to field 'conversationId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.b(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.b(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("image")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'image' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("image") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'image' in existing Realm file.");
        }
        if (!table.b(columnInfo.imageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'image' is required. Either set @Required to field 'image' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("content")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'content' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("content") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'content' in existing Realm file.");
        }
        if (!table.b(columnInfo.contentIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'content' is required. Either set @Required to field 'content' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("action")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'action' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("action") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'ConversationMessageActionRm' for field 'action'");
        }
        // For the link column, both the target table must exist and the column's h(index) table
        // must satisfy a(table_action). The error message prints the two tables' j() values.
        if (!sharedRealm.a("class_ConversationMessageActionRm")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_ConversationMessageActionRm' for field 'action'");
        }
        Table table_action = sharedRealm.b("class_ConversationMessageActionRm");
        if (!table.h(columnInfo.actionIndex).a(table_action)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmObject for field 'action': '" + table.h(columnInfo.actionIndex).j() + "' expected - was '" + table_action.j() + "'");
        }

        if (!columnTypes.containsKey("createTime")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'createTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("createTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Long' for field 'createTime' in existing Realm file.");
        }
        // For createTime, the message refers to null support, in contrast to the string fields.
        if (!table.b(columnInfo.createTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'createTime' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'createTime' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * The table name used by createTable and validateTable: the model name with a "class_" prefix.
     */
    public static String getTableName() {
        return "class_ConversationMessageRm";
    }

    /**
     * Rejects an object that is already a proxy whose Realm has a different c than the target
     * Realm. It returns the object unchanged when its Realm's f() string equals the target's f().
     * Otherwise it reuses a copy already in the cache or calls copy. The update flag is only
     * passed on to copy.
     */
    public static com.zennevex.agent.dao.ConversationMessageRm copyOrUpdate(Realm realm, com.zennevex.agent.dao.ConversationMessageRm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().a() != null && ((RealmObjectProxy) object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The thread check above must run first, so an object from another thread is rejected even
        // when it would also pass this equality.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().a() != null && ((RealmObjectProxy) object).b().a().f().equals(realm.f())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.zennevex.agent.dao.ConversationMessageRm) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed object and copies the eight fields from newObject into it through the
     * accessor interface, so the source may be either an unmanaged model or another proxy. The
     * link is resolved recursively through the shared cache.
     */
    public static com.zennevex.agent.dao.ConversationMessageRm copy(Realm realm, com.zennevex.agent.dao.ConversationMessageRm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.zennevex.agent.dao.ConversationMessageRm) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        com.zennevex.agent.dao.ConversationMessageRm realmObject = realm.a(com.zennevex.agent.dao.ConversationMessageRm.class, false, Collections.<String>emptyList());
        // The new object is cached before any fields are copied. If the action graph leads back to
        // newObject, the recursive call finds this entry instead of creating a second copy. For
        // example, A links to B and B leads back to A, so B's copy reuses A's in-progress copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((ConversationMessageRmRealmProxyInterface) realmObject).realmSet$messageId(((ConversationMessageRmRealmProxyInterface) newObject).realmGet$messageId());
        ((ConversationMessageRmRealmProxyInterface) realmObject).realmSet$conversationId(((ConversationMessageRmRealmProxyInterface) newObject).realmGet$conversationId());
        ((ConversationMessageRmRealmProxyInterface) realmObject).realmSet$type(((ConversationMessageRmRealmProxyInterface) newObject).realmGet$type());
        ((ConversationMessageRmRealmProxyInterface) realmObject).realmSet$title(((ConversationMessageRmRealmProxyInterface) newObject).realmGet$title());
        ((ConversationMessageRmRealmProxyInterface) realmObject).realmSet$image(((ConversationMessageRmRealmProxyInterface) newObject).realmGet$image());
        ((ConversationMessageRmRealmProxyInterface) realmObject).realmSet$content(((ConversationMessageRmRealmProxyInterface) newObject).realmGet$content());

        // Linked objects already in the cache are reused, which breaks circular references.
        com.zennevex.agent.dao.ConversationMessageActionRm actionObj = ((ConversationMessageRmRealmProxyInterface) newObject).realmGet$action();
        // A null action clears the link. A non-null action is taken from the cache if already
        // copied, or copied through the action proxy's copyOrUpdate with the same cache and update
        // flag.
        if (actionObj != null) {
            com.zennevex.agent.dao.ConversationMessageActionRm cacheaction = (com.zennevex.agent.dao.ConversationMessageActionRm) cache.get(actionObj);
            if (cacheaction != null) {
                ((ConversationMessageRmRealmProxyInterface) realmObject).realmSet$action(cacheaction);
            } else {
                ((ConversationMessageRmRealmProxyInterface) realmObject).realmSet$action(ConversationMessageActionRmRealmProxy.copyOrUpdate(realm, actionObj, update, cache));
            }
        } else {
            ((ConversationMessageRmRealmProxyInterface) realmObject).realmSet$action(null);
        }
        ((ConversationMessageRmRealmProxyInterface) realmObject).realmSet$createTime(((ConversationMessageRmRealmProxyInterface) newObject).realmGet$createTime());
        return realmObject;
    }

    /**
     * Builds an unmanaged copy of a managed object, following links up to maxDepth. For example,
     * with maxDepth 1, the root at depth 0 is copied, its action at depth 1 is copied, and
     * anything the action links to at depth 2 comes back as null. A null input also returns null.
     */
    public static com.zennevex.agent.dao.ConversationMessageRm createDetachedCopy(com.zennevex.agent.dao.ConversationMessageRm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zennevex.agent.dao.ConversationMessageRm unmanagedObject;
        if (cachedObject == null) {
            // Object does not exist. Create unmanaged version
            unmanagedObject = new com.zennevex.agent.dao.ConversationMessageRm();
            // The cache records the depth at which each object was copied, so a later visit can
            // tell whether it arrives by a shorter path.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Object already in cache. Update but don't recurse as we might be missing fields.
            if (currentDepth >= cachedObject.a) {
                return (com.zennevex.agent.dao.ConversationMessageRm) cachedObject.b;
            }
            unmanagedObject = (com.zennevex.agent.dao.ConversationMessageRm) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ((ConversationMessageRmRealmProxyInterface) unmanagedObject).realmSet$messageId(((ConversationMessageRmRealmProxyInterface) realmObject).realmGet$messageId());
        ((ConversationMessageRmRealmProxyInterface) unmanagedObject).realmSet$conversationId(((ConversationMessageRmRealmProxyInterface) realmObject).realmGet$conversationId());
        ((ConversationMessageRmRealmProxyInterface) unmanagedObject).realmSet$type(((ConversationMessageRmRealmProxyInterface) realmObject).realmGet$type());
        ((ConversationMessageRmRealmProxyInterface) unmanagedObject).realmSet$title(((ConversationMessageRmRealmProxyInterface) realmObject).realmGet$title());
        ((ConversationMessageRmRealmProxyInterface) unmanagedObject).realmSet$image(((ConversationMessageRmRealmProxyInterface) realmObject).realmGet$image());
        ((ConversationMessageRmRealmProxyInterface) unmanagedObject).realmSet$content(((ConversationMessageRmRealmProxyInterface) realmObject).realmGet$content());

        // Deep copy of action
        ((ConversationMessageRmRealmProxyInterface) unmanagedObject).realmSet$action(ConversationMessageActionRmRealmProxy.createDetachedCopy(((ConversationMessageRmRealmProxyInterface) realmObject).realmGet$action(), currentDepth + 1, maxDepth, cache));
        ((ConversationMessageRmRealmProxyInterface) unmanagedObject).realmSet$createTime(((ConversationMessageRmRealmProxyInterface) realmObject).realmGet$createTime());
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.a(this) fails, before any accessor is called.
     * Otherwise it produces something like "ConversationMessageRm =
     * [{messageId:m1},{conversationId:null},...]". The action link is shown only as its class name
     * and never as its fields, which also avoids following links.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ConversationMessageRm = [");
        stringBuilder.append("{messageId:");
        stringBuilder.append(realmGet$messageId() != null ? realmGet$messageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{conversationId:");
        stringBuilder.append(realmGet$conversationId() != null ? realmGet$conversationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action:");
        stringBuilder.append(realmGet$action() != null ? "ConversationMessageActionRm" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime() != null ? realmGet$createTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state that copyOrUpdate, copy and the action setter read through
     * RealmObjectProxy.b().
     */
    @Override
    public ProxyState b() {
        return proxyState;
    }

    /**
     * Hash built from the string returned by proxyState.a().f(), the table name from j() and the
     * row index, the same three values equals compares, so equal proxies hash alike. The index is
     * folded into 32 bits by xor of its halves; for row index 5 that term is 5 ^ 0 = 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().getTable().j();
        long index = proxyState.b().getIndex();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are of exactly the same class and have equal a().f()
     * strings, equal table names and the same row index. Field values are never compared. Null
     * strings count as equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared rather than instanceof, so an object of any other class,
        // including a subclass, is never equal to this proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ConversationMessageRmRealmProxy aConversationMessageRm = (ConversationMessageRmRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aConversationMessageRm.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aConversationMessageRm.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().getIndex() != aConversationMessageRm.proxyState.b().getIndex()) return false;

        return true;
    }

}
