/*
 * Holds a list of Integer values in rsl. Elements are boxed, so an element can be null, and
 * unboxing a null element into an int throws NullPointerException.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class IsCaptainBean {
    private List<Integer> rsl;

    public List<Integer> getRsl() {
        return rsl;
    }
}
