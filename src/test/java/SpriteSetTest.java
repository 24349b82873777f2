/*
 * Checks SpriteSet's flights through its public calls. Each test builds a fresh array of eight
 * ints per slot and calls deactivate before allocating. The fly helper launches one sprite,
 * returns its first-advance position and checks that it lands exactly on its target.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SpriteSetTest {

    // Flies one sprite at speed 4 onto its target and returns its position after the first advance.
    private static int[] fly(int sx, int sy, int tx, int ty, int step, boolean reverse) {
        int[] slots = new int[8];
        SpriteSet.deactivate(slots, 1);
        // With a single free slot, allocate must return index 0.
        assertEquals(0, SpriteSet.allocate(slots, sx, sy, tx, ty, 4, step, reverse));
        SpriteSet.advance(slots);
        int[] first = {SpriteSet.getTargetX(slots, 0), SpriteSet.getTargetY(slots, 0)};
        // Arrival must come within five more advances, or the assertion after the loop fails.
        for (int i = 0; i < 5 && !SpriteSet.hasArrived(slots, 0); i++) {
            SpriteSet.advance(slots);
        }
        assertTrue(SpriteSet.hasArrived(slots, 0));
        assertEquals(tx, SpriteSet.getTargetX(slots, 0));
        assertEquals(ty, SpriteSet.getTargetY(slots, 0));
        return first;
    }

    @Test
    public void flightEndsOnTargetAndFreesSlot() {
        int[] slots = new int[16];
        SpriteSet.deactivate(slots, 2);
        assertEquals(0, SpriteSet.countActive(slots));
        assertEquals(0, SpriteSet.allocate(slots, 10, 20, 130, 70, 5, 4000, false));
        assertEquals(1, SpriteSet.countActive(slots));
        // Right after allocate, the getters report the source point, not the target.
        assertEquals(10, SpriteSet.getTargetX(slots, 0));
        assertEquals(20, SpriteSet.getTargetY(slots, 0));
        int advances = 0;
        while (!SpriteSet.hasArrived(slots, 0)) {
            assertTrue(SpriteSet.isActive(slots, 0));
            SpriteSet.advance(slots);
            advances++;
        }
        assertTrue(advances >= 5 && advances <= 6);
        assertEquals(130, SpriteSet.getTargetX(slots, 0));
        assertEquals(70, SpriteSet.getTargetY(slots, 0));
        // One advance past arrival frees the slot, so it is then neither arrived nor active.
        SpriteSet.advance(slots);
        assertFalse(SpriteSet.hasArrived(slots, 0));
        assertFalse(SpriteSet.isActive(slots, 0));
        assertEquals(0, SpriteSet.countActive(slots));
    }

    @Test
    public void allocateAnswersMinusOneWhenAllBusy() {
        int[] slots = new int[16];
        SpriteSet.deactivate(slots, 2);
        assertEquals(0, SpriteSet.allocate(slots, 0, 0, 50, 0, 2, 0, false));
        assertEquals(1, SpriteSet.allocate(slots, 0, 0, 50, 0, 2, 0, false));
        assertEquals(-1, SpriteSet.allocate(slots, 0, 0, 50, 0, 2, 0, false));
    }

    @Test
    public void straightFlightsStartFromSourceInEveryDirection() {
        int[][] targets = {{300, 100}, {-100, 100}, {100, -200}, {100, 300}, {-60, -20}};
        for (int[] t : targets) {
            int[] first = fly(100, 100, t[0], t[1], 0, false);
            // At speed 4 the first advance covers a quarter of the way, within 1. For target (-60,
            // -20) that is 100 + (-160)/4 = 60 and 100 + (-120)/4 = 70.
            assertEquals(100 + (t[0] - 100) / 4, first[0], 1);
            assertEquals(100 + (t[1] - 100) / 4, first[1], 1);
        }
    }

    @Test
    public void reverseBendsToOtherSide() {
        // The same horizontal flight with the reverse flag set must end its first advance on the
        // opposite side of y = 0.
        int below = fly(0, 0, 100, 0, 8192, false)[1];
        int above = fly(0, 0, 100, 0, 8192, true)[1];
        assertTrue(below > 0 && above < 0);
    }
}
