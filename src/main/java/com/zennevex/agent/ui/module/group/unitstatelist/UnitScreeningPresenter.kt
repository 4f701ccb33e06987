/*
 * Base model for a screened unit list: it reads the list kind's screening JSON from assets, turns
 * a map of filter names to selected labels into grouped Realm query predicates, sorts results and
 * pages them out as Unit beans. Subclasses supply the asset name through getListTag, which also
 * picks the preference keys that hold saved conditions and search text, and supply fetchUnits,
 * whose records are cached. searchUnitsFromLocalByCondition refills that cache only when from is
 * 0, so every later page reads the same list and needs a first call at 0. Group deletion and
 * show-status changes go to a Realm transaction and to UnitShowStatusModel.
 */
package com.zennevex.agent.ui.module.group.unitstatelist

import android.content.Context
import android.content.res.AssetManager
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.presenter.UnitFilterPresenter
import com.zennevex.agent.ui.base.mvp.BaseApiModel
import com.zennevex.agent.ui.module.houseprofile.detail.HouseDetailContract
import com.zennevex.agent.ui.module.houseprofile.detail.UnitShowStatusModel
import com.zennevex.agent.unit.UnitRmInterface
import com.zennevex.agent.utils.FileUtils
import com.zennevex.agent.utils.PrefsUtils
import com.zennevex.agent.utils.RangeMatcher
import com.orhanobut.logger.Logger
import io.realm.Case
import io.realm.Sort
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import io.swagger.client.model.Nothing
import rx.Observable
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.LinkedHashMap

abstract class UnitScreeningPresenter(val context: Context) : BaseApiModel(), UnitStateContract.UnitStateModel {

    /**
     * Created on first use; both show-status methods at the end forward to it unchanged.
     */
    private val showStatusModel: HouseDetailContract.Model by lazy { UnitShowStatusModel() }
    /**
     * Records from the last search that started at 0; later pages are sliced from this list, so it
     * keeps old results until from is 0 again.
     */
    private val units = ArrayList<UnitRmInterface>()

    companion object {
        // These labels are compared by equality with the selected filter and sort strings, so they
        // must match that text exactly.
        val privateStateLabel = "私密"
        val truePhotoLabel = "实拍"
        val noTruePhotoLabel = "非实拍"
        val photoNumLabel = "无照片"
        val roomInfoLabel = "有门牌"
        val ownerPhoneLabel = "有业主电话"
        val followUpLabel = "有跟进"
        val recentUpdateLabel = "最近更新"
        val createTimeLabel = "最近放盘"
        val rentAscLabel = "租价从低到高"
        val rentDescLabel = "租价从高到低"
        val areaAscLabel = "面积从小到大"
        val areaDescLabel = "面积从大到小"
        val priceAscLabel = "总价从低到高"
        val priceDescLabel = "总价从高到低"
        val unitPriceAscLabel = "单价从低到高"
        val unitPriceDescLabel = "单价从高到低"
        val aboveLabel = "以上"
        val belowLabel = "以下"
        val withinLabel = "内"
        val tenThousandLabel = "万"
        // Values getListTag is expected to return; getUnitType maps the sell file to 0, the rent
        // file to 1 and any other name, the deal file included, to 2.
        val sellScreeningFile = "ScreeningUnitSell.json"
        val rentScreeningFile = "ScreeningUnitRent.json"
        val dealScreeningFile = "ScreeningUnitDeal.json"

        private const val levelLabelOne = "公开"
        private const val levelLabelTwo = "高"
        private const val levelLabelThree = "中"
        private const val levelLabelFour = "低"
    }

    /**
     * Read once, on first access, from the asset named by getListTag. Lines are joined without
     * line breaks. On an IOException the text read so far is kept, so a missing asset gives an
     * empty string that stays cached for this presenter's lifetime.
     */
    private val mScreeningCondition: String by lazy {
        var content: String? = null
        var sb = StringBuilder()
        var bufferReader: BufferedReader? = null
        try {
            // The asset bytes are decoded as UTF-8.
            val inputReader = InputStreamReader(context.assets.open(getListTag(), AssetManager.ACCESS_BUFFER), "UTF-8")
            bufferReader = BufferedReader(inputReader)
            var line: String?
            do {
                line = bufferReader.readLine()
                if (line != null) {
                    sb.append(line)
                }
            } while (line != null)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closes the reader, and the asset stream under it, whether or not reading failed.
            bufferReader?.close()
        }

        content = sb.toString()
        content
    }

