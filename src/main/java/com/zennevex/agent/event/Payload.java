/*
 * Declares no methods; it only marks classes as payload types.
 */
package com.zennevex.agent.event;

public interface Payload {

}
