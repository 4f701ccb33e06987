/*
 * Holds a flat record of community and unit attributes that Gson maps to and from JSON through the
 * @SerializedName key on each field. Every field starts as null and stays null until
 * deserialization or a caller supplies a value. Fluent methods assign and return this so calls can
 * chain, while the void setters assign without returning anything. Seven fields (commuName,
 * commuArea, commuSubarea, address, lng, lat, commuPic) have getters only, so nothing in this
 * class assigns them and they get values only when Gson deserializes their keys. equals, hashCode
 * and toString each walk the same twenty declared fields in the same order, so a new field has to
 * be added to all three to keep them consistent.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 简洁的户型信息
 */
public class UnitCommonForVisitor extends ErrorModel implements Serializable {

    // 所在小区编号
    @SerializedName(value = "communityId")
    private String communityId = null;

    // 所在小区的名字
    @SerializedName(value = "commuName")
    private String commuName = null;
    // 小区所在商圈
    @SerializedName(value = "commuArea")
    private String commuArea = null;
    // 小区所在子商圈
    @SerializedName(value = "commuSubarea")
    private String commuSubarea = null;
    // 小区周边信息
    @SerializedName(value = "commuSurround")
    private List<SortedTags> commuSurround = null;
    // 小区学校信息
    @SerializedName(value = "commuSchool")
    private List<SortedTags> commuSchool = null;
    // 小区地址
    @SerializedName(value = "address")
    private String address = null;
    // 经度
    @SerializedName(value = "lng")
    private Double lng = null;
    // 纬度
    @SerializedName(value = "lat")
    private Double lat = null;
    // 图片
    @SerializedName(value = "commuPic")
    private String commuPic = null;
    // 整栋楼最高楼层数
    @SerializedName(value = "maxFloor")
    private String maxFloor = null;
    // 上次户型成交时间，如果有的话
    @SerializedName(value = "lastDealDate")
    private String lastDealDate = null;
    // 户型性质
    @SerializedName(value = "propertyType")
    private Integer propertyType = null;
    // 权属面积
    @SerializedName(value = "constructionArea")
    private Double constructionArea = null;

    // 合同面积
    @SerializedName(value = "givenArea")
    private Double givenArea = null;

    // 套内面积
    @SerializedName(value = "usingArea")
    private Double usingArea = null;

    // 原始布局
    @SerializedName(value = "rawLayout")
    private HouseStruct rawLayout = null;
    // 是否一直出租
    @SerializedName(value = "forsaleorrent")
    private Integer forsaleorrent = null;
    // 是否私装
    @SerializedName(value = "privateState")
    private Integer privateState = null;

    // 建筑年代
    @SerializedName(value = "buildYear")
    private Integer buildYear = null;

    /**
     * Fluent setter: stores the argument as given, null included, and returns this. For example,
     * new UnitCommonForVisitor().communityId("c1").maxFloor("18") leaves both fields set on the
     * same instance.
     */
    public UnitCommonForVisitor communityId(String communityId) {
        this.communityId = communityId;
        return this;
    }

    /**
     * Get communityId
     *
     * @return communityId
     **/

    public String getCommunityId() {
        // Returns null when neither deserialization nor a setter has supplied a value, because the
        // field is initialised to null.
        return communityId;
    }

    /**
     * Does the same assignment as the fluent communityId(...) but returns void, for code that
     * expects JavaBean-style setters.
     */
    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * Get commuName
     *
     * @return commuName
     **/

    public String getCommuName() {
        // No setter or fluent method exists for commuName, so its value comes only from the
        // "commuName" JSON key during deserialization.
        return commuName;
    }

    /**
     * Get commuArea
     *
     * @return commuArea
     **/

    public String getCommuArea() {
        // Like commuName, this field is filled only by deserialization of its JSON key.
        return commuArea;
    }

    /**
     * Get commuSubarea
     *
     * @return commuSubarea
     **/

