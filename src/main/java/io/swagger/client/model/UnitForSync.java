/*
 * Holds one property record as a mutable Gson data object whose Java fields map one-to-one onto
 * the JSON keys given in their @SerializedName annotations. Callers fill it either through void
 * bean setters or through fluent methods that return the same instance, while Gson fills every
 * field, including the ones with only a getter, by writing fields directly during deserialization.
 * equals, hashCode and toString each walk the same set of fields declared here, in declaration
 * order, so adding a field means touching all three. No method checks or derives one field from
 * another; each value is stored exactly as given.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Extends ErrorModel and adds no explicit constructor, so the implicit no-argument constructor is
 * what Gson and callers use, and every field starts as null. All fields are boxed or reference
 * types, so a key that is missing from the JSON leaves null rather than 0 or false. Any caller
 * that unboxes a getter result, such as int n = getHall(), must handle null first or it throws
 * NullPointerException.
 */
public class UnitForSync extends ErrorModel implements Serializable {

    /**
     * The JSON key is "_id" while the Java name is id, so the field can be renamed freely, but the
     * annotation value must stay "_id" or incoming ids will silently stay null.
     */
    @SerializedName(value = "_id")
    private String id = null;
    @SerializedName(value = "agentId")
    private String agentId = null;
    /**
     * These state values are Integer codes whose meanings are not defined in this class. The boxed
     * type keeps "absent" (null) distinct from an explicit 0 sent by the server.
     */
    @SerializedName(value = "delState")
    private Integer delState = null;
    @SerializedName(value = "visibleState")
    private Integer visibleState = null;
    @SerializedName(value = "privateState")
    private Integer privateState = null;
    /**
     * The list reference passed to a setter is stored directly, so the caller and this object
     * share one list instance, and later edits through either side are visible to both.
     */
    @SerializedName(value = "contacts")
    private List<Contact> contacts = null;
    /**
     * followUpRecordNum is stored independently of followUpRecordList. Nothing here recomputes it
     * from the list size, so a count of 3 alongside a list of 5 records is possible unless the
     * caller keeps them aligned.
     */
    @SerializedName(value = "followUpRecordNum")
    private Integer followUpRecordNum = null;
    /**
     * Gson has no built-in Joda-Time adapter, so how DateTime fields are read and written depends
     * on the adapters registered on the Gson instance that handles this class.
     */
    @SerializedName(value = "followUpRecordLastupdateTime")
    private DateTime followUpRecordLastupdateTime = null;
    @SerializedName(value = "followUpRecordList")
    private List<FollowUpRecordInfo> followUpRecordList = null;
    @SerializedName(value = "communityId")
    private String communityId = null;
    /**
     * Floor values are kept as text, so ordering them as strings puts "10" before "9"; numeric
     * comparisons need parsing first, and that parsing must cope with null and non-numeric input.
     */
    @SerializedName(value = "maxFloor")
    private String maxFloor = null;
    @SerializedName(value = "lastDealDate")
    private DateTime lastDealDate = null;
    @SerializedName(value = "propertyType")
    private Integer propertyType = null;
    /**
     * The three area values are independent Doubles. No relation between them, such as one never
     * exceeding another, is enforced here.
     */
    @SerializedName(value = "constructionArea")
    private Double constructionArea = null;
    @SerializedName(value = "givenArea")
    private Double givenArea = null;
    @SerializedName(value = "usingArea")
    private Double usingArea = null;
    @SerializedName(value = "section")
    private Integer section = null;
    @SerializedName(value = "hall")
    private Integer hall = null;
    @SerializedName(value = "toilet")
    private Integer toilet = null;
    /**
     * forsaleOrrent is an Integer code mapped to the identically spelled JSON key, so the
     * annotation and the field name must change together if either does.
     */
    @SerializedName(value = "forsaleOrrent")
    private Integer forsaleOrrent = null;
    @SerializedName(value = "locateType")
    private Integer locateType = null;
    @SerializedName(value = "buildName")
    private String buildName = null;
    @SerializedName(value = "cellName")
    private String cellName = null;
    @SerializedName(value = "floorNum")
    private String floorNum = null;
    @SerializedName(value = "roomNum")
    private String roomNum = null;
    @SerializedName(value = "locateSrc")
    private Integer locateSrc = null;
    /**
     * lastAgentId has a getter but no setter or fluent method here, so within this class only
     * Gson's reflective field binding, or the null default, can give it a value.
     */
    @SerializedName(value = "lastAgentId")
    private String lastAgentId = null;
    @SerializedName(value = "lastUploadTime")
    private DateTime lastUploadTime = null;
    /**
     * featureTags, like the other List fields, is compared with List.equals in equals, which is
     * order-sensitive: ["a","b"] and ["b","a"] make two otherwise identical objects unequal.
     */
    @SerializedName(value = "featureTags")
    private List<String> featureTags = null;
    /**
     * Prices are Doubles, so equals compares them with Double.equals. That means 0.0 and -0.0 are
     * unequal, NaN equals NaN, and 0.1+0.2 does not match a price of 0.3.
     */
    @SerializedName(value = "price")
    private Double price = null;
    @SerializedName(value = "rentPrice")
    private Double rentPrice = null;
    @SerializedName(value = "coverPicId")
    private Integer coverPicId = null;
    @SerializedName(value = "curLayout")
    private String curLayout = null;
    /**
     * makeTopTime is read-only from the caller's side: only a getter exists, so it is filled by
     * deserialization or stays null.
     */
    @SerializedName(value = "makeTopTime")
    private DateTime makeTopTime = null;
    @SerializedName(value = "truePhoto")
    private Integer truePhoto = null;
    @SerializedName(value = "photos")
    private List<UnitPhoto> photos = null;
    /**
     * createTime, modifyTime and stateModifyTime all have getters only. Their values come from
     * deserialization, and equals still compares them, so two copies of one record that differ
     * only in modifyTime are unequal.
     */
    @SerializedName(value = "createTime")
    private DateTime createTime = null;
    @SerializedName(value = "modifyTime")
    private DateTime modifyTime = null;
    @SerializedName(value = "stateModifyTime")
    private DateTime stateModifyTime = null;
    @SerializedName(value = "dealPrice")
    private Double dealPrice = null;
    @SerializedName(value = "state")
    private Integer state = null;
    @SerializedName(value = "unitType")
    private Integer unitType = null;

