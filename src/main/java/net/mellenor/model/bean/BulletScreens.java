/*
 * Holds one line of bullet-screen text, already composed, which may contain the literal word null,
 * as the sample does.
 */
package net.mellenor.model.bean;

public class BulletScreens {

    /**
     * bulletScreenContent : 恭喜 : null 获得了1等奖
     */

    private String bulletScreenContent;

    public String getBulletScreenContent() {
        return bulletScreenContent;
    }

    public void setBulletScreenContent(String bulletScreenContent) {
        this.bulletScreenContent = bulletScreenContent;
    }
}
