/*
 * Holds one unit record as a Realm model: a long run of scalar attributes, several RealmLists of
 * linked records and one linked share-info object. Every public accessor from UnitRmInterface
 * except getShowStatus and setShowStatus does no work of its own; it forwards to the matching
 * realmGet$ or realmSet$ method from UnitRmRealmProxyInterface, and only those methods touch the
 * fields. Keeping every read and write behind those methods is what lets Realm's generated proxy
 * subclass send them to the database when an instance is managed. A plain instance created with
 * new just reads and writes its own fields. Nothing is persisted until such an instance is copied
 * into a Realm.
 */
package com.zennevex.agent.dao;

import com.zennevex.agent.unit.UnitRmInterface;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.UnitRmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class UnitRm implements UnitRmInterface, RealmModel, UnitRmRealmProxyInterface {
  // ----------------------- Fields ------------------------
  @PrimaryKey
  private String _id;
  /**
   * Boxed types such as Integer, Long and Double map to nullable Realm columns, so any of these
   * fields may read back null. For example, delState is null on a freshly constructed unit, and
   * unboxing that value into an int in caller code throws NullPointerException.
   */
  private String agentId;
  private String agentName;
  private String buildName;
  private String cellName;
  /**
   * delState, visibleState and privateState hold Integer codes whose values this class never
   * checks; any int or null can be written and read back unchanged.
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
  private Integer buildYear;
  private String floorNum;
  private String roomNum;
  private Integer locateSrc;
  private String lastAgentId;
  private Long lastUploadTime;
  private Integer coverPicId;
  private String curLayout;
  /**
   * makeTopTime and localMakeTopTime further down are separate columns with their own accessors;
   * nothing in this class copies one into the other.
   */
  private Long makeTopTime;

  private Integer truePhoto;
  /**
   * The Long time fields are never filled in automatically. A unit built with new has null
   * createTime and modifyTime until a caller sets them.
   */
  private Long createTime;
  private Long modifyTime;
  private Long stateModifyTime;
  private Double dealPrice;
  private Integer state;
  private Integer photoNumStat;
  private Double photoTagRateStat;
  private Long photoAvgSizeStat;
  private Double fieldFillRateStat;
  /**
   * editjson is stored as one opaque String. Nothing in this class parses it or ties it to
   * editjsonExtInfo below, so any consistency between the two is up to callers.
   */
  private String editjson;
  /**
   * Each RealmList holds links to other Realm model objects. On an unmanaged instance these fields
   * stay null until a setter assigns a list, so getPhotos() returns null on a unit built with new,
   * while a managed instance gets its list from Realm.
   */
  private RealmList<ContactsRm> contacts;
  private RealmList<FollowUpRecordRm> followUpRecordList;
  private RealmList<FollowUpRecordNewRm> followUpList;
  private RealmList<StringRm> featureTags;
  private RealmList<PhotoRm> photos;
  private RealmList<EditjsonExtInfoRm> editjsonExtInfo;
  /**
   * shareInfo is a single link rather than a list. It may be null, and on an unmanaged unit it is
   * whatever object was last passed to setShareInfo.
   */
  private UnitShareInfoRm shareInfo;

  /**
   * searchKey is an ordinary String column with no index annotation here. No code in this class
   * derives it from the name or number fields, so it changes only when setSearchKey is called.
   */
  private String searchKey;

  /**
   * unitDetailReq and unitDetailRsp use different element types, UnitDetailChooseItemRm and
   * UnitDetailReturnItemRm, so the two lists cannot be swapped or share items.
   */
  private RealmList<UnitDetailChooseItemRm> unitDetailReq;
  private RealmList<UnitDetailReturnItemRm> unitDetailRsp;
  private RealmList<StringRm> fields;
  /**
   * hasRoomDetail, pickStatus and localState are primitive ints, which Realm stores as required
   * columns. They never read back null and start at 0 on a new unit.
   */
  private int hasRoomDetail;

  /**
   * price and rentPrice are separate nullable columns. No code in this class derives one from the
   * other, so setting one leaves the other unchanged.
   */
  private Double price;
  // 设置了存出租的价格
  private Double rentPrice;
  // 标记收藏的时间
  private Long markStarTime;

  private int pickStatus;

  private Integer syncContactStatus;
  private Integer unitType;

  private int localState;

  private Long localMakeTopTime;

  /**
   * groupId holds one String while groups holds a list; the class does not check that groupId
   * appears in groups.
   */
  private String groupId;
  private String syncUnitId;
  private RealmList<StringRm> groups;

  /**
   * syncStatus and syncTime are written independently, so updating the status does not stamp a
   * time.
   */
  private Integer syncStatus;
  private Long syncTime;

  private Integer favoriteStatus;
  /**
   * Writing through realmSet$pickStatus follows the same accessor path as every other write. For a
   * unit built with new, getPickStatus() then returns 0, the same value the int field already held
   * by default.
   */
  public UnitRm() {
    realmSet$pickStatus(0);
  }

  // ---------------- Setter Getter ----------------

  @Override public String get_id() {
    // Public getters never read fields directly. Each returns the matching realmGet$ result, which
    // is the field on an unmanaged unit and the stored column when the instance is Realm's proxy.
    return realmGet$_id();
  }

  @Override public void set_id(String _id) {
    // _id is the primary key, so set it before the unit is stored; Realm rejects a change to the
    // primary key of an object it already manages.
    realmSet$_id(_id);
  }

  @Override public String getAgentId() {
    return realmGet$agentId();
  }

  @Override public void setAgentId(String agentId) {
    realmSet$agentId(agentId);
  }

  @Override public Integer getDelState() {
    return realmGet$delState();
  }

  @Override public void setDelState(Integer delState) {
    // null is accepted and stored as null, since delState is a boxed Integer with no check here.
    realmSet$delState(delState);
  }

  @Override public Integer getVisibleState() {
    return realmGet$visibleState();
  }

  @Override public void setVisibleState(Integer visibleState) {
    realmSet$visibleState(visibleState);
  }

  @Override public Integer getPrivateState() {
    return realmGet$privateState();
  }

  @Override public void setPrivateState(Integer privateState) {
    realmSet$privateState(privateState);
  }

  /**
   * This count is its own column and is not computed from followUpRecordList or followUpList. It
   * keeps whatever value was last set even when those lists change.
   */
  @Override public Integer getFollowUpRecordNum() {
    return realmGet$followUpRecordNum();
  }

  @Override public void setFollowUpRecordNum(Integer followUpRecordNum) {
    realmSet$followUpRecordNum(followUpRecordNum);
  }

  @Override public Long getFollowUpRecordLastupdateTime() {
    return realmGet$followUpRecordLastupdateTime();
  }

  @Override public void setFollowUpRecordLastupdateTime(Long followUpRecordLastupdateTime) {
    realmSet$followUpRecordLastupdateTime(followUpRecordLastupdateTime);
  }

  @Override public String getCommunityId() {
    return realmGet$communityId();
  }

  @Override public void setCommunityId(String communityId) {
    realmSet$communityId(communityId);
  }

  @Override public String getMaxFloor() {
    return realmGet$maxFloor();
  }

  @Override public void setMaxFloor(String maxFloor) {
    realmSet$maxFloor(maxFloor);
  }

  @Override public Long getLastDealDate() {
    return realmGet$lastDealDate();
  }

  @Override public void setLastDealDate(Long lastDealDate) {
    realmSet$lastDealDate(lastDealDate);
  }

  @Override public Integer getPropertyType() {
    return realmGet$propertyType();
  }

  @Override public void setPropertyType(Integer propertyType) {
    realmSet$propertyType(propertyType);
  }

  /**
   * constructionArea, givenArea and usingArea are independent nullable Doubles; no code here sums
   * them or checks one against another.
   */
  @Override public Double getConstructionArea() {
    return realmGet$constructionArea();
  }

  @Override public void setConstructionArea(Double constructionArea) {
    realmSet$constructionArea(constructionArea);
  }

  @Override public Double getGivenArea() {
    return realmGet$givenArea();
  }

  @Override public void setGivenArea(Double givenArea) {
    realmSet$givenArea(givenArea);
  }

  @Override public Double getUsingArea() {
    return realmGet$usingArea();
  }

  @Override public void setUsingArea(Double usingArea) {
    realmSet$usingArea(usingArea);
  }

  @Override public Integer getSection() {
    return realmGet$section();
  }

  @Override public void setSection(Integer section) {
    realmSet$section(section);
  }

  @Override public Integer getHall() {
    return realmGet$hall();
  }

  @Override public void setHall(Integer hall) {
    realmSet$hall(hall);
  }

  @Override public Integer getToilet() {
    return realmGet$toilet();
  }

  @Override public void setToilet(Integer toilet) {
    realmSet$toilet(toilet);
  }

  @Override public Integer getForsaleOrrent() {
    return realmGet$forsaleOrrent();
  }

  @Override public void setForsaleOrrent(Integer forsaleOrrent) {
    realmSet$forsaleOrrent(forsaleOrrent);
  }

  @Override public Integer getLocateType() {
    return realmGet$locateType();
  }

  @Override public void setLocateType(Integer locateType) {
    realmSet$locateType(locateType);
  }

  @Override public String getBuildName() {
    return realmGet$buildName();
  }

  @Override public void setBuildName(String buildName) {
    realmSet$buildName(buildName);
  }

  @Override public String getCellName() {
    return realmGet$cellName();
  }

  @Override public void setCellName(String cellName) {
    realmSet$cellName(cellName);
  }

  /**
   * floorNum and maxFloor are Strings, not numbers. Comparing them directly is lexical: "10" sorts
   * before "9", so a numeric comparison needs the caller to parse them first.
   */
  @Override public String getFloorNum() {
    return realmGet$floorNum();
  }

  @Override public void setFloorNum(String floorNum) {
    realmSet$floorNum(floorNum);
  }

  @Override public String getRoomNum() {
    return realmGet$roomNum();
  }

  @Override public void setRoomNum(String roomNum) {
    realmSet$roomNum(roomNum);
  }

  @Override public Integer getLocateSrc() {
    return realmGet$locateSrc();
  }

  @Override public void setLocateSrc(Integer locateSrc) {
    realmSet$locateSrc(locateSrc);
  }

  @Override public String getLastAgentId() {
    return realmGet$lastAgentId();
  }

  /**
   * lastAgentId is a separate column from agentId; neither setter copies into the other.
   */
  @Override public void setLastAgentId(String lastAgentId) {
    realmSet$lastAgentId(lastAgentId);
  }

  @Override public Long getLastUploadTime() {
    return realmGet$lastUploadTime();
  }

  @Override public void setLastUploadTime(Long lastUploadTime) {
    realmSet$lastUploadTime(lastUploadTime);
  }

  @Override public Double getPrice() {
    return realmGet$price();
  }

  @Override public void setPrice(Double price) {
    realmSet$price(price);
  }

  /**
   * coverPicId is a plain Integer, not a link into photos, so nothing here guarantees it matches
   * any photo in the list.
   */
  @Override public Integer getCoverPicId() {
    return realmGet$coverPicId();
  }

  @Override public void setCoverPicId(Integer coverPicId) {
    realmSet$coverPicId(coverPicId);
  }

  @Override public String getCurLayout() {
    return realmGet$curLayout();
  }

  @Override public void setCurLayout(String curLayout) {
    realmSet$curLayout(curLayout);
  }

  @Override public Long getMakeTopTime() {
    return realmGet$makeTopTime();
  }

  @Override public void setMakeTopTime(Long makeTopTime) {
    realmSet$makeTopTime(makeTopTime);
  }

  @Override public Integer getTruePhoto() {
    return realmGet$truePhoto();
  }

  @Override public void setTruePhoto(Integer truePhoto) {
    realmSet$truePhoto(truePhoto);
  }

  @Override public Long getCreateTime() {
    return realmGet$createTime();
  }

  @Override public void setCreateTime(Long createTime) {
    realmSet$createTime(createTime);
  }

  @Override public Long getModifyTime() {
    return realmGet$modifyTime();
  }

  @Override public void setModifyTime(Long modifyTime) {
    realmSet$modifyTime(modifyTime);
  }

  @Override public Long getStateModifyTime() {
    return realmGet$stateModifyTime();
  }

  @Override public void setStateModifyTime(Long stateModifyTime) {
    realmSet$stateModifyTime(stateModifyTime);
  }

  @Override public Double getDealPrice() {
    return realmGet$dealPrice();
  }

  @Override public void setDealPrice(Double dealPrice) {
    realmSet$dealPrice(dealPrice);
  }

  @Override public Integer getState() {
    return realmGet$state();
  }

  /**
   * Changing state here does not touch stateModifyTime or modifyTime; each of those changes only
   * through its own setter.
   */
  @Override public void setState(Integer state) {
    realmSet$state(state);
  }

  /**
   * photoNumStat is stored, not counted from photos. It can differ from getPhotos().size() until a
   * caller updates it, and the same holds for the other Stat fields.
   */
  @Override public Integer getPhotoNumStat() {
    return realmGet$photoNumStat();
  }

  @Override public void setPhotoNumStat(Integer photoNumStat) {
    realmSet$photoNumStat(photoNumStat);
  }

  @Override public Double getPhotoTagRateStat() {
    return realmGet$photoTagRateStat();
  }

  @Override public void setPhotoTagRateStat(Double photoTagRateStat) {
    realmSet$photoTagRateStat(photoTagRateStat);
  }

  @Override public Long getPhotoAvgSizeStat() {
    return realmGet$photoAvgSizeStat();
  }

  @Override public void setPhotoAvgSizeStat(Long photoAvgSizeStat) {
    realmSet$photoAvgSizeStat(photoAvgSizeStat);
  }

  @Override public Double getFieldFillRateStat() {
    return realmGet$fieldFillRateStat();
  }

  @Override public void setFieldFillRateStat(Double fieldFillRateStat) {
    realmSet$fieldFillRateStat(fieldFillRateStat);
  }

  @Override public String getEditjson() {
    return realmGet$editjson();
  }

  @Override public void setEditjson(String editjson) {
    realmSet$editjson(editjson);
  }

  @Override public Integer getShowStatus() {
    return null;
  }

  @Override public void setShowStatus(Integer showStatus) {
  }

  /**
   * On a managed unit this returns the live list, and adding or removing elements must happen
   * inside a Realm write transaction. On an unmanaged unit it returns the list object last passed
   * to setContacts, or null.
   */
  @Override public RealmList<ContactsRm> getContacts() {
    return realmGet$contacts();
  }

  /**
   * On an unmanaged unit the list reference itself is stored. Later changes the caller makes to
   * that list are seen through getContacts.
   */
  @Override public void setContacts(RealmList<ContactsRm> contacts) {
    realmSet$contacts(contacts);
  }

  @Override public RealmList<FollowUpRecordRm> getFollowUpRecordList() {
    return realmGet$followUpRecordList();
  }

  @Override public void setFollowUpRecordList(RealmList<FollowUpRecordRm> followUpRecordList) {
    realmSet$followUpRecordList(followUpRecordList);
  }

  @Override public RealmList<StringRm> getFeatureTags() {
    return realmGet$featureTags();
  }

  @Override public void setFeatureTags(RealmList<StringRm> featureTags) {
    realmSet$featureTags(featureTags);
  }

  @Override public RealmList<PhotoRm> getPhotos() {
    return realmGet$photos();
  }

  @Override public void setPhotos(RealmList<PhotoRm> photos) {
    realmSet$photos(photos);
  }

  @Override public Double getRentPrice() {
    return realmGet$rentPrice();
  }

  @Override public void setRentPrice(Double rentPrice) {
    realmSet$rentPrice(rentPrice);
  }

  @Override public Integer getUnitType() {
    return realmGet$unitType();
  }

  @Override public void setUnitType(Integer unitType) {
    realmSet$unitType(unitType);
  }

  @Override public RealmList<EditjsonExtInfoRm> getEditjsonExtInfo() {
    return realmGet$editjsonExtInfo();
  }

  @Override public void setEditjsonExtInfo(RealmList<EditjsonExtInfoRm> editjsonExtInfo) {
    realmSet$editjsonExtInfo(editjsonExtInfo);
  }

  /**
   * Returns a primitive, so unlike most getters here the result can go straight into arithmetic or
   * a switch without a null check.
   */
  @Override public int getLocalState() {
    return realmGet$localState();
  }

  @Override public void setLocalState(int localState) {
    realmSet$localState(localState);
  }

  /**
   * Read and written independently of getMakeTopTime; setting one leaves the other as it was.
   */
  @Override public Long getLocalMakeTopTime() {
    return realmGet$localMakeTopTime();
  }

  @Override public void setLocalMakeTopTime(Long localMakeTopTime) {
    realmSet$localMakeTopTime(localMakeTopTime);
  }

  @Override public RealmList<UnitDetailChooseItemRm> getUnitDetailReq() {
    return realmGet$unitDetailReq();
  }

  @Override public void setUnitDetailReq(RealmList<UnitDetailChooseItemRm> unitDetailReq) {
    realmSet$unitDetailReq(unitDetailReq);
  }

  @Override public RealmList<UnitDetailReturnItemRm> getUnitDetailRsp() {
    return realmGet$unitDetailRsp();
  }

  @Override public void setUnitDetailRsp(RealmList<UnitDetailReturnItemRm> unitDetailRsp) {
    realmSet$unitDetailRsp(unitDetailRsp);
  }

  @Override public RealmList<StringRm> getFields() {
    return realmGet$fields();
  }

  @Override public void setFields(RealmList<StringRm> fields) {
    realmSet$fields(fields);
  }

  /**
   * hasRoomDetail is a stored int, not computed from unitDetailReq or unitDetailRsp, so emptying
   * those lists does not reset it.
   */
  @Override public int getHasRoomDetail() {
    return realmGet$hasRoomDetail();
  }

  @Override public void setHasRoomDetail(int hasRoomDetail) {
    realmSet$hasRoomDetail(hasRoomDetail);
  }

  @Override public String getSearchKey() {
    return realmGet$searchKey();
  }

  @Override public void setSearchKey(String searchKey) {
    realmSet$searchKey(searchKey);
  }

  @Override public Integer getBuildYear() {
    return realmGet$buildYear();
  }

  @Override public void setBuildYear(Integer buildYear) {
    realmSet$buildYear(buildYear);
  }

  @Override public String getGroupId() {
    return realmGet$groupId();
  }

  @Override public void setGroupId(String groupId) {
    realmSet$groupId(groupId);
  }

  @Override public Integer getSyncStatus() {
    return realmGet$syncStatus();
  }

  @Override public void setSyncStatus(Integer syncStatus) {
    realmSet$syncStatus(syncStatus);
  }

  @Override public String getSyncUnitId() {
    return realmGet$syncUnitId();
  }

  @Override public void setSyncUnitId(String syncUnitId) {
    realmSet$syncUnitId(syncUnitId);
  }

  @Override public RealmList<StringRm> getGroups() {
    return realmGet$groups();
  }

  @Override public void setGroups(RealmList<StringRm> groups) {
    realmSet$groups(groups);
  }

  /**
   * May return null, so callers check before reading share details.
   */
  @Override public UnitShareInfoRm getShareInfo() {
    return realmGet$shareInfo();
  }

  @Override public void setShareInfo(UnitShareInfoRm shareInfo) {
    realmSet$shareInfo(shareInfo);
  }

  @Override public String getAgentName() {
    return realmGet$agentName();
  }

  @Override public void setAgentName(String agentName) {
    realmSet$agentName(agentName);
  }

  @Override public Long getSyncTime() {
    return realmGet$syncTime();
  }

  @Override public void setSyncTime(Long syncTime) {
    realmSet$syncTime(syncTime);
  }

  /**
   * followUpList holds FollowUpRecordNewRm items and is separate from followUpRecordList, which
   * holds FollowUpRecordRm; writing one leaves the other unchanged.
   */
  @Override public RealmList<FollowUpRecordNewRm> getFollowUpList() {
    return realmGet$followUpList();
  }

  @Override public void setFollowUpList(RealmList<FollowUpRecordNewRm> followUpList) {
    realmSet$followUpList(followUpList);
  }

  @Override public Long getMarkStarTime() {
    return realmGet$markStarTime();
  }

  @Override public void setMarkStarTime(Long markStarTime) {
    realmSet$markStarTime(markStarTime);
  }

  @Override public Integer getSyncContactStatus() {
    return realmGet$syncContactStatus();
  }

  @Override public void setSyncContactStatus(Integer syncContactStatus) {
    realmSet$syncContactStatus(syncContactStatus);
  }

  /**
   * Starts at 0 from the constructor and can never be null.
   */
  @Override public int getPickStatus() {
    return realmGet$pickStatus();
  }

  @Override public void setPickStatus(int pickStatus) {
    realmSet$pickStatus(pickStatus);
  }

  /**
   * favoriteStatus and markStarTime are stored separately, so setting one does not update the
   * other.
   */
  @Override public Integer getFavoriteStatus() {
    return realmGet$favoriteStatus();
  }

  @Override public void setFavoriteStatus(Integer favoriteStatus) {
    realmSet$favoriteStatus(favoriteStatus);
  }

  /**
   * The realmGet$ methods below are plain field reads, listed alphabetically by field rather than
   * in the order of the public accessors above. The public getters call them, and on a managed
   * unit Realm's proxy overrides them.
   */
  @Override public String realmGet$_id() {
    return _id;
  }

  @Override public String realmGet$agentId() {
    return agentId;
  }

  @Override public String realmGet$agentName() {
    return agentName;
  }

  @Override public String realmGet$buildName() {
    return buildName;
  }

  @Override public Integer realmGet$buildYear() {
    return buildYear;
  }

  @Override public String realmGet$cellName() {
    return cellName;
  }

  @Override public String realmGet$communityId() {
    return communityId;
  }

  @Override public Double realmGet$constructionArea() {
    return constructionArea;
  }

  /**
   * Returns the raw RealmList type used by the proxy interface. getContacts() narrows it to
   * RealmList<ContactsRm> through an unchecked conversion, so the element type is not checked at
   * runtime here; the other list readers work the same way.
   */
  @Override public RealmList realmGet$contacts() {
    return contacts;
  }

  @Override public Integer realmGet$coverPicId() {
    return coverPicId;
  }

  @Override public Long realmGet$createTime() {
    return createTime;
  }

  @Override public String realmGet$curLayout() {
    return curLayout;
  }

  @Override public Double realmGet$dealPrice() {
    return dealPrice;
  }

  @Override public Integer realmGet$delState() {
    return delState;
  }

  @Override public String realmGet$editjson() {
    return editjson;
  }

  @Override public RealmList realmGet$editjsonExtInfo() {
    return editjsonExtInfo;
  }

  @Override public Integer realmGet$favoriteStatus() {
    return favoriteStatus;
  }

  @Override public RealmList realmGet$featureTags() {
    return featureTags;
  }

  @Override public Double realmGet$fieldFillRateStat() {
    return fieldFillRateStat;
  }

  @Override public RealmList realmGet$fields() {
    return fields;
  }

  @Override public String realmGet$floorNum() {
    return floorNum;
  }

  @Override public RealmList realmGet$followUpList() {
    return followUpList;
  }

  @Override public Long realmGet$followUpRecordLastupdateTime() {
    return followUpRecordLastupdateTime;
  }

  @Override public RealmList realmGet$followUpRecordList() {
    return followUpRecordList;
  }

  @Override public Integer realmGet$followUpRecordNum() {
    return followUpRecordNum;
  }

  @Override public Integer realmGet$forsaleOrrent() {
    return forsaleOrrent;
  }

  @Override public Double realmGet$givenArea() {
    return givenArea;
  }

  @Override public String realmGet$groupId() {
    return groupId;
  }

  @Override public RealmList realmGet$groups() {
    return groups;
  }

  @Override public Integer realmGet$hall() {
    return hall;
  }

  /**
   * Primitive return: 0 when never set, never null.
   */
  @Override public int realmGet$hasRoomDetail() {
    return hasRoomDetail;
  }

  @Override public String realmGet$lastAgentId() {
    return lastAgentId;
  }

  @Override public Long realmGet$lastDealDate() {
    return lastDealDate;
  }

  @Override public Long realmGet$lastUploadTime() {
    return lastUploadTime;
  }

  @Override public Long realmGet$localMakeTopTime() {
    return localMakeTopTime;
  }

  @Override public int realmGet$localState() {
    return localState;
  }

  @Override public Integer realmGet$locateSrc() {
    return locateSrc;
  }

  @Override public Integer realmGet$locateType() {
    return locateType;
  }

  @Override public Long realmGet$makeTopTime() {
    return makeTopTime;
  }

  @Override public Long realmGet$markStarTime() {
    return markStarTime;
  }

  @Override public String realmGet$maxFloor() {
    return maxFloor;
  }

  @Override public Long realmGet$modifyTime() {
    return modifyTime;
  }

  @Override public Long realmGet$photoAvgSizeStat() {
    return photoAvgSizeStat;
  }

  @Override public Integer realmGet$photoNumStat() {
    return photoNumStat;
  }

  @Override public Double realmGet$photoTagRateStat() {
    return photoTagRateStat;
  }

  @Override public RealmList realmGet$photos() {
    return photos;
  }

  /**
   * Returns the value the constructor set to 0 unless a later setter changed it.
   */
  @Override public int realmGet$pickStatus() {
    return pickStatus;
  }

  @Override public Double realmGet$price() {
    return price;
  }

  @Override public Integer realmGet$privateState() {
    return privateState;
  }

  @Override public Integer realmGet$propertyType() {
    return propertyType;
  }

  @Override public Double realmGet$rentPrice() {
    return rentPrice;
  }

  @Override public String realmGet$roomNum() {
    return roomNum;
  }

  @Override public String realmGet$searchKey() {
    return searchKey;
  }

  @Override public Integer realmGet$section() {
    return section;
  }

  /**
   * Returns the linked object itself, or null when none was set.
   */
  @Override public UnitShareInfoRm realmGet$shareInfo() {
    return shareInfo;
  }

  @Override public Integer realmGet$state() {
    return state;
  }

  @Override public Long realmGet$stateModifyTime() {
    return stateModifyTime;
  }

  @Override public Integer realmGet$syncContactStatus() {
    return syncContactStatus;
  }

  @Override public Integer realmGet$syncStatus() {
    return syncStatus;
  }

  @Override public Long realmGet$syncTime() {
    return syncTime;
  }

  @Override public String realmGet$syncUnitId() {
    return syncUnitId;
  }

  @Override public Integer realmGet$toilet() {
    return toilet;
  }

  @Override public Integer realmGet$truePhoto() {
    return truePhoto;
  }

  @Override public RealmList realmGet$unitDetailReq() {
    return unitDetailReq;
  }

  @Override public RealmList realmGet$unitDetailRsp() {
    return unitDetailRsp;
  }

  @Override public Integer realmGet$unitType() {
    return unitType;
  }

  @Override public Double realmGet$usingArea() {
    return usingArea;
  }

  @Override public Integer realmGet$visibleState() {
    return visibleState;
  }

  /**
   * The realmSet$ methods below assign without validation. null is stored as given for every boxed
   * or list field, and on an unmanaged unit nothing is persisted until the object is copied into a
   * Realm.
   */
  @Override public void realmSet$_id(String _id) {
    this._id = _id;
  }

  @Override public void realmSet$agentId(String agentId) {
    this.agentId = agentId;
  }

  @Override public void realmSet$agentName(String agentName) {
    this.agentName = agentName;
  }

  @Override public void realmSet$buildName(String buildName) {
    this.buildName = buildName;
  }

  @Override public void realmSet$buildYear(Integer buildYear) {
    this.buildYear = buildYear;
  }

  @Override public void realmSet$cellName(String cellName) {
    this.cellName = cellName;
  }

  @Override public void realmSet$communityId(String communityId) {
    this.communityId = communityId;
  }

  @Override public void realmSet$constructionArea(Double constructionArea) {
    this.constructionArea = constructionArea;
  }

  /**
   * Takes a raw RealmList, so a list of any element type compiles here; the typed setContacts
   * above is what restricts callers to ContactsRm.
   */
  @Override public void realmSet$contacts(RealmList contacts) {
    this.contacts = contacts;
  }

  @Override public void realmSet$coverPicId(Integer coverPicId) {
    this.coverPicId = coverPicId;
  }

  @Override public void realmSet$createTime(Long createTime) {
    this.createTime = createTime;
  }

  @Override public void realmSet$curLayout(String curLayout) {
    this.curLayout = curLayout;
  }

  @Override public void realmSet$dealPrice(Double dealPrice) {
    this.dealPrice = dealPrice;
  }

  @Override public void realmSet$delState(Integer delState) {
    this.delState = delState;
  }

  @Override public void realmSet$editjson(String editjson) {
    this.editjson = editjson;
  }

  @Override public void realmSet$editjsonExtInfo(RealmList editjsonExtInfo) {
    this.editjsonExtInfo = editjsonExtInfo;
  }

  @Override public void realmSet$favoriteStatus(Integer favoriteStatus) {
    this.favoriteStatus = favoriteStatus;
  }

  @Override public void realmSet$featureTags(RealmList featureTags) {
    this.featureTags = featureTags;
  }

  @Override public void realmSet$fieldFillRateStat(Double fieldFillRateStat) {
    this.fieldFillRateStat = fieldFillRateStat;
  }

  @Override public void realmSet$fields(RealmList fields) {
    this.fields = fields;
  }

  @Override public void realmSet$floorNum(String floorNum) {
    this.floorNum = floorNum;
  }

  @Override public void realmSet$followUpList(RealmList followUpList) {
    this.followUpList = followUpList;
  }

  @Override public void realmSet$followUpRecordLastupdateTime(Long followUpRecordLastupdateTime) {
    this.followUpRecordLastupdateTime = followUpRecordLastupdateTime;
  }

  @Override public void realmSet$followUpRecordList(RealmList followUpRecordList) {
    this.followUpRecordList = followUpRecordList;
  }

  @Override public void realmSet$followUpRecordNum(Integer followUpRecordNum) {
    this.followUpRecordNum = followUpRecordNum;
  }

  @Override public void realmSet$forsaleOrrent(Integer forsaleOrrent) {
    this.forsaleOrrent = forsaleOrrent;
  }

  @Override public void realmSet$givenArea(Double givenArea) {
    this.givenArea = givenArea;
  }

  @Override public void realmSet$groupId(String groupId) {
    this.groupId = groupId;
  }

  @Override public void realmSet$groups(RealmList groups) {
    this.groups = groups;
  }

  @Override public void realmSet$hall(Integer hall) {
    this.hall = hall;
  }

  /**
   * Accepts any int, negatives included; no range is enforced.
   */
  @Override public void realmSet$hasRoomDetail(int hasRoomDetail) {
    this.hasRoomDetail = hasRoomDetail;
  }

  @Override public void realmSet$lastAgentId(String lastAgentId) {
    this.lastAgentId = lastAgentId;
  }

  @Override public void realmSet$lastDealDate(Long lastDealDate) {
    this.lastDealDate = lastDealDate;
  }

  @Override public void realmSet$lastUploadTime(Long lastUploadTime) {
    this.lastUploadTime = lastUploadTime;
  }

  @Override public void realmSet$localMakeTopTime(Long localMakeTopTime) {
    this.localMakeTopTime = localMakeTopTime;
  }

  @Override public void realmSet$localState(int localState) {
    this.localState = localState;
  }

  @Override public void realmSet$locateSrc(Integer locateSrc) {
    this.locateSrc = locateSrc;
  }

  @Override public void realmSet$locateType(Integer locateType) {
    this.locateType = locateType;
  }

  @Override public void realmSet$makeTopTime(Long makeTopTime) {
    this.makeTopTime = makeTopTime;
  }

  @Override public void realmSet$markStarTime(Long markStarTime) {
    this.markStarTime = markStarTime;
  }

  @Override public void realmSet$maxFloor(String maxFloor) {
    this.maxFloor = maxFloor;
  }

  @Override public void realmSet$modifyTime(Long modifyTime) {
    this.modifyTime = modifyTime;
  }

  @Override public void realmSet$photoAvgSizeStat(Long photoAvgSizeStat) {
    this.photoAvgSizeStat = photoAvgSizeStat;
  }

  @Override public void realmSet$photoNumStat(Integer photoNumStat) {
    this.photoNumStat = photoNumStat;
  }

  @Override public void realmSet$photoTagRateStat(Double photoTagRateStat) {
    this.photoTagRateStat = photoTagRateStat;
  }

  @Override public void realmSet$photos(RealmList photos) {
    this.photos = photos;
  }

  /**
   * The constructor calls this setter, so any logic added here would also run for every new
   * UnitRm.
   */
  @Override public void realmSet$pickStatus(int pickStatus) {
    this.pickStatus = pickStatus;
  }

  @Override public void realmSet$price(Double price) {
    this.price = price;
  }

  @Override public void realmSet$privateState(Integer privateState) {
    this.privateState = privateState;
  }

  @Override public void realmSet$propertyType(Integer propertyType) {
    this.propertyType = propertyType;
  }

  @Override public void realmSet$rentPrice(Double rentPrice) {
    this.rentPrice = rentPrice;
  }

  @Override public void realmSet$roomNum(String roomNum) {
    this.roomNum = roomNum;
  }

  @Override public void realmSet$searchKey(String searchKey) {
    this.searchKey = searchKey;
  }

  @Override public void realmSet$section(Integer section) {
    this.section = section;
  }

  /**
   * Stores the given object reference itself, so on an unmanaged unit later changes to that object
   * are seen through getShareInfo.
   */
  @Override public void realmSet$shareInfo(UnitShareInfoRm shareInfo) {
    this.shareInfo = shareInfo;
  }

  @Override public void realmSet$state(Integer state) {
    this.state = state;
  }

  @Override public void realmSet$stateModifyTime(Long stateModifyTime) {
    this.stateModifyTime = stateModifyTime;
  }

  @Override public void realmSet$syncContactStatus(Integer syncContactStatus) {
    this.syncContactStatus = syncContactStatus;
  }

  @Override public void realmSet$syncStatus(Integer syncStatus) {
    this.syncStatus = syncStatus;
  }

  @Override public void realmSet$syncTime(Long syncTime) {
    this.syncTime = syncTime;
  }

  @Override public void realmSet$syncUnitId(String syncUnitId) {
    this.syncUnitId = syncUnitId;
  }

  @Override public void realmSet$toilet(Integer toilet) {
    this.toilet = toilet;
  }

  @Override public void realmSet$truePhoto(Integer truePhoto) {
    this.truePhoto = truePhoto;
  }

  @Override public void realmSet$unitDetailReq(RealmList unitDetailReq) {
    this.unitDetailReq = unitDetailReq;
  }

  @Override public void realmSet$unitDetailRsp(RealmList unitDetailRsp) {
    this.unitDetailRsp = unitDetailRsp;
  }

  @Override public void realmSet$unitType(Integer unitType) {
    this.unitType = unitType;
  }

  @Override public void realmSet$usingArea(Double usingArea) {
    this.usingArea = usingArea;
  }

  /**
   * Keeps whatever Integer it is given, null included, with no range check.
   */
  @Override public void realmSet$visibleState(Integer visibleState) {
    this.visibleState = visibleState;
  }
}