    public String getCommuSubarea() {
        // Also getter-only; it is null unless the JSON carried "commuSubarea".
        return commuSubarea;
    }

    /**
     * Stores the caller's list reference itself, not a copy. Later changes the caller makes to
     * that list show up in this object and change its equals and hashCode results.
     */
    public UnitCommonForVisitor commuSurround(List<SortedTags> commuSurround) {
        this.commuSurround = commuSurround;
        return this;
    }

    /**
     * Get commuSurround
     *
     * @return commuSurround
     **/

    public List<SortedTags> getCommuSurround() {
        // Returns the stored list itself, so mutating it changes this object's hash. Don't mutate
        // it while the object is a HashMap key or a HashSet member.
        return commuSurround;
    }

    /**
     * Replaces the reference outright; passing null clears the list rather than emptying it.
     */
    public void setCommuSurround(List<SortedTags> commuSurround) {
        this.commuSurround = commuSurround;
    }

    /**
     * Same reference semantics as commuSurround: the list is kept, not copied.
     */
    public UnitCommonForVisitor commuSchool(List<SortedTags> commuSchool) {
        this.commuSchool = commuSchool;
        return this;
    }

    /**
     * Get commuSchool
     *
     * @return commuSchool
     **/

    public List<SortedTags> getCommuSchool() {
        // Null means the key was absent; an empty list means it was present but empty. Callers
        // must check for null before iterating.
        return commuSchool;
    }

    public void setCommuSchool(List<SortedTags> commuSchool) {
        this.commuSchool = commuSchool;
    }

    /**
     * Get address
     *
     * @return address
     **/

    public String getAddress() {
        // Getter-only, filled solely from the "address" JSON key.
        return address;
    }

    /**
     * Get lng
     *
     * @return lng
     **/

    public Double getLng() {
        // Boxed Double, so a missing longitude is null rather than 0.0. Unboxing it into a double
        // without a check throws NullPointerException.
        return lng;
    }

    /**
     * Get lat
     *
     * @return lat
     **/

    public Double getLat() {
        // Same null rule as lng: check before unboxing.
        return lat;
    }

    /**
     * Get commuPic
     *
     * @return commuPic
     **/

    public String getCommuPic() {
        // Getter-only; the picture value is returned exactly as it was deserialized.
        return commuPic;
    }

    /**
     * maxFloor is held as a String, not a number, so whatever text the JSON carries is kept
     * unparsed. Compare it numerically only after parsing it yourself.
     */
    public UnitCommonForVisitor maxFloor(String maxFloor) {
        this.maxFloor = maxFloor;
        return this;
    }

    /**
     * Get maxFloor
     *
     * @return maxFloor
     **/

    public String getMaxFloor() {
        return maxFloor;
    }

    public void setMaxFloor(String maxFloor) {
        this.maxFloor = maxFloor;
    }

    /**
     * lastDealDate is kept as the raw string; no date parsing or format check happens here.
     */
    public UnitCommonForVisitor lastDealDate(String lastDealDate) {
        this.lastDealDate = lastDealDate;
        return this;
    }

    /**
     * Get lastDealDate
     *
     * @return lastDealDate
     **/

    public String getLastDealDate() {
        return lastDealDate;
    }

    public void setLastDealDate(String lastDealDate) {
        this.lastDealDate = lastDealDate;
    }

    /**
     * The Integer code is stored unchecked; no range validation is applied.
     */
    public UnitCommonForVisitor propertyType(Integer propertyType) {
        this.propertyType = propertyType;
        return this;
    }

    /**
     * Get propertyType
     *
     * @return propertyType
     **/

    public Integer getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(Integer propertyType) {
        this.propertyType = propertyType;
    }

    /**
     * The three area fields are independent. Nothing here keeps constructionArea, givenArea and
     * usingArea consistent with one another.
     */
    public UnitCommonForVisitor constructionArea(Double constructionArea) {
        this.constructionArea = constructionArea;
        return this;
    }

