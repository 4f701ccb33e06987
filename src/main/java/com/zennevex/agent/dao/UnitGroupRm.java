/*
 * Holds one record that Realm persists: nullable boxed values, two primitive ints, several
 * RealmList links to other Realm models and a single UnitShareInfoRm link. Each public getter and
 * setter required by UnitRmInterface forwards to a matching realmGet$ or realmSet$ method, and
 * only those methods read or write the private fields. This split lets the proxy subclass that
 * Realm generates, which overrides realmGet$ and realmSet$ for managed objects, send every
 * interface call to the database, while an unmanaged instance simply uses its own fields. Pick and
 * favorite status are fixed at 0 with no storage behind them, and show status turns null into 0 on
 * both read and write.
 */
package com.zennevex.agent.dao;

import com.zennevex.agent.unit.UnitRmInterface;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.UnitGroupRmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * Implements three interfaces at once. UnitRmInterface gives callers a storage-neutral accessor
 * set, RealmModel marks the class for Realm's schema, and the proxy interface fixes the realmGet$
 * and realmSet$ signatures that the forwarding methods below depend on.
 */
public class UnitGroupRm implements UnitRmInterface, RealmModel, UnitGroupRmRealmProxyInterface {
    /**
     * Realm uses this field to identify the stored object. An update-style copy into the Realm
     * matches existing rows by _id, and Realm rejects a change to the primary key of an object it
     * already manages.
     */
    @PrimaryKey
    private String _id;
    private String agentId;
    /**
     * Boxed wrapper fields such as this Integer map to nullable columns. Their getters can return
     * null, and unboxing that null into an int or long throws NullPointerException.
     */
    private Integer delState;
    private Integer visibleState;
    private Integer privateState;
    private Integer followUpRecordNum;
    private Long followUpRecordLastupdateTime;
    private String communityId;
    private String maxFloor;
    private Long lastDealDate;
    private Integer propertyType;
    private Double constructionArea;
    private Double givenArea;
    private Double usingArea;
    private Integer section;
    private Integer hall;
    private Integer toilet;
    private Integer forsaleOrrent;
    private Integer locateType;
    private String buildName;
    private String cellName;
    private String floorNum;
    private String roomNum;
    private Integer locateSrc;
    private String lastAgentId;
    private Long lastUploadTime;
    private Double price;
    private Integer coverPicId;
    private String curLayout;
    private Long makeTopTime;
    private Long localMakeTopTime;
    private Integer truePhoto;
    private Long createTime;
    private Long modifyTime;
    private Long stateModifyTime;
    private Double dealPrice;
    private Integer state;
    private Double rentPrice;
    private Integer unitType;
    /**
     * A primitive int, so Realm treats the column as required. A fresh unmanaged instance holds 0
     * here, and the value can never be null, unlike the boxed fields around it.
     */
    private int localState;
    private Integer photoNumStat;
    private Double photoTagRateStat;
    private Long photoAvgSizeStat;
    private Double fieldFillRateStat;
    private String editjson;
    /**
     * Each RealmList holds links to other Realm model objects. On an unmanaged instance the list
     * may still be null, while on a managed object Realm supplies a live list backed by the
     * database.
     */
    private RealmList<ContactsRm> contacts;
    private RealmList<FollowUpRecordRm> followUpRecordList;
    /**
     * featureTags, fields and groups all use StringRm as their element type, so code that fills
     * one of them can fill the others the same way.
     */
    private RealmList<StringRm> featureTags;
    private RealmList<PhotoRm> photos;
    private RealmList<EditjsonExtInfoRm> editjsonExtInfo;
    private RealmList<UnitDetailChooseItemRm> unitDetailReq;
    private RealmList<UnitDetailReturnItemRm> unitDetailRsp;
    private RealmList<StringRm> fields;
    /**
     * The second primitive int field, with the same required, never-null contract as localState.
     */
    private int hasRoomDetail;
    private String searchKey;
    private Integer buildYear;
    private String groupId;
    private Integer syncStatus;
    private String syncUnitId;
    private RealmList<StringRm> groups;
    /**
     * A single link rather than a list, so it is null whenever no UnitShareInfoRm is attached.
     */
    private UnitShareInfoRm shareInfo;
    private String agentName;
    private Long syncTime;
    private RealmList<FollowUpRecordNewRm> followUpList;
    /**
     * setShowStatus never stores null here. Only a direct realmSet$showStatus call can leave null
     * behind, and getShowStatus still reports that null as 0.
     */
    private Integer showStatus;
    private Long markStarTime;
    private Integer syncContactStatus;

    /**
     * Like every interface getter in this class, this reads through realmGet$ instead of the
     * field. On a managed proxy, reading this._id directly would bypass Realm and see only the
     * Java field, which Realm does not fill.
     */
    @Override
    public String get_id() {
        return realmGet$_id();
    }

