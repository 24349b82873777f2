// Each slot holds 8 ints: [0,1] destination, [2] angle, [3] remaining distance,
// [4,5] current position, [6] distance per step, [7] angle per step.
// A destination x of -666000 marks a free slot.
public class SpriteSet {

    /**
     * Claims the first free slot from slot 0 up, fills it, and returns its index, or -1 when every
     * slot is in use. Only whole groups of 8 ints count as slots, and a speed of 0 throws on
     * division.
     */
    static int allocate(int[] slots, int sx, int sy, int tx, int ty, int speed, int step, boolean reverse) {
        for (int slot = 0; slot < slots.length / 8; slot++) {
            if (!isActive(slots, slot)) {
                int base = 8 * slot;
                int dx = FixedMath.toFixed(tx - sx);
                int dy = FixedMath.toFixed(ty - sy);
                // The remaining distance is the FixedMath square root of dx squared plus dy
                // squared, kept in fixed point.
                slots[base + 3] = FixedMath.sqrt(FixedMath.mul(dx, dx) + FixedMath.mul(dy, dy));
                // The same speed also divides the step below, so the distance runs out and
                // the angle stops turning after about speed advances.
                slots[base + 6] = slots[base + 3] / speed;
                // This value is kept only when dx is zero, because the angle otherwise comes from
                // atan of dy/dx, which needs a non-zero dx.
                slots[base + 2] = 25735;
                if (dx != 0) {
                    slots[base + 2] = FixedMath.atan(FixedMath.div(dy, dx));
                }
                // Integer division: a step smaller than speed gives 0, so the angle never turns.
                slots[base + 7] = step / speed;
                if (!reverse) {
                    slots[base + 7] = -slots[base + 7];
                }
                // Targets strictly left of the start, or at or left of it and not below it, get
                // the constant added, choosing the other half of the circle from the one the atan
                // result gives.
                if ((ty <= sy && tx <= sx) || (ty >= sy && tx < sx)) {
                    slots[base + 2] += 51471;
                }
                slots[base + 0] = tx;
                slots[base + 1] = ty;
                slots[base + 4] = sx;
                slots[base + 5] = sy;
                return slot;
            }
        }
        return -1;
    }

    /**
     * Slots that already sat on their destination when the call began are freed first, so an
     * arrival stays visible to hasArrived until the next call.
     */
    static void advance(int[] slots) {
        for (int slot = 0; slot < slots.length / 8; slot++) {
            int base = 8 * slot;
            if (slots[base + 4] == slots[base + 0] && slots[base + 5] == slots[base + 1]) {
                slots[base + 0] = -666000;
            }
        }
        for (int slot = 0; slot < slots.length / 8; slot++) {
            int base = 8 * slot;
            if (isActive(slots, slot) && (slots[base + 4] != slots[base + 0] || slots[base + 5] != slots[base + 1])) {
                // The position is traced back from the destination along the current angle by the
                // shrinking distance. For example, a distance of 100 with speed 4 moves 25 per
                // call and reaches the end after 4 calls.
                slots[base + 3] -= slots[base + 6];
                slots[base + 2] += slots[base + 7];
                // Snapping exactly onto the destination lets the equality checks here and in
                // hasArrived match despite rounding.
                if (slots[base + 3] <= 0) {
                    slots[base + 4] = slots[base + 0];
                    slots[base + 5] = slots[base + 1];
                } else {
                    slots[base + 4] = slots[base + 0] - FixedMath.toInt(FixedMath.mul(slots[base + 3], FixedMath.cos(slots[base + 2])));
                    slots[base + 5] = slots[base + 1] - FixedMath.toInt(FixedMath.mul(slots[base + 3], FixedMath.sin(slots[base + 2])));
                }
            }
        }
    }

    static boolean isActive(int[] slots, int slot) {
        return slots[8 * slot + 0] != -666000;
    }

    /**
     * Returns the current x position from index 4, not the destination.
     */
    static int getTargetX(int[] slots, int slot) {
        return slots[8 * slot + 4];
    }

    static int getTargetY(int[] slots, int slot) {
        return slots[8 * slot + 5];
    }

    static boolean hasArrived(int[] slots, int slot) {
        int base = 8 * slot;
        return isActive(slots, slot) && slots[base + 4] == slots[base + 0] && slots[base + 5] == slots[base + 1];
    }

    /**
     * Frees only the first count slots, which a zero-filled array needs before use, since a zero
     * there reads as active.
     */
    static void deactivate(int[] slots, int count) {
        for (int slot = 0; slot < count; slot++) {
            int base = 8 * slot;
            slots[base + 0] = -666000;
        }
    }

    /**
     * Slots that have arrived but have not yet been freed by advance still count.
     */
    static int countActive(int[] slots) {
        int count = 0;
        for (int slot = 0; slot < slots.length / 8; slot++) {
            if (isActive(slots, slot)) {
                count++;
            }
        }
        return count;
    }
}
