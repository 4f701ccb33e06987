/*
 * View contract that adds showPois, which receives a list of nearby points.
 */
package com.zennevex.agent.presenter;

import io.swagger.client.model.PoisNearBy;

import java.util.List;

public interface NearbyPoisView extends MessageCallback {

	void showPois(List<PoisNearBy> pois);
}
