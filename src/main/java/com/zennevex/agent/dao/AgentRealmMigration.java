package com.zennevex.agent.dao;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Upgrades the stored schema one version at a time. Each block handles exactly one old version and
 * then advances oldVersion, so an old database runs every later block in order.
 */
public class AgentRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.k();

        if (oldVersion == 0) {
            RealmObjectSchema personSchema = schema.a("PhotoRm");
            personSchema.addField("localPath", String.class);

            RealmObjectSchema cScheme =schema.a("UnitRm");
            cScheme.addField("rentPrice",Double.class);
            cScheme.addField("unitType", Integer.class);
            oldVersion++;
        }

        if (oldVersion == 1) {
            schema.a("PhotoRm").addField("truePhoto", int.class);

            RealmObjectSchema EditjsonExtInfoRm = schema.b("EditjsonExtInfoRm");
            EditjsonExtInfoRm.addField("name", String.class)
                    .addField("value", String.class);
            schema.a("UnitRm").b("editjsonExtInfo", EditjsonExtInfoRm);

            // Every existing CommunitiesRm row gets the same fixed cityName and cityAdcode values,
            // so rows created before this step are never left without them.
            schema.a("CommunitiesRm")                             //添加城市名和城市编码字段
                    .addField("cityName", String.class)
                    .addField("cityAdcode",String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.set("cityName", "深圳市");
                            obj.set("cityAdcode", "440300");
                        }
                    });

            oldVersion++;
        }

        if (oldVersion == 2) {
            schema.a("FilterItemRm")
                    .addField("itemType", int.class);

            oldVersion++;
        }

        if (oldVersion == 3) {
            RealmObjectSchema unitScheme = schema.a("UnitRm");
            // Only added when unitScheme.a("privateState") is false.
            if(!unitScheme.a("privateState"))
                unitScheme.addField("privateState", Integer.class);

            oldVersion++;
        }

        if (oldVersion == 4) {
            schema.a("CommunitiesRm")
                    .addField("privateState", Integer.class);
            schema.a("FilterItemRm")
                    .addField("unitRmSize", int.class);

            oldVersion++;
        }

        if(oldVersion == 5){
            schema.a("ConversationSummaryRm")
                    .addField("action", Integer.class);

            oldVersion++;
        }

        // UnitDetailChooseItemRm must be built before unitDetailReq can point at it, and the same
        // holds for UnitDetailReturnItemRm and unitDetailRsp.
        if (oldVersion == 6) { //添加动态房详情
            RealmObjectSchema unitScheme = schema.a("UnitRm");
            RealmObjectSchema UnitDetailChooseItemRm = schema.b("UnitDetailChooseItemRm");
            UnitDetailChooseItemRm.addField("uuid", int.class)
                    .addField("unitType", int.class)
                    .addField("uid", int.class)
                    .addField("rootUuid", int.class)
                    .b("value", schema.a("StringRm"));
            unitScheme.b("unitDetailReq", UnitDetailChooseItemRm);

            RealmObjectSchema UnitDetailReturnItemRm = schema.b("UnitDetailReturnItemRm");
            UnitDetailReturnItemRm.addField("key", String.class)
                    .addField("value", String.class)
                    .addField("uuid", int.class);
            unitScheme.b("unitDetailRsp", UnitDetailReturnItemRm);

            unitScheme.b("fields", schema.a("StringRm"));
            unitScheme.addField("hasRoomDetail", int.class);

            oldVersion++;
        }
        if (oldVersion == 7) { //添加搜索关键词
            RealmObjectSchema unitScheme = schema.a("UnitRm");
            unitScheme.addField("searchKey", String.class);
            unitScheme.addField("buildYear", Integer.class);

            oldVersion++;
        }

        if (oldVersion == 8) {
            RealmObjectSchema unitScheme = schema.a("UnitRm");
            // Step 7 already adds searchKey and buildYear, so both are guarded here.
            if(!unitScheme.a("searchKey")) {
                unitScheme.addField("searchKey", String.class);
            }

            if(!unitScheme.a("buildYear")) {
                unitScheme.addField("buildYear", Integer.class);
            }
            unitScheme.addField("groupId", String.class);
            unitScheme.addField("syncStatus", Integer.class);
            unitScheme.addField("syncUnitId", String.class);
            unitScheme.b("groups", schema.a("StringRm"));

            //房享
            if (!schema.c("UnitShareInfoRm")) {
                RealmObjectSchema UnitShareInforRm = schema.b("UnitShareInfoRm");
                UnitShareInforRm.addField("title", String.class)
                        .addField("content", String.class)
                        .addField("url", String.class);
            }
            // This needs UnitShareInfoRm, which the block just above creates when schema.c returns
            // false.
            unitScheme.a("shareInfo", schema.a("UnitShareInfoRm"));
            unitScheme.addField("agentName", String.class);

            addFieldSafety(unitScheme, "syncTime", Long.class);
            if (!schema.c("FollowUpRecordNewRm")) {
                // Builds FollowUpRecordNewRm by reflection before followUpList references it on
                // the next line.
                reflectRmMigration(schema, FollowUpRecordNewRm.class);
            }
            addRealmListFieldSafety(unitScheme, "followUpList", schema.a("FollowUpRecordNewRm"));
            addFieldSafety(unitScheme, "markStarTime", Long.class);

            reflectRmMigration(schema, UnitGroupRm.class);

            oldVersion++;
        }

        if (oldVersion == 9) {
            RealmObjectSchema unitScheme = schema.a("UnitRm");
            if(!unitScheme.a("syncContactStatus")) {
                unitScheme.addField("syncContactStatus", Integer.class);
            }
            RealmObjectSchema unitGroupScheme = schema.a("UnitGroupRm");
            if(!unitGroupScheme.a("syncContactStatus")) {
                unitGroupScheme.addField("syncContactStatus", Integer.class);
            }

            oldVersion++;
        }

        if (oldVersion == 10) {
            addAreaTable(schema);

            oldVersion++;
        }

        if (oldVersion == 11) {
            // Step 10 also calls addAreaTable. Each class is created there only when schema.c
            // returns false, and the key changes follow in addAreaKey.
            addAreaTable(schema);
            addAreaKey(schema);

            oldVersion++;
        }

        if (oldVersion == 12) {
            addFieldSafety(schema.a("UnitShareInfoRm"), "bundleUrl", String.class);
            //聊天用户信息
            createChatUserInfoSchema(schema);

            oldVersion++;
        }

        // Same call as step 12. Its body only builds the class when schema.c(chatUserInfo) is
        // false.
        if (oldVersion == 13){
            //聊天用户信息
            createChatUserInfoSchema(schema);

            oldVersion++;
        }

        if (oldVersion == 14){
            //聊天用户信息
            RealmObjectSchema schemeChatUserInfo = schema.a(ChatUserInfoRm.class.getSimpleName());
            if (schemeChatUserInfo != null) {
                addFieldSafety(schemeChatUserInfo, "state", Integer.class);
            }

            oldVersion++;
        }

        if(oldVersion == 15){
            //房源选择状态
            RealmObjectSchema schemeUnit = schema.a(UnitRm.class.getSimpleName());
            if (schemeUnit != null){
                addFieldSafety(schemeUnit, "pickStatus", int.class);
            }

            oldVersion++;
        }

        if(oldVersion == 16){
            //房源添加收藏状态字段favoriteStatus
            RealmObjectSchema schemeUnit = schema.a(UnitRm.class.getSimpleName());
            if (schemeUnit != null){
                addFieldSafety(schemeUnit, "favoriteStatus", Integer.class);
            }

            oldVersion++;
        }

        // This is the last step, and oldVersion is not advanced after it.
        if(oldVersion == 17){
            //房源组添加显示状态字段showStatus
            RealmObjectSchema schemeUnitGroup = schema.a(UnitGroupRm.class.getSimpleName());
            if (schemeUnitGroup != null){
                addFieldSafety(schemeUnitGroup, "showStatus", Integer.class);
            }
        }
    }

    /**
     * The primary key column name comes from ChatUserInfoRm.ID, so it stays in step with that
     * constant.
     */
    private void createChatUserInfoSchema(RealmSchema schema) {
        String chatUserInfo = ChatUserInfoRm.class.getSimpleName();
        if (!schema.c(chatUserInfo)) {
            RealmObjectSchema schemeChatUserInfo = schema.b(chatUserInfo);

            schemeChatUserInfo.addField(ChatUserInfoRm.ID, String.class, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY, FieldAttribute.INDEXED);
            schemeChatUserInfo.addField("name", String.class);
            schemeChatUserInfo.addField("avatar", String.class);
            schemeChatUserInfo.addField("phone", String.class);
            schemeChatUserInfo.addField("url", String.class);
        }
    }

    /**
     * Applies the same three guarded changes to areaCode and adCodeCity, the key fields created by
     * addAreaTable.
     */
    private void addAreaKey(RealmSchema schema) {
        if (schema.c("AreaInfoRm")) {
            RealmObjectSchema areaInfo = schema.a("AreaInfoRm");
            if (!areaInfo.d() && areaInfo.a("areaCode")) {
                areaInfo.d("areaCode");
            }

            if (areaInfo.a("areaCode") && !areaInfo.e("areaCode")) {
                areaInfo.a("areaCode", true);
            }

            if (areaInfo.a("areaCode") && !areaInfo.c("areaCode")) {
                areaInfo.b("areaCode");
            }

        }

        if (schema.c("SubareaConfigRm")) {
            RealmObjectSchema areaInfoV = schema.a("SubareaConfigRm");
            if (!areaInfoV.d() && areaInfoV.a("adCodeCity")) {
                areaInfoV.d("adCodeCity");
            }

            if (areaInfoV.a("adCodeCity") && !areaInfoV.e("adCodeCity")) {
                areaInfoV.a("adCodeCity", true);
            }

            if (areaInfoV.a("adCodeCity") && !areaInfoV.c("adCodeCity")) {
                areaInfoV.b("adCodeCity");
            }
        }

    }

    /**
     * SubareaConfigRm.areas links to AreaInfoRm, so AreaInfoRm is set up first.
     */
    private void addAreaTable(RealmSchema schema) {
        if (!schema.c("AreaInfoRm")) {
            RealmObjectSchema areaInfo = schema.b("AreaInfoRm");
            areaInfo.addField("areaCode", String.class, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY, FieldAttribute.INDEXED);
            areaInfo.addField("areaCodeAlias", String.class);
            areaInfo.addField("areaName", String.class);
            areaInfo.b("subAreas", schema.a("StringRm"));
        }

        if (!schema.c("SubareaConfigRm")) {
            RealmObjectSchema areaInfoV = schema.b("SubareaConfigRm");
            areaInfoV.addField("adCodeCity", String.class, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY, FieldAttribute.INDEXED);
            areaInfoV.addField("version", Integer.class);
            areaInfoV.b("areas", schema.a("AreaInfoRm"));
        }
    }

    /**
     * Adds the field only when outerScheme.a(fieldName) is false, so steps that may meet an
     * existing field can call it.
     */
    private void addFieldSafety(RealmObjectSchema outerScheme, String fieldName, Class<?> fieldClass) {
        if (!outerScheme.a(fieldName)) {
            outerScheme.addField(fieldName, fieldClass);
        }
    }

    private void addRealmListFieldSafety(RealmObjectSchema outerScheme, String fieldName, RealmObjectSchema innerScheme) {
        if (!outerScheme.a(fieldName)) {
            outerScheme.b(fieldName, innerScheme);
        }
    }

    private void addRealmObjectFieldSafety(RealmObjectSchema outerScheme, String fieldName, RealmObjectSchema innerScheme) {
        if (!outerScheme.a(fieldName)) {
            outerScheme.a(fieldName, innerScheme);
        }
    }

    /**
     * Builds or extends the schema named after clazz from its declared fields. Fields that pass
     * outSchema.a are skipped. Primitives are added as they are, and java.lang types are added
     * as-is except _id, which is also made REQUIRED and the primary key. RealmList fields and
     * other object fields trigger recursion to build the element class first. Any exception is
     * printed and swallowed, so the returned schema may be only partly built.
     */
    private RealmObjectSchema reflectRmMigration(RealmSchema schema, Class clazz) {
        String simpleClassName = clazz.getSimpleName();
        RealmObjectSchema outSchema = schema.a(simpleClassName);

        try {
            if (outSchema == null) {
                outSchema = schema.b(simpleClassName);
            }

            Field[] fields = clazz.getDeclaredFields();
            for (Field f : fields) {
                Class classProp = f.getType();

                // 该属性已经存在
                if (outSchema.a(f.getName())) {
                    continue;
                }

                if (classProp.isPrimitive()) {
                    outSchema.addField(f.getName(), classProp);
                } else if (classProp.getName().startsWith("java.lang")) {

                    if (f.getName().equals("_id")) {
                        outSchema.addField(f.getName(), classProp, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY);
                    } else {
                        outSchema.addField(f.getName(), classProp);
                    }


                } else if (classProp.isAssignableFrom(RealmList.class)) {

                    Type type = f.getGenericType();
                    if (type != null && type instanceof ParameterizedType) {
                        ParameterizedType paramType = (ParameterizedType) type;
                        Type[] types = paramType.getActualTypeArguments();
                        // Only the first type argument is used, and it must be a Class rather than
                        // a wildcard or type variable.
                        Class subClazz = (Class) types[0];
                        RealmObjectSchema inSchema = schema.a(subClazz.getSimpleName());
                        if (inSchema == null) {
                            // 递归遍历subtype,生成对应的schema
                            reflectRmMigration(schema, subClazz);

                            inSchema = schema.a(subClazz.getSimpleName());
                        }
                        outSchema.b(f.getName(), inSchema);
                    }
                } else {
                    RealmObjectSchema inSchema = schema.a(classProp.getSimpleName());
                    if (inSchema == null) {
                        // 递归遍历subtype,生成对应的schema
                        reflectRmMigration(schema, classProp);

                        inSchema = schema.a(classProp.getSimpleName());
                    }
                    outSchema.a(f.getName(), inSchema);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return outSchema;
    }

}
