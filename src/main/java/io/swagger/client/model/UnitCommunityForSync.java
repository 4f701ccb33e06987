/*
 * Describes one community as a Gson-mapped object: its identifier, names, areas, three SortedTags
 * lists, address, coordinates, picture, city fields and a private-state code. Only id, surround,
 * school and detail have setters and fluent methods. The other ten fields have getters only and
 * receive values solely when Gson deserializes the matching JSON keys. The three lists are stored
 * by reference, never copied. equals, hashCode and toString each cover all fourteen declared
 * fields in declaration order, so a new field must be added to all three.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 小区信息
 */
public class UnitCommunityForSync extends ErrorModel implements Serializable {

    // 小区编号
    @SerializedName(value = "id")
    private String id = null;

    // 小区名字
    @SerializedName(value = "name")
    private String name = null;

    // 小区所在商圈
    @SerializedName(value = "area")
    private String area = null;
    // 小区所在子商圈
    @SerializedName(value = "subarea")
    private String subarea = null;
    // 小区周边信息
    @SerializedName(value = "surround")
    private List<SortedTags> surround = null;
    // 小区学校信息
    @SerializedName(value = "school")
    private List<SortedTags> school = null;
    // 小区详情(具体一点的信息)
    @SerializedName(value = "detail")
    private List<SortedTags> detail = null;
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
    @SerializedName(value = "pic")
    private String pic = null;

    //小区所属城市
    @SerializedName(value = "cityName")
    private String cityName = null;

    //小区所属城市的编码
    @SerializedName(value = "cityAdcode")
    private String cityAdcode = null;

    //小区私装属性
    @SerializedName(value = "privateState")
    private Integer privateState = null;

    /**
     * Fluent setter for the community identifier: stores the value as given and returns this for
     * chaining.
     */
    public UnitCommunityForSync id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Get id
     *
     * @return id
     **/
    public String getId() {
        // Null until deserialization or a setter supplies the identifier.
        return id;
    }

    /**
     * Void twin of id(...), for code expecting JavaBean setters.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Get name
     *
     * @return name
     **/
    public String getName() {
        // No setter exists for name; it is filled only from the "name" JSON key.
        return name;
    }

    /**
     * Get area
     *
     * @return area
     **/
    public String getArea() {
        // Getter-only, like name.
        return area;
    }

    /**
     * Get subarea
     *
     * @return subarea
     **/
    public String getSubarea() {
        return subarea;
    }

    /**
     * Keeps the caller's list reference, so changes the caller makes afterwards appear here and
     * shift the hash.
     */
    public UnitCommunityForSync surround(List<SortedTags> surround) {
        this.surround = surround;
        return this;
    }

    /**
     * Get surround
     *
     * @return surround
     **/
    public List<SortedTags> getSurround() {
        // Returns the live list; check for null before iterating, since an absent key leaves it
        // null rather than empty.
        return surround;
    }

    public void setSurround(List<SortedTags> surround) {
        this.surround = surround;
    }

    public UnitCommunityForSync school(List<SortedTags> school) {
        this.school = school;
        return this;
    }

    /**
     * Get school
     *
     * @return school
     **/
    public List<SortedTags> getSchool() {
        return school;
    }

    public void setSchool(List<SortedTags> school) {
        this.school = school;
    }

    /**
     * The detail list follows the same reference rules as surround and school.
     */
    public UnitCommunityForSync detail(List<SortedTags> detail) {
        this.detail = detail;
        return this;
    }

    /**
     * Get detail
     *
     * @return detail
     **/
    public List<SortedTags> getDetail() {
        // Mutating the returned list changes this object's equality and hash.
        return detail;
    }

    public void setDetail(List<SortedTags> detail) {
        this.detail = detail;
    }

    /**
     * Get address
     *
     * @return address
     **/
    public String getAddress() {
        // Getter-only; the address is returned exactly as deserialized.
        return address;
    }

