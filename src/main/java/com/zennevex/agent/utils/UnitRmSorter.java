/*
 * Sorts UnitRm lists in place by one numeric field using Collections.sort, which is stable, so
 * ties keep their earlier order. Each method returns at once on a null or empty list. A null field
 * counts as 0, except a null area inside the unit-price calculation, which counts as 1. Units
 * without data therefore collect at the low end: first when ascending, last when descending. The
 * two time sorts always put the newest first.
 */
package com.zennevex.agent.utils;

import com.zennevex.agent.dao.UnitRm;
import com.orhanobut.logger.Logger;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UnitRmSorter {
    /**
     * The anonymous comparator captures the ascending flag, and descending just swaps which side
     * is tested. For example, prices 3.0, null and 5.0 sort to null, 3.0, 5.0 ascending and to
     * 5.0, 3.0, null descending.
     */
    public static void sortByPrice(List<UnitRm> list, final boolean ascending) {
        if (list == null || list.isEmpty()) {
            return;
        }

        Collections.sort(list, new Comparator<UnitRm>() {
            @Override
            public int compare(UnitRm lhs, UnitRm rhs) {
                double lhsPrice = (lhs.getPrice() == null) ? 0.0 :
                        lhs.getPrice();
                double rhsPrice = (rhs.getPrice() == null) ? 0.0 :
                        rhs.getPrice();

                if (ascending) {
                    if (lhsPrice > rhsPrice) {
                        return 1;
                    } else if (lhsPrice < rhsPrice) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else {
                    if (rhsPrice > lhsPrice) {
                        return 1;
                    } else if (rhsPrice < lhsPrice) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        });
    }

    /**
     * Uses the same ordering rules as sortByPrice, keyed on the rent price field instead.
     */
    public static void sortByRentPrice(List<UnitRm> list, final boolean ascending) {
        if (list == null || list.isEmpty()) {
            return;
        }

        Collections.sort(list, new Comparator<UnitRm>() {
            @Override
            public int compare(UnitRm lhs, UnitRm rhs) {
                double lhsPrice = (lhs.getRentPrice() == null) ? 0.0 :
                        lhs.getRentPrice();
                double rhsPrice = (rhs.getRentPrice() == null) ? 0.0 :
                        rhs.getRentPrice();

                if (ascending) {
                    if (lhsPrice > rhsPrice) {
                        return 1;
                    } else if (lhsPrice < rhsPrice) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else {
                    if (rhsPrice > lhsPrice) {
                        return 1;
                    } else if (rhsPrice < lhsPrice) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        });
    }

    /**
     * Sorts by price per unit of construction area. A null area becomes 1, so the unit price
     * equals the raw price, and a zero area gives a unit price of 0 instead of dividing. Example:
     * price 200 with area 50 gives 4.0, with area null gives 200.0, and with area 0 gives 0.0.
     */
    public static void sortByUnitPrice(List<UnitRm> list, final boolean ascending) {
        if (list == null || list.isEmpty()) {
            return;
        }

        Collections.sort(list, new Comparator<UnitRm>() {
            @Override
            public int compare(UnitRm lhs, UnitRm rhs) {
                double rhsPrice = (rhs.getPrice() == null) ? 0.0 :
                        rhs.getPrice();
                double rhsConstructionArea = (rhs.getConstructionArea() == null) ? 1.0 :
                        rhs.getConstructionArea();
                double rhsUnitPrice = (rhsConstructionArea == 0.0) ? 0.0 :
                        rhsPrice/rhsConstructionArea;

                double lhsPrice = (lhs.getPrice() == null) ? 0.0 :
                        lhs.getPrice();
                double lhsConstructionArea = (lhs.getConstructionArea() == null) ? 1.0 :
                        lhs.getConstructionArea();
                double lhsUnitPrice = (lhsConstructionArea == 0.0) ? 0.0 :
                        lhsPrice/lhsConstructionArea;

                // This runs on every comparison, so a sort of n units writes on the order of n log
                // n log lines.
                Logger.d("lhsUnitPrice:" + lhsUnitPrice + ",rhsUnitPrice:" + rhsUnitPrice);
                if (ascending) {
                    if (lhsUnitPrice > rhsUnitPrice) {
                        return 1;
                    } else if (lhsUnitPrice < rhsUnitPrice) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else {
                    if (rhsUnitPrice > lhsUnitPrice) {
                        return 1;
                    } else if (rhsUnitPrice < lhsUnitPrice) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        });
    }

    /**
     * A missing area counts as 0, so those units sort among the smallest.
     */
    public static void sortByConstructionArea(List<UnitRm> list, final boolean ascending) {
        if (list == null || list.isEmpty()) {
            return;
        }

        Collections.sort(list, new Comparator<UnitRm>() {
            @Override
            public int compare(UnitRm lhs, UnitRm rhs) {
                double lhsConstructionArea = (lhs.getConstructionArea() == null) ? 0.0 :
                        lhs.getConstructionArea();
                double rhsConstructionArea = (rhs.getConstructionArea() == null) ? 0.0 :
                        rhs.getConstructionArea();

                if (ascending) {
                    if (lhsConstructionArea > rhsConstructionArea) {
                        return 1;
                    } else if (lhsConstructionArea < rhsConstructionArea) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else {
                    if (rhsConstructionArea > lhsConstructionArea) {
                        return 1;
                    } else if (rhsConstructionArea < lhsConstructionArea) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        });
    }

    /**
     * There is no ascending flag, and null times count as 0, so undated units sort last.
     */
    public static void sortByModifyTime(List<UnitRm> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        Collections.sort(list, new Comparator<UnitRm>() {
            @Override
            public int compare(UnitRm lhs, UnitRm rhs) {
                long lhsModifyTime = (lhs.getModifyTime() == null) ? 0 :
                        lhs.getModifyTime();
                long rhsModifyTime = (rhs.getModifyTime() == null) ? 0 :
                        rhs.getModifyTime();

                // Comparing rhs against lhs puts the larger time first, for example rhs 2000 and
                // lhs 1000 gives a positive result.
                return (rhsModifyTime > lhsModifyTime) ? 1 : ((rhsModifyTime < lhsModifyTime) ? -1 : 0);
            }
        });
    }

    /**
     * Uses the same newest-first ordering as sortByModifyTime, keyed on creation time; a null time
     * counts as 0 and sorts last.
     */
    public static void sortByCreateTime(List<UnitRm> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        Collections.sort(list, new Comparator<UnitRm>() {
            @Override
            public int compare(UnitRm lhs, UnitRm rhs) {
                long lhsCreateTime = (lhs.getCreateTime() == null) ? 0 :
                        lhs.getCreateTime();
                long rhsCreateTime = (rhs.getCreateTime() == null) ? 0 :
                        rhs.getCreateTime();

                return (rhsCreateTime > lhsCreateTime) ? 1 : ((rhsCreateTime < lhsCreateTime) ? -1 : 0);
            }
        });
    }
}
