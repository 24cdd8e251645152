package a;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

// Emits the upstream items together with the optional item of a second source and completes once both are done.
public final class u2a2<T> extends f0<T, T> {
    final ady<? extends T> ᐝ;

    public u2a2(adx<T> adx1, ady<? extends T> ady1) {
        super(adx1);
        ᐝ = ady1;
    }

    @Override
    public void ˏ(aei<? super T> aei1) {
        u1428 u = new u1428<>(aei1);
        aei1.ˏ(u);
        ˏ.ˎ(u);
        ᐝ.ˋ(u.ˎ);
    }

    public static final class u1428<T> extends AtomicInteger implements aei<T>, aex {
        private static final long serialVersionUID = -4592979584110982903L;
        static final int ʼ = 1;
        static final int ʿ = 2;
        volatile boolean ʻ;
        T ʽ;
        volatile agy<T> ˏ;
        volatile int ͺ;
        volatile boolean ι;
        final aei<? super T> ᐝ;
        final AtomicReference<aex> ˋ;
        final ufe73<T> ˎ;
        final baf ˊ;

        public u1428(aei<? super T> aei1) {
            ᐝ = aei1;
            ˋ = new AtomicReference<>();
            ˎ = new ufe73<>(this);
            ˊ = new baf();
        }

        @Override
        public void c_(T o) {
            if (compareAndSet(0, 1)) {
                ᐝ.c_(o);
                if (decrementAndGet() == 0) {
                    return;
                }
            } else {
                ˎ().offer(o);
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            ʼ();
        }

        public void ʻ() {
            if (getAndIncrement() == 0) {
                ʼ();
            }
        }

        // Emits the pending item of the second source first, then the queued upstream items.
        public void ʼ() {
            aei<? super T> aei1 = ᐝ;
            int i = 1;
            while (!ʻ) {
                if (ˊ.get() != null) {
                    ʽ = null;
                    ˏ = null;
                    aei1.ˊ(ˊ.ˋ());
                    return;
                }
                int i1 = ͺ;
                if (i1 == 1) {
                    T o = ʽ;
                    ʽ = null;
                    ͺ = 2;
                    aei1.c_(o);
                    i1 = 2;
                }
                boolean ι = this.ι;
                agy<T> agy1 = ˏ;
                Object o;
                if (agy1 != null) {
                    o = agy1.poll();
                } else {
                    o = null;
                }
                int i2;
                if (o == null) {
                    i2 = 1;
                } else {
                    i2 = 0;
                }
                if (ι && i2 != 0 && i1 == 2) {
                    ˏ = null;
                    aei1.ˋ();
                    return;
                }
                if (i2 != 0) {
                    i = addAndGet(-i);
                    if (i == 0) {
                        return;
                    }
                    continue;
                }
                aei1.c_((T) o);
            }
            ʽ = null;
            ˏ = null;
        }

        @Override
        public void ˊ(Throwable e) {
            if (ˊ.ˏ(e)) {
                afy.ᐝ(ˎ);
                ʻ();
            } else {
                bbn.ˏ(e);
            }
        }

        @Override
        public void ˋ() {
            ι = true;
            ʻ();
        }

        public void ˎ(Throwable e) {
            if (ˊ.ˏ(e)) {
                afy.ᐝ(ˋ);
                ʻ();
            } else {
                bbn.ˏ(e);
            }
        }

        @Override
        public void ˏ(aex aex1) {
            afy.ˏ(ˋ, aex1);
        }

        @Override
        public void ᐝ() {
            ʻ = true;
            afy.ᐝ(ˋ);
            afy.ᐝ(ˎ);
            if (getAndIncrement() == 0) {
                ˏ = null;
                ʽ = null;
            }
        }

        @Override
        public boolean ˏ() {
            return afy.ˋ(ˋ.get());
        }

        public void ˊ() {
            ͺ = 2;
            ʻ();
        }

        public agy<T> ˎ() {
            agy<T> agy1 = ˏ;
            if (agy1 == null) {
                agy1 = new ayi<>(adx.M_());
                ˏ = agy1;
            }
            return agy1;
        }

        public void ᐝ(T o) {
            if (compareAndSet(0, 1)) {
                ᐝ.c_(o);
                ͺ = 2;
            } else {
                ʽ = o;
                ͺ = 1;
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            ʼ();
        }

        public static final class ufe73<T> extends AtomicReference<aex> implements adq<T> {
            private static final long serialVersionUID = -2935427570954647017L;
            final u1428<T> ˎ;

            public ufe73(u1428<T> u) {
                ˎ = u;
            }

            @Override
            public void b_(T o) {
                ˎ.ᐝ(o);
            }

            @Override
            public void ˊ(Throwable e) {
                ˎ.ˎ(e);
            }

            @Override
            public void ˋ() {
                ˎ.ˊ();
            }

            @Override
            public void ˏ(aex aex1) {
                afy.ˏ(this, aex1);
            }
        }
    }
}
