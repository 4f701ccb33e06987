package io.swagger.client.model;

import java.io.Serializable;

public class LogClient implements Serializable {
    private String text;
    public void setText(String text) { this.text = text; }
}
