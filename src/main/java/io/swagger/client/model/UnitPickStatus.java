package io.swagger.client.model;

import java.io.Serializable;

public class UnitPickStatus implements Serializable {
}