    /**
     * These statistics fields are set through both void setters and fluent methods.
     * photoAvgSizeStat is a Long while the rates are Doubles, so code that mixes them must mind
     * the differing boxed types.
     */
    @SerializedName(value = "photoNumStat")
    private Integer photoNumStat = null;
    @SerializedName(value = "photoTagRateStat")
    private Double photoTagRateStat = null;
    @SerializedName(value = "photoAvgSizeStat")
    private Long photoAvgSizeStat = null;
    @SerializedName(value = "fieldFillRateStat")
    private Double fieldFillRateStat = null;
    /**
     * editjson is a plain String. If it holds JSON text, Gson writes it out as one escaped string
     * value rather than as a nested object, and reads it back the same way.
     */
    @SerializedName(value = "editjson")
    private String editjson = null;
    /**
     * unitDetailReq and unitDetailRsp are separate typed lists with different element classes.
     * Nothing here copies or checks data between them.
     */
    @SerializedName(value = "unitDetailReq")
    private List<UnitDetailChooseItem> unitDetailReq = null;
    @SerializedName(value = "unitDetailRsp")
    private List<UnitDetailReturnItem> unitDetailRsp = null;
    @SerializedName(value = "editjsonExtInfo")
    private List<EditjsonExtInfo> editjsonExtInfo = null;
    /**
     * fields is a free list of strings that is stored and compared like the other lists. Nothing
     * in this class reads it to decide which fields are set or written.
     */
    @SerializedName(value = "fields")
    private List<String> fields = null;
    @SerializedName(value = "searchKey")
    private String searchKey = null;
    @SerializedName(value = "buildYear")
    private Integer buildYear = null;
    /**
     * groupId, syncStatus and syncUnitId each have only a getter, so within this class their
     * values come from the JSON data alone.
     */
    @SerializedName(value = "groupId")
    private String groupId = null;
    @SerializedName(value = "syncStatus")
    private Integer syncStatus = null;
    /**
     * The double space before the name has no effect; this field behaves like the other String
     * fields.
     */
    @SerializedName(value = "syncUnitId")
    private String  syncUnitId = null;

    /**
     * groups is a list of strings held apart from the single groupId string. Neither is derived
     * from the other, and both take part in equals and hashCode.
     */
    @SerializedName(value = "groups")
    private List<String> groups = null;
    @SerializedName(value = "agentName")
    private String agentName = null;
    /**
     * This field and those after it have no "= null" initializer, but Java gives reference fields
     * a null default anyway, so they start exactly like the earlier fields.
     */
    @SerializedName(value = "shareInfo")
    private UnitShareInfo shareInfo;
    /**
     * 最近同步时间
     */
    @SerializedName(value = "syncTime")
    private DateTime syncTime;
    @SerializedName(value = "markStarTime")
    private DateTime markStarTime;

    /**
     * followUpList holds FollowUpRecordNew elements and is separate from followUpRecordList. Both
     * are kept and compared, so updating one does not touch the other.
     */
    @SerializedName(value = "followUpList")
    private List<FollowUpRecordNew> followUpList = null;

    /**
     * These four status fields are nullable Integer codes that follow the same set, fluent and get
     * pattern as the fields above.
     */
    @SerializedName(value = "syncContactStatus")
    private Integer syncContactStatus;

    @SerializedName(value = "pickStatus")
    private Integer pickStatus;

    @SerializedName(value = "favoriteStatus")
    private Integer favoriteStatus;

    @SerializedName(value = "showStatus")
    private Integer showStatus;


