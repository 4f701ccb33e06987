/*
 * Persists a follow-up record model as a row of the class_FollowUpRecordNewRm table and proxies
 * every field read and write to that row, holding five string fields, a nullable long and two
 * lists of StringRm links. The accessors get the row and the column indices from proxyState and
 * columnInfo, which initialize fills on first use from the context returned by BaseRealm.h. The
 * static methods manage the schema: createRealmObjectSchema and createTable build the class when
 * absent, and validateTable checks an existing table against the eight expected columns and
 * returns the column info. copyOrUpdate and copy move objects into a Realm, and createDetachedCopy
 * builds standalone copies. All three pass one cache map through the nested StringRmRealmProxy
 * calls.
 */
package io.realm;

import com.zennevex.agent.dao.FollowUpRecordNewRm;
import com.zennevex.agent.dao.StringRm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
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
 * Every accessor here works on proxyState's row at a column index taken from columnInfo, so both
 * fields must be set by initialize before any cell is touched. The two list fields are also cached
 * per proxy after their first read.
 */
public class FollowUpRecordNewRmRealmProxy extends com.zennevex.agent.dao.FollowUpRecordNewRm
    implements RealmObjectProxy, FollowUpRecordNewRmRealmProxyInterface {

    /**
     * Keeps one column index per persisted field of a single table, so accessors can address cells
     * by index instead of looking up names on every call.
     */
    static final class FollowUpRecordNewRmColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Filled by the constructor and replaced as a set by a(ColumnInfo); copying only some of
         * them would leave accessors mixing indices from two tables.
         */
        public long ridIndex;
        public long contentIndex;
        public long createTimeIndex;
        public long photosIndex;
        public long groupIdsIndex;
        public long agentIdIndex;
        public long agentNameIndex;
        public long agentHeadPhotoIndex;

        /**
         * Looks up each column under the class name FollowUpRecordNewRm and keeps the returned
         * index in its field. The same value goes into a map keyed by field name and sized for the
         * eight entries, and the map is handed to the superclass in one call at the end.
         */
        FollowUpRecordNewRmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.ridIndex = a(path, table, "FollowUpRecordNewRm", "rid");
            indicesMap.put("rid", this.ridIndex);

            this.contentIndex = a(path, table, "FollowUpRecordNewRm", "content");
            indicesMap.put("content", this.contentIndex);

            this.createTimeIndex = a(path, table, "FollowUpRecordNewRm", "createTime");
            indicesMap.put("createTime", this.createTimeIndex);

            this.photosIndex = a(path, table, "FollowUpRecordNewRm", "photos");
            indicesMap.put("photos", this.photosIndex);

            this.groupIdsIndex = a(path, table, "FollowUpRecordNewRm", "groupIds");
            indicesMap.put("groupIds", this.groupIdsIndex);

            this.agentIdIndex = a(path, table, "FollowUpRecordNewRm", "agentId");
            indicesMap.put("agentId", this.agentIdIndex);

            this.agentNameIndex = a(path, table, "FollowUpRecordNewRm", "agentName");
            indicesMap.put("agentName", this.agentNameIndex);

            this.agentHeadPhotoIndex = a(path, table, "FollowUpRecordNewRm", "agentHeadPhoto");
            indicesMap.put("agentHeadPhoto", this.agentHeadPhotoIndex);

            // Called only after all eight entries are in the map, so the superclass receives the
            // complete name-to-index set at once.
            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo src) {
            // The cast throws ClassCastException if src is any other ColumnInfo subtype. All eight
            // fields are copied first, and the src.c() result is passed on last.
            final FollowUpRecordNewRmColumnInfo src1 = (FollowUpRecordNewRmColumnInfo) src;
            this.ridIndex = src1.ridIndex;
            this.contentIndex = src1.contentIndex;
            this.createTimeIndex = src1.createTimeIndex;
            this.photosIndex = src1.photosIndex;
            this.groupIdsIndex = src1.groupIdsIndex;
            this.agentIdIndex = src1.agentIdIndex;
            this.agentNameIndex = src1.agentNameIndex;
            this.agentHeadPhotoIndex = src1.agentHeadPhotoIndex;

            a(src1.c());
        }

        @Override
        public ColumnInfo b() {
            return copyColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }

        public final FollowUpRecordNewRmColumnInfo copyColumnInfo() {
            return (FollowUpRecordNewRmColumnInfo) super.b();
        }

    }
    /**
     * Both stay null until initialize runs, and every accessor checks proxyState for null before
     * use.
     */
    private FollowUpRecordNewRmColumnInfo columnInfo;
    private ProxyState proxyState;
    /**
     * Built from the row's link list on the first read and then returned unchanged by later reads
     * of the same proxy.
     */
    private RealmList<StringRm> photosList;
    private RealmList<StringRm> groupIdsList;

    /**
     * Names of the eight persisted fields, in the same order as the columns added by createTable,
     * wrapped so the list cannot be modified.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("rid");
        fieldNames.add("content");
        fieldNames.add("createTime");
        fieldNames.add("photos");
        fieldNames.add("groupIds");
        fieldNames.add("agentId");
        fieldNames.add("agentName");
        fieldNames.add("agentHeadPhoto");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * If the superclass constructor has already called an overridden accessor, initialize has run
     * by then, and this null check keeps that state from being replaced before proxyState.h() is
     * called.
     */
    FollowUpRecordNewRmRealmProxy() {
        if (proxyState == null) {
            initialize();
        }

        proxyState.h();
    }

    private void initialize() {
        // The cast of context.c() requires the context to hold column info of this class; any
        // other subtype throws ClassCastException here.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        this.columnInfo = (FollowUpRecordNewRmColumnInfo) context.c();
        // A new ProxyState is made for this proxy, and then four values from the same context are
        // passed to it in order.
        this.proxyState = new ProxyState<FollowUpRecordNewRm>((Class<FollowUpRecordNewRm>) FollowUpRecordNewRm.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$rid() {
        if (proxyState == null) {
                initialize();
            }
        // Every getter calls proxyState.a().e() before it reads the row, and then reads the cell
        // at the stored column index.
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.ridIndex);
    }

    @Override
    public void realmSet$rid(String value) {
        if (proxyState == null) {
                initialize();
            }
        if (proxyState.g()) {
        if (proxyState.c()) {
                final Row row = proxyState.b();
            // Null goes through a separate overload because there is no string to pass; the column
            // index and row index stay the same.
            if (value == null) {
                    row.getTable().a(columnInfo.ridIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.ridIndex, row.getIndex(), value, true);
                }
            }
                return;
        }

        proxyState.a().e();
        if (value == null) {
                proxyState.b().setNull(columnInfo.ridIndex);
        } else {
                proxyState.b().setString(columnInfo.ridIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$content() {
        if (proxyState == null) {
                initialize();
            }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.contentIndex);
    }

    @Override
    public void realmSet$content(String value) {
        if (proxyState == null) {
                initialize();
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
                return;
        }

        proxyState.a().e();
        if (value == null) {
                proxyState.b().setNull(columnInfo.contentIndex);
        } else {
                proxyState.b().setString(columnInfo.contentIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Long realmGet$createTime() {
        if (proxyState == null) {
                initialize();
            }
        proxyState.a().e();
        // getLong returns a primitive long, so isNull is tested first to let an empty cell come
        // back as null. A stored 1500000000000, for example, is boxed into a Long.
        return (proxyState.b().isNull(columnInfo.createTimeIndex))? null : (java.lang.Long) proxyState.b().getLong(columnInfo.createTimeIndex);
    }

    @Override
    public void realmSet$createTime(Long value) {
        if (proxyState == null) {
                initialize();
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
                return;
        }

        proxyState.a().e();
        if (value == null) {
                proxyState.b().setNull(columnInfo.createTimeIndex);
        } else {
                proxyState.b().setLong(columnInfo.createTimeIndex, value.longValue());
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<StringRm> realmGet$photos() {
        if (proxyState == null) {
                initialize();
            }
        proxyState.a().e();
        if (photosList != null) {
                return photosList;
            }
            else {
                LinkView linkView = proxyState.b().getLinkList(columnInfo.photosIndex);
                photosList = new RealmList<StringRm>(StringRm.class, linkView, proxyState.a());
                return photosList;
            }
    }

    @Override
    public void realmSet$photos(RealmList<StringRm> value) {
        if (proxyState == null) {
                initialize();
            }
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("photos")) {
                return;
            }
            // Unmanaged elements are copied into the Realm before linking
            if (value != null && !value.a()) {
                final Realm realm = (Realm) proxyState.a();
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

        // links.a() runs before the null check, so a null value still goes through that call and
        // then adds no links.
        proxyState.a().e();
        LinkView links = proxyState.b().getLinkList(columnInfo.photosIndex);
        links.a();
        if (value == null) {
                return;
            }
        // Each element must pass both RealmObject checks and share this proxy's proxyState.a()
        // reference, or IllegalArgumentException is thrown. Elements before the failing one have
        // already been passed to links.b by then.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.b(linkedObject) && RealmObject.a(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).b().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links are added by each element's row index in the iteration order of value, so the
            // stored order matches the list given.
            links.b(((RealmObjectProxy) linkedObject).b().b().getIndex());
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<StringRm> realmGet$groupIds() {
        if (proxyState == null) {
                initialize();
            }
        proxyState.a().e();
        if (groupIdsList != null) {
                return groupIdsList;
            }
            else {
                LinkView linkView = proxyState.b().getLinkList(columnInfo.groupIdsIndex);
                groupIdsList = new RealmList<StringRm>(StringRm.class, linkView, proxyState.a());
                return groupIdsList;
            }
    }

    @Override
    public void realmSet$groupIds(RealmList<StringRm> value) {
        if (proxyState == null) {
                initialize();
            }
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("groupIds")) {
                return;
            }
            // Unmanaged elements are copied into the Realm before linking
            if (value != null && !value.a()) {
                final Realm realm = (Realm) proxyState.a();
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

        proxyState.a().e();
        LinkView links = proxyState.b().getLinkList(columnInfo.groupIdsIndex);
        links.a();
        if (value == null) {
                return;
            }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.b(linkedObject) && RealmObject.a(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).b().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).b().b().getIndex());
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$agentId() {
        if (proxyState == null) {
                initialize();
            }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.agentIdIndex);
    }

    @Override
    public void realmSet$agentId(String value) {
        if (proxyState == null) {
                initialize();
            }
        if (proxyState.g()) {
        if (proxyState.c()) {
                final Row row = proxyState.b();
            if (value == null) {
                    row.getTable().a(columnInfo.agentIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.agentIdIndex, row.getIndex(), value, true);
                }
            }
                return;
        }

        proxyState.a().e();
        if (value == null) {
                proxyState.b().setNull(columnInfo.agentIdIndex);
        } else {
                proxyState.b().setString(columnInfo.agentIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$agentName() {
        if (proxyState == null) {
                initialize();
            }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.agentNameIndex);
    }

    @Override
    public void realmSet$agentName(String value) {
        if (proxyState == null) {
                initialize();
            }
        if (proxyState.g()) {
        if (proxyState.c()) {
                final Row row = proxyState.b();
            if (value == null) {
                    row.getTable().a(columnInfo.agentNameIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.agentNameIndex, row.getIndex(), value, true);
                }
            }
                return;
        }

        proxyState.a().e();
        if (value == null) {
                proxyState.b().setNull(columnInfo.agentNameIndex);
        } else {
                proxyState.b().setString(columnInfo.agentNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$agentHeadPhoto() {
        if (proxyState == null) {
                initialize();
            }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.agentHeadPhotoIndex);
    }

    @Override
    public void realmSet$agentHeadPhoto(String value) {
        if (proxyState == null) {
                initialize();
            }
        if (proxyState.g()) {
        if (proxyState.c()) {
                final Row row = proxyState.b();
            if (value == null) {
                    row.getTable().a(columnInfo.agentHeadPhotoIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.agentHeadPhotoIndex, row.getIndex(), value, true);
                }
            }
                return;
        }

        proxyState.a().e();
        if (value == null) {
                proxyState.b().setNull(columnInfo.agentHeadPhotoIndex);
        } else {
                proxyState.b().setString(columnInfo.agentHeadPhotoIndex, value);
        }
    }

    /**
     * Adds the FollowUpRecordNewRm class and its eight properties only when realmSchema.c reports
     * false for that name. Otherwise it returns realmSchema.a for the name without changing it.
     * Every scalar property is declared with all three boolean flags false.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.c("FollowUpRecordNewRm")) {
            realmObjectSchema = realmSchema.b("FollowUpRecordNewRm");
            realmObjectSchema.a(new Property("rid", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("content", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("createTime", RealmFieldType.INTEGER, false, false, false));
            // StringRmRealmProxy.createRealmObjectSchema runs whenever realmSchema.c("StringRm")
            // is false, before realmSchema.a("StringRm") is read as the list target. The same
            // check repeats before groupIds.
            if (!realmSchema.c("StringRm")) {
                    StringRmRealmProxy.createRealmObjectSchema(realmSchema);
                }
            realmObjectSchema.a(new Property("photos", RealmFieldType.LIST, realmSchema.a("StringRm")));
            if (!realmSchema.c("StringRm")) {
                    StringRmRealmProxy.createRealmObjectSchema(realmSchema);
                }
            realmObjectSchema.a(new Property("groupIds", RealmFieldType.LIST, realmSchema.a("StringRm")));
            realmObjectSchema.a(new Property("agentId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("agentName", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("agentHeadPhoto", RealmFieldType.STRING, false, false, false));
        } else {
            realmObjectSchema = realmSchema.a("FollowUpRecordNewRm");
        }
        return realmObjectSchema;
    }

    /**
     * Builds the table and its eight columns only when sharedRealm.a reports false for the table
     * name; otherwise it returns the existing table from sharedRealm.b. Scalar columns pass true
     * as the third argument, while list columns pass the StringRm table as their link target.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.a("class_FollowUpRecordNewRm")) {
            table = sharedRealm.b("class_FollowUpRecordNewRm");
            table.a(RealmFieldType.STRING, "rid", true);
            table.a(RealmFieldType.STRING, "content", true);
            table.a(RealmFieldType.INTEGER, "createTime", true);
            // StringRmRealmProxy.createTable runs when sharedRealm.a is false for class_StringRm,
            // before sharedRealm.b fetches that table as the link target. The check is repeated
            // for groupIds.
            if (!sharedRealm.a("class_StringRm")) {
                    StringRmRealmProxy.createTable(sharedRealm);
                }
            table.a(RealmFieldType.LIST, "photos", sharedRealm.b("class_StringRm"));
            if (!sharedRealm.a("class_StringRm")) {
                    StringRmRealmProxy.createTable(sharedRealm);
                }
            table.a(RealmFieldType.LIST, "groupIds", sharedRealm.b("class_StringRm"));
            table.a(RealmFieldType.STRING, "agentId", true);
            table.a(RealmFieldType.STRING, "agentName", true);
            table.a(RealmFieldType.STRING, "agentHeadPhoto", true);
            table.b("");
        } else {
            table = sharedRealm.b("class_FollowUpRecordNewRm");
        }
        return table;
    }

    /**
     * Each expected field is checked in turn: first that a column of that name exists, then that
     * its type matches, and then a per-column check by index. The per-column check is table.b for
     * scalars and a target-table match for lists. The first failure throws
     * RealmMigrationNeededException with sharedRealm.i(), and passing every check returns the
     * built column info.
     */
    public static FollowUpRecordNewRmColumnInfo validateTable(SharedRealm sharedRealm,
            boolean allowExtraColumns) {
        if (sharedRealm.a("class_FollowUpRecordNewRm")) {
            Table table = sharedRealm.b("class_FollowUpRecordNewRm");
            final long columnCount = table.c();
            // Fewer than 8 columns always throws. More than 8 only logs when allowExtraColumns is
            // true: with 10 columns and the flag set, this step passes and the eight named fields
            // are still checked below. Without the flag, 10 columns throw.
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
            // Records every column's name and type, extra columns included, so the checks below
            // can find fields by name.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.e(i), table.f(i));
            }

            // Built before the field checks because the per-column checks below use the indices it
            // looks up by name.
            final FollowUpRecordNewRmColumnInfo columnInfo = new FollowUpRecordNewRmColumnInfo(sharedRealm.i(), table);

            if (!columnTypes.containsKey("rid")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'rid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("rid") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'rid' in existing Realm file.");
            }
            // table.b must return true at this column's index; the same test is applied to
            // content, createTime, agentId, agentName and agentHeadPhoto, each throwing with its
            // own message.
            if (!table.b(columnInfo.ridIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'rid' is required. Either set @Required to field 'rid' or migrate using RealmObjectSchema.setNullable().");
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
            if (!columnTypes.containsKey("createTime")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'createTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("createTime") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Long' for field 'createTime' in existing Realm file.");
            }
            if (!table.b(columnInfo.createTimeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'createTime' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'createTime' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("photos")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'photos'");
            }
            if (columnTypes.get("photos") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'StringRm' for field 'photos'");
            }
            // The target table must exist before it can be fetched and compared. A mismatch from
            // table.h(index).a(target) throws, with the j() values of both tables in the message.
            if (!sharedRealm.a("class_StringRm")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_StringRm' for field 'photos'");
            }
            Table photosTargetTable = sharedRealm.b("class_StringRm");
            if (!table.h(columnInfo.photosIndex).a(photosTargetTable)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'photos': '" + table.h(columnInfo.photosIndex).j() + "' expected - was '" + photosTargetTable.j() + "'");
            }
            if (!columnTypes.containsKey("groupIds")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'groupIds'");
            }
            if (columnTypes.get("groupIds") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'StringRm' for field 'groupIds'");
            }
            // Checked again for groupIds, since that list targets the same class_StringRm table as
            // photos.
            if (!sharedRealm.a("class_StringRm")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_StringRm' for field 'groupIds'");
            }
            Table groupIdsTargetTable = sharedRealm.b("class_StringRm");
            if (!table.h(columnInfo.groupIdsIndex).a(groupIdsTargetTable)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'groupIds': '" + table.h(columnInfo.groupIdsIndex).j() + "' expected - was '" + groupIdsTargetTable.j() + "'");
            }
            if (!columnTypes.containsKey("agentId")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'agentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("agentId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'agentId' in existing Realm file.");
            }
            if (!table.b(columnInfo.agentIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'agentId' is required. Either set @Required to field 'agentId' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("agentName")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'agentName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("agentName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'agentName' in existing Realm file.");
            }
            if (!table.b(columnInfo.agentNameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'agentName' is required. Either set @Required to field 'agentName' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("agentHeadPhoto")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'agentHeadPhoto' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("agentHeadPhoto") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'agentHeadPhoto' in existing Realm file.");
            }
            if (!table.b(columnInfo.agentHeadPhotoIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'agentHeadPhoto' is required. Either set @Required to field 'agentHeadPhoto' or migrate using RealmObjectSchema.setNullable().");
            }
            return columnInfo;
        } else {
            // A missing table is never created here; only createTable builds it.
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'FollowUpRecordNewRm' class is missing from the schema for this Realm.");
        }
    }

    /**
     * Returns the same literal table name that createTable and validateTable use.
     */
    public static String getTableName() {
        return "class_FollowUpRecordNewRm";
    }

    /**
     * A proxy whose realm's c value differs from realm.c throws. A proxy whose realm's f() equals
     * realm.f() is returned as it is. Anything else comes from the cache if present or is passed
     * to copy. A plain non-proxy object skips both checks.
     */
    public static FollowUpRecordNewRm copyOrUpdate(Realm realm, FollowUpRecordNewRm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).b().a() != null
            && ((RealmObjectProxy) object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).b().a() != null
            && ((RealmObjectProxy) object).b().a().f().equals(realm.f())) {
            return object;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.h.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FollowUpRecordNewRm) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * The new object is put in the cache under newObject before any field is copied. Any lookup of
     * newObject during the nested StringRm copies therefore returns createdObject.
     */
    public static FollowUpRecordNewRm copy(Realm realm, FollowUpRecordNewRm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (FollowUpRecordNewRm) realmObject;
        } else {
            FollowUpRecordNewRm createdObject = realm.a(FollowUpRecordNewRm.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) createdObject);
            FollowUpRecordNewRmRealmProxyInterface objectSource = (FollowUpRecordNewRmRealmProxyInterface) newObject;
            FollowUpRecordNewRmRealmProxyInterface objectCopy = (FollowUpRecordNewRmRealmProxyInterface) createdObject;
            objectCopy.realmSet$rid(objectSource.realmGet$rid());
            objectCopy.realmSet$content(objectSource.realmGet$content());
            objectCopy.realmSet$createTime(objectSource.realmGet$createTime());
            // A null source list is skipped, leaving the copy's list as realmGet$photos returned
            // it. Otherwise each item is taken from the cache if present, or is copied through
            // StringRmRealmProxy.copyOrUpdate with the same update flag and cache.
            RealmList<StringRm> photosList = objectSource.realmGet$photos();
            if (photosList != null) {
                RealmList<StringRm> photosCopy = objectCopy.realmGet$photos();
                for (int i = 0; i < photosList.size(); i++) {
                    StringRm item = photosList.b(i);
                    StringRm cacheitem = (StringRm) cache.get(item);
                    if (cacheitem != null) {
                        photosCopy.a(cacheitem);
                    } else {
                        photosCopy.a(StringRmRealmProxy.copyOrUpdate(realm, photosList.b(i), update, cache));
                    }
                }
            }
            // Handles groupIds exactly as photos is handled above, appending to the new object's
            // own groupIds list.
            RealmList<StringRm> groupIdsList = objectSource.realmGet$groupIds();
            if (groupIdsList != null) {
                RealmList<StringRm> groupIdsCopy = objectCopy.realmGet$groupIds();
                for (int i = 0; i < groupIdsList.size(); i++) {
                    StringRm item = groupIdsList.b(i);
                    StringRm cacheitem = (StringRm) cache.get(item);
                    if (cacheitem != null) {
                        groupIdsCopy.a(cacheitem);
                    } else {
                        groupIdsCopy.a(StringRmRealmProxy.copyOrUpdate(realm, groupIdsList.b(i), update, cache));
                    }
                }
            }
            objectCopy.realmSet$agentId(objectSource.realmGet$agentId());
            objectCopy.realmSet$agentName(objectSource.realmGet$agentName());
            objectCopy.realmSet$agentHeadPhoto(objectSource.realmGet$agentHeadPhoto());
            return createdObject;
        }
    }

    /**
     * Returns null for a null object or a depth past maxDepth. A cached entry whose recorded
     * depth, the a field written here, is at or below currentDepth is returned as it is. A
     * shallower revisit reuses the same standalone object, lowers the recorded depth and refills
     * it. With maxDepth 2, for example, an object first reached at depth 2 gets null lists;
     * reached again at depth 1, its lists are filled with StringRm copies at depth 2.
     */
    public static FollowUpRecordNewRm createDetachedCopy(FollowUpRecordNewRm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        FollowUpRecordNewRm standaloneObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.a) {
                return (FollowUpRecordNewRm) cachedObject.b;
            } else {
                standaloneObject = (FollowUpRecordNewRm) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            standaloneObject = new FollowUpRecordNewRm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        FollowUpRecordNewRmRealmProxyInterface objectSource = (FollowUpRecordNewRmRealmProxyInterface) realmObject;
        FollowUpRecordNewRmRealmProxyInterface objectCopy = (FollowUpRecordNewRmRealmProxyInterface) standaloneObject;
        objectCopy.realmSet$rid(objectSource.realmGet$rid());
        objectCopy.realmSet$content(objectSource.realmGet$content());
        objectCopy.realmSet$createTime(objectSource.realmGet$createTime());
        // At maxDepth the lists are set to null instead of being expanded, so a copy at the depth
        // limit carries no list contents.
        if (currentDepth == maxDepth) {
            objectCopy.realmSet$photos(null);
        } else {
            RealmList<StringRm> managedphotosList = objectSource.realmGet$photos();
            // The new list is attached to the copy before it is filled. Each item is then copied
            // one level deeper using the same cache.
            RealmList<StringRm> photosList = new RealmList<StringRm>();
            objectCopy.realmSet$photos(photosList);
            int nextDepth = currentDepth + 1;
            int size = managedphotosList.size();
            for (int i = 0; i < size; i++) {
                photosList.a(StringRmRealmProxy.createDetachedCopy(managedphotosList.b(i), nextDepth, maxDepth, cache));
            }
        }
        if (currentDepth == maxDepth) {
            objectCopy.realmSet$groupIds(null);
        } else {
            // Follows the same depth rule as photos, reading the managed groupIds list of the
            // source.
            RealmList<StringRm> manageggroupIdsList = objectSource.realmGet$groupIds();
            RealmList<StringRm> groupIdsList = new RealmList<StringRm>();
            objectCopy.realmSet$groupIds(groupIdsList);
            int nextDepth = currentDepth + 1;
            int size = manageggroupIdsList.size();
            for (int i = 0; i < size; i++) {
                groupIdsList.a(StringRmRealmProxy.createDetachedCopy(manageggroupIdsList.b(i), nextDepth, maxDepth, cache));
            }
        }
        objectCopy.realmSet$agentId(objectSource.realmGet$agentId());
        objectCopy.realmSet$agentName(objectSource.realmGet$agentName());
        objectCopy.realmSet$agentHeadPhoto(objectSource.realmGet$agentHeadPhoto());
        return standaloneObject;
    }

    @Override
    public String toString() {
        // Returns Invalid object when RealmObject.a(this) is false. Otherwise each scalar is
        // printed with null shown as the word null, and each list only by its size, for example
        // RealmList<StringRm>[3].
        if (!RealmObject.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FollowUpRecordNewRm = [");
        stringBuilder.append("{rid:");
        stringBuilder.append(realmGet$rid() != null ? realmGet$rid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime() != null ? realmGet$createTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photos:");
        stringBuilder.append("RealmList<StringRm>[").append(realmGet$photos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupIds:");
        stringBuilder.append("RealmList<StringRm>[").append(realmGet$groupIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agentId:");
        stringBuilder.append(realmGet$agentId() != null ? realmGet$agentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agentName:");
        stringBuilder.append(realmGet$agentName() != null ? realmGet$agentName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agentHeadPhoto:");
        stringBuilder.append(realmGet$agentHeadPhoto() != null ? realmGet$agentHeadPhoto() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState b() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Mixes the realm's f() value, the table's j() value and the row index into one hash,
        // starting from 17 and multiplying by 31 at each step. The row index is XORed with its
        // upper 32 bits, so indices past the int range still change the result. With both strings
        // null and row 5, the result is 31*(31*(31*17))+5 = 506452.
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

        FollowUpRecordNewRmRealmProxy aFollowUpRecordNewRm = (FollowUpRecordNewRmRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aFollowUpRecordNewRm.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aFollowUpRecordNewRm.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.b().getIndex() != aFollowUpRecordNewRm.proxyState.b().getIndex()) return false;

        return true;
    }

}