    /**
     * 筛选条件配置在 assets 中的文件名
     */
    abstract fun getListTag(): String

    /** The screening conditions of this list kind, as JSON. */
    override fun getScreeningJson(): String = mScreeningCondition

    /** 0 sale, 1 rent, 2 other: the list kind, as the filter caches are keyed. */
    private fun getUnitType() = when (getListTag()) {
        sellScreeningFile -> 0
        rentScreeningFile -> 1
        else -> 2
    }

    /**
     * A null list leaves the query untouched. Entries that RangeMatcher cannot parse, or that have
     * no first number, are skipped. Each accepted entry after the first accepted one is joined through or().
     */
    fun <E : RealmModel> applyRentPriceCondition(query: RealmQuery<E>, conditions: ArrayList<String>?) : RealmQuery<E> {

        if (conditions == null) {
            return query
        }

        // All predicates below sit inside this group, so their or() joins stay local and the group
        // as a whole is ANDed with the other filters.
        query.beginGroup()

        // Set after the first predicate is written, so or() is emitted only between predicates; an
        // entry skipped at the front leaves no dangling or().
        var added = false
        conditions.forEachIndexed { idx, condition ->
            val result = RangeMatcher.findRangeMatch(condition)
            if (result != null) {
                // Group 1 is the first number; an entry without it adds nothing at all.
                val value1:String? = result.group(1)
                if (value1 != null) {
                    if (added) {
                        query.or()
                    }
                    added = true
                    val operator:String? = result.group(3)
                    val value2:String? = result.group(4)

                    // The unit comes from group 2, or from group 5 when group 2 is missing or
                    // empty, so a unit written only after the second number also scales the first
                    // one.
                    var unit: String? = result.group(2)
                    if (unit == null || unit.isEmpty()) {
                        unit = result.group(5)
                    }
                    // 单位为"万"时换算
                    val floatValue1 = (if (unit != null && unit == tenThousandLabel) {
                        // Example: a first value of 3 with unit 万 becomes 30000.0.
                        value1.toDouble() * 10000
                    } else {
                        value1.toDouble()
                    })

                    // A second number makes an inclusive range whose upper bound scales only by
                    // group 5; values 2 and 3 with group 2 empty and group 5 equal to 万 give
                    // 20000.0 to 30000.0.
                    if (value2 != null) {
                        val unit2 = result.group(5)
                        val floatValue2 = (if (unit2 != null && unit2 == tenThousandLabel) {
                            value2.toDouble() * 10000
                        } else {
                            value2.toDouble()
                        })
                        query.isNotNull("rentPrice").between("rentPrice", floatValue1, floatValue2)
                    } else {
                        // One number with no operator must match exactly; within and below give an
                        // inclusive upper bound, above an inclusive lower bound.
                        if (operator == null) {
                            query.equalTo("rentPrice", floatValue1 as Double?)
                        } else if (operator == withinLabel || operator == belowLabel) {
                            query.isNotNull("rentPrice").lessThanOrEqualTo("rentPrice", floatValue1)
                        } else if (operator == aboveLabel) {
                            query.isNotNull("rentPrice").greaterThanOrEqualTo("rentPrice", floatValue1)
                        }
                    }
                }
            }
        }

        return query.endGroup()
    }

