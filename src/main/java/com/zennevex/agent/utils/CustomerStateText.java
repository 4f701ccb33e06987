package com.zennevex.agent.utils;

import android.content.Context;

import com.zennevex.agent.R;

import io.swagger.client.model.CustomerInfo;

public class CustomerStateText {
  /**
   * States 1 to 3 map to fixed strings, and state 4 maps to the customer's own reason. A null
   * state counts as 0. Unknown states and a null reason give "".
   */
  public static String getStateText(Context context, CustomerInfo customer) {
    String rejectReason = null;
    int typeState = customer.getState() == null ? 0 : customer.getState();

    switch (typeState) {
      case 1:
        rejectReason = context.getString(R.string.text_status_selled_byme);
        break;
      case 2:
        rejectReason = context.getString(R.string.deal_by_other);
        break;
      case 3:
        rejectReason = context.getString(R.string.client_give_up);
        break;
      case 4:
        rejectReason = customer.getReason();
        break;
    }

    if (rejectReason == null) {
      rejectReason = "";
    }

    return rejectReason;
  }
}
