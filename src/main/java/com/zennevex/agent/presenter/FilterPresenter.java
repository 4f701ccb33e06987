/*
 * Loads filter items through UnitFilterModel and shows them in one of two layouts chosen by
 * sortType. With sortType 0, categories are ordered by their unit counts and each becomes a header
 * with its own item list sorted by unit number; with any other value, all items are flattened,
 * given pinyin sort keys and ordered alphabetically. The view is switched between loading, content
 * and empty states around each load, and setView must be called before loadFilterItems.
 */
package com.zennevex.agent.presenter;

import com.zennevex.agent.bean.FilterItemBean;
import com.zennevex.agent.model.UnitFilterModel;
import com.zennevex.agent.utils.PinyinConverter;
import com.zennevex.agent.callback2.FilterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FilterPresenter {

    private UnitFilterModel model;
    private FilterView view;
    /**
     * 0 selects the grouped category layout; any other value selects the flat alphabetical list.
     */
    private int sortType;

    public FilterPresenter() {
        this.model = new UnitFilterModel();
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setCategory(int category) {
        this.model.setUnitType(category);
    }

    public void setKeyword(String keyword) {
        // The keyword is passed to the model as its group id.
        this.model.setGroupId(keyword);
    }

    public void setView(FilterView view) {
        this.view = view;
    }


    public void loadFilterItems() {
        // The model is created in the constructor, so in practice only a missing view triggers
        // this exception.
        if (null == this.view || null == this.model) {
            throw new NullPointerException("'setView'`s params should not be null");
        }
        this.showLoading();
        this.loadFromModel();
    }

    private void loadFromModel() {
        this.model.loadFilterItems(new FilterResultHandler());
    }

    private void sortAndShow(List<FilterItemBean> list) {
        LetterComparator cmp = new LetterComparator();
        ArrayList<FilterItemBean> items = new ArrayList<>();
        for (FilterItemBean item: list) {
            // Only entries with itemType 0 are kept; headers (itemType 1) and entries of any other
            // type are dropped from the alphabetical list.
            if (item.itemType != 0)
                continue;

            StringBuilder spell = new StringBuilder();
            for (char c: item.name.toCharArray()) {
                // Each character is converted separately and the syllables joined, so a
                // two-character name yields two padded blocks of six characters.
                String pinyin = PinyinConverter.toPinyin(String.valueOf(c));
                // pad each syllable to a width of six characters
                int padding = 6 - pinyin.length();
                // Padding keeps each syllable in fixed columns: comparing a key starting "LI####"
                // with one starting "LIANG#" puts '#' against 'A' at the third position, and '#'
                // sorts before every letter, so names whose first syllable is li come before those
                // whose first syllable is liang.
                if (padding > 0) {
                    for (int i = 0; i < padding; i++) {
                        pinyin += "#";
                    }
                }
                spell.append(pinyin);
            }
            String finalSpell = spell.toString();
            String sortString = finalSpell.substring(0, 1).toUpperCase();
            // The key is the full uppercased spelling when it starts with a Latin letter; names
            // starting with anything else get the single "#" key and go to the end.
            if (sortString.matches("[A-Z]")) {
                item.sortLetters = finalSpell.toUpperCase();
            } else {
                item.sortLetters = "#";
            }

            items.add(item);
        }

        Collections.sort(items, cmp);
        this.view.showFilters(items);
        this.showContent();
    }

    private void showLoading() {
        this.view.hideEmpty();
        this.view.hideContent();
        this.view.showLoading();
    }

    private void showContent() {
        this.view.hideEmpty();
        this.view.hideLoading();
        this.view.showContent();
    }

    private void showEmpty() {
        this.view.showEmpty();
        this.view.hideLoading();
        this.view.hideContent();
    }


    public void release() {
        
    }

    /**
     * Orders items by unitNum descending, e.g. 12 before 5.
     */
    private class UnitNumComparator implements java.util.Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareUnitNum((FilterItemBean) lhs, (FilterItemBean) rhs);
        }

        public int compareUnitNum(FilterItemBean lhs, FilterItemBean rhs) {
            return rhs.unitNum - lhs.unitNum;
        }
    }

    private class LetterComparator implements java.util.Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareLetters((FilterItemBean) lhs, (FilterItemBean) rhs);
        }

        public int compareLetters(FilterItemBean lhs, FilterItemBean rhs) {
            // "#" keys sort after every letter key and tie with each other; two letter keys
            // compare as plain strings.
            if (rhs.sortLetters.equals("#")) {
                return lhs.sortLetters.equals("#") ? 0 : -1;
            } else if(lhs.sortLetters.equals("#")) {
                return 1;
            } else {
                return lhs.sortLetters.compareTo(rhs.sortLetters);
            }
        }
    }

    private final class FilterResultHandler implements FilterCallback {
        @Override
        public void onLoaded(HashMap<String, ArrayList<FilterItemBean>> result, LinkedHashMap<String, Integer> unitCategories) {
            // A null or empty result map shows the empty state in both layouts.
            if (null != result && result.size() > 0) {
                if (FilterPresenter.this.sortType == 0) {
                    ArrayList<FilterItemBean> items = new ArrayList<>();
                    ArrayList<ArrayList<FilterItemBean>> children = new ArrayList<ArrayList<FilterItemBean>>();
                    UnitNumComparator cmp = new UnitNumComparator();
                    List<Map.Entry<String, Integer> > list = new ArrayList<>(unitCategories.entrySet());
                    // Categories are ordered by unit count, largest first, with a null count taken
                    // as 0.
                    Collections.sort(list, new Comparator<Map.Entry<String, Integer>>(){
                        @Override
                        public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                            int count1 = null == o1.getValue() ? 0 : o1.getValue();
                            int count2 = null == o2.getValue() ? 0: o2.getValue();
                            return count2 - count1;
                        }
                    });

                    // Copying into a LinkedHashMap keeps that sorted order for the loop below.
                    LinkedHashMap<String, Integer> sortedMap = new LinkedHashMap<>();
                    for (Map.Entry<String, Integer> entry : list) {
                        sortedMap.put(entry.getKey(), entry.getValue());
                    }

                    for (Map.Entry<String, Integer> category : sortedMap.entrySet()) {
                        Integer unitNum = category.getValue();
                        String categoryName = category.getKey();
                        FilterItemBean header = new FilterItemBean();
                        header.name = categoryName;
                        header.itemType = 1;
                        header.unitNum = (null == unitNum) ? 0 : unitNum;
                        header.isTitle = true;
                        items.add(header);

                        // A category missing from result still gets a header in items but adds no
                        // child list, so children can hold fewer lists than items has headers.
                        ArrayList<FilterItemBean> categoryItems = result.get(categoryName);
                        if (null != categoryItems) {
                            Collections.sort(categoryItems, cmp);
                            // The category's list from the model is sorted and gains the header in
                            // place, e.g. items with units 3, 9, 5 become header, 9, 5, 3.
                            categoryItems.add(0, header);
                            children.add(categoryItems);
                        }

                    }
                    FilterPresenter.this.view.showFiltersWithChildren(items, children);
                    FilterPresenter.this.showContent();
                } else {
                    List<FilterItemBean> items = new ArrayList<FilterItemBean>();
                    Iterator it = result.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, List<FilterItemBean>> entry = (Map.Entry<String, List<FilterItemBean>>) it.next();
                        // All categories' items are merged in map iteration order; sortAndShow
                        // then sets their final order.
                        items.addAll(entry.getValue());
                    }
                    FilterPresenter.this.sortAndShow(items);
                }
            } else {
                FilterPresenter.this.showEmpty();
            }
        }

        @Override
        public void onFailure() {
            FilterPresenter.this.showEmpty();
        }
    }


    public interface FilterCallback {
        void onLoaded(HashMap<String, ArrayList<FilterItemBean>> result, LinkedHashMap<String, Integer> unitCategories);
        void onFailure();
    }
}