    /**
     * On an unmanaged instance this just replaces the key. On a managed object it falls under
     * Realm's rule that a stored primary key cannot change.
     */
    @Override
    public void set_id(String _id) {
        realmSet$_id(_id);
    }

    @Override
    public String getAgentId() {
        return realmGet$agentId();
    }

    @Override
    public void setAgentId(String agentId) {
        realmSet$agentId(agentId);
    }

    /**
     * Comparing two of these boxed results with == checks identity, not value. For example, two
     * values of 200 can compare false, so use equals or unbox after a null check.
     */
    @Override
    public Integer getDelState() {
        return realmGet$delState();
    }

    @Override
    public void setDelState(Integer delState) {
        realmSet$delState(delState);
    }

    @Override
    public Integer getVisibleState() {
        return realmGet$visibleState();
    }

    @Override
    public void setVisibleState(Integer visibleState) {
        realmSet$visibleState(visibleState);
    }

    @Override
    public Integer getPrivateState() {
        return realmGet$privateState();
    }

    @Override
    public void setPrivateState(Integer privateState) {
        realmSet$privateState(privateState);
    }

    @Override
    public Integer getFollowUpRecordNum() {
        return realmGet$followUpRecordNum();
    }

    @Override
    public void setFollowUpRecordNum(Integer followUpRecordNum) {
        realmSet$followUpRecordNum(followUpRecordNum);
    }

    /**
     * Returns a boxed Long, so the result is null until a value has been set.
     */
    @Override
    public Long getFollowUpRecordLastupdateTime() {
        return realmGet$followUpRecordLastupdateTime();
    }

    @Override
    public void setFollowUpRecordLastupdateTime(Long followUpRecordLastupdateTime) {
        realmSet$followUpRecordLastupdateTime(followUpRecordLastupdateTime);
    }

    @Override
    public String getCommunityId() {
        return realmGet$communityId();
    }

    @Override
    public void setCommunityId(String communityId) {
        realmSet$communityId(communityId);
    }

    @Override
    public String getMaxFloor() {
        return realmGet$maxFloor();
    }

    @Override
    public void setMaxFloor(String maxFloor) {
        realmSet$maxFloor(maxFloor);
    }

    @Override
    public Long getLastDealDate() {
        return realmGet$lastDealDate();
    }

    @Override
    public void setLastDealDate(Long lastDealDate) {
        realmSet$lastDealDate(lastDealDate);
    }

    @Override
    public Integer getPropertyType() {
        return realmGet$propertyType();
    }

    @Override
    public void setPropertyType(Integer propertyType) {
        realmSet$propertyType(propertyType);
    }

    /**
     * The three area getters return independent Double columns. Nothing here keeps them consistent
     * with each other or supplies a value when one of them is null.
     */
    @Override
    public Double getConstructionArea() {
        return realmGet$constructionArea();
    }

    @Override
    public void setConstructionArea(Double constructionArea) {
        realmSet$constructionArea(constructionArea);
    }

    @Override
    public Double getGivenArea() {
        return realmGet$givenArea();
    }

    @Override
    public void setGivenArea(Double givenArea) {
        realmSet$givenArea(givenArea);
    }

    @Override
    public Double getUsingArea() {
        return realmGet$usingArea();
    }

    @Override
    public void setUsingArea(Double usingArea) {
        realmSet$usingArea(usingArea);
    }

    @Override
    public Integer getSection() {
        return realmGet$section();
    }

    @Override
    public void setSection(Integer section) {
        realmSet$section(section);
    }

    @Override
    public Integer getHall() {
        return realmGet$hall();
    }

    @Override
    public void setHall(Integer hall) {
        realmSet$hall(hall);
    }

    @Override
    public Integer getToilet() {
        return realmGet$toilet();
    }

    @Override
    public void setToilet(Integer toilet) {
        realmSet$toilet(toilet);
    }

    /**
     * Forwards unchanged. Whatever integer the caller stored comes back as-is, because no range is
     * enforced on either side.
     */
    @Override
    public Integer getForsaleOrrent() {
        return realmGet$forsaleOrrent();
    }

    @Override
    public void setForsaleOrrent(Integer forsaleOrrent) {
        realmSet$forsaleOrrent(forsaleOrrent);
    }

    @Override
    public Integer getLocateType() {
        return realmGet$locateType();
    }

    @Override
    public void setLocateType(Integer locateType) {
        realmSet$locateType(locateType);
    }

    @Override
    public String getBuildName() {
        return realmGet$buildName();
    }

    @Override
    public void setBuildName(String buildName) {
        realmSet$buildName(buildName);
    }

    @Override
    public String getCellName() {
        return realmGet$cellName();
    }

