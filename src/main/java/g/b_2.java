/*
 * Runnable that passes the stored result d to callback c. When wrapper.this$0.c.B() returns true,
 * c.a receives the owner and an IOException. Otherwise c.b receives the owner and d.
 */
package g;

import java.io.IOException;

public final class b_2 implements Runnable {

    public final m.b_2.a b;
    public final f_2 c;
    public final y d;

    public b_2(m.b_2.a b, f_2 c, y d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        m.b_2.a wrapper = this.b;
        f_2 cb = this.c;
        y res = this.d;
        // a call cancelled in the meantime is reported as a failure
        if (wrapper.this$0.c.B()) {
            cb.a(wrapper.this$0, new IOException("Canceled"));
        } else {
            cb.b(wrapper.this$0, res);
        }
    }
}
