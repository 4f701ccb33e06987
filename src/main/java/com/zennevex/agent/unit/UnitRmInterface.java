/*
 * Accessor contract for a property unit record stored in Realm: each column is a getter/setter
 * pair, and extending RealmModel lets implementers be Realm model classes. Boxed Integer, Long and
 * Double members may return null, while the int members pickStatus, localState and hasRoomDetail
 * cannot. List members hold links to other model classes such as StringRm, PhotoRm and ContactsRm.
 * Many of these columns exist on UnitRm only after the matching migration step has run.
 */
package com.zennevex.agent.unit;

import com.zennevex.agent.dao.ContactsRm;
import com.zennevex.agent.dao.EditjsonExtInfoRm;
import com.zennevex.agent.dao.FollowUpRecordNewRm;
import com.zennevex.agent.dao.FollowUpRecordRm;
import com.zennevex.agent.dao.PhotoRm;
import com.zennevex.agent.dao.StringRm;
import com.zennevex.agent.dao.UnitDetailChooseItemRm;
import com.zennevex.agent.dao.UnitDetailReturnItemRm;
import com.zennevex.agent.dao.UnitShareInfoRm;

import io.realm.RealmList;
import io.realm.RealmModel;

public interface UnitRmInterface extends RealmModel {

    public String get_id();
    public void set_id(String _id);

    /**
     * Added by migration step 8 as a nullable String.
     */
    public String getGroupId();
    public void setGroupId(String groupId);

    public String getCommunityId();
    public void setCommunityId(String communityId);

    public String getAgentId();
    public void setAgentId(String agentId);

    public String getLastAgentId();
    public void setLastAgentId(String lastAgentId);

    public Integer getForsaleOrrent();
    public void setForsaleOrrent(Integer forsaleOrrent);

    /**
     * Added by step 3, only when UnitRm lacked it.
     */
    public Integer getPrivateState();
    public void setPrivateState(Integer privateState);

    public Integer getVisibleState();
    public void setVisibleState(Integer visibleState);

    public Double getPrice();
    public void setPrice(Double price);

    public Double getRentPrice();
    /**
     * The parameter named getRentPrice is the new value; rentPrice itself was added in step 0 as a
     * nullable Double.
     */
    public void setRentPrice(Double getRentPrice);

    public Long getLastDealDate();
    public void setLastDealDate(Long lastDealDate);

    public Double getDealPrice();
    public void setDealPrice(Double dealPrice);

    public Double getGivenArea();
    public void setGivenArea(Double givenArea);

    public Double getUsingArea();
    public void setUsingArea(Double usingArea);

    public Double getConstructionArea();
    public void setConstructionArea(Double constructionArea);

    public Integer getHall();
    public void setHall(Integer hall);

    public Integer getToilet();
    public void setToilet(Integer toilet);

    public Integer getTruePhoto();
    public void setTruePhoto(Integer truePhoto);

    public Integer getPropertyType();
    public void setPropertyType(Integer propertyType);

    /**
     * Added in step 0 as a nullable Integer.
     */
    public Integer getUnitType();
    public void setUnitType(Integer unitType);

    public String getMaxFloor();
    public void setMaxFloor(String maxFloor);

    public String getCurLayout();
    public void setCurLayout(String curLayout);

    public Integer getSection();
    public void setSection(Integer section);

    /**
     * A list of StringRm links, added in step 6.
     */
    public RealmList<StringRm> getFields();
    public void setFields(RealmList<StringRm> fields);

    public Integer getLocateType();
    public void setLocateType(Integer locateType);

    /**
     * A list of StringRm links, added in step 8.
     */
    public RealmList<StringRm> getGroups();
    public void setGroups(RealmList<StringRm> groups);

    /**
     * Primitive, matching the non-null int column step 15 adds, so there is no null case.
     */
    public int getPickStatus();
    public void setPickStatus(int pickStatus);

    public Integer getLocateSrc();
    public void setLocateSrc(Integer locateSrc);

    public Long getLocalMakeTopTime();
    public void setLocalMakeTopTime(Long localMakeTopTime);

    public Integer getShowStatus();
    public void setShowStatus(Integer showStatus);

    public Long getMakeTopTime();
    public void setMakeTopTime(Long makeTopTime);

    public Long getMarkStarTime();
    public void setMarkStarTime(Long markStarTime);

    /**
     * syncStatus, syncUnitId and groupId come from step 8 and syncContactStatus from step 9; all
     * are nullable.
     */
    public Integer getSyncStatus();
    public void setSyncStatus(Integer syncStatus);

    /**
     * Added in step 8 through addFieldSafety, so a file that already had it keeps its column.
     */
    public Long getSyncTime();
    public void setSyncTime(Long syncTime);

