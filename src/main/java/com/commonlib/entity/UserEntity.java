/*
 * Holds one signed-in user's id, fixed at construction; server requests send it as their user_id
 * query parameter.
 */
package com.commonlib.entity;

public class UserEntity {

    private final String user_id;

    public UserEntity(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }
}
