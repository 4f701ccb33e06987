/*
 * UnitCollect is a Gson-mapped page of results: three Integer paging numbers plus the list of Unit
 * objects on that page. Each field has a chained setter, a getter and a void setter. equals,
 * hashCode and toString cover these four fields and reach into each Unit through that class's own
 * methods.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * As with Unit, the fields inherited from ErrorModel are left out of equals, hashCode and
 * toString.
 */
public class UnitCollect extends ErrorModel implements Serializable {

    /**
     * The paging numbers are stored as given. Nothing here checks that page stays at or below
     * maxpage, or that units holds at most pagesize entries.
     */
    @SerializedName("page")
    private Integer page = null;

    @SerializedName("pagesize")
    private Integer pagesize = null;

    @SerializedName("maxpage")
    private Integer maxpage = null;

    /**
     * A missing "units" key leaves this null rather than an empty list, so callers that iterate it
     * must check for null first.
     */
    @SerializedName("units")
    private List<Unit> units = null;

    public UnitCollect page(Integer page) {
        this.page = page;
        return this;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public UnitCollect pagesize(Integer pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    public UnitCollect maxpage(Integer maxpage) {
        this.maxpage = maxpage;
        return this;
    }

    public Integer getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(Integer maxpage) {
        this.maxpage = maxpage;
    }

    public UnitCollect units(List<Unit> units) {
        this.units = units;
        return this;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UnitCollect unitCollect = (UnitCollect) o;
        // The units lists are compared with List.equals, which needs Units that are equal by
        // Unit.equals and in the same order.
        return Objects.equals(this.page, unitCollect.page) &&
                Objects.equals(this.pagesize, unitCollect.pagesize) &&
                Objects.equals(this.maxpage, unitCollect.maxpage) &&
                Objects.equals(this.units, unitCollect.units);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal pages hash alike.
        return Objects.hash(page, pagesize, maxpage, units);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class UnitCollect {\n");

        sb.append("    page: ").append(toIndentedString(page)).append("\n");
        sb.append("    pagesize: ").append(toIndentedString(pagesize)).append("\n");
        sb.append("    maxpage: ").append(toIndentedString(maxpage)).append("\n");
        // The list prints through List.toString as comma-separated items in brackets, with each
        // Unit's multi-line text inside; toIndentedString then indents every line after the first
        // by four spaces.
        sb.append("    units: ").append(toIndentedString(units)).append("\n");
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