    @Override
    public void setCellName(String cellName) {
        realmSet$cellName(cellName);
    }

    @Override
    public String getFloorNum() {
        return realmGet$floorNum();
    }

    @Override
    public void setFloorNum(String floorNum) {
        realmSet$floorNum(floorNum);
    }

    @Override
    public String getRoomNum() {
        return realmGet$roomNum();
    }

    @Override
    public void setRoomNum(String roomNum) {
        realmSet$roomNum(roomNum);
    }

    @Override
    public Integer getLocateSrc() {
        return realmGet$locateSrc();
    }

    @Override
    public void setLocateSrc(Integer locateSrc) {
        realmSet$locateSrc(locateSrc);
    }

    @Override
    public String getLastAgentId() {
        return realmGet$lastAgentId();
    }

    @Override
    public void setLastAgentId(String lastAgentId) {
        realmSet$lastAgentId(lastAgentId);
    }

    @Override
    public Long getLastUploadTime() {
        return realmGet$lastUploadTime();
    }

    @Override
    public void setLastUploadTime(Long lastUploadTime) {
        realmSet$lastUploadTime(lastUploadTime);
    }

    /**
     * getPrice, getDealPrice and getRentPrice each read their own column. Setting one of them
     * never updates the others.
     */
    @Override
    public Double getPrice() {
        return realmGet$price();
    }

    @Override
    public void setPrice(Double price) {
        realmSet$price(price);
    }

    @Override
    public Integer getCoverPicId() {
        return realmGet$coverPicId();
    }

    @Override
    public void setCoverPicId(Integer coverPicId) {
        realmSet$coverPicId(coverPicId);
    }

    @Override
    public String getCurLayout() {
        return realmGet$curLayout();
    }

    @Override
    public void setCurLayout(String curLayout) {
        realmSet$curLayout(curLayout);
    }

    /**
     * Reads a different column from getLocalMakeTopTime. The two values are stored and changed
     * independently, so a caller that wants both updated must set both.
     */
    @Override
    public Long getMakeTopTime() {
        return realmGet$makeTopTime();
    }

    @Override
    public void setMakeTopTime(Long makeTopTime) {
        realmSet$makeTopTime(makeTopTime);
    }

    @Override
    public Integer getTruePhoto() {
        return realmGet$truePhoto();
    }

    @Override
    public void setTruePhoto(Integer truePhoto) {
        realmSet$truePhoto(truePhoto);
    }

    @Override
    public Long getCreateTime() {
        return realmGet$createTime();
    }

    @Override
    public void setCreateTime(Long createTime) {
        realmSet$createTime(createTime);
    }

    @Override
    public Long getModifyTime() {
        return realmGet$modifyTime();
    }

    @Override
    public void setModifyTime(Long modifyTime) {
        realmSet$modifyTime(modifyTime);
    }

    @Override
    public Long getStateModifyTime() {
        return realmGet$stateModifyTime();
    }

    @Override
    public void setStateModifyTime(Long stateModifyTime) {
        realmSet$stateModifyTime(stateModifyTime);
    }

    @Override
    public Double getDealPrice() {
        return realmGet$dealPrice();
    }

    @Override
    public void setDealPrice(Double dealPrice) {
        realmSet$dealPrice(dealPrice);
    }

    @Override
    public Integer getState() {
        return realmGet$state();
    }

    @Override
    public void setState(Integer state) {
        realmSet$state(state);
    }

    @Override
    public Integer getPhotoNumStat() {
        return realmGet$photoNumStat();
    }

    @Override
    public void setPhotoNumStat(Integer photoNumStat) {
        realmSet$photoNumStat(photoNumStat);
    }

    @Override
    public Double getPhotoTagRateStat() {
        return realmGet$photoTagRateStat();
    }

    @Override
    public void setPhotoTagRateStat(Double photoTagRateStat) {
        realmSet$photoTagRateStat(photoTagRateStat);
    }

    @Override
    public Long getPhotoAvgSizeStat() {
        return realmGet$photoAvgSizeStat();
    }

    @Override
    public void setPhotoAvgSizeStat(Long photoAvgSizeStat) {
        realmSet$photoAvgSizeStat(photoAvgSizeStat);
    }

    @Override
    public Double getFieldFillRateStat() {
        return realmGet$fieldFillRateStat();
    }

    @Override
    public void setFieldFillRateStat(Double fieldFillRateStat) {
        realmSet$fieldFillRateStat(fieldFillRateStat);
    }

    @Override
    public String getEditjson() {
        return realmGet$editjson();
    }

    @Override
    public void setEditjson(String editjson) {
        realmSet$editjson(editjson);
    }

    /**
     * Returns the list itself, not a copy. Adding or removing items changes this object's
     * contacts, and on a managed object such changes require an open Realm write transaction.
     */
    @Override
    public RealmList<ContactsRm> getContacts() {
        return realmGet$contacts();
    }

