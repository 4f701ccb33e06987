package io.swagger.client.model;

import java.io.Serializable;

public class GroupUserDetailH5 implements Serializable {
}
