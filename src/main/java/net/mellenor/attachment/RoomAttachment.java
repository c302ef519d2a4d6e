/*
 * Holds one room event, made of a numeric type and a user's picture URL, name and behaviour text,
 * and converts it to and from a fastjson JSONObject for its CustomAttachment parent. packData and
 * parseData use the same four keys, so a packed object parses back into the same field values.
 */
package net.mellenor.attachment;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Description：房间属性
 */
public class RoomAttachment extends CustomAttachment implements Serializable {
    private int type;
    private String userPicUrl;
    private String userName;
    private String userBehavior;

    /**
     * Passes 1 to the CustomAttachment constructor; the public constructor chains here first, so
     * that value is set before its own fields.
     */
    RoomAttachment() {
        super(1);
    }

    public RoomAttachment(int type,String userPicUrl,String userName,String userBehavior){
        this();
        this.type=type;
        this.userPicUrl=userPicUrl;
        this.userName=userName;
        this.userBehavior=userBehavior;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getInteger yields null when "type" is absent, and unboxing that into the int field
        // throws NullPointerException.
        type=data.getInteger("type");
        userPicUrl=data.getString("userPicUrl");
        userName=data.getString("userName");
        userBehavior=data.getString("userBehavior");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("type",type);
        data.put("userPicUrl",userPicUrl);
        data.put("userName",userName);
        data.put("userBehavior",userBehavior);
        return data;

    }

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserBehavior() {
        return userBehavior;
    }

    public void setUserBehavior(String userBehavior) {
        this.userBehavior = userBehavior;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