    /**
     * Same parsing as applyRentPriceCondition on the price field, but values are used as parsed,
     * with no 万 scaling; range bounds are inclusive.
     */
    fun <E: RealmModel> applyPriceCondition(query: RealmQuery<E>, conditions: ArrayList<String>?) : RealmQuery<E> {

        if (conditions == null) {
            return query
        }

        query.beginGroup()

        conditions.forEachIndexed { idx, condition ->
            val result = RangeMatcher.findRangeMatch(condition)
            if (result != null) {
                val value1:String? = result.group(1)
                if (value1 != null) {
                    if (idx != 0) {
                        query.or()
                    }
                    val operator:String? = result.group(3)
                    val value2:String? = result.group(4)

                    if (value2 != null) {
                        // Example: values 200 and 300 keep prices from 200.0 to 300.0, and
                        // isNotNull drops records with no price.
                        query.isNotNull("price").between("price", value1.toDouble(), value2.toDouble())
                    } else {
                        if (operator == null) {
                            // The cast selects the nullable Double overload of equalTo.
                            query.equalTo("price", value1.toDouble() as Double?)
                        } else if (operator == withinLabel || operator == belowLabel) {
                            query.isNotNull("price").lessThanOrEqualTo("price", value1.toDouble())
                        } else if (operator == aboveLabel) {
                            query.isNotNull("price").greaterThanOrEqualTo("price", value1.toDouble())
                        }
                    }
                }
            }
        }

        return query.endGroup()
    }

    /**
     * Keeps records whose searchKey contains any one of the given strings, ignoring case.
     */
    fun <E: RealmModel> applySearchKeyCondition(query: RealmQuery<E>, conditions: ArrayList<String>?) : RealmQuery<E> {

        if (conditions == null) {
            return query
        }

        query.beginGroup()

        conditions.forEachIndexed { idx, condition ->
            if (idx != 0) {
                query.or()
            }

            query.contains("searchKey", condition, Case.INSENSITIVE)
        }

        return query.endGroup()
    }

    /**
     * Each label maps to a fixed test, ORed with the others selected.
     */
    fun <E: RealmModel> applyOtherCondition(query: RealmQuery<E>, conditions: ArrayList<String>?) : RealmQuery<E> {

        if (conditions == null) {
            return query
        }

        query.beginGroup()

        conditions.forEachIndexed { idx, condition ->
            if (idx != 0) {
                query.or()
            }

            when (condition) {
                // Room info needs roomNum, buildName, cellName and floorNum all non-null and
                // non-empty.
                roomInfoLabel -> query.isNotNull("roomNum").isNotEmpty("roomNum").isNotNull("buildName").isNotEmpty("buildName").isNotNull("cellName").isNotEmpty("cellName").isNotNull("floorNum").isNotEmpty("floorNum")
                ownerPhoneLabel -> {
                    val field = "contacts.phone"
                    // contacts.phone is a link query, so it holds when any contact in the list has
                    // a non-empty phone.
                    query.isNotEmpty("contacts").isNotNull(field).isNotEmpty(field)
                }
                followUpLabel -> query.isNotEmpty("followUpList")
                else -> {}
            }
        }

        return query.endGroup()
    }

    /**
     * Only whether the list is null matters: any non-null list, even an empty one, adds a single
     * test that some unitDetailRsp entry has the key below.
     */
    fun <E: RealmModel> applyBillsCondition(query: RealmQuery<E>, conditions: ArrayList<String>?) : RealmQuery<E> {
        if (conditions == null) {
            return query
        }

        val fieldName = "unitDetailRsp.key"

        return query.equalTo(fieldName, "业主欠贷")
    }

    /**
     * As in applyBillsCondition, a non-null list adds one key test and its contents are not read.
     */
    fun <E: RealmModel> applyDegreeCondition(query: RealmQuery<E>, conditions: ArrayList<String>?) : RealmQuery<E> {
        if (conditions == null) {
            return query
        }

        val fieldName = "unitDetailRsp.key"

        return query.equalTo(fieldName, "学位情况")
    }