    /**
     * On an unmanaged instance this keeps the caller's list by reference, so later edits to that
     * list show up here too.
     */
    @Override
    public void setContacts(RealmList<ContactsRm> contacts) {
        realmSet$contacts(contacts);
    }

    @Override
    public RealmList<FollowUpRecordRm> getFollowUpRecordList() {
        return realmGet$followUpRecordList();
    }

    @Override
    public void setFollowUpRecordList(RealmList<FollowUpRecordRm> followUpRecordList) {
        realmSet$followUpRecordList(followUpRecordList);
    }

    @Override
    public RealmList<StringRm> getFeatureTags() {
        return realmGet$featureTags();
    }

    @Override
    public void setFeatureTags(RealmList<StringRm> featureTags) {
        realmSet$featureTags(featureTags);
    }

    /**
     * Follows the same reference and transaction rules as getContacts. On a managed object,
     * removing a PhotoRm from this list removes only the link; the PhotoRm object itself stays in
     * the Realm.
     */
    @Override
    public RealmList<PhotoRm> getPhotos() {
        return realmGet$photos();
    }

    @Override
    public void setPhotos(RealmList<PhotoRm> photos) {
        realmSet$photos(photos);
    }

    @Override
    public Double getRentPrice() {
        return realmGet$rentPrice();
    }

    @Override
    public void setRentPrice(Double rentPrice) {
        realmSet$rentPrice(rentPrice);
    }

    @Override
    public Integer getUnitType() {
        return realmGet$unitType();
    }

    @Override
    public void setUnitType(Integer unitType) {
        realmSet$unitType(unitType);
    }

    @Override
    public RealmList<EditjsonExtInfoRm> getEditjsonExtInfo() {
        return realmGet$editjsonExtInfo();
    }

    @Override
    public void setEditjsonExtInfo(RealmList<EditjsonExtInfoRm> editjsonExtInfo) {
        realmSet$editjsonExtInfo(editjsonExtInfo);
    }

    /**
     * Returns a primitive, so there is no null case. A new unmanaged object yields 0.
     */
    @Override
    public int getLocalState() {
        return realmGet$localState();
    }

    /**
     * Takes a primitive int, so callers holding an Integer must unbox it first. A null Integer
     * fails at the call site, before this method runs.
     */
    @Override
    public void setLocalState(int localState) {
        realmSet$localState(localState);
    }

    @Override
    public Long getLocalMakeTopTime() {
        return realmGet$localMakeTopTime();
    }

    @Override
    public void setLocalMakeTopTime(Long localMakeTopTime) {
        realmSet$localMakeTopTime(localMakeTopTime);
    }

    @Override
    public RealmList<UnitDetailChooseItemRm> getUnitDetailReq() {
        return realmGet$unitDetailReq();
    }

    @Override
    public void setUnitDetailReq(RealmList<UnitDetailChooseItemRm> unitDetailReq) {
        realmSet$unitDetailReq(unitDetailReq);
    }

    @Override
    public RealmList<UnitDetailReturnItemRm> getUnitDetailRsp() {
        return realmGet$unitDetailRsp();
    }

    @Override
    public void setUnitDetailRsp(RealmList<UnitDetailReturnItemRm> unitDetailRsp) {
        realmSet$unitDetailRsp(unitDetailRsp);
    }

    @Override
    public RealmList<StringRm> getFields() {
        return realmGet$fields();
    }

    @Override
    public void setFields(RealmList<StringRm> fields) {
        realmSet$fields(fields);
    }

    /**
     * Follows the same primitive contract as getLocalState: callers receive 0, not null, when
     * nothing was set.
     */
    @Override
    public int getHasRoomDetail() {
        return realmGet$hasRoomDetail();
    }

    @Override
    public void setHasRoomDetail(int hasRoomDetail) {
        realmSet$hasRoomDetail(hasRoomDetail);
    }

    @Override
    public String getSearchKey() {
        return realmGet$searchKey();
    }

    @Override
    public void setSearchKey(String searchKey) {
        realmSet$searchKey(searchKey);
    }

    @Override
    public Integer getBuildYear() {
        return realmGet$buildYear();
    }

    @Override
    public void setBuildYear(Integer buildYear) {
        realmSet$buildYear(buildYear);
    }

    @Override
    public String getGroupId() {
        return realmGet$groupId();
    }

    @Override
    public void setGroupId(String groupId) {
        realmSet$groupId(groupId);
    }

    @Override
    public Integer getSyncStatus() {
        return realmGet$syncStatus();
    }

    @Override
    public void setSyncStatus(Integer syncStatus) {
        realmSet$syncStatus(syncStatus);
    }

    @Override
    public String getSyncUnitId() {
        return realmGet$syncUnitId();
    }

