/*
 * Empty marker payload with no fields: only the event's type carries meaning for subscribers.
 */
package com.zennevex.agent.ui.module.groupactivity.event;

import com.zennevex.agent.event.Payload;

public final class GroupFeedsEvent implements Payload {
}
