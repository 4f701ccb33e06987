/*
 * Annotation type with no elements, only three implicitly static final int client constants.
 */
package com.zennevex.agent.bean;

public
@interface ClientType {

    int CLIENT_PERSONAL = 0;    //所有权
    int CLIENT_GROUP = 1;       //共有权
    int CLIENT_DELETED = 2;     //已删除
}