    /**
     * Get constructionArea
     *
     * @return constructionArea
     **/

    public Double getConstructionArea() {
        return constructionArea;
    }

    public void setConstructionArea(Double constructionArea) {
        this.constructionArea = constructionArea;
    }

    public UnitCommonForVisitor givenArea(Double givenArea) {
        this.givenArea = givenArea;
        return this;
    }

    /**
     * Get givenArea
     *
     * @return givenArea
     **/

    public Double getGivenArea() {
        return givenArea;
    }

    public void setGivenArea(Double givenArea) {
        this.givenArea = givenArea;
    }

    public UnitCommonForVisitor usingArea(Double usingArea) {
        this.usingArea = usingArea;
        return this;
    }

    /**
     * Get usingArea
     *
     * @return usingArea
     **/

    public Double getUsingArea() {
        return usingArea;
    }

    public void setUsingArea(Double usingArea) {
        this.usingArea = usingArea;
    }

    /**
     * Holds the HouseStruct reference. Equality and hashing of this object delegate to
     * HouseStruct's own equals and hashCode.
     */
    public UnitCommonForVisitor rawLayout(HouseStruct rawLayout) {
        this.rawLayout = rawLayout;
        return this;
    }

    /**
     * Get rawLayout
     *
     * @return rawLayout
     **/

    public HouseStruct getRawLayout() {
        return rawLayout;
    }

    public void setRawLayout(HouseStruct rawLayout) {
        this.rawLayout = rawLayout;
    }

    /**
     * Integer code stored as given; null means it was not supplied.
     */
    public UnitCommonForVisitor forsaleorrent(Integer forsaleorrent) {
        this.forsaleorrent = forsaleorrent;
        return this;
    }

    /**
     * Get forsaleorrent
     *
     * @return forsaleorrent
     **/

    public Integer getForsaleorrent() {
        return forsaleorrent;
    }

    public void setForsaleorrent(Integer forsaleorrent) {
        this.forsaleorrent = forsaleorrent;
    }

    /**
     * Stored without validation, like the other Integer codes.
     */
    public UnitCommonForVisitor privateState(Integer privateState) {
        this.privateState = privateState;
        return this;
    }

    /**
     * Get privateState
     *
     * @return privateState
     **/

    public Integer getPrivateState() {
        return privateState;
    }

    public void setPrivateState(Integer privateState) {
        this.privateState = privateState;
    }


    /**
     * buildYear is a boxed Integer, so an absent year is null, not 0.
     */
    public UnitCommonForVisitor buildYear(Integer buildYear) {
        this.buildYear = buildYear;
        return this;
    }

    /**
     * Get buildYear
     *
     * @return buildYear
     **/

    public Integer getBuildYear() {
        return buildYear;
    }

