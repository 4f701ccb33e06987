/*
 * Declares no fields; an instance holds only its type.
 */
package com.zennevex.agent.event;

public class StartPayload implements Payload {
}
