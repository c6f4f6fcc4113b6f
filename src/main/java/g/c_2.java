/*
 * Converter lookup keyed on type, returning null for any type it does not handle. Method a
 * supplies a converter producing g0, and method b supplies one consuming a j0 body. Every
 * converter it returns is a stateless nested singleton reached through its a field.
 */
package g;

import d.g0;
import d.j0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import kotlin.Unit;

public final class c_2 extends l.a_2 {
    /**
     * Starts true and becomes false once kotlin.Unit fails to load. After that, later lookups skip
     * the Unit check and never hit the error again.
     */
    public boolean a = true;

    @Nullable
    @Override
    public l<?, g0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, z retrofit) {
        // Any type whose class from d0.f is assignable to g0 gets the identity-cast converter b_2.
        if (g0.class.isAssignableFrom(d0.f(type))) {
            return b_2.a;
        }
        return null;
    }

    @Nullable
    @Override
    public l<j0, ?> b(Type type, Annotation[] annotations, z retrofit) {
        if (type == j0.class) {
            // A j0 body is handed back unchanged by c_3 when d0.i finds g.f0.w among the
            // annotations. Otherwise a_2 passes it through d0.a and closes the original.
            return d0.i(annotations, g.f0.w.class) ? c_3.a : a_2.a;
        } else if (type == Void.class) {
            // A Void target gets f_2, which only closes the body and yields null.
            return f_2.a;
        } else if (this.a) {
            // kotlin.Unit may be missing at runtime
            try {
                if (type == Unit.class) {
                    return e_2.a;
                }
            } catch (NoClassDefFoundError ignored) {
                this.a = false;
            }
        }
        return null;
    }

    public static final class f_2 implements l {
        public static final f_2 a = new f_2();

        @Override
        public Object a(Object value) {
            ((j0) value).close();
            return null;
        }
    }

    public static final class b_2 implements l {
        public static final b_2 a = new b_2();

        @Override
        public Object a(Object value) {
            return (g0) value;
        }
    }

    public static final class c_3 implements l {
        public static final c_3 a = new c_3();

        @Override
        public Object a(Object value) {
            return (j0) value;
        }
    }

    public static final class a_2 implements l {
        public static final a_2 a = new a_2();

        @Override
        public Object a(Object value) {
            j0 body = (j0) value;
            // The finally block closes the source body whether d0.a returns or throws.
            try {
                return d0.a(body);
            } finally {
                body.close();
            }
        }
    }

    public static final class d_2 implements l {
        public static final d_2 a = new d_2();

        @Override
        public Object a(Object value) {
            // Turns any value into its toString form.
            return value.toString();
        }
    }

    public static final class e_2 implements l<j0, Unit> {
        public static final e_2 a = new e_2();

        @Override
        public Unit a(j0 value) {
            // The body is closed before Unit.INSTANCE is returned, the same way the Void converter
            // discards its body.
            value.close();
            return Unit.INSTANCE;
        }
    }
}
