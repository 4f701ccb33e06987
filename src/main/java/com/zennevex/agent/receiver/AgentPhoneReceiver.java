/*
 * Compares a phone number from call broadcasts with the clipboard text, and posts a TextPayload on
 * the event bus when they match. An outgoing call is checked at once using the dialed number. A
 * phone-state broadcast is checked only while the call state is idle, and then two seconds later
 * on the shared cross-activity handler. Any exception in either path is logged and swallowed, so a
 * missing extra, a null number or an empty clipboard ends the check quietly.
 */
package com.zennevex.agent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.event.TextPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.utils.ClipboardHelper;
import com.orhanobut.logger.Logger;

public class AgentPhoneReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("AgentPhoneReceiver " + intent.getAction());
        try {
            // A null action throws here, and the catch below logs it.
            if(intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)){
                String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                handleIncomingNumber(number);
            }else if(intent.getAction().equals("android.intent.action.PHONE_STATE")){
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // The state comes from TelephonyManager at the moment the broadcast is received,
                // not from the intent's extras.
                int state = tm.getCallState();
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        final String incomingNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                        // The number is read now but compared after 2000 ms, against whatever the
                        // clipboard holds at that time.
                        IApplicationLike.getHandlerForCrossActivity().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleIncomingNumber(incomingNumber);
                            }
                        },2000L);

                        break;
                }
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    // Posts the number when it matches the number currently in the clipboard
    private void handleIncomingNumber(String number) {
        try {
            String clipText = ClipboardHelper.getClipText();
            // Spaces and dashes are removed from both sides, so "138 0000-0000" equals
            // "13800000000".
            clipText = clipText.replaceAll(" ", "");
            clipText = clipText.replaceAll("-", "");

            number = number.replaceAll(" ", "");
            number = number.replaceAll("-", "");

            // The country prefix is stripped from both the clipboard text and the number. An
            // incoming "+8613800000000" therefore matches clipboard "13800000000".
            if (clipText.startsWith("+86")) {
                clipText = clipText.substring(3, clipText.length());
            } else if (clipText.startsWith("86")) {
                clipText = clipText.substring(2, clipText.length());
            }
            if (number.startsWith("+86")) {
                number = number.substring(3, number.length());
            } else if (number.startsWith("86")) {
                number = number.substring(2, number.length());
            }

            // Only an exact match is posted, and the posted text is the normalised number without
            // its prefix.
            if (number.equals(clipText)) {
                TextPayload textPayload = new TextPayload(number);
                EventBusHelper.post(textPayload);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }
}
