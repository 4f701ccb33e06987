/*
 * Declares getter and setter pairs for every field of UnitGroupRm: strings, boxed numbers, two
 * primitive ints, lists of related records and one single linked record. Each setter takes exactly
 * the type its getter returns. Any type implementing this interface must supply every pair, so
 * adding or retyping a field changes each implementer in step.
 */
package io.realm;

import com.zennevex.agent.dao.ContactsRm;
import com.zennevex.agent.dao.EditjsonExtInfoRm;
import com.zennevex.agent.dao.FollowUpRecordNewRm;
import com.zennevex.agent.dao.FollowUpRecordRm;
import com.zennevex.agent.dao.PhotoRm;
import com.zennevex.agent.dao.StringRm;
import com.zennevex.agent.dao.UnitDetailChooseItemRm;
import com.zennevex.agent.dao.UnitDetailReturnItemRm;
import com.zennevex.agent.dao.UnitShareInfoRm;

/**
 * Accessors for UnitGroupRm, kept in the same realmGet$/realmSet$ pairs as
 * UnitDetailReturnItemRmRealmProxyInterface.
 */
public interface UnitGroupRmRealmProxyInterface {
    /**
     * Plain String pairs like this one accept and return null by type; the signatures impose no
     * format on the text.
     */
    String realmGet$groupId();
    void realmSet$groupId(String value);
    String realmGet$communityId();
    void realmSet$communityId(String value);
    String realmGet$_id();
    void realmSet$_id(String value);
    /**
     * Boxed Integer, unlike localState and hasRoomDetail, so callers may pass and receive null
     * here and must check before unboxing, which throws NullPointerException on null.
     */
    Integer realmGet$state();
    void realmSet$state(Integer value);
    Long realmGet$stateModifyTime();
    void realmSet$stateModifyTime(Long value);
    Integer realmGet$syncStatus();
    void realmSet$syncStatus(Integer value);
    /**
     * Primitive int: the setter cannot take null and the getter cannot signal absence, so reads of
     * localState and hasRoomDetail need no null check.
     */
    int realmGet$localState();
    void realmSet$localState(int value);
    int realmGet$hasRoomDetail();
    void realmSet$hasRoomDetail(int value);
    Integer realmGet$section();
    void realmSet$section(Integer value);
    String realmGet$agentName();
    void realmSet$agentName(String value);
    String realmGet$agentId();
    void realmSet$agentId(String value);
    String realmGet$lastAgentId();
    void realmSet$lastAgentId(String value);
    /**
     * Times here are boxed Long; assigning a null result to a long throws NullPointerException.
     */
    Long realmGet$modifyTime();
    void realmSet$modifyTime(Long value);
    /**
     * price and the area and rate values are boxed Double, so they need the same null check before
     * arithmetic.
     */
    Double realmGet$price();
    void realmSet$price(Double value);
    String realmGet$buildName();
    void realmSet$buildName(String value);
    Long realmGet$syncTime();
    void realmSet$syncTime(Long value);
    Integer realmGet$syncContactStatus();
    void realmSet$syncContactStatus(Integer value);
    String realmGet$cellName();
    void realmSet$cellName(String value);
    Integer realmGet$privateState();
    void realmSet$privateState(Integer value);
    Long realmGet$lastUploadTime();
    void realmSet$lastUploadTime(Long value);
    Double realmGet$constructionArea();
    void realmSet$constructionArea(Double value);
    Double realmGet$usingArea();
    void realmSet$usingArea(Double value);
    Double realmGet$rentPrice();
    void realmSet$rentPrice(Double value);
    Long realmGet$createTime();
    void realmSet$createTime(Long value);
    String realmGet$searchKey();
    void realmSet$searchKey(String value);
    /**
     * List-typed setters take a whole RealmList rather than a single element, and the getters
     * return the list type itself.
     */
    RealmList<ContactsRm> realmGet$contacts();
    void realmSet$contacts(RealmList<ContactsRm> value);
    String realmGet$floorNum();
    void realmSet$floorNum(String value);
    String realmGet$maxFloor();
    void realmSet$maxFloor(String value);
    /**
     * Elements are UnitDetailReturnItemRm, the model handled by the proxy above, while
     * unitDetailReq uses a different model, UnitDetailChooseItemRm.
     */
    RealmList<UnitDetailReturnItemRm> realmGet$unitDetailRsp();
    void realmSet$unitDetailRsp(RealmList<UnitDetailReturnItemRm> value);
    RealmList<UnitDetailChooseItemRm> realmGet$unitDetailReq();
    void realmSet$unitDetailReq(RealmList<UnitDetailChooseItemRm> value);
    RealmList<PhotoRm> realmGet$photos();
    void realmSet$photos(RealmList<PhotoRm> value);
    RealmList<FollowUpRecordRm> realmGet$followUpRecordList();
    void realmSet$followUpRecordList(RealmList<FollowUpRecordRm> value);
    RealmList<FollowUpRecordNewRm> realmGet$followUpList();
    void realmSet$followUpList(RealmList<FollowUpRecordNewRm> value);
    Integer realmGet$followUpRecordNum();
    void realmSet$followUpRecordNum(Integer value);
    Long realmGet$followUpRecordLastupdateTime();
    void realmSet$followUpRecordLastupdateTime(Long value);
    String realmGet$syncUnitId();
    void realmSet$syncUnitId(String value);
    /**
     * editjson is a plain String, separate from the editjsonExtInfo list below; nothing in the
     * signatures ties the two together.
     */
    String realmGet$editjson();
    void realmSet$editjson(String value);
    RealmList<EditjsonExtInfoRm> realmGet$editjsonExtInfo();
    void realmSet$editjsonExtInfo(RealmList<EditjsonExtInfoRm> value);
    /**
     * fields, groups and featureTags all use StringRm elements, so a list from one compiles when
     * passed to another's setter; only the names keep them apart.
     */
    RealmList<StringRm> realmGet$fields();
    void realmSet$fields(RealmList<StringRm> value);
    RealmList<StringRm> realmGet$groups();
    void realmSet$groups(RealmList<StringRm> value);
    Integer realmGet$locateType();
    void realmSet$locateType(Integer value);
    Integer realmGet$locateSrc();
    void realmSet$locateSrc(Integer value);
    Integer realmGet$forsaleOrrent();
    void realmSet$forsaleOrrent(Integer value);
    RealmList<StringRm> realmGet$featureTags();
    void realmSet$featureTags(RealmList<StringRm> value);
    Integer realmGet$truePhoto();
    void realmSet$truePhoto(Integer value);
    Integer realmGet$visibleState();
    void realmSet$visibleState(Integer value);
    Integer realmGet$toilet();
    void realmSet$toilet(Integer value);
    Double realmGet$givenArea();
    void realmSet$givenArea(Double value);
    Integer realmGet$hall();
    void realmSet$hall(Integer value);
    Double realmGet$dealPrice();
    void realmSet$dealPrice(Double value);
    Integer realmGet$buildYear();
    void realmSet$buildYear(Integer value);
    String realmGet$roomNum();
    void realmSet$roomNum(String value);
    Long realmGet$lastDealDate();
    void realmSet$lastDealDate(Long value);
    String realmGet$curLayout();
    void realmSet$curLayout(String value);
    Integer realmGet$propertyType();
    void realmSet$propertyType(Integer value);
    Integer realmGet$unitType();
    void realmSet$unitType(Integer value);
    Integer realmGet$showStatus();
    void realmSet$showStatus(Integer value);
    Integer realmGet$coverPicId();
    void realmSet$coverPicId(Integer value);
    Long realmGet$markStarTime();
    void realmSet$markStarTime(Long value);
    Long realmGet$makeTopTime();
    void realmSet$makeTopTime(Long value);
    Integer realmGet$delState();
    void realmSet$delState(Integer value);
    /**
     * The only single linked record rather than a list; as a reference type the getter may return
     * null.
     */
    UnitShareInfoRm realmGet$shareInfo();
    void realmSet$shareInfo(UnitShareInfoRm value);
    Long realmGet$photoAvgSizeStat();
    void realmSet$photoAvgSizeStat(Long value);
    Double realmGet$photoTagRateStat();
    void realmSet$photoTagRateStat(Double value);
    Integer realmGet$photoNumStat();
    void realmSet$photoNumStat(Integer value);
    Double realmGet$fieldFillRateStat();
    void realmSet$fieldFillRateStat(Double value);
    Long realmGet$localMakeTopTime();
    /**
     * Every pair above is abstract, so a new field added here fails to compile in each implementer
     * until that implementer supplies both methods.
     */
    void realmSet$localMakeTopTime(Long value);
}
