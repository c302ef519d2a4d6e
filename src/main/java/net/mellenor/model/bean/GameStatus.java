/*
 * Mutable record of one game's status: a User, a Room, an Integer pay amount, Integer state and
 * result codes, and three string timestamps, each reached through an unchecked getter and setter.
 * It has the same fields as GameQuene plus gamePay, but the two classes share no supertype, so
 * moving data between them means copying it field by field.
 */
package net.mellenor.model.bean;

/**
 * TODO 游戏状态实体类
 */
public class GameStatus {
    /**
     * gameId : 游戏ID
     * user : 用户信息
     * room : 房间信息
     * gamePay : 用于游戏的娃币
     * gameState : 游戏状态
     * gameResult : 游戏结果
     * gameQueueTime : 玩家排队时间
     * gameStartTime : 游戏开始时间
     * gameOverTime : 游戏结束时间
     */

    private String gameId;
    private User user;
    private Room room;
    /**
     * gamePay is a boxed Integer with no range or sign check, so an unset value is null and
     * unboxing it for arithmetic would throw.
     */
    private Integer gamePay;
    private Integer gameState;
    private Integer gameResult;
    /**
     * Timestamps are stored as free-form strings that nothing here parses or validates, so
     * ordering them depends on the caller's format.
     */
    private String gameQueueTime;
    private String gameStartTime;
    private String gameOverTime;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public Integer getGamePay() {
        return gamePay;
    }

    public void setGamePay(Integer gamePay) {
        this.gamePay = gamePay;
    }

    public Integer getGameState() {
        return gameState;
    }

    public void setGameState(Integer gameState) {
        this.gameState = gameState;
    }

    public Integer getGameResult() {
        return gameResult;
    }

    public void setGameResult(Integer gameResult) {
        this.gameResult = gameResult;
    }

    public String getGameQueueTime() {
        return gameQueueTime;
    }

    public void setGameQueueTime(String gameQueueTime) {
        this.gameQueueTime = gameQueueTime;
    }

    public String getGameStartTime() {
        return gameStartTime;
    }

    public void setGameStartTime(String gameStartTime) {
        this.gameStartTime = gameStartTime;
    }

    public String getGameOverTime() {
        return gameOverTime;
    }

    public void setGameOverTime(String gameOverTime) {
        this.gameOverTime = gameOverTime;
    }
}
