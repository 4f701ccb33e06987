package io.swagger.client.model;

import java.io.Serializable;

public class GroupH5 implements Serializable {
}
