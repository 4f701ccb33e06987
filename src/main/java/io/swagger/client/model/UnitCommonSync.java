/*
 * Bundles a nested unit block, a UnitLocateCommu location and three scalar attributes into one
 * Gson-mapped object. The JSON key "unitCommonForVisitor" binds to a UnitCommunityNotCommon, not
 * to a UnitCommonForVisitor, so the object under that key is read using UnitCommunityNotCommon's
 * nine fields. lastAgentId and lastAgentTime have getters only and get values solely through
 * deserialization. equals, hashCode and toString each cover the five declared fields and none
 * inherited from ErrorModel.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * 简洁的户型信息
 */
public class UnitCommonSync extends ErrorModel implements Serializable {

    // 对VISITOR/AGENT都开放的公用信息
    @SerializedName(value = "unitCommonForVisitor")
    private UnitCommunityNotCommon unitCommonForVisitor = null;
    // 经纬度定位
    @SerializedName(value = "locate")
    private UnitLocateCommu locate = null;
    // 经纬度来源编号
    @SerializedName(value = "locateSrc")
    private Integer locateSrc = null;
    // 最后一次打勾经济人号码
    @SerializedName(value = "lastAgentId")
    private String lastAgentId = null;
    // 最后一次打勾的时间
    @SerializedName(value = "lastAgentTime")
    private Integer lastAgentTime = null;


    /**
     * Stores the reference, not a copy. Later changes to the nested object are visible through
     * this one and alter its equals and hashCode results.
     */
    public UnitCommonSync unitCommonForVisitor(UnitCommunityNotCommon unitCommonForVisitor) {
        this.unitCommonForVisitor = unitCommonForVisitor;
        return this;
    }

    /**
     * Get unitCommonForVisitor
     *
     * @return unitCommonForVisitor
     **/

    public UnitCommunityNotCommon getUnitCommonForVisitor() {
        return unitCommonForVisitor;
    }

    public void setUnitCommonForVisitor(UnitCommunityNotCommon unitCommonForVisitor) {
        this.unitCommonForVisitor = unitCommonForVisitor;
    }

    /**
     * Keeps the UnitLocateCommu reference as given; null clears the location.
     */
    public UnitCommonSync locate(UnitLocateCommu locate) {
        this.locate = locate;
        return this;
    }

    /**
     * Get locate
     *
     * @return locate
     **/

    public UnitLocateCommu getLocate() {
        return locate;
    }

    public void setLocate(UnitLocateCommu locate) {
        this.locate = locate;
    }

    /**
     * locateSrc is an Integer code stored without validation; null means no source was supplied.
     */
    public UnitCommonSync locateSrc(Integer locateSrc) {
        this.locateSrc = locateSrc;
        return this;
    }

    /**
     * Get locateSrc
     *
     * @return locateSrc
     **/

    public Integer getLocateSrc() {
        return locateSrc;
    }

    public void setLocateSrc(Integer locateSrc) {
        this.locateSrc = locateSrc;
    }

    /**
     * Get lastAgentId
     *
     * @return lastAgentId
     **/

    public String getLastAgentId() {
        // Getter-only: the value comes from the "lastAgentId" JSON key and cannot be set through
        // this class.
        return lastAgentId;
    }

    /**
     * Get lastAgentTime
     *
     * @return lastAgentTime
     **/

    public Integer getLastAgentTime() {
        // Boxed Integer that is null when absent, so unboxing it without a check throws
        // NullPointerException.
        return lastAgentTime;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Matches only the exact class, so subclass instances are never equal to this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UnitCommonSync unitCommonSync = (UnitCommonSync) o;
        // Nested objects compare through their own equals methods via Objects.equals, and null
        // fields match only null.
        return Objects.equals(this.unitCommonForVisitor, unitCommonSync.unitCommonForVisitor) &&
                Objects.equals(this.locate, unitCommonSync.locate) &&
                Objects.equals(this.locateSrc, unitCommonSync.locateSrc) &&
                Objects.equals(this.lastAgentId, unitCommonSync.lastAgentId) &&
                Objects.equals(this.lastAgentTime, unitCommonSync.lastAgentTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(unitCommonForVisitor, locate, locateSrc, lastAgentId, lastAgentTime);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class UnitCommonSync {\n");

        // The nested block's multi-line toString is re-indented so its fields print one level
        // deeper.
        sb.append("    unitCommonForVisitor: ").append(toIndentedString(unitCommonForVisitor)).append("\n");
        sb.append("    locate: ").append(toIndentedString(locate)).append("\n");
        sb.append("    locateSrc: ").append(toIndentedString(locateSrc)).append("\n");
        sb.append("    lastAgentId: ").append(toIndentedString(lastAgentId)).append("\n");
        sb.append("    lastAgentTime: ").append(toIndentedString(lastAgentTime)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