    @Override
    public void setSyncUnitId(String syncUnitId) {
        realmSet$syncUnitId(syncUnitId);
    }

    @Override
    public RealmList<StringRm> getGroups() {
        return realmGet$groups();
    }

    @Override
    public void setGroups(RealmList<StringRm> groups) {
        realmSet$groups(groups);
    }

    /**
     * Returns null when no share-info link exists, so callers must check before reading its
     * members.
     */
    @Override
    public UnitShareInfoRm getShareInfo() {
        return realmGet$shareInfo();
    }

    /**
     * Passing null clears the link. On a managed object, Realm stores a given unmanaged
     * UnitShareInfoRm as a linked object in the same Realm.
     */
    @Override
    public void setShareInfo(UnitShareInfoRm shareInfo) {
        realmSet$shareInfo(shareInfo);
    }

    @Override
    public String getAgentName() {
        return realmGet$agentName();
    }

    @Override
    public void setAgentName(String agentName) {
        realmSet$agentName(agentName);
    }

    @Override
    public Long getSyncTime() {
        return realmGet$syncTime();
    }

    @Override
    public void setSyncTime(Long syncTime) {
        realmSet$syncTime(syncTime);
    }

    /**
     * followUpList and followUpRecordList are separate lists with different element types. Writing
     * to one never fills the other.
     */
    @Override
    public RealmList<FollowUpRecordNewRm> getFollowUpList() {
        return realmGet$followUpList();
    }

    @Override
    public void setFollowUpList(RealmList<FollowUpRecordNewRm> followUpList) {
        realmSet$followUpList(followUpList);
    }

    @Override
    public Long getMarkStarTime() {
        return realmGet$markStarTime();
    }

    @Override
    public void setMarkStarTime(Long markStarTime) {
        realmSet$markStarTime(markStarTime);
    }

    @Override
    public Integer getSyncContactStatus() {
        return realmGet$syncContactStatus();
    }

    @Override
    public void setSyncContactStatus(Integer syncContactStatus) {
        realmSet$syncContactStatus(syncContactStatus);
    }

    /**
     * No field or realm accessor backs pick status, so this returns 0 no matter what setPickStatus
     * was called with.
     */
    @Override
    public int getPickStatus() {
        return 0;
    }

    /**
     * Discards its argument and stores nothing, so a pick status set through this class cannot be
     * read back.
     */
    @Override
    public void setPickStatus(int pickStatus) {

    }

    /**
     * Returns the boxed value 0, never null. Like pick status, it has no storage behind it.
     */
    @Override
    public Integer getFavoriteStatus() {
        return 0;
    }

    /**
     * Ignores its argument, so getFavoriteStatus keeps returning 0 after any call.
     */
    @Override
    public void setFavoriteStatus(Integer favoriteStatus) {

    }

    /**
     * Maps a missing value to 0: a stored null yields 0, and a stored 2 yields 2.
     * realmGet$showStatus is called twice, so a managed object reads the column twice.
     */
    @Override
    public Integer getShowStatus() {
        return realmGet$showStatus() == null ? 0 : realmGet$showStatus();
    }

    /**
     * Turns null into 0 before storing. After setShowStatus(null) the field holds 0, and a later
     * getShowStatus() returns 0, exactly as after setShowStatus(0). Non-null values such as 3 are
     * stored unchanged.
     */
    @Override
    public void setShowStatus(Integer showStatus) {
        realmSet$showStatus(showStatus == null ? 0 : showStatus);
    }

    /**
     * Each realmGet$ method just returns its Java field, which is correct for an unmanaged
     * instance. Realm's proxy overrides these methods for managed objects, so the public getters
     * must keep calling them rather than the fields.
     */
    @Override
    public String realmGet$_id() {
        return this._id;
    }

    @Override
    public String realmGet$agentId() {
        return this.agentId;
    }

    @Override
    public String realmGet$agentName() {
        return this.agentName;
    }

    @Override
    public String realmGet$buildName() {
        return this.buildName;
    }

    @Override
    public Integer realmGet$buildYear() {
        return this.buildYear;
    }

    @Override
    public String realmGet$cellName() {
        return this.cellName;
    }

    @Override
    public String realmGet$communityId() {
        return this.communityId;
    }

    @Override
    public Double realmGet$constructionArea() {
        return this.constructionArea;
    }

    /**
     * Returns the raw RealmList type, and getContacts returns it as RealmList<ContactsRm> through
     * an unchecked conversion. The element type is therefore not checked at this point.
     */
    @Override
    public RealmList realmGet$contacts() {
        return this.contacts;
    }

    @Override
    public Integer realmGet$coverPicId() {
        return this.coverPicId;
    }

    @Override
    public Long realmGet$createTime() {
        return this.createTime;
    }