    fun <E: RealmModel> applyBuildYearCondition(query: RealmQuery<E>, conditions: ArrayList<String>?) : RealmQuery<E> {
        if (conditions == null) {
            return query
        }

        // If the current year is Y, "5-10" gives bounds Y-5 and Y-10, so the older year is passed
        // first.
        val year = Calendar.getInstance().get(Calendar.YEAR)

        query.beginGroup()

        conditions.forEachIndexed { idx, condition ->
            val result = RangeMatcher.findRangeMatch(condition)
            if (result != null) {
                val value1:String? = result.group(1)
                if (value1 != null) {
                    if (idx != 0) {
                        query.or()
                    }
                    val operator:String? = result.group(3)
                    val value2:String? = result.group(4)

                    if (value2 != null) {
                        // With Y the current year, values 5 and 10 give buildYear from Y-10 to
                        // Y-5, inclusive.
                        query.isNotNull("buildYear").between("buildYear", year - value2.toInt(), year - value1.toInt())
                    } else {
                        if (operator == null) {
                            // One number with no operator means the year exactly that many years
                            // ago.
                            query.equalTo("buildYear", (year - value1.toInt()) as Int?)
                        } else if (operator == withinLabel || operator == belowLabel) {
                            // An age limit becomes a minimum year: within or below 5 means
                            // buildYear of at least Y-5.
                            query.isNotNull("buildYear").greaterThanOrEqualTo("buildYear", (year - value1.toInt()))
                        } else if (operator == aboveLabel) {
                            // Above 5 means buildYear of at most Y-5, and records with no
                            // buildYear also pass; the inner group keeps that or() from joining
                            // the outer entries.
                            query.beginGroup().isNull("buildYear").or().lessThanOrEqualTo("buildYear", (year - value1.toInt())).endGroup()
                        }
                    }
                }
            }
        }

        return query.endGroup()
    }

    /**
     * Keeps records with a featureTags entry whose stringValue contains any given tag; the
     * contains test is case-sensitive by default.
     */
    fun <E: RealmModel> applyFeatureTagCondition(query: RealmQuery<E>, conditions: ArrayList<String>?) : RealmQuery<E> {
        if (conditions == null) {
            return query
        }

        val fieldName = "featureTags.stringValue"

        query.beginGroup()

        conditions.forEachIndexed { idx, condition ->
            if (idx != 0) {
                query.or()
            }

            query.contains(fieldName, condition)
        }
        return query.endGroup()
    }

    /**
     * Same range parsing as the price filters, on the integer section field and with no isNotNull
     * guard; a value that is not a whole number makes toInt throw NumberFormatException.
     */
    fun <E: RealmModel> applySectionCondition(query: RealmQuery<E>, conditions: ArrayList<String>?) : RealmQuery<E> {
        if (conditions == null) {
            return query
        }

        query.beginGroup()

        conditions.forEachIndexed { idx, condition ->
            val result = RangeMatcher.findRangeMatch(condition)
            if (result != null) {
                val value1:String? = result.group(1)
                if (value1 != null) {
                    if (idx != 0) {
                        query.or()
                    }
                    val operator:String? = result.group(3)
                    val value2:String? = result.group(4)

                    if (value2 != null) {
                        query.between("section", value1.toInt(), value2.toInt())
                    } else {
                        if (operator == null) {
                            query.equalTo("section", value1.toInt() as Int?)
                        } else if (operator == withinLabel || operator == belowLabel) {
                            query.lessThanOrEqualTo("section", value1.toInt())
                        } else if (operator == aboveLabel) {
                            query.greaterThanOrEqualTo("section", value1.toInt())
                        }
                    }
                }
            }
        }

        return query.endGroup()
    }

    fun <E: RealmModel> applyTruePhotoCondition(query: RealmQuery<E>, conditions: ArrayList<String>?) : RealmQuery<E> {
        if (conditions == null) {
            return query
        }

        query.beginGroup()

        conditions.forEachIndexed { idx, condition ->
            if (idx != 0) {
                query.or()
            }

            // True photo needs truePhoto and photoNumStat above 0; not true photo needs truePhoto
            // null or at most 0 while photoNumStat is above 0; no photo matches a null or
            // non-positive photoNumStat.
            when (condition) {
                truePhotoLabel -> query.isNotNull("truePhoto").greaterThan("truePhoto", 0).isNotNull("photoNumStat").greaterThan("photoNumStat", 0)
                noTruePhotoLabel -> query.beginGroup().isNull("truePhoto").or().lessThanOrEqualTo("truePhoto", 0).endGroup().isNotNull("photoNumStat").greaterThan("photoNumStat", 0)
                photoNumLabel -> query.isNull("photoNumStat").or().lessThanOrEqualTo("photoNumStat", 0)
            }
        }
        return query.endGroup()
    }

