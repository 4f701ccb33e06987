/*
 * Unit is a data holder that Gson maps to and from a JSON object. Each field's @SerializedName
 * gives its JSON key, and the class adds no logic beyond storing values. Values go in through
 * chained setters that return this, through plain void setters, or by Gson filling the private
 * fields directly, and they come out through getters. Every field starts null, so a key missing
 * from the JSON leaves its field null and any getter may return null. equals, hashCode and
 * toString all walk the same 33 fields in the same order, and each nested model object takes part
 * through its own equals, hashCode and toString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import com.zennevex.agent.bean.UnitOwned;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Only Unit's own fields are compared, hashed and printed below. Whatever it inherits from
 * ErrorModel plays no part in equals, hashCode or toString, so two Units that differ only there
 * count as equal.
 */
public class Unit extends ErrorModel implements Serializable {

    /**
     * The JSON key is "_id", not "id". Renaming the Java field leaves the wire format unchanged,
     * but editing the annotation string changes which key is read and written.
     */
    @SerializedName("_id")
    private String id = null;

    @SerializedName("agentId")
    private String agentId = null;

    /**
     * A missing key leaves this null, while an empty JSON array yields an empty list, and equals
     * treats those two states as different.
     */
    @SerializedName("contacts")
    private List<Contact> contacts = null;

    @SerializedName("followUps")
    private FollowUpInfo followUps = null;

    @SerializedName("commonProperty")
    private UnitCommon commonProperty = null;

    /**
     * Its type comes from a package outside this model package, so its equality and printing rules
     * live there and Unit simply delegates to them.
     */
    @SerializedName("ownedProperty")
    private UnitOwned ownedProperty = null;

    /**
     * Held as an opaque String: this class never parses or checks its content, so equals compares
     * it character by character.
     */
    @SerializedName("editjson")
    private String editjson = null;

    @SerializedName("editjsonExtInfo")
    private List<EditjsonExtInfo> editjsonExtInfo = null;

    /**
     * The statistics fields below are boxed so that a missing JSON key stays null instead of
     * becoming 0. Unboxing one into an int, long or double without a null check throws
     * NullPointerException.
     */
    @SerializedName("photoNumStat")
    private Integer photoNumStat = null;

    @SerializedName("photoTagRateStat")
    private Double photoTagRateStat = null;

    /**
     * Unlike the statistics next to it, this one is a Long, so a JSON number beyond the int range
     * still fits; an Integer field would fail to read such a value.
     */
    @SerializedName("photoAvgSizeStat")
    private Long photoAvgSizeStat = null;

    /**
     * Objects.equals on a Double uses Double.equals, so NaN matches NaN while 0.0 and -0.0 do not
     * match.
     */
    @SerializedName("fieldFillRateStat")
    private Double fieldFillRateStat = null;

    @SerializedName("visibleState")
    private Integer visibleState = null;

    @SerializedName("privateState")
    private Integer privateState = null;

    /**
     * The JSON key uses underscores while the field is camel case; the annotation is the only link
     * between them, so it must be kept when refactoring.
     */
    @SerializedName("del_flag_inner")
    private Integer delFlagInner = null;

    /**
     * The request and response item lists are stored separately, and nothing here keeps them the
     * same length or in step with each other.
     */
    @SerializedName("unitDetailReq")
    private List<UnitDetailChooseItem> unitDetailReq = null;

    @SerializedName("unitDetailRsp")
    private List<UnitDetailReturnItem> unitDetailRsp = null;

    @SerializedName("searchKey")
    private String searchKey = null;

    @SerializedName("communityForSync")
    private UnitCommunityForSync communityForSync = null;

    @SerializedName("cityCode")
    private String cityCode = null;

    /**
     * groupId, syncStatus and syncUnitId have getters but no setters or chained setters in this
     * class. Gson writes the private fields directly, so deserialization can still fill them.
     */
    @SerializedName("groupId")
    private String groupId = null;

    @SerializedName("syncStatus")
    private Integer syncStatus = null;

    @SerializedName("syncUnitId")
    private String syncUnitId = null;

    @SerializedName("groups")
    private List<String> groups = null;

    @SerializedName("agentName")
    private String agentName = null;

