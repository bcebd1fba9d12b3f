/*
 * Gson fills the private fields from the reply's "code" and "msg" keys; a missing code key leaves
 * code at 0.
 */
package com.commonlib.entity;

/**
 * The app server's reply: code 0 is success, any other code a refusal with its message.
 */
public class BaseEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