    fun <E : RealmModel> applyPrivateStateCondition(query: RealmQuery<E>, conditions: ArrayList<String>?) : RealmQuery<E> {
        if (conditions == null) {
            return query
        }

        query.beginGroup()

        conditions.forEachIndexed { idx, condition ->
            if (idx != 0) {
                query.or()
            }

            // Both tests also accept a null privateState, so records without a value pass either
            // label; the private label matches 1 and any other label matches values other than 1.
            if (privateStateLabel == condition) {
                query.equalTo("privateState", 1 as Int?).or().isNull("privateState")
            } else {
                query.notEqualTo("privateState", 1 as Int?).or().isNull("privateState")
            }
        }
        return query.endGroup()
    }

    /**
     * 房屋状况
     */
    fun <E : UnitRmInterface> applyUnitValueFilter(query: RealmResults<E>, conditions: ArrayList<String>?) : RealmResults<E> {
        if (conditions == null || conditions.isEmpty()) {
            return query
        }

        val fieldName = "unitDetailRsp.value"
        val filtered = query.where().notEqualTo(fieldName, "未使用").findAll()
                .where()
                .contains(fieldName, "可用").findAll()

        return filtered
    }

    /**
     * Same two-pass narrowing as applyUnitValueFilter, with its own pair of values; the condition
     * strings are not read.
     */
    fun <E : UnitRmInterface> applyUnitStatusFilter(query: RealmResults<E>, conditions: ArrayList<String>?) : RealmResults<E> {
        if (conditions == null || conditions.isEmpty()) {
            return query
        }

        val fieldName = "unitDetailRsp.value"
        val filtered = query.where().notEqualTo(fieldName, "红本在手").findAll()
                .where()
                .contains(fieldName, "欠款").findAll()

        return filtered
    }

    /**
     * 根据筛选条件来过滤
     */
    fun <E : UnitRmInterface> applyConditions(query: RealmQuery<E>, conditions: Map<String, ArrayList<String>>) : RealmQuery<E> {
        // One outer group holds all filters; the sub-filters are added back to back with no or(),
        // so Realm ANDs them and a record must pass every selected category.
        val groupQuery = query.beginGroup()
        var index = 0
        // The map key picks the filter; orientation, decoration, houseCertificate, floor,
        // checkTime, houseType and any unknown key go through applyUnitDetailValueCondition, and
        // usingArea filters on constructionArea.
        conditions.forEach { (key, condition) ->
            index++
            when (key) {
                "rentPrice" -> applyRentPriceCondition(groupQuery, condition)
                "orientation" -> applyUnitDetailValueCondition(groupQuery, condition)
                "buildYear" -> applyBuildYearCondition(groupQuery, condition)
                "degree" -> applyDegreeCondition(groupQuery, condition)
                "decoration" -> applyUnitDetailValueCondition(groupQuery, condition)
                "houseCertificate" -> applyUnitDetailValueCondition(groupQuery, condition)
                "usingArea" -> applyConstructionAreaCondition(groupQuery, condition)
                "featureTags" -> applyFeatureTagCondition(groupQuery, condition)
                "bills" -> applyBillsCondition(groupQuery, condition)
                "floor" -> applyUnitDetailValueCondition(groupQuery, condition)
                "other" -> applyOtherCondition(groupQuery, condition)
                "price" -> applyPriceCondition(groupQuery, condition)
                "checkTime" -> applyUnitDetailValueCondition(groupQuery, condition)
                "privateState" -> applyPrivateStateCondition(groupQuery, condition)
                "houseType" -> applyUnitDetailValueCondition(groupQuery,condition)
                "truePhoto" -> applyTruePhotoCondition(groupQuery, condition)
                "searchKey" -> applySearchKeyCondition(groupQuery, condition)
                "section" -> applySectionCondition(groupQuery, condition)
                else -> applyUnitDetailValueCondition(groupQuery, condition)
            }
        }
        return groupQuery.endGroup()
    }

