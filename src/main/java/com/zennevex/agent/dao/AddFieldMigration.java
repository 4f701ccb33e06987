/*
 * Adds a String searchKey field and an Integer buildYear field to the UnitRm schema when they are
 * missing, after the parent migration runs. It then reports the names of the fields it added
 * through a caught exception, so the details reach crash reporting.
 */
package com.zennevex.agent.dao;

import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealm;

public class AddFieldMigration extends AgentRealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // The parent migration runs first, so the checks below see the schema it leaves behind.
        super.migrate(realm, oldVersion, newVersion);
        StringBuilder builder = new StringBuilder();
        RealmObjectSchema objectSchema = realm.getSchema().get("UnitRm");

        // The hasField guards let this step run again on an upgraded schema without adding a field
        // twice.
        if (!objectSchema.hasField("searchKey")) {
            objectSchema.addField("searchKey", String.class);
            builder.append(" searchKey ");
        }

        if (!objectSchema.hasField("buildYear")) {
            objectSchema.addField("buildYear", Integer.class);
            builder.append(" buildYear ");
        }

        Logger.d("add field");

        // The exception is never thrown. It only carries text such as " searchKey  buildYear ",
        // which is empty when neither field was added.
        Exception exception = new Exception(builder.toString());
        CrashReport.postCatchedException(exception);
    }
}
