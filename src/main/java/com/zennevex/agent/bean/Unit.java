/*
 * Holds one listing record as the app passes it between screens and sync code. Shared location and
 * community data sit in UnitCommon, per-listing price, state and photos in UnitOwned, and
 * contacts, follow-ups, selection tags and sync fields sit directly on the object. Identity rests
 * only on _id, which equals and hashCode both read. The class is Serializable, so serializing a
 * Unit also serializes every non-transient object it holds, and each of those types must itself be
 * Serializable for that to succeed.
 */
package com.zennevex.agent.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.util.CodedError;
import com.zennevex.agent.model.UnitShareInfo;

import io.swagger.client.model.FollowUpInfo;
import io.swagger.client.model.FollowUpRecordNew;
import io.swagger.client.model.UnitCommunityForSync;
import io.swagger.client.model.UnitDetailChooseItem;
import io.swagger.client.model.UnitDetailReturnItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements MultiItemEntity so a multi-item RecyclerView adapter from the
 * BaseRecyclerViewAdapterHelper library can ask each row for its view type through getItemType.
 */
public class Unit extends CodedError implements MultiItemEntity, Serializable {
    private String _id;
    private String agentId;
    public UnitCommunityForSync communityForSync;
    /**
     * These stats are boxed so that "not computed" can stay null, apart from a real 0; readers
     * must check for null before unboxing.
     */
    public Double fieldFillRateStat;
    public Integer photoNumStat;
    public Double photoTagRateStat;
    public Long photoAvgSizeStat;
    private String editjson;
    public Long localMakeTopTime;//修改顶操作的时间

    public List<EditjsonExtInfoBean> editjsonExtInfo;
    public Integer del_flag_inner;

    private ArrayList<UnitDetailChooseItem> unitDetailReq;//房源点赞收藏添加标记请求参数,保存

    private ArrayList<UnitDetailReturnItem> unitDetailRsp;//房源点赞收藏条目返回列表,保存

    private FollowUpInfo followUps;//房源维护列表提交参数，及上传

    private UnitCommon commonProperty;
    private UnitOwned ownedProperty;

    private int selectTag;//标签选择状态:0x0不可选，0x1可选，0x2已经选中，0x3来自推荐列表(递归选择!)
    private int allTag;//默认值0表示还未做过全选相关工作，1代表当前请求了，并全选，2代表全选并且请求了，3代表全选并且复位，4代表未选并且请求取消,5代表未选并且取消了取消推荐

    private UnitShareInfo shareInfo;
    public String cityCode;

    private ArrayList<Contact> contacts;

    private String groupId;
    private List<String> groups;

    /**
     * Boxed like the other status fields, so it is null until something sets it.
     */
    private Integer favoriteStatus;

    /**
     * 状态 1->正常录入
     * 2->联系前保护
     * 3->联系后保护
     * 4->前台可见
     * 5->前台不可见
     * 6->正常
     */
    public Integer visibleState;

    /**
     * Public, yet also reached through getSyncStatus and setSyncStatus; both paths touch this same
     * field, so a direct write is seen by the getter.
     */
    public Integer syncStatus;

    public String syncUnitId;
    private String agentName;

    private Long syncTime;
    private Integer syncContactStatus;
    private Long markStarTime;

    private String searchKey;//历史搜索

    /**
     * Plain int, so it reads as 0 on any Unit where it was never set.
     */
    private int pickStatus;

    public int uploadImgPosition;

    public String uploadSpeed;

    public int localState;

    public Integer privateState;

    /**
     * setShowStatus never stores null, but the constructors leave this field null, so
     * getShowStatus maps null to 0 as well.
     */
    private Integer showStatus;

    /**
     * Plain int defaulting to 0 on both constructors, since neither assigns it.
     */
    private int hasRoomDetail;
    public ArrayList<FollowUpRecordNew> getFollowUpList() {
        return followUpList;
    }

    public void setFollowUpList(ArrayList<FollowUpRecordNew> followUpList) {
        this.followUpList = followUpList;
    }

    /**
     * Declared below its accessors; field order does not affect Java initialization here because
     * the field has no initializer.
     */
    private ArrayList<FollowUpRecordNew> followUpList;

    public int getHasRoomDetail() {
        return hasRoomDetail;
    }

    public void setHasRoomDetail(int hasRoomDetail) {
        this.hasRoomDetail = hasRoomDetail;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String historySearchKey) {
        this.searchKey = historySearchKey;
    }

