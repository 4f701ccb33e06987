/*
 * Filters and orders UnitRm records for three listing types, 0, 1 and 2, using search keywords and
 * filter option lists that loadFilters reads from preferences into static fields per type.
 * loadFilters must run for a type first. After that, matchesSearchKeywords, matchesFilters and
 * sortUnits read the fields for that type, falling back to the type 0 fields for any other number.
 * matchesFilters ANDs a chain of per-key matchers: each returns true when its key has no selected
 * options, and otherwise ORs over the options, parsing the Chinese option labels into bounds or
 * comparing them with the unit's fields and detail items. sortUnits hands the list to a
 * UnitRmSorter method chosen by the first "sort" option.
 */
package com.zennevex.agent.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zennevex.agent.bean.Contact;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.presenter.UnitFilterPresenter;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.UnitDetailReturnItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class UnitFilter {
    /**
     * Option lists selected for type 0, keyed by filter name such as "price" or "sort". Null until
     * loadFilters runs for that type, and an empty map when nothing is stored.
     */
    private static LinkedHashMap<String, ArrayList<String>> primaryFilters;
    /**
     * Same structure as primaryFilters, used for type 1.
     */
    private static LinkedHashMap<String, ArrayList<String>> rentFilters;
    /**
     * Same structure as primaryFilters, used for type 2.
     */
    private static LinkedHashMap<String, ArrayList<String>> secondaryFilters;
    /**
     * Search words for type 0, split on spaces; null means no keyword filtering.
     */
    private static String[] searchKeywords0;
    /**
     * Search words for type 1; null disables keyword filtering.
     */
    private static String[] searchKeywords1;
    /**
     * Search words for type 2; null disables keyword filtering.
     */
    private static String[] searchKeywords2;

    /**
     * Replaces only the keyword and filter fields of the given type, reading two strings stored
     * under the presenter's cache keys with "_persion" appended; a type outside 0 to 2 changes
     * nothing. Any exception is logged, and fields already assigned keep their new values, so a
     * failed deserialization leaves the new keywords beside the previous filter map.
     */
    public static void loadFilters(Context context, int type) {
        try {
            String keywords = PrefsUtils.getString(context, UnitFilterPresenter.getSearchCacheKey(type) + "_persion");
            // A missing or empty string clears the keywords, so every unit passes the keyword
            // check.
            if (keywords == null || keywords.length() <= 0) {
                if (type == 0) {
                    searchKeywords0 = null;
                } else if (type == 1) {
                    searchKeywords1 = null;
                } else if (type == 2) {
                    searchKeywords2 = null;
                }
            } else if (type == 0) {
                // Splits on single spaces: "a b" gives ["a", "b"], while "a  b" also yields an
                // empty element, which every non-empty search key contains.
                searchKeywords0 = keywords.split(" ");
            } else if (type == 1) {
                searchKeywords1 = keywords.split(" ");
            } else if (type == 2) {
                searchKeywords2 = keywords.split(" ");
            }
            String filterData = PrefsUtils.getString(context, UnitFilterPresenter.getFilterCacheKey(type) + "_persion");
            // No stored data gives an empty map, which matchesFilters treats as no filtering and
            // sortUnits as no sort.
            if (TextUtils.isEmpty(filterData)) {
                if (type == 0) {
                    primaryFilters = new LinkedHashMap<>();
                } else if (type == 1) {
                    rentFilters = new LinkedHashMap<>();
                } else if (type == 2) {
                    secondaryFilters = new LinkedHashMap<>();
                }
            } else {
                // The raw cast accepts whatever map was stored, and its values are later read as
                // ArrayList<String>. A stored object that is not a map throws ClassCastException,
                // which is caught and logged below.
                LinkedHashMap filters = (LinkedHashMap) FileUtils.deserializeFromBase64(filterData);
                if (type == 0) {
                    primaryFilters = filters;
                } else if (type == 1) {
                    rentFilters = filters;
                } else if (type == 2) {
                    secondaryFilters = filters;
                }
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Returns true only when every keyword of the type is a substring of the unit's search key, so
     * keywords are ANDed. For example, with keywords ["a", "b"], a key "ab" passes and a key "a"
     * fails at the second word. With no keywords the unit passes; with keywords and an empty key
     * it fails.
     */
    public static boolean matchesSearchKeywords(int type, UnitRm unitRm) {
        String searchKey = unitRm.getSearchKey();
        // Any type other than 1 or 2 uses the type 0 words.
        String[] keywords = searchKeywords0;
        boolean matched = false;
        if (type == 0) {
            keywords = searchKeywords0;
        } else if (type == 1) {
            keywords = searchKeywords1;
        } else if (type == 2) {
            keywords = searchKeywords2;
        }
        if (keywords != null) {
            if (TextUtils.isEmpty(searchKey)) {
                return false;
            }
            int length = keywords.length;
            // Exits at the first keyword not found; an empty array skips the loop and passes.
            for (int index = 0; index < length; index++) {
                matched = searchKey.contains(keywords[index]);
                if (!matched) {
                    return matched;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Returns true only when every filter key that has options for the type is satisfied; a null
     * or empty map lets every unit through.
     */
    public static boolean matchesFilters(int type, UnitRm unitRm) {
        LinkedHashMap<String, ArrayList<String>> filters = primaryFilters;
        if (type == 0) {
            filters = primaryFilters;
        } else if (type == 1) {
            filters = rentFilters;
        } else if (type == 2) {
            filters = secondaryFilters;
        }
        if (filters == null || filters.size() <= 0) {
            return true;
        }
        // The && chain short-circuits, so after the first failing matcher the remaining ones are
        // not run.
        boolean matched = matchesUsingArea(filters, unitRm) && matchesSection(filters, unitRm) && matchesPrivateState(filters, unitRm) && matchesTruePhoto(filters, unitRm) && matchesBuildYear(filters, unitRm) && matchesFeatureTags(filters, unitRm) && matchesOrientation(filters, unitRm) && matchesFloor(filters, unitRm) && matchesOther(filters, unitRm) && matchesHouseType(filters, unitRm) && matchesDecoration(filters, unitRm) && matchesDegree(filters, unitRm) && matchesHouseCertificate(filters, unitRm) && matchesBills(filters, unitRm) && matchesCheckTime(filters, unitRm);
        // type 0 checks the price, type 1 the rent price, type 2 both
        if (type == 0 ? matchesPrice(filters, unitRm) : type == 1 ? matchesRentPrice(filters, unitRm) : type != 2 || matchesPrice(filters, unitRm) && matchesRentPrice(filters, unitRm)) {
            return matched;
        }
        return false;
    }

    /**
     * Sorts the list in place according to the first entry of the type's "sort" list; an unknown
     * entry or no entry leaves the order unchanged. The map is dereferenced without a null check,
     * so loadFilters must have run for the type beforehand.
     */
    public static void sortUnits(int type, List<UnitRm> list) {
        LinkedHashMap<String, ArrayList<String>> filters = primaryFilters;
        if (type == 0) {
            filters = primaryFilters;
        } else if (type == 1) {
            filters = rentFilters;
        } else if (type == 2) {
            filters = secondaryFilters;
        }
        ArrayList<String> sortList = filters.get("sort");
        if (sortList == null || sortList.size() <= 0) {
            return;
        }
        String sortType = sortList.get(0);
        // Each pair of labels shares one UnitRmSorter method and differs only in the boolean flag
        // passed to it.
        if ("最近更新".equals(sortType)) {
            UnitRmSorter.sortByModifyTime(list);
        } else if ("最近放盘".equals(sortType)) {
            UnitRmSorter.sortByCreateTime(list);
        } else if ("租价从低到高".equals(sortType)) {
            UnitRmSorter.sortByRentPrice(list, true);
        } else if ("租价从高到低".equals(sortType)) {
            UnitRmSorter.sortByRentPrice(list, false);
        } else if ("面积从小到大".equals(sortType)) {
            UnitRmSorter.sortByConstructionArea(list, true);
        } else if ("面积从大到小".equals(sortType)) {
            UnitRmSorter.sortByConstructionArea(list, false);
        } else if ("总价从低到高".equals(sortType)) {
            UnitRmSorter.sortByPrice(list, true);
        } else if ("总价从高到低".equals(sortType)) {
            UnitRmSorter.sortByPrice(list, false);
        } else if ("单价从低到高".equals(sortType)) {
            UnitRmSorter.sortByUnitPrice(list, true);
        } else if ("单价从高到低".equals(sortType)) {
            UnitRmSorter.sortByUnitPrice(list, false);
        }
    }

    /**
     * Tests the unit's construction area against the "usingArea" options and passes when any
     * option matches. A unit without an area fails once the filter is set.
     */
    private static boolean matchesUsingArea(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("usingArea");
            if (values == null || values.size() <= 0) {
                return true;
            }
            if (unitRm.getConstructionArea() == null) {
                return false;
            }
            double area = unitRm.getConstructionArea().doubleValue();
            for (String option : values) {
                // The number part is the text before the first "平": "50~70平" gives "50~70", which
                // is matched inclusively, so an area of 70 passes.
                String number = option.substring(0, option.indexOf("平"));
                if (number.contains("~")) {
                    String[] range = number.split("~");
                    double min = Double.parseDouble(range[0]);
                    double max = Double.parseDouble(range[1]);
                    matched = area >= min && area <= max;
                } else {
                    // Without a range, every "平" is removed. A number before "以上" is a lower
                    // bound, a number before "以下" is an upper bound, and anything else is an exact
                    // value. "100平以上" becomes "100以上" and passes areas of 100 or more.
                    String text = option.replaceAll("平", "");
                    int aboveIndex = text.indexOf("以上");
                    if (aboveIndex != -1) {
                        matched = area >= Double.parseDouble(text.substring(0, aboveIndex));
                    } else {
                        int belowIndex = text.indexOf("以下");
                        if (belowIndex != -1) {
                            matched = area <= Double.parseDouble(text.substring(0, belowIndex));
                        } else {
                            matched = area == Double.parseDouble(text);
                        }
                    }
                }
                if (matched) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    /**
     * Passes when the unit's section count equals any chosen "N室" option, where N is parsed from
     * the text before "室".
     */
    private static boolean matchesSection(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("section");
            if (values == null || values.size() <= 0) {
                return true;
            }
            if (unitRm.getSection() == null) {
                return false;
            }
            int section = unitRm.getSection().intValue();
            for (String option : values) {
                int rooms = Integer.parseInt(option.substring(0, option.indexOf("室")));
                // "4室以上" parses to 4 but is compared strictly, so 5 or more matches it, and a
                // section of exactly 4 needs the "4室" option.
                matched = "4室以上".equals(option) ? section > rooms : section == rooms;
                if (matched) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    /**
     * Uses the same parsing as matchesUsingArea with "万" as the marker, applied to getPrice
     * without scaling: an option "100~200万" passes prices from 100 to 200 inclusive.
     */
    private static boolean matchesPrice(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("price");
            if (values == null || values.size() <= 0) {
                return true;
            }
            if (unitRm.getPrice() == null) {
                return false;
            }
            double price = unitRm.getPrice().doubleValue();
            for (String option : values) {
                String number = option.substring(0, option.indexOf("万"));
                if (number.contains("~")) {
                    String[] range = number.split("~");
                    double min = Double.parseDouble(range[0]);
                    double max = Double.parseDouble(range[1]);
                    matched = price >= min && price <= max;
                } else {
                    String text = option.replaceAll("万", "");
                    int aboveIndex = text.indexOf("以上");
                    if (aboveIndex != -1) {
                        matched = price >= Double.parseDouble(text.substring(0, aboveIndex));
                    } else {
                        int belowIndex = text.indexOf("以下");
                        if (belowIndex != -1) {
                            matched = price <= Double.parseDouble(text.substring(0, belowIndex));
                        } else {
                            matched = price == Double.parseDouble(text);
                        }
                    }
                }
                if (matched) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    /**
     * Passes when the rent price fits any "rentPrice" option; the labels come in two forms that
     * are handled separately.
     */
    private static boolean matchesRentPrice(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("rentPrice");
            if (values == null || values.size() <= 0) {
                return true;
            }
            if (unitRm.getRentPrice() == null) {
                return false;
            }
            double rentPrice = unitRm.getRentPrice().doubleValue();
            for (String option : values) {
                // options given in 万 are fixed ranges
                if (option.contains("万")) {
                    // Options containing "万" are recognised only by prefix: "8000" gives 8000 to
                    // 10000 and "1~" gives 10000 to 15000, both inclusive, while "1.5万" gives
                    // 15000 or more.
                    if (option.startsWith("8000")) {
                        matched = rentPrice >= 8000.0d && rentPrice <= 10000.0d;
                    } else if (option.startsWith("1~")) {
                        matched = rentPrice >= 10000.0d && rentPrice <= 15000.0d;
                    } else if (option.startsWith("1.5万")) {
                        matched = rentPrice >= 15000.0d;
                    }
                } else {
                    // "1000以下" is matched strictly, so a rent of exactly 1000 fails it, while the
                    // other "以下" options below are inclusive.
                    if ("1000以下".equals(option)) {
                        matched = rentPrice < 1000.0d;
                    } else {
                        // After removing "元/月", "2000~3000" matches 2000 to 3000 inclusive,
                        // "5000以上" means 5000 or more, and a plain number needs equality.
                        String text = option.replaceAll("元/月", "");
                        if (text.indexOf("~") != -1) {
                            String[] range = text.split("~");
                            double min = Double.parseDouble(range[0]);
                            double max = Double.parseDouble(range[1]);
                            matched = rentPrice >= min && rentPrice <= max;
                        } else {
                            if (text.indexOf("以上") != -1) {
                                matched = rentPrice >= Double.parseDouble(text.replaceAll("以上", ""));
                            } else if (text.indexOf("以下") != -1) {
                                matched = rentPrice <= Double.parseDouble(text.replace("以下", ""));
                            } else {
                                matched = rentPrice == Double.parseDouble(text);
                            }
                        }
                    }
                }
                if (matched) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    private static boolean matchesPrivateState(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("privateState");
            if (values == null || values.size() <= 0) {
                return true;
            }
            // A null private state is counted as 0 below.
            Integer privateState = unitRm.getPrivateState();
            if (privateState == null) {
                privateState = 0;
            }
            Iterator<String> iterator = values.iterator();
            while (iterator.hasNext()) {
                String option = iterator.next();
                // "私密" needs a state of exactly 1 and "公开" any other state, so a state of 2 counts
                // as "公开".
                matched = "私密".equals(option) ? privateState.intValue() == 1 : "公开".equals(option) ? privateState.intValue() != 1 : matched;
                if (matched) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    /**
     * Classifies the unit by its true-photo flag and photo count, treating null as 0 for both, and
     * passes when any chosen class fits.
     */
    private static boolean matchesTruePhoto(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("truePhoto");
            if (values == null || values.size() <= 0) {
                return true;
            }
            Integer truePhoto = unitRm.getTruePhoto();
            Integer photoNumStat = unitRm.getPhotoNumStat();
            if (truePhoto == null) {
                truePhoto = 0;
            }
            if (photoNumStat == null) {
                photoNumStat = 0;
            }
            Iterator<String> iterator = values.iterator();
            while (iterator.hasNext()) {
                String option = iterator.next();
                // "实拍" and "非实拍" both need at least one photo. "无照片" ignores the flag, so
                // truePhoto 1 with zero photos fits only "无照片".
                if ("实拍".equals(option)) {
                    matched = truePhoto.intValue() > 0 && photoNumStat.intValue() > 0;
                } else if ("非实拍".equals(option)) {
                    matched = truePhoto.intValue() <= 0 && photoNumStat.intValue() > 0;
                } else if ("无照片".equals(option)) {
                    matched = photoNumStat.intValue() <= 0;
                }
                if (matched) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    /**
     * Compares the building's age, counted in calendar years, with the "buildYear" options.
     */
    private static boolean matchesBuildYear(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("buildYear");
            if (values == null || values.size() <= 0) {
                return true;
            }
            Integer buildYear = unitRm.getBuildYear();
            if (buildYear != null && buildYear.intValue() != 0) {
                // Age is the current year minus the build year; an age of 7 falls in "5~10年", and
                // "20年以上" needs age >= 20.
                Integer age = Integer.valueOf(Calendar.getInstance().get(Calendar.YEAR) - buildYear.intValue());
                for (String option : values) {
                    // The number part is the text before the first "年". "5~10年" is an inclusive
                    // range, "5年内" is an upper bound of 5, and any other single number, such as
                    // "20年以上", is a lower bound.
                    String number = option.substring(0, option.indexOf("年"));
                    if (number.contains("~")) {
                        String[] range = number.split("~");
                        double min = Double.parseDouble(range[0]);
                        double max = Double.parseDouble(range[1]);
                        matched = age.intValue() >= min && age.intValue() <= max;
                    } else {
                        double years = Double.parseDouble(number);
                        if ("5年内".equals(option)) {
                            matched = age.intValue() <= years;
                        } else {
                            matched = age.intValue() >= years;
                        }
                    }
                    if (matched) {
                        return true;
                    }
                }
                return false;
            }
            // A missing or zero build year passes only when "20年以上" is among the options.
            return values.contains("20年以上");
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    /**
     * Passes when any chosen tag equals one of the unit's tags after
     * UnitSyncConverter.toStringList; matching is by equality, not substring. A unit with no tags
     * fails once the filter is set.
     */
    private static boolean matchesFeatureTags(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("featureTags");
            if (values == null || values.size() <= 0) {
                return true;
            }
            if (unitRm.getFeatureTags() == null || unitRm.getFeatureTags().size() <= 0) {
                return false;
            }
            List<String> unitList = UnitSyncConverter.toStringList(unitRm.getFeatureTags());
            for (String option : values) {
                matched = unitList.contains(option);
                if (matched) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    /**
     * Finds the detail item keyed "楼层" and passes when its value contains the character named by
     * any chosen option: "低楼层" looks for "低", "中楼层" for "中", and "高楼层" for "高".
     */
    private static boolean matchesFloor(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("floor");
            if (values == null || values.size() <= 0) {
                return true;
            }
            if (unitRm.getUnitDetailRsp() == null || unitRm.getUnitDetailRsp().size() <= 0) {
                return false;
            }
            // Detail items come from UnitSyncConverter.toDetailReturnItems; a unit with no details
            // has already failed above.
            Iterator<UnitDetailReturnItem> iterator = UnitSyncConverter.toDetailReturnItems(unitRm.getUnitDetailRsp()).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                UnitDetailReturnItem item = iterator.next();
                if ("楼层".equals(item.getKey())) {
                    Iterator<String> optionIterator = values.iterator();
                    while (optionIterator.hasNext()) {
                        String option = optionIterator.next();
                        String value = item.getValue();
                        if ("低楼层".equals(option)) {
                            matched = value.contains("低");
                        } else if ("中楼层".equals(option)) {
                            matched = value.contains("中");
                        } else if ("高楼层".equals(option)) {
                            matched = value.contains("高");
                        }
                        if (matched) {
                            break;
                        }
                    }
                    // Returns on the first "楼层" item, so later items with the same key are never
                    // examined.
                    return matched;
                }
            }
            // the unit has no floor entry
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    /**
     * Works like matchesFloor but on the "朝向" item and with exact equality, so an option must
     * equal the stored value character for character.
     */
    private static boolean matchesOrientation(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("orientation");
            if (values == null || values.size() <= 0) {
                return true;
            }
            if (unitRm.getUnitDetailRsp() == null || unitRm.getUnitDetailRsp().size() <= 0) {
                return false;
            }
            Iterator<UnitDetailReturnItem> iterator = UnitSyncConverter.toDetailReturnItems(unitRm.getUnitDetailRsp()).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                UnitDetailReturnItem item = iterator.next();
                if ("朝向".equals(item.getKey())) {
                    Iterator<String> optionIterator = values.iterator();
                    while (optionIterator.hasNext()) {
                        matched = optionIterator.next().equals(item.getValue());
                        if (matched) {
                            break;
                        }
                    }
                    return matched;
                }
            }
            // the unit has no orientation entry
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    /**
     * Builds three yes/no facts about the unit and passes when a chosen option's fact holds:
     * "有门牌", "有业主电话" or "有跟进". Unlike the other matchers, an exception here lets the unit through.
     */
    private static boolean matchesOther(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean hasOwnerPhone;
        boolean matched;
        try {
            ArrayList<String> values = filters.get("other");
            if (values == null || values.size() <= 0) {
                return true;
            }
            // A unit counts as having a room number when any of room number, building name, cell
            // name or floor number is non-empty.
            boolean hasRoomNumber = (TextUtils.isEmpty(unitRm.getRoomNum()) && TextUtils.isEmpty(unitRm.getBuildName()) && TextUtils.isEmpty(unitRm.getCellName()) && TextUtils.isEmpty(unitRm.getFloorNum())) ? false : true;
            if (unitRm.getContacts() == null || unitRm.getContacts().size() <= 0) {
                hasOwnerPhone = false;
            } else {
                Iterator<Contact> iterator = UnitSyncConverter.toContactBeans(unitRm.getContacts()).iterator();
                hasOwnerPhone = false;
                while (iterator.hasNext()) {
                    // Stops at the first converted contact with a non-empty phone.
                    hasOwnerPhone = !TextUtils.isEmpty(iterator.next().getPhone());
                    if (hasOwnerPhone) {
                        break;
                    }
                }
            }
            boolean hasFollowUp = unitRm.getFollowUpList() != null && unitRm.getFollowUpList().size() > 0;
            if (hasRoomNumber && values.contains("有门牌")) {
                return true;
            }
            // Execution falls through to true only when the unit has a phone and "有业主电话" is
            // chosen; otherwise only the follow-up case can still pass. For example, options
            // ["有门牌", "有跟进"] on a unit with no address fields but one follow-up return true in the
            // inner branch.
            if (!hasOwnerPhone || !values.contains("有业主电话")) {
                if (hasFollowUp) {
                    if (values.contains("有跟进")) {
                        matched = true;
                        return matched;
                    }
                }
                matched = false;
                return matched;
            }
            matched = true;
            return matched;
        } catch (Exception e) {
            Logger.e(e.toString());
            return true;
        }
    }

    /**
     * Passes when the first "房屋类型" detail value contains any chosen option as a substring; a unit
     * with no details, or no such item, fails.
     */
    public static boolean matchesHouseType(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("houseType");
            if (values == null || values.size() <= 0) {
                return true;
            }
            if (unitRm.getUnitDetailRsp() == null || unitRm.getUnitDetailRsp().size() <= 0) {
                return false;
            }
            Iterator<UnitDetailReturnItem> iterator = UnitSyncConverter.toDetailReturnItems(unitRm.getUnitDetailRsp()).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                UnitDetailReturnItem item = iterator.next();
                if ("房屋类型".equals(item.getKey())) {
                    Iterator<String> optionIterator = values.iterator();
                    while (optionIterator.hasNext()) {
                        matched = item.getValue().contains(optionIterator.next());
                        if (matched) {
                            break;
                        }
                    }
                    return matched;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    /**
     * Applies the same substring test as matchesHouseType to the "装修情况" item.
     */
    public static boolean matchesDecoration(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("decoration");
            if (values == null || values.size() <= 0) {
                return true;
            }
            if (unitRm.getUnitDetailRsp() == null || unitRm.getUnitDetailRsp().size() <= 0) {
                return false;
            }
            Iterator<UnitDetailReturnItem> iterator = UnitSyncConverter.toDetailReturnItems(unitRm.getUnitDetailRsp()).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                UnitDetailReturnItem item = iterator.next();
                if ("装修情况".equals(item.getKey())) {
                    Iterator<String> optionIterator = values.iterator();
                    while (optionIterator.hasNext()) {
                        matched = item.getValue().contains(optionIterator.next());
                        if (matched) {
                            break;
                        }
                    }
                    return matched;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    /**
     * On the "学位情况" item, the option "未使用" needs an equal value, while every other option passes
     * for any value except "未使用", so the other options' own text is never compared.
     */
    public static boolean matchesDegree(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("degree");
            if (values == null || values.size() <= 0) {
                return true;
            }
            if (unitRm.getUnitDetailRsp() == null || unitRm.getUnitDetailRsp().size() <= 0) {
                return false;
            }
            Iterator<UnitDetailReturnItem> iterator = UnitSyncConverter.toDetailReturnItems(unitRm.getUnitDetailRsp()).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                UnitDetailReturnItem item = iterator.next();
                if ("学位情况".equals(item.getKey())) {
                    Iterator<String> optionIterator = values.iterator();
                    while (optionIterator.hasNext()) {
                        String option = optionIterator.next();
                        String value = item.getValue();
                        // For example, a stored value other than "未使用" passes any option except
                        // "未使用", and the value "未使用" passes only that option.
                        matched = "未使用".equals(option) ? option.equals(value) : !"未使用".equals(value);
                        if (matched) {
                            break;
                        }
                    }
                    return matched;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    /**
     * Needs the first "房产证" item's value to equal a chosen option exactly; a null value throws,
     * and the exception is logged by the catch.
     */
    public static boolean matchesHouseCertificate(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("houseCertificate");
            if (values == null || values.size() <= 0) {
                return true;
            }
            if (unitRm.getUnitDetailRsp() == null || unitRm.getUnitDetailRsp().size() <= 0) {
                return false;
            }
            Iterator<UnitDetailReturnItem> iterator = UnitSyncConverter.toDetailReturnItems(unitRm.getUnitDetailRsp()).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                UnitDetailReturnItem item = iterator.next();
                if ("房产证".equals(item.getKey())) {
                    Iterator<String> optionIterator = values.iterator();
                    while (optionIterator.hasNext()) {
                        matched = item.getValue().equals(optionIterator.next());
                        if (matched) {
                            break;
                        }
                    }
                    return matched;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    /**
     * Applies the same rule as matchesDegree to the "业主欠贷" item, with "红本在手" as the label compared
     * by equality and every other option passing any value except that one.
     */
    public static boolean matchesBills(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("bills");
            if (values == null || values.size() <= 0) {
                return true;
            }
            if (unitRm.getUnitDetailRsp() == null || unitRm.getUnitDetailRsp().size() <= 0) {
                return false;
            }
            Iterator<UnitDetailReturnItem> iterator = UnitSyncConverter.toDetailReturnItems(unitRm.getUnitDetailRsp()).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                UnitDetailReturnItem item = iterator.next();
                if ("业主欠贷".equals(item.getKey())) {
                    Iterator<String> optionIterator = values.iterator();
                    while (optionIterator.hasNext()) {
                        String option = optionIterator.next();
                        String value = item.getValue();
                        matched = "红本在手".equals(option) ? option.equals(value) : !"红本在手".equals(value);
                        if (matched) {
                            break;
                        }
                    }
                    return matched;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }

    /**
     * Unlike the other detail matchers, picks the first item whose key merely contains "看房", then
     * passes when its value contains any chosen option.
     */
    public static boolean matchesCheckTime(LinkedHashMap<String, ArrayList<String>> filters, UnitRm unitRm) {
        boolean matched = true;
        try {
            ArrayList<String> values = filters.get("checkTime");
            if (values == null || values.size() <= 0) {
                return true;
            }
            if (unitRm.getUnitDetailRsp() == null || unitRm.getUnitDetailRsp().size() <= 0) {
                return false;
            }
            Iterator<UnitDetailReturnItem> iterator = UnitSyncConverter.toDetailReturnItems(unitRm.getUnitDetailRsp()).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                UnitDetailReturnItem item = iterator.next();
                if (item.getKey().contains("看房")) {
                    Iterator<String> optionIterator = values.iterator();
                    while (optionIterator.hasNext()) {
                        matched = item.getValue().contains(optionIterator.next());
                        if (matched) {
                            break;
                        }
                    }
                    return matched;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e(e.toString());
            return matched;
        }
    }
}
