/*
 * Empty marker payload: receivers react to the type alone, since the event carries no fields.
 */
package com.zennevex.agent.ui.module.groupactivity.event;

import com.zennevex.agent.event.Payload;

public final class GroupDataLoadedEvent implements Payload {
}
