/*
 * Empty marker payload: the event is signalled by its type alone and carries no data.
 */
package com.zennevex.agent.ui.module.groupactivity.event;

import com.zennevex.agent.event.Payload;

public final class GroupActivityRefreshEvent implements Payload {
}
