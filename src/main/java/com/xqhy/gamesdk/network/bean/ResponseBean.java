package com.xqhy.gamesdk.network.bean;

/**
 * The game server's answer: a code (200 is success), a message and the data of the request.
 */
public class ResponseBean<T> {
    public int code;
    public String msg;
    public T data;
}