    /**
     * Stores the given references as they are, so later changes to the passed contacts list or
     * property objects show through this Unit. Every field not named here keeps its default: null
     * for references, 0 for selectTag, allTag and the other ints.
     */
    public Unit(String id, String agentid, ArrayList<Contact> contacts,
                UnitCommon common, UnitOwned owned, String editjson) {
        this._id = id;
        this.agentId = agentid;
        this.contacts = contacts;
        this.commonProperty = common;
        this.ownedProperty = owned;
        this.editjson = editjson;
    }


    public int getSelectTag() {
        return selectTag;
    }

    /**
     * Returns the same constant for every Unit, so an adapter keyed on item type puts all units
     * under one layout whatever their contents.
     */
    @Override
    public int getItemType() {
        return AppConstants.STATE_UNKNOWN;
    }

    public void setSelectTag(int selectTag) {
        this.selectTag = selectTag;
    }

    public int getAllTag() {
        return allTag;
    }

    public void setAllTag(int allTag) {
        this.allTag = allTag;
    }

    public ArrayList<UnitDetailChooseItem> getUnitDetailReq() {
        return unitDetailReq;
    }

    public void setUnitDetailReq(ArrayList<UnitDetailChooseItem> unitDetailReq) {
        this.unitDetailReq = unitDetailReq;
    }

    public ArrayList<UnitDetailReturnItem> getUnitDetailRsp() {
        return unitDetailRsp;
    }

    public void setUnitDetailRsp(ArrayList<UnitDetailReturnItem> unitDetailRsp) {
        this.unitDetailRsp = unitDetailRsp;
    }

    public FollowUpInfo getFollowUps() {
        return followUps;
    }

    public void setFollowUps(FollowUpInfo followUps) {
        this.followUps = followUps;
    }


    /**
     * Leaves all fields at their defaults, including a null _id, which makes such Units equal to
     * each other under equals.
     */
    public Unit() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agent_id) {
        this.agentId = agent_id;
    }

    public String getEditjson() {
        return editjson;
    }

    public void setEditjson(String editjson) {
        this.editjson = editjson;
    }


    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }


    public UnitCommon getCommonProperty() {
        return commonProperty;
    }

    public void setCommonProperty(UnitCommon commonProperty) {
        this.commonProperty = commonProperty;
    }

    public UnitOwned getOwnedProperty() {
        return ownedProperty;
    }

    public void setOwnedProperty(UnitOwned ownedProperty) {
        this.ownedProperty = ownedProperty;
    }


    /**
     * Prints only the id, agent, contacts and the two property holders, so sync, tag and status
     * fields do not show in logs built from it.
     */
    @Override
    public String toString() {
        return "Unit{" +
                "_id='" + _id + '\'' +
                ", agentId='" + agentId + '\'' +
                ", contacts=" + contacts +
                ", commonProperty=" + commonProperty +
                ", ownedProperty=" + ownedProperty +
                ", editjson='" + editjson + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass instead of using instanceof means a subclass instance is never equal
        // to a plain Unit, even with the same id.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Unit other = (Unit) obj;
        // TextUtils.equals treats two null ids as equal, so two Units that both lack an id match
        // each other; a Unit with an id never matches one without.
        return TextUtils.equals(get_id(), other.get_id());
    }

    /**
     * Kept in step with equals by hashing only _id: a null id gives 0, and any two Units with the
     * same id string give the same hash.
     */
    @Override
    public int hashCode() {
        String id = get_id();
        return id == null ? 0 : id.hashCode();
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<String> getGroups() {
        return groups;
    }

    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public UnitShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(UnitShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public Integer getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getSyncUnitId() {
        return syncUnitId;
    }

    public void setSyncUnitId(String syncUnitId) {
        this.syncUnitId = syncUnitId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public Long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(Long syncTime) {
        this.syncTime = syncTime;
    }

    public Long getMarkStarTime() {
        return markStarTime;
    }

    public void setMarkStarTime(Long markStarTime) {
        this.markStarTime = markStarTime;
    }

    public Integer getSyncContactStatus() {
        return syncContactStatus;
    }

    public void setSyncContactStatus(Integer syncContactStatus) {
        this.syncContactStatus = syncContactStatus;
    }

    public int getPickStatus() {
        return pickStatus;
    }

    public void setPickStatus(int pickStatus) {
        this.pickStatus = pickStatus;
    }

    public Integer getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(Integer favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    /**
     * Maps a never-set field to 0, so callers always get a non-null Integer and can unbox it
     * directly.
     */
    public Integer getShowStatus() {
        return showStatus == null ? 0 : showStatus;
    }

    /**
     * Normalizes null to 0 on the way in; for example setShowStatus(null) stores 0, and
     * getShowStatus then returns 0.
     */
    public void setShowStatus(Integer showStatus) {
        this.showStatus = showStatus == null ? 0 : showStatus;
    }
}
