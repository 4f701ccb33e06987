/*
 * A contact's name with its phone numbers, both kept in public fields.
 */
package com.zennevex.agent.bean;

import java.util.List;

/**
 * 通讯录内容
 */
public class ContactBean {

    public String name;
    public List<String> phones;
}