    /**
     * 建筑面积
     */
    fun <E : RealmModel> applyConstructionAreaCondition(query: RealmQuery<E>, conditions: ArrayList<String>?) : RealmQuery<E> {
        if (conditions == null) {
            return query
        }

        query.beginGroup()

        conditions.forEachIndexed { idx, condition ->
            val result = RangeMatcher.findRangeMatch(condition)
            if (result != null) {
                val value1:String? = result.group(1)
                if (value1 != null) {
                    if (idx != 0) {
                        query.or()
                    }
                    val operator:String? = result.group(3)
                    val value2:String? = result.group(4)

                    if (value2 != null) {
                        query.between("constructionArea", value1.toDouble(), value2.toDouble())
                    } else {
                        if (operator == null) {
                            query.equalTo("constructionArea", value1.toDouble() as Double?)
                        } else if (operator == aboveLabel) {
                            query.greaterThanOrEqualTo("constructionArea", value1.toDouble())
                        } else if (operator == withinLabel || operator == belowLabel) {
                            query.lessThanOrEqualTo("constructionArea", value1.toDouble())
                        }
                    }
                }
            }
        }

        return query.endGroup()
    }

    /**
     * 户型、楼层、朝向、验真、装修
     */
    fun <E : RealmModel> applyUnitDetailValueCondition(query: RealmQuery<E>, conditions: ArrayList<String>?) : RealmQuery<E> {
        if (conditions == null) {
            return query
        }

        val groupQuery = query.beginGroup()
        val fieldName = "unitDetailRsp.value"
        // A record passes when any unitDetailRsp entry's value equals one of the selected labels
        // exactly.
        groupQuery.`in`(fieldName, conditions.toTypedArray())

        return query.endGroup()
    }

    /**
     * 根据排序条件来排序
     */
    fun <E : UnitRmInterface> sortUnits(query: RealmResults<E>, sortKey: String?) : List<E> {

        // A null key falls back to newest modifyTime first; an unknown key returns the results
        // unsorted.
        val key = "${sortKey ?: recentUpdateLabel}"
        val result = when (key) {
            recentUpdateLabel -> query.sort("modifyTime", Sort.DESCENDING)
            createTimeLabel -> query.sort("createTime", Sort.DESCENDING)
            rentAscLabel -> query.sort("rentPrice", Sort.ASCENDING)
            rentDescLabel -> query.sort("rentPrice", Sort.DESCENDING)
            areaAscLabel -> query.sort("constructionArea", Sort.ASCENDING)
            areaDescLabel -> query.sort("constructionArea", Sort.DESCENDING)
            priceAscLabel -> query.sort("price", Sort.ASCENDING)
            priceDescLabel -> query.sort("price", Sort.DESCENDING)
            // Price per area is not a stored field, so these two branches copy the results into a
            // list and sort it in memory; the other branches return sorted RealmResults.
            unitPriceAscLabel -> {
                var list: ArrayList<E> = ArrayList<E>()
                list.addAll(query)
                Collections.sort(list, PricePerAreaComparator(true))
                list
            }
            unitPriceDescLabel -> {
                var list: ArrayList<E> = ArrayList<E>()
                list.addAll(query)
                Collections.sort(list, PricePerAreaComparator(false))
                list
            }
            else -> query
        }

        return result
    }

    /**
     * Conditions are stored as a Base64-serialized map under a key per list kind, so sale, rent
     * and other lists keep separate filters. A missing or empty string gives an empty map, and any
     * exception while reading or deserializing is logged and also gives an empty map. Key order
     * from the LinkedHashMap sets the order in which applyConditions adds filters.
     */
    override fun getConditions(): LinkedHashMap<String, ArrayList<String>> {
        try {
            val conditions = PrefsUtils.getString(context, UnitFilterPresenter.getFilterCacheKey(getUnitType()))
            return if (conditions == null || conditions.isEmpty()) {
                LinkedHashMap<String, ArrayList<String>>()
            } else {
                @Suppress("UNCHECKED_CAST")
                FileUtils.deserializeFromBase64<Any>(conditions) as LinkedHashMap<String, ArrayList<String>>
            }
        } catch (e: Exception) {
            Logger.e("$e")
        }
        return LinkedHashMap()
    }

    /**
     * A null map stores an empty string, which getConditions reads back as an empty map; a failure
     * while serializing is logged and nothing new is stored.
     */
    override fun setConditions(conditions: LinkedHashMap<String, ArrayList<String>>?) {
        try {
            if (conditions == null) {
                PrefsUtils.putString(context, UnitFilterPresenter.getFilterCacheKey(getUnitType()), "")
            } else {
                PrefsUtils.putString(context, UnitFilterPresenter.getFilterCacheKey(getUnitType()), FileUtils.serializeToBase64(conditions))
            }
        } catch (e: Exception) {
            Logger.e("$e")
        }
    }

