/*
 * Converts house-unit data between three shapes: sync models received from the server, Realm
 * records stored on the device, and the app's Unit beans shown in screens. Incoming sync data
 * flows through toRealmList and fillRecordFromSync into records, and mergeWithStored can then
 * overlay them onto records already stored. Records become beans through fillUnitFromRecord, and
 * beans go back to records through fillRecordFromUnit. Times are held as epoch milliseconds in
 * records and as epoch seconds in beans, so every crossing divides or multiplies by 1000.
 * Community lookups and writes open the default Realm themselves, while mergeWithStored works on
 * the Realm the caller passes in.
 */
package com.zennevex.agent.utils;

import android.text.TextUtils;

import com.zennevex.agent.bean.EditjsonExtInfoBean;
import com.zennevex.agent.bean.FavoriteUnit;
import com.zennevex.agent.bean.HouseStruct;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitCommon;
import com.zennevex.agent.bean.UnitCommonForVisitor;
import com.zennevex.agent.bean.UnitLocateCommu;
import com.zennevex.agent.bean.UnitOwned;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.unit.UnitRmInterface;
import com.zennevex.agent.dao.AreaInfoRm;
import com.zennevex.agent.dao.CommunitiesRm;
import com.zennevex.agent.dao.ContactsRm;
import com.zennevex.agent.dao.EditjsonExtInfoRm;
import com.zennevex.agent.dao.FollowUpRecordNewRm;
import com.zennevex.agent.dao.FollowUpRecordRm;
import com.zennevex.agent.dao.PhotoExifRm;
import com.zennevex.agent.dao.PhotoGPSRm;
import com.zennevex.agent.dao.PhotoIfdRm;
import com.zennevex.agent.dao.PhotoRm;
import com.zennevex.agent.dao.PhotoTiffRm;
import com.zennevex.agent.dao.SortedTagsRm;
import com.zennevex.agent.dao.StringRm;
import com.zennevex.agent.dao.SubareaConfigRm;
import com.zennevex.agent.dao.UnitDetailChooseItemRm;
import com.zennevex.agent.dao.UnitDetailReturnItemRm;
import com.zennevex.agent.dao.UnitGroupRm;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.dao.UnitShareInfoRm;

import io.realm.Realm;
import io.swagger.client.model.AreaInfo;
import io.swagger.client.model.Contact;
import io.swagger.client.model.EditjsonExtInfo;
import io.swagger.client.model.FollowUpInfo;
import io.swagger.client.model.FollowUpRecord;
import io.swagger.client.model.FollowUpRecordInfo;
import io.swagger.client.model.FollowUpRecordNew;
import io.swagger.client.model.PhotoExifInfo;
import io.swagger.client.model.PhotoGPS;
import io.swagger.client.model.PhotoIfd;
import io.swagger.client.model.PhotoTiff;
import io.swagger.client.model.SortedTags;
import io.swagger.client.model.SubareaConfig;
import io.swagger.client.model.UnitCommunityForSync;
import io.swagger.client.model.UnitDetailChooseItem;
import io.swagger.client.model.UnitDetailReturnItem;
import io.swagger.client.model.UnitForSync;
import io.swagger.client.model.UnitPhoto;
import io.swagger.client.model.UnitShareInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * All members are static and the class keeps no state; each call builds new objects from its
 * arguments or, for community data, from the default Realm.
 */
public class UnitSyncConverter {

    /**
     * @deprecated 使用带泛型的方法 {@link #toRealmList(Class, List)}
     */
    @Deprecated
    public static List<UnitRm> toUnitRmList(List<UnitForSync> forSyncs) {
        // Kept only as a typed shortcut; it produces exactly what toRealmList returns when given
        // UnitRm.class.
        return toRealmList(UnitRm.class, forSyncs);
    }

    //TODO 这个什么情况下是false的?
    private static <T> boolean isFieldIncluded(T value, List<String> fields, String fieldName) {
        // Returns true when the field list is null or empty, so a sync entry that names no fields
        // replaces every field of the stored record. For example, fields ["price"] returns true
        // for "price" and false for "state". The check is an exact, case-sensitive string match
        // against the record's property names.
        return fields == null || fields.isEmpty() || fields.contains(fieldName);
    }

