/*
 * Holds a response whose nested rsl object carries one int, data, which reads as 0 when the field
 * was never filled.
 */
package com.jalvozo.smartsecurity.bean;

public class KnowledHomeRedPointBean {
    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {
        private int data;

        public int getData() {
            return data;
        }
    }
}