    /**
     * Get lng
     *
     * @return lng
     **/
    public Double getLng() {
        // Boxed Double: a missing longitude is null, not 0.0, and unboxing it unchecked throws
        // NullPointerException.
        return lng;
    }

    /**
     * Get lat
     *
     * @return lat
     **/
    public Double getLat() {
        // Same null rule as lng.
        return lat;
    }

    /**
     * Get pic
     *
     * @return pic
     **/
    public String getPic() {
        return pic;
    }

    /**
     * Get cityName
     *
     * @return cityName
     **/
    public String getCityName() {
        // cityName and cityAdcode are separate strings; nothing here checks that they describe the
        // same city.
        return cityName;
    }

    /**
     * Get cityAdcode
     *
     * @return cityAdcode
     **/
    public String getCityAdcode() {
        // The code is kept as a String, so leading zeros or other formatting survive untouched.
        return cityAdcode;
    }

    /**
     * Get privateState
     *
     * @return privateState
     **/
    public Integer getPrivateState() {
        // Integer code that is null when absent; there is no setter.
        return privateState;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            // The identity shortcut avoids comparing all fourteen fields against itself.
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            // Uses an exact class comparison, so a subclass instance never equals this type.
            return false;
        }
        UnitCommunityForSync unitCommunityForSync = (UnitCommunityForSync) o;
        // Two nulls compare equal. The Double coordinates use Double.equals (NaN equals NaN, 0.0
        // differs from -0.0). The lists must match element by element in order.
        return Objects.equals(this.id, unitCommunityForSync.id) &&
                Objects.equals(this.name, unitCommunityForSync.name) &&
                Objects.equals(this.area, unitCommunityForSync.area) &&
                Objects.equals(this.subarea, unitCommunityForSync.subarea) &&
                Objects.equals(this.surround, unitCommunityForSync.surround) &&
                Objects.equals(this.school, unitCommunityForSync.school) &&
                Objects.equals(this.detail, unitCommunityForSync.detail) &&
                Objects.equals(this.address, unitCommunityForSync.address) &&
                Objects.equals(this.lng, unitCommunityForSync.lng) &&
                Objects.equals(this.lat, unitCommunityForSync.lat) &&
                Objects.equals(this.pic, unitCommunityForSync.pic) &&
                Objects.equals(this.cityName, unitCommunityForSync.cityName) &&
                Objects.equals(this.cityAdcode, unitCommunityForSync.cityAdcode) &&
                Objects.equals(this.privateState, unitCommunityForSync.privateState);
    }

    @Override
    public int hashCode() {
        // Covers the same fourteen fields as equals, keeping equal objects' hashes equal; null
        // fields contribute 0.
        return Objects.hash(id, name, area, subarea, surround, school, detail, address, lng, lat, pic, cityName, cityAdcode, privateState);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class UnitCommunityForSync {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    area: ").append(toIndentedString(area)).append("\n");
        sb.append("    subarea: ").append(toIndentedString(subarea)).append("\n");
        // Lists print through their own toString, re-indented by toIndentedString.
        sb.append("    surround: ").append(toIndentedString(surround)).append("\n");
        sb.append("    school: ").append(toIndentedString(school)).append("\n");
        sb.append("    detail: ").append(toIndentedString(detail)).append("\n");
        sb.append("    address: ").append(toIndentedString(address)).append("\n");
        sb.append("    lng: ").append(toIndentedString(lng)).append("\n");
        sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
        sb.append("    pic: ").append(toIndentedString(pic)).append("\n");
        sb.append("    cityName: ").append(toIndentedString(cityName)).append("\n");
        sb.append("    cityAdcode: ").append(toIndentedString(cityAdcode)).append("\n");
        sb.append("    privateState: ").append(toIndentedString(privateState)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null value prints as the text "null" rather than throwing.
        if (o == null) {
            return "null";
        }
        // Replaces each newline with a newline plus four spaces, so nested lines sit one level
        // under their field name.
        return o.toString().replace("\n", "\n    ");
    }
}
