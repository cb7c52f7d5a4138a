// Stand-in for the whiteboard library's ReceiveEvents (com.github.guanpy.library.ann): marks a no-argument method
// that the library's EventBus calls when the named event is posted.
package com.github.guanpy.library.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReceiveEvents {
    String name();
}
