/*
 * Backs SurroundRm objects with rows of the class_SurroundRm table. Each getter and setter first
 * makes sure the proxy state exists through c(), then reads or writes a column whose index comes
 * from the nested column-info class. The keys and values lists are link lists to StringRm rows,
 * wrapped in RealmList objects that are cached per proxy on first read. Static methods create or
 * look up the schema and table, check an existing table and return its column indices, copy a
 * plain object into a Realm, and build a detached copy down to a given depth, passing each
 * StringRm element to bb.a.
 */
package io.realm;

import com.zennevex.agent.dao.StringRm;
import com.zennevex.agent.dao.SurroundRm;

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

public class bf extends SurroundRm
    implements RealmObjectProxy, SurroundRmRealmProxyInterface {

  // Column indices of the SurroundRm table.
  static final class a extends ColumnInfo
      implements Cloneable {

    /**
     * Column index for "type"; b, c and d hold those of "catalog", "keys" and "values", in the
     * same order as the field-name list below.
     */
    public long a;
    public long b;
    public long c;
    public long d;

    /**
     * Looks up each of the four columns by name in the given table, also collects them in a
     * name-to-index map, and hands that map to the inherited a(Map) at the end.
     */
    a(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
      this.a = a(path, table, "SurroundRm", "type");
      indicesMap.put("type", this.a);
      this.b = a(path, table, "SurroundRm", "catalog");
      indicesMap.put("catalog", this.b);
      this.c = a(path, table, "SurroundRm", "keys");
      indicesMap.put("keys", this.c);
      this.d = a(path, table, "SurroundRm", "values");
      indicesMap.put("values", this.d);

      a(indicesMap);
    }

    @Override
    public final void a(ColumnInfo other) {
      final bf.a otherInfo = (bf.a) other;
      this.a = otherInfo.a;
      this.b = otherInfo.b;
      this.c = otherInfo.c;
      this.d = otherInfo.d;

      a(otherInfo.c());
    }

    @Override
    public ColumnInfo b() {
      return a();
    }

    /**
     * Delegates to a(), so cloning and b() go through the same superclass copy and both return a
     * bf.a.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
      return a();
    }

    public final bf.a a() {
      return (bf.a) super.b();
    }

  }
  /**
   * Column indices for this object's table, taken from the context in c(); every accessor reads
   * its columns through these.
   */
  private bf.a a;
  /**
   * Per-object state that all accessors use to reach the row and the realm; null until c() runs.
   */
  private ProxyState<SurroundRm> b;
  /**
   * Keys list built on the first realmGet$keys call and reused afterwards; d does the same for
   * values.
   */
  private RealmList<StringRm> c;
  private RealmList<StringRm> d;
  // Names of the persisted fields.
  private static final List<String> e_3;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("type");
    fieldNames.add("catalog");
    fieldNames.add("keys");
    fieldNames.add("values");
    // Wrapped as unmodifiable, so any attempt to change the shared static list throws
    // UnsupportedOperationException.
    e_3 = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Sets up the proxy state if it is not set yet, then calls h() on it; the accessors repeat the
   * same null check, so an instance whose b is still null sets itself up on first use.
   */
  bf() {
    if (b == null) {
      c();
    }
    b.h();
  }

  /**
   * Fills the column info and a new ProxyState from the context object returned by
   * BaseRealm.h.get(); the context's c() must hold a bf.a, or the cast below fails.
   */
  private void c() {
    final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
    this.a = (bf.a) context.c();
    this.b = new ProxyState<SurroundRm>(SurroundRm.class, this);
    b.a(context.a());
    b.a(context.b());
    b.a(context.d());
    b.a(context.e());
  }

  @SuppressWarnings("cast")
  public Integer realmGet$type() {
    if (b == null) {
            c();
        }
    b.a().e();
    if (b.b().isNull(a.a)) {
            return null;
        }
    return (int) b.b().getLong(a.a);
  }

  /**
   * Writes along one of two paths: when b.g() is true, and only if b.c() is also true, it writes
   * straight to the row's table through its a(...) overloads with a trailing true; otherwise it
   * calls e() on the realm and sets the cell directly.
   */
  public void realmSet$type(Integer value) {
    if (b == null) {
            c();
        }

    if (b.g()) {
            if (b.c()) {
        final Row row = b.b();
        if (value == null) {
          row.getTable().a(a.a, row.getIndex(), true);
        } else {
          row.getTable().a(a.a, row.getIndex(), value, true);
        }
      }
    } else {
      b.a().e();
      if (value == null) {
                b.b().setNull(a.a);
                // The return is needed because setLong takes a primitive long, and unboxing a null
                // Integer would throw NullPointerException.
                return;
            }
      b.b().setLong(a.a, value);
    }
  }

  public String realmGet$catalog() {
    if (b == null) {
            c();
        }
    b.a().e();
    return b.b().getString(a.b);
  }

  /**
   * Same two-path write as realmSet$type, using the catalog column and setString.
   */
  public void realmSet$catalog(String value) {
    if (b == null) {
            c();
        }

    if (b.g()) {
            if (b.c()) {
        final Row row = b.b();
        if (value == null) {
          row.getTable().a(a.b, row.getIndex(), true);
        } else {
          row.getTable().a(a.b, row.getIndex(), value, true);
        }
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

  /**
   * Builds the RealmList over the row's keys link list only once per proxy, so callers share one
   * live list; e() still runs on every call before the cache check.
   */
  public RealmList<StringRm> realmGet$keys() {
    if (b == null) {
            c();
        }
    b.a().e();
    // use the cached value if available
    if (c != null) {
            return c;
        } else {
      LinkView linkView = b.b().getLinkList(a.c);
      c = new RealmList<StringRm>(StringRm.class, linkView, b.a());
      return c;
    }
  }

  /**
   * When b.g() is true it returns early if b.c() is false or b.d() contains "keys"; otherwise a
   * non-null list for which value.a() is false is rebuilt so that nulls and elements passing
   * RealmObject.b go in as they are, while every other element is first passed through Realm.a.
   */
  public void realmSet$keys(RealmList<StringRm> value) {
    if (b == null) {
            c();
        }

    if (b.g()) {
      if (!b.c() || b.d().contains("keys")) {
        return;
      }
      if (value != null && !value.a()) {
        BaseRealm baseRealm = (BaseRealm) b.a();
        RealmList<StringRm> original = value;
        value = new RealmList<StringRm>();
        for (StringRm item : original) {
          if (item == null || RealmObject.b(item)) {
            value.a(item);
          } else {
            value.a(((Realm) baseRealm).a(item));
          }
        }
      }
    }

    b.a().e();
    LinkView links = b.b().getLinkList(a.c);
    // a() runs on the link list before the null check, so a null value still has it applied and
    // then returns without adding links.
    links.a();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      // Each element must pass both RealmObject.b and RealmObject.a and belong to this proxy's
      // realm instance, compared by reference, or IllegalArgumentException is thrown partway
      // through; nothing here undoes the b(...) calls already made for earlier elements.
      if (!(RealmObject.b(linkedObject) && RealmObject.a(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).b().a() != b.a()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      // Adds the element by its row index in the StringRm table, in list order.
      links.b(((RealmObjectProxy) linkedObject).b().b().getIndex());
    }
  }

  /**
   * Same as realmGet$keys, for the values column and cached in d.
   */
  public RealmList<StringRm> realmGet$values() {
    if (b == null) {
            c();
        }
    b.a().e();
    // use the cached value if available
    if (d != null) {
            return d;
        } else {
      LinkView linkView = b.b().getLinkList(a.d);
      d = new RealmList<StringRm>(StringRm.class, linkView, b.a());
      return d;
    }
  }

  /**
   * Same as realmSet$keys, with the field name "values" and column d.
   */
  public void realmSet$values(RealmList<StringRm> value) {
    if (b == null) {
            c();
        }

    if (b.g()) {
      if (!b.c() || b.d().contains("values")) {
        return;
      }
      if (value != null && !value.a()) {
        BaseRealm baseRealm = (BaseRealm) b.a();
        RealmList<StringRm> original = value;
        value = new RealmList<StringRm>();
        for (StringRm item : original) {
          if (item == null || RealmObject.b(item)) {
            value.a(item);
          } else {
            value.a(((Realm) baseRealm).a(item));
          }
        }
      }
    }

    b.a().e();
    LinkView links = b.b().getLinkList(a.d);
    links.a();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.b(linkedObject) && RealmObject.a(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).b().a() != b.a()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.b(((RealmObjectProxy) linkedObject).b().b().getIndex());
    }
  }

  /**
   * Returns the existing SurroundRm object schema, or creates it with type and catalog properties
   * and two LIST properties linked to the StringRm schema; whenever realmSchema.c("StringRm") is
   * false, bb.a(realmSchema) is called before realmSchema.a("StringRm") is read.
   */
  public static RealmObjectSchema a(RealmSchema realmSchema) {
    RealmObjectSchema realmObjectSchema;
    if (!realmSchema.c("SurroundRm")) {
      realmObjectSchema = realmSchema.b("SurroundRm");
      realmObjectSchema.a(new Property("type", RealmFieldType.INTEGER, false, false, false));
      realmObjectSchema.a(new Property("catalog", RealmFieldType.STRING, false, false, false));
      if (!realmSchema.c("StringRm")) {
        bb.a(realmSchema);
      }
      realmObjectSchema.a(new Property("keys", RealmFieldType.LIST, realmSchema.a("StringRm")));
      if (!realmSchema.c("StringRm")) {
        bb.a(realmSchema);
      }
      realmObjectSchema.a(new Property("values", RealmFieldType.LIST, realmSchema.a("StringRm")));
    } else {
      realmObjectSchema = realmSchema.a("SurroundRm");
    }
    return realmObjectSchema;
  }

  /**
   * Returns the class_SurroundRm table, adding its four columns only when sharedRealm.a reports
   * the table absent; both LIST columns point at the class_StringRm table, and bb.a(sharedRealm)
   * is called first whenever that table is absent. table.b("") is applied only to a newly created
   * table.
   */
  public static Table a(SharedRealm sharedRealm) {
    Table table;
    if (!sharedRealm.a("class_SurroundRm")) {
      table = sharedRealm.b("class_SurroundRm");
      table.a(RealmFieldType.INTEGER, "type", true);
      table.a(RealmFieldType.STRING, "catalog", true);
      if (!sharedRealm.a("class_StringRm")) {
        bb.a(sharedRealm);
      }
      table.a(RealmFieldType.LIST, "keys", sharedRealm.b("class_StringRm"));
      if (!sharedRealm.a("class_StringRm")) {
        bb.a(sharedRealm);
      }
      table.a(RealmFieldType.LIST, "values", sharedRealm.b("class_StringRm"));
      table.b("");
    } else {
      table = sharedRealm.b("class_SurroundRm");
    }
    return table;
  }

  /**
   * Checks an existing class_SurroundRm table against this model and returns its column indices.
   * Exactly 4 columns pass; fewer always throw; more throw unless allowExtraColumns is true, in
   * which case 5 columns are passed to RealmLog.b as "expected 4 but was 5" and checking goes on.
   * The first failing check throws RealmMigrationNeededException with sharedRealm.i() as its first
   * argument.
   */
  public static bf.a a(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.a("class_SurroundRm")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "The 'SurroundRm' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_SurroundRm");
    final long columnCount = table.c();
    if (columnCount != 4) {
      if (columnCount < 4) {
        throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 4 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.b("Field count is more than expected - expected 4 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 4 but was " + columnCount);
      }
    }
    // Keyed by table.e(i), which the checks below look up by field name, so column order in the
    // file does not matter.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
        columnTypes.put(table.e(i), table.f(i));
    }

    // Built before the field checks so that the nullability checks and link checks can use the
    // resolved indices.
    final bf.a columnInfo = new bf.a(sharedRealm.i(), table);

    if (!columnTypes.containsKey("type")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("type") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'Integer' for field 'type' in existing Realm file.");
    }
    // type and catalog must both pass table.b(index) on their column; either failing stops
    // validation with its own message.
    if (!table.b(columnInfo.a)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'type' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'type' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("catalog")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'catalog' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("catalog") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'catalog' in existing Realm file.");
    }
    if (!table.b(columnInfo.b)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'catalog' is required. Either set @Required to field 'catalog' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("keys")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'keys'");
    }
    if (columnTypes.get("keys") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'StringRm' for field 'keys'");
    }
    if (!sharedRealm.a("class_StringRm")) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Missing class 'class_StringRm' for field 'keys'");
    }
    Table keysTable = sharedRealm.b("class_StringRm");
    // The keys column's link target, from table.h(index), must match class_StringRm through
    // Table.a; the message names both tables via j().
    if (!table.h(columnInfo.c).a(keysTable)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'keys': '" + table.h(columnInfo.c).j() + "' expected - was '" + keysTable.j() + "'");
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
    Table valuesTable = sharedRealm.b("class_StringRm");
    if (!table.h(columnInfo.d).a(valuesTable)) {
      throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid RealmList type for field 'values': '" + table.h(columnInfo.d).j() + "' expected - was '" + valuesTable.j() + "'");
    }
    return columnInfo;
  }

  /**
   * Name of the backing table, the same string used by the table and validation methods above.
   */
  public static String a() {
    return "class_SurroundRm";
  }

  /**
   * Rejects a proxy whose realm's c field differs by reference from realm.c, returns unchanged a
   * proxy whose realm f() equals realm.f(), returns the copy already made in this pass when cache
   * holds newObject, and otherwise copies through b(...).
   */
  public static SurroundRm a(Realm realm, SurroundRm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    if (newObject instanceof RealmObjectProxy && ((RealmObjectProxy) newObject).b().a() != null && ((RealmObjectProxy) newObject).b().a().c != realm.c) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    if (newObject instanceof RealmObjectProxy && ((RealmObjectProxy) newObject).b().a() != null && ((RealmObjectProxy) newObject).b().a().f().equals(realm.f())) {
      return newObject;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (SurroundRm) cachedRealmObject;
    } else {
      return b(realm, newObject, update, cache);
    }
  }

  /**
   * Creates a new object through realm.a and registers it in cache before copying any field, so
   * any later lookup of newObject in this pass, including from nested bb.a calls that receive the
   * same cache, finds this copy.
   */
  public static SurroundRm b(Realm realm, SurroundRm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy realmObject = cache.get(newObject);
    if (realmObject != null) {
      return (SurroundRm) realmObject;
    }

    SurroundRm realmSource = newObject;
    SurroundRm realmCopy = realm.a(SurroundRm.class, false, Collections.<String>emptyList());
    cache.put(newObject, (RealmObjectProxy) realmCopy);

    SurroundRmRealmProxyInterface realmCopySource = (SurroundRmRealmProxyInterface) realmSource;
    SurroundRmRealmProxyInterface realmObjectCopy = (SurroundRmRealmProxyInterface) realmCopy;

    realmObjectCopy.realmSet$type(realmCopySource.realmGet$type());
    realmObjectCopy.realmSet$catalog(realmCopySource.realmGet$catalog());

    RealmList<StringRm> keysList = realmCopySource.realmGet$keys();
    // Elements already copied in this pass are linked through their cached copies, and the rest
    // are copied with bb.a using the same cache and update flag, keeping source order.
    if (keysList != null) {
      RealmList<StringRm> keysRealmList = realmObjectCopy.realmGet$keys();
      for (int i = 0; i < keysList.size(); i++) {
        StringRm keysItem = keysList.b(i);
        StringRm cacheitem = (StringRm) cache.get(keysItem);
        if (cacheitem != null) {
          keysRealmList.a((StringRm) cacheitem);
        } else {
          keysRealmList.a(bb.a(realm, keysList.b(i), update, cache));
        }
      }
    }

    RealmList<StringRm> valuesList = realmCopySource.realmGet$values();
    if (valuesList != null) {
      RealmList<StringRm> valuesRealmList = realmObjectCopy.realmGet$values();
      for (int i = 0; i < valuesList.size(); i++) {
        StringRm valuesItem = valuesList.b(i);
        StringRm cacheitem = (StringRm) cache.get(valuesItem);
        if (cacheitem != null) {
          valuesRealmList.a((StringRm) cacheitem);
        } else {
          valuesRealmList.a(bb.a(realm, valuesList.b(i), update, cache));
        }
      }
    }

    return realmCopy;
  }

  /**
   * Returns null when currentDepth exceeds maxDepth. An object already cached at the same or a
   * shallower depth is returned as it is; one cached deeper is refilled in place with the lower
   * depth recorded. For example, an entry cached at depth 2 and met again at depth 1 is refilled,
   * so its lists reach one level further. At currentDepth == maxDepth both lists become null.
   */
  public static SurroundRm a(SurroundRm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    SurroundRm unmanagedObject;
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (SurroundRm) cachedObject.b;
      } else {
        unmanagedObject = (SurroundRm) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    } else {
      // Cached before its fields are filled, so nested bb.a calls that meet the same source object
      // reuse this instance.
      unmanagedObject = new SurroundRm();
      cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    SurroundRmRealmProxyInterface unmanagedCopy = (SurroundRmRealmProxyInterface) unmanagedObject;
    SurroundRmRealmProxyInterface realmSource = (SurroundRmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$type(realmSource.realmGet$type());
    unmanagedCopy.realmSet$catalog(realmSource.realmGet$catalog());

    // Deep copy of keys
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$keys(null);
    } else {
      RealmList<StringRm> managedkeysList = realmSource.realmGet$keys();
      RealmList<StringRm> unmanagedkeysList = new RealmList<StringRm>();
      // The empty list is attached before it is filled, so the copy already holds it while bb.a
      // runs for each element at currentDepth + 1.
      unmanagedCopy.realmSet$keys(unmanagedkeysList);
      int nextDepth = currentDepth + 1;
      int size = managedkeysList.size();
      for (int i = 0; i < size; i++) {
        StringRm item = bb.a(managedkeysList.b(i), nextDepth, maxDepth, cache);
        unmanagedkeysList.a(item);
      }
    }

    // Deep copy of values
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$values(null);
    } else {
      RealmList<StringRm> managedvaluesList = realmSource.realmGet$values();
      RealmList<StringRm> unmanagedvaluesList = new RealmList<StringRm>();
      unmanagedCopy.realmSet$values(unmanagedvaluesList);
      int nextDepth = currentDepth + 1;
      int size = managedvaluesList.size();
      for (int i = 0; i < size; i++) {
        StringRm item = bb.a(managedvaluesList.b(i), nextDepth, maxDepth, cache);
        unmanagedvaluesList.a(item);
      }
    }
    return unmanagedObject;
  }

  @Override
  public String toString() {
    // Prints the two scalar values, or "null", and only the sizes of the lists, for example
    // SurroundRm =
    // [{type:3},{catalog:null},{keys:RealmList<StringRm>[2]},{values:RealmList<StringRm>[0]}].
    if (!RealmObject.a(this)) {
        return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("SurroundRm = [");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{catalog:");
    stringBuilder.append(realmGet$catalog() != null ? realmGet$catalog() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{keys:");
    stringBuilder.append("RealmList<StringRm>[").append(realmGet$keys().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{values:");
    stringBuilder.append("RealmList<StringRm>[").append(realmGet$values().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> b() {
    return b;
  }

  @Override
  public int hashCode() {
    String realmName = b.a().f();
    String tableName = b.b().getTable().j();
    long currentRowIndex = b.b().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (currentRowIndex ^ (currentRowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    bf aSurroundRm = (bf)o;

    String path = b.a().f();
    String otherPath = aSurroundRm.b.a().f();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = b.b().getTable().j();
    String otherTableName = aSurroundRm.b.b().getTable().j();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (b.b().getIndex() != aSurroundRm.b.b().getIndex()) return false;

    return true;
  }

}
