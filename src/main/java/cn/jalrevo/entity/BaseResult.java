/*
 * Base for response objects: holds a message and a detail string, and subclasses add their own
 * result fields on top of these two.
 */
package cn.jalrevo.entity;

/**
 * 所有返回结果的基类
 */
public class BaseResult {

    private String message;
    private String detail;

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getDetail() {
        return detail;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }
}
