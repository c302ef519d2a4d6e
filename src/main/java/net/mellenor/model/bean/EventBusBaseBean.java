/*
 * Generic event payload whose body type is fixed by T; the constructor fills code, body and msg,
 * and each has a setter, so any holder of the object can replace them later.
 */
package net.mellenor.model.bean;

/**
 * EventBus message: code tells subscribers what happened, body carries the data.
 */
public class EventBusBaseBean<T> {

    private int code;
    private T body;
    private String msg;

    public EventBusBaseBean(int code, T body, String msg) {
        this.code = code;
        this.body = body;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