    /**
     * Builds one new record of type cls for each sync entry and fills it field by field. Entries
     * with a null or empty id are dropped, so the result can be shorter than the input. A null
     * input list is not accepted, because the for-each loop dereferences it.
     */
    public static <U extends UnitRmInterface> List<U> toRealmList(Class<U> cls, List<UnitForSync> forSyncs) {
        List<U> unitRmList = new ArrayList<>();

        try {
            for (UnitForSync forSync : forSyncs) {
                // An id is required because mergeWithStored later finds the stored copy by "_id";
                // a record without one could not be matched.
                if (!TextUtils.isEmpty(forSync.getId())) {
                    // Reflection needs an accessible no-argument constructor on cls. If
                    // construction fails, the exception is printed and the loop stops, so the
                    // method returns only the records built before the failure, which is an empty
                    // list if the first one fails.
                    U unitRm = cls.newInstance();
                    unitRm = fillRecordFromSync(unitRm, forSync);
                    unitRmList.add(unitRm);
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return unitRmList;
    }

    /**
     * Copies a sync entry onto an existing record and returns that same record. Nested lists are
     * rebuilt as new Realm lists rather than shared. DateTime values become epoch milliseconds,
     * and a missing date becomes null. Some fields are written only when present, so a value
     * already on the record survives when the sync entry leaves it out.
     */
    private static <U extends UnitRmInterface> U fillRecordFromSync(U unitRm, UnitForSync forSync) {
        unitRm.set_id(forSync.getId());
        unitRm.setAgentId(forSync.getAgentId());

        //redundance
        unitRm.setDelState(forSync.getDelState());
        unitRm.setVisibleState(forSync.getVisibleState());

        unitRm.setPrivateState(forSync.getPrivateState());

        //follow
        unitRm.setContacts(toContactRealmList(forSync.getContacts()));
        unitRm.setFollowUpRecordNum(forSync.getFollowUpRecordNum());
        // toEpochMillis maps a missing DateTime to null rather than 0, so readers can tell "never"
        // apart from the epoch.
        unitRm.setFollowUpRecordLastupdateTime(toEpochMillis(forSync.getFollowUpRecordLastupdateTime()));
        unitRm.setFollowUpRecordList(toFollowUpRecordRealmList(forSync.getFollowUpRecordList()));

        unitRm.setCommunityId(forSync.getCommunityId());

        unitRm.setMaxFloor(forSync.getMaxFloor());
        unitRm.setLastDealDate(toEpochMillis(forSync.getLastDealDate()));

        unitRm.setPropertyType(forSync.getPropertyType());

        unitRm.setConstructionArea(forSync.getConstructionArea());
        unitRm.setGivenArea(forSync.getGivenArea());
        unitRm.setUsingArea(forSync.getUsingArea());

        unitRm.setSection(forSync.getSection());
        unitRm.setHall(forSync.getHall());
        unitRm.setToilet(forSync.getToilet());

        unitRm.setForsaleOrrent(forSync.getForsaleOrrent());

        unitRm.setLocateType(forSync.getLocateType());

        unitRm.setBuildName(forSync.getBuildName());
        unitRm.setCellName(forSync.getCellName());
        unitRm.setFloorNum(forSync.getFloorNum());
        unitRm.setRoomNum(forSync.getRoomNum());

        unitRm.setLocateSrc(forSync.getLocateSrc());

        unitRm.setLastAgentId(forSync.getLastAgentId());
        unitRm.setLastUploadTime(toEpochMillis(forSync.getLastUploadTime()));

        // Tags, fields and groups are plain string lists, so each string is wrapped in a StringRm
        // because a RealmList here holds Realm objects.
        unitRm.setFeatureTags(toStringRealmList(forSync.getFeatureTags()));
        unitRm.setPrice(forSync.getPrice());
        unitRm.setRentPrice(forSync.getRentPrice());
        unitRm.setCoverPicId(forSync.getCoverPicId());
        unitRm.setCurLayout(forSync.getCurLayout());
        unitRm.setMakeTopTime(toEpochMillis(forSync.getMakeTopTime()));
        unitRm.setTruePhoto(forSync.getTruePhoto());
        //要把photo去重？
        unitRm.setPhotos(toPhotoRealmList(forSync.getPhotos()));

        unitRm.setCreateTime(toEpochMillis(forSync.getCreateTime()));
        unitRm.setModifyTime(toEpochMillis(forSync.getModifyTime()));
        unitRm.setStateModifyTime(toEpochMillis(forSync.getStateModifyTime()));

        unitRm.setDealPrice(forSync.getDealPrice());

        unitRm.setState(forSync.getState());

        unitRm.setUnitType(forSync.getUnitType());

        unitRm.setPhotoNumStat(forSync.getPhotoNumStat());
        unitRm.setPhotoTagRateStat(forSync.getPhotoTagRateStat());
        unitRm.setPhotoAvgSizeStat(forSync.getPhotoAvgSizeStat());
        unitRm.setFieldFillRateStat(forSync.getFieldFillRateStat());

        unitRm.setEditjson(forSync.getEditjson());

        unitRm.setUnitDetailReq(toDetailChooseItemRealmList(forSync.getUnitDetailReq()));
        unitRm.setUnitDetailRsp(toDetailReturnItemRealmList(forSync.getUnitDetailRsp()));

        unitRm.setEditjsonExtInfo(toEditjsonExtInfoRealmList(forSync.getEditjsonExtInfo()));
        unitRm.setFields(toStringRealmList(forSync.getFields()));

        unitRm.setSearchKey(forSync.getSearchKey());
        unitRm.setBuildYear(forSync.getBuildYear());

        unitRm.setGroupId(forSync.getGroupId());
        unitRm.setSyncStatus(forSync.getSyncStatus());
        unitRm.setSyncUnitId(forSync.getSyncUnitId());
        unitRm.setGroups(toStringRealmList(forSync.getGroups()));
        unitRm.setAgentName(forSync.getAgentName());

        //同步功能
        UnitShareInfo shareInfo = forSync.getShareInfo();
        // Share info is only set when present. On a freshly created record it stays unset, and on
        // a reused record an older value is kept.
        if (shareInfo != null) {
            unitRm.setShareInfo(toShareInfoRm(shareInfo));
        }
        // syncTime, markStarTime, syncContactStatus and favoriteStatus follow the same rule: a
        // null in the sync entry leaves the record's existing value untouched instead of clearing
        // it.
        if (forSync.getSyncTime() != null) {
            unitRm.setSyncTime(forSync.getSyncTime().toDate().getTime());
        }
        unitRm.setFollowUpList(toFollowUpRecordNewRealmList(forSync.getFollowUpList()));
        if (forSync.getMarkStarTime() != null)
            unitRm.setMarkStarTime(forSync.getMarkStarTime().toDate().getTime());

        if (forSync.getSyncContactStatus() != null)
            unitRm.setSyncContactStatus(forSync.getSyncContactStatus());

        //捡漏功能
        Integer pickStatus = forSync.getPickStatus();
        // A missing pick status is stored as 0, unlike favoriteStatus just below, which keeps the
        // old value when missing.
        unitRm.setPickStatus(pickStatus == null ? 0 : pickStatus);
        if (forSync.getFavoriteStatus() != null)
            unitRm.setFavoriteStatus(forSync.getFavoriteStatus());
        unitRm.setShowStatus(forSync.getShowStatus());
        return unitRm;
    }

    /**
     * Builds a plain Unit bean. The community part is filled by a lookup in the default Realm, so
     * this opens and closes that Realm on each call.
     */
    public static Unit toUnit(UnitRmInterface unitRm) {
        Unit unit = new Unit();
        fillUnitFromRecord(unit, unitRm);
        return unit;
    }

    /**
     * Same conversion as toUnit, but the result is a FavoriteUnit; fillUnitFromRecord is generic
     * so both subtypes share one mapping.
     */
    public static FavoriteUnit toFavoriteUnit(UnitRmInterface unitRm) {
        FavoriteUnit unit = new FavoriteUnit();
        fillUnitFromRecord(unit, unitRm);
        return unit;
    }

    /**
     * Fills an existing bean from a record and returns that bean, so callers can pass any Unit
     * subtype. Millisecond times become seconds through toSecondsInteger, toSecondsString and
     * toSecondsInt. The community fields come from findCommunityById, so the bean only carries
     * community details that are stored locally.
     */
    public static <E extends Unit> E fillUnitFromRecord(E unit, UnitRmInterface unitRm) {
        // A null record leaves the bean as the caller built it, with no fields set.
        if (unitRm == null) {
            return unit;
        }
        unit.set_id(unitRm.get_id());//id
        unit.setAgentId(unitRm.getAgentId());
        unit.setContacts(toContactBeans(unitRm.getContacts()));//联系人
        // The record's flat location, area and layout fields are regrouped here into the nested
        // UnitCommon structure, and owned fields go into UnitOwned on the next line.
        unit.setCommonProperty(toUnitCommon(unitRm));//unitCommon unitCommonForVisitor
        unit.setOwnedProperty(toUnitOwned(unitRm));
        unit.setEditjson(unitRm.getEditjson());
        FollowUpInfo followUpInfo = new FollowUpInfo();
        // The record holds milliseconds and the bean expects seconds: 1500000000999 ms becomes
        // 1500000000. A null time stays null.
        followUpInfo.setDocRecordLastupdate(toSecondsInteger(unitRm.getFollowUpRecordLastupdateTime()));
        followUpInfo.setDocRecordNum(unitRm.getFollowUpRecordNum());
        followUpInfo.setDocRecordList(toFollowUpRecords(unitRm.getFollowUpRecordList()));
        unit.setFollowUps(followUpInfo);
        // These stat and state values are public fields on the bean rather than setters, and they
        // are copied across unchanged.
        unit.del_flag_inner = unitRm.getDelState();
        unit.visibleState = unitRm.getVisibleState();
        unit.photoNumStat = unitRm.getPhotoNumStat();
        unit.photoTagRateStat = unitRm.getPhotoTagRateStat();
        unit.photoAvgSizeStat = unitRm.getPhotoAvgSizeStat();
        unit.fieldFillRateStat = unitRm.getFieldFillRateStat();

        // Local-only values are copied here and in fillRecordFromUnit but never filled from sync
        // data, so they persist only across local round trips.
        unit.localState = unitRm.getLocalState();
        unit.localMakeTopTime = unitRm.getLocalMakeTopTime();

        unit.editjsonExtInfo = toEditjsonExtInfoBeans(unitRm.getEditjsonExtInfo());

        unit.privateState = unitRm.getPrivateState();
        unit.setUnitDetailReq(toDetailChooseItems(unitRm.getUnitDetailReq()));
        unit.setUnitDetailRsp(toDetailReturnItems(unitRm.getUnitDetailRsp()));
        //TODO hasRoomDetail字段需要填充不？
        unit.setHasRoomDetail(unitRm.getHasRoomDetail());

        unit.setGroupId(unitRm.getGroupId());
        unit.setSyncStatus(unitRm.getSyncStatus());
        unit.setSyncUnitId(unitRm.getSyncUnitId());
        unit.setGroups(toStringList(unitRm.getGroups()));
        unit.setAgentName(unitRm.getAgentName());
        unit.setSearchKey(unitRm.getSearchKey());

        //同步功能
        UnitShareInfoRm shareInfo = unitRm.getShareInfo();
        if (shareInfo != null) {
            unit.setShareInfo(toShareInfoModel(shareInfo));
        }
        unit.setSyncTime(unitRm.getSyncTime());
        unit.setFollowUpList(toFollowUpRecordNews(unitRm.getFollowUpList()));
        unit.setMarkStarTime(unitRm.getMarkStarTime());
        unit.setSyncContactStatus(unitRm.getSyncContactStatus());
        //捡漏功能
        unit.setPickStatus(unitRm.getPickStatus());
        unit.setFavoriteStatus(unitRm.getFavoriteStatus());
        unit.setShowStatus(unitRm.getShowStatus());
        return unit;
    }

    //与库中已有记录合并：fields 为空时覆盖全部字段，否则只覆盖 fields 中列出的字段
    public static <U extends UnitRmInterface> List<U> mergeWithStored(Realm realm, Class<U> cls, List<U> unitRms) {
        // The returned entries are either the incoming unmanaged records, when nothing is stored
        // yet, or unmanaged copies of stored records with fields overlaid. None of them is written
        // back, so the caller must persist the list. The query needs the passed Realm to be open
        // on the calling thread.
        List<U> mergedList = new ArrayList<>();
        if (unitRms != null) {
            for (U unitRm : unitRms) {
                if (unitRm == null) {
                    continue;
                }
                // Records are matched only by "_id". If no stored record matches, the incoming
                // record is used as is, with all of its fields.
                U stored = realm.where(cls).equalTo("_id", unitRm.get_id()).findFirst();
                if (stored == null) {
                    mergedList.add(unitRm);
                    continue;
                }
                // copyFromRealm gives a detached copy, so the setters below can run outside a
                // write transaction without touching the stored object until the caller saves it.
                U merged = realm.copyFromRealm(stored);
                // toStringList never returns null, so an absent field list arrives as an empty
                // list and means "overwrite everything". Setting fields to ["price","state"]
                // copies only those two and keeps every other stored value. The merged record
                // keeps the stored record's own fields list, because no line below copies it.
                List<String> fields = toStringList(unitRm.getFields());
                // Each block below copies one property when its name is in the list. The name
                // strings must match the ones the server sends in fields; a mismatch silently
                // keeps the stored value.
                if (isFieldIncluded(unitRm.getDelState(), fields, "delState")) {
                    merged.setDelState(unitRm.getDelState());
                }
                if (isFieldIncluded(unitRm.getVisibleState(), fields, "visibleState")) {
                    merged.setVisibleState(unitRm.getVisibleState());
                }
                if (isFieldIncluded(unitRm.getPrivateState(), fields, "privateState")) {
                    merged.setPrivateState(unitRm.getPrivateState());
                }
                if (isFieldIncluded(unitRm.getContacts(), fields, "contacts")) {
                    merged.setContacts(unitRm.getContacts());
                }
                if (isFieldIncluded(unitRm.getFollowUpRecordNum(), fields, "followUpRecordNum")) {
                    merged.setFollowUpRecordNum(unitRm.getFollowUpRecordNum());
                }
                if (isFieldIncluded(unitRm.getFollowUpRecordLastupdateTime(), fields, "followUpRecordLastupdateTime")) {
                    merged.setFollowUpRecordLastupdateTime(unitRm.getFollowUpRecordLastupdateTime());
                }
                if (isFieldIncluded(unitRm.getFollowUpRecordList(), fields, "followUpRecordList")) {
                    merged.setFollowUpRecordList(unitRm.getFollowUpRecordList());
                }
                if (isFieldIncluded(unitRm.getCommunityId(), fields, "communityId")) {
                    merged.setCommunityId(unitRm.getCommunityId());
                }
                if (isFieldIncluded(unitRm.getMaxFloor(), fields, "maxFloor")) {
                    merged.setMaxFloor(unitRm.getMaxFloor());
                }
                if (isFieldIncluded(unitRm.getLastDealDate(), fields, "lastDealDate")) {
                    merged.setLastDealDate(unitRm.getLastDealDate());
                }
                if (isFieldIncluded(unitRm.getPropertyType(), fields, "propertyType")) {
                    merged.setPropertyType(unitRm.getPropertyType());
                }
                if (isFieldIncluded(unitRm.getConstructionArea(), fields, "constructionArea")) {
                    merged.setConstructionArea(unitRm.getConstructionArea());
                }
                if (isFieldIncluded(unitRm.getGivenArea(), fields, "givenArea")) {
                    merged.setGivenArea(unitRm.getGivenArea());
                }
                if (isFieldIncluded(unitRm.getUsingArea(), fields, "usingArea")) {
                    merged.setUsingArea(unitRm.getUsingArea());
                }
                if (isFieldIncluded(unitRm.getSection(), fields, "section")) {
                    merged.setSection(unitRm.getSection());
                }
                if (isFieldIncluded(unitRm.getHall(), fields, "hall")) {
                    merged.setHall(unitRm.getHall());
                }
                if (isFieldIncluded(unitRm.getToilet(), fields, "toilet")) {
                    merged.setToilet(unitRm.getToilet());
                }
                if (isFieldIncluded(unitRm.getForsaleOrrent(), fields, "forsaleOrrent")) {
                    merged.setForsaleOrrent(unitRm.getForsaleOrrent());
                }
                if (isFieldIncluded(unitRm.getLocateType(), fields, "locateType")) {
                    merged.setLocateType(unitRm.getLocateType());
                }
                if (isFieldIncluded(unitRm.getBuildName(), fields, "buildName")) {
                    merged.setBuildName(unitRm.getBuildName());
                }
                if (isFieldIncluded(unitRm.getCellName(), fields, "cellName")) {
                    merged.setCellName(unitRm.getCellName());
                }
                if (isFieldIncluded(unitRm.getFloorNum(), fields, "floorNum")) {
                    merged.setFloorNum(unitRm.getFloorNum());
                }
                if (isFieldIncluded(unitRm.getRoomNum(), fields, "roomNum")) {
                    merged.setRoomNum(unitRm.getRoomNum());
                }
                if (isFieldIncluded(unitRm.getLocateSrc(), fields, "locateSrc")) {
                    merged.setLocateSrc(unitRm.getLocateSrc());
                }
                if (isFieldIncluded(unitRm.getAgentId(), fields, "agentId")) {
                    merged.setAgentId(unitRm.getAgentId());
                }
                if (isFieldIncluded(unitRm.getLastAgentId(), fields, "lastAgentId")) {
                    merged.setLastAgentId(unitRm.getLastAgentId());
                }
                if (isFieldIncluded(unitRm.getLastUploadTime(), fields, "lastUploadTime")) {
                    merged.setLastUploadTime(unitRm.getLastUploadTime());
                }
                if (isFieldIncluded(unitRm.getFeatureTags(), fields, "featureTags")) {
                    merged.setFeatureTags(unitRm.getFeatureTags());
                }
                if (isFieldIncluded(unitRm.getPrice(), fields, "price")) {
                    merged.setPrice(unitRm.getPrice());
                }
                if (isFieldIncluded(unitRm.getRentPrice(), fields, "rentPrice")) {
                    merged.setRentPrice(unitRm.getRentPrice());
                }
                if (isFieldIncluded(unitRm.getCoverPicId(), fields, "coverPicId")) {
                    merged.setCoverPicId(unitRm.getCoverPicId());
                }
                if (isFieldIncluded(unitRm.getCurLayout(), fields, "curLayout")) {
                    merged.setCurLayout(unitRm.getCurLayout());
                }
                if (isFieldIncluded(unitRm.getTruePhoto(), fields, "truePhoto")) {
                    merged.setTruePhoto(unitRm.getTruePhoto());
                }
                if (isFieldIncluded(unitRm.getMakeTopTime(), fields, "makeTopTime")) {
                    merged.setMakeTopTime(unitRm.getMakeTopTime());
                }
                if (isFieldIncluded(unitRm.getPhotos(), fields, "photos")) {
                    merged.setPhotos(unitRm.getPhotos());
                }
                if (isFieldIncluded(unitRm.getCreateTime(), fields, "createTime")) {
                    merged.setCreateTime(unitRm.getCreateTime());
                }
                if (isFieldIncluded(unitRm.getModifyTime(), fields, "modifyTime")) {
                    merged.setModifyTime(unitRm.getModifyTime());
                }
                if (isFieldIncluded(unitRm.getStateModifyTime(), fields, "stateModifyTime")) {
                    merged.setStateModifyTime(unitRm.getStateModifyTime());
                }
                if (isFieldIncluded(unitRm.getDealPrice(), fields, "dealPrice")) {
                    merged.setDealPrice(unitRm.getDealPrice());
                }
                if (isFieldIncluded(unitRm.getState(), fields, "state")) {
                    merged.setState(unitRm.getState());
                }
                if (isFieldIncluded(unitRm.getUnitType(), fields, "unitType")) {
                    merged.setUnitType(unitRm.getUnitType());
                }
                if (isFieldIncluded(unitRm.getPhotoNumStat(), fields, "photoNumStat")) {
                    merged.setPhotoNumStat(unitRm.getPhotoNumStat());
                }
                if (isFieldIncluded(unitRm.getPhotoTagRateStat(), fields, "photoTagRateStat")) {
                    merged.setPhotoTagRateStat(unitRm.getPhotoTagRateStat());
                }
                if (isFieldIncluded(unitRm.getPhotoAvgSizeStat(), fields, "photoAvgSizeStat")) {
                    merged.setPhotoAvgSizeStat(unitRm.getPhotoAvgSizeStat());
                }
                if (isFieldIncluded(unitRm.getFieldFillRateStat(), fields, "fieldFillRateStat")) {
                    merged.setFieldFillRateStat(unitRm.getFieldFillRateStat());
                }
                if (isFieldIncluded(unitRm.getEditjson(), fields, "editjson")) {
                    merged.setEditjson(unitRm.getEditjson());
                }
                if (isFieldIncluded(unitRm.getUnitDetailReq(), fields, "unitDetailReq")) {
                    merged.setUnitDetailReq(unitRm.getUnitDetailReq());
                }
                if (isFieldIncluded(unitRm.getUnitDetailRsp(), fields, "unitDetailRsp")) {
                    merged.setUnitDetailRsp(unitRm.getUnitDetailRsp());
                }
                if (isFieldIncluded(unitRm.getEditjsonExtInfo(), fields, "editjsonExtInfo")) {
                    merged.setEditjsonExtInfo(unitRm.getEditjsonExtInfo());
                }
                if (isFieldIncluded(unitRm.getSearchKey(), fields, "searchKey")) {
                    merged.setSearchKey(unitRm.getSearchKey());
                }
                if (isFieldIncluded(unitRm.getBuildYear(), fields, "buildYear")) {
                    merged.setBuildYear(unitRm.getBuildYear());
                }
                if (isFieldIncluded(unitRm.getGroupId(), fields, "groupId")) {
                    merged.setGroupId(unitRm.getGroupId());
                }
                if (isFieldIncluded(unitRm.getSyncStatus(), fields, "syncStatus")) {
                    merged.setSyncStatus(unitRm.getSyncStatus());
                }
                if (isFieldIncluded(unitRm.getSyncUnitId(), fields, "syncUnitId")) {
                    merged.setSyncUnitId(unitRm.getSyncUnitId());
                }
                if (isFieldIncluded(unitRm.getGroups(), fields, "groups")) {
                    merged.setGroups(unitRm.getGroups());
                }
                if (isFieldIncluded(unitRm.getShareInfo(), fields, "shareInfo")) {
                    merged.setShareInfo(unitRm.getShareInfo());
                }
                if (isFieldIncluded(unitRm.getFollowUpRecordList(), fields, "followUpList")) {
                    merged.setFollowUpList(unitRm.getFollowUpList());
                }
                if (isFieldIncluded(unitRm.getSyncTime(), fields, "syncTime")) {
                    merged.setSyncTime(unitRm.getSyncTime());
                }
                if (isFieldIncluded(unitRm.getMarkStarTime(), fields, "markStarTime")) {
                    merged.setMarkStarTime(unitRm.getMarkStarTime());
                }
                if (isFieldIncluded(unitRm.getAgentName(), fields, "agentName")) {
                    merged.setAgentName(unitRm.getAgentName());
                }
                if (isFieldIncluded(unitRm.getSyncContactStatus(), fields, "syncContactStatus")) {
                    merged.setSyncContactStatus(unitRm.getSyncContactStatus());
                }
                if (isFieldIncluded(unitRm.getPickStatus(), fields, "pickStatus")) {
                    merged.setPickStatus(unitRm.getPickStatus());
                }
                if (isFieldIncluded(unitRm.getFavoriteStatus(), fields, "favoriteStatus")) {
                    merged.setFavoriteStatus(unitRm.getFavoriteStatus());
                }
                if (isFieldIncluded(unitRm.getShowStatus(), fields, "showStatus")) {
                    merged.setShowStatus(unitRm.getShowStatus());
                }
                // Incoming null entries were skipped earlier, so the output never contains nulls,
                // but it can still be shorter than the input.
                mergedList.add(merged);
            }
        }
        return mergedList;
    }

    /**
     * Each choose item becomes a new record item. Null Integer ids and types are stored as 0,
     * because the record uses primitive setters for them. A null input gives an empty list, not
     * null.
     */
    private static io.realm.RealmList<UnitDetailChooseItemRm> toDetailChooseItemRealmList(List<UnitDetailChooseItem> item) {
        io.realm.RealmList<UnitDetailChooseItemRm> list = new io.realm.RealmList<>();
        if (item != null) {
            for (UnitDetailChooseItem child : item) {
                UnitDetailChooseItemRm itemRm = new UnitDetailChooseItemRm();
                // For example, an item with unitType null and uuid 7 is stored with unitType 0 and
                // uuid 7.
                if (child.getUnitType() != null) {
                    itemRm.realmSet$unitType(child.getUnitType());
                } else {
                    itemRm.realmSet$unitType(0);
                }
                if (child.getUuid() != null) {
                    itemRm.realmSet$uuid(child.getUuid());
                } else {
                    itemRm.realmSet$uuid(0);
                }
                io.realm.RealmList<StringRm> strings = toStringRealmList(child.getValue());
                itemRm.realmSet$value(strings);
                if (child.getUid() != null) {
                    itemRm.realmSet$uid(child.getUid());
                } else {
                    itemRm.realmSet$uid(0);
                }
                if (child.getRootUuid() != null) {
                    itemRm.realmSet$rootUuid(child.getRootUuid());
                } else {
                    itemRm.realmSet$rootUuid(0);
                }
                list.add(itemRm);
            }
        }
        return list;
    }

    /**
     * Copies the four share fields from the sync model. The caller checks for null first, because
     * this method reads from info without a guard.
     */
    private static UnitShareInfoRm toShareInfoRm(UnitShareInfo info) {
        UnitShareInfoRm rm = new UnitShareInfoRm();
        rm.realmSet$content(info.getContent());
        rm.realmSet$title(info.getTitle());
        rm.realmSet$url(info.getUrl());
        rm.realmSet$bundleUrl(info.getBundleUrl());
        return rm;
    }

    /**
     * Converts the newer follow-up entries. createTime is set only when present, and photos and
     * groupIds become string record lists, with null turning into an empty list.
     */
    private static io.realm.RealmList<FollowUpRecordNewRm> toFollowUpRecordNewRealmList(List<FollowUpRecordNew> list) {
        io.realm.RealmList<FollowUpRecordNewRm> followUpRecordNewRms = new io.realm.RealmList<>();
        if (list != null) {
            for (FollowUpRecordNew furn : list) {
                FollowUpRecordNewRm followUpRecordNewRm = new FollowUpRecordNewRm();
                followUpRecordNewRm.realmSet$agentHeadPhoto(furn.getAgentHeadPhoto());
                followUpRecordNewRm.realmSet$agentId(furn.getAgentId());
                followUpRecordNewRm.realmSet$agentName(furn.getAgentName());
                followUpRecordNewRm.realmSet$content(furn.getContent());
                // A missing createTime leaves the record's default value in place instead of
                // storing a null.
                if (furn.getCreateTime() != null) {
                    followUpRecordNewRm.realmSet$createTime(furn.getCreateTime().toDate().getTime());
                }
                io.realm.RealmList<StringRm> photos = toStringRealmList(furn.getPhotos());
                followUpRecordNewRm.realmSet$photos(photos);
                io.realm.RealmList<StringRm> groupIds = toStringRealmList(furn.getGroupIds());
                followUpRecordNewRm.realmSet$groupIds(groupIds);
                followUpRecordNewRm.realmSet$rid(furn.getRid());
                followUpRecordNewRms.add(followUpRecordNewRm);
            }
        }
        return followUpRecordNewRms;
    }

    /**
     * Each return item keeps its key and value, and a missing uuid becomes 0, matching
     * toDetailChooseItemRealmList.
     */
    private static io.realm.RealmList<UnitDetailReturnItemRm> toDetailReturnItemRealmList(List<UnitDetailReturnItem> item) {
        io.realm.RealmList<UnitDetailReturnItemRm> list = new io.realm.RealmList<>();
        if (item != null) {
            for (UnitDetailReturnItem child : item) {
                UnitDetailReturnItemRm itemRm = new UnitDetailReturnItemRm();
                itemRm.realmSet$key(child.getKey());
                itemRm.realmSet$value(child.getValue());
                if (child.getUuid() != null) {
                    itemRm.realmSet$uuid(child.getUuid());
                } else {
                    itemRm.realmSet$uuid(0);
                }
                list.add(itemRm);
            }
        }
        return list;
    }

    /**
     * Name/value pairs are copied one to one. A null list gives an empty record list, and a null
     * element would fail in toEditjsonExtInfoRm.
     */
    private static io.realm.RealmList<EditjsonExtInfoRm> toEditjsonExtInfoRealmList(List<EditjsonExtInfo> forSyncs) {
        io.realm.RealmList<EditjsonExtInfoRm> infoRmList = new io.realm.RealmList<>();
        if (forSyncs != null) {
            for (EditjsonExtInfo forSync : forSyncs) {
                EditjsonExtInfoRm rm = toEditjsonExtInfoRm(forSync);
                infoRmList.add(rm);
            }
        }
        return infoRmList;
    }

    private static EditjsonExtInfoRm toEditjsonExtInfoRm(EditjsonExtInfo forSync) {
        EditjsonExtInfoRm rm = new EditjsonExtInfoRm();
        rm.realmSet$name(forSync.getName());
        rm.realmSet$value(forSync.getValue());
        return rm;
    }

    /**
     * Keeps the order and any duplicates of the server's photo list; each photo is converted by
     * toPhotoRm.
     */
    private static io.realm.RealmList<PhotoRm> toPhotoRealmList(List<UnitPhoto> forSyncs) {
        io.realm.RealmList<PhotoRm> photoRmList = new io.realm.RealmList<>();
        if (forSyncs != null) {
            for (UnitPhoto forSync : forSyncs) {
                PhotoRm rm = toPhotoRm(forSync);
                photoRmList.add(rm);
            }
        }
        return photoRmList;
    }

    /**
     * Photo times go from DateTime to epoch milliseconds, with null kept as null. The raw exif
     * value and the parsed photoExif structure are both kept.
     */
    private static PhotoRm toPhotoRm(UnitPhoto forSync) {
        PhotoRm rm = new PhotoRm();
        rm.realmSet$tag(forSync.getTag());
        rm.realmSet$url(forSync.getUrl());
        rm.realmSet$size(forSync.getSize());
        rm.realmSet$createTime(toEpochMillis(forSync.getCreateTime()));
        rm.realmSet$lastModifyTime(toEpochMillis(forSync.getLastModifyTime()));
        rm.realmSet$exif(forSync.getExif());
        rm.realmSet$photoExif(toPhotoExifRm(forSync.getPhotoExif()));
        // A missing true-photo flag is stored as 0.
        Integer value = forSync.getTruePhoto();
        rm.realmSet$truePhoto(value == null ? 0 : value);
        return rm;
    }

    /**
     * Always returns an exif holder, even for a null input. Only the GPS, IFD and TIFF parts
     * inside it can be null, and each one is null exactly when the sync part is absent.
     */
    private static PhotoExifRm toPhotoExifRm(PhotoExifInfo forSync) {
        PhotoExifRm exifRm = new PhotoExifRm();
        if (forSync != null) {
            exifRm.realmSet$photoGPS(toPhotoGpsRm(forSync.getPhotoGPS()));
            exifRm.realmSet$photoIfd(toPhotoIfdRm(forSync.getPhotoIfd()));
            exifRm.realmSet$photoTiff(toPhotoTiffRm(forSync.getPhotoTiff()));
        }
        return exifRm;
    }

    /**
     * Null in gives null out, so an absent TIFF block stays absent in the record instead of
     * becoming an empty object.
     */
    private static PhotoTiffRm toPhotoTiffRm(PhotoTiff forSync) {
        PhotoTiffRm rm = forSync == null ? null : new PhotoTiffRm();
        if (rm != null) {
            rm.realmSet$make(forSync.getMake());
            rm.realmSet$model(forSync.getModel());
            rm.realmSet$orientation(forSync.getOrientation());
            rm.realmSet$software(forSync.getSoftware());
            rm.realmSet$dateTime(toEpochMillis(forSync.getDateTime()));
        }
        return rm;
    }

    private static PhotoIfdRm toPhotoIfdRm(PhotoIfd forSync) {
        PhotoIfdRm rm = forSync == null ? null : new PhotoIfdRm();
        if (rm != null) {
            rm.realmSet$lensMake(forSync.getLensMake());
            rm.realmSet$lensModel(forSync.getLensModel());
            rm.realmSet$pixelXDimension(forSync.getPixelXDimension());
            rm.realmSet$pixelYDimension(forSync.getPixelYDimension());
            rm.realmSet$dateTimeOriginal(toEpochMillis(forSync.getDateTimeOriginal()));
        }
        return rm;
    }

    /**
     * Copies all fifteen GPS properties one to one with no unit conversion; the bean path in
     * toPhotoGpsBean reads the same set back.
     */
    private static PhotoGPSRm toPhotoGpsRm(PhotoGPS forSync) {
        PhotoGPSRm rm = forSync == null ? null : new PhotoGPSRm();
        if (rm != null) {
            rm.realmSet$gPSLatitudeRef(forSync.getGPSLatitudeRef());
            rm.realmSet$gPSLatitude(forSync.getGPSLatitude());
            rm.realmSet$gPSLongitudeRef(forSync.getGPSLongitudeRef());
            rm.realmSet$gPSLongitude(forSync.getGPSLongitude());
            rm.realmSet$gPSAltitudeRef(forSync.getGPSAltitudeRef());
            rm.realmSet$gPSAltitude(forSync.getGPSAltitude());
            rm.realmSet$gPSTimeStamp(forSync.getGPSTimeStamp());
            rm.realmSet$gPSSpeedRef(forSync.getGPSSpeedRef());
            rm.realmSet$gPSSpeed(forSync.getGPSSpeed());
            rm.realmSet$gPSImgDirectionRef(forSync.getGPSImgDirectionRef());
            rm.realmSet$gPSImgDirection(forSync.getGPSImgDirection());
            rm.realmSet$gPSDestBearingRef(forSync.getGPSDestBearingRef());
            rm.realmSet$gPSDestBearing(forSync.getGPSDestBearing());
            rm.realmSet$gPSDateStamp(forSync.getGPSDateStamp());
            rm.realmSet$gPSHPositioningError(forSync.getGPSHPositioningError());
        }
        return rm;
    }

    /**
     * Older-style follow-up records: each entry is converted with its times in epoch milliseconds.
     * A null list gives an empty list.
     */
    private static io.realm.RealmList<FollowUpRecordRm> toFollowUpRecordRealmList(List<FollowUpRecordInfo> forSyncs) {
        io.realm.RealmList<FollowUpRecordRm> rms = new io.realm.RealmList<>();
        if (forSyncs != null) {
            for (FollowUpRecordInfo forSync : forSyncs) {
                rms.add(toFollowUpRecordRmFromInfo(forSync));
            }
        }
        return rms;
    }

    /**
     * createTime and updateTime come in as DateTime and are stored as milliseconds. The bean path
     * later turns them into seconds in toFollowUpRecord.
     */
    private static FollowUpRecordRm toFollowUpRecordRmFromInfo(FollowUpRecordInfo info) {
        FollowUpRecordRm rm = new FollowUpRecordRm();
        rm.realmSet$rid(info.getRid());
        rm.realmSet$content(info.getContent());
        rm.realmSet$createTime(toEpochMillis(info.getCreateTime()));
        rm.realmSet$updateTime(toEpochMillis(info.getUpdateTime()));
        rm.realmSet$photos(toStringRealmList(info.getPhotos()));
        return rm;
    }

    /**
     * Public so other code can build contact lists in record form. A null list gives an empty
     * list, unlike toContactRealmFromBeans, which returns null for empty input.
     */
    public static io.realm.RealmList<ContactsRm> toContactRealmList(List<Contact> forSyncs) {
        io.realm.RealmList<ContactsRm> contactsRms = new io.realm.RealmList<>();
        if (forSyncs != null) {
            for (Contact forSync : forSyncs) {
                contactsRms.add(toContactRm(forSync));
            }
        }
        return contactsRms;
    }

    private static ContactsRm toContactRm(Contact forSync) {
        ContactsRm rm = new ContactsRm();
        rm.realmSet$name(forSync.getName());
        rm.realmSet$phone(forSync.getPhone());
        rm.realmSet$wxid(forSync.getWxid());
        return rm;
    }

    /**
     * Wraps each string, nulls included, in a StringRm and keeps the order. A null list gives an
     * empty list, so record list fields are never null on this path.
     */
    public static io.realm.RealmList<StringRm> toStringRealmList(List<String> strings) {
        io.realm.RealmList<StringRm> stringRms = new io.realm.RealmList<>();
        if (strings != null) {
            for (String string : strings) {
                StringRm stringRm = new StringRm();
                stringRm.realmSet$stringValue(string);
                stringRms.add(stringRm);
            }
        }
        return stringRms;
    }

    /**
     * Entries that are null or have a null or empty id are skipped. A null input list gives an
     * empty result.
     */
    public static List<CommunitiesRm> toCommunitiesRmList(List<UnitCommunityForSync> forSyncs) {
        List<CommunitiesRm> communitiesRmList = new ArrayList<>();
        if (forSyncs != null) {
            for (UnitCommunityForSync forSync : forSyncs) {
                // An id is needed because findCommunityById looks communities up by "id".
                if (forSync == null || TextUtils.isEmpty(forSync.getId())) {
                    continue;
                }
                CommunitiesRm rm = toCommunitiesRm(forSync);
                communitiesRmList.add(rm);
            }
        }
        return communitiesRmList;
    }

    /**
     * Copies the community's scalar fields and its three tag lists. Unlike toCommunitiesRmList, it
     * does not check for a null argument or an empty id.
     */
    public static CommunitiesRm toCommunitiesRm(UnitCommunityForSync forSync) {
        CommunitiesRm rm = new CommunitiesRm();
        rm.realmSet$id(forSync.getId());
        rm.realmSet$name(forSync.getName());
        rm.realmSet$area(forSync.getArea());
        rm.realmSet$subarea(forSync.getSubarea());
        rm.realmSet$address(forSync.getAddress());
        rm.realmSet$lng(forSync.getLng());
        rm.realmSet$lat(forSync.getLat());
        rm.realmSet$pic(forSync.getPic());
        rm.realmSet$cityName(forSync.getCityName());
        rm.realmSet$cityAdcode(forSync.getCityAdcode());
        rm.realmSet$privateState(forSync.getPrivateState());
        rm.realmSet$surround(toSortedTagsRealmList(forSync.getSurround()));
        rm.realmSet$school(toSortedTagsRealmList(forSync.getSchool()));
        rm.realmSet$detail(toSortedTagsRealmList(forSync.getDetail()));
        return rm;
    }

    /**
     * The empty-list check only skips creating an iterator; the result is an empty record list
     * either way.
     */
    private static io.realm.RealmList<SortedTagsRm> toSortedTagsRealmList(List<SortedTags> forSync) {
        io.realm.RealmList<SortedTagsRm> sortedTagsRms = new io.realm.RealmList<>();
        if (forSync != null && !forSync.isEmpty()) {
            for (SortedTags sortedTags : forSync) {
                SortedTagsRm rm = toSortedTagsRmFromBean(sortedTags);
                sortedTagsRms.add(rm);
            }
        }
        return sortedTagsRms;
    }

    private static SortedTagsRm toSortedTagsRmFromBean(SortedTags forSync) {
        SortedTagsRm rm = new SortedTagsRm();
        rm.realmSet$type(forSync.getType());
        rm.realmSet$catalog(forSync.getCatalog());
        rm.realmSet$keys(toStringRealmList(forSync.getKeys()));
        rm.realmSet$values(toStringRealmList(forSync.getValues()));
        return rm;
    }

    /**
     * Null stays null, so optional dates keep their "absent" meaning in records.
     */
    private static Long toEpochMillis(DateTime dateTime) {
        return dateTime == null ? null : dateTime.getMillis();
    }

    /**
     * Each record goes through toUnit, which means one community lookup, and one Realm open and
     * close, per unit. A null or empty list gives an empty result.
     */
    public static <U extends UnitRmInterface> List<Unit> toUnitList(List<U> unitRms) {
        List<Unit> units = new ArrayList<>();
        if (unitRms != null && !unitRms.isEmpty()) {
            for (U unitRm : unitRms) {
                units.add(toUnit(unitRm));
            }
        }
        return units;
    }

    /**
     * Builds the app-side share model, which is a different class from the sync UnitShareInfo
     * imported at the top; the reverse is the toShareInfoRm overload that takes the app model.
     */
    private static com.zennevex.agent.model.UnitShareInfo toShareInfoModel(UnitShareInfoRm rm) {
        com.zennevex.agent.model.UnitShareInfo info = new com.zennevex.agent.model.UnitShareInfo();
        info.setContent(rm.realmGet$content());
        info.setTitle(rm.realmGet$title());
        info.setUrl(rm.realmGet$url());
        info.setBundleUrl(rm.realmGet$bundleUrl());
        return info;
    }

    /**
     * Unboxes the stored values into the sync model items, with the value list restored to plain
     * strings. An empty or null record list gives an empty list.
     */
    private static ArrayList<UnitDetailChooseItem> toDetailChooseItems(io.realm.RealmList<UnitDetailChooseItemRm> rms) {
        ArrayList<UnitDetailChooseItem> items = new ArrayList<>();
        if (rms != null && !rms.isEmpty()) {
            for (UnitDetailChooseItemRm rm : rms) {
                UnitDetailChooseItem item = new UnitDetailChooseItem();
                item.setUuid(rm.realmGet$uuid());
                item.setValue(toStringList(rm.realmGet$value()));
                item.setUnitType(rm.realmGet$unitType());
                item.setUid(rm.realmGet$uid());
                item.setRootUuid(rm.realmGet$rootUuid());
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Public reverse of toFollowUpRecordNewRealmList. A stored millisecond createTime is wrapped
     * back into a DateTime, and a missing one is left unset.
     */
    public static ArrayList<FollowUpRecordNew> toFollowUpRecordNews(io.realm.RealmList<FollowUpRecordNewRm> rms) {
        ArrayList<FollowUpRecordNew> followUpRecordNews = new ArrayList<>();
        if (rms != null && !rms.isEmpty()) {
            for (FollowUpRecordNewRm rm : rms) {
                FollowUpRecordNew followUpRecordNew = new FollowUpRecordNew();
                followUpRecordNew.setContent(rm.realmGet$content());
                followUpRecordNew.setAgentHeadPhoto(rm.realmGet$agentHeadPhoto());
                followUpRecordNew.setAgentId(rm.realmGet$agentId());
                followUpRecordNew.setAgentName(rm.realmGet$agentName());
                followUpRecordNew.setGroupIds(toStringList(rm.realmGet$groupIds()));
                followUpRecordNew.setPhotos(toStringList(rm.realmGet$photos()));
                followUpRecordNew.setRid(rm.realmGet$rid());
                // The record's createTime can be null; that null check is what keeps a missing
                // time from being turned into a DateTime.
                if (rm.realmGet$createTime() != null) {
                    followUpRecordNew.setCreateTime(new DateTime(rm.realmGet$createTime()));
                }
                followUpRecordNews.add(followUpRecordNew);
            }
        }
        return followUpRecordNews;
    }

    /**
     * Reverse of toDetailReturnItemRealmList. A uuid that was defaulted to 0 on the way in stays 0
     * here.
     */
    public static ArrayList<UnitDetailReturnItem> toDetailReturnItems(io.realm.RealmList<UnitDetailReturnItemRm> rms) {
        ArrayList<UnitDetailReturnItem> items = new ArrayList<>();
        if (rms != null && !rms.isEmpty()) {
            for (UnitDetailReturnItemRm rm : rms) {
                UnitDetailReturnItem item = new UnitDetailReturnItem();
                item.setKey(rm.realmGet$key());
                item.setValue(rm.realmGet$value());
                item.setUuid(rm.realmGet$uuid());
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Name/value pairs move into public bean fields. An empty or null record list gives an empty
     * bean list.
     */
    private static List<EditjsonExtInfoBean> toEditjsonExtInfoBeans(io.realm.RealmList<EditjsonExtInfoRm> rms) {
        List<EditjsonExtInfoBean> infos = new ArrayList<>();
        if (rms != null && !rms.isEmpty()) {
            for (EditjsonExtInfoRm rm : rms) {
                EditjsonExtInfoBean info = new EditjsonExtInfoBean();
                info.name = rm.realmGet$name();
                info.value = rm.realmGet$value();
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * Returns null, not an empty list, when there are no records, so FollowUpInfo ends up with a
     * null record list.
     */
    public static List<FollowUpRecord> toFollowUpRecords(io.realm.RealmList<FollowUpRecordRm> rms) {
        List<FollowUpRecord> followUpRecords = null;
        if (rms != null && !rms.isEmpty()) {
            followUpRecords = new ArrayList<>();
            for (FollowUpRecordRm rm : rms) {
                followUpRecords.add(toFollowUpRecord(rm));
            }
        }
        return followUpRecords;
    }

    /**
     * Times go from milliseconds to whole seconds, for example 1500000000999 becomes 1500000000,
     * and null stays null.
     */
    private static FollowUpRecord toFollowUpRecord(FollowUpRecordRm rm) {
        FollowUpRecord followUpRecord = new FollowUpRecord();
        followUpRecord.setContent(rm.realmGet$content());
        followUpRecord.setCreateTime(toSecondsInteger(rm.realmGet$createTime()));
        followUpRecord.setPhotos(toStringList(rm.realmGet$photos()));
        followUpRecord.setRid(rm.realmGet$rid());
        followUpRecord.setUpdateTime(toSecondsInteger(rm.realmGet$updateTime()));
        return followUpRecord;
    }

    /**
     * Only the visitor part of UnitOwned is filled. Nullable numbers become 0 or 0.0, and
     * millisecond times become seconds: makeTopTime as a string, and the other three as int, with
     * null becoming 0.
     */
    private static UnitOwned toUnitOwned(UnitRmInterface unitRm) {
        UnitOwned unitOwned = new UnitOwned();
        UnitOwnedForVisitor unitOwnedForVisitor = new UnitOwnedForVisitor();
        unitOwnedForVisitor.setState(toIntOrZero(unitRm.getState()));
        unitOwnedForVisitor.setCoverPicId(toIntOrZero(unitRm.getCoverPicId()));
        unitOwnedForVisitor.setCurLayout(unitRm.getCurLayout());
        unitOwnedForVisitor.setDealPrice(toDoubleOrZero(unitRm.getDealPrice()));
        unitOwnedForVisitor.setPrice(toDoubleOrZero(unitRm.getPrice()));
        // The cast works because toStringList always constructs an ArrayList.
        unitOwnedForVisitor.setFeatureTags((ArrayList<String>) toStringList(unitRm.getFeatureTags()));
        unitOwnedForVisitor.setMakeTopTime(toSecondsString(unitRm.getMakeTopTime()));
        // The bean calls the record's createTime an upload time, and fillRecordFromUnit maps it
        // back the same way, from getUploadTime into setCreateTime.
        unitOwnedForVisitor.setUploadTime(toSecondsInt(unitRm.getCreateTime()));
        unitOwnedForVisitor.setModifyTime(toSecondsInt(unitRm.getModifyTime()));
        unitOwnedForVisitor.setStateModifyTime(toSecondsInt(unitRm.getStateModifyTime()));
        unitOwnedForVisitor.setTruephoto(toIntOrZero(unitRm.getTruePhoto()));
        unitOwnedForVisitor.setPhotos(toUnitPhotos(unitRm.getPhotos()));
        unitOwnedForVisitor.setUnitType(unitRm.getUnitType());
        // A missing rent price becomes 0.
        unitOwnedForVisitor.setRentPrice(unitRm.getRentPrice() == null ? 0 : unitRm.getRentPrice());
        unitOwned.setUnitOwnedForVisitor(unitOwnedForVisitor);
        return unitOwned;
    }

    /**
     * Returns null when there are no photos, like toContactBeans and toFollowUpRecords, so bean
     * readers must handle null.
     */
    public static ArrayList<com.zennevex.agent.bean.UnitPhoto> toUnitPhotos(io.realm.RealmList<PhotoRm> rms) {
        ArrayList<com.zennevex.agent.bean.UnitPhoto> unitPhotos = null;
        if (rms != null && !rms.isEmpty()) {
            unitPhotos = new ArrayList<>();
            for (PhotoRm rm : rms) {
                unitPhotos.add(toUnitPhoto(rm));
            }
        }
        return unitPhotos;
    }

    /**
     * Size is stored as a long and narrowed to int here; a null size becomes 0.
     */
    private static com.zennevex.agent.bean.UnitPhoto toUnitPhoto(PhotoRm rm) {
        com.zennevex.agent.bean.UnitPhoto unitPhoto = new com.zennevex.agent.bean.UnitPhoto();
        unitPhoto.setTag(rm.realmGet$tag());
        unitPhoto.setUrl(rm.realmGet$url());
        // intValue keeps only the low 32 bits, so sizes above Integer.MAX_VALUE do not come back
        // unchanged.
        unitPhoto.setSize(toIntOrZeroFromLong(rm.realmGet$size()));
        unitPhoto.setExif(rm.realmGet$exif());
        unitPhoto.setPhotoExif(toPhotoExifInfoBean(rm.realmGet$photoExif()));
        unitPhoto.setTruePhoto(rm.realmGet$truePhoto());
        return unitPhoto;
    }

    private static int toIntOrZeroFromLong(Long value) {
        return value == null ? 0 : value.intValue();
    }

    /**
     * Null in gives null out. Each of the three sub-beans is converted separately and can be null
     * on its own.
     */
    private static com.zennevex.agent.bean.PhotoExifInfo toPhotoExifInfoBean(PhotoExifRm rm) {
        com.zennevex.agent.bean.PhotoExifInfo info = null;
        if (rm != null) {
            info = new com.zennevex.agent.bean.PhotoExifInfo();
            info.setPhotoGPS(toPhotoGpsBean(rm.realmGet$photoGPS()));
            info.setPhotoIfd(toPhotoIfdBean(rm.realmGet$photoIfd()));
            info.setPhotoTiff(toPhotoTiffBean(rm.realmGet$photoTiff()));
        }
        return info;
    }

    //缺少时间、品牌或型号的 Tiff 信息视为无效，返回 null
    private static com.zennevex.agent.bean.PhotoExifInfo.PhotoTiffBean toPhotoTiffBean(PhotoTiffRm rm) {
        // Builds the bean first, then decides below whether to keep it.
        com.zennevex.agent.bean.PhotoExifInfo.PhotoTiffBean bean = rm == null ? null : new com.zennevex.agent.bean.PhotoExifInfo.PhotoTiffBean();
        if (bean != null) {
            bean.setDateTime(rm.realmGet$dateTime());
            bean.setMake(rm.realmGet$make());
            bean.setModel(rm.realmGet$model());
            bean.setOrientation(toIntOrZero(rm.realmGet$orientation()));
            bean.setSoftware(rm.realmGet$software());
        }
        // An empty TIFF record such as toPhotoTiffRmFromBean creates, with dateTime null or 0 or
        // make empty, ends up as null here. A record with dateTime 1500000000000, make and model
        // set is kept.
        bean = bean == null ? null
                : bean.getDateTime() != null && bean.getDateTime() != 0
                && !TextUtils.isEmpty(bean.getMake())
                && !TextUtils.isEmpty(bean.getModel()) ? bean : null;
        return bean;
    }

    /**
     * Pixel dimensions are unboxed with 0 for null; the lens fields and the original date are
     * passed through.
     */
    private static com.zennevex.agent.bean.PhotoExifInfo.PhotoIfdBean toPhotoIfdBean(PhotoIfdRm rm) {
        com.zennevex.agent.bean.PhotoExifInfo.PhotoIfdBean bean = null;
        if (rm != null) {
            bean = new com.zennevex.agent.bean.PhotoExifInfo.PhotoIfdBean();
            bean.setDateTimeOriginal(rm.realmGet$dateTimeOriginal());
            bean.setLensMake(rm.realmGet$lensMake());
            bean.setLensModel(rm.realmGet$lensModel());
            bean.setPixelXDimension(toIntOrZero(rm.realmGet$pixelXDimension()));
            bean.setPixelYDimension(toIntOrZero(rm.realmGet$pixelYDimension()));
        }
        return bean;
    }

    /**
     * Copies the fifteen GPS properties with no change or validation, unlike the TIFF path, which
     * drops incomplete data.
     */
    private static com.zennevex.agent.bean.PhotoExifInfo.PhotoGPSBean toPhotoGpsBean(PhotoGPSRm rm) {
        com.zennevex.agent.bean.PhotoExifInfo.PhotoGPSBean bean = null;
        if (rm != null) {
            bean = new com.zennevex.agent.bean.PhotoExifInfo.PhotoGPSBean();
            bean.setGPSAltitude(rm.realmGet$gPSAltitude());
            bean.setGPSAltitudeRef(rm.realmGet$gPSAltitudeRef());
            bean.setGPSDateStamp(rm.realmGet$gPSDateStamp());
            bean.setGPSDestBearing(rm.realmGet$gPSDestBearing());
            bean.setGPSDestBearingRef(rm.realmGet$gPSDestBearingRef());
            bean.setGPSHPositioningError(rm.realmGet$gPSHPositioningError());
            bean.setGPSImgDirection(rm.realmGet$gPSImgDirection());
            bean.setGPSImgDirectionRef(rm.realmGet$gPSImgDirectionRef());
            bean.setGPSLatitude(rm.realmGet$gPSLatitude());
            bean.setGPSLatitudeRef(rm.realmGet$gPSLatitudeRef());
            bean.setGPSLongitude(rm.realmGet$gPSLongitude());
            bean.setGPSLongitudeRef(rm.realmGet$gPSLongitudeRef());
            bean.setGPSSpeed(rm.realmGet$gPSSpeed());
            bean.setGPSSpeedRef(rm.realmGet$gPSSpeedRef());
            bean.setGPSTimeStamp(rm.realmGet$gPSTimeStamp());
        }
        return bean;
    }

    /**
     * Splits the record's flat fields into the common bean: location into UnitLocateCommu, and
     * area, layout and community details into the visitor part. Nullable numbers become 0.
     */
    private static UnitCommon toUnitCommon(UnitRmInterface unitRm) {
        UnitCommon unitCommon = new UnitCommon();
        unitCommon.setLastAgentId(unitRm.getLastAgentId());
        // lastUploadTime in milliseconds becomes whole seconds; fillRecordFromUnit reads it back
        // through toMillisFromSeconds.
        unitCommon.setLastAgentTime(toSecondsInteger(unitRm.getLastUploadTime()));
        unitCommon.setLocateSrc(unitRm.getLocateSrc());
        UnitLocateCommu locateCommu = new UnitLocateCommu();
        locateCommu.setBuildName(unitRm.getBuildName());
        locateCommu.setCellName(unitRm.getCellName());
        locateCommu.setFloorNum(unitRm.getFloorNum());
        locateCommu.setRoomNum(unitRm.getRoomNum());
        // A missing locate type becomes 0.
        locateCommu.setType(unitRm.getLocateType() == null ? 0 : unitRm.getLocateType());
        unitCommon.setLocate(locateCommu);
        UnitCommonForVisitor unitCommonForVisitor = new UnitCommonForVisitor();
        unitCommonForVisitor.setMaxFloor(unitRm.getMaxFloor());
        unitCommonForVisitor.setLastDealDate(toSecondsString(unitRm.getLastDealDate()));
        unitCommonForVisitor.setPropertyType(toIntOrZero(unitRm.getPropertyType()));
        unitCommonForVisitor.setConstructionArea(toDoubleOrZero(unitRm.getConstructionArea()));
        unitCommonForVisitor.setGivenArea(toDoubleOrZero(unitRm.getGivenArea()));
        unitCommonForVisitor.setUsingArea(toDoubleOrZero(unitRm.getUsingArea()));
        // The three room counts are combined into one HouseStruct, which fillRecordFromUnit later
        // splits back into section, hall and toilet.
        unitCommonForVisitor.setRawLayout(new HouseStruct(unitRm.getSection(), unitRm.getHall(), unitRm.getToilet()));
        unitCommonForVisitor.setBuildYear(unitRm.getBuildYear() != null ? unitRm.getBuildYear() : 0);
        unitCommonForVisitor.setForsaleorrent(toIntOrZero(unitRm.getForsaleOrrent()));
        // If the community is not stored locally, all community fields on the visitor stay unset
        // while the rest of the unit is still filled.
        CommunitiesRm communitiesRm = findCommunityById(unitRm.getCommunityId());
        if (communitiesRm != null) {
            fillCommunityInfo(unitCommonForVisitor, communitiesRm);
        }
        unitCommon.setUnitCommonForVisitor(unitCommonForVisitor);
        return unitCommon;
    }

    /**
     * Overwrites the visitor's community fields from a detached community record and returns the
     * same visitor for chaining. Coordinates and privateState are unboxed with 0 for null, and the
     * three tag lists become bean lists.
     */
    public static UnitCommonForVisitor fillCommunityInfo(UnitCommonForVisitor unitCommonForVisitor, CommunitiesRm communitiesRm) {
        unitCommonForVisitor.setAddress(communitiesRm.realmGet$address());
        unitCommonForVisitor.setCommuArea(communitiesRm.realmGet$area());
        unitCommonForVisitor.setCommuName(communitiesRm.realmGet$name());
        unitCommonForVisitor.setCommunityId(communitiesRm.realmGet$id());
        unitCommonForVisitor.setCommuPic(communitiesRm.realmGet$pic());
        unitCommonForVisitor.setCommuSubarea(communitiesRm.realmGet$subarea());
        unitCommonForVisitor.setLat(toDoubleOrZero(communitiesRm.realmGet$lat()));
        unitCommonForVisitor.setLng(toDoubleOrZero(communitiesRm.realmGet$lng()));
        unitCommonForVisitor.setPrivateState(toIntOrZero(communitiesRm.realmGet$privateState()));

        unitCommonForVisitor.setCommuSchool(toSortedTagsBeans(communitiesRm.realmGet$school()));
        unitCommonForVisitor.setCommuSurround(toSortedTagsBeans(communitiesRm.realmGet$surround()));
        unitCommonForVisitor.setCommuDetail(toSortedTagsBeans(communitiesRm.realmGet$detail()));
        return unitCommonForVisitor;
    }

    /**
     * Null becomes 0.0, so absent areas, prices and coordinates show as zero.
     */
    private static double toDoubleOrZero(Double value) {
        return value == null ? 0 : value;
    }

    /**
     * Always returns a list, empty for null or empty input, so the community tag setters never get
     * null from here.
     */
    private static ArrayList<com.zennevex.agent.bean.SortedTags> toSortedTagsBeans(io.realm.RealmList<SortedTagsRm> tagsRms) {
        ArrayList<com.zennevex.agent.bean.SortedTags> sortedTags = new ArrayList<>();
        if (tagsRms != null && !tagsRms.isEmpty()) {
            for (SortedTagsRm rm : tagsRms) {
                sortedTags.add(toSortedTagsBean(rm));
            }
        }
        return sortedTags;
    }

    private static com.zennevex.agent.bean.SortedTags toSortedTagsBean(SortedTagsRm rm) {
        com.zennevex.agent.bean.SortedTags sortedTags = new com.zennevex.agent.bean.SortedTags();
        sortedTags.setCatalog(rm.realmGet$catalog());
        sortedTags.setType(toIntOrZero(rm.realmGet$type()));
        sortedTags.setKeys(toStringList(rm.realmGet$keys()));
        sortedTags.setValues(toStringList(rm.realmGet$values()));
        return sortedTags;
    }

    /**
     * The reverse of toStringRealmList. It always returns a new ArrayList, never null, which is
     * what the cast in toUnitOwned relies on.
     */
    public static List<String> toStringList(io.realm.RealmList<StringRm> stringRms) {
        List<String> stringList = new ArrayList<>();
        if (stringRms != null && !stringRms.isEmpty()) {
            for (StringRm stringRm : stringRms) {
                stringList.add(stringRm.realmGet$stringValue());
            }
        }
        return stringList;
    }

    /**
     * Looks up a community by its "id" in the default Realm and returns a detached copy, or null
     * when the id is null or empty or nothing matches.
     */
    public static CommunitiesRm findCommunityById(String id) {
        CommunitiesRm communitiesRm = null;
        // An empty id returns null without opening a Realm.
        if (!TextUtils.isEmpty(id)) {
            Realm realm = Realm.getDefaultInstance();
            try {
                CommunitiesRm found = realm.where(CommunitiesRm.class).equalTo("id", id).findFirst();
                // The copy is taken before close() in the finally block, because a managed object
                // can no longer be read once its Realm is closed.
                communitiesRm = found == null ? null : realm.copyFromRealm(found);
            } finally {
                realm.close();
            }
        }
        return communitiesRm;
    }

    /**
     * Returns null for a null or empty record list, so the bean's contact list is null rather than
     * empty.
     */
    public static ArrayList<com.zennevex.agent.bean.Contact> toContactBeans(io.realm.RealmList<ContactsRm> contactsRms) {
        ArrayList<com.zennevex.agent.bean.Contact> contacts = null;
        if (contactsRms != null && !contactsRms.isEmpty()) {
            contacts = new ArrayList<>();
            for (ContactsRm rm : contactsRms) {
                contacts.add(toContactBean(rm));
            }
        }
        return contacts;
    }

    /**
     * Copies name, phone and wxid one to one; toContactRmFromBean is the reverse.
     */
    private static com.zennevex.agent.bean.Contact toContactBean(ContactsRm rm) {
        com.zennevex.agent.bean.Contact contact = new com.zennevex.agent.bean.Contact();
        contact.setName(rm.realmGet$name());
        contact.setPhone(rm.realmGet$phone());
        contact.setWxid(rm.realmGet$wxid());
        return contact;
    }

    /**
     * Integer division drops the milliseconds: 1500000000999 becomes "1500000000". Null stays
     * null.
     */
    private static String toSecondsString(Long value) {
        return value == null ? null : (value / 1000) + "";
    }

    /**
     * Same truncation as toSecondsString, returned as a boxed Integer so that null can pass
     * through.
     */
    private static Integer toSecondsInteger(Long value) {
        return value == null ? null : (int) (value / 1000);
    }

    /**
     * Like toSecondsInteger, but a missing time becomes 0 instead of null, for fields stored as
     * primitive ints.
     */
    public static int toSecondsInt(Long value) {
        return value == null ? 0 : (int) (value / 1000);
    }

    /**
     * Null becomes 0 for setters that take primitive ints.
     */
    private static int toIntOrZero(Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * Fills a record from a bean and returns that record. Nested groups are read only when
     * present, so a null UnitCommon, locate, visitor or owned part leaves the record's earlier
     * values in place. Bean seconds become milliseconds. The method can also write a missing
     * community to the default Realm.
     */
    public static <U extends UnitRmInterface> U fillRecordFromUnit(U unitRm, Unit unit) {
        // A null bean leaves the record untouched.
        if (unit == null) {
            return unitRm;
        }
        unitRm.set_id(unit.get_id());
        unitRm.setAgentId(unit.getAgentId());
        unitRm.setEditjson(unit.getEditjson());
        unitRm.setContacts(toContactRealmFromBeans(unit.getContacts()));
        // A null common property skips location, areas, layout and community together.
        UnitCommon commonProperty = unit.getCommonProperty();
        if (commonProperty != null) {
            unitRm.setLastAgentId(commonProperty.getLastAgentId());
            // Seconds to milliseconds: 1500000000 becomes 1500000000000. A null time stays null.
            unitRm.setLastUploadTime(toMillisFromSeconds(commonProperty.getLastAgentTime()));
            unitRm.setLocateSrc(commonProperty.getLocateSrc());
            UnitLocateCommu locate = commonProperty.getLocate();
            if (locate != null) {
                unitRm.setLocateType(locate.getType());
                unitRm.setBuildName(locate.getBuildName());
                unitRm.setCellName(locate.getCellName());
                unitRm.setFloorNum(locate.getFloorNum());
                unitRm.setRoomNum(locate.getRoomNum());
            }
            UnitCommonForVisitor unitCommonForVisitor = commonProperty.getUnitCommonForVisitor();
            if (unitCommonForVisitor != null) {
                unitRm.setMaxFloor(unitCommonForVisitor.getMaxFloor());
                // lastDealDate and makeTopTime are strings in the bean, so they go through
                // parseTimeToMillis, which accepts either a seconds number or a date text.
                unitRm.setLastDealDate(parseTimeToMillis(unitCommonForVisitor.getLastDealDate()));
                unitRm.setPropertyType(unitCommonForVisitor.getPropertyType());
                unitRm.setConstructionArea(unitCommonForVisitor.getConstructionArea());
                unitRm.setGivenArea(unitCommonForVisitor.getGivenArea());
                unitRm.setUsingArea(unitCommonForVisitor.getUsingArea());
                unitRm.setBuildYear(unitCommonForVisitor.getBuildYear());
                HouseStruct rawLayout = unitCommonForVisitor.getRawLayout();
                if (rawLayout != null) {
                    unitRm.setSection(rawLayout.getSection());
                    unitRm.setHall(rawLayout.getHall());
                    unitRm.setToilet(rawLayout.getToilet());
                }
                String communityId = unitCommonForVisitor.getCommunityId();
                unitRm.setForsaleOrrent(unitCommonForVisitor.getForsaleorrent());
                unitRm.setCommunityId(communityId);
                //本地没有该小区时保存一份
                if (!TextUtils.isEmpty(communityId) && findCommunityById(communityId) == null) {
                    CommunitiesRm rm = new CommunitiesRm();
                    rm.realmSet$id(unitCommonForVisitor.getCommunityId());
                    rm.realmSet$address(unitCommonForVisitor.getAddress());
                    rm.realmSet$area(unitCommonForVisitor.getCommuArea());
                    rm.realmSet$name(unitCommonForVisitor.getCommuName());
                    rm.realmSet$pic(unitCommonForVisitor.getCommuPic());
                    rm.realmSet$subarea(unitCommonForVisitor.getCommuSubarea());
                    rm.realmSet$lat(unitCommonForVisitor.getLat());
                    rm.realmSet$lng(unitCommonForVisitor.getLng());
                    rm.realmSet$school(toSortedTagsRealmFromBeans(unitCommonForVisitor.getCommuSchool()));
                    rm.realmSet$surround(toSortedTagsRealmFromBeans(unitCommonForVisitor.getCommuSurround()));
                    rm.realmSet$detail(toSortedTagsRealmFromBeans(unitCommonForVisitor.getCommuDetail()));
                    // saveCommunity opens its own write transaction on the default Realm. Calling
                    // this method while the same thread already has a transaction open there would
                    // nest transactions, which Realm does not allow.
                    saveCommunity(rm);
                }
            }
        }
        // Without owned or visitor data, the prices, photos, state and times below keep whatever
        // the record held before.
        UnitOwned ownedProperty = unit.getOwnedProperty();
        if (ownedProperty != null) {
            UnitOwnedForVisitor unitOwnedForVisitor = ownedProperty.getUnitOwnedForVisitor();
            if (unitOwnedForVisitor != null) {
                unitRm.setCurLayout(unitOwnedForVisitor.getCurLayout());
                unitRm.setDealPrice(unitOwnedForVisitor.getDealPrice());
                unitRm.setCoverPicId(unitOwnedForVisitor.getCoverPicId());
                unitRm.setFeatureTags(toStringRealmList(unitOwnedForVisitor.getFeatureTags()));
                unitRm.setMakeTopTime(parseTimeToMillis(unitOwnedForVisitor.getMakeTopTime()));
                unitRm.setModifyTime(toMillisFromSeconds(unitOwnedForVisitor.getModifyTime()));
                unitRm.setPhotos(toPhotoRealmFromBeans(unitOwnedForVisitor.getPhotos()));
                unitRm.setPrice(unitOwnedForVisitor.getPrice());
                unitRm.setState(unitOwnedForVisitor.getState());
                unitRm.setStateModifyTime(toMillisFromSeconds(unitOwnedForVisitor.getStateModifyTime()));
                unitRm.setTruePhoto(unitOwnedForVisitor.getTruephoto());
                unitRm.setCreateTime(toMillisFromSeconds(unitOwnedForVisitor.getUploadTime()));
                unitRm.setUnitType(unitOwnedForVisitor.getUnitType());
                unitRm.setRentPrice(unitOwnedForVisitor.getRentPrice());
            }
        }
        // The bean's public state fields are copied as they are, with no null handling here.
        unitRm.setDelState(unit.del_flag_inner);
        unitRm.setVisibleState(unit.visibleState);
        unitRm.setPrivateState(unit.privateState);
        FollowUpInfo followUps = unit.getFollowUps();
        if (followUps != null) {
            unitRm.setFollowUpRecordNum(followUps.getDocRecordNum());
            unitRm.setFollowUpRecordLastupdateTime(toMillisFromSeconds(followUps.getDocRecordLastupdate()));
            unitRm.setFollowUpRecordList(toFollowUpRecordRealmFromRecords(followUps.getDocRecordList()));
        }
        unitRm.setPhotoNumStat(unit.photoNumStat);
        unitRm.setPhotoTagRateStat(unit.photoTagRateStat);
        unitRm.setPhotoAvgSizeStat(unit.photoAvgSizeStat);
        unitRm.setFieldFillRateStat(unit.fieldFillRateStat);
        // Unlike the contacts above, empty or null ext info becomes an empty record list, not
        // null.
        unitRm.setEditjsonExtInfo(toEditjsonExtInfoRealmFromBeans(unit.editjsonExtInfo));

        // The local-only values are written back, so a bean-to-record round trip keeps them even
        // though sync data never carries them.
        unitRm.setLocalState(unit.localState);
        unitRm.setLocalMakeTopTime(unit.localMakeTopTime);

        unitRm.setUnitDetailReq(toDetailChooseItemRealmList(unit.getUnitDetailReq()));
        unitRm.setUnitDetailRsp(toDetailReturnItemRealmList(unit.getUnitDetailRsp()));
        unitRm.setHasRoomDetail(unit.getHasRoomDetail());
        unitRm.setSearchKey(unit.getSearchKey());

        unitRm.setGroupId(unit.getGroupId());
        unitRm.setSyncStatus(unit.getSyncStatus());
        unitRm.setSyncUnitId(unit.getSyncUnitId());
        unitRm.setGroups(toStringRealmList(unit.getGroups()));
        unitRm.setAgentName(unit.getAgentName());

        //同步功能
        com.zennevex.agent.model.UnitShareInfo shareInfo = unit.getShareInfo();
        // A null share info keeps the record's existing one, matching the sync path.
        if (shareInfo != null) {
            unitRm.setShareInfo(toShareInfoRm(shareInfo));
        }
        unitRm.setSyncTime(unit.getSyncTime());
        unitRm.setFollowUpList(toFollowUpRecordNewRealmList(unit.getFollowUpList()));
        unitRm.setMarkStarTime(unit.getMarkStarTime());
        unitRm.setSyncContactStatus(unit.getSyncContactStatus());
        //捡漏功能
        unitRm.setPickStatus(unit.getPickStatus());
        unitRm.setFavoriteStatus(unit.getFavoriteStatus());
        unitRm.setShowStatus(unit.getShowStatus());

        return unitRm;
    }

    /**
     * Overload for the app-side share model. It copies the same four fields as the sync-model
     * version above, and the caller checks for null first.
     */
    private static UnitShareInfoRm toShareInfoRm(com.zennevex.agent.model.UnitShareInfo info) {
        UnitShareInfoRm rm = new UnitShareInfoRm();
        rm.realmSet$content(info.getContent());
        rm.realmSet$title(info.getTitle());
        rm.realmSet$url(info.getUrl());
        rm.realmSet$bundleUrl(info.getBundleUrl());
        return rm;
    }


    /**
     * Builds one new group record per bean through fillRecordFromUnit, keeping the order. A null
     * list is not accepted, and a null bean yields an empty group record.
     */
    public static List<UnitGroupRm> toUnitGroupRmList(List<Unit> units) {
        List<UnitGroupRm> rmList = new ArrayList<>();
        for (Unit unit : units) {
            UnitGroupRm unitGroupRm = new UnitGroupRm();
            unitGroupRm = fillRecordFromUnit(unitGroupRm, unit);
            rmList.add(unitGroupRm);
        }
        return rmList;
    }

    /**
     * Copies the bean's public name and value fields. A null or empty list gives an empty record
     * list.
     */
    private static io.realm.RealmList<EditjsonExtInfoRm> toEditjsonExtInfoRealmFromBeans(List<EditjsonExtInfoBean> infos) {
        io.realm.RealmList<EditjsonExtInfoRm> rms = new io.realm.RealmList<>();
        if (infos != null && !infos.isEmpty()) {
            for (EditjsonExtInfoBean info : infos) {
                EditjsonExtInfoRm rm = new EditjsonExtInfoRm();
                rm.realmSet$name(info.name);
                rm.realmSet$value(info.value);
                rms.add(rm);
            }
        }
        return rms;
    }

    /**
     * Reverse of toFollowUpRecords: seconds become milliseconds, and empty or null input gives an
     * empty record list.
     */
    private static io.realm.RealmList<FollowUpRecordRm> toFollowUpRecordRealmFromRecords(List<FollowUpRecord> records) {
        io.realm.RealmList<FollowUpRecordRm> rms = new io.realm.RealmList<>();
        if (records != null && !records.isEmpty()) {
            for (FollowUpRecord record : records) {
                rms.add(toFollowUpRecordRmFromRecord(record));
            }
        }
        return rms;
    }

    /**
     * Times come back as milliseconds through toMillisFromSeconds, so a record that went through
     * toFollowUpRecord loses its sub-second part.
     */
    private static FollowUpRecordRm toFollowUpRecordRmFromRecord(FollowUpRecord record) {
        FollowUpRecordRm recordRm = new FollowUpRecordRm();
        recordRm.realmSet$content(record.getContent());
        recordRm.realmSet$createTime(toMillisFromSeconds(record.getCreateTime()));
        recordRm.realmSet$photos(toStringRealmList(record.getPhotos()));
        recordRm.realmSet$rid(record.getRid());
        recordRm.realmSet$updateTime(toMillisFromSeconds(record.getUpdateTime()));
        return recordRm;
    }

    /**
     * Each bean photo becomes a new record photo in the same order. Null or empty input gives an
     * empty list.
     */
    private static io.realm.RealmList<PhotoRm> toPhotoRealmFromBeans(ArrayList<com.zennevex.agent.bean.UnitPhoto> photos) {
        io.realm.RealmList<PhotoRm> rms = new io.realm.RealmList<>();
        if (photos != null && !photos.isEmpty()) {
            for (com.zennevex.agent.bean.UnitPhoto photo : photos) {
                rms.add(toPhotoRmFromBean(photo));
            }
        }
        return rms;
    }

    /**
     * createTime and lastModifyTime are read from public bean fields and stored without any
     * seconds conversion.
     */
    private static PhotoRm toPhotoRmFromBean(com.zennevex.agent.bean.UnitPhoto photo) {
        PhotoRm rm = new PhotoRm();
        rm.realmSet$createTime(photo.createTime);
        rm.realmSet$lastModifyTime(photo.lastModifyTime);
        // The int size is widened to long without loss; the reverse path narrows it again.
        rm.realmSet$size((long) photo.getSize());
        rm.realmSet$exif(photo.getExif());
        rm.realmSet$tag(photo.getTag());
        rm.realmSet$url(photo.getUrl());
        rm.realmSet$photoExif(toPhotoExifRmFromBean(photo.getPhotoExif()));
        rm.realmSet$truePhoto(photo.getTruePhoto());
        return rm;
    }

    /**
     * Always creates all three sub-records, even when the bean or its parts are null. Absent parts
     * therefore come back as empty objects; toPhotoTiffBean later turns an empty TIFF part back
     * into null.
     */
    private static PhotoExifRm toPhotoExifRmFromBean(com.zennevex.agent.bean.PhotoExifInfo photoExif) {
        PhotoExifRm rm = new PhotoExifRm();
        if (photoExif != null) {
            rm.realmSet$photoTiff(toPhotoTiffRmFromBean(photoExif.getPhotoTiff()));
            rm.realmSet$photoIfd(toPhotoIfdRmFromBean(photoExif.getPhotoIfd()));
            rm.realmSet$photoGPS(toPhotoGpsRmFromBean(photoExif.getPhotoGPS()));
        }
        return rm;
    }

    /**
     * A null bean still yields a GPS record with every property unset, unlike toPhotoGpsRm on the
     * sync path, which returns null.
     */
    private static PhotoGPSRm toPhotoGpsRmFromBean(com.zennevex.agent.bean.PhotoExifInfo.PhotoGPSBean bean) {
        PhotoGPSRm rm = new PhotoGPSRm();
        if (bean != null) {
            rm.realmSet$gPSLatitudeRef(bean.getGPSLatitudeRef());
            rm.realmSet$gPSLatitude(bean.getGPSLatitude());
            rm.realmSet$gPSLongitudeRef(bean.getGPSLongitudeRef());
            rm.realmSet$gPSLongitude(bean.getGPSLongitude());
            rm.realmSet$gPSAltitudeRef(bean.getGPSAltitudeRef());
            rm.realmSet$gPSAltitude(bean.getGPSAltitude());
            rm.realmSet$gPSTimeStamp(bean.getGPSTimeStamp());
            rm.realmSet$gPSSpeedRef(bean.getGPSSpeedRef());
            rm.realmSet$gPSSpeed(bean.getGPSSpeed());
            rm.realmSet$gPSImgDirectionRef(bean.getGPSImgDirectionRef());
            rm.realmSet$gPSImgDirection(bean.getGPSImgDirection());
            rm.realmSet$gPSDestBearingRef(bean.getGPSDestBearingRef());
            rm.realmSet$gPSDestBearing(bean.getGPSDestBearing());
            rm.realmSet$gPSDateStamp(bean.getGPSDateStamp());
            rm.realmSet$gPSHPositioningError(bean.getGPSHPositioningError());
        }
        return rm;
    }

    private static PhotoIfdRm toPhotoIfdRmFromBean(com.zennevex.agent.bean.PhotoExifInfo.PhotoIfdBean bean) {
        PhotoIfdRm rm = new PhotoIfdRm();
        if (bean != null) {
            rm.realmSet$lensMake(bean.getLensMake());
            rm.realmSet$lensModel(bean.getLensModel());
            rm.realmSet$pixelXDimension(bean.getPixelXDimension());
            rm.realmSet$pixelYDimension(bean.getPixelYDimension());
            rm.realmSet$dateTimeOriginal(bean.getDateTimeOriginal());
        }
        return rm;
    }

    private static PhotoTiffRm toPhotoTiffRmFromBean(com.zennevex.agent.bean.PhotoExifInfo.PhotoTiffBean bean) {
        PhotoTiffRm rm = new PhotoTiffRm();
        if (bean != null) {
            rm.realmSet$make(bean.getMake());
            rm.realmSet$model(bean.getModel());
            rm.realmSet$orientation(bean.getOrientation());
            rm.realmSet$software(bean.getSoftware());
            rm.realmSet$dateTime(bean.getDateTime());
        }
        return rm;
    }

    /**
     * Writes one community in its own transaction on the default Realm and always closes that
     * Realm, even when the transaction throws.
     */
    private static void saveCommunity(final CommunitiesRm communities) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // copyToRealmOrUpdate inserts the object or updates the stored one that has
                    // the same primary key.
                    if (communities != null) {
                        realm.copyToRealmOrUpdate(communities);
                    }
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Public so other code can store bean tag lists. Null or empty input gives an empty record
     * list.
     */
    public static io.realm.RealmList<SortedTagsRm> toSortedTagsRealmFromBeans(ArrayList<com.zennevex.agent.bean.SortedTags> sortedTags) {
        io.realm.RealmList<SortedTagsRm> rms = new io.realm.RealmList<>();
        if (sortedTags != null && !sortedTags.isEmpty()) {
            for (com.zennevex.agent.bean.SortedTags sortedTag : sortedTags) {
                rms.add(toSortedTagsRm(sortedTag));
            }
        }
        return rms;
    }

    /**
     * Copies catalog, type and both string lists. A null tag is not accepted, because its getters
     * are called directly.
     */
    public static SortedTagsRm toSortedTagsRm(com.zennevex.agent.bean.SortedTags sortedTag) {
        SortedTagsRm rm = new SortedTagsRm();
        rm.realmSet$catalog(sortedTag.getCatalog());
        rm.realmSet$type(sortedTag.getType());
        rm.realmSet$keys(toStringRealmList(sortedTag.getKeys()));
        rm.realmSet$values(toStringRealmList(sortedTag.getValues()));
        return rm;
    }

    /**
     * Returns null for a null or empty list, so fillRecordFromUnit sets the record's contacts to
     * null in that case rather than to an empty list.
     */
    private static io.realm.RealmList<ContactsRm> toContactRealmFromBeans(ArrayList<com.zennevex.agent.bean.Contact> contacts) {
        io.realm.RealmList<ContactsRm> rms = null;
        if (contacts != null && !contacts.isEmpty()) {
            rms = new io.realm.RealmList<>();
            for (com.zennevex.agent.bean.Contact contact : contacts) {
                rms.add(toContactRmFromBean(contact));
            }
        }
        return rms;
    }

    /**
     * Copies the three contact fields; the reverse of toContactBean.
     */
    private static ContactsRm toContactRmFromBean(com.zennevex.agent.bean.Contact contact) {
        ContactsRm rm = new ContactsRm();
        rm.realmSet$name(contact.getName());
        rm.realmSet$phone(contact.getPhone());
        rm.realmSet$wxid(contact.getWxid());
        return rm;
    }

    /**
     * Multiplying by 1000L makes the product a long, so 1500000000 seconds becomes 1500000000000
     * without overflowing int. Null stays null.
     */
    private static Long toMillisFromSeconds(Integer value) {
        return value == null ? null : value * 1000L;
    }

    //秒数字符串转毫秒，不是数字时按日期字符串解析
    private static Long parseTimeToMillis(String value) {
        // Null gives null. A number is read as seconds, so "1500000000" becomes 1500000000000.
        Long millis = null;
        try {
            millis = value == null ? null : Long.parseLong(value) * 1000L;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            try {
                // Text that is not a number is parsed by the legacy Date(String) constructor. If
                // that fails too, the exception is printed and the method returns null.
                millis = new Date(value).getTime();
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
            }
        }
        return millis;
    }

    /**
     * Null in gives null out; the city code, version and area list are copied into a new record.
     */
    public static SubareaConfigRm toSubareaConfigRm(SubareaConfig subareaConfig) {
        SubareaConfigRm rm = subareaConfig == null ? null : new SubareaConfigRm();
        if (rm != null) {
            rm.setAdCodeCity(subareaConfig.getAdcodeCity());
            rm.setVersion(subareaConfig.getVersion());
            rm.setAreas(toAreaInfoRealmList(subareaConfig.getAreas()));

        }
        return rm;
    }

    /**
     * A null list gives an empty list, while a null element is converted by toAreaInfoRm into a
     * null entry rather than skipped.
     */
    public static io.realm.RealmList<AreaInfoRm> toAreaInfoRealmList(List<AreaInfo> infoList) {
        io.realm.RealmList<AreaInfoRm> rmList = new io.realm.RealmList<>();
        if (infoList != null) {
            for (AreaInfo areaInfo : infoList) {
                rmList.add(toAreaInfoRm(areaInfo));
            }
        }
        return rmList;
    }

    /**
     * Null in gives null out. The sub-area names are wrapped as string records.
     */
    public static AreaInfoRm toAreaInfoRm(AreaInfo areaInfo) {
        AreaInfoRm rm = areaInfo == null ? null : new AreaInfoRm();
        if (rm != null) {
            rm.setAreaCode(areaInfo.getAreaCode());
            rm.setAreaCodeAlias(areaInfo.getAreaCodeAlias());
            rm.setAreaName(areaInfo.getAreaName());
            rm.setSubAreas(toStringRealmList(areaInfo.getSubAreas()));
        }
        return rm;
    }

    /**
     * Reverse of toSubareaConfigRm: null in gives null out, and the areas are converted back one
     * by one.
     */
    public static SubareaConfig toSubareaConfig(SubareaConfigRm rm) {
        SubareaConfig config = rm == null ? null : new SubareaConfig();
        if (config != null) {
            config.setAdcodeCity(rm.getAdCodeCity());
            config.setVersion(rm.getVersion());
            config.setAreas(toAreaInfoList(rm.getAreas()));
        }
        return config;
    }

    /**
     * Keeps order and element count, and a null record element becomes a null entry. A null list
     * gives an empty list.
     */
    public static List<AreaInfo> toAreaInfoList(io.realm.RealmList<AreaInfoRm> rmList) {
        List<AreaInfo> infos = new ArrayList<>();
        if (rmList != null) {
            for (AreaInfoRm areaInfoRm : rmList) {
                infos.add(toAreaInfo(areaInfoRm));
            }
        }
        return infos;
    }

    /**
     * Null in gives null out. The sub-areas come back through toStringList, so they are an empty
     * list rather than null.
     */
    public static AreaInfo toAreaInfo(AreaInfoRm rm) {
        AreaInfo info = rm == null ? null : new AreaInfo();
        if (info != null) {
            info.setAreaCode(rm.getAreaCode());
            info.setAreaCodeAlias(rm.getAreaCodeAlias());
            info.setAreaName(rm.getAreaName());
            info.setSubAreas(toStringList(rm.getSubAreas()));
        }
        return info;
    }

}
