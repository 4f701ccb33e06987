/*
 * UnitCommon is a Gson-mapped group of five values and is the type of Unit's commonProperty field.
 * It holds two nested model objects, an Integer locateSrc, and the lastAgentId and lastAgentTime
 * pair. The first three can be set through chained or void setters, while the last two have only
 * getters, so Gson filling the private fields is how they get values. equals, hashCode and
 * toString cover all five fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Fields inherited from ErrorModel take no part in equals, hashCode or toString.
 */
public class UnitCommon extends ErrorModel implements Serializable {

    @SerializedName("unitCommonForVisitor")
    private UnitCommonForVisitor unitCommonForVisitor = null;

    @SerializedName("locate")
    private UnitLocateCommu locate = null;

    /**
     * A bare Integer code: this class defines no meaning or range for it and stores whatever the
     * JSON holds, or null.
     */
    @SerializedName("locateSrc")
    private Integer locateSrc = null;

    @SerializedName("lastAgentId")
    private String lastAgentId = null;

    /**
     * An Integer, not a Joda DateTime like Unit's time fields, so no date adapter applies. The
     * number is kept as sent, and a JSON value beyond the int range cannot be read into it.
     */
    @SerializedName("lastAgentTime")
    private Integer lastAgentTime = null;

    public UnitCommon unitCommonForVisitor(UnitCommonForVisitor unitCommonForVisitor) {
        this.unitCommonForVisitor = unitCommonForVisitor;
        return this;
    }

    public UnitCommonForVisitor getUnitCommonForVisitor() {
        return unitCommonForVisitor;
    }

    public void setUnitCommonForVisitor(UnitCommonForVisitor unitCommonForVisitor) {
        this.unitCommonForVisitor = unitCommonForVisitor;
    }

    public UnitCommon locate(UnitLocateCommu locate) {
        this.locate = locate;
        return this;
    }

    public UnitLocateCommu getLocate() {
        return locate;
    }

    public void setLocate(UnitLocateCommu locate) {
        this.locate = locate;
    }

    public UnitCommon locateSrc(Integer locateSrc) {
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
     * Getter only: nothing in this class assigns lastAgentId or lastAgentTime, so they hold
     * whatever deserialization put there, or null.
     */
    public String getLastAgentId() {
        return lastAgentId;
    }

    public Integer getLastAgentTime() {
        return lastAgentTime;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UnitCommon unitCommon = (UnitCommon) o;
        // All five fields are compared, so two instances that differ only in the getter-only
        // fields still compare unequal.
        return Objects.equals(this.unitCommonForVisitor, unitCommon.unitCommonForVisitor) &&
                Objects.equals(this.locate, unitCommon.locate) &&
                Objects.equals(this.locateSrc, unitCommon.locateSrc) &&
                Objects.equals(this.lastAgentId, unitCommon.lastAgentId) &&
                Objects.equals(this.lastAgentTime, unitCommon.lastAgentTime);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, keeping equal objects on equal hash
        // codes.
        return Objects.hash(unitCommonForVisitor, locate, locateSrc, lastAgentId, lastAgentTime);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class UnitCommon {\n");

        // The nested unitCommonForVisitor and locate objects print through their own toString,
        // indented one level by toIndentedString.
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