    @SerializedName("shareInfo")
    private UnitShareInfo shareInfo = null;

    /**
     * Gson has no built-in Joda-Time support, so how syncTime and markStarTime are read and
     * written depends on the type adapter registered on the Gson instance that handles this model.
     */
    @SerializedName("syncTime")
    private DateTime syncTime = null;

    @SerializedName("markStarTime")
    private DateTime markStarTime = null;

    /**
     * followUpList is stored apart from the single followUps object above; the two are set,
     * compared and printed independently.
     */
    @SerializedName("followUpList")
    private List<FollowUpRecordNew> followUpList = null;

    @SerializedName("syncContactStatus")
    private Integer syncContactStatus = null;

    @SerializedName("pickStatus")
    private Integer pickStatus = null;

    @SerializedName("favoriteStatus")
    private Integer favoriteStatus = null;

    @SerializedName("showStatus")
    private Integer showStatus = null;

    /**
     * Chained setter: it assigns the field and returns this, so several fields can be set in one
     * expression, e.g. new Unit().id("u1").agentId("a1").cityCode("c1"). Every field from here
     * down has the same trio of chained setter, getter and void setter, except the three noted at
     * their fields.
     */
    public Unit id(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    /**
     * Void counterpart of id(String). Both overwrite the field, and passing null clears it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public Unit agentId(String agentId) {
        this.agentId = agentId;
        return this;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getContacts,
     * equals and hashCode. The same holds for every list field here.
     */
    public Unit contacts(List<Contact> contacts) {
        this.contacts = contacts;
        return this;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public Unit followUps(FollowUpInfo followUps) {
        this.followUps = followUps;
        return this;
    }

    public FollowUpInfo getFollowUps() {
        return followUps;
    }

    public void setFollowUps(FollowUpInfo followUps) {
        this.followUps = followUps;
    }

    public Unit commonProperty(UnitCommon commonProperty) {
        this.commonProperty = commonProperty;
        return this;
    }

    public UnitCommon getCommonProperty() {
        return commonProperty;
    }

    public void setCommonProperty(UnitCommon commonProperty) {
        this.commonProperty = commonProperty;
    }

    public Unit ownedProperty(UnitOwned ownedProperty) {
        this.ownedProperty = ownedProperty;
        return this;
    }

    public UnitOwned getOwnedProperty() {
        return ownedProperty;
    }

    public void setOwnedProperty(UnitOwned ownedProperty) {
        this.ownedProperty = ownedProperty;
    }

    public Unit editjson(String editjson) {
        this.editjson = editjson;
        return this;
    }

    public String getEditjson() {
        return editjson;
    }

    public void setEditjson(String editjson) {
        this.editjson = editjson;
    }

    public Unit editjsonExtInfo(List<EditjsonExtInfo> editjsonExtInfo) {
        this.editjsonExtInfo = editjsonExtInfo;
        return this;
    }

    public List<EditjsonExtInfo> getEditjsonExtInfo() {
        return editjsonExtInfo;
    }

    public void setEditjsonExtInfo(List<EditjsonExtInfo> editjsonExtInfo) {
        this.editjsonExtInfo = editjsonExtInfo;
    }

    public Unit photoNumStat(Integer photoNumStat) {
        this.photoNumStat = photoNumStat;
        return this;
    }

    public Integer getPhotoNumStat() {
        return photoNumStat;
    }

    public void setPhotoNumStat(Integer photoNumStat) {
        this.photoNumStat = photoNumStat;
    }

    public Unit photoTagRateStat(Double photoTagRateStat) {
        this.photoTagRateStat = photoTagRateStat;
        return this;
    }

    public Double getPhotoTagRateStat() {
        return photoTagRateStat;
    }

    public void setPhotoTagRateStat(Double photoTagRateStat) {
        this.photoTagRateStat = photoTagRateStat;
    }

    public Unit photoAvgSizeStat(Long photoAvgSizeStat) {
        this.photoAvgSizeStat = photoAvgSizeStat;
        return this;
    }

    public Long getPhotoAvgSizeStat() {
        return photoAvgSizeStat;
    }

    public void setPhotoAvgSizeStat(Long photoAvgSizeStat) {
        this.photoAvgSizeStat = photoAvgSizeStat;
    }

    public Unit fieldFillRateStat(Double fieldFillRateStat) {
        this.fieldFillRateStat = fieldFillRateStat;
        return this;
    }

    public Double getFieldFillRateStat() {
        return fieldFillRateStat;
    }

    public void setFieldFillRateStat(Double fieldFillRateStat) {
        this.fieldFillRateStat = fieldFillRateStat;
    }

    public Unit visibleState(Integer visibleState) {
        this.visibleState = visibleState;
        return this;
    }

    public Integer getVisibleState() {
        return visibleState;
    }

    public void setVisibleState(Integer visibleState) {
        this.visibleState = visibleState;
    }

    public Unit privateState(Integer privateState) {
        this.privateState = privateState;
        return this;
    }

    public Integer getPrivateState() {
        return privateState;
    }

    public void setPrivateState(Integer privateState) {
        this.privateState = privateState;
    }

    public Unit delFlagInner(Integer delFlagInner) {
        this.delFlagInner = delFlagInner;
        return this;
    }

    public Integer getDelFlagInner() {
        return delFlagInner;
    }

    public void setDelFlagInner(Integer delFlagInner) {
        this.delFlagInner = delFlagInner;
    }

    public Unit unitDetailReq(List<UnitDetailChooseItem> unitDetailReq) {
        this.unitDetailReq = unitDetailReq;
        return this;
    }

    public List<UnitDetailChooseItem> getUnitDetailReq() {
        return unitDetailReq;
    }

    public void setUnitDetailReq(List<UnitDetailChooseItem> unitDetailReq) {
        this.unitDetailReq = unitDetailReq;
    }

    public Unit unitDetailRsp(List<UnitDetailReturnItem> unitDetailRsp) {
        this.unitDetailRsp = unitDetailRsp;
        return this;
    }

    public List<UnitDetailReturnItem> getUnitDetailRsp() {
        return unitDetailRsp;
    }

    public void setUnitDetailRsp(List<UnitDetailReturnItem> unitDetailRsp) {
        this.unitDetailRsp = unitDetailRsp;
    }

    public Unit searchKey(String searchKey) {
        this.searchKey = searchKey;
        return this;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public Unit communityForSync(UnitCommunityForSync communityForSync) {
        this.communityForSync = communityForSync;
        return this;
    }

    public UnitCommunityForSync getCommunityForSync() {
        return communityForSync;
    }

    public void setCommunityForSync(UnitCommunityForSync communityForSync) {
        this.communityForSync = communityForSync;
    }

    public Unit cityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * No setter pairs with this getter; see the note on the groupId field.
     */
    public String getGroupId() {
        return groupId;
    }

    public Integer getSyncStatus() {
        return syncStatus;
    }

    public String getSyncUnitId() {
        return syncUnitId;
    }

    /**
     * Element order counts in equals, because List.equals compares the strings position by
     * position.
     */
    public Unit groups(List<String> groups) {
        this.groups = groups;
        return this;
    }

    public List<String> getGroups() {
        return groups;
    }

    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public Unit agentName(String agentName) {
        this.agentName = agentName;
        return this;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public Unit shareInfo(UnitShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        return this;
    }

    public UnitShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(UnitShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public Unit syncTime(DateTime syncTime) {
        this.syncTime = syncTime;
        return this;
    }

    /**
     * Joda DateTime equality compares both the instant and the chronology, including the time
     * zone, so the same moment held in two zones makes two Units unequal.
     */
    public DateTime getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(DateTime syncTime) {
        this.syncTime = syncTime;
    }

    public Unit markStarTime(DateTime markStarTime) {
        this.markStarTime = markStarTime;
        return this;
    }

    public DateTime getMarkStarTime() {
        return markStarTime;
    }

    public void setMarkStarTime(DateTime markStarTime) {
        this.markStarTime = markStarTime;
    }

    public Unit followUpList(List<FollowUpRecordNew> followUpList) {
        this.followUpList = followUpList;
        return this;
    }

    public List<FollowUpRecordNew> getFollowUpList() {
        return followUpList;
    }

    public void setFollowUpList(List<FollowUpRecordNew> followUpList) {
        this.followUpList = followUpList;
    }

    public Unit syncContactStatus(Integer syncContactStatus) {
        this.syncContactStatus = syncContactStatus;
        return this;
    }

    public Integer getSyncContactStatus() {
        return syncContactStatus;
    }

    public void setSyncContactStatus(Integer syncContactStatus) {
        this.syncContactStatus = syncContactStatus;
    }

    public Unit pickStatus(Integer pickStatus) {
        this.pickStatus = pickStatus;
        return this;
    }

    public Integer getPickStatus() {
        return pickStatus;
    }

    public void setPickStatus(Integer pickStatus) {
        this.pickStatus = pickStatus;
    }

    public Unit favoriteStatus(Integer favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
        return this;
    }

    public Integer getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(Integer favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public Unit showStatus(Integer showStatus) {
        this.showStatus = showStatus;
        return this;
    }

    public Integer getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(Integer showStatus) {
        this.showStatus = showStatus;
    }


    /**
     * Two Units are equal when they are of the same class and every one of their 33 fields is
     * equal, nulls included. Objects.equals(null, null) is true, so two freshly built Units
     * compare equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        // Identity shortcut: it skips the field-by-field walk when an object is compared with
        // itself.
        if (this == o) {
            return true;
        }
        // Using getClass rather than instanceof means an instance of any subclass never equals a
        // plain Unit, which keeps equals symmetric between them.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Unit unit = (Unit) o;
        // Nested models and lists delegate to their own equals, so the cost grows with their
        // contents. The && chain stops at the first field that differs.
        return Objects.equals(this.id, unit.id) &&
                Objects.equals(this.agentId, unit.agentId) &&
                Objects.equals(this.contacts, unit.contacts) &&
                Objects.equals(this.followUps, unit.followUps) &&
                Objects.equals(this.commonProperty, unit.commonProperty) &&
                Objects.equals(this.ownedProperty, unit.ownedProperty) &&
                Objects.equals(this.editjson, unit.editjson) &&
                Objects.equals(this.editjsonExtInfo, unit.editjsonExtInfo) &&
                Objects.equals(this.photoNumStat, unit.photoNumStat) &&
                Objects.equals(this.photoTagRateStat, unit.photoTagRateStat) &&
                Objects.equals(this.photoAvgSizeStat, unit.photoAvgSizeStat) &&
                Objects.equals(this.fieldFillRateStat, unit.fieldFillRateStat) &&
                Objects.equals(this.visibleState, unit.visibleState) &&
                Objects.equals(this.privateState, unit.privateState) &&
                Objects.equals(this.delFlagInner, unit.delFlagInner) &&
                Objects.equals(this.unitDetailReq, unit.unitDetailReq) &&
                Objects.equals(this.unitDetailRsp, unit.unitDetailRsp) &&
                Objects.equals(this.searchKey, unit.searchKey) &&
                Objects.equals(this.communityForSync, unit.communityForSync) &&
                Objects.equals(this.cityCode, unit.cityCode) &&
                Objects.equals(this.groupId, unit.groupId) &&
                Objects.equals(this.syncStatus, unit.syncStatus) &&
                Objects.equals(this.syncUnitId, unit.syncUnitId) &&
                Objects.equals(this.groups, unit.groups) &&
                Objects.equals(this.agentName, unit.agentName) &&
                Objects.equals(this.shareInfo, unit.shareInfo) &&
                Objects.equals(this.syncTime, unit.syncTime) &&
                Objects.equals(this.markStarTime, unit.markStarTime) &&
                Objects.equals(this.followUpList, unit.followUpList) &&
                Objects.equals(this.syncContactStatus, unit.syncContactStatus) &&
                Objects.equals(this.pickStatus, unit.pickStatus) &&
                Objects.equals(this.favoriteStatus, unit.favoriteStatus) &&
                Objects.equals(this.showStatus, unit.showStatus);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps equal Units on equal hash
        // codes; adding a field to one method but not the other breaks HashMap and HashSet
        // lookups. Lists are hashed by content, so mutating a stored list changes the hash of a
        // Unit already held in a hash set.
        return Objects.hash(id, agentId, contacts, followUps, commonProperty, ownedProperty, editjson, editjsonExtInfo, photoNumStat, photoTagRateStat, photoAvgSizeStat, fieldFillRateStat, visibleState, privateState, delFlagInner, unitDetailReq, unitDetailRsp, searchKey, communityForSync, cityCode, groupId, syncStatus, syncUnitId, groups, agentName, shareInfo, syncTime, markStarTime, followUpList, syncContactStatus, pickStatus, favoriteStatus, showStatus);
    }

    @Override
    public String toString() {
        // Builds a multi-line dump with one indented "name: value" line per field, in declaration
        // order, between the "class Unit {" header and a closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append("class Unit {\n");

        // Each value goes through toIndentedString so that a nested model's own multi-line output
        // is pushed in one level. For example, a nested object whose inner lines carry four spaces
        // is printed with eight, and its closing brace with four.
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    agentId: ").append(toIndentedString(agentId)).append("\n");
        sb.append("    contacts: ").append(toIndentedString(contacts)).append("\n");
        sb.append("    followUps: ").append(toIndentedString(followUps)).append("\n");
        sb.append("    commonProperty: ").append(toIndentedString(commonProperty)).append("\n");
        sb.append("    ownedProperty: ").append(toIndentedString(ownedProperty)).append("\n");
        sb.append("    editjson: ").append(toIndentedString(editjson)).append("\n");
        sb.append("    editjsonExtInfo: ").append(toIndentedString(editjsonExtInfo)).append("\n");
        sb.append("    photoNumStat: ").append(toIndentedString(photoNumStat)).append("\n");
        sb.append("    photoTagRateStat: ").append(toIndentedString(photoTagRateStat)).append("\n");
        sb.append("    photoAvgSizeStat: ").append(toIndentedString(photoAvgSizeStat)).append("\n");
        sb.append("    fieldFillRateStat: ").append(toIndentedString(fieldFillRateStat)).append("\n");
        sb.append("    visibleState: ").append(toIndentedString(visibleState)).append("\n");
        sb.append("    privateState: ").append(toIndentedString(privateState)).append("\n");
        sb.append("    delFlagInner: ").append(toIndentedString(delFlagInner)).append("\n");
        sb.append("    unitDetailReq: ").append(toIndentedString(unitDetailReq)).append("\n");
        sb.append("    unitDetailRsp: ").append(toIndentedString(unitDetailRsp)).append("\n");
        sb.append("    searchKey: ").append(toIndentedString(searchKey)).append("\n");
        sb.append("    communityForSync: ").append(toIndentedString(communityForSync)).append("\n");
        sb.append("    cityCode: ").append(toIndentedString(cityCode)).append("\n");
        sb.append("    groupId: ").append(toIndentedString(groupId)).append("\n");
        sb.append("    syncStatus: ").append(toIndentedString(syncStatus)).append("\n");
        sb.append("    syncUnitId: ").append(toIndentedString(syncUnitId)).append("\n");
        sb.append("    groups: ").append(toIndentedString(groups)).append("\n");
        sb.append("    agentName: ").append(toIndentedString(agentName)).append("\n");
        sb.append("    shareInfo: ").append(toIndentedString(shareInfo)).append("\n");
        sb.append("    syncTime: ").append(toIndentedString(syncTime)).append("\n");
        sb.append("    markStarTime: ").append(toIndentedString(markStarTime)).append("\n");
        sb.append("    followUpList: ").append(toIndentedString(followUpList)).append("\n");
        sb.append("    syncContactStatus: ").append(toIndentedString(syncContactStatus)).append("\n");
        sb.append("    pickStatus: ").append(toIndentedString(pickStatus)).append("\n");
        sb.append("    favoriteStatus: ").append(toIndentedString(favoriteStatus)).append("\n");
        sb.append("    showStatus: ").append(toIndentedString(showStatus)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field is printed as the literal text null instead of throwing
        // NullPointerException on toString.
        if (o == null) {
            return "null";
        }
        // Only the newlines inside the value are replaced, so its first line stays on the "name: "
        // line and each later line gains four spaces. A value with no newline is returned
        // unchanged.
        return o.toString().replace("\n", "\n    ");
    }

}
