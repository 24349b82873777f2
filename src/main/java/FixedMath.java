// Fixed point with 14 fraction bits: 1.0 is 16384. Angles are radians in the same format.
public class FixedMath {

    static int toFixed(int whole) {
        return whole << 14;
    }

    static int toInt(int fixed) {
        // Division truncates toward zero, so -24576 gives -1 where a shift would give -2.
        return fixed / 16384;
    }

    static int mul(int a, int b) {
        // The long product cannot overflow before the shift.
        return (int) ((long) a * b >> 14);
    }

    static int div(int a, int b) {
        return (int) (((long) a << 14) / b);
    }

    static int sqrt(int fixed) {
        // Scaling first keeps fixed point: 65536 gives 32768.
        return (int) Math.sqrt(fixed * 16384.0);
    }

    // Returns an angle in (-pi/2, pi/2).
    static int atan(int ratio) {
        return (int) Math.round(Math.atan(ratio / 16384.0) * 16384);
    }

    static int sin(int angle) {
        return (int) Math.round(Math.sin(angle / 16384.0) * 16384);
    }

    static int cos(int angle) {
        return (int) Math.round(Math.cos(angle / 16384.0) * 16384);
    }
}