    @Override
    public String realmGet$curLayout() {
        return this.curLayout;
    }

    @Override
    public Double realmGet$dealPrice() {
        return this.dealPrice;
    }

    @Override
    public Integer realmGet$delState() {
        return this.delState;
    }

    @Override
    public String realmGet$editjson() {
        return this.editjson;
    }

    @Override
    public RealmList realmGet$editjsonExtInfo() {
        return this.editjsonExtInfo;
    }

    @Override
    public RealmList realmGet$featureTags() {
        return this.featureTags;
    }

    @Override
    public Double realmGet$fieldFillRateStat() {
        return this.fieldFillRateStat;
    }

    @Override
    public RealmList realmGet$fields() {
        return this.fields;
    }

    @Override
    public String realmGet$floorNum() {
        return this.floorNum;
    }

    @Override
    public RealmList realmGet$followUpList() {
        return this.followUpList;
    }

    @Override
    public Long realmGet$followUpRecordLastupdateTime() {
        return this.followUpRecordLastupdateTime;
    }

    @Override
    public RealmList realmGet$followUpRecordList() {
        return this.followUpRecordList;
    }

    @Override
    public Integer realmGet$followUpRecordNum() {
        return this.followUpRecordNum;
    }

    @Override
    public Integer realmGet$forsaleOrrent() {
        return this.forsaleOrrent;
    }

    @Override
    public Double realmGet$givenArea() {
        return this.givenArea;
    }

    @Override
    public String realmGet$groupId() {
        return this.groupId;
    }

    @Override
    public RealmList realmGet$groups() {
        return this.groups;
    }

    @Override
    public Integer realmGet$hall() {
        return this.hall;
    }

    /**
     * Returns the primitive field directly, so the value is 0 rather than null when nothing was
     * set.
     */
    @Override
    public int realmGet$hasRoomDetail() {
        return this.hasRoomDetail;
    }

    @Override
    public String realmGet$lastAgentId() {
        return this.lastAgentId;
    }

    @Override
    public Long realmGet$lastDealDate() {
        return this.lastDealDate;
    }

    @Override
    public Long realmGet$lastUploadTime() {
        return this.lastUploadTime;
    }

    @Override
    public Long realmGet$localMakeTopTime() {
        return this.localMakeTopTime;
    }

    @Override
    public int realmGet$localState() {
        return this.localState;
    }

    @Override
    public Integer realmGet$locateSrc() {
        return this.locateSrc;
    }

    @Override
    public Integer realmGet$locateType() {
        return this.locateType;
    }

    @Override
    public Long realmGet$makeTopTime() {
        return this.makeTopTime;
    }

    @Override
    public Long realmGet$markStarTime() {
        return this.markStarTime;
    }

    @Override
    public String realmGet$maxFloor() {
        return this.maxFloor;
    }

    @Override
    public Long realmGet$modifyTime() {
        return this.modifyTime;
    }

    @Override
    public Long realmGet$photoAvgSizeStat() {
        return this.photoAvgSizeStat;
    }

    @Override
    public Integer realmGet$photoNumStat() {
        return this.photoNumStat;
    }

    @Override
    public Double realmGet$photoTagRateStat() {
        return this.photoTagRateStat;
    }

    @Override
    public RealmList realmGet$photos() {
        return this.photos;
    }

    @Override
    public Double realmGet$price() {
        return this.price;
    }

    @Override
    public Integer realmGet$privateState() {
        return this.privateState;
    }

    @Override
    public Integer realmGet$propertyType() {
        return this.propertyType;
    }

    @Override
    public Double realmGet$rentPrice() {
        return this.rentPrice;
    }

    @Override
    public String realmGet$roomNum() {
        return this.roomNum;
    }

    @Override
    public String realmGet$searchKey() {
        return this.searchKey;
    }

    @Override
    public Integer realmGet$section() {
        return this.section;
    }

    /**
     * Returns the link exactly as stored, including null.
     */
    @Override
    public UnitShareInfoRm realmGet$shareInfo() {
        return this.shareInfo;
    }

    /**
     * Unlike getShowStatus, this returns the stored value without the null-to-0 mapping, so it can
     * return null.
     */
    @Override
    public Integer realmGet$showStatus() {
        return this.showStatus;
    }

    @Override
    public Integer realmGet$state() {
        return this.state;
    }

    @Override
    public Long realmGet$stateModifyTime() {
        return this.stateModifyTime;
    }

    @Override
    public Integer realmGet$syncContactStatus() {
        return this.syncContactStatus;
    }

    @Override
    public Integer realmGet$syncStatus() {
        return this.syncStatus;
    }

    @Override
    public Long realmGet$syncTime() {
        return this.syncTime;
    }

    @Override
    public String realmGet$syncUnitId() {
        return this.syncUnitId;
    }

