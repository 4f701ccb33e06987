/*
 * Carries nine unit attributes (community id, top floor, last deal date, a property-type code,
 * three areas, a HouseStruct layout and forsaleorrent) as a Gson-mapped object. Every field has a
 * getter, a void setter and a fluent method that returns this, and each starts as null. The same
 * nine JSON keys with the same types appear in UnitCommonForVisitor, so one JSON fragment can fill
 * either type, because Gson skips keys a class does not declare. UnitCommonSync holds one of these
 * under its "unitCommonForVisitor" key. equals, hashCode and toString use these nine fields only,
 * not inherited ones.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * 户型信息
 */
public class UnitCommunityNotCommon extends ErrorModel implements Serializable {
    // 小区编号
    @SerializedName(value = "communityId")
    private String communityId = null;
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

    /**
     * Stores the value as given, null included, and returns this. For example, new
     * UnitCommunityNotCommon().communityId("c1").maxFloor("18") sets both fields on one instance.
     */
    public UnitCommunityNotCommon communityId(String communityId) {
        this.communityId = communityId;
        return this;
    }

    /**
     * Get communityId
     *
     * @return communityId
     **/
    public String getCommunityId() {
        // Null until deserialization or a setter supplies it.
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * maxFloor stays a String; it is not parsed into a number, so numeric comparisons need
     * explicit parsing.
     */
    public UnitCommunityNotCommon maxFloor(String maxFloor) {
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
     * The date stays raw text; no parsing or format check happens here.
     */
    public UnitCommunityNotCommon lastDealDate(String lastDealDate) {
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
     * The Integer code is stored without range checks.
     */
    public UnitCommunityNotCommon propertyType(Integer propertyType) {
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
     * The three area setters are independent; no relationship between the areas is enforced.
     */
    public UnitCommunityNotCommon constructionArea(Double constructionArea) {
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

    public UnitCommunityNotCommon givenArea(Double givenArea) {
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

    /**
     * A null area means it was not supplied; unboxing it without a check throws
     * NullPointerException.
     */
    public UnitCommunityNotCommon usingArea(Double usingArea) {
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
     * Keeps the HouseStruct reference, so later changes to that object are visible here and affect
     * equals and hashCode.
     */
    public UnitCommunityNotCommon rawLayout(HouseStruct rawLayout) {
        this.rawLayout = rawLayout;
        return this;
    }

    /**
     * Get rawLayout
     *
     * @return rawLayout
     **/

    public HouseStruct getRawLayout() {
        // Returns the live reference rather than a copy.
        return rawLayout;
    }

    public void setRawLayout(HouseStruct rawLayout) {
        this.rawLayout = rawLayout;
    }

    /**
     * Integer code stored as given; null means absent.
     */
    public UnitCommunityNotCommon forsaleorrent(Integer forsaleorrent) {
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

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            // The identity shortcut skips comparing the nine fields.
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            // Requires the exact same class, so subclass instances are never equal and the
            // relation stays symmetric.
            return false;
        }
        UnitCommunityNotCommon unitCommunityNotCommon = (UnitCommunityNotCommon) o;
        // Objects.equals makes null match only null. Double areas compare with Double.equals, so
        // NaN equals NaN but 0.0 differs from -0.0. rawLayout compares through HouseStruct's own
        // equals.
        return Objects.equals(this.communityId, unitCommunityNotCommon.communityId) &&
                Objects.equals(this.maxFloor, unitCommunityNotCommon.maxFloor) &&
                Objects.equals(this.lastDealDate, unitCommunityNotCommon.lastDealDate) &&
                Objects.equals(this.propertyType, unitCommunityNotCommon.propertyType) &&
                Objects.equals(this.constructionArea, unitCommunityNotCommon.constructionArea) &&
                Objects.equals(this.givenArea, unitCommunityNotCommon.givenArea) &&
                Objects.equals(this.usingArea, unitCommunityNotCommon.usingArea) &&
                Objects.equals(this.rawLayout, unitCommunityNotCommon.rawLayout) &&
                Objects.equals(this.forsaleorrent, unitCommunityNotCommon.forsaleorrent);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the nine fields equals compares, so equal objects share a hash; update
        // both together.
        return Objects.hash(communityId, maxFloor, lastDealDate, propertyType, constructionArea, givenArea, usingArea, rawLayout, forsaleorrent);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints a header line, one indented line per field, then a closing brace with no trailing
        // newline.
        sb.append("class UnitCommunityNotCommon {\n");

        sb.append("    communityId: ").append(toIndentedString(communityId)).append("\n");
        sb.append("    maxFloor: ").append(toIndentedString(maxFloor)).append("\n");
        sb.append("    lastDealDate: ").append(toIndentedString(lastDealDate)).append("\n");
        sb.append("    propertyType: ").append(toIndentedString(propertyType)).append("\n");
        sb.append("    constructionArea: ").append(toIndentedString(constructionArea)).append("\n");
        sb.append("    givenArea: ").append(toIndentedString(givenArea)).append("\n");
        sb.append("    usingArea: ").append(toIndentedString(usingArea)).append("\n");
        // rawLayout's multi-line toString is re-indented so its lines print under this field.
        sb.append("    rawLayout: ").append(toIndentedString(rawLayout)).append("\n");
        sb.append("    forsaleorrent: ").append(toIndentedString(forsaleorrent)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            // A null value prints as the literal text "null".
            return "null";
        }
        // For example, "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }": every
        // line after the first gains four spaces.
        return o.toString().replace("\n", "\n    ");
    }
}
