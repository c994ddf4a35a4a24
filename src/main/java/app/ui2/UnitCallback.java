package app.ui2;

import I2.l_2;

import J2.j_2;

public final class UnitCallback extends j_2 implements l_2 {
    public static final UnitCallback INSTANCE = new UnitCallback(1);

    public UnitCallback(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return y2.i_2.a;
    }
}