    @Override
    public Integer realmGet$toilet() {
        return this.toilet;
    }

    @Override
    public Integer realmGet$truePhoto() {
        return this.truePhoto;
    }

    @Override
    public RealmList realmGet$unitDetailReq() {
        return this.unitDetailReq;
    }

    @Override
    public RealmList realmGet$unitDetailRsp() {
        return this.unitDetailRsp;
    }

    @Override
    public Integer realmGet$unitType() {
        return this.unitType;
    }

    @Override
    public Double realmGet$usingArea() {
        return this.usingArea;
    }

    @Override
    public Integer realmGet$visibleState() {
        return this.visibleState;
    }

    /**
     * Each realmSet$ method only assigns its field, with no validation, copying or null handling.
     * Checks a caller needs must happen before this call.
     */
    @Override
    public void realmSet$_id(String _id) {
        this._id = _id;
    }

    @Override
    public void realmSet$agentId(String agentId) {
        this.agentId = agentId;
    }

    @Override
    public void realmSet$agentName(String agentName) {
        this.agentName = agentName;
    }

    @Override
    public void realmSet$buildName(String buildName) {
        this.buildName = buildName;
    }

    @Override
    public void realmSet$buildYear(Integer buildYear) {
        this.buildYear = buildYear;
    }

    @Override
    public void realmSet$cellName(String cellName) {
        this.cellName = cellName;
    }

    @Override
    public void realmSet$communityId(String communityId) {
        this.communityId = communityId;
    }

    @Override
    public void realmSet$constructionArea(Double constructionArea) {
        this.constructionArea = constructionArea;
    }

    /**
     * Accepts a raw RealmList, so a list of any element type compiles here. setContacts is the
     * typed path that restricts the list to ContactsRm.
     */
    @Override
    public void realmSet$contacts(RealmList realmList) {
        this.contacts = realmList;
    }

    @Override
    public void realmSet$coverPicId(Integer coverPicId) {
        this.coverPicId = coverPicId;
    }

