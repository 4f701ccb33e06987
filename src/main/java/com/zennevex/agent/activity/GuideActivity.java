/*
 * Splash screen. On creation it resets stored units and clears the logged-in flag when no session
 * exists. After one second it opens MainActivity with a fade and finishes itself. The
 * "flag_action_go_jpush" boolean is copied from whichever intent is current when the delay ends.
 */
package com.zennevex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.zennevex.agent.R;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.manager.SessionManager;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmResults;

public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        overridePendingTransition(R.anim.fade, R.anim.fade_out);

        resetLocalStates();
        initLoginState();
        // A Handler created here on the main thread runs the task there 1000 ms later, after the
        // Realm reset and login check have finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                intent.putExtra("flag_action_go_jpush", getIntent().getBooleanExtra("flag_action_go_jpush", false));
                startActivity(intent);
                overridePendingTransition(R.anim.fade, R.anim.fade_out);
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent is called, so the delayed task reads the flag from the latest intent.
        setIntent(intent);
    }

    private void initLoginState() {
        // Only clears the flag; an existing session leaves it untouched.
        if (SessionManager.getSession() == null) {
            SessionManager.setLoggedIn(false);
        }
    }

    // Moves every unit stored with local state 2 back to local state 1
    private void resetLocalStates() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // The update runs in one transaction. Any exception is logged and startup continues,
            // and the finally block closes the instance whenever one was opened.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<UnitRm> uploadingUnits = realm.where(UnitRm.class).equalTo("localState", 2).findAll();
                    // With no matches there is nothing to write, and the transaction commits with
                    // no changes.
                    if (uploadingUnits.isEmpty()) return;
                    for (UnitRm unitRm : uploadingUnits) {
                        unitRm.setLocalState(1);
                    }
                    realm.copyToRealmOrUpdate(uploadingUnits);
                }
            });
        } catch (Exception e) {
            Logger.e(e.getMessage());
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
}