    /**
     * Fluent form of setId: it assigns and returns this, so calls chain, as in new
     * UnitForSync().id("a").agentId("b"). It changes the current instance and creates no copy.
     */
    public UnitForSync id(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    /**
     * Void setter that matches the JavaBean pattern for tools expecting setX; it has the same
     * effect on the field as the fluent id method.
     */
    public void setId(String id) {
        this.id = id;
    }

    public UnitForSync agentId(String agentId) {
        this.agentId = agentId;
        return this;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public UnitForSync delState(Integer delState) {
        this.delState = delState;
        return this;
    }

    public Integer getDelState() {
        return delState;
    }

    public void setDelState(Integer delState) {
        this.delState = delState;
    }

    public UnitForSync visibleState(Integer visibleState) {
        this.visibleState = visibleState;
        return this;
    }

    public Integer getVisibleState() {
        return visibleState;
    }

    public void setVisibleState(Integer visibleState) {
        this.visibleState = visibleState;
    }

    public UnitForSync privateState(Integer privateState) {
        this.privateState = privateState;
        return this;
    }

    public Integer getPrivateState() {
        return privateState;
    }

    public void setPrivateState(Integer privateState) {
        this.privateState = privateState;
    }

    /**
     * Stores the caller's list reference as is. Because hashCode includes contacts, adding to that
     * list after the object has gone into a HashSet or HashMap key changes its hash and can make
     * it impossible to find there.
     */
    public UnitForSync contacts(List<Contact> contacts) {
        this.contacts = contacts;
        return this;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    /**
     * Accepts any Integer, including null or a negative value. No range check is applied and the
     * follow-up list is not consulted.
     */
    public UnitForSync followUpRecordNum(Integer followUpRecordNum) {
        this.followUpRecordNum = followUpRecordNum;
        return this;
    }

    public Integer getFollowUpRecordNum() {
        return followUpRecordNum;
    }

    public void setFollowUpRecordNum(Integer followUpRecordNum) {
        this.followUpRecordNum = followUpRecordNum;
    }

    public UnitForSync followUpRecordLastupdateTime(DateTime followUpRecordLastupdateTime) {
        this.followUpRecordLastupdateTime = followUpRecordLastupdateTime;
        return this;
    }

    public DateTime getFollowUpRecordLastupdateTime() {
        return followUpRecordLastupdateTime;
    }

    public void setFollowUpRecordLastupdateTime(DateTime followUpRecordLastupdateTime) {
        this.followUpRecordLastupdateTime = followUpRecordLastupdateTime;
    }

    /**
     * Replaces the whole list reference, and null is accepted. Code that reads
     * getFollowUpRecordList must therefore handle both null and an empty list, which equals treats
     * as different.
     */
    public UnitForSync followUpRecordList(List<FollowUpRecordInfo> followUpRecordList) {
        this.followUpRecordList = followUpRecordList;
        return this;
    }

    public List<FollowUpRecordInfo> getFollowUpRecordList() {
        return followUpRecordList;
    }

    public void setFollowUpRecordList(List<FollowUpRecordInfo> followUpRecordList) {
        this.followUpRecordList = followUpRecordList;
    }

    public UnitForSync communityId(String communityId) {
        this.communityId = communityId;
        return this;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public UnitForSync maxFloor(String maxFloor) {
        this.maxFloor = maxFloor;
        return this;
    }

    public String getMaxFloor() {
        return maxFloor;
    }

    public void setMaxFloor(String maxFloor) {
        this.maxFloor = maxFloor;
    }

    public UnitForSync lastDealDate(DateTime lastDealDate) {
        this.lastDealDate = lastDealDate;
        return this;
    }

    public DateTime getLastDealDate() {
        return lastDealDate;
    }

    public void setLastDealDate(DateTime lastDealDate) {
        this.lastDealDate = lastDealDate;
    }

    public UnitForSync propertyType(Integer propertyType) {
        this.propertyType = propertyType;
        return this;
    }

    public Integer getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(Integer propertyType) {
        this.propertyType = propertyType;
    }

    public UnitForSync constructionArea(Double constructionArea) {
        this.constructionArea = constructionArea;
        return this;
    }

    public Double getConstructionArea() {
        return constructionArea;
    }

    public void setConstructionArea(Double constructionArea) {
        this.constructionArea = constructionArea;
    }

    public UnitForSync givenArea(Double givenArea) {
        this.givenArea = givenArea;
        return this;
    }

    public Double getGivenArea() {
        return givenArea;
    }

    public void setGivenArea(Double givenArea) {
        this.givenArea = givenArea;
    }

    public UnitForSync usingArea(Double usingArea) {
        this.usingArea = usingArea;
        return this;
    }

    public Double getUsingArea() {
        return usingArea;
    }

    public void setUsingArea(Double usingArea) {
        this.usingArea = usingArea;
    }

    public UnitForSync section(Integer section) {
        this.section = section;
        return this;
    }

    public Integer getSection() {
        return section;
    }

    public void setSection(Integer section) {
        this.section = section;
    }

    public UnitForSync hall(Integer hall) {
        this.hall = hall;
        return this;
    }

    public Integer getHall() {
        return hall;
    }

    public void setHall(Integer hall) {
        this.hall = hall;
    }

    public UnitForSync toilet(Integer toilet) {
        this.toilet = toilet;
        return this;
    }

    public Integer getToilet() {
        return toilet;
    }

    public void setToilet(Integer toilet) {
        this.toilet = toilet;
    }

    public UnitForSync forsaleOrrent(Integer forsaleOrrent) {
        this.forsaleOrrent = forsaleOrrent;
        return this;
    }

    public Integer getForsaleOrrent() {
        return forsaleOrrent;
    }

    public void setForsaleOrrent(Integer forsaleOrrent) {
        this.forsaleOrrent = forsaleOrrent;
    }

    public UnitForSync locateType(Integer locateType) {
        this.locateType = locateType;
        return this;
    }

    public Integer getLocateType() {
        return locateType;
    }

    public void setLocateType(Integer locateType) {
        this.locateType = locateType;
    }

    public UnitForSync buildName(String buildName) {
        this.buildName = buildName;
        return this;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public UnitForSync cellName(String cellName) {
        this.cellName = cellName;
        return this;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public UnitForSync floorNum(String floorNum) {
        this.floorNum = floorNum;
        return this;
    }

    public String getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(String floorNum) {
        this.floorNum = floorNum;
    }

    public UnitForSync roomNum(String roomNum) {
        this.roomNum = roomNum;
        return this;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public UnitForSync locateSrc(Integer locateSrc) {
        this.locateSrc = locateSrc;
        return this;
    }

    public Integer getLocateSrc() {
        return locateSrc;
    }

    public void setLocateSrc(Integer locateSrc) {
        this.locateSrc = locateSrc;
    }

    /**
     * Returns whatever Gson wrote into the field, or null if the key was absent, because no method
     * in this class assigns lastAgentId.
     */
    public String getLastAgentId() {
        return lastAgentId;
    }

    /**
     * Like the other read-only getters, this returns the stored DateTime reference directly. Joda
     * DateTime is immutable, so callers cannot change the field through it.
     */
    public DateTime getLastUploadTime() {
        return lastUploadTime;
    }

    public UnitForSync featureTags(List<String> featureTags) {
        this.featureTags = featureTags;
        return this;
    }

    public List<String> getFeatureTags() {
        return featureTags;
    }

    public void setFeatureTags(List<String> featureTags) {
        this.featureTags = featureTags;
    }

    public UnitForSync price(Double price) {
        this.price = price;
        return this;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public UnitForSync rentPrice(Double rentPrice) {
        this.rentPrice = rentPrice;
        return this;
    }

    public Double getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(Double rentPrice) {
        this.rentPrice = rentPrice;
    }

    public UnitForSync coverPicId(Integer coverPicId) {
        this.coverPicId = coverPicId;
        return this;
    }

    public Integer getCoverPicId() {
        return coverPicId;
    }

    public void setCoverPicId(Integer coverPicId) {
        this.coverPicId = coverPicId;
    }

    public UnitForSync curLayout(String curLayout) {
        this.curLayout = curLayout;
        return this;
    }

    public String getCurLayout() {
        return curLayout;
    }

    public void setCurLayout(String curLayout) {
        this.curLayout = curLayout;
    }

    /**
     * makeTopTime has no setter here, so this getter is the only way this class exposes it.
     */
    public DateTime getMakeTopTime() {
        return makeTopTime;
    }

    public UnitForSync truePhoto(Integer truePhoto) {
        this.truePhoto = truePhoto;
        return this;
    }

    public Integer getTruePhoto() {
        return truePhoto;
    }

    public void setTruePhoto(Integer truePhoto) {
        this.truePhoto = truePhoto;
    }

    public UnitForSync photos(List<UnitPhoto> photos) {
        this.photos = photos;
        return this;
    }

    public List<UnitPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<UnitPhoto> photos) {
        this.photos = photos;
    }

    /**
     * Read-only timestamps: no method in this class sets createTime, modifyTime or
     * stateModifyTime, so they reflect deserialized input or stay null.
     */
    public DateTime getCreateTime() {
        return createTime;
    }

    public DateTime getModifyTime() {
        return modifyTime;
    }

    public DateTime getStateModifyTime() {
        return stateModifyTime;
    }

    public UnitForSync dealPrice(Double dealPrice) {
        this.dealPrice = dealPrice;
        return this;
    }

    public Double getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(Double dealPrice) {
        this.dealPrice = dealPrice;
    }

    public UnitForSync state(Integer state) {
        this.state = state;
        return this;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public UnitForSync unitType(Integer unitType) {
        this.unitType = unitType;
        return this;
    }

    public Integer getUnitType() {
        return unitType;
    }

    public void setUnitType(Integer unitType) {
        this.unitType = unitType;
    }


    /**
     * 图片数量
     */

    public Integer getPhotoNumStat() {
        return photoNumStat;
    }

    public void setPhotoNumStat(Integer photoNumStat) {
        this.photoNumStat = photoNumStat;
    }

    /**
     * The statistics fields list getter, setter and fluent method in a different order from the
     * earlier fields, but the behavior is the same: assign and return this.
     */
    public UnitForSync photoNumStat(Integer photoNumStat) {
        this.photoNumStat = photoNumStat;
        return this;
    }

    /**
     * 图片标签覆盖率
     */

    public Double getPhotoTagRateStat() {
        return photoTagRateStat;
    }

    public void setPhotoTagRateStat(Double photoTagRateStat) {
        this.photoTagRateStat = photoTagRateStat;
    }

    public UnitForSync photoTagRateStat(Double photoTagRateStat) {
        this.photoTagRateStat = photoTagRateStat;
        return this;
    }

    /**
     * 图片平均size
     */

    public Long getPhotoAvgSizeStat() {
        return photoAvgSizeStat;
    }

    public void setPhotoAvgSizeStat(Long photoAvgSizeStat) {
        this.photoAvgSizeStat = photoAvgSizeStat;
    }

    /**
     * The fluent method takes a Long, so passing an int literal such as 5 will not compile;
     * callers must write 5L or box it explicitly.
     */
    public UnitForSync photoAvgSizeStat(Long photoAvgSizeStat) {
        this.photoAvgSizeStat = photoAvgSizeStat;
        return this;
    }

    /**
     * 字段填写比例
     */

    public Double getFieldFillRateStat() {
        return fieldFillRateStat;
    }

    public void setFieldFillRateStat(Double fieldFillRateStat) {
        this.fieldFillRateStat = fieldFillRateStat;
    }

    public UnitForSync fieldFillRateStat(Double fieldFillRateStat) {
        this.fieldFillRateStat = fieldFillRateStat;
        return this;
    }

    /**
     * Stores the string unchanged. Nothing here parses or validates it as JSON, so malformed text
     * is kept and passed along as is.
     */
    public UnitForSync editjson(String editjson) {
        this.editjson = editjson;
        return this;
    }

    public String getEditjson() {
        return editjson;
    }

    public void setEditjson(String editjson) {
        this.editjson = editjson;
    }

    /**
     * Stores the caller's list reference. The element type differs from unitDetailRsp, so the two
     * lists cannot be swapped.
     */
    public UnitForSync unitDetailReq(List<UnitDetailChooseItem> unitDetailReq) {
        this.unitDetailReq = unitDetailReq;
        return this;
    }

    public List<UnitDetailChooseItem> getUnitDetailReq() {
        return unitDetailReq;
    }

    public void setUnitDetailReq(List<UnitDetailChooseItem> unitDetailReq) {
        this.unitDetailReq = unitDetailReq;
    }

    public UnitForSync unitDetailRsp(List<UnitDetailReturnItem> unitDetailRsp) {
        this.unitDetailRsp = unitDetailRsp;
        return this;
    }

    public List<UnitDetailReturnItem> getUnitDetailRsp() {
        return unitDetailRsp;
    }

    public void setUnitDetailRsp(List<UnitDetailReturnItem> unitDetailRsp) {
        this.unitDetailRsp = unitDetailRsp;
    }

    public UnitForSync editjsonExtInfo(List<EditjsonExtInfo> editjsonExtInfo) {
        this.editjsonExtInfo = editjsonExtInfo;
        return this;
    }

    public List<EditjsonExtInfo> getEditjsonExtInfo() {
        return editjsonExtInfo;
    }

    public void setEditjsonExtInfo(List<EditjsonExtInfo> editjsonExtInfo) {
        this.editjsonExtInfo = editjsonExtInfo;
    }

    public UnitForSync fields(List<String> fields) {
        this.fields = fields;
        return this;
    }

    public List<String> getFields() {
        return fields;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    public UnitForSync searchKey(String searchKey) {
        this.searchKey = searchKey;
        return this;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public UnitForSync buildYear(Integer buildYear) {
        this.buildYear = buildYear;
        return this;
    }

    public Integer getBuildYear() {
        return buildYear;
    }

    public void setBuildYear(Integer buildYear) {
        this.buildYear = buildYear;
    }

    /**
     * groupId, syncStatus and syncUnitId expose values that this class never assigns itself, so
     * they are meaningful only on instances built by deserialization.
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
     * Fluent setter for groups; like the others it keeps the given reference and accepts null.
     */
    public UnitForSync groups(List<String> groups) {
        this.groups = groups;
        return this;
    }

    public List<String> getGroups() {
        return groups;
    }

    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public UnitForSync agentName(String agentName) {
        this.agentName = agentName;
        return this;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    /**
     * Stores the shareInfo reference. Because equals and hashCode delegate to UnitShareInfo's own
     * equals and hashCode, changes inside that object also affect this object's equality and hash.
     */
    public UnitForSync shareInfo(UnitShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        return this;
    }

    public UnitShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(UnitShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Sets syncTime with the same fluent pattern. Nothing here updates it automatically when other
     * fields change.
     */
    public UnitForSync syncTime(DateTime syncTime) {
        this.syncTime = syncTime;
        return this;
    }

    public DateTime getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(DateTime syncTime) {
        this.syncTime = syncTime;
    }

    public UnitForSync markStarTime(DateTime markStarTime) {
        this.markStarTime = markStarTime;
        return this;
    }

    public DateTime getMarkStarTime() {
        return markStarTime;
    }

    public void setMarkStarTime(DateTime markStarTime) {
        this.markStarTime = markStarTime;
    }

    /**
     * Same fluent pattern as the earlier lists. Note that followUpList and followUpRecordList
     * differ in both name and element type.
     */
    public UnitForSync followUpList(List<FollowUpRecordNew> followUpList){
        this.followUpList = followUpList;
        return this;
    }

    public List<FollowUpRecordNew> getFollowUpList(){
        return this.followUpList;
    }

    /**
     * Single-line setters behave the same as the multi-line ones above: they assign the field and
     * return nothing.
     */
    public void setFollowUpList(List<FollowUpRecordNew> followUpList){this.followUpList = followUpList;}

    public UnitForSync syncContactStatus(Integer syncContactStatus){
        this.syncContactStatus = syncContactStatus;
        return this;
    }

    public Integer getSyncContactStatus(){
        return this.syncContactStatus;
    }

    public void setSyncContactStatus(Integer syncContactStatus){this.syncContactStatus = syncContactStatus;}

    public UnitForSync pickStatus(Integer pickStatus){
        this.pickStatus = pickStatus;
        return this;
    }

    public Integer getPickStatus(){
        return this.pickStatus;
    }

    public void setPickStatus(Integer pickStatus){this.pickStatus = pickStatus;}

    public UnitForSync favoriteStatus(Integer favoriteStatus){
        this.favoriteStatus = favoriteStatus;
        return this;
    }

    public Integer getFavoriteStatus(){return this.favoriteStatus;}

    public void setFavoriteStatus(Integer favoriteStatus){this.favoriteStatus = favoriteStatus;}

    public UnitForSync showStatus(Integer showStatus){
        this.showStatus = showStatus;
        return this;
    }

    public Integer getShowStatus(){
        return this.showStatus;
    }

    public void setShowStatus(Integer showStatus){
        this.showStatus = showStatus;
    }

    /**
     * Two instances are equal when they have the same runtime class and every field declared here
     * matches under Objects.equals. Fields inherited from ErrorModel take no part, so two objects
     * that differ only in inherited state compare as equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        // Same reference means equal without comparing any fields; this also handles x.equals(x)
        // cheaply for large lists.
        if (this == o) {
            return true;
        }
        // The getClass comparison, rather than instanceof, makes an instance of any subclass
        // unequal to a plain UnitForSync even when every field matches, which keeps equals
        // symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The local variable reuses the class name but is just the cast argument; every field
        // access below reads the other object's fields through it.
        UnitForSync UnitForSync = (UnitForSync) o;
        // The && chain stops at the first mismatch. Objects.equals treats two nulls as equal and
        // null vs non-null as unequal. Joda DateTime.equals also compares the chronology and zone,
        // so the same instant carried in two different time zones makes two records unequal.
        return Objects.equals(this.id, UnitForSync.id) &&
                Objects.equals(this.agentId, UnitForSync.agentId) &&
                Objects.equals(this.delState, UnitForSync.delState) &&
                Objects.equals(this.visibleState, UnitForSync.visibleState) &&
                Objects.equals(this.privateState, UnitForSync.privateState) &&
                Objects.equals(this.contacts, UnitForSync.contacts) &&
                Objects.equals(this.followUpRecordNum, UnitForSync.followUpRecordNum) &&
                Objects.equals(this.followUpRecordLastupdateTime, UnitForSync.followUpRecordLastupdateTime) &&
                Objects.equals(this.followUpRecordList, UnitForSync.followUpRecordList) &&
                Objects.equals(this.communityId, UnitForSync.communityId) &&
                Objects.equals(this.maxFloor, UnitForSync.maxFloor) &&
                Objects.equals(this.lastDealDate, UnitForSync.lastDealDate) &&
                Objects.equals(this.propertyType, UnitForSync.propertyType) &&
                Objects.equals(this.constructionArea, UnitForSync.constructionArea) &&
                Objects.equals(this.givenArea, UnitForSync.givenArea) &&
                Objects.equals(this.usingArea, UnitForSync.usingArea) &&
                Objects.equals(this.section, UnitForSync.section) &&
                Objects.equals(this.hall, UnitForSync.hall) &&
                Objects.equals(this.toilet, UnitForSync.toilet) &&
                Objects.equals(this.forsaleOrrent, UnitForSync.forsaleOrrent) &&
                Objects.equals(this.locateType, UnitForSync.locateType) &&
                Objects.equals(this.buildName, UnitForSync.buildName) &&
                Objects.equals(this.cellName, UnitForSync.cellName) &&
                Objects.equals(this.floorNum, UnitForSync.floorNum) &&
                Objects.equals(this.roomNum, UnitForSync.roomNum) &&
                Objects.equals(this.locateSrc, UnitForSync.locateSrc) &&
                Objects.equals(this.lastAgentId, UnitForSync.lastAgentId) &&
                Objects.equals(this.lastUploadTime, UnitForSync.lastUploadTime) &&
                Objects.equals(this.featureTags, UnitForSync.featureTags) &&
                Objects.equals(this.price, UnitForSync.price) &&
                Objects.equals(this.rentPrice, UnitForSync.rentPrice) &&
                Objects.equals(this.coverPicId, UnitForSync.coverPicId) &&
                Objects.equals(this.curLayout, UnitForSync.curLayout) &&
                Objects.equals(this.makeTopTime, UnitForSync.makeTopTime) &&
                Objects.equals(this.truePhoto, UnitForSync.truePhoto) &&
                Objects.equals(this.photos, UnitForSync.photos) &&
                Objects.equals(this.createTime, UnitForSync.createTime) &&
                Objects.equals(this.modifyTime, UnitForSync.modifyTime) &&
                Objects.equals(this.stateModifyTime, UnitForSync.stateModifyTime) &&
                Objects.equals(this.dealPrice, UnitForSync.dealPrice) &&
                Objects.equals(this.state, UnitForSync.state) &&
                Objects.equals(this.unitType, UnitForSync.unitType) &&
                Objects.equals(this.photoNumStat, UnitForSync.photoNumStat) &&
                Objects.equals(this.photoTagRateStat, UnitForSync.photoTagRateStat) &&
                Objects.equals(this.photoAvgSizeStat, UnitForSync.photoAvgSizeStat) &&
                Objects.equals(this.fieldFillRateStat, UnitForSync.fieldFillRateStat) &&
                Objects.equals(this.editjson, UnitForSync.editjson) &&
                Objects.equals(this.unitDetailReq, UnitForSync.unitDetailReq) &&
                Objects.equals(this.unitDetailRsp, UnitForSync.unitDetailRsp) &&
                Objects.equals(this.editjsonExtInfo, UnitForSync.editjsonExtInfo) &&
                Objects.equals(this.fields, UnitForSync.fields) &&
                Objects.equals(this.searchKey, UnitForSync.searchKey) &&
                Objects.equals(this.buildYear, UnitForSync.buildYear) &&
                Objects.equals(this.groupId, UnitForSync.groupId) &&
                Objects.equals(this.syncStatus, UnitForSync.syncStatus) &&
                Objects.equals(this.syncUnitId, UnitForSync.syncUnitId) &&
                Objects.equals(this.groups, UnitForSync.groups) &&
                Objects.equals(this.agentName, UnitForSync.agentName) &&
                Objects.equals(this.shareInfo, UnitForSync.shareInfo) &&
                Objects.equals(this.syncTime, UnitForSync.syncTime) &&
                Objects.equals(this.markStarTime, UnitForSync.markStarTime) &&
                Objects.equals(this.followUpList, UnitForSync.followUpList) &&
                Objects.equals(this.syncContactStatus, UnitForSync.syncContactStatus)&&
                Objects.equals(this.pickStatus,UnitForSync.pickStatus)&&
                Objects.equals(this.favoriteStatus,UnitForSync.favoriteStatus)&&
                Objects.equals(this.showStatus,UnitForSync.showStatus);
    }

    /**
     * Hashes exactly the fields compared in equals, in the same order, which keeps the contract
     * that equal objects produce equal hashes. Because every field is mutable, the hash changes
     * whenever a setter runs.
     */
    @Override
    public int hashCode() {
        // Objects.hash puts the values into an array and applies Arrays.hashCode, where null
        // contributes 0. Two instances with all fields null therefore get the same hash, and
        // swapping two equal-typed values between fields usually changes the hash because position
        // matters.
        return Objects.hash(id, agentId, delState, visibleState, privateState, contacts, followUpRecordNum, followUpRecordLastupdateTime, followUpRecordList, communityId, maxFloor, lastDealDate, propertyType, constructionArea, givenArea, usingArea, section, hall, toilet, forsaleOrrent, locateType, buildName, cellName, floorNum, roomNum, locateSrc, lastAgentId, lastUploadTime, featureTags, price, rentPrice, coverPicId, curLayout, makeTopTime, truePhoto, photos, createTime, modifyTime, stateModifyTime, dealPrice, state, unitType, photoNumStat, photoTagRateStat, photoAvgSizeStat, fieldFillRateStat, editjson, unitDetailReq, unitDetailRsp, editjsonExtInfo, fields, searchKey, buildYear, groupId, syncStatus, syncUnitId,groups,agentName, shareInfo, syncTime, markStarTime, followUpList, syncContactStatus,pickStatus,favoriteStatus,showStatus);
    }


    /**
     * Builds a multi-line dump listing every declared field in declaration order, one "name:
     * value" line each. Labels use the Java field names, so the id line reads "id" and not the
     * JSON key "_id".
     */
    @Override
    public String toString() {

        // A single StringBuilder collects all the lines before one final toString call, instead of
        // concatenating many intermediate strings.
        StringBuilder sb = new StringBuilder();
        sb.append("class UnitForSync {\n");

        // Each value goes through toIndentedString so that nested objects whose own toString spans
        // several lines stay indented under this field's label.
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    agentId: ").append(toIndentedString(agentId)).append("\n");
        sb.append("    delState: ").append(toIndentedString(delState)).append("\n");
        sb.append("    visibleState: ").append(toIndentedString(visibleState)).append("\n");
        sb.append("    privateState: ").append(toIndentedString(privateState)).append("\n");
        // Lists are printed with List.toString, giving "[a, b]" using each element's toString, and
        // any newlines inside elements are indented by the helper.
        sb.append("    contacts: ").append(toIndentedString(contacts)).append("\n");
        sb.append("    followUpRecordNum: ").append(toIndentedString(followUpRecordNum)).append("\n");
        sb.append("    followUpRecordLastupdateTime: ").append(toIndentedString(followUpRecordLastupdateTime)).append("\n");
        sb.append("    followUpRecordList: ").append(toIndentedString(followUpRecordList)).append("\n");
        sb.append("    communityId: ").append(toIndentedString(communityId)).append("\n");
        sb.append("    maxFloor: ").append(toIndentedString(maxFloor)).append("\n");
        sb.append("    lastDealDate: ").append(toIndentedString(lastDealDate)).append("\n");
        sb.append("    propertyType: ").append(toIndentedString(propertyType)).append("\n");
        sb.append("    constructionArea: ").append(toIndentedString(constructionArea)).append("\n");
        sb.append("    givenArea: ").append(toIndentedString(givenArea)).append("\n");
        sb.append("    usingArea: ").append(toIndentedString(usingArea)).append("\n");
        sb.append("    section: ").append(toIndentedString(section)).append("\n");
        sb.append("    hall: ").append(toIndentedString(hall)).append("\n");
        sb.append("    toilet: ").append(toIndentedString(toilet)).append("\n");
        sb.append("    forsaleOrrent: ").append(toIndentedString(forsaleOrrent)).append("\n");
        sb.append("    locateType: ").append(toIndentedString(locateType)).append("\n");
        sb.append("    buildName: ").append(toIndentedString(buildName)).append("\n");
        sb.append("    cellName: ").append(toIndentedString(cellName)).append("\n");
        sb.append("    floorNum: ").append(toIndentedString(floorNum)).append("\n");
        sb.append("    roomNum: ").append(toIndentedString(roomNum)).append("\n");
        sb.append("    locateSrc: ").append(toIndentedString(locateSrc)).append("\n");
        sb.append("    lastAgentId: ").append(toIndentedString(lastAgentId)).append("\n");
        sb.append("    lastUploadTime: ").append(toIndentedString(lastUploadTime)).append("\n");
        sb.append("    featureTags: ").append(toIndentedString(featureTags)).append("\n");
        sb.append("    price: ").append(toIndentedString(price)).append("\n");
        sb.append("    rentPrice: ").append(toIndentedString(rentPrice)).append("\n");
        sb.append("    coverPicId: ").append(toIndentedString(coverPicId)).append("\n");
        sb.append("    curLayout: ").append(toIndentedString(curLayout)).append("\n");
        sb.append("    makeTopTime: ").append(toIndentedString(makeTopTime)).append("\n");
        sb.append("    truePhoto: ").append(toIndentedString(truePhoto)).append("\n");
        sb.append("    photos: ").append(toIndentedString(photos)).append("\n");
        sb.append("    createTime: ").append(toIndentedString(createTime)).append("\n");
        sb.append("    modifyTime: ").append(toIndentedString(modifyTime)).append("\n");
        sb.append("    stateModifyTime: ").append(toIndentedString(stateModifyTime)).append("\n");
        sb.append("    dealPrice: ").append(toIndentedString(dealPrice)).append("\n");
        sb.append("    state: ").append(toIndentedString(state)).append("\n");
        sb.append("    unitType: ").append(toIndentedString(unitType)).append("\n");
        sb.append("    photoNumStat: ").append(toIndentedString(photoNumStat)).append("\n");
        sb.append("    photoTagRateStat: ").append(toIndentedString(photoTagRateStat)).append("\n");
        sb.append("    photoAvgSizeStat: ").append(toIndentedString(photoAvgSizeStat)).append("\n");
        sb.append("    fieldFillRateStat: ").append(toIndentedString(fieldFillRateStat)).append("\n");
        sb.append("    editjson: ").append(toIndentedString(editjson)).append("\n");
        sb.append("    unitDetailReq: ").append(toIndentedString(unitDetailReq)).append("\n");
        sb.append("    unitDetailRsp: ").append(toIndentedString(unitDetailRsp)).append("\n");
        sb.append("    editjsonExtInfo: ").append(toIndentedString(editjsonExtInfo)).append("\n");
        sb.append("    fields: ").append(toIndentedString(fields)).append("\n");
        sb.append("    searchKey: ").append(toIndentedString(searchKey)).append("\n");
        sb.append("    buildYear: ").append(toIndentedString(buildYear)).append("\n");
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
        // The closing brace has no leading spaces, so when this whole string is nested inside
        // another object's toString, the outer helper's indentation lines it up with that parent's
        // field.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Returns the four-character text "null" for a missing value, so toString never throws on
        // unset fields.
        if (o == null) {
            return "null";
        }
        // Adds four spaces after each newline, leaving the first line alone. For example "class X
        // {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }", so a nested block sits one
        // level deeper than this object's fields.
        return o.toString().replace("\n", "\n    ");
    }

}
