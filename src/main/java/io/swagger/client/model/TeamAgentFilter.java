package io.swagger.client.model;

import java.io.Serializable;

public class TeamAgentFilter implements Serializable {
}
