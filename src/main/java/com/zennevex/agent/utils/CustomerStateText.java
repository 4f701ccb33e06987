/*
 * Maps a customer's numeric state to a display string: states 1 to 3 map to fixed resource
 * strings, and state 4 uses the customer's own reason text.
 */
package com.zennevex.agent.utils;

import android.content.Context;

import com.zennevex.agent.R;

import io.swagger.client.model.CustomerInfo;

public class CustomerStateText {
  public static String getStateText(Context context, CustomerInfo customer) {
    String stateText = null;
    // A null state is treated as 0, which matches no case.
    int state = customer.getState() == null ? 0 : customer.getState();

    switch (state) {
      case 1:
        stateText = context.getString(R.string.text_status_selled_byme);
        break;
      case 2:
        stateText = context.getString(R.string.deal_by_other);
        break;
      case 3:
        stateText = context.getString(R.string.client_give_up);
        break;
      case 4:
        stateText = customer.getReason();
        break;
    }

    // Unmatched states and a null reason in state 4 both end up as "".
    if (stateText == null) {
      stateText = "";
    }

    return stateText;
  }
}
