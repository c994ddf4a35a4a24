package app.map;

import I2.a_2;

import J2.j_2;

import y2.i_2;

public final class UnitAction extends j_2 implements a_2 {
    public static final UnitAction DEFAULT = new UnitAction(0, 0);
    public static final UnitAction ALTERNATE = new UnitAction(0, 1);
    public final int variant;

    @Override
    public final Object invoke() {
        // Both variants return the same value, so DEFAULT and ALTERNATE differ only in variant.
        switch (variant) {
            case 0:
                return i_2.a;
            default:
                return i_2.a;
        }
    }

    public UnitAction(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }
}
