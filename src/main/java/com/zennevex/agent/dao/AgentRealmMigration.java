/*
 * Upgrades the app's Realm database schema from the stored version to the current one, inside
 * Realm's migration callback. Each if block handles one version: it edits the editable schema,
 * then increments oldVersion so the next block runs in the same call. A file at version 0
 * therefore passes through every block in order, and which blocks run depends only on oldVersion.
 * Later steps check hasField or contains first, directly or through the *Safety helpers, so a
 * column or class that is already present is skipped. reflectRmMigration derives a class's columns
 * from its Java fields and recurses into the model classes those fields link to.
 */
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

public class AgentRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // Version 0 step. schema.get returns null for a class the file lacks, so this step expects
        // PhotoRm and UnitRm to exist. Boxed Double and Integer give columns that may hold null.
        if (oldVersion == 0) {
            RealmObjectSchema personSchema = schema.get("PhotoRm");
            personSchema.addField("localPath", String.class);

            RealmObjectSchema cScheme =schema.get("UnitRm");
            cScheme.addField("rentPrice",Double.class);
            cScheme.addField("unitType", Integer.class);
            // Each block ends with this increment, so one call walks from the stored version
            // through every later step; without it the version-1 block would not run now.
            oldVersion++;
        }

        if (oldVersion == 1) {
            schema.get("PhotoRm").addField("truePhoto", int.class);

            // The element class is created first because addRealmListField takes its schema
            // object.
            RealmObjectSchema EditjsonExtInfoRm = schema.create("EditjsonExtInfoRm");
            EditjsonExtInfoRm.addField("name", String.class)
                    .addField("value", String.class);
            schema.get("UnitRm").addRealmListField("editjsonExtInfo", EditjsonExtInfoRm);

            schema.get("CommunitiesRm")                             //添加城市名和城市编码字段
                    .addField("cityName", String.class)
                    .addField("cityAdcode",String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // transform calls apply once for each CommunitiesRm row already in the
                            // file, so every existing row gets the same fixed city name and code
                            // in the two new columns; rows written after the migration are not
                            // touched.
                            obj.set("cityName", "深圳市");
                            obj.set("cityAdcode", "440300");
                        }
                    });

            oldVersion++;
        }

        if (oldVersion == 2) {
            schema.get("FilterItemRm")
                    .addField("itemType", int.class);

            oldVersion++;
        }

        if (oldVersion == 3) {
            // Realm throws if addField is given a name the class already has, which is why this
            // step checks first.
            RealmObjectSchema unitScheme = schema.get("UnitRm");
            // Only added when unitScheme.hasField("privateState") is false.
            if(!unitScheme.hasField("privateState"))
                unitScheme.addField("privateState", Integer.class);

            oldVersion++;
        }

        if (oldVersion == 4) {
            schema.get("CommunitiesRm")
                    .addField("privateState", Integer.class);
            schema.get("FilterItemRm")
                    .addField("unitRmSize", int.class);

            oldVersion++;
        }

        if(oldVersion == 5){
            schema.get("ConversationSummaryRm")
                    .addField("action", Integer.class);

            oldVersion++;
        }

        if (oldVersion == 6) { //添加动态房详情
            RealmObjectSchema unitScheme = schema.get("UnitRm");
            // Both element classes are created here and linked as lists on UnitRm;
            // schema.get("StringRm") must find an existing class, both for the value list and for
            // fields below.
            RealmObjectSchema UnitDetailChooseItemRm = schema.create("UnitDetailChooseItemRm");
            UnitDetailChooseItemRm.addField("uuid", int.class)
                    .addField("unitType", int.class)
                    .addField("uid", int.class)
                    .addField("rootUuid", int.class)
                    .addRealmListField("value", schema.get("StringRm"));
            unitScheme.addRealmListField("unitDetailReq", UnitDetailChooseItemRm);

            RealmObjectSchema UnitDetailReturnItemRm = schema.create("UnitDetailReturnItemRm");
            UnitDetailReturnItemRm.addField("key", String.class)
                    .addField("value", String.class)
                    .addField("uuid", int.class);
            unitScheme.addRealmListField("unitDetailRsp", UnitDetailReturnItemRm);

            unitScheme.addRealmListField("fields", schema.get("StringRm"));
            unitScheme.addField("hasRoomDetail", int.class);

            oldVersion++;
        }
        if (oldVersion == 7) { //添加搜索关键词
            RealmObjectSchema unitScheme = schema.get("UnitRm");
            unitScheme.addField("searchKey", String.class);
            unitScheme.addField("buildYear", Integer.class);

            oldVersion++;
        }

        // Version 8 repeats the searchKey and buildYear additions behind hasField checks, so a
        // file that already has them from step 7 passes without a duplicate-name error.
        if (oldVersion == 8) {
            RealmObjectSchema unitScheme = schema.get("UnitRm");
            if(!unitScheme.hasField("searchKey")) {
                unitScheme.addField("searchKey", String.class);
            }

            if(!unitScheme.hasField("buildYear")) {
                unitScheme.addField("buildYear", Integer.class);
            }
            // These four UnitRm columns, like shareInfo and agentName below, are added without a
            // check, so they must not already exist when this step runs.
            unitScheme.addField("groupId", String.class);
            unitScheme.addField("syncStatus", Integer.class);
            unitScheme.addField("syncUnitId", String.class);
            unitScheme.addRealmListField("groups", schema.get("StringRm"));

            //房享
            if (!schema.contains("UnitShareInfoRm")) {
                RealmObjectSchema UnitShareInforRm = schema.create("UnitShareInfoRm");
                UnitShareInforRm.addField("title", String.class)
                        .addField("content", String.class)
                        .addField("url", String.class);
            }
            // This needs UnitShareInfoRm, which the block just above creates when schema.contains
            // returns false.
            unitScheme.addRealmObjectField("shareInfo", schema.get("UnitShareInfoRm"));
            unitScheme.addField("agentName", String.class);

            addFieldSafety(unitScheme, "syncTime", Long.class);
            // FollowUpRecordNewRm is derived from its Java class by reflection, which also builds
            // any model classes its fields link to.
            if (!schema.contains("FollowUpRecordNewRm")) {
                reflectRmMigration(schema, FollowUpRecordNewRm.class);
            }
            // schema.get runs after the block above, so it finds the class whether it existed
            // before or was just built.
            addRealmListFieldSafety(unitScheme, "followUpList", schema.get("FollowUpRecordNewRm"));
            addFieldSafety(unitScheme, "markStarTime", Long.class);

            // No contains check is needed here: reflectRmMigration reuses an existing UnitGroupRm
            // and skips the fields it already has, so it only adds what is missing.
            reflectRmMigration(schema, UnitGroupRm.class);

            oldVersion++;
        }

        if (oldVersion == 9) {
            RealmObjectSchema unitScheme = schema.get("UnitRm");
            if(!unitScheme.hasField("syncContactStatus")) {
                unitScheme.addField("syncContactStatus", Integer.class);
            }
            RealmObjectSchema unitGroupScheme = schema.get("UnitGroupRm");
            if(!unitGroupScheme.hasField("syncContactStatus")) {
                unitGroupScheme.addField("syncContactStatus", Integer.class);
            }

            oldVersion++;
        }

        if (oldVersion == 10) {
            addAreaTable(schema);

            oldVersion++;
        }

        if (oldVersion == 11) {
            // Step 10 also calls addAreaTable. Each class is created there only when schema.contains
            // returns false, and the key changes follow in addAreaKey.
            addAreaTable(schema);
            addAreaKey(schema);

            oldVersion++;
        }

        if (oldVersion == 12) {
            // UnitShareInfoRm is the class step 8 creates; bundleUrl is added only if it is
            // missing.
            addFieldSafety(schema.get("UnitShareInfoRm"), "bundleUrl", String.class);
            //聊天用户信息
            createChatUserInfoSchema(schema);

            oldVersion++;
        }

        // Same call as step 12. Its body only builds the class when schema.contains(chatUserInfo) is
        // false.
        if (oldVersion == 13){
            //聊天用户信息
            createChatUserInfoSchema(schema);

            oldVersion++;
        }

        if (oldVersion == 14){
            //聊天用户信息
            RealmObjectSchema schemeChatUserInfo = schema.get(ChatUserInfoRm.class.getSimpleName());
            // The class name comes from ChatUserInfoRm's simple name, the same name
            // createChatUserInfoSchema uses. The null check skips this step when no such class
            // exists.
            if (schemeChatUserInfo != null) {
                addFieldSafety(schemeChatUserInfo, "state", Integer.class);
            }

            oldVersion++;
        }

        if(oldVersion == 15){
            //房源选择状态
            RealmObjectSchema schemeUnit = schema.get(UnitRm.class.getSimpleName());
            if (schemeUnit != null){
                addFieldSafety(schemeUnit, "pickStatus", int.class);
            }

            oldVersion++;
        }

        if(oldVersion == 16){
            //房源添加收藏状态字段favoriteStatus
            RealmObjectSchema schemeUnit = schema.get(UnitRm.class.getSimpleName());
            if (schemeUnit != null){
                addFieldSafety(schemeUnit, "favoriteStatus", Integer.class);
            }

            oldVersion++;
        }

        // Version 17 is the last step, so no increment follows.
        if(oldVersion == 17){
            //房源组添加显示状态字段showStatus
            RealmObjectSchema schemeUnitGroup = schema.get(UnitGroupRm.class.getSimpleName());
            if (schemeUnitGroup != null){
                addFieldSafety(schemeUnitGroup, "showStatus", Integer.class);
            }
        }
    }

    /**
     * Creates ChatUserInfoRm only when the class is absent. It gets a required, indexed String
     * primary key named by ChatUserInfoRm.ID ("id") and four nullable String columns; the state
     * column is added separately by step 14.
     */
    private void createChatUserInfoSchema(RealmSchema schema) {
        String chatUserInfo = ChatUserInfoRm.class.getSimpleName();
        if (!schema.contains(chatUserInfo)) {
            RealmObjectSchema schemeChatUserInfo = schema.create(chatUserInfo);

            schemeChatUserInfo.addField(ChatUserInfoRm.ID, String.class, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY, FieldAttribute.INDEXED);
            schemeChatUserInfo.addField("name", String.class);
            schemeChatUserInfo.addField("avatar", String.class);
            schemeChatUserInfo.addField("phone", String.class);
            schemeChatUserInfo.addField("url", String.class);
        }
    }

    /**
     * For each of AreaInfoRm and SubareaConfigRm that exists, makes its code field the primary
     * key, required and indexed. Each attribute is tested first, so only the missing ones are
     * applied. A class created by addAreaTable already has all three, so none of the branches
     * change it.
     */
    private void addAreaKey(RealmSchema schema) {
        if (schema.contains("AreaInfoRm")) {
            RealmObjectSchema areaInfo = schema.get("AreaInfoRm");
            // The key is added only when the class has no primary key at all; if another field
            // already holds it, areaCode is left as it is.
            if (!areaInfo.hasPrimaryKey() && areaInfo.hasField("areaCode")) {
                areaInfo.addPrimaryKey("areaCode");
            }

            if (areaInfo.hasField("areaCode") && !areaInfo.isRequired("areaCode")) {
                areaInfo.setRequired("areaCode", true);
            }

            if (areaInfo.hasField("areaCode") && !areaInfo.hasIndex("areaCode")) {
                areaInfo.addIndex("areaCode");
            }

        }

        if (schema.contains("SubareaConfigRm")) {
            RealmObjectSchema areaInfoV = schema.get("SubareaConfigRm");
            if (!areaInfoV.hasPrimaryKey() && areaInfoV.hasField("adCodeCity")) {
                areaInfoV.addPrimaryKey("adCodeCity");
            }

            if (areaInfoV.hasField("adCodeCity") && !areaInfoV.isRequired("adCodeCity")) {
                areaInfoV.setRequired("adCodeCity", true);
            }

            if (areaInfoV.hasField("adCodeCity") && !areaInfoV.hasIndex("adCodeCity")) {
                areaInfoV.addIndex("adCodeCity");
            }
        }

    }

    /**
     * AreaInfoRm is handled first because SubareaConfigRm's areas list looks it up with
     * schema.get. A class that already exists is left untouched, whatever columns it has.
     */
    private void addAreaTable(RealmSchema schema) {
        if (!schema.contains("AreaInfoRm")) {
            RealmObjectSchema areaInfo = schema.create("AreaInfoRm");
            areaInfo.addField("areaCode", String.class, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY, FieldAttribute.INDEXED);
            areaInfo.addField("areaCodeAlias", String.class);
            areaInfo.addField("areaName", String.class);
            areaInfo.addRealmListField("subAreas", schema.get("StringRm"));
        }

        if (!schema.contains("SubareaConfigRm")) {
            RealmObjectSchema areaInfoV = schema.create("SubareaConfigRm");
            areaInfoV.addField("adCodeCity", String.class, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY, FieldAttribute.INDEXED);
            areaInfoV.addField("version", Integer.class);
            areaInfoV.addRealmListField("areas", schema.get("AreaInfoRm"));
        }
    }

    /**
     * Adds the field only when outerScheme.hasField(fieldName) is false, so steps that may meet an
     * existing field can call it.
     */
    private void addFieldSafety(RealmObjectSchema outerScheme, String fieldName, Class<?> fieldClass) {
        if (!outerScheme.hasField(fieldName)) {
            outerScheme.addField(fieldName, fieldClass);
        }
    }

    /**
     * Same check as addFieldSafety, for a list of links to innerScheme.
     */
    private void addRealmListFieldSafety(RealmObjectSchema outerScheme, String fieldName, RealmObjectSchema innerScheme) {
        if (!outerScheme.hasField(fieldName)) {
            outerScheme.addRealmListField(fieldName, innerScheme);
        }
    }

    private void addRealmObjectFieldSafety(RealmObjectSchema outerScheme, String fieldName, RealmObjectSchema innerScheme) {
        if (!outerScheme.hasField(fieldName)) {
            outerScheme.addRealmObjectField(fieldName, innerScheme);
        }
    }

    /**
     * Builds or extends the schema named after clazz from its declared fields. Fields that pass
     * outSchema.hasField are skipped. Primitives are added as they are, and java.lang types are added
     * as-is except _id, which is also made REQUIRED and the primary key. RealmList fields and
     * other object fields trigger recursion to build the element class first. Any exception is
     * printed and rethrown, so the migration stops instead of going on with a partly built schema.
     */
    private RealmObjectSchema reflectRmMigration(RealmSchema schema, Class clazz) {
        String simpleClassName = clazz.getSimpleName();
        RealmObjectSchema outSchema = schema.get(simpleClassName);

        try {
            // Creating the class only when it is absent lets a repeated call extend an existing
            // class instead of failing on a duplicate name.
            if (outSchema == null) {
                outSchema = schema.create(simpleClassName);
            }

            // getDeclaredFields lists only the fields declared on clazz itself, static ones
            // included, and none inherited from superclasses.
            Field[] fields = clazz.getDeclaredFields();
            for (Field f : fields) {
                Class classProp = f.getType();

                // 该属性已经存在
                if (outSchema.hasField(f.getName())) {
                    continue;
                }

                if (classProp.isPrimitive()) {
                    outSchema.addField(f.getName(), classProp);
                } else if (classProp.getName().startsWith("java.lang")) {

                    // The java.lang prefix test catches String and the boxed types such as
                    // Integer, Long and Double. For example, a String field _id becomes a REQUIRED
                    // String primary key, while a String field name becomes a plain nullable
                    // column.
                    if (f.getName().equals("_id")) {
                        outSchema.addField(f.getName(), classProp, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY);
                    } else {
                        outSchema.addField(f.getName(), classProp);
                    }


                } else if (classProp.isAssignableFrom(RealmList.class)) {

                    // This branch is reached when the field type is RealmList itself or one of its
                    // supertypes, such as java.util.List.
                    Type type = f.getGenericType();
                    // A raw RealmList with no type argument fails this test and gets no column.
                    if (type != null && type instanceof ParameterizedType) {
                        ParameterizedType paramType = (ParameterizedType) type;
                        Type[] types = paramType.getActualTypeArguments();
                        // The first type argument names the element class. For RealmList<StringRm>
                        // this is StringRm, so the lookup is by "StringRm".
                        Class subClazz = (Class) types[0];
                        RealmObjectSchema inSchema = schema.get(subClazz.getSimpleName());
                        if (inSchema == null) {
                            // 递归遍历subtype,生成对应的schema
                            reflectRmMigration(schema, subClazz);

                            // The recursive call creates the element class under its simple name,
                            // so it is read back here before linking.
                            inSchema = schema.get(subClazz.getSimpleName());
                        }
                        outSchema.addRealmListField(f.getName(), inSchema);
                    }
                } else {
                    // Any other type is treated as a single link to a model class named by its
                    // simple name.
                    RealmObjectSchema inSchema = schema.get(classProp.getSimpleName());
                    if (inSchema == null) {
                        // 递归遍历subtype,生成对应的schema
                        reflectRmMigration(schema, classProp);

                        inSchema = schema.get(classProp.getSimpleName());
                    }
                    outSchema.addRealmObjectField(f.getName(), inSchema);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        // Returns the created or existing class; the callers in this file ignore it and look the
        // class up by name.
        return outSchema;
    }

}
