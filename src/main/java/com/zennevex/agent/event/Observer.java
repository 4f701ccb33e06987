/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.zennevex.agent.event;

public interface Observer {
}
