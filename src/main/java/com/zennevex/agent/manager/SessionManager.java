package com.zennevex.agent.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.entity.group.GroupVersion;
import com.zennevex.agent.utils.AppUtils;

import io.swagger.client.model.Agent;
import io.swagger.client.model.AgentShowListTags;
import io.swagger.client.model.City;
import io.swagger.client.model.Discovery;
import io.swagger.client.model.InlineResponse200;
import io.swagger.client.model.MainPageInfo;
import io.swagger.client.model.Member;
import io.swagger.client.model.Profile;
import io.swagger.client.model.ProfileForVisitor;
import io.swagger.client.model.PropertyInfo;
import io.swagger.client.model.ProvinceInfo;
import io.swagger.client.model.Session;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话、经纪人信息、配置与各种开关，保存在SharedPreferences中
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();
    private static final Gson GSON = new Gson();
    private static Agent sAgent;
    private String userKey;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    /** Prefix for files kept per user. */
    public String getUserKeyPrefix() {
        return userKey == null ? "" : userKey + "_";
    }

    private static SharedPreferences prefs() {
        return IApplicationLike.getContext().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    private static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) editor.remove(key);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof String) editor.putString(key, (String) value);
        else editor.putString(key, GSON.toJson(value));
        editor.apply();
    }

    private static <T> T read(String key, Type type) {
        String json = prefs().getString(key, null);
        return json == null ? null : GSON.<T>fromJson(json, type);
    }

    private static <T> List<T> readList(String key, Class<T> clazz) {
        return read(key, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setBooleanValue(String key, boolean value) {
        put(key, value);
    }

    // 会话
    public static Session getSession() {
        return read("session", Session.class);
    }

    /** The session's agent replaces the saved one. */
    public static void saveSession(Session session) {
        put("session", session);
        saveAgent(session == null ? null : session.getAgent());
    }

    public static String getAuthToken() {
        return prefs().getString("authToken", null);
    }

    public static void setAuthToken(String token) {
        put("authToken", token);
    }

    public static boolean isLoggedIn() {
        return getBooleanValue("loggedIn", false);
    }

    public static void setLoggedIn(boolean loggedIn) {
        put("loggedIn", loggedIn);
    }

    // 经纪人
    public static Agent getAgent() {
        if (sAgent == null) {
            sAgent = read("agent", Agent.class);
            if (sAgent == null && getSession() != null) sAgent = getSession().getAgent();
        }
        return sAgent;
    }

    public static void saveAgent(Agent agent) {
        sAgent = agent;
        put("agent", agent);
    }

    public static String getAgentId() {
        Agent agent = getAgent();
        return agent == null ? null : agent.getId();
    }

    public static Profile getProfile() {
        Agent agent = getAgent();
        return agent == null ? null : agent.getProfile();
    }

    public static void saveProfile(Profile profile) {
        Agent agent = getAgent();
        if (agent != null) {
            agent.setProfile(profile);
            saveAgent(agent);
        }
    }

    public static void saveProfileForVisitor(ProfileForVisitor forVisitor) {
        Profile profile = getProfile();
        if (profile == null) profile = new Profile();
        profile.setForVisitor(forVisitor);
        saveProfile(profile);
    }

    private static ProfileForVisitor getForVisitor() {
        Profile profile = getProfile();
        return profile == null || profile.getForVisitor() == null ? new ProfileForVisitor() : profile.getForVisitor();
    }

    public static String getWechatName2() {
        return getForVisitor().getWechat();
    }

    /** The agent's code, shown on shared cards. */
    public static String getSavedAccount() {
        return getForVisitor().getAgentCode();
    }

    public static boolean isMember(Agent agent) {
        return agent != null && agent.getMember() != null && agent.getMember().getType() != null
                && agent.getMember().getType() != 0;
    }

    public static boolean isCurrentAgentMember() {
        return isMember(getAgent());
    }

    public static void updateMemberType(Member member) {
        if (member != null && member.getType() != null) setMemberType(member.getType());
    }

    public static boolean isUploadOnlyWhenWifi() {
        Agent agent = getAgent();
        return agent != null && agent.getSettings() != null && "1".equals(agent.getSettings().getUploadOnlyWhenWifi());
    }

    /** Also the home layout style: 0 big pictures, 1 small, 2 list. */
    public static int getMemberType() {
        return prefs().getInt("memberType", 0);
    }

    public static void setMemberType(int type) {
        put("memberType", type);
    }

    // 开关
    public static boolean isMemberFlagSet() {
        return getBooleanValue("memberFlag", false);
    }

    public static void setMemberFlag(boolean flag) {
        put("memberFlag", flag);
    }

    public static void setWelcomeTextOne(boolean flag) {
        put("welcomeTextOne", flag);
    }

    public static boolean isGuideStatus() {
        return getBooleanValue("guideStatus", true);
    }

    public static void setGuideStatus(boolean flag) {
        put("guideStatus", flag);
    }

    public static boolean isGuideNote() {
        return getBooleanValue("guideNote", true);
    }

    public static void setGuideNote(boolean flag) {
        put("guideNote", flag);
    }

    public static boolean isDiscoveryFlagSet() {
        return getBooleanValue("discoveryFlag", false);
    }

    public static void setDiscoveryFlag(boolean flag) {
        put("discoveryFlag", flag);
    }

    public static boolean isShowNewSubscribe() {
        return getBooleanValue("showNewSubscribe", true);
    }

    public static void setShowNewSubscribe(boolean flag) {
        put("showNewSubscribe", flag);
    }

    public static boolean isShowPopupCamera() {
        return getBooleanValue("showPopupCamera", true);
    }

    public static void setShowPopupCamera(boolean flag) {
        put("showPopupCamera", flag);
    }

    public static boolean isSyncFlag() {
        return getBooleanValue("syncFlag", false);
    }

    public static void setSyncFlag(boolean flag) {
        put("syncFlag", flag);
    }

    public static boolean isUploadQrCode() {
        return getBooleanValue("uploadQrCode", false);
    }

    public static void setUploadQrCode(boolean flag) {
        put("uploadQrCode", flag);
    }

    public static boolean isUseFlow() {
        return getBooleanValue("useFlow", true);
    }

    public static void setUseFlow(boolean flag) {
        put("useFlow", flag);
    }

    public static boolean hasNewPoster() {
        return getBooleanValue("newPoster", false);
    }

    public static void setHasNewPoster(boolean flag) {
        put("newPoster", flag);
    }

    public static boolean isFirstAlbum() {
        return getBooleanValue("firstAlbum", true);
    }

    public static void clearFirstAlbum() {
        put("firstAlbum", false);
    }

    /** True only the first time it is asked. */
    public static boolean isFirstStart() {
        boolean first = getBooleanValue("firstStart", true);
        if (first) put("firstStart", false);
        return first;
    }

    // 页面位置
    public static int getHomePagePos() {
        return prefs().getInt("homePagePos", 0);
    }

    public static void setHomePagePos(int pos) {
        put("homePagePos", pos);
    }

    public static int getClientPagePos() {
        return prefs().getInt("clientPagePos", 0);
    }

    public static void setClientPagePos(int pos) {
        put("clientPagePos", pos);
    }

    // 版本
    public static int getConfigVersion() {
        return prefs().getInt("configVersion", 0);
    }

    public static void setConfigVersion(int version) {
        put("configVersion", version);
    }

    public static int getUnitDetailConfigVersion() {
        return prefs().getInt("unitDetailConfigVersion", 0);
    }

    public static void setUnitDetailConfigVersion(int version) {
        put("unitDetailConfigVersion", version);
    }

    public static String getRequestUnitVersion() {
        return prefs().getString("requestUnitVersion", null);
    }

    public static void setRequestUnitVersion(String version) {
        put("requestUnitVersion", version);
    }

    public static String getSyncAppVersion() {
        return prefs().getString("syncAppVersion", null);
    }

    public static void updateSyncAppVersion() {
        put("syncAppVersion", AppUtils.getAppVersionName());
    }

    public static GroupVersion getGroupSyncVersion(String groupId) {
        SharedPreferences p = prefs();
        return new GroupVersion(p.getString("groupVersion_" + groupId, ""), p.getString("groupAppVersion_" + groupId, ""));
    }

    public static void saveGroupSyncVersion(String groupId, String version) {
        put("groupVersion_" + groupId, version);
        put("groupAppVersion_" + groupId, AppUtils.getAppVersionName());
    }

    // 未读
    public static String formatUnreadCount(Integer count) {
        if (count == null || count <= 0) return "";
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /** Unread group feeds plus new visitors. */
    public static String getTotalUnreadText() {
        return formatUnreadCount(getGroupsUnreadCount() + prefs().getInt("visitorUnreadCount", 0));
    }

    public static int getGroupsUnreadCount() {
        return prefs().getInt("groupsUnreadCount", 0);
    }

    public static void setGroupsUnreadCount(int count) {
        put("groupsUnreadCount", count);
    }

    public static long getGroupsTimestamp(String groupId) {
        return prefs().getLong("groupsTimestamp_" + groupId, 0);
    }

    public static void saveGroupsTimestamp(String groupId, long timestamp) {
        put("groupsTimestamp_" + groupId, timestamp);
    }

    public static void setVisitorUnreadCount(int count) {
        put("visitorUnreadCount", count);
    }

    public static long getVisitorUnreadTimestamp() {
        return prefs().getLong("visitorUnreadTimestamp", 0);
    }

    public static void setVisitorUnreadTimestamp(long timestamp) {
        put("visitorUnreadTimestamp", timestamp);
    }

    public static AgentShowListTags getUserTags() {
        return read("userTags", AgentShowListTags.class);
    }

    public static void saveUserTags(AgentShowListTags tags) {
        put("userTags", tags);
    }

    public static Integer getUserTagsTimestamp() {
        return prefs().contains("userTagsTimestamp") ? prefs().getInt("userTagsTimestamp", 0) : null;
    }

    public static void setUserTagsTimestamp(int timestamp) {
        put("userTagsTimestamp", timestamp);
    }

    public static String getSaleOrRentCount() {
        return prefs().getString("saleOrRentCount", null);
    }

    public static void setSaleOrRentCount(String count) {
        put("saleOrRentCount", count);
    }

    // 城市
    public static City getSelectedCity() {
        City city = read("selectedCity", City.class);
        List<ProvinceInfo> provinces = getProvinceList();
        // none picked yet: the first city of the server's config
        return city != null || provinces == null || provinces.isEmpty() ? city : provinces.get(0).getCities().get(0);
    }

    public static void saveSelectedCity(City city) {
        put("selectedCity", city);
    }

    public static InlineResponse200 getCurrentCity() {
        return read("currentCity", InlineResponse200.class);
    }

    public static void saveCurrentCity(InlineResponse200 city) {
        put("currentCity", city);
    }

    /** A district's adcode to its city's, e.g. 330106 to 330100. */
    public static String toCityCode(String adcode) {
        return String.valueOf(Integer.parseInt(adcode) / 100 * 100);
    }

    /** The client priority names whose bits are set. */
    public static List<String> getPriorityNames(int bits) {
        String[] names = IApplicationLike.getContext().getResources().getStringArray(R.array.client_priority);
        List<String> result = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            if ((bits & (1 << i)) != 0) result.add(names[i]);
        }
        return result;
    }

    // 配置
    public static void saveMainPageInfo(List<MainPageInfo> list) {
        prefs().edit().putString("mainPageInfo", GSON.toJson(list, new MainPageInfoListType().getType())).apply();
    }

    public static void saveFullScreenInfo(Object info) {
        put("fullScreenInfo", info);
    }

    public static void saveInstructionList(Object list) {
        put("instructionList", list);
    }

    public static List<ProvinceInfo> getProvinceList() {
        return readList("provinceList", ProvinceInfo.class);
    }

    public static void saveProvinceList(List<ProvinceInfo> list) {
        put("provinceList", list);
    }

    public static List<PropertyInfo> getUnitProperties() {
        return readList("unitProperties", PropertyInfo.class);
    }

    public static void saveUnitProperties(List<PropertyInfo> list) {
        put("unitProperties", list);
    }

    public static Discovery getDiscoveryData() {
        return read("discovery", Discovery.class);
    }

    public static void saveDiscoveryData(Discovery discovery) {
        put("discovery", discovery);
    }
}
