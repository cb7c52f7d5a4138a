// Stand-in for Easemob's HyphenateException (com.hyphenate.exceptions): the checked error of the IM client's
// blocking calls.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
}
