/*
 * Binds the PhotoGPSRm model to a table named class_PhotoGPSRm with fifteen string columns, one
 * per GPS field. Static members build the schema entry and the table, and check an existing
 * table's column count, names and types, returning a PhotoGPSRmColumnInfo that holds each column's
 * index. Other static members copy objects into a Realm, or out into plain PhotoGPSRm instances,
 * through a per-call cache. Each proxy instance pulls its column info and ProxyState from
 * BaseRealm.h the first time it is used, and every getter and setter then reads or writes its row
 * through those indices.
 */
package io.realm;

import com.zennevex.agent.dao.PhotoGPSRm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.ColumnInfo;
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
 * Subclass of PhotoGPSRm whose realmGet$ and realmSet$ overrides go to a stored Row rather than to
 * inherited fields. copy and createDetachedCopy cast both proxies and plain PhotoGPSRm objects to
 * PhotoGPSRmRealmProxyInterface, so one set of calls moves values between them field by field.
 */
public class PhotoGPSRmRealmProxy extends com.zennevex.agent.dao.PhotoGPSRm
        implements RealmObjectProxy, PhotoGPSRmRealmProxyInterface {

    /**
     * Holds the position of each of the fifteen columns of class_PhotoGPSRm, looked up once by
     * name so that accessors can address cells by number. validateTable builds instances of it,
     * and proxies obtain theirs by casting the context's c() value in injectObjectContextFields.
     */
    static final class PhotoGPSRmColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each field is a column index found by the constructor, and a(ColumnInfo) overwrites all
         * fifteen at once. Adding a column therefore means changing the constructor, a, the
         * accessors, FIELD_NAMES, createRealmObjectSchema, initTable and validateTable together.
         */
        public long gPSLatitudeRefIndex;
        public long gPSLatitudeIndex;
        public long gPSLongitudeRefIndex;
        public long gPSLongitudeIndex;
        public long gPSAltitudeRefIndex;
        public long gPSAltitudeIndex;
        public long gPSTimeStampIndex;
        public long gPSSpeedRefIndex;
        public long gPSSpeedIndex;
        public long gPSImgDirectionRefIndex;
        public long gPSImgDirectionIndex;
        public long gPSDestBearingRefIndex;
        public long gPSDestBearingIndex;
        public long gPSDateStampIndex;
        public long gPSHPositioningErrorIndex;

        /**
         * Looks up every column by name through a(path, table, class name, field name) and keeps
         * the returned index in its field. It also records each index under its field name in
         * indicesMap, in the same fifteen-field order as FIELD_NAMES.
         */
        PhotoGPSRmColumnInfo(String path, Table table) {
            // A capacity of 15 matches the fifteen entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(15);
            this.gPSLatitudeRefIndex = a(path, table, "PhotoGPSRm", "gPSLatitudeRef");
            indicesMap.put("gPSLatitudeRef", this.gPSLatitudeRefIndex);
            this.gPSLatitudeIndex = a(path, table, "PhotoGPSRm", "gPSLatitude");
            indicesMap.put("gPSLatitude", this.gPSLatitudeIndex);
            this.gPSLongitudeRefIndex = a(path, table, "PhotoGPSRm", "gPSLongitudeRef");
            indicesMap.put("gPSLongitudeRef", this.gPSLongitudeRefIndex);
            this.gPSLongitudeIndex = a(path, table, "PhotoGPSRm", "gPSLongitude");
            indicesMap.put("gPSLongitude", this.gPSLongitudeIndex);
            this.gPSAltitudeRefIndex = a(path, table, "PhotoGPSRm", "gPSAltitudeRef");
            indicesMap.put("gPSAltitudeRef", this.gPSAltitudeRefIndex);
            this.gPSAltitudeIndex = a(path, table, "PhotoGPSRm", "gPSAltitude");
            indicesMap.put("gPSAltitude", this.gPSAltitudeIndex);
            this.gPSTimeStampIndex = a(path, table, "PhotoGPSRm", "gPSTimeStamp");
            indicesMap.put("gPSTimeStamp", this.gPSTimeStampIndex);
            this.gPSSpeedRefIndex = a(path, table, "PhotoGPSRm", "gPSSpeedRef");
            indicesMap.put("gPSSpeedRef", this.gPSSpeedRefIndex);
            this.gPSSpeedIndex = a(path, table, "PhotoGPSRm", "gPSSpeed");
            indicesMap.put("gPSSpeed", this.gPSSpeedIndex);
            this.gPSImgDirectionRefIndex = a(path, table, "PhotoGPSRm", "gPSImgDirectionRef");
            indicesMap.put("gPSImgDirectionRef", this.gPSImgDirectionRefIndex);
            this.gPSImgDirectionIndex = a(path, table, "PhotoGPSRm", "gPSImgDirection");
            indicesMap.put("gPSImgDirection", this.gPSImgDirectionIndex);
            this.gPSDestBearingRefIndex = a(path, table, "PhotoGPSRm", "gPSDestBearingRef");
            indicesMap.put("gPSDestBearingRef", this.gPSDestBearingRefIndex);
            this.gPSDestBearingIndex = a(path, table, "PhotoGPSRm", "gPSDestBearing");
            indicesMap.put("gPSDestBearing", this.gPSDestBearingIndex);
            this.gPSDateStampIndex = a(path, table, "PhotoGPSRm", "gPSDateStamp");
            indicesMap.put("gPSDateStamp", this.gPSDateStampIndex);
            this.gPSHPositioningErrorIndex = a(path, table, "PhotoGPSRm", "gPSHPositioningError");
            indicesMap.put("gPSHPositioningError", this.gPSHPositioningErrorIndex);

            // Runs only after all fifteen entries are in indicesMap; moving it higher would pass a
            // map that is missing columns.
            a(indicesMap);
        }

        /**
         * Overwrites every index on this instance with the one from src. The unchecked cast throws
         * ClassCastException when src is any other ColumnInfo subclass, so callers must pass a
         * PhotoGPSRmColumnInfo.
         */
        @Override
        public final void a(ColumnInfo src) {
            final PhotoGPSRmColumnInfo srcInfo = (PhotoGPSRmColumnInfo) src;
            this.gPSLatitudeRefIndex = srcInfo.gPSLatitudeRefIndex;
            this.gPSLatitudeIndex = srcInfo.gPSLatitudeIndex;
            this.gPSLongitudeRefIndex = srcInfo.gPSLongitudeRefIndex;
            this.gPSLongitudeIndex = srcInfo.gPSLongitudeIndex;
            this.gPSAltitudeRefIndex = srcInfo.gPSAltitudeRefIndex;
            this.gPSAltitudeIndex = srcInfo.gPSAltitudeIndex;
            this.gPSTimeStampIndex = srcInfo.gPSTimeStampIndex;
            this.gPSSpeedRefIndex = srcInfo.gPSSpeedRefIndex;
            this.gPSSpeedIndex = srcInfo.gPSSpeedIndex;
            this.gPSImgDirectionRefIndex = srcInfo.gPSImgDirectionRefIndex;
            this.gPSImgDirectionIndex = srcInfo.gPSImgDirectionIndex;
            this.gPSDestBearingRefIndex = srcInfo.gPSDestBearingRefIndex;
            this.gPSDestBearingIndex = srcInfo.gPSDestBearingIndex;
            this.gPSDateStampIndex = srcInfo.gPSDateStampIndex;
            this.gPSHPositioningErrorIndex = srcInfo.gPSHPositioningErrorIndex;

            // Runs after the fifteen fields are copied and passes on whatever srcInfo.c() returns,
            // just as the constructor ends by passing its map to a.
            a(srcInfo.c());
        }

        /**
         * Typed wrapper that calls the base-class b() and casts its result to
         * PhotoGPSRmColumnInfo, so callers get the subclass without a cast of their own.
         */
        public final PhotoGPSRmColumnInfo copyColumnInfo() {
            return (PhotoGPSRmColumnInfo) super.b();
        }

        /**
         * Returns copyColumnInfo(). No loop arises because copyColumnInfo calls super.b(), which
         * bypasses this override; changing that call to this.b() would recurse until the stack
         * overflows.
         */
        @Override
        public final ColumnInfo b() {
            return copyColumnInfo();
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }
    }
    /**
     * Set only in injectObjectContextFields, from the context's c() value. Every accessor reads
     * its column index from here, so it must describe the same table as the row that proxyState
     * holds.
     */
    private PhotoGPSRmColumnInfo columnInfo;
    /**
     * Null until injectObjectContextFields runs. The constructor and each accessor test for null
     * and inject first, so whichever of them is called first fills both this field and columnInfo.
     */
    private ProxyState<PhotoGPSRm> proxyState;
    /**
     * The fifteen field names in the same order used by the PhotoGPSRmColumnInfo constructor,
     * createRealmObjectSchema and initTable. The list is wrapped as unmodifiable, so the shared
     * static list cannot be changed through it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("gPSLatitudeRef");
        fieldNames.add("gPSLatitude");
        fieldNames.add("gPSLongitudeRef");
        fieldNames.add("gPSLongitude");
        fieldNames.add("gPSAltitudeRef");
        fieldNames.add("gPSAltitude");
        fieldNames.add("gPSTimeStamp");
        fieldNames.add("gPSSpeedRef");
        fieldNames.add("gPSSpeed");
        fieldNames.add("gPSImgDirectionRef");
        fieldNames.add("gPSImgDirection");
        fieldNames.add("gPSDestBearingRef");
        fieldNames.add("gPSDestBearing");
        fieldNames.add("gPSDateStamp");
        fieldNames.add("gPSHPositioningError");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Fills columnInfo and proxyState from the object context, then calls h() on the ProxyState.
     * BaseRealm.h.get() must return a context while an instance is being built; a null there makes
     * injectObjectContextFields throw NullPointerException at context.c().
     */
    PhotoGPSRmRealmProxy() {
        // Neither field has an initializer, so a state that was already created, for example by an
        // overridden accessor called while the PhotoGPSRm constructor ran, is kept here rather
        // than built a second time.
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.h();
    }

    /**
     * Reads the current context from BaseRealm.h.get(), casts its c() value to
     * PhotoGPSRmColumnInfo, and builds a ProxyState bound to PhotoGPSRm.class and this proxy. It
     * then hands the four context values a(), b(), d() and e() to proxyState through its a
     * overloads, in that order. The cast throws ClassCastException if the context carries column
     * info for another model.
     */
    private void injectObjectContextFields() {
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        this.columnInfo = (PhotoGPSRmColumnInfo) context.c();
        this.proxyState = new ProxyState<PhotoGPSRm>(PhotoGPSRm.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Reads gPSLatitudeRef from the row. It injects state if needed, calls e() on proxyState.a()
     * before touching the row, then fetches the string at columnInfo.gPSLatitudeRefIndex. The cast
     * changes nothing for a String result; it only keeps the shape that all the getters here
     * share.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSLatitudeRef() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSLatitudeRefIndex);
    }

    /**
     * Writes gPSLatitudeRef by one of two routes, chosen by proxyState.g(). When g() is true, it
     * goes through the row's table with a trailing true argument. When g() is false, it writes on
     * the row directly after calling e() on proxyState.a(). On both routes a null value takes a
     * separate null-writing call rather than a string write.
     */
    @Override
    public void realmSet$gPSLatitudeRef(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        // On this route nothing is written unless proxyState.c() is also true; when c() is false
        // the setter returns with no effect and no error.
        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    // The null case: this overload takes the column index, the row's own index and
                    // true, but no value.
                    row.getTable().a(columnInfo.gPSLatitudeRefIndex,
                                    row.getIndex(), true);
                } else {
                    // The same call with the value placed before the flag, so column index, row
                    // index, value and true.
                    row.getTable().a(columnInfo.gPSLatitudeRefIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            // As in the getters, e() is called on proxyState.a() before the row is read or changed
            // by setNull or setString.
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSLatitudeRefIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSLatitudeRefIndex, value);
            }
        }
    }

    /**
     * Follows the same read steps as the gPSLatitudeRef getter, on the column found by the name
     * "gPSLatitude". All fifteen columns are strings, so a wrong index in columnInfo would quietly
     * read a neighbouring field instead of failing.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSLatitude() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSLatitudeIndex);
    }

    /**
     * Follows the same pattern as realmSet$gPSLatitudeRef, on gPSLatitudeIndex. copy relies on
     * this setter to move the latitude string from a source object into a newly created row.
     */
    @Override
    public void realmSet$gPSLatitude(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        // As above, g() picks the table-level write, which still depends on c(), over the direct
        // row write.
        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.gPSLatitudeIndex,
                                    row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.gPSLatitudeIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSLatitudeIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSLatitudeIndex, value);
            }
        }
    }

    /**
     * Getter for gPSLongitudeRef. toString calls it twice whenever the value is non-null, so each
     * of those calls repeats the e() step and the row read.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSLongitudeRef() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSLongitudeRefIndex);
    }

    /**
     * Setter for gPSLongitudeRef. When createDetachedCopy calls realmSet$ on a plain PhotoGPSRm,
     * Java dispatch runs the PhotoGPSRm method rather than this one, so only managed proxies write
     * to rows.
     */
    @Override
    public void realmSet$gPSLongitudeRef(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.gPSLongitudeRefIndex,
                                    row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.gPSLongitudeRefIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSLongitudeRefIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSLongitudeRefIndex, value);
            }
        }
    }

    /**
     * The index used here comes from the lookup by name in the PhotoGPSRmColumnInfo constructor,
     * not from the position of "gPSLongitude" in FIELD_NAMES.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSLongitude() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSLongitudeIndex);
    }

    /**
     * Both routes read columnInfo.gPSLongitudeIndex at call time. If a(ColumnInfo) later changes
     * the indices on the same columnInfo object, the next call writes to the new column.
     */
    @Override
    public void realmSet$gPSLongitude(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.gPSLongitudeIndex,
                                    row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.gPSLongitudeIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSLongitudeIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSLongitudeIndex, value);
            }
        }
    }

    /**
     * Reads gPSAltitudeRefIndex, which is the fifth index the PhotoGPSRmColumnInfo constructor
     * fills.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSAltitudeRef() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSAltitudeRefIndex);
    }

    /**
     * validateTable accepts this column only when its type is STRING, and the parameter is a
     * String, so on the direct route setString and setNull are the only row writes needed.
     */
    @Override
    public void realmSet$gPSAltitudeRef(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.gPSAltitudeRefIndex,
                                    row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.gPSAltitudeRefIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSAltitudeRefIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSAltitudeRefIndex, value);
            }
        }
    }

    /**
     * Getter for gPSAltitude; like the others, it performs lazy injection before reading, so a
     * call made before the constructor finishes still finds a ProxyState.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSAltitude() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSAltitudeIndex);
    }

    /**
     * Setter for gPSAltitude; when g() is false and value is null, it writes with setNull rather
     * than setString.
     */
    @Override
    public void realmSet$gPSAltitude(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.gPSAltitudeIndex,
                                    row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.gPSAltitudeIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSAltitudeIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSAltitudeIndex, value);
            }
        }
    }

    /**
     * Getter for gPSTimeStamp. The value is kept and returned as a String; nothing here parses it
     * into a time.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSTimeStamp() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSTimeStampIndex);
    }

    /**
     * Setter for gPSTimeStamp; any string, including one that is not a valid time, is stored as
     * given because no check is made.
     */
    @Override
    public void realmSet$gPSTimeStamp(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.gPSTimeStampIndex,
                                    row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.gPSTimeStampIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSTimeStampIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSTimeStampIndex, value);
            }
        }
    }

    /**
     * Getter for gPSSpeedRef, read from the eighth index that columnInfo holds.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSSpeedRef() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSSpeedRefIndex);
    }

    /**
     * Setter for gPSSpeedRef; copy calls it with whatever the source returns, so a null on the
     * source becomes a null write here.
     */
    @Override
    public void realmSet$gPSSpeedRef(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.gPSSpeedRefIndex,
                                    row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.gPSSpeedRefIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSSpeedRefIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSSpeedRefIndex, value);
            }
        }
    }

    /**
     * Getter for gPSSpeed. The speed is stored as text, so a caller that needs a number must
     * convert it after this call.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSSpeed() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSSpeedIndex);
    }

    /**
     * Setter for gPSSpeed; the table-level route passes row.getIndex(), so it targets the same row
     * that the direct route would change.
     */
    @Override
    public void realmSet$gPSSpeed(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.gPSSpeedIndex,
                                    row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.gPSSpeedIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSSpeedIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSSpeedIndex, value);
            }
        }
    }

    /**
     * Getter for gPSImgDirectionRef, read through gPSImgDirectionRefIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSImgDirectionRef() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSImgDirectionRefIndex);
    }

    /**
     * Setter for gPSImgDirectionRef. The local row variable is assigned only inside the c() test,
     * so it is used only on that path.
     */
    @Override
    public void realmSet$gPSImgDirectionRef(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.gPSImgDirectionRefIndex,
                                    row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.gPSImgDirectionRefIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSImgDirectionRefIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSImgDirectionRefIndex, value);
            }
        }
    }

    /**
     * Getter for gPSImgDirection; createDetachedCopy calls it to fill the matching field of the
     * plain copy.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSImgDirection() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSImgDirectionIndex);
    }

    /**
     * Setter for gPSImgDirection; apart from the column index, it is identical to the other
     * fourteen setters.
     */
    @Override
    public void realmSet$gPSImgDirection(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.gPSImgDirectionIndex,
                                    row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.gPSImgDirectionIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSImgDirectionIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSImgDirectionIndex, value);
            }
        }
    }

    /**
     * Getter for gPSDestBearingRef, the twelfth column in FIELD_NAMES order.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSDestBearingRef() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSDestBearingRefIndex);
    }

    /**
     * Setter for gPSDestBearingRef; it writes a single cell and leaves the other fourteen columns
     * of the row untouched.
     */
    @Override
    public void realmSet$gPSDestBearingRef(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.gPSDestBearingRefIndex,
                                    row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.gPSDestBearingRefIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSDestBearingRefIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSDestBearingRefIndex, value);
            }
        }
    }

    /**
     * Getter for gPSDestBearing; toString prints its result between "{gPSDestBearing:" and "}".
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSDestBearing() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSDestBearingIndex);
    }

    /**
     * Setter for gPSDestBearing; on the direct route, a string value is written with setString at
     * gPSDestBearingIndex.
     */
    @Override
    public void realmSet$gPSDestBearing(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.gPSDestBearingIndex,
                                    row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.gPSDestBearingIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSDestBearingIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSDestBearingIndex, value);
            }
        }
    }

    /**
     * Getter for gPSDateStamp, which is stored as a string separately from gPSTimeStamp.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSDateStamp() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSDateStampIndex);
    }

    /**
     * Setter for gPSDateStamp; copy and createDetachedCopy call it next to last, before
     * gPSHPositioningError.
     */
    @Override
    public void realmSet$gPSDateStamp(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.gPSDateStampIndex,
                                    row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.gPSDateStampIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSDateStampIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSDateStampIndex, value);
            }
        }
    }

    /**
     * Getter for the last column, gPSHPositioningError, read through the fifteenth index.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gPSHPositioningError() {
        if (proxyState == null) {
            injectObjectContextFields();
        }
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.gPSHPositioningErrorIndex);
    }

    /**
     * Setter for gPSHPositioningError; it follows the same g(), then c(), then null-or-value order
     * as every setter above.
     */
    @Override
    public void realmSet$gPSHPositioningError(String value) {
        if (proxyState == null) {
            injectObjectContextFields();
        }

        // If g() is true and c() is false, this last column is left unchanged, just as every other
        // column is in that case.
        if (proxyState.g()) {
            Row row;
            if (proxyState.c()) {
                row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.gPSHPositioningErrorIndex,
                                    row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.gPSHPositioningErrorIndex,
                                    row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.gPSHPositioningErrorIndex);

            } else {
                proxyState.b().setString(columnInfo.gPSHPositioningErrorIndex, value);
            }
        }
    }

    /**
     * Returns the schema entry for "PhotoGPSRm". If c("PhotoGPSRm") is false, it creates the entry
     * with b and adds the fifteen fields; otherwise it returns a("PhotoGPSRm"), which adds
     * nothing.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.c("PhotoGPSRm")) {
            realmObjectSchema = realmSchema.b("PhotoGPSRm");
            // Every property is STRING with the same three false flags, added in FIELD_NAMES
            // order; the other fourteen lines differ only by name.
            realmObjectSchema.a(new Property("gPSLatitudeRef", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gPSLatitude", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gPSLongitudeRef", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gPSLongitude", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gPSAltitudeRef", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gPSAltitude", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gPSTimeStamp", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gPSSpeedRef", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gPSSpeed", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gPSImgDirectionRef", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gPSImgDirection", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gPSDestBearingRef", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gPSDestBearing", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gPSDateStamp", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("gPSHPositioningError", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        // When c("PhotoGPSRm") is true, the existing entry is fetched and returned as it is.
        return realmSchema.a("PhotoGPSRm");
    }

    /**
     * Creates class_PhotoGPSRm with fifteen STRING columns when sharedRealm.a reports that the
     * table is absent, and otherwise returns the table fetched by the same b call. The table name
     * is the model name with "class_" in front, the same string getTableName returns.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_PhotoGPSRm")) {
            Table table = sharedRealm.b("class_PhotoGPSRm");
            // Each column is added with type, name and true, in the same order as FIELD_NAMES and
            // createRealmObjectSchema.
            table.a(RealmFieldType.STRING, "gPSLatitudeRef", true);
            table.a(RealmFieldType.STRING, "gPSLatitude", true);
            table.a(RealmFieldType.STRING, "gPSLongitudeRef", true);
            table.a(RealmFieldType.STRING, "gPSLongitude", true);
            table.a(RealmFieldType.STRING, "gPSAltitudeRef", true);
            table.a(RealmFieldType.STRING, "gPSAltitude", true);
            table.a(RealmFieldType.STRING, "gPSTimeStamp", true);
            table.a(RealmFieldType.STRING, "gPSSpeedRef", true);
            table.a(RealmFieldType.STRING, "gPSSpeed", true);
            table.a(RealmFieldType.STRING, "gPSImgDirectionRef", true);
            table.a(RealmFieldType.STRING, "gPSImgDirection", true);
            table.a(RealmFieldType.STRING, "gPSDestBearingRef", true);
            table.a(RealmFieldType.STRING, "gPSDestBearing", true);
            table.a(RealmFieldType.STRING, "gPSDateStamp", true);
            table.a(RealmFieldType.STRING, "gPSHPositioningError", true);
            table.b("");
            return table;
        }
        // When the table exists, no columns are added or checked here; validateTable does the
        // checking.
        return sharedRealm.b("class_PhotoGPSRm");
    }

    /**
     * Checks an existing class_PhotoGPSRm against this model and returns the column indices for
     * it. It throws RealmMigrationNeededException, carrying sharedRealm.i(), when the table is
     * missing, has fewer than 15 columns, has extra columns while allowExtraColumns is false,
     * lacks a field, has a field of another type, or fails table.b for a field's index.
     */
    public static PhotoGPSRmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.a("class_PhotoGPSRm")) {
            Table table = sharedRealm.b("class_PhotoGPSRm");
            // Total column count, including any columns this model does not know about.
            final long columnCount = table.c();
            // Example: with 14 columns it throws "less than expected". With 17 columns and
            // allowExtraColumns true, it logs the count and continues. With 17 columns and
            // allowExtraColumns false, it throws.
            if (columnCount != 15) {
                if (columnCount < 15) {
                    throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 15 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    // The %1$d placeholder takes columnCount, so the log reads "expected 15 but
                    // was 17" in the second example above.
                    RealmLog.b("Field count is more than expected - expected 15 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 15 but was " + columnCount);
                }
            }
            // Maps every column name, extra columns included, to its type, so that the checks
            // below find each field by name and ignore where it sits.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.e(i), table.f(i));
            }

            // The column info is built before the field checks, because the nullability checks
            // below need its indices. If a field is missing, the name lookup inside the
            // constructor runs before the missing-field message can be raised.
            final PhotoGPSRmColumnInfo columnInfo = new PhotoGPSRmColumnInfo(sharedRealm.i(), table);

            // Each field gets three checks in a fixed order: it is present, its type is STRING,
            // and table.b(index) holds. The first check that fails throws, and the remaining
            // fields are not examined.
            if (!columnTypes.containsKey("gPSLatitudeRef")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSLatitudeRef' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            // Compares with != against the enum constant, so a missing key would also fail here;
            // the presence check above runs first so that the message names the real cause.
            if (columnTypes.get("gPSLatitudeRef") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSLatitudeRef' in existing Realm file.");
            }
            // Uses the index found by name in columnInfo, not the loop position, so columns stored
            // in a different order still pass.
            if (!table.b(columnInfo.gPSLatitudeRefIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSLatitudeRef' is required. Either set @Required to field 'gPSLatitudeRef' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gPSLatitude")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSLatitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gPSLatitude") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSLatitude' in existing Realm file.");
            }
            if (!table.b(columnInfo.gPSLatitudeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSLatitude' is required. Either set @Required to field 'gPSLatitude' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gPSLongitudeRef")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSLongitudeRef' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gPSLongitudeRef") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSLongitudeRef' in existing Realm file.");
            }
            if (!table.b(columnInfo.gPSLongitudeRefIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSLongitudeRef' is required. Either set @Required to field 'gPSLongitudeRef' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gPSLongitude")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSLongitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gPSLongitude") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSLongitude' in existing Realm file.");
            }
            if (!table.b(columnInfo.gPSLongitudeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSLongitude' is required. Either set @Required to field 'gPSLongitude' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gPSAltitudeRef")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSAltitudeRef' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gPSAltitudeRef") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSAltitudeRef' in existing Realm file.");
            }
            if (!table.b(columnInfo.gPSAltitudeRefIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSAltitudeRef' is required. Either set @Required to field 'gPSAltitudeRef' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gPSAltitude")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSAltitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gPSAltitude") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSAltitude' in existing Realm file.");
            }
            if (!table.b(columnInfo.gPSAltitudeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSAltitude' is required. Either set @Required to field 'gPSAltitude' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gPSTimeStamp")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSTimeStamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gPSTimeStamp") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSTimeStamp' in existing Realm file.");
            }
            if (!table.b(columnInfo.gPSTimeStampIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSTimeStamp' is required. Either set @Required to field 'gPSTimeStamp' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gPSSpeedRef")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSSpeedRef' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gPSSpeedRef") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSSpeedRef' in existing Realm file.");
            }
            if (!table.b(columnInfo.gPSSpeedRefIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSSpeedRef' is required. Either set @Required to field 'gPSSpeedRef' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gPSSpeed")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSSpeed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gPSSpeed") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSSpeed' in existing Realm file.");
            }
            if (!table.b(columnInfo.gPSSpeedIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSSpeed' is required. Either set @Required to field 'gPSSpeed' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gPSImgDirectionRef")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSImgDirectionRef' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gPSImgDirectionRef") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSImgDirectionRef' in existing Realm file.");
            }
            if (!table.b(columnInfo.gPSImgDirectionRefIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSImgDirectionRef' is required. Either set @Required to field 'gPSImgDirectionRef' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gPSImgDirection")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSImgDirection' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gPSImgDirection") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSImgDirection' in existing Realm file.");
            }
            if (!table.b(columnInfo.gPSImgDirectionIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSImgDirection' is required. Either set @Required to field 'gPSImgDirection' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gPSDestBearingRef")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSDestBearingRef' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gPSDestBearingRef") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSDestBearingRef' in existing Realm file.");
            }
            if (!table.b(columnInfo.gPSDestBearingRefIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSDestBearingRef' is required. Either set @Required to field 'gPSDestBearingRef' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gPSDestBearing")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSDestBearing' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gPSDestBearing") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSDestBearing' in existing Realm file.");
            }
            if (!table.b(columnInfo.gPSDestBearingIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSDestBearing' is required. Either set @Required to field 'gPSDestBearing' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gPSDateStamp")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSDateStamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gPSDateStamp") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSDateStamp' in existing Realm file.");
            }
            if (!table.b(columnInfo.gPSDateStampIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSDateStamp' is required. Either set @Required to field 'gPSDateStamp' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("gPSHPositioningError")) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'gPSHPositioningError' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("gPSHPositioningError") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'gPSHPositioningError' in existing Realm file.");
            }
            if (!table.b(columnInfo.gPSHPositioningErrorIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'gPSHPositioningError' is required. Either set @Required to field 'gPSHPositioningError' or migrate using RealmObjectSchema.setNullable().");
            }
            // Reached only when all forty-five checks pass; the caller receives indices that match
            // this table's layout.
            return columnInfo;
        } else {
            // Raised when sharedRealm.a reports no class_PhotoGPSRm table at all.
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'PhotoGPSRm' class is missing from the schema for this Realm.");
        }
    }

    /**
     * The same literal that initTable and validateTable use; keep all three the same if the table
     * name changes.
     */
    public static String getTableName() {
        return "class_PhotoGPSRm";
    }

    /**
     * Returns a PhotoGPSRm that belongs to realm. It throws if the object is a proxy whose Realm
     * has a c value different from realm.c. It returns the object unchanged if that Realm's path
     * f() equals realm.f(). Otherwise it returns an earlier copy from cache, or makes one with
     * copy. update is only passed on.
     */
    @SuppressWarnings("cast")
    public static com.zennevex.agent.dao.PhotoGPSRm copyOrUpdate(Realm realm, com.zennevex.agent.dao.PhotoGPSRm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Plain PhotoGPSRm objects fail the instanceof test, so they skip both proxy checks and go
        // straight to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().a() != null && ((RealmObjectProxy)object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy from a Realm at the same path is returned as is, so no duplicate row is created.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().a() != null && ((RealmObjectProxy)object).b().a().f().equals(realm.f())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        // cache maps each source object to the proxy made for it during this call chain; a hit
        // returns that proxy instead of creating a second row.
        Object cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (com.zennevex.agent.dao.PhotoGPSRm) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row through realm.a for the PhotoGPSRm class and copies all fifteen strings from
     * newObject into it through the interface setters. It registers the new proxy in cache before
     * copying, so any later lookup for the same source within this cache gets this object.
     */
    public static com.zennevex.agent.dao.PhotoGPSRm copy(Realm realm, com.zennevex.agent.dao.PhotoGPSRm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Checked again here because copy can be called directly, without copyOrUpdate's lookup.
        Object realmObject = (RealmObjectProxy) cache.get(newObject);
        if (realmObject != null) {
            return (com.zennevex.agent.dao.PhotoGPSRm) realmObject;
        } else {
            // The arguments false and an empty list are passed to realm.a along with the class,
            // and the result is cast to RealmObjectProxy for the cache.
            realmObject = realm.a(com.zennevex.agent.dao.PhotoGPSRm.class, false, Collections.<String>emptyList());
            // Stored before the fifteen setter calls, so an exception partway through leaves the
            // cache pointing at a partly filled row.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSLatitudeRef(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSLatitudeRef());
            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSLatitude(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSLatitude());
            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSLongitudeRef(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSLongitudeRef());
            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSLongitude(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSLongitude());
            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSAltitudeRef(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSAltitudeRef());
            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSAltitude(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSAltitude());
            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSTimeStamp(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSTimeStamp());
            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSSpeedRef(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSSpeedRef());
            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSSpeed(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSSpeed());
            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSImgDirectionRef(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSImgDirectionRef());
            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSImgDirection(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSImgDirection());
            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSDestBearingRef(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSDestBearingRef());
            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSDestBearing(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSDestBearing());
            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSDateStamp(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSDateStamp());
            ((PhotoGPSRmRealmProxyInterface) realmObject).realmSet$gPSHPositioningError(((PhotoGPSRmRealmProxyInterface) newObject).realmGet$gPSHPositioningError());
            // The returned object is the proxy from realm.a, now holding a copy of every field of
            // newObject.
            return (com.zennevex.agent.dao.PhotoGPSRm) realmObject;
        }
    }

    /**
     * Builds a plain PhotoGPSRm holding the current values of realmObject, or returns null when
     * realmObject is null or currentDepth exceeds maxDepth. For example, a depth of 3 with a
     * maximum of 2 gives null. cache pairs each source with its copy and the smallest depth at
     * which it was reached, so repeated sources share one copy.
     */
    public static com.zennevex.agent.dao.PhotoGPSRm createDetachedCopy(com.zennevex.agent.dao.PhotoGPSRm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A hit means this source was already copied in this call chain; its CacheData keeps the
        // depth in a and the copy in b.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zennevex.agent.dao.PhotoGPSRm unmanagedObject;
        if (cachedObject != null) {
            // Reuse the cached copy; refill it when it is reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: cached at depth 1 and reached again at depth 2, so 2 >= 1 and the
                // existing copy is returned without being filled again.
                return (com.zennevex.agent.dao.PhotoGPSRm) cachedObject.b;
            } else {
                // Example: cached at depth 2 and reached at depth 1. The same copy is reused, its
                // depth is lowered to 1, and it is filled again below.
                unmanagedObject = (com.zennevex.agent.dao.PhotoGPSRm) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // First visit: a new plain PhotoGPSRm is created, and the fifteen getter and setter
            // calls below fill it.
            unmanagedObject = new com.zennevex.agent.dao.PhotoGPSRm();
            // Stores the depth at which the copy was first made, so the depth comparison above has
            // a value to test later.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSLatitudeRef(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSLatitudeRef());
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSLatitude(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSLatitude());
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSLongitudeRef(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSLongitudeRef());
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSLongitude(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSLongitude());
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSAltitudeRef(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSAltitudeRef());
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSAltitude(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSAltitude());
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSTimeStamp(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSTimeStamp());
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSSpeedRef(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSSpeedRef());
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSSpeed(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSSpeed());
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSImgDirectionRef(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSImgDirectionRef());
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSImgDirection(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSImgDirection());
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSDestBearingRef(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSDestBearingRef());
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSDestBearing(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSDestBearing());
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSDateStamp(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSDateStamp());
        ((PhotoGPSRmRealmProxyInterface)unmanagedObject).realmSet$gPSHPositioningError(((PhotoGPSRmRealmProxyInterface) realmObject).realmGet$gPSHPositioningError());
        // Every field holds a String and none links to another object, so currentDepth is not
        // passed on to any nested call.
        return unmanagedObject;
    }

    /**
     * Builds one line with each field as {name:value} in FIELD_NAMES order, for example
     * "PhotoGPSRm = [{gPSLatitudeRef:N},{gPSLatitude:null},...]". A null value prints as the text
     * null.
     */
    @Override
    public String toString() {
        // When aw.a(this) is false, the fixed text "Invalid object" is returned and no getter
        // runs.
        if (!aw.a(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PhotoGPSRm = [");
        stringBuilder.append("{gPSLatitudeRef:");
        // Each non-null field is read twice, once for the test and once to append, so each read
        // repeats the e() step.
        stringBuilder.append(realmGet$gPSLatitudeRef() != null ? realmGet$gPSLatitudeRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gPSLatitude:");
        stringBuilder.append(realmGet$gPSLatitude() != null ? realmGet$gPSLatitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gPSLongitudeRef:");
        stringBuilder.append(realmGet$gPSLongitudeRef() != null ? realmGet$gPSLongitudeRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gPSLongitude:");
        stringBuilder.append(realmGet$gPSLongitude() != null ? realmGet$gPSLongitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gPSAltitudeRef:");
        stringBuilder.append(realmGet$gPSAltitudeRef() != null ? realmGet$gPSAltitudeRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gPSAltitude:");
        stringBuilder.append(realmGet$gPSAltitude() != null ? realmGet$gPSAltitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gPSTimeStamp:");
        stringBuilder.append(realmGet$gPSTimeStamp() != null ? realmGet$gPSTimeStamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gPSSpeedRef:");
        stringBuilder.append(realmGet$gPSSpeedRef() != null ? realmGet$gPSSpeedRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gPSSpeed:");
        stringBuilder.append(realmGet$gPSSpeed() != null ? realmGet$gPSSpeed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gPSImgDirectionRef:");
        stringBuilder.append(realmGet$gPSImgDirectionRef() != null ? realmGet$gPSImgDirectionRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gPSImgDirection:");
        stringBuilder.append(realmGet$gPSImgDirection() != null ? realmGet$gPSImgDirection() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gPSDestBearingRef:");
        stringBuilder.append(realmGet$gPSDestBearingRef() != null ? realmGet$gPSDestBearingRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gPSDestBearing:");
        stringBuilder.append(realmGet$gPSDestBearing() != null ? realmGet$gPSDestBearing() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gPSDateStamp:");
        stringBuilder.append(realmGet$gPSDateStamp() != null ? realmGet$gPSDateStamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gPSHPositioningError:");
        stringBuilder.append(realmGet$gPSHPositioningError() != null ? realmGet$gPSHPositioningError() : "null");
        stringBuilder.append("}");
        // Commas are appended only between entries, so no comma precedes the closing bracket.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the ProxyState set up by injectObjectContextFields; copyOrUpdate calls this on the
     * source object to reach its Realm.
     */
    @Override
    public ProxyState<?> b() {
        return proxyState;
    }

    /**
     * Combines the Realm path from a().f(), the table name from j() and the row index, the same
     * three values that equals compares, so equal proxies get equal hashes. Example with both
     * names null and row 5: 17 becomes 527, then 16337, then 16337 * 31 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        // Unlike the accessors, this method does not check proxyState for null, so it relies on
        // the constructor having already run injection.
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().getTable().j();
        long rowIndex = proxyState.b().getIndex();

        // Starts at 17 and multiplies by 31 at each step, so the order of the three parts affects
        // the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XORing the high 32 bits into the low ones lets row indices above the int range still
        // change the hash; for indices below 2^32 the shift adds nothing.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point to the same row: equal Realm
     * path, equal table name and equal row index. Field values are never compared, so two rows
     * that hold the same strings are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() equality rather than instanceof, so a plain PhotoGPSRm never equals a proxy,
        // even one holding the same values.
        if (o == null || getClass() != o.getClass()) return false;

        PhotoGPSRmRealmProxy aPhotoGPSRm = (PhotoGPSRmRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aPhotoGPSRm.proxyState.a().f();
        // A null path equals only another null path; a non-null path is compared with
        // String.equals.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aPhotoGPSRm.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compares the row indices last, after path and table name have both matched.
        if (proxyState.b().getIndex() != aPhotoGPSRm.proxyState.b().getIndex()) return false;

        return true;
    }

}
