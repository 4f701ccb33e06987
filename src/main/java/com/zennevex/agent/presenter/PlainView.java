/*
 * Marker view that adds nothing to the MessageCallback contract it extends.
 */
package com.zennevex.agent.presenter;

public interface PlainView extends MessageCallback {

}