    public Integer getSyncContactStatus();
    public void  setSyncContactStatus(Integer syncContactStatus);

    public String getSyncUnitId();
    public void setSyncUnitId(String syncUnitId);

    public Long getModifyTime();
    public void setModifyTime(Long modifyTime);

    public Long getStateModifyTime();
    public void setStateModifyTime(Long stateModifyTime);

    public Integer getState();
    public void setState(Integer state);

    public Long getCreateTime();
    public void setCreateTime(Long createTime);

    public Long getLastUploadTime();
    public void setLastUploadTime(Long lastUploadTime);

    public String getAgentName();
    public void setAgentName(String agentName);

    public String getBuildName();
    public void setBuildName(String buildName);

    public String getCellName();
    public void setCellName(String cellName);

    public String getRoomNum();
    public void setRoomNum(String roomNum);

    public String getFloorNum();
    public void setFloorNum(String floorNum);

    public RealmList<StringRm> getFeatureTags();
    public void setFeatureTags(RealmList<StringRm> featureTags);

    public Integer getDelState();
    public void setDelState(Integer delState);

    public RealmList<ContactsRm> getContacts();
    public void setContacts(RealmList<ContactsRm> contacts);

    public RealmList<PhotoRm> getPhotos();
    public void setPhotos(RealmList<PhotoRm> photos);

    public Integer getCoverPicId();
    public void setCoverPicId(Integer coverPicId);

    public Integer getFollowUpRecordNum();
    public void setFollowUpRecordNum(Integer followUpRecordNum);

    public Double getPhotoTagRateStat();
    public void setPhotoTagRateStat(Double photoTagRateStat);

    public Double getFieldFillRateStat();
    public void setFieldFillRateStat(Double fieldFillRateStat);

    public Long getPhotoAvgSizeStat();
    public void setPhotoAvgSizeStat(Long photoAvgSizeStat);

    public Integer getPhotoNumStat();
    public void setPhotoNumStat(Integer photoNumStat);

    public Long getFollowUpRecordLastupdateTime();
    public void setFollowUpRecordLastupdateTime(Long followUpRecordLastupdateTime);

    /**
     * Two follow-up lists exist: this one links FollowUpRecordRm, the one below links
     * FollowUpRecordNewRm.
     */
    public RealmList<FollowUpRecordRm> getFollowUpRecordList();
    public void setFollowUpRecordList(RealmList<FollowUpRecordRm> followUpRecordList);

    /**
     * Added in step 8, where FollowUpRecordNewRm is built by reflection before this list is linked
     * to it.
     */
    public RealmList<FollowUpRecordNewRm> getFollowUpList();
    public void setFollowUpList(RealmList<FollowUpRecordNewRm> followUpList);

    /**
     * Added in step 16 as a nullable Integer.
     */
    public void setFavoriteStatus(Integer favoriteStatus);
    public Integer getFavoriteStatus();

    /**
     * Added in step 1; each element is a name/value pair of Strings.
     */
    public RealmList<EditjsonExtInfoRm> getEditjsonExtInfo();
    public void setEditjsonExtInfo(RealmList<EditjsonExtInfoRm> getEditjsonExtInfo);

    public String getEditjson();
    public void setEditjson(String editjson);

    /**
     * Added in step 6; each element holds uuid, unitType, uid, rootUuid and a StringRm value list.
     */
    public RealmList<UnitDetailChooseItemRm> getUnitDetailReq();
    public void setUnitDetailReq(RealmList<UnitDetailChooseItemRm> unitDetailReq);

    /**
     * Added in step 6; each element holds key, value and uuid.
     */
    public RealmList<UnitDetailReturnItemRm> getUnitDetailRsp();
    public void setUnitDetailRsp(RealmList<UnitDetailReturnItemRm> unitDetailRsp);

    /**
     * Primitive, so it never returns null.
     */
    public int getLocalState();
    public void setLocalState(int localState);

    /**
     * Added in step 7 and checked again in step 8, so a file that passed through either step has
     * it.
     */
    public String getSearchKey();
    public void setSearchKey(String searchKey);

    public Integer getBuildYear();
    public void setBuildYear(Integer buildYear);

    /**
     * A single link to UnitShareInfoRm, whose title, content and url come from step 8 and
     * bundleUrl from step 12.
     */
    public UnitShareInfoRm getShareInfo();

    public void setShareInfo(UnitShareInfoRm shareInfo);

    /**
     * Non-null int column added in step 6.
     */
    public int getHasRoomDetail();
    public void setHasRoomDetail(int hasRoomDetail);
}
