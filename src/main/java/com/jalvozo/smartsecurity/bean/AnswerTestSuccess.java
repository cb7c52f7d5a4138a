/*
 * Holds one boolean rsl, which reads false unless it is set from outside.
 */
package com.jalvozo.smartsecurity.bean;

public class AnswerTestSuccess {
    private boolean rsl;

    public boolean getRsl() {
        return rsl;
    }
}
