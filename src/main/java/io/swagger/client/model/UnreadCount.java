package io.swagger.client.model;

import java.io.Serializable;

public class UnreadCount implements Serializable {
}
