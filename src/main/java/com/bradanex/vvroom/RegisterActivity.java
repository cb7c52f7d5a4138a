/*
 * Only a holder for two intent extra keys. The private constructor stops anyone from creating an
 * instance.
 */
package com.bradanex.vvroom;

/**
 * The extras under which the register screen hands back the new room number and password.
 */
public final class RegisterActivity {
    public static final String REGISTERUSER = "register_user";
    public static final String REGISTEPASS = "register_pass";

    private RegisterActivity() {
    }
}
