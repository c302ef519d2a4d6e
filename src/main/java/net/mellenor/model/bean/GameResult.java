/*
 * Holds a finished game's result code, failure reason, pay and compensation amounts, plus a
 * needCharge flag, all plain accessors.
 */
package net.mellenor.model.bean;

public class GameResult {

    /**
     * gameResult : 1
     * gameFailureReason : 1
     * gamePay : 5
     * gameCompensation : 5
     */

    private Integer gameResult;

    /**
     * This and the other codes and amounts are boxed Integers, so each may be null when missing;
     * compare them with equals, not ==, since boxed values outside the small cached range are
     * distinct objects.
     */
    private Integer gameFailureReason;

    private Integer gamePay;

    private Integer gameCompensation;



    /**
     * Primitive boolean, so it reads false unless set.
     */
    private boolean needCharge;

    public Integer getGameResult() {
        return gameResult;
    }

    public void setGameResult(Integer gameResult) {
        this.gameResult = gameResult;
    }

    public Integer getGameFailureReason() {
        return gameFailureReason;
    }

    public void setGameFailureReason(Integer gameFailureReason) {
        this.gameFailureReason = gameFailureReason;
    }

    public Integer getGamePay() {
        return gamePay;
    }

    public void setGamePay(Integer gamePay) {
        this.gamePay = gamePay;
    }

    public Integer getGameCompensation() {
        return gameCompensation;
    }

    public void setGameCompensation(Integer gameCompensation) {
        this.gameCompensation = gameCompensation;
    }

    public boolean isNeedCharge() {
        return needCharge;
    }

    public void setNeedCharge(boolean needCharge) {
        this.needCharge = needCharge;
    }
}
