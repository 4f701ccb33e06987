/*
 * MVP contract for a group's unit list. The presenter handles unit clicks, deletion, keyword
 * search and filter conditions. The view shows lists of group items and unit details. The model
 * stores conditions and search text, changes a group unit's show status both remotely and locally,
 * and searches local units by offset, limit, group id and conditions. Conditions are
 * insertion-ordered maps from a key to a list of values, so their iteration order is the order in
 * which they were added.
 */
package com.zennevex.agent.ui.module.group.unitstatelist;

import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.ui.base.mvp.Mvp;
import com.zennevex.agent.ui.module.group.houseitem.GroupBaseItem;

import io.swagger.client.model.Nothing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;

public interface UnitStateContract extends Mvp {

    interface UnitStatePresenter extends Presenter {

        void onUnitClick(Unit unit, int unitState, int position);

        void deleteUnit(String unitId);

        void saveKeyword(String keyword, String label);

        void setConditions(LinkedHashMap<String, ArrayList<String>> conditions);

        void loadUnitsByKeyword(boolean refresh, String keyword);

        void loadUnits(boolean refresh, LinkedHashMap<String, ArrayList<String>> conditions);

        int getListKind();

        String getKeyword();

        LinkedHashMap<String, ArrayList<String>> getFilterConditions();

        String getScreeningJson();

    }

    interface UnitStateView extends View2 {

        void showUnitList(boolean isRefresh, List<? extends GroupBaseItem> list);

        void showUnitDetail(Unit unit, int itemPosition);

        String getGroupId();

        int getPosition();

    }

    interface UnitStateModel extends Model {
        int getListKind();

        void deleteGroupUnit(String groupId, String unitId);

        void setConditions(LinkedHashMap<String, ArrayList<String>> conditions);

        Observable<Nothing> modifyGroupUnitShowStatus(String groupUnitId, int showStatus);

        void saveShowStatus(String groupUnitId, int showStatus);

        LinkedHashMap<String, ArrayList<String>> getConditions();

        Observable<List<Unit>> searchUnitsFromLocalByCondition(int offset, int limit, String groupId, LinkedHashMap<String, ArrayList<String>> conditions);

        /**
         * Convenience overload that passes null conditions, so the four-argument version must
         * handle a null map whenever this overload is used.
         */
        default Observable<List<Unit>> searchUnitsFromLocalByCondition(int offset, int limit, String groupId) {
            return searchUnitsFromLocalByCondition(offset, limit, groupId, null);
        }

        String getSearchText(String label);

        String getScreeningJson();

        void saveSearchText(String text, String label);

        /**
         * Static helper for callers that pass a bitmask of omitted arguments. It resolves the
         * default for conditions and then calls the four-argument interface method on self, so
         * implementations override only that method.
         */
        final class DefaultImpls {
            public static Observable searchUnitsFromLocalByCondition(UnitStateModel self, int offset, int limit, String groupId, LinkedHashMap conditions, int mask, Object superCall) {
                // A non-null superCall is rejected with an exception before the mask is examined.
                if (superCall != null)
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchUnitsFromLocalByCondition");
                // Only bit 8 of the mask is checked. When it is set, conditions becomes null
                // whatever was passed: mask = 8 nulls it, mask = 0 keeps it.
                if ((mask & 8) != 0) {
                    conditions = null;
                }
                return self.searchUnitsFromLocalByCondition(offset, limit, groupId, conditions);
            }
        }
    }
}