    @Override
    public void realmSet$createTime(Long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$curLayout(String curLayout) {
        this.curLayout = curLayout;
    }

    @Override
    public void realmSet$dealPrice(Double dealPrice) {
        this.dealPrice = dealPrice;
    }

    @Override
    public void realmSet$delState(Integer delState) {
        this.delState = delState;
    }

    @Override
    public void realmSet$editjson(String editjson) {
        this.editjson = editjson;
    }

    /**
     * Stores the list reference as given. A null argument leaves editjsonExtInfo null on an
     * unmanaged instance, and callers of getEditjsonExtInfo must handle that.
     */
    @Override
    public void realmSet$editjsonExtInfo(RealmList realmList) {
        this.editjsonExtInfo = realmList;
    }

    @Override
    public void realmSet$featureTags(RealmList realmList) {
        this.featureTags = realmList;
    }

    @Override
    public void realmSet$fieldFillRateStat(Double fieldFillRateStat) {
        this.fieldFillRateStat = fieldFillRateStat;
    }

    @Override
    public void realmSet$fields(RealmList realmList) {
        this.fields = realmList;
    }

    @Override
    public void realmSet$floorNum(String floorNum) {
        this.floorNum = floorNum;
    }

    @Override
    public void realmSet$followUpList(RealmList realmList) {
        this.followUpList = realmList;
    }

    @Override
    public void realmSet$followUpRecordLastupdateTime(Long followUpRecordLastupdateTime) {
        this.followUpRecordLastupdateTime = followUpRecordLastupdateTime;
    }

    @Override
    public void realmSet$followUpRecordList(RealmList realmList) {
        this.followUpRecordList = realmList;
    }

    @Override
    public void realmSet$followUpRecordNum(Integer followUpRecordNum) {
        this.followUpRecordNum = followUpRecordNum;
    }

    @Override
    public void realmSet$forsaleOrrent(Integer forsaleOrrent) {
        this.forsaleOrrent = forsaleOrrent;
    }

    @Override
    public void realmSet$givenArea(Double givenArea) {
        this.givenArea = givenArea;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$groups(RealmList realmList) {
        this.groups = realmList;
    }

    @Override
    public void realmSet$hall(Integer hall) {
        this.hall = hall;
    }

    /**
     * Stores a primitive, so this method cannot receive null. Any boxed value must be unboxed by
     * the caller.
     */
    @Override
    public void realmSet$hasRoomDetail(int hasRoomDetail) {
        this.hasRoomDetail = hasRoomDetail;
    }

    @Override
    public void realmSet$lastAgentId(String lastAgentId) {
        this.lastAgentId = lastAgentId;
    }

    @Override
    public void realmSet$lastDealDate(Long lastDealDate) {
        this.lastDealDate = lastDealDate;
    }

    @Override
    public void realmSet$lastUploadTime(Long lastUploadTime) {
        this.lastUploadTime = lastUploadTime;
    }

    @Override
    public void realmSet$localMakeTopTime(Long localMakeTopTime) {
        this.localMakeTopTime = localMakeTopTime;
    }

    /**
     * Stores localState without checks, so any int, negative values included, is kept as given.
     */
    @Override
    public void realmSet$localState(int localState) {
        this.localState = localState;
    }

    @Override
    public void realmSet$locateSrc(Integer locateSrc) {
        this.locateSrc = locateSrc;
    }

    @Override
    public void realmSet$locateType(Integer locateType) {
        this.locateType = locateType;
    }

    @Override
    public void realmSet$makeTopTime(Long makeTopTime) {
        this.makeTopTime = makeTopTime;
    }

    @Override
    public void realmSet$markStarTime(Long markStarTime) {
        this.markStarTime = markStarTime;
    }

    @Override
    public void realmSet$maxFloor(String maxFloor) {
        this.maxFloor = maxFloor;
    }

    @Override
    public void realmSet$modifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    @Override
    public void realmSet$photoAvgSizeStat(Long photoAvgSizeStat) {
        this.photoAvgSizeStat = photoAvgSizeStat;
    }

    @Override
    public void realmSet$photoNumStat(Integer photoNumStat) {
        this.photoNumStat = photoNumStat;
    }

    @Override
    public void realmSet$photoTagRateStat(Double photoTagRateStat) {
        this.photoTagRateStat = photoTagRateStat;
    }

    @Override
    public void realmSet$photos(RealmList realmList) {
        this.photos = realmList;
    }

    @Override
    public void realmSet$price(Double price) {
        this.price = price;
    }

    @Override
    public void realmSet$privateState(Integer privateState) {
        this.privateState = privateState;
    }

    @Override
    public void realmSet$propertyType(Integer propertyType) {
        this.propertyType = propertyType;
    }

    @Override
    public void realmSet$rentPrice(Double rentPrice) {
        this.rentPrice = rentPrice;
    }

    @Override
    public void realmSet$roomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    @Override
    public void realmSet$searchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public void realmSet$section(Integer section) {
        this.section = section;
    }

    /**
     * Assigns the link reference directly. Passing null detaches any previous share info from this
     * unmanaged instance.
     */
    @Override
    public void realmSet$shareInfo(UnitShareInfoRm unitShareInfoRm) {
        this.shareInfo = unitShareInfoRm;
    }

    /**
     * Stores null as given. Only setShowStatus converts null to 0 before it reaches this method.
     */
    @Override
    public void realmSet$showStatus(Integer showStatus) {
        this.showStatus = showStatus;
    }

    @Override
    public void realmSet$state(Integer state) {
        this.state = state;
    }

    @Override
    public void realmSet$stateModifyTime(Long stateModifyTime) {
        this.stateModifyTime = stateModifyTime;
    }

    @Override
    public void realmSet$syncContactStatus(Integer syncContactStatus) {
        this.syncContactStatus = syncContactStatus;
    }

    @Override
    public void realmSet$syncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
    }

    /**
     * Like the other Long setters, this keeps null as null rather than defaulting it to 0.
     */
    @Override
    public void realmSet$syncTime(Long syncTime) {
        this.syncTime = syncTime;
    }

    @Override
    public void realmSet$syncUnitId(String syncUnitId) {
        this.syncUnitId = syncUnitId;
    }

    @Override
    public void realmSet$toilet(Integer toilet) {
        this.toilet = toilet;
    }

    @Override
    public void realmSet$truePhoto(Integer truePhoto) {
        this.truePhoto = truePhoto;
    }

    /**
     * Raw list assignment like the other list setters. setUnitDetailReq is the typed entry point,
     * limited to UnitDetailChooseItemRm elements.
     */
    @Override
    public void realmSet$unitDetailReq(RealmList realmList) {
        this.unitDetailReq = realmList;
    }

    /**
     * Takes the same raw list form. setUnitDetailRsp restricts it to UnitDetailReturnItemRm, a
     * different element type from unitDetailReq, so the two lists cannot share items.
     */
    @Override
    public void realmSet$unitDetailRsp(RealmList realmList) {
        this.unitDetailRsp = realmList;
    }

    @Override
    public void realmSet$unitType(Integer unitType) {
        this.unitType = unitType;
    }

    @Override
    public void realmSet$usingArea(Double usingArea) {
        this.usingArea = usingArea;
    }

    /**
     * The last realmSet$ method. Every field except the fixed pick and favorite statuses has
     * exactly one matching realmGet$ and realmSet$ pair.
     */
    @Override
    public void realmSet$visibleState(Integer visibleState) {
        this.visibleState = visibleState;
    }
}
