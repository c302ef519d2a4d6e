/*
 * Holds one mutable text value, null until setText is called.
 */
package net.mellenor.model.bean;

public class InviteResult {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