    public void setBuildYear(Integer buildYear) {
        this.buildYear = buildYear;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        // The identity shortcut skips the twenty field comparisons when an object is compared with
        // itself.
        if (this == o) {
            return true;
        }
        // Requires an exact class match rather than instanceof, so a subclass instance never
        // equals a plain UnitCommonForVisitor and the relation stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UnitCommonForVisitor unitCommonForVisitor = (UnitCommonForVisitor) o;
        // Objects.equals treats two nulls as equal. The Double fields use Double.equals, so NaN
        // equals NaN but 0.0 and -0.0 differ. The lists compare element by element in order.
        // Fields inherited from ErrorModel are not compared.
        return Objects.equals(this.communityId, unitCommonForVisitor.communityId) &&
                Objects.equals(this.commuName, unitCommonForVisitor.commuName) &&
                Objects.equals(this.commuArea, unitCommonForVisitor.commuArea) &&
                Objects.equals(this.commuSubarea, unitCommonForVisitor.commuSubarea) &&
                Objects.equals(this.commuSurround, unitCommonForVisitor.commuSurround) &&
                Objects.equals(this.commuSchool, unitCommonForVisitor.commuSchool) &&
                Objects.equals(this.address, unitCommonForVisitor.address) &&
                Objects.equals(this.lng, unitCommonForVisitor.lng) &&
                Objects.equals(this.lat, unitCommonForVisitor.lat) &&
                Objects.equals(this.commuPic, unitCommonForVisitor.commuPic) &&
                Objects.equals(this.maxFloor, unitCommonForVisitor.maxFloor) &&
                Objects.equals(this.lastDealDate, unitCommonForVisitor.lastDealDate) &&
                Objects.equals(this.propertyType, unitCommonForVisitor.propertyType) &&
                Objects.equals(this.constructionArea, unitCommonForVisitor.constructionArea) &&
                Objects.equals(this.givenArea, unitCommonForVisitor.givenArea) &&
                Objects.equals(this.usingArea, unitCommonForVisitor.usingArea) &&
                Objects.equals(this.rawLayout, unitCommonForVisitor.rawLayout) &&
                Objects.equals(this.forsaleorrent, unitCommonForVisitor.forsaleorrent) &&
                Objects.equals(this.privateState, unitCommonForVisitor.privateState) &&
                Objects.equals(this.buildYear, unitCommonForVisitor.buildYear);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects get equal hashes; null
        // arguments contribute 0. Keep this list in step with equals when fields change.
        return Objects.hash(communityId, commuName, commuArea, commuSubarea, commuSurround, commuSchool, address, lng, lat, commuPic, maxFloor, lastDealDate, propertyType, constructionArea, givenArea, usingArea, rawLayout, forsaleorrent, privateState, buildYear);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The output starts with a header line, then has one indented "name: value" line per
        // field, then a closing brace.
        sb.append("class UnitCommonForVisitor {\n");

        // Each value passes through toIndentedString, so nested multi-line output stays inside
        // this block.
        sb.append("    communityId: ").append(toIndentedString(communityId)).append("\n");
        sb.append("    commuName: ").append(toIndentedString(commuName)).append("\n");
        sb.append("    commuArea: ").append(toIndentedString(commuArea)).append("\n");
        sb.append("    commuSubarea: ").append(toIndentedString(commuSubarea)).append("\n");
        sb.append("    commuSurround: ").append(toIndentedString(commuSurround)).append("\n");
        sb.append("    commuSchool: ").append(toIndentedString(commuSchool)).append("\n");
        sb.append("    address: ").append(toIndentedString(address)).append("\n");
        sb.append("    lng: ").append(toIndentedString(lng)).append("\n");
        sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
        sb.append("    commuPic: ").append(toIndentedString(commuPic)).append("\n");
        sb.append("    maxFloor: ").append(toIndentedString(maxFloor)).append("\n");
        sb.append("    lastDealDate: ").append(toIndentedString(lastDealDate)).append("\n");
        sb.append("    propertyType: ").append(toIndentedString(propertyType)).append("\n");
        sb.append("    constructionArea: ").append(toIndentedString(constructionArea)).append("\n");
        sb.append("    givenArea: ").append(toIndentedString(givenArea)).append("\n");
        sb.append("    usingArea: ").append(toIndentedString(usingArea)).append("\n");
        // The nested layout's own toString lines are shifted four spaces deeper here.
        sb.append("    rawLayout: ").append(toIndentedString(rawLayout)).append("\n");
        sb.append("    forsaleorrent: ").append(toIndentedString(forsaleorrent)).append("\n");
        sb.append("    privateState: ").append(toIndentedString(privateState)).append("\n");
        sb.append("    buildYear: ").append(toIndentedString(buildYear)).append("\n");

        // There is no trailing newline after the brace, so callers that embed this output add
        // their own.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null value prints as the text "null" instead of throwing on o.toString().
        if (o == null) {
            return "null";
        }
        // For example, a nested value printing "class X {\n    a: 1\n}" becomes "class X {\n
        // a: 1\n    }", so every line after the first moves one level deeper.
        return o.toString().replace("\n", "\n    ");
    }
}