    /**
     * from 0 reloads the whole match set through fetchUnits; other values slice the cached list.
     * to is clamped to the cache size, so from 20 and to 40 over 25 cached units gives units 20 to
     * 24, and a from past the end gives an empty list.
     */
    override fun searchUnitsFromLocalByCondition(from: Int, to: Int, groupId: String?, conditions: LinkedHashMap<String, ArrayList<String>>?): Observable<List<Unit>> {
        if (from == 0) {
            units.clear()
            // Null conditions become an empty map, so fetchUnits always gets a map.
            val cons = if (conditions == null) LinkedHashMap<String, ArrayList<String>>() else conditions
            // This local shadows the field, which is why the next line writes through this.units.
            val units = fetchUnits(groupId, cons)
            this.units.addAll(units)
        }

        val length = units.size
        return loadUnitRange(from, Math.min(length, to))
    }

    abstract fun fetchUnits(groupId:String?, conditions: LinkedHashMap<String, ArrayList<String>>) : List<UnitRmInterface>

    /**
     * Copies positions from up to to, skipping any past the end of the cache, then maps the slice
     * to Unit beans through UnitListMapper when the Observable is subscribed.
     */
    private fun loadUnitRange(from: Int, to: Int) : Observable<List<Unit>> {
        val subList = ArrayList<UnitRmInterface>()

        for (i in from until to) {
            if (i < units.size) {
                subList.add(units[i])
            }
        }


        return Observable.just(subList)
                .map(UnitListMapper)
    }

    /**
     * Orders units by price divided by constructionArea. A null unit or null price counts as 0.0,
     * a null area as 1.0, and a zero area gives 0.0. Example: price 300 over area 100 gives 3.0,
     * placed before 4.0 when ascending; descending negates the comparison.
     */
    class PricePerAreaComparator(private val ascending: Boolean) : Comparator<UnitRmInterface> {
        override fun compare(lhs: UnitRmInterface?, rhs: UnitRmInterface?): Int {
            return comparePricePerArea(lhs, rhs)
        }

        fun comparePricePerArea(first: UnitRmInterface?, second: UnitRmInterface?): Int {
            val p1 = first?.price ?: 0.0
            var s1 = first?.constructionArea ?: 1.0
            var pa1 = if (s1 == 0.0) 0.0 else p1 / s1

            val p2 = second?.price ?: 0.0
            var s2 = second?.constructionArea ?: 1.0
            var pa2 = if (s2 == 0.0) 0.0 else p2 / s2

            var result = pa1.compareTo(pa2)

            return if (ascending) {
                result
            } else {
                -result
            }
        }
    }

    /**
     * Opens the default Realm on the calling thread, runs DeleteGroupTransaction synchronously and
     * then closes the instance.
     */
    override fun deleteGroupUnit(groupId: String, unitId: String) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction(DeleteGroupTransaction(groupId, unitId))
        realm.close()
    }

    /**
     * The key is the list kind's search key plus label; null or empty text stores an empty string
     * rather than removing the entry.
     */
    override fun saveSearchText(text: String?, label: String) {
        if (text != null && text.isNotEmpty()) {
            PrefsUtils.putString(context, UnitFilterPresenter.getSearchCacheKey(getUnitType()) + label, text)
        } else {
            PrefsUtils.putString(context, UnitFilterPresenter.getSearchCacheKey(getUnitType()) + label, "")
        }
    }

    override fun getSearchText(label: String): String {
        // Uses the same key as saveSearchText, the search cache key followed by label.
        return PrefsUtils.getString(context, UnitFilterPresenter.getSearchCacheKey(getUnitType()) + label)
    }

    /**
     * Returns the model's Observable as is; nothing is cached here.
     */
    override fun modifyGroupUnitShowStatus(groupUnitId: String, showStatus: Int): Observable<Nothing> {
        return showStatusModel.modifyGroupUnitShowStatus(groupUnitId, showStatus)
    }

    override fun saveShowStatus(groupUnitId: String, showStatus: Int) {
        showStatusModel.saveShowStatus(groupUnitId, showStatus)
    }

}
