package net.mellenor.model.bean;

/**
 * WeChat pay result posted on EventBus: code is the errCode of the pay response (0 success,
 * -1 failure, -2 cancelled).
 */
public class EventBusBean {

    private int code;

    public EventBusBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
