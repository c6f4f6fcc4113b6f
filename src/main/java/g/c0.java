/*
 * Hand-built instance of the member-less annotation b0, shared through the singleton a. It follows
 * the Annotation contract: it equals any b0 instance, hashes to 0, and prints as "@" plus b0's
 * class name plus "()".
 */
package g;

import java.lang.annotation.Annotation;

public final class c0 implements b0 {

    public static final b0 a = new c0();

    @Override
    public Class<? extends Annotation> annotationType() {
        return b0.class;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof b0;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("@").append(b0.class.getName()).append("()").toString();
    }
}
